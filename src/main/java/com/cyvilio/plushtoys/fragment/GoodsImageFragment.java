/*
 * Shows one gallery image. initView reads the "urls" list and the "index" from the fragment
 * arguments and loads that URL into the bound image view with Glide, using the default
 * placeholder.
 */
package com.cyvilio.plushtoys.fragment;

import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvilio.plushtoys.R;

import java.util.ArrayList;

/**
 * One gallery page: image "index" of the "urls" list.
 */
public class GoodsImageFragment extends BaseFragment {
    @BindView(R.id.iv_img)
    ImageView ivImg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_image;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        ArrayList<String> urls = (ArrayList<String>) getArguments().getSerializable("urls");
        int index = getArguments().getInt("index", 0);
        // If urls is missing or the index is past the end (for example index 3 of 3 urls), the
        // view stays on its layout image instead of throwing.
        if (urls != null && index < urls.size()) {
            Glide.with(mContext).load(urls.get(index)).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(ivImg);
        }
    }
}
