package com.evlavik.haimi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list or grid adapter over a List of items, each row inflated from one layout. Subclasses fill
 * a row in render. The adapter keeps the list it is given, not a copy, so callers that change
 * that list only need notifyDataSetChanged.
 */
public abstract class BasicAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int layoutId;
    private List<T> dataList;

    public BasicAdapter(Context context, List<T> dataList, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    /** Shows another list from now on; the caller calls notifyDataSetChanged. */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        render(holder, getItem(position), position);
        return convertView;
    }

    /** Fills a row for item. The row may be reused, so every state it shows must be set here. */
    protected abstract void render(ViewHolder holder, T item, int position);
}
