/*
 * Drives the home screen's controls. The first test checks that the four exercise tiles and their
 * hints are shown, that settings and info open their screens, that the store links start market
 * intents, that connect opens a popup, and that home finishes the activity. The second test checks
 * that a tile opens its mode's rationale. Choosing "don't show" sends the user straight on to
 * category setup, and that choice is remembered for that mode only. Hint buttons still open the
 * rationale, but without the "don't show" option.
 */
package lannotra.advwriting.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lannotra.advwriting.R;
import lannotra.advwriting.WtFlow;
import lannotra.advwriting.info.InfoActivity;
import lannotra.advwriting.settings.SettingsActivity;
import lannotra.advwriting.chooseCategory.ChooseCategoryActivity;
import lannotra.advwriting.rationality.RationalityActivity;

/**
 * The home screen as the launcher opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
    }

    private MainActivity start() {
        return WtFlow.home();
    }

    @Test
    public void tilesSettingsInfoBuyNowConnectOtherAppsAndTheHomeButtonBackToTheLauncher() {
        MainActivity activity = start();

        // These are the four tiles followed by their four hint buttons. isShown also requires
        // every ancestor view to be visible.
        for (int id : new int[]{R.id.btn_match, R.id.btn_spell, R.id.btn_type, R.id.btn_write,
                R.id.btn_match_hint, R.id.btn_spell_hint, R.id.btn_type_hint, R.id.btn_write_hint}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // Lite: the buy-now link is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_now).getVisibility());

        WtFlow.click(activity, R.id.action_settings);
        WtFlow.next(activity, SettingsActivity.class);
        WtFlow.click(activity, R.id.action_info);
        WtFlow.next(activity, InfoActivity.class);
        WtFlow.click(activity, R.id.buy_now);
        // Buy now starts a view intent whose data is the market URI of the full app's store
        // listing.
        assertEquals(Uri.parse("market://details?id=com.zennedex.advancedlanguagetherapy"),
                shadowOf(activity).getNextStartedActivity().getData());
        WtFlow.click(activity, R.id.connect_button);
        // The popup is found through the application shadow as the latest one shown, not through
        // the activity.
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
        activity.findViewById(R.id.other_apps).performClick();
        // Only the scheme is checked here, so any market URI passes.
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        View home = activity.findViewById(R.id.action_home);
        assertEquals(View.VISIBLE, home.getVisibility());
        home.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTileOpensTheRationaleOfItsModeUntilDontShowIsChosen() {
        MainActivity activity = start();

        activity.findViewById(R.id.btn_spell).performClick();
        RationalityActivity rationale = WtFlow.next(activity, RationalityActivity.class);
        // The spell tile passes ARG_MODE 2. The default of 0 makes a missing extra fail the
        // assertion rather than pass by chance.
        assertEquals(2, rationale.getIntent().getIntExtra("ARG_MODE", 0));
        WtFlow.click(rationale, R.id.btn_prev);
        assertTrue(rationale.isFinishing());

        activity.findViewById(R.id.btn_spell).performClick();
        rationale = WtFlow.next(activity, RationalityActivity.class);
        // "Don't show" goes on to setup with the same mode, and the choice persists for the tile
        // clicks below.
        WtFlow.click(rationale, R.id.dont_show);
        assertEquals(2, WtFlow.next(rationale, ChooseCategoryActivity.class).getIntent().getIntExtra("ARG_MODE", 0));

        // Remembered: the tile now goes straight to setup, other modes still explain themselves.
        activity.findViewById(R.id.btn_spell).performClick();
        WtFlow.next(activity, ChooseCategoryActivity.class);
        // The type tile, which is mode 3, still opens the rationale, so the remembered choice
        // belongs to spell alone.
        activity.findViewById(R.id.btn_type).performClick();
        WtFlow.next(activity, RationalityActivity.class);
        // The hint button still explains the exercise, without offering "don't show".
        activity.findViewById(R.id.btn_spell_hint).performClick();
        rationale = WtFlow.next(activity, RationalityActivity.class);
        assertEquals(View.GONE, rationale.findViewById(R.id.dont_show).getVisibility());
    }
}
