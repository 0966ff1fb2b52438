/*
 * Checks the social popup's touch handling. The test opens the popup on a bare activity and sends
 * one release in the middle of a chosen row. Then it reads the activity that was started. The row
 * height is taken from the popup's height and padding resources, split five ways.
 */
package lannotra.therapylib.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lannotra.therapylib.R;
import lannotra.therapylib.base.BaseImmersiveActivity;

@RunWith(RobolectricTestRunner.class)
public class ConnectSocialDialogTest {

    /**
     * Row height = (popup_height - popup_padding) / 5, and the tap goes at the middle of row row,
     * which is numbered from 1. For example, a height of 500 and padding of 0 give a row height of
     * 100, and row 4 is tapped at y = 350.
     */
    private static Intent tapRow(int row) {
        BaseImmersiveActivity activity = Robolectric.setupActivity(BaseImmersiveActivity.class);
        View anchor = new View(activity);
        activity.setContentView(anchor);
        new ConnectSocialDialog(activity, anchor).loadPopup();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View root = popup.getContentView().findViewById(R.id.root);
        int rowHeight = (activity.getResources().getDimensionPixelOffset(R.dimen.popup_height)
                - activity.getResources().getDimensionPixelOffset(R.dimen.popup_padding)) / 5;
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, at x = 10; the popup acts on the release alone.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, (row - 1) * rowHeight + rowHeight / 2f, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void storeRowOpensTheAppsOwnStorePage() {
        // Row 4 opens the lite app's own store page.
        Intent intent = tapRow(4);
        assertEquals("market://details?id=com.zennedex.advancedlanguagetherapy.lite", intent.getDataString());
    }
}
