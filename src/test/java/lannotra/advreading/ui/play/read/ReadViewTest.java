/*
 * Checks a ReadView without the PlayActivity that usually hosts it: it loads a passage into the
 * view's WebView and feeds it the events its page script would send. The listener records each
 * callback it cares about into calls, so the test can compare the order of speaking, control and
 * stop events. Page load, word taps and the hear-words preference decide which words are spoken,
 * and a text size change stops playback and restyles the page.
 */
package lannotra.advreading.ui.play.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import lannotra.advreading.R;
import lannotra.advreading.util.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class ReadViewTest {

    /**
     * Filled only by speakWord, enableControlsTouches and stopPlayback; the other two callbacks
     * record nothing.
     */
    private final List<String> calls = new ArrayList<>();

    private final ReadView.ReadViewListener listener = new ReadView.ReadViewListener() {
        @Override
        public void speakWord(String word, int timepos, boolean isDblClick) {
            calls.add("speak " + word + " " + timepos + " " + isDblClick);
        }

        @Override
        public void onPassageTouch() {
        }

        @Override
        public void enableControlsTouches() {
            calls.add("controls on");
        }

        @Override
        public void disableControlsTouches() {
        }

        @Override
        public void stopPlayback() {
            calls.add("stop");
        }
    };

    /** What the page script reports when a word span is tapped. */
    private void tap(ShadowWebView page, String text, String id) throws Exception {
        // Looks up the object the view registered under "ReadView" and calls its onWordTap by
        // reflection, as the page would. It then idles the main looper so work posted by the tap
        // runs before the test checks calls.
        Object bridge = page.getJavascriptInterface("ReadView");
        java.lang.reflect.Method onWordTap =
                bridge.getClass().getMethod("onWordTap", String.class, String.class, boolean.class);
        onWordTap.setAccessible(true);
        onWordTap.invoke(bridge, text, id, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedPassageSpeaksTappedWordsOnlyWhileHearWordsIsOn() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ReadView readView = new ReadView(activity);
        WebView webView = readView.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(webView);
        readView.setReadListener(listener);
        // The hear-words preference key is HEAR_WORDS followed by 1, the same key the test later
        // sets to off.
        readView.setHearWordKey(PrefUtils.HEAR_WORDS + 1);

        readView.showPassage("file:///android_asset/passages/stories_-_the_lost_key.htm");
        // The shadow WebView does not run a page load, so the test calls onPageFinished itself,
        // and that is what enables the controls.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        assertEquals(Arrays.asList("controls on"), calls);
        // The stored text size index 2 is the medium size.
        assertTrue(page.getLastEvaluatedJavascript().startsWith("rv.style(24,"));

        // The tapped text "Key." reaches the listener as "key", and the span id 1205 is passed as
        // the time position.
        tap(page, "Key.", "1205");
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(PrefUtils.HEAR_WORDS + 1, String.valueOf(PrefUtils.HEAR_WORDS_OFF)).commit();
        // With hear words turned off, the tap on "bed" must add nothing to calls.
        tap(page, "bed", "3505");
        assertEquals(Arrays.asList("controls on", "speak key 1205 false"), calls);

        // A size change first stops playback and then restyles the page, here with size 32 for the
        // value at index 4.
        readView.changeTextSize(TextSize.TEXT_SIZE_VALUES[4]);
        assertEquals("stop", calls.get(calls.size() - 1));
        assertTrue(page.getLastEvaluatedJavascript().startsWith("rv.style(32,"));
    }
}
