/*
 * Binds the shared title bar that the screen bindings include as root_title, resolving its back
 * icon, title text, right text, right image and divider line once from the given root. setOnClick
 * keeps no listener of its own: it writes the same listener onto the three clickable views, so the
 * screen's listener receives their clicks keyed by iv_back, tv_right or iv_right_img.
 */
package com.cyvilio.plushtoys.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvilio.plushtoys.R;

/**
 * Binding of the shared title bar layout_title.xml (included as root_title).
 */
public final class LayoutTitleBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final ImageView ivRightImg;
    @NonNull
    public final View line;

    private LayoutTitleBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Lookups start at this bar's own root, not at the screen, so the ids resolve inside the
        // included layout.
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvRight = rootView.findViewById(R.id.tv_right);
        ivRightImg = rootView.findViewById(R.id.iv_right_img);
        line = rootView.findViewById(R.id.line);
    }

    /** Binds the root view of an inflated layout_title. */
    @NonNull
    public static LayoutTitleBinding bind(@NonNull View rootView) {
        return new LayoutTitleBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Sets the listener of the back, right-text and right-image clicks. */
    public void setOnClick(View.OnClickListener onClick) {
        ivBack.setOnClickListener(onClick);
        tvRight.setOnClickListener(onClick);
        ivRightImg.setOnClickListener(onClick);
    }
}
