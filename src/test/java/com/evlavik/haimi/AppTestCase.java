package com.evlavik.haimi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavik.haimi.base.App;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.utils.http.HttpTool;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the stand-in API server, started in-process on
 * a free port, with the app's host setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(HttpTool.HOST_PROPERTY, "http://127.0.0.1:" + server.port());
        App.setUser(null);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HttpTool.HOST_PROPERTY);
    }

    /** Runs the main looper, its clock going on, until the condition holds (calls answer on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    protected void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Signs in through LoginActivity as the user would, then opens the launcher. */
    protected MainActivity signIn(String phone) throws Exception {
        App.setUser(null);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.al_phone_et, phone);
        type(login, R.id.al_pwd_et, "123456");
        click(login, R.id.al_submit_tv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.getUser_2() != null;
            }
        });
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the screens that the log-in started are not the test's
        }
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** The screen that `from` started last, which must be of this class, opened with its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result that `child` finished with back to `parent`, which started it for a result. */
    protected static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadowChild = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadowChild.getResultCode(), shadowChild.getResultIntent());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the shown view whose text this is. */
    protected void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the shown chat's text box and sends it; the chat then shows it. */
    protected void say(final Activity chat, final String text) throws Exception {
        waitFor(() -> find(chat.getWindow().getDecorView(), "发送") != null);
        ((EditText) ((ViewGroup) find(chat.getWindow().getDecorView(), "发送").getParent()).getChildAt(1)).setText(text);
        clickText(chat, "发送");
        waitFor(() -> find(chat.getWindow().getDecorView(), text) != null);
    }

    /** The first shown view of this type (for text views, with this text when given). */
    protected static View find(View view, Class<?> type, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown text view with this text. */
    protected static View find(View view, String text) {
        return find(view, TextView.class, text);
    }

    /** The row (of a RecyclerView or an AdapterView) that shows this text. */
    protected static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected static void clickRow(Activity activity, String text) {
        View row = row(activity, text);
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
