/*
 * Exercises the info and upgrade screens under Robolectric. The info test loads its bundled page
 * and passes link URLs straight to the page's WebViewClient, checking the intent each one starts.
 * The upgrade test checks its two buttons. Each intent is taken from the started-activity queue of
 * the screen that sent it.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.zennedex.advancedcomprehensiontherapy.CtRun;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.ui.home.MainActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.upgrade.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lannotra.therapylib.GlobalConfig;

@RunWith(RobolectricTestRunner.class)
public class InfoAndUpgradeTest {

    @Test
    public void infoShowsItsPageSendsFeedbackAndFollowsItsLinks() {
        CtRun.prepare();
        MainActivity home = CtRun.home();
        home.findViewById(R.id.action_info).performClick();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, CtRun.started(home)).setup().get();

        WebView page = info.findViewById(R.id.content_webview);
        assertEquals("file:///android_asset/html/ct_info.html", shadowOf(page).getLastLoadedUrl());

        // Calls the client directly, as a tapped mail link would, since no page is rendered here.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:support@sampleclinic.example");
        // The started intent wraps the send intent in EXTRA_INTENT, so the mail fields are read
        // from the inner one.
        Intent email = CtRun.started(info).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The first recipient must be the configured address.
        assertEquals(GlobalConfig.EMAIL, email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Advanced Language Therapy Lite feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // The vendor's apps page does not open as it is; it becomes a store search by publisher.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://sample-vendor.example/apps");
        assertTrue(CtRun.started(info).getDataString().startsWith("market://search?q=pub:"));
        // The website opens in the browser, when there is one.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://sample-vendor.example/")), browser);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://sample-vendor.example/");
        // With a browser present, the site goes out with its own URL unchanged.
        assertEquals("http://sample-vendor.example/", CtRun.started(info).getDataString());

        info.findViewById(R.id.action_home).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void upgradeYesOpensTheFullAppsStorePageAndNotNowCloses() {
        CtRun.prepare();
        // The home screen serves only as the context for building the intent.
        Intent start = UpgradeActivity.getStartIntent("Identify", CtRun.home());
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, start).setup().get();
        upgrade.findViewById(R.id.btn_yesplease).performClick();
        // Yes leads to the same full-app store page as the upgrade link on home.
        assertEquals("market://details?id=com.zennedex.advancedlanguagetherapy", CtRun.started(upgrade).getDataString());
        upgrade.findViewById(R.id.btn_notnow).performClick();
        // Not now only closes the screen.
        assertTrue(upgrade.isFinishing());
    }
}
