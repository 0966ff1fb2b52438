/*
 * Per-mode settings fragment built on the library's SettingsFragment. newInstance passes the
 * resource arrays together with the writing app's checkbox drawable and a dialog background. Row
 * binding adds two things to the base behaviour. Button-list rows get their button view ids and
 * ignore touches on the row itself. When isLite is set, the first target row shows a full-version
 * dialog instead of reacting.
 */
package lannotra.advwriting.settings;

import android.view.MotionEvent;
import android.view.View;

import androidx.preference.Preference;

import lannotra.advwriting.R;
import lannotra.advwriting.util.PrefUtil;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.dialog.LiteUtil;
import lannotra.therapylib.ui.preferences.ClickableListButtonsPreference;
import lannotra.therapylib.ui.view.settings.SettingsFragment;

public class WritingSettingsFragment extends SettingsFragment  {


public static WritingSettingsFragment newInstance(String[] targets, int[] titles, int[] dialogTitles, int[] reminderTextResIds, int[] images,
                                           int[] messages, int layout, int dialogBackground) {
    WritingSettingsFragment fragment = new WritingSettingsFragment();
    putArguments(fragment, targets, titles, dialogTitles, reminderTextResIds, images, messages,
            layout, R.drawable.wt_choose_category_checkbox, dialogBackground);

    return fragment;
}


    @Override
    public void onPreferenceViewBind(View view, final String key, Preference preference) {
        super.onPreferenceViewBind(view, key, preference);
        if (preference instanceof ClickableListButtonsPreference) {
            ClickableListButtonsPreference clp = (ClickableListButtonsPreference) preference;
            bindMultiSelectPreference(clp);
            // Swallow touches on the row; only its buttons react
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        if (isLite) {
            final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) LiteUtil.showFullOnlyDialog(TherapyApplication.getInstance(), getChildFragmentManager(), R.string.full_version_dialog_message, null, PrefUtil.isLinksEnabled(TherapyApplication.getInstance()));
                    return true;
                }
            };

            // Only the row for TARGETS[0] is locked. Its listener consumes every touch event but
            // opens the dialog only on ACTION_UP, so one tap shows it once.
            if (TARGETS[0].equals(key)) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) LiteUtil.showFullOnlyDialog(getContext(), getChildFragmentManager(), R.string.full_version_dialog_message, null, true);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Called from onPreferenceViewBind for button-list rows; the preference key decides which item
     * views the preference gets.
     */
    @Override
    protected void bindMultiSelectPreference(ClickableListButtonsPreference buttonsListPref) {
        String key = buttonsListPref.getKey();

        // The number-of-letters list gets six item ids and the keyword-cues list three; any other
        // key gets no ids here.
        if (PrefUtil.NUMBER_LETTERS.equals(key)) buttonsListPref.setViewIds(new Integer[]
                {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6});
        else if (PrefUtil.KEYWORD_CUES.equals(key)) buttonsListPref.setViewIds(new Integer[]
                {R.id.item1, R.id.item2, R.id.item3});
    }


}
