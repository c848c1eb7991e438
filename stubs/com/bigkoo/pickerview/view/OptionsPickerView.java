/*
 * Stand-in for Android-PickerView (not served): a picker of up to three linked option wheels
 * (android.widget.NumberPicker) in a Dialog with cancel and submit buttons.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Shows items of the first list on wheel 1, the sub list of the chosen item on wheel 2 and the
 * sub list of that on wheel 3. Items are shown by their toString().
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final LinearLayout mContentView;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private final NumberPicker mWheel3;

    private List<? extends T> mOptions1Items;
    private List<? extends List<? extends T>> mOptions2Items;
    private List<? extends List<? extends List<? extends T>>> mOptions3Items;
    private int mOption1;
    private int mOption2;
    private int mOption3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        mOption1 = builder.option1;
        mOption2 = builder.option2;
        mOption3 = builder.option3;
        Context context = builder.context;

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setBackgroundColor(builder.bgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        int padding = dp(context, 15);
        TextView cancel = text(context, builder.cancelText, builder.subCalSize, builder.cancelColor);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = text(context, builder.titleText, builder.titleSize, builder.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, builder.submitText, builder.subCalSize, builder.submitColor);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mBuilder.selectListener != null) {
                    mBuilder.selectListener.onOptionsSelect(mOption1, mOption2, mOption3, mContentView);
                }
            }
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mWheel1 = wheel(context, wheels, builder.cyclic1);
        mWheel2 = wheel(context, wheels, builder.cyclic2);
        mWheel3 = wheel(context, wheels, builder.cyclic3);
        mContentView.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mOption1 = newVal;
                if (mBuilder.restoreItem) {
                    mOption2 = 0;
                    mOption3 = 0;
                }
                fillFrom(2);
                notifyChanged();
            }
        });
        mWheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mOption2 = newVal;
                if (mBuilder.restoreItem) {
                    mOption3 = 0;
                }
                fillFrom(3);
                notifyChanged();
            }
        });
        mWheel3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mOption3 = newVal;
                notifyChanged();
            }
        });

        // This stub always hosts the picker in a Dialog, docked at the bottom unless
        // builder.dialog is set, whereas the library shows a non-dialog picker by adding its view
        // to the activity's decor view.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContentView);
        mDialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(builder.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
    }

    /**
     * Sets the items of the three wheels: options2Items.get(i) belongs to options1Items.get(i),
     * options3Items.get(i).get(j) to options2Items.get(i).get(j).
     */
    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        fillFrom(1);
    }

    /**
     * Selects the given index on each wheel.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        mOption1 = option1;
        mOption2 = option2;
        mOption3 = option3;
        fillFrom(1);
    }

    /**
     * Shows the picker.
     */
    public void show() {
        fillFrom(1);
        mDialog.show();
    }

    /** Closes the picker. */
    private void dismiss() {
        mDialog.dismiss();
    }

    /** Refills the wheels from {@code wheel} on, keeping each selection within its list. */
    private void fillFrom(int wheel) {
        if (wheel <= 1) {
            mOption1 = fill(mWheel1, mOptions1Items, mOption1);
        }
        if (wheel <= 2) {
            mOption2 = fill(mWheel2, at(mOptions2Items, mOption1), mOption2);
        }
        mOption3 = fill(mWheel3, at(at(mOptions3Items, mOption1), mOption2), mOption3);
    }

    private void notifyChanged() {
        if (mBuilder.changeListener != null) {
            mBuilder.changeListener.onOptionsSelectChanged(mOption1, mOption2, mOption3);
        }
    }

    /** The sub list at {@code index} of a list of lists, or null. */
    private static List<?> at(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size() ? (List<?>) list.get(index) : null;
    }

    /** Shows {@code items} on {@code wheel} (one empty row if there are none); returns the selection. */
    private static int fill(NumberPicker wheel, List<?> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            // Only toString() is used here, whereas the library's wheels show getPickerViewText()
            // for items that implement IPickerViewData.
            texts[i] = item == null ? "" : item.toString();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        int value = Math.max(0, Math.min(selected, texts.length - 1));
        wheel.setValue(value);
        wheel.setEnabled(count > 0);
        return value;
    }

    private NumberPicker wheel(Context context, LinearLayout parent, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        // NumberPicker.setTextSize exists only from API 29, so on older devices this stub ignores
        // contentTextSize, whereas the library applies it on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mBuilder.contentTextSize, context.getResources().getDisplayMetrics()));
        }
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static TextView text(Context context, String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
