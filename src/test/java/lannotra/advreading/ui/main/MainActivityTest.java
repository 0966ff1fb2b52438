/*
 * Robolectric tests of the screens around the exercises: the home screen's buttons and the intents
 * or popup they produce, the info page and its links, the upgrade prompt, and the in-app review
 * request. The review tests put one row in the results table, serve criteria from a local
 * ReviewCriteriaServer, then open home. The home screen fetches the criteria on a background
 * thread. awaitReview polls until the results table is empty, and the outcome is judged by the
 * PlayCore log and the review-shown preference.
 */
package lannotra.advreading.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import lannotra.advreading.R;
import lannotra.advreading.RtRun;
import lannotra.advreading.model.database.dao.Results;
import lannotra.advreading.ui.chooseCategory.ChooseCategoryActivity;
import lannotra.advreading.ui.info.InfoActivity;
import lannotra.advreading.ui.settings.SettingsActivity;
import lannotra.advreading.ui.upgrade.UpgradeActivity;
import lannotra.advreading.util.PrefUtils;
import lannotra.stubs.ReviewCriteriaServer;

/** Home, Info, Upgrade and the review request: the screens around the reading exercises. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestRule run = RtRun.rule();

    /**
     * Store page of the full app, expected from both the buy button and the upgrade screen's yes
     * button.
     */
    private static final String FULL_APP_PAGE = "market://details?id=com.zennedex.advancedlanguagetherapy";


    /**
     * Fails with "nothing started" when no intent is queued. Each call takes the next queued
     * intent, so calls must match clicks one for one.
     */
    private static Intent started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    @Test
    public void homeOpensLevelsInfoSettingsStoreAndConnectAndHomeGoesBack() {
        MainActivity home = RtRun.home();
        // Index level - 1 maps levels 1 to 3 onto the three buttons, and each started setup must
        // carry its own level.
        int[] levels = {R.id.btn_level1, R.id.btn_level2, R.id.btn_level3};
        for (int level = 1; level <= 3; level++) {
            home.findViewById(levels[level - 1]).performClick();
            Intent setup = started(home);
            assertEquals(ChooseCategoryActivity.class.getName(), setup.getComponent().getClassName());
            assertEquals(level, setup.getIntExtra(ChooseCategoryActivity.ARG_LEVEL, 0));
        }
        home.findViewById(R.id.action_info).performClick();
        assertEquals(InfoActivity.class.getName(), started(home).getComponent().getClassName());
        home.findViewById(R.id.action_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), started(home).getComponent().getClassName());

        View buy = home.findViewById(R.id.buyNowButton);
        // The buy button must be visible on screen, not merely present, before it is clicked.
        assertTrue(buy.isShown());
        buy.performClick();
        assertEquals(FULL_APP_PAGE, started(home).getDataString());
        home.findViewById(R.id.otherAppsButton).performClick();
        // Other apps opens a store search by publisher; only the prefix is checked.
        assertTrue(started(home).getDataString().startsWith("market://search?q=pub:"));
        home.findViewById(R.id.connectButton).performClick();
        // Connect opens a popup window rather than an activity, so the application shadow's latest
        // popup is checked.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Home on the home screen itself finishes it.
        home.findViewById(R.id.action_home).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void infoShowsItsPageAndSendsFeedbackAndOpensLinks() {
        MainActivity home = RtRun.home();
        home.findViewById(R.id.action_info).performClick();
        InfoActivity info = RtRun.follow(home);
        WebView page = info.findViewById(R.id.content_webview);
        ShadowWebView shadow = shadowOf(page);
        // The info page is a bundled asset loaded into the WebView.
        assertEquals("file:///android_asset/info/rt_info.html", shadow.getLastLoadedUrl());

        // Calling the WebViewClient directly acts as a tap on a mailto link in the page. The
        // started intent carries the email intent in EXTRA_INTENT, so the address and subject are
        // read from that inner intent.
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "mailto:support");
        Intent feedback = started(info).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@sample-vendor.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Advanced Language Therapy Lite feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        // A browser on the device opens the website link.
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        // A ResolveInfo registered for the exact VIEW intent of the site URL makes the package
        // manager find a handler for it.
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "a.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("http://sample-vendor.example/")), browser);
        // Tapping the URL text starts a VIEW intent for the site.
        info.findViewById(R.id.text_url).performClick();
        assertEquals("http://sample-vendor.example/", started(info).getDataString());
        info.findViewById(R.id.action_home).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void upgradeYesOpensTheFullAppPageAndNotNowCloses() {
        // The upgrade screen is built directly, with a level extra, rather than reached through
        // play.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class).putExtra("ARG_LEVEL", 2);
        UpgradeActivity upgrade = org.robolectric.Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        upgrade.findViewById(R.id.btn_yesplease).performClick();
        assertEquals(FULL_APP_PAGE, started(upgrade).getDataString());
        assertTrue(upgrade.isFinishing());

        UpgradeActivity again = org.robolectric.Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        // Back is ignored on the upgrade screen. It stays open until Not now, which closes it
        // without starting anything.
        again.onBackPressed();
        assertFalse(again.isFinishing());
        again.findViewById(R.id.btn_notnow).performClick();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    /** Waits for the home screen's criteria fetch, which runs on a background thread. */
    private static void awaitReview() throws InterruptedException {
        // Polls up to 50 times at 100 ms each, about five seconds, stopping as soon as the results
        // table is empty. Idling the main looper each round lets work posted from the background
        // thread run. On timeout it returns quietly and leaves the asserts that follow to fail.
        for (int i = 0; i < 50 && RtRun.db().getResultsDao().count() > 0; i++) {
            Thread.sleep(100);
            RtRun.idle(0);
        }
    }

    private static boolean reviewAsked() {
        // A review request is detected by a PlayCore log line that mentions requestInAppReview.
        return ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("requestInAppReview"));
    }

    @Test
    public void metReviewCriteriaReachThePlayReviewLibrary() throws Exception {
        // One session played with one scored question: the served criteria ask for one of each.
        PrefUtils.increaseSessions();
        RtRun.db().getResultsDao().insert(new Results(false, false, 0, 1L, 1, 1));
        // Criteria are served from the stubs folder. Stopping the server in finally keeps a failed
        // wait from leaving it running for later tests.
        ReviewCriteriaServer server = ReviewCriteriaServer.start(new File("stubs/review-server/www"));
        try {
            RtRun.home();
            awaitReview();
        } finally {
            server.stop();
        }
        assertTrue(reviewAsked());
        // Under Robolectric there is no Play Store, so the library fails the request and the
        // review is not marked as shown.
        assertFalse(PrefUtils.getArtReviewShowed());
    }

    @Test
    public void unmetReviewCriteriaAskNothing() throws Exception {
        // No session played yet.
        RtRun.db().getResultsDao().insert(new Results(false, false, 0, 1L, 1, 1));
        ReviewCriteriaServer server = ReviewCriteriaServer.start(new File("stubs/review-server/www"));
        try {
            RtRun.home();
            awaitReview();
        } finally {
            server.stop();
        }
        // The results row is cleared even though the criteria are not met, and no review is asked
        // for.
        assertEquals(0, RtRun.db().getResultsDao().count());
        assertFalse(reviewAsked());
    }
}
