/*
 * Builds and binds the general reading settings page as a preference fragment. newInstance packs
 * the target keys, the title, image and message resource arrays, the layout and a margin flag into
 * the fragment arguments. The inherited arrays and the indexes map are then used to dress each row
 * as it is bound: a help image, a hint title and a tap handler that opens a hint dialog. The
 * speech rate row also gets a test button wired to the host activity. bindContentView finds one
 * preference per target key and registers this fragment as its listener.
 */
package lannotra.advreading.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.R;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.preferences.ClickableCheckBoxPreference;
import lannotra.therapylib.ui.preferences.ClickableSpeedPreference;
import lannotra.therapylib.ui.preferences.OnButtonPreferenceClick;
import lannotra.therapylib.ui.view.settings.BaseSettingsFragment;
import lannotra.therapylib.ui.view.settings.SettingHintDialog;
import lannotra.therapylib.ui.view.settings.ValueSetter;
import lannotra.therapylib.util.DeprecatedWrapper;

public class ReadingGeneralSettings extends
		BaseSettingsFragment {

    private static final String ARG_SMALL_MARGIN = "ARG_SMALL_MARGIN";

    public static ReadingGeneralSettings newInstance(String[] targets, int[] dialogTitles, int[] titles, int[] resIds, int[] messages, int resId, boolean smallMargin) {
        ReadingGeneralSettings fragment = new ReadingGeneralSettings();
        putArguments(fragment, targets, dialogTitles, titles, resIds, messages, resId, smallMargin);
		return fragment;
	}

    /**
     * Apart from ARG_SMALL_MARGIN the keys are literal strings, so they have to match the keys the
     * inherited code reads back.
     */
    protected static void putArguments(Fragment fragment, String[] targets, int[] dialogTitles, int[] titles, int[] resIds, int[] messages, int resId, boolean smallMargin) {
        Bundle args = new Bundle();
        args.putStringArray("ARG_TARGETS", targets);
        args.putIntArray("ARG_DIALOG_TITLES", dialogTitles);
        args.putIntArray("ARG_TITLES", titles);
        args.putIntArray("ARG_IMAGES", resIds);
        args.putIntArray("ARG_MESSAGES", messages);
        args.putInt("ARG_LAYOUT", resId);
        args.putBoolean(ARG_SMALL_MARGIN, smallMargin);
        fragment.setArguments(args);
    }

    @Override
	public void onPreferenceViewBind(View v, final String key,
			final Preference preference) {
        // Forces every row to the shared category height, replacing whatever height the row layout
        // declared.
        v.getLayoutParams().height = TherapyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.settings_category_height);

		ImageView imageView = v.findViewById(lannotra.advreading.R.id.help_image_view);
		// indexes maps the preference key to its position in the parallel IMAGES, DIALOG_TITLES
		// and MESSAGES arrays, so every bound key has to be present in it.
		imageView.setImageDrawable(getResources().getDrawable(
				IMAGES[(int) indexes.get(key)]));
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up again at tap time rather than captured when the row was
                // bound.
                int i = indexes.get(key);
                String title = getString(DIALOG_TITLES[i]);
                SettingHintDialog hintDialog = SettingHintDialog
                        .newInstance(title, getString(MESSAGES[i]), getBackground());
                // The dialog is added without a tag, so each tap adds a separate dialog.
                getFragmentManager().beginTransaction().add(hintDialog, null)
                        .commit();
            }
        };

		// Only checkbox preferences get the drawable from getCheckBoxBackground on their cb_value
		// view.
		if (preference instanceof ClickableCheckBoxPreference)
            DeprecatedWrapper
                    .setBackgroundForView(v.findViewById(R.id.cb_value), getCheckBoxBackground(), TherapyApplication.getInstance());

        // The small and large help images share one listener, so both open the same hint.
        v.findViewById(lannotra.advreading.R.id.help_image_view_small).setOnClickListener(clickListener);
		imageView.setOnClickListener(clickListener);
		TextView t = v.findViewById(lannotra.advreading.R.id.tv_hint_title);
		t.setText(getString(DIALOG_TITLES[indexes.get(key)]));
		// With horizontal scrolling off, a long hint title wraps onto further lines instead of
		// running past the row edge.
		t.setHorizontallyScrolling(false);
		t.setVerticalScrollBarEnabled(false);

        // Both casts throw unless the speech rate key is bound to a ClickableSpeedPreference and
        // the host activity implements OnButtonPreferenceClick.
        if (PrefUtils.SPEECH_RATE.equals(key)) {
            ((ClickableSpeedPreference) preference).setOnButtonPreferenceClick((OnButtonPreferenceClick) getActivity());
            ImageView btn = v.findViewById(lannotra.advreading.R.id.btn_test);
            btn.setImageDrawable(DeprecatedWrapper.getDrawable(lannotra.advreading.R.drawable.advrtsettingstestbutton, getContext()));
            // The small-margin flag only moves the speed container, so it has no effect on any
            // other row.
            if (getArguments().getBoolean(ARG_SMALL_MARGIN)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.findViewById(lannotra.advreading.R.id.container_speed).getLayoutParams();
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(lannotra.advreading.R.dimen.settings_play_speed_left_margin);
            }
        }
	}

    @Override
    protected int getCheckBoxBackground() {
        return lannotra.advreading.R.drawable.rt_choose_category_checkbox;
    }

    @Override
    protected int getBackground() {
        return lannotra.advreading.R.drawable.listview_bg;
    }

    @Override
	protected void bindContentView() {
		// Preferences are appended in TARGETS order and read back with get(i), so mPreferences
		// must be empty on entry. Each one must also implement ValueSetter, or the casts throw.
		for (int i = 0; i < TARGETS.length; ++i) {
			mPreferences.add(findPreference(TARGETS[i]));
            Preference p = mPreferences.get(i);
			((ValueSetter) p).setValue();
			((ValueSetter) p).setListener(this);
			bindPreferenceSummaryToValue(p);
		}
	}
}
