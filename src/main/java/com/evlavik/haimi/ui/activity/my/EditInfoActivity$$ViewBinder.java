/*
 * Connects an EditInfoActivity instance to its inflated views. bind looks up each view id in the
 * source through the finder and casts it into the matching TextView or ProgressBar field. For
 * clickable rows it also installs a DebouncingOnClickListener that forwards to the activity. Seven
 * ids call a dedicated choose method; the other ten rows and the nickname row share onClick(View),
 * and the activity switches on the view id. unbind later drops the field references.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.haimi.R;

/**
 * Typed on T extends EditInfoActivity, so the binder can write the package-private fields directly
 * and can also be used for subclasses of the activity.
 */
public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each block assigns it before the cast and the
        // listener, so the listener lands on the same view the field holds.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // every id here must exist in the layout. castView then converts the view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nickNameTv'");
        target.nickNameTv = finder.castView(view, R.id.nickname_tv, "field 'nickNameTv'");
        view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv' and method 'chooseTips'");
        target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
        // The debouncing listener ignores further clicks until the current one has been posted
        // back to the main thread, so a quick second tap does not run chooseTips again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseTips();
            }
        });
        view = finder.findRequiredView(source, R.id.age_tv, "field 'ageTv' and method 'chooseAge'");
        target.ageTv = finder.castView(view, R.id.age_tv, "field 'ageTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseAge();
            }
        });
        // constellations_Tv keeps its mixed-case id; this id must match the activity's @Bind and
        // @OnClick values exactly, or the lookup fails at bind time.
        view = finder.findRequiredView(source, R.id.constellations_Tv, "field 'constellationsTv' and method 'chooseConstellations'");
        target.constellationsTv = finder.castView(view, R.id.constellations_Tv, "field 'constellationsTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseConstellations();
            }
        });
        view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv' and method 'chooseSex'");
        target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseSex();
            }
        });
        view = finder.findRequiredView(source, R.id.weight_tv, "field 'weightTv' and method 'chooseWeight'");
        target.weightTv = finder.castView(view, R.id.weight_tv, "field 'weightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseWeight();
            }
        });
        // city_tv forwards the clicked view itself rather than calling a dedicated method, so
        // EditInfoActivity.onClick can tell it apart from the other shared rows by id.
        view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onClick'");
        target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.height_tv, "field 'heightTv' and method 'chooseHeight'");
        target.heightTv = finder.castView(view, R.id.height_tv, "field 'heightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseHeight();
            }
        });
        view = finder.findRequiredView(source, R.id.free_time_tv, "field 'freeTimeTv' and method 'chooseFreeTime'");
        target.freeTimeTv = finder.castView(view, R.id.free_time_tv, "field 'freeTimeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseFreeTime();
            }
        });
        // job_tv and every row below it through often_address_tv route to onClick, so adding a row
        // here also needs a matching case in that switch.
        view = finder.findRequiredView(source, R.id.job_tv, "field 'jobTv' and method 'onClick'");
        target.jobTv = finder.castView(view, R.id.job_tv, "field 'jobTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.like_tv, "field 'likeTv' and method 'onClick'");
        target.likeTv = finder.castView(view, R.id.like_tv, "field 'likeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.good_at_tv, "field 'goodAtTv' and method 'onClick'");
        target.goodAtTv = finder.castView(view, R.id.good_at_tv, "field 'goodAtTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sex_view_tv, "field 'sexViewTv' and method 'onClick'");
        target.sexViewTv = finder.castView(view, R.id.sex_view_tv, "field 'sexViewTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.love_view_tv, "field 'loveViewTv' and method 'onClick'");
        target.loveViewTv = finder.castView(view, R.id.love_view_tv, "field 'loveViewTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.satisfaction_tv, "field 'satisfactionTv' and method 'onClick'");
        target.satisfactionTv = finder.castView(view, R.id.satisfaction_tv, "field 'satisfactionTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.like_isomerism_tv, "field 'likeIsomerismTv' and method 'onClick'");
        target.likeIsomerismTv = finder.castView(view, R.id.like_isomerism_tv, "field 'likeIsomerismTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.love_address_tv, "field 'loveAddressTv' and method 'onClick'");
        target.loveAddressTv = finder.castView(view, R.id.love_address_tv, "field 'loveAddressTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.often_address_tv, "field 'oftenAddressTv' and method 'onClick'");
        target.oftenAddressTv = finder.castView(view, R.id.often_address_tv, "field 'oftenAddressTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The progress bar is bound as a field only and gets no click handler.
        view = finder.findRequiredView(source, R.id.ai_progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.ai_progress_bar, "field 'progressBar'");
        // nickname_lin is bound for its click only. No field receives it, so it has nothing to
        // clear in unbind. Its clicks reach onClick with the row view, whose id selects the
        // nickname case.
        view = finder.findRequiredView(source, R.id.nickname_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every view field assigned in bind so the activity stops holding the views. Listeners
     * already set on the views are not touched here.
     */
    @Override
    public void unbind(T target) {
        target.nickNameTv = null;
        target.tipsTv = null;
        target.ageTv = null;
        target.constellationsTv = null;
        target.sexTv = null;
        target.weightTv = null;
        target.cityTv = null;
        target.heightTv = null;
        target.freeTimeTv = null;
        target.jobTv = null;
        target.likeTv = null;
        target.goodAtTv = null;
        target.sexViewTv = null;
        target.loveViewTv = null;
        target.satisfactionTv = null;
        target.likeIsomerismTv = null;
        target.loveAddressTv = null;
        target.oftenAddressTv = null;
        target.progressBar = null;
    }
}
