/*
 * Info screen base that shows a subclass-supplied page in a WebView and hands each link followed
 * in the page to outside apps. onCreate applies the same immersive set-up as BaseImmersiveActivity
 * and inflates the subclass layout. It then binds views and wires listeners, in that order,
 * because loadContentView dereferences the fields that bindContentView fills. The page calls back
 * through a JavaScript bridge named Android. Once the info page loads, the activity pushes the
 * stored debug mode into the page's checkbox.
 */
package lannotra.therapylib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.R;
import lannotra.therapylib.util.AppStoreUtil;
import lannotra.therapylib.util.AppUtil;
import lannotra.therapylib.util.EmailUtils;
import lannotra.therapylib.util.PrefUtils;

/**
 * Activity for the info page.
 */
public abstract class BaseInfoActivity extends AppCompatActivity {

    /**
     * Both flags are substring tests on the lower-cased flavor, so one flavor can set both; a null
     * APP_FLAVOR throws during construction.
     */
    protected boolean isLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");

    protected boolean isLanguage = GlobalConfig.APP_FLAVOR.toLowerCase().contains("language");

    private Toolbar mToolbar;

    private View mHomeButton;
    private WebView mWebView;
    private TextView mTextUrl;

    /**
     * Prefix of links that shouldOverrideUrlLoading swaps for the language PDF link in language
     * flavors.
     */
    private static final String PDF_PART = "https://sample-vendor.example/app/advanced-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getResources().getBoolean(R.bool.tablet_screen) || EmailUtils.isPCApp()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                hideSystemBars();
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        setContentView(getContentView());
        // From API level 35 the root view applies system-window insets; the layout must contain a
        // view with id root.
        if (Build.VERSION.SDK_INT >= 35) {
            findViewById(R.id.root).setFitsSystemWindows(true);
        }
        setupToolbar();
        bindContentView();
        loadContentView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !getResources().getBoolean(R.bool.tablet_screen)) {
            hideSystemBars();
        }
    }

    private void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (windowInsetsControllerCompat != null) {
            windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    private void setupToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    protected void bindContentView() {
        mHomeButton = findViewById(R.id.action_home);
        mTextUrl = getTextUrl();
        mWebView = getWebView();
    }

    private void loadContentView() {
        mHomeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTextUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.openBrowser(GlobalConfig.WEBSITE_URL, BaseInfoActivity.this);
            }
        });

        loadWebContent();
    }

    private void loadWebContent() {
        mWebView.setWebViewClient(new WebViewClient() {
            // The tests run in order, so a link matching several takes the first branch. Every
            // non-null URL returns true, which keeps the WebView on its current page; a null URL
            // returns false and is left to the WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    if (url.contains(GlobalConfig.FACEBOOK_URL)) {
                        handleFacebookUrl(url);
                    } else if (url.startsWith("mailto:")) {
                        // The link's own address and parameters are not used; the message is built
                        // from GlobalConfig.EMAIL and getFeedbackSubject.
                        openEmailIntent();
                    } else if (url.contains(GlobalConfig.OTHER_APPS_URL)) {
                        handleOtherApps(url);
                    } else if (url.contains(PDF_PART)) {
                        // In a language flavor, any link containing PDF_PART becomes the
                        // pdf_link_language string; otherwise the link opens unchanged.
                        String correctUrl = getLanguagePdfUrl(url);
                        handleOtherUrl(correctUrl);
                    } else {
                        handleOtherUrl(url);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs only for the info page itself. The script sets the debugmodecheck checkbox
                // to the stored value, for example checked=true when debug mode is on, and relies
                // on the JavaScript setting below.
                if (getString(getInfoWebPath()).equals(url)) {
                    view.loadUrl("javascript: document.getElementById('debugmodecheck').checked=" + PrefUtils.isDebugModeEnabled());
                }
            }
        });

        mWebView.getSettings().setJavaScriptEnabled(true); // enable javascript
        // Exposes the @JavascriptInterface methods of WebAppInterface to page scripts as
        // window.Android; it is added before loadUrl, so the bridge exists when the page runs.
        mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        mWebView.loadUrl(getString(getInfoWebPath()));
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);
    }

    private String getLanguagePdfUrl(String url) {
        if (isLanguage) {
            return getString(R.string.pdf_link_language);
        } else {
            return url;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Page JavaScript calls these methods on a WebView background thread, not on the main thread.
     */
    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void onDebugModeChanged(boolean debugModeEnabled) {
            setDebugModeEnabled(debugModeEnabled);
        }

        @JavascriptInterface
        public String getYear() {
            return EmailUtils.getCurrentYear();
        }

        @JavascriptInterface
        public void onDataCollectionChanged(boolean isChecked) {

        }

        @JavascriptInterface
        public String getPdfLicense() {
            return getString(R.string.tl_pdfjet_license);
        }
    }

    private void handleFacebookUrl(String url) {
        // When the package is installed, AppUtil.openFacebookApp opens it and url is ignored;
        // otherwise the clicked link opens in a browser.
        if (AppUtil.isAppInstalled(GlobalConfig.FACEBOOK_PACKAGE_NAME, this)) {
            AppUtil.openFacebookApp(this);
        } else {
            AppUtil.openBrowser(url, this);
        }
    }

    /**
     * The url argument is not used; the store listing of all apps opens instead.
     */
    private void handleOtherApps(String url) {
        AppStoreUtil.openStoreAllApps(this);
    }

    private void handleOtherUrl(String url) {
        if (url.contains(GlobalConfig.NEWS_LETTER_URL)) {
        }
        AppUtil.openBrowser(url, this);
    }

    protected void openEmailIntent() {
        // Sends to GlobalConfig.EMAIL, passed as a one-element array, with the subclass subject
        // and an empty body; the chooser lets the user pick the app.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{GlobalConfig.EMAIL});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getFeedbackSubject());
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, ""));
    }

    protected void setDebugModeEnabled(boolean enabled) {
        PrefUtils.setDebugMode(enabled);
    }

    protected abstract int getContentView();

    /**
     * String resource id whose value is both the URL loaded into the WebView and the URL that
     * onPageFinished compares against.
     */
    protected abstract int getInfoWebPath();

    protected abstract String getFeedbackSubject();

    /**
     * Called from bindContentView after setContentView, so implementations can look up views in
     * the inflated layout; the returned views must be non-null because loadContentView attaches to
     * them.
     */
    protected abstract TextView getTextUrl();

    protected abstract WebView getWebView();

}
