/*
 * Supplies the shared info screen with its layout, web view, URL text view, content path resource
 * and feedback subject.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.info;

import android.webkit.WebView;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;

import lannotra.therapylib.base.BaseInfoActivity;

public class InfoActivity extends BaseInfoActivity {


    @Override
    protected int getContentView() {
        return R.layout.ct_activity_info;
    }

    @Override
    protected WebView getWebView() {
        return findViewById(R.id.content_webview);
    }

    @Override
    protected TextView getTextUrl() {
        return findViewById(R.id.text_url);
    }

    @Override
    protected int getInfoWebPath() {
        return R.string.ct_info_screen_content_path;
    }

    @Override
    protected String getFeedbackSubject() {
        // When isLanguage is set, lt_info_subj is filled with the lite label if isLite is set,
        // else an empty string; otherwise a fixed subject is used.
        return isLanguage ? getString(R.string.lt_info_subj,
                isLite ? getString(R.string.lite) : "" ) :
                getString(R.string.ct_info_email_subject);
    }

}
