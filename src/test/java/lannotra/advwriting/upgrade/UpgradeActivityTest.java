/*
 * Reaches the upgrade screen by picking "Done" after a write session, then checks the yes button's
 * image. It also checks that yes opens the full app's store page and closes the screen, and that
 * not now closes without starting anything.
 */
package lannotra.advwriting.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lannotra.advwriting.R;
import lannotra.advwriting.WtFlow;
import lannotra.advwriting.play.PlayActivity;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
    }

    @Test
    public void yesOpensTheFullAppsStorePageAndNotNowCloses() {
        PlayActivity play = WtFlow.play(R.id.btn_write, 4);
        WtFlow.pick(WtFlow.whatsNext(play), "Done");
        UpgradeActivity upgrade = WtFlow.next(play, UpgradeActivity.class);
        // getCreatedFromResId shows which drawable resource the yes button was given.
        assertEquals(R.drawable.advwtinterstitialyesbutton,
                shadowOf(((ImageView) upgrade.findViewById(R.id.btn_yesplease)).getDrawable()).getCreatedFromResId());

        WtFlow.click(upgrade, R.id.btn_yesplease);
        assertEquals(Uri.parse("market://details?id=com.zennedex.advancedlanguagetherapy"),
                shadowOf(upgrade).getNextStartedActivity().getData());
        assertTrue(upgrade.isFinishing());

        // The first instance is finishing after yes, so the not-now path needs a fresh one.
        upgrade = WtFlow.reopen(upgrade);
        WtFlow.click(upgrade, R.id.btn_notnow);
        assertTrue(upgrade.isFinishing());
        // Not now starts no activity.
        assertNull(shadowOf(upgrade).getNextStartedActivity());
    }
}
