/*
 * Logs the three picker column indices under XLog.LOG_TAG, one per line, each time the options
 * picker selection changes, and has no other effect.
 */
package com.cyvilio.plushtoys.activity

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.cyvilio.plushtoys.utils.XLog

object OptionsSelectListener : OnOptionsSelectChangeListener {
    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
        XLog.d(
            XLog.LOG_TAG, "\noptions1: $options1" +
                    "\noptions2: $options2" +
                    "\noptions3: $options3"
        )
    }

}
