/*
 * Renders the combined app's launcher as a manual check under native graphics. start builds
 * SplashActivity, polls until it starts another activity, and builds MainActivity from that
 * intent. It then lays the window out, prints the visible texts and saves a PNG of the same size.
 */
package lannotra.advlanguagetherapy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in Robolectric (README: "Start"): the manifest's launcher activity, under the
 * manifest's Application, runs its splash and first-start import, then opens the launcher; this
 * prints the launcher's texts and saves a screenshot to target/launcher.png. Not part of the
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Each round sleeps 100 ms of real time, so background import threads can progress, and
        // advances the main looper by 100 ms. There are up to 600 rounds, about a minute; if
        // nothing starts, next is still null when it is passed to buildActivity.
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity launcher = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = launcher.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1280 by 800, so its texts get sizes
        // and the draw fills the bitmap of the same dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 800);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file goes into a target folder under the working directory,
        // and FileOutputStream can open it only if that folder exists.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launcher.png");
    }

    /**
     * Prints each shown TextView's text in depth-first order. It recurses into every ViewGroup
     * child, even hidden ones, so shown descendants of a hidden group still fail the isShown
     * check.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
