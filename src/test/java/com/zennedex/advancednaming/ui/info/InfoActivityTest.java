/*
 * Opens the info screen from home and checks the URL its WebView loaded. It also checks that the
 * asset HTML holds a mailto link, the other-apps URL and a debugmodecheck marker. It then drives
 * the page's WebViewClient directly for the mailto and other-apps links. It registers a handler
 * for the website URL so the website line can start its view intent, and checks that the home
 * action finishes the screen.
 */
package com.zennedex.advancednaming.ui.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import lannotra.therapylib.GlobalConfig;

/** The info screen's page, its feedback email and its links. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void infoPageLoadsAndItsFeedbackAndLinksOpenTheirTargets() throws Exception {
        InfoActivity info = NtRun.tap(NtRun.home(), R.id.action_info, InfoActivity.class);
        WebView page = info.findViewById(R.id.content_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/nt_info.html", url);
        try (InputStream html = info.getAssets().open("nt_info.html")) {
            // readAllBytes reads the whole asset, which is then decoded as UTF-8 before the
            // substring checks.
            String text = new String(html.readAllBytes(), "UTF-8");
            assertTrue(text.contains("mailto:") && text.contains(GlobalConfig.OTHER_APPS_URL) && text.contains("debugmodecheck"));
        }

        // The page's feedback link: an email to the vendor with the lite subject.
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The client is called as the WebView would call it for a tapped link, and the screen
        // reacts by starting an intent.
        client.shouldOverrideUrlLoading(page, "mailto:" + GlobalConfig.EMAIL);
        // The email is read from EXTRA_INTENT of the started intent, the way a chooser wraps its
        // target.
        Intent email = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{GlobalConfig.EMAIL}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Advanced Language Therapy Lite feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));

        client.shouldOverrideUrlLoading(page, GlobalConfig.OTHER_APPS_URL);
        assertTrue(shadowOf(info).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));

        // The website line opens a browser when there is one.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalConfig.WEBSITE_URL));
        // Registers an invented activity for this exact view intent, so resolving the website
        // intent finds a handler.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(browse, browser);
        info.findViewById(R.id.text_url).performClick();
        assertEquals(GlobalConfig.WEBSITE_URL, shadowOf(info).getNextStartedActivity().getDataString());

        info.findViewById(R.id.action_home).performClick();
        assertTrue(info.isFinishing());
    }
}
