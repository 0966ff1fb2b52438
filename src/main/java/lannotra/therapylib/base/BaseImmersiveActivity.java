/*
 * Activity base that hides the status and navigation bars. In onCreate, when the tablet_screen
 * resource is false or EmailUtils.isPCApp() is true, the window goes edge-to-edge and hides the
 * bars on API 29 and up, and uses the legacy fullscreen flag below that. Afterwards the bars are
 * hidden again on focus regain or through restoreFullscreen, but only on API 29 or up with
 * tablet_screen false.
 */
package lannotra.therapylib.base;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import lannotra.therapylib.R;
import lannotra.therapylib.util.EmailUtils;

import timber.log.Timber;

/**
 * Activity that wraps all needed immersive operations.
 */
public class BaseImmersiveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("On Create");
        if (!getResources().getBoolean(R.bool.tablet_screen) || EmailUtils.isPCApp()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                hideSystemBars();
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !getResources().getBoolean(R.bool.tablet_screen)) {
            hideSystemBars();
        }
    }

    private void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (windowInsetsControllerCompat != null) {
            // A swipe reveals the bars temporarily; they then hide again on their own.
            windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * Lets callers re-hide the bars on demand, under the same API-level and tablet_screen
     * conditions as onWindowFocusChanged.
     */
    public void restoreFullscreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !getResources().getBoolean(R.bool.tablet_screen)) {
            hideSystemBars();
        }
    }
}
