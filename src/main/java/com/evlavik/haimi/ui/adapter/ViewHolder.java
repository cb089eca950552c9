package com.evlavik.haimi.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one BasicAdapter row. Each sub view is looked up once and then kept, so a reused
 * row is rebound without searching its layout again.
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /** The row's view with this id, cast to the type the caller assigns it to. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getSubView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public void setText(int id, CharSequence text) {
        TextView textView = getSubView(id);
        textView.setText(text);
    }

    /** colorRes is a color resource id (R.color.*), not a color value. */
    public void setTextColor(int id, int colorRes) {
        TextView textView = getSubView(id);
        textView.setTextColor(ContextCompat.getColor(convertView.getContext(), colorRes));
    }

    /** Sets a drawable resource as the view's background. */
    public void setBackgroundImage(int id, int drawableRes) {
        getSubView(id).setBackgroundResource(drawableRes);
    }

    public void setImageResources(int id, int drawableRes) {
        ImageView imageView = getSubView(id);
        imageView.setImageResource(drawableRes);
    }

    public void visible(int id) {
        getSubView(id).setVisibility(View.VISIBLE);
    }

    public void gone(int id) {
        getSubView(id).setVisibility(View.GONE);
    }

    public void onClick(int id, View.OnClickListener listener) {
        getSubView(id).setOnClickListener(listener);
    }
}
