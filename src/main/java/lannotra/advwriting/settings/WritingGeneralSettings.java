/*
 * Settings fragment for the general section. newInstance packs the resource arrays into the
 * fragment's arguments. bindContentView then finds the preference for each target key, loads its
 * stored value and registers this fragment as its listener. onPreferenceViewBind sizes each row,
 * sets its icon and label, and wires its help icons. The per-row arrays are read at the position
 * that indexes gives for the preference key.
 */
package lannotra.advwriting.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import lannotra.advwriting.R;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.preferences.ClickableCheckBoxPreference;
import lannotra.therapylib.ui.preferences.ClickableSpeedPreference;
import lannotra.therapylib.ui.preferences.OnButtonPreferenceClick;
import lannotra.therapylib.ui.view.settings.BaseSettingsFragment;
import lannotra.therapylib.ui.view.settings.SettingHintDialog;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.DeprecatedWrapper;

public class WritingGeneralSettings extends BaseSettingsFragment {

    private static final String ARG_SMALL_MARGIN = "ARG_SMALL_MARGIN";

    public static WritingGeneralSettings newInstance(String[] targets, int[] titles, int[] dialogTitles,
                                                 int[] reminderTextResIds, int[] images, int[] messages,
                                                 int layout, boolean smallMargin) {
        WritingGeneralSettings fragment = new WritingGeneralSettings();
        putArguments(fragment, targets, titles, dialogTitles, reminderTextResIds, images, messages,
                layout, smallMargin);

        return fragment;
    }

    /**
     * The titles parameter is stored under "ARG_PREFERENCES_LABELS" and reminderTextResIds under
     * "ARG_TITLES"; whatever reads these keys relies on this mapping.
     */
    protected static void putArguments(Fragment fragment, String[] targets, int[] titles, int[] dialogTitles,
                                       int[] reminderTextResIds, int[] images, int[] messages, int layout, boolean smallMargin) {
        Bundle args = new Bundle();

        args.putStringArray("ARG_TARGETS", targets);
        args.putIntArray("ARG_DIALOG_TITLES", dialogTitles);
        args.putIntArray("ARG_PREFERENCES_LABELS", titles);
        args.putIntArray("ARG_TITLES", reminderTextResIds);
        args.putIntArray("ARG_IMAGES", images);
        args.putIntArray("ARG_MESSAGES", messages);
        args.putInt("ARG_LAYOUT", layout);
        args.putBoolean(ARG_SMALL_MARGIN, smallMargin);

        fragment.setArguments(args);
    }

    @Override
    protected int getCheckBoxBackground() {
        return R.drawable.wt_choose_category_checkbox;
    }

    @Override
    public void onPreferenceViewBind(View view, final String key, Preference preference) {
        // Forces each row to the shared category height from the library's resources.
        view.getLayoutParams().height = TherapyApplication.getInstance().getResources().getDimensionPixelOffset(lannotra.therapylib.R.dimen.settings_category_height);

        final ImageView helpImage = (ImageView) view.findViewById(R.id.help_image_view);

        // The row's icon is taken from IMAGES at the key's position.
        helpImage.setImageDrawable(getResources().getDrawable(IMAGES[indexes.get(key)]));


        // The large and small help icons open the same hint dialog. Its title and text come from
        // DIALOG_TITLES and MESSAGES at the key's position, looked up when the icon is clicked.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexes.get(key);
                int titleRes = DIALOG_TITLES[index];
                int textRes = MESSAGES[index];

                String title = getString(titleRes);
                String text = getString(textRes);
                SettingHintDialog dialog = SettingHintDialog.newInstance(title, text, getBackground());
                getFragmentManager().beginTransaction().add(dialog, null).commit();
            }
        };
        // Only checkbox rows get the writing app's checkbox background on their cb_value view.
        if (preference instanceof ClickableCheckBoxPreference) {
            DeprecatedWrapper.setBackgroundForView(view.findViewById(lannotra.therapylib.R.id.cb_value), getCheckBoxBackground(), TherapyApplication.getInstance());
        }

        view.findViewById(R.id.help_image_view_small).setOnClickListener(listener);
        helpImage.setOnClickListener(listener);

        TextView label = (TextView) view.findViewById(R.id.tv_hint_title);
        label.setText(getString(PREFERENCES_LABELS[indexes.get(key)]));
        // Lets long labels wrap onto more lines instead of scrolling sideways.
        label.setHorizontallyScrolling(false);
        label.setVerticalScrollBarEnabled(false);
    }


    @Override
    protected int getBackground() {
        return R.drawable.bg_round_pink;
    }

    @Override
    protected void bindContentView() {
        // Preferences are appended in TARGETS order, so if mPreferences starts empty, get(i)
        // returns the preference just added for TARGETS[i].
        for (int i = 0; i < TARGETS.length; i++) {
            mPreferences.add(findPreference(TARGETS[i]));
            Preference preference = mPreferences.get(i);
            // The speech rate row's test button reports to the host screen.
            if (preference instanceof ClickableSpeedPreference) {
                ((ClickableSpeedPreference) preference).setOnButtonPreferenceClick((OnButtonPreferenceClick) getActivity());
            }
            // Every target preference is cast to ValueSetter, so each key in TARGETS must name a
            // preference of that type or the cast throws.
            ValueSetter sp = ((ValueSetter) preference);
            sp.setValue();
            sp.setListener(this);
            bindPreferenceSummaryToValue(preference);
        }
    }
}
