/*
 * Fills in the hooks of BaseInfoActivity with this app's info layout, its web view and URL text
 * view, the web-path string resource and the feedback subject.
 */
package lannotra.advreading.ui.info;

import android.webkit.WebView;
import android.widget.TextView;

import lannotra.advreading.R;
import lannotra.therapylib.base.BaseInfoActivity;

public class InfoActivity extends BaseInfoActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_info;
    }

    @Override
    protected WebView getWebView() {
        return (WebView) findViewById(R.id.content_webview);
    }

    @Override
    protected TextView getTextUrl() {
        return (TextView) findViewById(R.id.text_url);
    }

    @Override
    protected int getInfoWebPath() {
        return R.string.rt_info_web_path;
    }

    @Override
    protected String getFeedbackSubject() {
        // With isLanguage set, the lt_info_subj template gets the lite label when isLite is true
        // and an empty string otherwise; without it the plain rt subject is used.
        return isLanguage ? getString(R.string.lt_info_subj, isLite ? getString(R.string.lite) : "") : getString(R.string.rt_info_email_subject);
    }
}
