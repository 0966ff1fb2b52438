/*
 * Supplies BaseInfoActivity with this app's layout, web view, URL label, info page path resource
 * and feedback subject; the base class drives the screen from these hooks.
 */
package com.zennedex.advancednaming.ui.info;

import android.webkit.WebView;
import android.widget.TextView;

import com.zennedex.advancednaming.R;

import lannotra.therapylib.base.BaseInfoActivity;

public class InfoActivity extends BaseInfoActivity {

    @Override
    protected int getContentView() {
        return R.layout.nt_activity_info;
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
        return R.string.nt_info_screen_content_path;
    }

    @Override
    protected String getFeedbackSubject() {
        // In language mode the subject is formatted with the lite label or an empty string,
        // depending on isLite; otherwise the fixed info subject is used.
        return isLanguage ? getString(R.string.lt_info_subj, isLite ? getString(R.string.lite) : "") : getString(R.string.nt_info_email_subject);
    }
}
