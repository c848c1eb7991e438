package com.cyvilio.plushtoys.views.shortvideo;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The short-video player: a JzvdStd that starts over when its video ends.
 */
public class JzvdStdShortVideo extends JzvdStd {

    public JzvdStdShortVideo(Context context) {
        super(context);
    }

    public JzvdStdShortVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Polled by the screen: replays the video once it has played to the end. */
    public void loopPlayCheck() {
        if (state == STATE_AUTO_COMPLETE) {
            startVideo();
        }
    }
}
