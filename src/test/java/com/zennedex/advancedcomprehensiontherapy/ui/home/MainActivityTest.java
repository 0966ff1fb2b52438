/*
 * Drives the home screen with Robolectric. Each activity tile must start the setup screen with its
 * type as an extra, and the settings and info links must start their screens. The upgrade and
 * other-apps links must start store intents, the connect button must show a popup, and the home
 * button must finish the activity. Each check reads the intent that the click just before it
 * started.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zennedex.advancedcomprehensiontherapy.CtRun;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.ui.info.InfoActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.ChooseCategoryActivityNew;
import com.zennedex.advancedcomprehensiontherapy.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeTilesOpenTheirSetupAndItsLinksOpenSettingsInfoStoresAndConnectAndHomeGoesBack() {
        // Imports the data and resets singletons an earlier test may have left behind.
        CtRun.prepare();
        MainActivity activity = CtRun.home();
        int[] tiles = {R.id.button_identify, R.id.button_build, R.id.button_follow};
        // Paired with tiles by index; these are the values the setup screen receives.
        String[] types = {"Identify", "Build", "Follow"};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // started() takes the next queued intent, so each check sees the one its own click
            // produced.
            Intent next = CtRun.started(activity);
            assertEquals(ChooseCategoryActivityNew.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("arg_activity_type"));
        }

        activity.findViewById(R.id.action_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), CtRun.started(activity).getComponent().getClassName());
        activity.findViewById(R.id.action_info).performClick();
        assertEquals(InfoActivity.class.getName(), CtRun.started(activity).getComponent().getClassName());

        View buyNow = activity.findViewById(R.id.buy_now);
        // The upgrade link must be shown in this flavour before it is tapped.
        assertEquals(View.VISIBLE, buyNow.getVisibility());
        buyNow.performClick();
        assertEquals("market://details?id=com.zennedex.advancedlanguagetherapy", CtRun.started(activity).getDataString());

        activity.findViewById(R.id.otherAppsButton).performClick();
        Intent otherApps = CtRun.started(activity);
        // The data string is the failure message, so a mismatch shows what was started.
        assertTrue(otherApps.getDataString(), otherApps.getDataString().startsWith("market://search?q=pub:"));

        activity.findViewById(R.id.connect_button).performClick();
        // Connect opens no screen; the check is that some popup window was shown.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        View home = activity.findViewById(R.id.action_home);
        assertEquals(View.VISIBLE, home.getVisibility());
        home.performClick();
        // Home finishes this screen instead of starting another.
        assertTrue(activity.isFinishing());
    }
}
