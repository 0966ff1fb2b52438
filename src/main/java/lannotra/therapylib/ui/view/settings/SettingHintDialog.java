/*
 * Shows a hint dialog with a title, a body text and a drawable background, all taken from the
 * arguments that newInstance builds. onCreate copies the two strings into fields, and
 * onCreateDialog drops the window title and makes the window transparent. onCreateView inflates
 * the layout, applies the background and texts, and makes a tap on the content dismiss the dialog.
 * onResume then fixes the window height. The background id is read from the arguments only when
 * the view is built, so the dialog needs those arguments set, as newInstance does.
 */
package lannotra.therapylib.ui.view.settings;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import lannotra.therapylib.R;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.dialog.BaseImmersiveDialog;
import lannotra.therapylib.util.DeprecatedWrapper;

public class SettingHintDialog extends BaseImmersiveDialog {
    private static final String ARG_BG = "ARG_BG";
    private static final String ARG_MAIN_TEXT = "ARG_MAIN_TEXT";
    /**
     * Holds "title", the same literal that newInstance and onCreate use for the title argument, so
     * all three must change together.
     */
    private static final String ARG_TITLE = "title";
    private View mBackground;
    private String mMainString;
    TextView mMainText;
    private String mTitle;
    TextView mTitleText;

    public static SettingHintDialog newInstance(String title, String mainText, int background) {
        SettingHintDialog settingHintDialog = new SettingHintDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_BG, background);
        bundle.putString("title", title);
        bundle.putString(ARG_MAIN_TEXT, mainText);
        settingHintDialog.setArguments(bundle);
        return settingHintDialog;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.mTitle = getArguments().getString("title");
            this.mMainString = getArguments().getString(ARG_MAIN_TEXT);
        }
    }

    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before the dialog's
        // content is set; that is why it is requested here and not in onCreateView.
        dialog.getWindow().requestFeature(1);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View view = layoutInflater.inflate(R.layout.settings_hint_dialog, viewGroup, false);
        this.mBackground = view.findViewById(R.id.setting_hint_bg);
        DeprecatedWrapper.setBackgroundForView(this.mBackground,
                getArguments().getInt(ARG_BG), TherapyApplication.getInstance());
        this.mMainText = view.findViewById(R.id.main_text);
        this.mMainText.setTextColor(getResources().getColor(android.R.color.black));
        this.mTitleText = view.findViewById(R.id.tv_title);
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View clicked) {
                SettingHintDialog.this.dismiss();
            }
        };
        this.mMainText.setText(this.mMainString);
        this.mTitleText.setText(this.mTitle);
        // The listener sits on the root view, so a tap on any part of the content that does not
        // handle clicks itself closes the dialog.
        view.setOnClickListener(listener);
        return view;
    }

    public void onResume() {
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // The height comes from a dimension resource and is applied before super.onResume; the
        // window keeps whatever width it already had.
        attributes.height = getResources().getDimensionPixelOffset(R.dimen.setting_dialog_max_height);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) attributes;
        window.setAttributes(attributes);
        super.onResume();
    }
}
