package com.zennedex.advancednaming.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zennedex.advancednaming.AdvancedNamingApplication;
import com.zennedex.advancednaming.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Opens the naming home screen the way the language launcher does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdvancedNamingApplication.class)
public class MainActivityTest {

    @Test
    public void launcherStartShowsTheFourTilesTheirHintsAndHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isLanguage", true);
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            MainActivity activity = controller.get();

            int[] shown = {R.id.btn_create, R.id.btn_compare, R.id.btn_describe, R.id.btn_generate,
                    R.id.btn_create_hint, R.id.btn_compare_hint, R.id.btn_describe_hint,
                    R.id.btn_generate_hint, R.id.btn_test, R.id.action_home};
            for (int id : shown) {
                assertTrue(activity.getResources().getResourceEntryName(id),
                        activity.findViewById(id).isShown());
            }
            // The app is the lite flavour, so Buy now is shown.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_now).getVisibility());

            // Home goes back to the launcher.
            activity.findViewById(R.id.action_home).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
