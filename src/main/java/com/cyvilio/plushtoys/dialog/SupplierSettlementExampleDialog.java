/*
 * Shows a centered dialog with an example image that Glide loads from a URL, plus an optional
 * caption. Tapping the root layout closes it.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvilio.plushtoys.R;

/**
 * 示例: an example photo of an upload slot with an optional caption; a tap closes it.
 */
public class SupplierSettlementExampleDialog extends Dialog {

    public SupplierSettlementExampleDialog(Context context, String imageUrl, String caption) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_supplier_settlement_example);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        ImageView ivExample = findViewById(R.id.iv_example);
        TextView tvCaption = findViewById(R.id.tv_caption);
        Glide.with(context).load(imageUrl).into(ivExample);
        tvCaption.setText(caption);
        // A null or empty caption hides the text view entirely, so no blank line is left under the
        // image.
        tvCaption.setVisibility(TextUtils.isEmpty(caption) ? View.GONE : View.VISIBLE);
        // Dismissal is wired to the root layout lay_all rather than to a dedicated button.
        findViewById(R.id.lay_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
