/*
 * Opens the info screen from home and checks how its WebView client routes links. The page loads
 * from the app's assets. A mailto link is handled by the client and starts an intent that carries
 * a send intent. The user-guide PDF link is replaced by the R.string.pdf_link_language value.
 * Other links start a view intent with their own URI. setUp registers a browser activity for http
 * and https so that those view intents can resolve.
 */
package lannotra.advwriting.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lannotra.advwriting.R;
import lannotra.advwriting.WtFlow;
import lannotra.advwriting.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
        // A browser on the device.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        // The filter can only be attached to an activity the package manager already knows, so the
        // activity is added first. A missing activity would make the next call throw, which is why
        // setUp declares Exception.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    @Test
    public void showsItsPageAndOpensFeedbackEmailAndLinks() {
        MainActivity home = WtFlow.home();
        WtFlow.click(home, R.id.action_info);
        InfoActivity info = WtFlow.next(home, InfoActivity.class);
        WebView page = info.findViewById(R.id.content_webview);
        assertEquals("file:///android_asset/wt_info.html", shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();

        // A true return means the client dealt with the mailto link itself instead of letting the
        // WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:support"));
        // The send intent is nested as the EXTRA_INTENT parcelable of the intent that was actually
        // started, so it is unwrapped here.
        Intent feedback = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertEquals("Advanced Language Therapy Lite feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        // The user guide link opens the language therapy guide; other links open in the browser.
        client.shouldOverrideUrlLoading(page, "https://sample-vendor.example/app/advanced-writing-therapy.pdf");
        // The link given is not opened as it stands. The started intent's data is the configured
        // guide link.
        assertEquals(Uri.parse(info.getString(R.string.pdf_link_language)), shadowOf(info).getNextStartedActivity().getData());
        client.shouldOverrideUrlLoading(page, "http://sample-vendor.example/");
        // getNextStartedActivity consumes started intents in order, so each check sees only the
        // intent from the link just followed.
        assertEquals(Uri.parse("http://sample-vendor.example/"), shadowOf(info).getNextStartedActivity().getData());

        WtFlow.click(info, R.id.action_home);
        assertTrue(info.isFinishing());
    }
}
