/*
 * Checks each home-screen button of the naming module by tapping it and reading the intent it
 * started. The started helper returns the target class name, or the intent's data string when no
 * component is set, so store and search links compare as text. It also checks that the connect
 * button shows a popup window and that the home action finishes the screen.
 */
package com.zennedex.advancednaming.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.chooseCategory.SelectTestActivity;
import com.zennedex.advancednaming.ui.info.InfoActivity;
import com.zennedex.advancednaming.ui.rationality.ExplanationActivity;
import com.zennedex.advancednaming.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The naming home screen, opened the way the language launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String started(MainActivity home, int id) {
        home.findViewById(id).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Each call sees only its own tap's intent, because getNextStartedActivity removes what it
        // returns; store links name no component and are compared by their data.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void everyHomeButtonOpensItsScreenAndHomeGoesBackToTheLauncher() {
        MainActivity home = NtRun.home();

        // Each exercise tile and its hint button lead to the same rationale screen.
        int[] tiles = {R.id.btn_create, R.id.btn_compare, R.id.btn_describe, R.id.btn_generate,
                R.id.btn_create_hint, R.id.btn_compare_hint, R.id.btn_describe_hint, R.id.btn_generate_hint};
        for (int id : tiles) {
            assertEquals(ExplanationActivity.class.getName(), started(home, id));
        }
        assertEquals(SelectTestActivity.class.getName(), started(home, R.id.btn_test));
        assertEquals(SettingsActivity.class.getName(), started(home, R.id.action_settings));
        assertEquals(InfoActivity.class.getName(), started(home, R.id.action_info));
        // Lite: Buy now is shown and opens the full app's store page.
        assertEquals(View.VISIBLE, home.findViewById(R.id.buy_now).getVisibility());
        // In lite, Buy now is visible, and its intent carries a store data string instead of a
        // component.
        assertEquals("market://details?id=com.zennedex.advancedlanguagetherapy", started(home, R.id.buy_now));
        assertTrue(started(home, R.id.other_apps).startsWith("market://search?q=pub:"));
        home.findViewById(R.id.connect_button).performClick();
        assertNotNull(shadowOf(home.getApplication()).getLatestPopupWindow());

        // The home action is checked as shown before it is used to leave for the launcher.
        assertTrue(home.findViewById(R.id.action_home).isShown());
        home.findViewById(R.id.action_home).performClick();
        assertTrue(home.isFinishing());
    }
}
