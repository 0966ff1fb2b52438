/*
 * Builds a settings screen whose preferences sit in the layout under placeholder keys "0", "1" and
 * so on, then moves each one to the real key in TARGETS. newInstance packs all screen resources
 * into the arguments through putArguments, and the getters read the two background ids back.
 * bindContentView pairs the i-th placeholder preference with TARGETS[i], sets its value and
 * registers this fragment as its lifecycle listener. onResume sets every bound value again.
 */
package lannotra.therapylib.ui.view.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import lannotra.therapylib.ui.preferences.ClickableListButtonsPreference;
import lannotra.therapylib.ui.preferences.PreferenceLifecycleListener;
import lannotra.therapylib.util.PrefUtils;

public class SettingsFragment extends BaseSettingsFragment implements PreferenceLifecycleListener {
    public static final String ARG_BG = "ARG_BG";
    public static final String ARG_CHECKBOX_BG = "ARG_CHECKBOX_BG";

    public static SettingsFragment newInstance(String[] targets, int[] preferencesLabels, int[] dialogTitles, int[] titles, int[] images, int[] messages, int layout, int checkBoxBackground, int background) {
        SettingsFragment settingsFragment = new SettingsFragment();
        putArguments(settingsFragment, targets, preferencesLabels, dialogTitles, titles, images, messages, layout, checkBoxBackground, background);
        return settingsFragment;
    }

    /**
     * Protected and static so a subclass factory can fill its own fragment with the same argument
     * layout. Only ARG_BG and ARG_CHECKBOX_BG have named constants; the other keys are literals
     * that any reader must match exactly.
     */
    protected static void putArguments(Fragment fragment, String[] targets, int[] preferencesLabels, int[] dialogTitles, int[] titles, int[] images, int[] messages, int layout, int checkBoxBackground, int background) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("ARG_TARGETS", targets);
        bundle.putIntArray("ARG_PREFERENCES_LABELS", preferencesLabels);
        bundle.putIntArray("ARG_DIALOG_TITLES", dialogTitles);
        bundle.putIntArray("ARG_TITLES", titles);
        bundle.putIntArray("ARG_IMAGES", images);
        bundle.putIntArray("ARG_MESSAGES", messages);
        bundle.putInt("ARG_LAYOUT", layout);
        bundle.putInt(ARG_BG, background);
        bundle.putInt(ARG_CHECKBOX_BG, checkBoxBackground);
        fragment.setArguments(bundle);
    }

    public void onCreatePreferences(Bundle bundle, String rootKey) {
    }

    protected int getCheckBoxBackground() {
        return getArguments().getInt(ARG_CHECKBOX_BG);
    }

    protected int getBackground() {
        return getArguments().getInt(ARG_BG);
    }

    protected void bindContentView() {
        // Removes values stored under the placeholder keys "0" to "3" before those preferences are
        // given their real keys below.
        PrefUtils.clearDefaults();
        for (int i = 0; i < TARGETS.length; i++) {
            // The placeholder key is the loop index, so preference i must exist under
            // String.valueOf(i) and implement ValueSetter. A missing one gives null and fails on
            // setKey, and a wrong type fails the cast. mPreferences must start empty, or get(i)
            // returns an earlier entry.
            this.mPreferences.add(findPreference(String.valueOf(i)));
            Preference preference = this.mPreferences.get(i);
            preference.setKey(TARGETS[i]);
            ValueSetter valueSetter = (ValueSetter) preference;
            valueSetter.setValue();
            valueSetter.setListener(this);
            bindPreferenceSummaryToValue(preference);
        }
    }

    public void onResume() {
        super.onResume();
        // Calls setValue again on each bound preference, in binding order, every time the fragment
        // resumes.
        for (Preference preference : this.mPreferences) {
            ((ValueSetter) preference).setValue();
        }
    }

    protected void bindMultiSelectPreference(ClickableListButtonsPreference preference) {
    }
}
