/*
 * Wraps the inflated training-camp screen. The title bar, a SmartRefreshLayout and the
 * RecyclerView inside it are resolved once from the root view. setOnClick passes its listener on
 * only to the title bar's buttons, and setData just keeps a TrainingCampBean for the caller. The
 * list adapter and the refresh callbacks are attached by the caller through the exposed fields.
 */
package com.cyvilio.plushtoys.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.TrainingCampBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_training_camp.xml (variables onClick and data).
 */
public final class ActivityTrainingCampBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LayoutTitleBinding rootTitle;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    private View.OnClickListener onClick;
    private TrainingCampBean data;

    private ActivityTrainingCampBinding(@NonNull View rootView) {
        this.rootView = rootView;
        rootTitle = LayoutTitleBinding.bind(rootView.findViewById(R.id.root_title));
        // The refresh layout and the list are exposed separately so the caller can attach refresh
        // handling to one and an adapter to the other.
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @NonNull
    public static ActivityTrainingCampBinding bind(@NonNull View rootView) {
        return new ActivityTrainingCampBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
        rootTitle.setOnClick(onClick);
    }

    public View.OnClickListener getOnClick() {
        return onClick;
    }

    public void setData(TrainingCampBean data) {
        this.data = data;
    }

    public TrainingCampBean getData() {
        return data;
    }
}
