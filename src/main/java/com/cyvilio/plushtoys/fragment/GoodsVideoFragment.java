/*
 * Plays one gallery video in a Jzvd player backed by JZMediaIjk, showing the "imgUrl" cover
 * cropped to fill. The player listens on EventBus while its view exists and releases all Jzvd
 * players when a GoodsVideoMsgBean of type 0 arrives.
 */
package com.cyvilio.plushtoys.fragment;

import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.GoodsVideoMsgBean;
import com.cyvilio.plushtoys.utils.JZMediaIjk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The gallery's video page ("url", cover "imgUrl"); GoodsVideoMsgBean(0) releases playback when
 * the user pages away.
 */
public class GoodsVideoFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_video;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        JzvdStd player = getView().findViewById(R.id.videoplayer);
        player.setUp(getArguments().getString("url"), "", Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
        // The poster is cropped to fill the player before Glide loads the cover into it.
        player.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(getArguments().getString("imgUrl")).into(player.posterImageView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoodsVideoMsgBean msgBean) {
        if (msgBean != null && msgBean.getType() == 0) {
            // This releases every Jzvd player in the process, not only this fragment's player.
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base class unbinds the views, so no event handler runs against a
        // torn-down view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
