/*
 * Shows a FullVersionOnlyDialog with no tag, resolving the message from a string resource id
 * through the context.
 */
package lannotra.therapylib.ui.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public class LiteUtil {

    public static void showFullOnlyDialog(Context context, FragmentManager fragmentManager, int message, String flurryMessage, boolean buyLink) {
        FullVersionOnlyDialog denyDialog = FullVersionOnlyDialog.newInstance(context.getString(message), buyLink, flurryMessage);
        denyDialog.show(fragmentManager, null);
    }

}
