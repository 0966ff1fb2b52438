/*
 * Checks the touch delay of BaseTherapyActivity. After one release, a tap within getDelayTouch()
 * milliseconds does not reach the content view. The tap helper sends a full down and up through
 * the activity and runs the main looper so the resulting click is handled before the count is
 * read.
 */
package lannotra.therapylib.base;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseTherapyActivityTest {

    /**
     * Sends a down and an up at (10, 10) through the activity itself, not the view, so that the
     * activity's touch handling sees both events.
     */
    private static void tap(BaseTherapyActivity activity) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A screen whose touch delay no pause of a loaded machine can outlast. */
    public static class LongDelay extends BaseTherapyActivity {
        @Override
        protected int getDelayTouch() {
            return 60_000;
        }
    }

    @Test
    public void aSecondTapWithinTheTouchDelayIsSwallowed() {
        LongDelay activity = Robolectric.setupActivity(LongDelay.class);
        View button = new View(activity);
        // A one-element array so that the click lambda can increase the count.
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        activity.setContentView(button);
        ShadowLooper.idleMainLooper();

        tap(activity);
        tap(activity);
        assertEquals(1, clicks[0]);

        // The delay is measured on the wall clock from the last release.
        activity.mPrevReleaseTime -= 60_000;
        tap(activity);
        assertEquals(2, clicks[0]);
    }
}
