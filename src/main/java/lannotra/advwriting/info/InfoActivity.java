/*
 * Feeds a shared info-screen base class its layout, web view, URL text, content path and feedback
 * subject.
 */
package lannotra.advwriting.info;

import android.webkit.WebView;
import android.widget.TextView;

import lannotra.advwriting.R;
import lannotra.therapylib.base.BaseInfoActivity;

public class InfoActivity extends BaseInfoActivity {

  @Override
  protected WebView getWebView() {
    return findViewById(R.id.content_webview);
  }

  @Override
  protected TextView getTextUrl() {
    return findViewById(R.id.text_url);
  }

  @Override
  protected int getContentView() {
    return R.layout.wt_activity_info;
  }

  @Override
  protected int getInfoWebPath() {
    return R.string.wt_info_screen_content_path;
  }

  @Override
  protected String getFeedbackSubject() {
    // In language mode the shared subject gets the lite suffix only when isLite is set; otherwise
    // the writing-app subject is used.
    return isLanguage
        ? getString(R.string.lt_info_subj, isLite ? getString(R.string.lite) : "")
        : getString(R.string.wt_info_email_subject);
  }
}
