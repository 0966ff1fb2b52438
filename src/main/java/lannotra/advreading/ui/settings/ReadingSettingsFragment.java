/*
 * Adapts the shared settings fragment to the reading module. newInstance always supplies the
 * reading checkbox drawable and null for the second argument. Row binding adds a lite-version gate
 * on top of the base binding.
 */
package lannotra.advreading.ui.settings;

import android.view.MotionEvent;
import android.view.View;

import androidx.preference.Preference;

import lannotra.advreading.R;
import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.dialog.LiteUtil;
import lannotra.therapylib.ui.preferences.ClickableListButtonsPreference;
import lannotra.therapylib.ui.view.settings.SettingsFragment;

public class ReadingSettingsFragment extends
		SettingsFragment {

    public static ReadingSettingsFragment newInstance(String[] targets, int[] dialogTitles, int[] titles, int[] resIds, int[] messages, int resId, int background) {
        ReadingSettingsFragment fragment = new ReadingSettingsFragment();
        putArguments(fragment, targets, null, dialogTitles, titles, resIds, messages, resId, R.drawable.rt_choose_category_checkbox, background);
        return fragment;
    }

    @Override
    public void onPreferenceViewBind(View view, String key, Preference preference) {
        super.onPreferenceViewBind(view, key, preference);
        // In the lite version the listener returns true for every touch event, so the row never
        // gets its own touch handling. Only finger-up shows the full-version dialog, which means
        // one tap opens it once.
        if (isLite) {
            View.OnTouchListener touchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        LiteUtil.showFullOnlyDialog(TherapyApplication.getInstance(), getChildFragmentManager(),
                                R.string.full_version_dialog_message, null, PrefUtils.isLinksEnabled(TherapyApplication.getInstance()));
                    return true;
                }
            };
            view.setOnTouchListener(touchListener);
        }
    }

    /**
     * Left empty, so multi-select preferences get no extra binding from this class.
     */
    @Override
    protected void bindMultiSelectPreference(ClickableListButtonsPreference mp) {
    }
}
