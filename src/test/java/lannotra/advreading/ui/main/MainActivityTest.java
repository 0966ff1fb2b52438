package lannotra.advreading.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import lannotra.advreading.AdvRTApplication;
import lannotra.advreading.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdvRTApplication.class)
public class MainActivityTest {

    @Test
    public void startedFromTheLauncherShowsLevelButtonsAndHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isLanguage", true);
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity activity = controller.get();
            for (int id : new int[]{R.id.btn_level1, R.id.btn_level2, R.id.btn_level3}) {
                View button = activity.findViewById(id);
                assertTrue(button.isShown());
                assertTrue(button.hasOnClickListeners());
            }
            assertEquals(View.VISIBLE, activity.findViewById(R.id.action_home).getVisibility());
        }
    }
}
