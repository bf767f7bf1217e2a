/*
 * Launches the app under Robolectric against a local stub server. TestApp.start sets up the server
 * and the device-side start steps, and the launcher activity is looked up through the package
 * manager and created. After queued work has had time to run, the visible texts are printed and
 * the decor view is drawn into a PNG under target/screenshots. TestApp.stop always runs
 * afterwards, so the server and shared state are torn down even when the launch fails.
 */
package com.zd.wisetrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import wisetrade.stub.StubServer;

/**
 * The start: runs the backend stand-in on 127.0.0.1 and points the app's server setting at it (TestApp.start,
 * which also does the device's part), lets Robolectric create the Application from the manifest and launch
 * the manifest's launcher activity,
 * then prints the visible texts and saves a screenshot. Run: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StubServer server = TestApp.start();
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            // The class comes from the manifest's launch intent, so the test follows whichever
            // activity the manifest marks as launcher.
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // About 3 s of real time, with the main looper idled every 100 ms, lets replies from
            // background threads post their results and update the screen before the texts are
            // read.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            View decor = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(decor, texts);
            System.out.println("launched " + cls.getName() + " against " + server.url());
            System.out.println("screen texts:" + texts);
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            File out = new File("target/screenshots/launch.png");
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot " + out.getAbsolutePath());
        } finally {
            TestApp.stop();
        }
    }

    private static void collectTexts(View v, StringBuilder out) {
        // A hidden view, or one with no area on screen, is skipped together with all its children,
        // so only texts a user could see are printed.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews are left out. Every non-empty one adds a new indented line.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("\n  ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
