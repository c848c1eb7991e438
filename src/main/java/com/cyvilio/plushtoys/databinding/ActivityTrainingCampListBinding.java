/*
 * Wraps the inflated training-camp list screen: a share image, three sort tabs and a refreshable
 * RecyclerView under the shared title bar. Each tab is a container (lay*) holding a title text
 * (tvTitle*) and a marker view (tag*). setOnClick puts one listener on the three containers and on
 * the title bar, so a tab click arrives with the container as the clicked view. The title and
 * marker views get no listener; the caller restyles them through the exposed fields.
 */
package com.cyvilio.plushtoys.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvilio.plushtoys.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_training_camp_list.xml (variable onClick): the three sort tabs and the list.
 */
public final class ActivityTrainingCampListBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LayoutTitleBinding rootTitle;
    @NonNull
    public final ImageView ivShareImg;
    @NonNull
    public final View layRecommend;
    @NonNull
    public final TextView tvTitleRecommend;
    @NonNull
    public final View tagRecommend;
    @NonNull
    public final View layNumber;
    @NonNull
    public final TextView tvTitleNumber;
    @NonNull
    public final View tagNumber;
    @NonNull
    public final View layNewest;
    @NonNull
    public final TextView tvTitleNewest;
    @NonNull
    public final View tagNewest;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    private View.OnClickListener onClick;

    private ActivityTrainingCampListBinding(@NonNull View rootView) {
        this.rootView = rootView;
        rootTitle = LayoutTitleBinding.bind(rootView.findViewById(R.id.root_title));
        ivShareImg = rootView.findViewById(R.id.iv_share_img);
        // Each tab's container, title and marker are separate fields. Only the container is made
        // clickable, so a tap on the title or marker reaches the container only while those child
        // views are not clickable themselves.
        layRecommend = rootView.findViewById(R.id.lay_recommend);
        tvTitleRecommend = rootView.findViewById(R.id.tv_title_recommend);
        tagRecommend = rootView.findViewById(R.id.tag_recommend);
        layNumber = rootView.findViewById(R.id.lay_number);
        tvTitleNumber = rootView.findViewById(R.id.tv_title_number);
        tagNumber = rootView.findViewById(R.id.tag_number);
        layNewest = rootView.findViewById(R.id.lay_newest);
        tvTitleNewest = rootView.findViewById(R.id.tv_title_newest);
        tagNewest = rootView.findViewById(R.id.tag_newest);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @NonNull
    public static ActivityTrainingCampListBinding bind(@NonNull View rootView) {
        return new ActivityTrainingCampListBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
        rootTitle.setOnClick(onClick);
        // ivShareImg is left out, so it gets no click from this listener.
        layRecommend.setOnClickListener(onClick);
        layNumber.setOnClickListener(onClick);
        layNewest.setOnClickListener(onClick);
    }

    public View.OnClickListener getOnClick() {
        return onClick;
    }
}
