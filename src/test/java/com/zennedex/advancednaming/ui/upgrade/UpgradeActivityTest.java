/*
 * Follows the lite naming module from an exercise's play screen to the upgrade screen. Backing out
 * of play shows the What's next list, and its last row starts UpgradeActivity with the generate
 * background as an extra. The same intent then builds two UpgradeActivity instances. With the
 * first, yes please must open a market details URI and finish; with the second, not now must
 * finish without starting anything.
 */
package com.zennedex.advancednaming.ui.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;


import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.play.ActivityPlayGenerate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lite upgrade screen after Done: yes opens the full app's store page, not now closes. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    @Test
    public void upgradeAfterDoneOpensTheStoreOrCloses() {
        ActivityPlayGenerate play = NtRun.play(NtRun.home(), R.id.btn_generate, ActivityPlayGenerate.class);
        play.onBackPressed();
        ListView rows = NtRun.whatsNextRows(play);
        // The last adapter position is the upgrade row, so a five-row list is clicked at position
        // 4.
        rows.performItemClick(null, rows.getAdapter().getCount() - 1, 0);
        Intent upgradeIntent = shadowOf(play).getNextStartedActivity();
        assertEquals(R.drawable.bg_generate_upgrade, upgradeIntent.getIntExtra(UpgradeActivity.ARG_BACKGROUND, 0));

        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, upgradeIntent).setup().get();
        assertEquals(R.drawable.ic_yesplease_generate, shadowOf(((ImageView) upgrade.findViewById(R.id.btn_yesplease))
                .getDrawable()).getCreatedFromResId());
        upgrade.findViewById(R.id.btn_yesplease).performClick();
        assertEquals("market://details?id=com.zennedex.advancedlanguagetherapy",
                shadowOf(upgrade).getNextStartedActivity().getDataString());
        assertTrue(upgrade.isFinishing());

        UpgradeActivity again = Robolectric.buildActivity(UpgradeActivity.class, upgradeIntent).setup().get();
        again.findViewById(R.id.btn_notnow).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
