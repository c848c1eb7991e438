package com.cyvilio.plushtoys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A vlayout section adapter over a list: each item is the layout of inflaterLayout(), bound in
 * convert(). A null LayoutHelper lays the items out as a plain list.
 */
public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<ViewHolder> {
    protected Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final List<T> mDatas = new ArrayList<>();

    public BaseDelegateAdapter(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper == null ? new LinearLayoutHelper() : layoutHelper;
    }

    /** Layout resource of one item. */
    public abstract int inflaterLayout();

    /** Binds one item. */
    public abstract void convert(ViewHolder holder, T data, int position);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(inflaterLayout(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** Replaces all items with the list. */
    public void replaceDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /** Replaces all items with the one item. */
    public void replaceData(T data) {
        mDatas.clear();
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /** Appends the list. */
    public void addDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /** Appends one item. */
    public void addData(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }
}
