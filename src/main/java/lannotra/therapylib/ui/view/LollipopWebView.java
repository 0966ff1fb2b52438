package lannotra.therapylib.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import lannotra.therapylib.TherapyApplication;

/**
 * WebView that is always created with the application context instead of the given one.
 * Use this instead of regular WebView in layouts.
 */
public class LollipopWebView extends WebView {

    /**
     * Every constructor ignores the passed context and uses the application instance, so theme and
     * resources come from the application rather than the hosting activity.
     */
    public LollipopWebView(Context context) {
        super(TherapyApplication.getInstance());
    }

    public LollipopWebView(Context context, AttributeSet attrs) {
        super(TherapyApplication.getInstance(), attrs);
    }

    public LollipopWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(TherapyApplication.getInstance(), attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LollipopWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(TherapyApplication.getInstance(), attrs, defStyleAttr, defStyleRes);
    }
}
