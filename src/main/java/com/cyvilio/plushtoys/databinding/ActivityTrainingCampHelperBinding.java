/*
 * Wraps the inflated training-camp helper screen, which shows a QR code image and a save button
 * under the shared title bar. setOnClick stores the listener and gives it to the title bar buttons
 * and to tvSave, so the caller handles back and save in one listener keyed by view id. ivQrCode
 * gets no listener and is filled in by the caller.
 */
package com.cyvilio.plushtoys.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvilio.plushtoys.R;

/**
 * Binding of activity_training_camp_helper.xml (variable onClick).
 */
public final class ActivityTrainingCampHelperBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LayoutTitleBinding rootTitle;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final TextView tvSave;
    private View.OnClickListener onClick;

    private ActivityTrainingCampHelperBinding(@NonNull View rootView) {
        this.rootView = rootView;
        rootTitle = LayoutTitleBinding.bind(rootView.findViewById(R.id.root_title));
        ivQrCode = rootView.findViewById(R.id.iv_qr_code);
        tvSave = rootView.findViewById(R.id.tv_save);
    }

    @NonNull
    public static ActivityTrainingCampHelperBinding bind(@NonNull View rootView) {
        return new ActivityTrainingCampHelperBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
        rootTitle.setOnClick(onClick);
        // Among this layout's own views, only tvSave is made clickable, and it is reached through
        // its stored field.
        tvSave.setOnClickListener(onClick);
    }

    public View.OnClickListener getOnClick() {
        return onClick;
    }
}
