/*
 * Wraps a PopupWindow menu of five social and contact links anchored below a given view. loadPopup
 * inflates the layout and shows it at once. A touch on the root is turned into a row number from
 * its Y position, and handleItemClick runs the matching handler and then dismisses. The handlers
 * open an installed app, a browser page or the store. Dismissal posts onCancel 100 ms later, which
 * clears isShown and asks the activity to restore fullscreen, so the activity must be a
 * BaseImmersiveActivity.
 */
package lannotra.therapylib.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import lannotra.therapylib.R;
import lannotra.therapylib.base.BaseImmersiveActivity;
import lannotra.therapylib.util.AppStoreUtil;
import lannotra.therapylib.util.AppUtil;

public class ConnectSocialDialog {

    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private View mDropDown;
    /**
     * True from the moment the popup is shown until the delayed onCancel runs, not until the
     * dismissal itself.
     */
    private Boolean isShown = false;

    /**
     * One-based row numbers counted from the top of the popup layout; ID_GOOGLE (row 4) opens the
     * store, so the layout's row order must match these values.
     */
    private static final int ID_FACEBOOK = 1;
    private static final int ID_INSTAGRAM = 2;
    private static final int ID_NEWS_LETTER = 3;
    private static final int ID_GOOGLE = 4;
    private static final int ID_CONTACT = 5;


    public ConnectSocialDialog(Activity activity, View dropDown) {
        mActivity = activity;
        mDropDown = dropDown;
    }

    public Boolean isShown() {
        return isShown;
    }

    /**
     * Does nothing if loadPopup has not been called yet.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * The cast throws ClassCastException if the activity is not a BaseImmersiveActivity.
     */
    public void onCancel() {
        isShown = false;
        ((BaseImmersiveActivity) mActivity).restoreFullscreen();
    }

    /**
     * A row outside 1 to 5 matches no case, for example a touch below the last row giving 6, yet
     * the popup is still dismissed.
     */
    private void handleItemClick(final int position) {
        switch (position) {
            case ID_FACEBOOK:
                handleFacebookClick();
                break;
            case ID_INSTAGRAM:
                handleInstagramClick();
                break;
            case ID_NEWS_LETTER:
                handleNewsLetterClick();
                break;
            case ID_CONTACT:
                handleContactClick();
                break;
            case ID_GOOGLE:
                handleAppStoreClick();
                break;
        }
        // Dismissing fires the listener set in bindPopupWindow, which leads to onCancel.
        mPopupWindow.dismiss();
    }

    private void handleContactClick(){
        AppUtil.openBrowser("http://www.app-maker.example/contact", mActivity);
    }

    private void handleFacebookClick(){
        // Opens the native app when its package is installed and otherwise falls back to the web
        // page; the Instagram handler follows the same pattern.
        if (AppUtil.isAppInstalled("com.facebook.katana", mActivity)) {
            AppUtil.openFacebookApp(mActivity);
        } else {
            AppUtil.openBrowser("http://www.facebook.com/examplemaker", mActivity);
        }
    }

    private void handleInstagramClick(){
        if (AppUtil.isAppInstalled("com.instagram.android", mActivity)) {
            AppUtil.openInstagramApp(mActivity);
        } else {
            AppUtil.openBrowser("https://instagram.com/examplemaker", mActivity);
        }
    }

    private void handleNewsLetterClick() {
        AppUtil.openBrowser("http://app-maker.example/newsletter/", mActivity);
    }

    private void handleAppStoreClick(){
        AppStoreUtil.openStore(mActivity);
    }

    /**
     * Each call builds and shows a new PopupWindow that replaces mPopupWindow.
     */
    public void loadPopup() {
        LayoutInflater inflater = (LayoutInflater)
                mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflate the popup layout
        View popView = inflater.inflate(R.layout.popup_connect, null);

        popView.findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP selects a row; returning true consumes every other event as well,
                // so down and move events trigger nothing.
                final int action = event.getAction();
                if (MotionEvent.ACTION_UP == action) {
                    float yPoint = event.getY();
                    // Worked example: with popup_height 500 px and popup_padding 50 px,
                    // totalItemHeight is 450 and itemHeight is 90. A touch at y = 200 gives
                    // position 2, and handleItemClick(3) opens the newsletter.
                    int totalItemHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.popup_height) -
                            mActivity.getResources().getDimensionPixelOffset(R.dimen.popup_padding);
                    // 5 different items
                    int itemHeight = totalItemHeight / 5;
                    // The cast truncates, so y from 0 up to 89 maps to position 0, which is the
                    // first row.
                    int position = (int) (yPoint / itemHeight);
                    //positions are zero index based, array starts with 1 as first menu item
                    handleItemClick(position + 1);
                }
                return true;
            }
        });

        bindPopupWindow(popView);

    }


    private void bindPopupWindow(View popView) {
        // Initialize the popup window
        mPopupWindow = new PopupWindow(mActivity);
        // Together with the background drawable set below, a touch outside the popup closes it and
        // runs the dismiss listener.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(popView);

        mPopupWindow.setWidth(mActivity.getResources().getDimensionPixelSize(R.dimen.popup_width));
        mPopupWindow.setHeight(mActivity.getResources().getDimensionPixelSize(R.dimen.popup_height));

        // Set a background for the popup window
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, android.R.color.transparent));

        mPopupWindow.showAsDropDown(mDropDown);

        isShown = true;

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The Handler posts to the current thread's looper, and fullscreen is restored 100
                // ms after the popup closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onCancel();
                    }
                }, 100);

            }
        });
    }
}
