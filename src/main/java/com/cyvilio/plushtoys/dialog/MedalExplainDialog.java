/*
 * Shows a bottom sheet titled 勋章说明 that lists the name of each medal tag passed in, reusing the
 * generic dialog_list layout and its row layout.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.HomeTitleBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

/**
 * 勋章说明: lists the goods' medal tags.
 */
public class MedalExplainDialog extends Dialog {

    public MedalExplainDialog(Context context, List<HomeTitleBean> data) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        ((TextView) findViewById(R.id.tv_title)).setText("勋章说明");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The caller's list goes to the adapter directly, so the rows follow its order, and each
        // row shows only the name.
        recyclerView.setAdapter(new BaseQuickAdapter<HomeTitleBean, BaseViewHolder>(R.layout.item_dialog_list, data) {
            @Override
            protected void convert(BaseViewHolder helper, HomeTitleBean item) {
                helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getName()));
            }
        });
    }
}
