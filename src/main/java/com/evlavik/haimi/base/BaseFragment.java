/*
 * Base for fragments: onCreate reads the screen width and passes non-null arguments to
 * getExtraArguments; onCreateView inflates and binds the layout; onViewCreated optionally
 * registers with EventBus and then calls initViewsAndEvents. onDestroyView hides loading,
 * unregisters and unbinds, so registration follows the view rather than the fragment. Loading,
 * toast and navigation helpers go through the host activity.
 */
package com.evlavik.haimi.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evlavik.haimi.utils.http.HttpTool;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Every tab and page: takes its arguments, shows its layout, binds its views, then
 * initViewsAndEvents().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Made when the fragment is constructed, unlike BaseActivity, which makes its own in onCreate.
     */
    protected HttpTool httpTool = new HttpTool();
    protected int mScreenWidth;

    protected abstract int getContentViewLayout();

    protected abstract void initViewsAndEvents();

    protected void getExtraArguments(Bundle arguments) {
    }

    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        if (getArguments() != null) {
            getExtraArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers once per created view; onDestroyView unregisters, so a fragment whose view is
        // rebuilt registers again cleanly.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        initViewsAndEvents();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    protected void showLoading() {
        // The dialog belongs to the host; if the host is not a BaseActivity, or getActivity() is
        // null, nothing happens.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    protected void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    protected void showToast(String message) {
        // A detached fragment has no activity, so the toast is skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    protected void go(Class<?> clazz) {
        go(clazz, null);
    }

    protected void go(Class<?> clazz, Bundle bundle) {
        startActivity(intent(clazz, bundle));
    }

    protected void goForResult(Class<?> clazz, int requestCode) {
        goForResult(clazz, null, requestCode);
    }

    protected void goForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        startActivityForResult(intent(clazz, bundle), requestCode);
    }

    private Intent intent(Class<?> clazz, Bundle bundle) {
        // Uses the host activity as the context for the explicit intent.
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
