/*
 * Shows a bottom sheet of class chips with single choice. setClassifyDatas builds one chip per
 * bean and keeps the caller's own list. Chip taps and reset() write the isSelect flags into that
 * list, and showSelect() repaints every chip from those flags. The OK and reset buttons do nothing
 * here beyond the listeners given through setOkListener and setResetListener, so the chosen entry
 * is read back with getClassifyDatas().
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.CurrencyScreenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice class filter of the Singles-Day page, at the bottom of the screen. The chosen
 * class is the isSelect() entry of the list given to setClassifyDatas (the list itself is edited).
 */
public class SinglesDayScreenDialog extends Dialog {
    private final ViewGroup flexClassify;
    private final TextView tvReset;
    private final TextView tvOk;
    /**
     * Starts empty, so reset() and showSelect() do nothing before setClassifyDatas is called.
     */
    private List<CurrencyScreenBean> mClassifyDatas = new ArrayList<>();

    public SinglesDayScreenDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_singles_day_screen);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        flexClassify = findViewById(R.id.flex_classify);
        tvReset = findViewById(R.id.tv_reset);
        tvOk = findViewById(R.id.tv_ok);
    }

    public void setClassifyDatas(List<CurrencyScreenBean> classifyDatas) {
        mClassifyDatas = classifyDatas;
        // Old chips are removed first so that child i of flexClassify matches entry i of the list,
        // which showSelect depends on.
        flexClassify.removeAllViews();
        for (CurrencyScreenBean bean : mClassifyDatas) {
            View chip = LayoutInflater.from(getContext()).inflate(R.layout.item_must_take_special_area_classify, flexClassify, false);
            ((TextView) chip.findViewById(R.id.tv_name)).setText(bean.getName());
            chip.findViewById(R.id.tv_name).setOnClickListener(v -> {
                for (CurrencyScreenBean other : mClassifyDatas) {
                    // Compares by identity, so exactly one bean ends up selected even if two beans
                    // are equal. Tapping the chip that is already selected keeps it selected.
                    other.setSelect(other == bean);
                }
                showSelect();
            });
            flexClassify.addView(chip);
        }
        // Paints the starting state, so a bean the caller already flagged shows as selected.
        showSelect();
    }

    public List<CurrencyScreenBean> getClassifyDatas() {
        return mClassifyDatas;
    }

    /** Clears the selection. */
    public void reset() {
        for (CurrencyScreenBean bean : mClassifyDatas) {
            bean.setSelect(false);
        }
        showSelect();
    }

    private void showSelect() {
        for (int i = 0; i < mClassifyDatas.size(); i++) {
            // Index i works only while the list keeps the size it had when setClassifyDatas built
            // the chips.
            TextView name = flexClassify.getChildAt(i).findViewById(R.id.tv_name);
            boolean select = mClassifyDatas.get(i).isSelect();
            // A selected chip gets a red background with white text, and the others get gray with
            // all_text3_color.
            name.setBackgroundResource(select ? R.drawable.lay_bg_btn_red : R.drawable.lay_bg_btn_gray);
            name.setTextColor(ContextCompat.getColor(getContext(), select ? R.color.white : R.color.all_text3_color));
        }
    }

    public void setOkListener(View.OnClickListener onClickListener) {
        tvOk.setOnClickListener(onClickListener);
    }

    public void setResetListener(View.OnClickListener onClickListener) {
        tvReset.setOnClickListener(onClickListener);
    }
}
