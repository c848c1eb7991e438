/*
 * Binds each text option to a labelled EditText and writes typed text back into the option's
 * customInput, setting its selected flag by whether text is present. Each EditText keeps its
 * current watcher in its view tag. On rebind, a recycled row removes the old watcher, fills in the
 * new item's saved text, and only then starts watching for the new item.
 */
package com.cyvilio.plushtoys.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.PreferenceSetListBean;
import com.cyvilio.plushtoys.utils.CommonUtil;

import java.util.List;

/**
 * 偏好设置 输入框列表 适配器
 */
public class PreferenceSetRoleInputAdapter extends BaseQuickAdapter<PreferenceSetListBean.SubBean, BaseViewHolder> {

    public PreferenceSetRoleInputAdapter(List<PreferenceSetListBean.SubBean> data) {
        super(R.layout.item_preference_set_role_input, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final PreferenceSetListBean.SubBean item) {
        holder.setText(R.id.tv_name, CommonUtil.stringEmpty(item.getShowName()) + "：");

        EditText et_input = holder.getView(R.id.et_input);
        // Without removing the previous watcher, the setText below and any later typing would also
        // change the item this recycled view showed last.
        if (et_input.getTag() instanceof TextWatcher) {
            et_input.removeTextChangedListener((TextWatcher) et_input.getTag());
        }

        // The text is set before the new watcher is attached, so filling the field does not itself
        // change the item.
        et_input.setText(CommonUtil.stringEmpty(item.getCustomInput()));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing a field that held saved input resets it to "" with selected 0. Every
                // other change stores the text with selected 1. For example, deleting "abc" gives
                // "" and 0, while typing "a" gives "a" and 1.
                if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(item.getCustomInput())) {
                    item.setCustomInput("");
                    item.setSelected(0);
                } else {
                    item.setCustomInput(s.toString());
                    item.setSelected(1);
                }
            }
        };
        et_input.addTextChangedListener(watcher);
        // Stored in the tag so the next bind of this view can find this watcher and remove it.
        et_input.setTag(watcher);

    }
}
