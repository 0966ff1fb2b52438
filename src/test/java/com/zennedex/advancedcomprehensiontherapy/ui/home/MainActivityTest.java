package com.zennedex.advancedcomprehensiontherapy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.zennedex.advancedcomprehensiontherapy.AdvancedComprehensionApplication;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.ChooseCategoryActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdvancedComprehensionApplication.class)
public class MainActivityTest {

    @Test
    public void startedFromTheLauncherItShowsTheThreeTilesAndTheyOpenTheirSetup() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isLanguage", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity activity = controller.get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.action_home).getVisibility());
        int[] tiles = {R.id.button_identify, R.id.button_build, R.id.button_follow};
        String[] types = {"Identify", "Build", "Follow"};
        for (int i = 0; i < tiles.length; i++) {
            View tile = activity.findViewById(tiles[i]);
            assertEquals(View.VISIBLE, tile.getVisibility());
            tile.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ChooseCategoryActivityNew.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("arg_activity_type"));
        }
        assertFalse(activity.isFinishing());
    }
}
