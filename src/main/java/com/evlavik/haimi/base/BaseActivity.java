/*
 * Base for screens: onCreate passes any intent extras to getBundleExtras, creates an HttpTool and
 * reads the screen width, sets the layout, binds views with ButterKnife, optionally registers with
 * EventBus, and only then calls initImmersionBar and initViewsAndEvents, so both see bound views
 * and extras. onDestroy undoes this in turn. The class also offers a lazily made loading dialog
 * and OSSUploadFile, toasts, and helpers that start screens with optional extras.
 */
package com.evlavik.haimi.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Every screen: takes its extras, shows its layout, binds its views, then initViewsAndEvents().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected HttpTool httpTool;
    protected ImmersionBar mImmersionBar;
    protected int mScreenWidth;
    /**
     * Created by the first showLoading and reused; it stays null until then, which hideLoading
     * checks.
     */
    private ProgressDialog loading;
    private OSSUploadFile ossUploadFile;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * Returning true registers in onCreate and unregisters in onDestroy; the answer must not
     * change over the activity's life, or the two calls fall out of step.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Runs after binding; a subclass that builds mImmersionBar here gets it destroyed in
     * onDestroy.
     */
    protected void initImmersionBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Extras are null when the intent carried none, and the hook is then skipped.
        if (extras != null) {
            getBundleExtras(extras);
        }
        httpTool = new HttpTool();
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        setContentView(getContentViewLayoutID());
        ButterKnife.bind(this);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        initImmersionBar();
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a shown dialog before the window goes away.
        hideLoading();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Builds the uploader on the first call and returns that same one afterwards.
     */
    public OSSUploadFile getOssInstence() {
        if (ossUploadFile == null) {
            ossUploadFile = new OSSUploadFile(this);
        }
        return ossUploadFile;
    }

    protected void setCustomTitle(String title) {
        setTitle(title);
    }

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(this);
            // Not cancelable, so only hideLoading closes it.
            loading.setCancelable(false);
        }
        // Skips showing when already shown or when the activity is finishing.
        if (!loading.isShowing() && !isFinishing()) {
            loading.show();
        }
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void go(Class<?> clazz) {
        go(clazz, null);
    }

    public void go(Class<?> clazz, Bundle bundle) {
        startActivity(intent(clazz, bundle));
    }

    public void goAndFinish(Class<?> clazz) {
        go(clazz);
        finish();
    }

    public void goForResult(Class<?> clazz, int requestCode) {
        goForResult(clazz, null, requestCode);
    }

    public void goForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        startActivityForResult(intent(clazz, bundle), requestCode);
    }

    private Intent intent(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
