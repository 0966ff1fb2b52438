package lannotra.therapylib.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the system splash screen up until the splash activity says it may go: the first frame is
 * not drawn while {@link RemoveSplashListener#shouldSplashRemove()} answers false.
 */
public class SplashHelper {

    public interface RemoveSplashListener {
        boolean shouldSplashRemove();
    }

    public <A extends Activity & RemoveSplashListener> void checkSplashRun(final A activity) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (activity.shouldSplashRemove()) {
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
                return false;
            }
        });
    }
}
