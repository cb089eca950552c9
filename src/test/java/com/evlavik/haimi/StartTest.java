/*
 * A single test builds MainActivity with no user, then checks that it finishes and starts
 * LoginActivity. It then builds LoginActivity itself, walks its visible view tree into one printed
 * line, checks that line for the sign-in label, and draws the decor view into a bitmap saved as
 * PNG. NATIVE graphics mode makes Robolectric render real pixels, so the saved picture shows the
 * drawn screen.
 */
package com.evlavik.haimi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher (MainActivity), with nobody signed in, leads to LoginActivity.
 * Prints what the first screen shows and writes a screenshot of it to target/screenshots/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {

    @Test
    public void launcherLeadsToTheLoginScreen() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The base class clears the user before each test, so the launcher finishes itself right
        // away.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The started intent is only checked, not followed; LoginActivity is set up afresh with a
        // default intent.
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        View root = login.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder(String.valueOf(login.getTitle()));
        collect(root, shown);
        System.out.println("First screen: " + shown);
        assertTrue(shown.toString().contains("登录"));

        // The bitmap has the decor view's size, so the whole window fits in it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png");
        // mkdirs creates target/screenshots when missing; its false result for an existing folder
        // is ignored.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder shown) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text view shows its hint in brackets, so empty input fields still appear in
            // the printed line.
            shown.append(" | ").append(text.length() > 0 ? text : "[" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
