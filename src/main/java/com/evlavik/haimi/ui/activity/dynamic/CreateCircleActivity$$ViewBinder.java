/*
 * Binds CreateCircleActivity's avatar image, name field and create button through ButterKnife,
 * storing each required view in its target field. Debouncing listeners route clicks on the avatar
 * to chooseHead and on the button to create.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

public class CreateCircleActivity$$ViewBinder<T extends CreateCircleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ac_head_img, "field 'headImg' and method 'chooseHead'");
        target.headImg = (ImageView) finder.castView(view, R.id.ac_head_img, "field 'headImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseHead();
            }
        });
        view = finder.findRequiredView(source, R.id.ac_name_et, "field 'nameEt'");
        target.nameEt = (EditText) finder.castView(view, R.id.ac_name_et, "field 'nameEt'");
        // The create button's clicks are debounced here, and create also disables the button while
        // its requests run.
        view = finder.findRequiredView(source, R.id.ac_create_tv, "field 'createTv' and method 'create'");
        target.createTv = (TextView) finder.castView(view, R.id.ac_create_tv, "field 'createTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.create();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the three fields releases the views when the target is unbound.
        target.headImg = null;
        target.nameEt = null;
        target.createTv = null;
    }
}
