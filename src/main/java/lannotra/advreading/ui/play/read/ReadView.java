package lannotra.advreading.ui.play.read;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lannotra.advreading.databinding.ReadViewBinding;
import lannotra.advreading.util.PrefUtils;

import timber.log.Timber;

/**
 * Shows a passage page (passages/&lt;name&gt;.htm, each word a span whose id is its speech-marker
 * time) in a web view. It highlights the word being spoken and the spans of a hint, tints all but
 * the current line while playing, and reports word taps to its listener.
 */
public class ReadView extends FrameLayout {

    public interface ReadViewListener {
        /** A word was tapped: its text as spoken, its marker time, and whether it was a double tap. */
        void speakWord(String word, int timepos, boolean isDblClick);

        void onPassageTouch();

        void enableControlsTouches();

        void disableControlsTouches();

        void stopPlayback();
    }

    private static final String JS_BRIDGE = "ReadView";
    private static final Pattern SPAN_ID = Pattern.compile("id=\"([^\"]+)\"");

    /**
     * Installed once per page: highlight helpers, the page style and a tap handler that tells a
     * single tap from a double tap on a word span.
     */
    private static final String PAGE_SCRIPT = "(function(){"
            + "if(window.rv)return;var rv=window.rv={};"
            + "var st=document.createElement('style');"
            + "st.textContent='span.rv-word{background:#ffd54f}span.rv-hint{background:#90caf9}';"
            + "document.head.appendChild(st);"
            + "rv.clear=function(c){var e=document.querySelectorAll('span.'+c);"
            + "for(var i=0;i<e.length;i++)e[i].classList.remove(c);};"
            + "rv.word=function(id){rv.clear('rv-word');var s=document.getElementById(id);if(!s)return;"
            + "s.classList.add('rv-word');var r=s.getBoundingClientRect();"
            + "if(r.top<0||r.bottom>window.innerHeight){s.scrollIntoView({block:'center'});r=s.getBoundingClientRect();}"
            + JS_BRIDGE + ".onWordRect(r.top,r.bottom,window.devicePixelRatio);};"
            + "rv.hint=function(p){rv.clear('rv-hint');var f=null,s=document.querySelectorAll('span[id]');"
            + "p.forEach(function(h){var on=false;for(var i=0;i<s.length;i++){if(s[i].id==h[0])on=true;"
            + "if(on){s[i].classList.add('rv-hint');f=f||s[i];}if(on&&s[i].id==h[1])break;}});"
            + "if(f)f.scrollIntoView({block:'center'});};"
            + "rv.style=function(size,spacing){document.body.style.fontSize=size+'px';"
            + "document.body.style.lineHeight=spacing;};"
            + "var t=null;document.addEventListener('click',function(e){var s=e.target;"
            + "if(s.tagName!='SPAN'||!s.id)return;"
            + "if(t){clearTimeout(t);t=null;" + JS_BRIDGE + ".onWordTap(s.textContent,s.id,true);return;}"
            + "t=setTimeout(function(){t=null;" + JS_BRIDGE + ".onWordTap(s.textContent,s.id,false);},300);});"
            + "})();";

    private ReadViewBinding binding;
    private ReadViewListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pageLoaded = false;
    private boolean lineShown = false;
    // Set by enableTouches(true): a tap then counts as a touch of the passage, not of a word.
    private boolean passageClickOnly = false;
    private String hearWordKey;
    private int textSize;
    private float lineSpacing;

    public ReadView(Context context) {
        super(context);
        init();
    }

    public ReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        binding = ReadViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (isInEditMode()) {
            return;
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.addJavascriptInterface(new PassageBridge(), JS_BRIDGE);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageLoaded = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onPassageLoaded();
            }
        });
    }

    public void setReadListener(ReadViewListener listener) {
        this.listener = listener;
        binding.webView.enableTouches(listener);
    }

    public void setHearWordKey(String hearWordKey) {
        this.hearWordKey = hearWordKey;
        binding.webView.setHearWordKey(hearWordKey);
    }

    /** Loads the passage page; the controls come back once it has loaded. */
    public void showPassage(String url) {
        Timber.d("showPassage: " + url);
        pageLoaded = false;
        binding.webView.loadUrl(url);
    }

    private void onPassageLoaded() {
        pageLoaded = true;
        textSize = TextSize.TEXT_SIZE_VALUES[PrefUtils.getTextSize(getContext())];
        lineSpacing = PrefUtils.getLineSpacing(getContext());
        runScript(PAGE_SCRIPT);
        applyStyle();
        if (listener != null) {
            listener.enableControlsTouches();
        }
    }

    public void onResume() {
        binding.webView.onResume();
    }

    public void highlightWord(String id) {
        highlightWord(id, lineShown);
    }

    /** Marks the word with this marker time; with showLine the line it stands on is lit too. */
    public void highlightWord(String id, boolean showLine) {
        if (showLine) {
            showLine();
        }
        runScript("rv.word('" + id + "')");
    }

    public void highlightHint(ArrayList<HintInfo> hints) {
        StringBuilder spans = new StringBuilder();
        for (HintInfo hint : hints) {
            String first = spanId(hint.getStartTerm());
            String last = spanId(hint.getEndTerm());
            if (first == null || last == null) {
                continue;
            }
            spans.append(spans.length() == 0 ? "" : ",").append("['").append(first).append("','").append(last).append("']");
        }
        runScript("rv.hint([" + spans + "])");
    }

    private static String spanId(String spanTag) {
        Matcher matcher = SPAN_ID.matcher(spanTag);
        return matcher.find() ? matcher.group(1) : null;
    }

    public void clearHighlight() {
        runScript("rv.clear('rv-word');rv.clear('rv-hint')");
    }

    /** Clears every highlight and the line tint. */
    public void clearPage() {
        clearHighlight();
        lineShown = false;
        binding.lineOverlay.hideOverlay();
    }

    public void showLine() {
        lineShown = true;
        binding.lineOverlay.showOverlay();
    }

    public void prepareFullPlay() {
        runScript("rv.clear('rv-hint')");
        showLine();
    }

    public void showPassageText() {
        binding.webView.setVisibility(View.VISIBLE);
    }

    public void scrollToTop() {
        binding.webView.scrollTo(0, 0);
    }

    public void scrollToTopAndHidePassageText() {
        scrollToTop();
        binding.webView.setVisibility(View.INVISIBLE);
    }

    /** Touches stop reaching the passage; a touch is still reported as a passage touch. */
    public void disableTouches() {
        binding.webView.disableTouches(listener);
    }

    /**
     * The passage scrolls again. With isClickable a tap is taken as a touch of the passage only,
     * and no word is spoken.
     */
    public void enableTouches(boolean isClickable) {
        passageClickOnly = isClickable;
        binding.webView.enableTouches(listener);
    }

    public boolean isFullyScrolled() {
        return !binding.webView.canScrollVertically(1);
    }

    /** A new size (CSS px) relays the page out, so playback in progress stops. */
    public void changeTextSize(int size) {
        if (size == textSize) {
            return;
        }
        textSize = size;
        onStyleChange();
    }

    public void changeLineSpacing(float spacing) {
        if (spacing == lineSpacing) {
            return;
        }
        lineSpacing = spacing;
        onStyleChange();
    }

    private void onStyleChange() {
        if (!pageLoaded) {
            return;
        }
        if (listener != null) {
            listener.stopPlayback();
        }
        applyStyle();
    }

    private void applyStyle() {
        runScript("rv.style(" + textSize + ",'" + lineSpacing + "')");
    }

    private void runScript(String script) {
        if (pageLoaded) {
            binding.webView.evaluateJavascript(script, null);
        }
    }

    private void onWordTap(String text, String id, boolean isDoubleTap) {
        if (listener == null || passageClickOnly
                || PrefUtils.getHearWords(getContext(), hearWordKey) != PrefUtils.HEAR_WORDS_ON) {
            return;
        }
        // Spoken words are looked up in the form the next-word button uses.
        String word = text.trim().toLowerCase().replaceAll("^[(]|[,.:)]$|[!(?]", "");
        listener.speakWord(word, Integer.parseInt(id), isDoubleTap);
    }

    /** Called by the page script on the web view's own thread; each call is handed to the UI thread. */
    private class PassageBridge {
        @JavascriptInterface
        public void onWordTap(final String text, final String id, final boolean isDoubleTap) {
            handler.post(() -> ReadView.this.onWordTap(text, id, isDoubleTap));
        }

        @JavascriptInterface
        public void onWordRect(final float top, final float bottom, final float pixelRatio) {
            handler.post(() -> {
                if (lineShown) {
                    binding.lineOverlay.setLineBoundaries((int) (top * pixelRatio), (int) (bottom * pixelRatio));
                }
            });
        }
    }
}
