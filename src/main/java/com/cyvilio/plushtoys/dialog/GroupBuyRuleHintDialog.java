package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.cyvilio.plushtoys.R;

/**
 * 规则说明: shows the H5 rules page at url in a WebView, with a close button below it.
 */
public class GroupBuyRuleHintDialog extends Dialog {
    private WebView webView;
    private ImageView ivClose;

    /**
     * The page starts loading here, before show().
     */
    public GroupBuyRuleHintDialog(Context context, String url) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_group_buy_rule_hint);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        webView = findViewById(R.id.web_view);
        ivClose = findViewById(R.id.iv_close);
        // The H5 pages are script-driven hash routes; links stay inside the dialog.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
