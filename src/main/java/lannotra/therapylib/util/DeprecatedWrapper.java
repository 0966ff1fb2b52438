/*
 * Chooses between the newer and older Resources and Html calls by SDK level, so callers get
 * drawables, colors and parsed HTML the same way on each supported API. Each newer call passes a
 * null theme or the legacy HTML mode.
 */
package lannotra.therapylib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

public class DeprecatedWrapper {
    public static Drawable getDrawable(int drawable, Context context) {
        // API 21 added getDrawable with a Theme argument; a null theme resolves the drawable
        // without theme attributes.
        if (Build.VERSION.SDK_INT >= 21) {
            return context.getResources().getDrawable(drawable, null);
        }
        return context.getResources().getDrawable(drawable);
    }

    public static void setBackgroundForView(View view, int resId, Context context) {
        view.setBackground(getDrawable(resId, context));
    }

    public static void setBackgroundForView(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setBackgroundColorForView(View view, int color, Context context) {
        view.setBackgroundColor(getColor(color, context));
    }

    public static Spanned fromHtml(String html) {
        Spanned result;
        // FROM_HTML_MODE_LEGACY keeps the parsing behaviour of the one-argument call used below
        // API 24.
        if (Build.VERSION.SDK_INT >= 24) {
            result = Html.fromHtml(html,
                    Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    public static int getColor(int color, Context context) {
        int i;
        // API 23 added getColor with a Theme argument.
        if (Build.VERSION.SDK_INT >= 23) {
            i = context.getResources().getColor(color, null);
        } else {
            i = context.getResources().getColor(color);
        }
        return i;
    }

    public static void setTextColorForTextView(TextView textView, int color, Context context) {
        // Both branches resolve the color through getColor, which already picks the call for the
        // API level.
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextColor(getColor(color, context));
        } else {
            textView.setTextColor(getColor(color, context));
        }
    }
}
