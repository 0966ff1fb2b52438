/*
 * Builds a preference screen from arguments: onCreate reads parallel resource-id arrays and a key
 * list, inflates the ARG_LAYOUT preferences and maps each key to its position so rows can look up
 * their image, label and hint by index. onPreferenceViewBind styles each row and opens a
 * SettingHintDialog from its help images. A summary listener keeps summaries in step with values
 * and notifies the host activity through mHandler, which lives only while the view exists. After a
 * preference dialog opens on API 29 or newer, when R.bool.tablet_screen is false, immersive
 * fullscreen is restored.
 */
package lannotra.therapylib.ui.view.settings;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.R;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BaseImmersiveActivity;
import lannotra.therapylib.ui.preferences.ClickableCheckBoxPreference;
import lannotra.therapylib.ui.preferences.PreferenceLifecycleListener;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.PrefUtils;

/**
 * Base class for fragments inside {@link BaseSettingsActivity}
 */
public abstract class BaseSettingsFragment extends PreferenceFragmentCompat
        implements PreferenceLifecycleListener {

    /**
     * Keys into the arguments Bundle, read in onCreate and initResources.
     */
    public static final String ARG_TARGETS = "ARG_TARGETS";
    public static final String ARG_TITLES = "ARG_TITLES";
    public static final String ARG_DIALOG_TITLES = "ARG_DIALOG_TITLES";
    public static final String ARG_PREFERENCES_LABELS = "ARG_PREFERENCES_LABELS";
    public static final String ARG_IMAGES = "ARG_IMAGES";
    public static final String ARG_MESSAGES = "ARG_MESSAGES";
    public static final String ARG_LAYOUT = "ARG_LAYOUT";
    protected static final int DIALOG_ID_FULL_VERSION_ONLY = 42;
    protected static final int DIALOG_SELECTION_EMPTY = 43;

    public interface OnSettingsChangeListener {
        /**
         * Called when setting has been changed
         */
        void onSettingChanged();
    }

    protected int[] TITLES;
    protected String[] TARGETS;
    protected int[] DIALOG_TITLES;
    protected int[] PREFERENCES_LABELS;
    protected int[] IMAGES;
    protected int[] MESSAGES;
    /**
     * Maps each TARGETS key to its index into the parallel arrays; a duplicate key keeps its last
     * index.
     */
    protected HashMap<String, Integer> indexes = new HashMap<>();
    protected List<Preference> mPreferences = new ArrayList<>();
    /**
     * True when the build flavor name contains lite in any letter case, for example liteFree.
     */
    protected boolean isLite = (GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite"));
    protected Handler mHandler;

    /**
     * The argument arrays are read before super.onCreate; initResources must follow it, because
     * super.onCreate creates the PreferenceManager that addPreferencesFromResource needs.
     * Arguments must be set and must include TARGETS.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        TARGETS = getArguments().getStringArray(ARG_TARGETS);
        DIALOG_TITLES = getArguments().getIntArray(ARG_DIALOG_TITLES);
        PREFERENCES_LABELS = getArguments().getIntArray(ARG_PREFERENCES_LABELS);
        // Without separate labels, row titles reuse the dialog titles.
        if (PREFERENCES_LABELS == null) {
            PREFERENCES_LABELS = DIALOG_TITLES;
        }
        TITLES = getArguments().getIntArray(ARG_TITLES);
        IMAGES = getArguments().getIntArray(ARG_IMAGES);
        MESSAGES = getArguments().getIntArray(ARG_MESSAGES);
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        initResources();
        bindContentView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement OnSettingsChangeListener simply gets no change
        // notifications.
        try {
            mListener = (OnSettingsChangeListener) activity;
        } catch (ClassCastException e) {
            mListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    protected abstract void bindContentView();

    /**
     * Host activity as listener, set in onAttach and cleared in onDetach.
     */
    private OnSettingsChangeListener mListener = null;

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    protected Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener =
            new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    String stringValue = value.toString();

                    if (preference instanceof ListPreference) {
                        // For list preferences, look up the correct display value in
                        // the preference's 'entries' list.
                        ListPreference listPreference = (ListPreference) preference;
                        // With entryValues {a, b}, entries {Low, High} and value b, index is 1 and
                        // the summary is High; a value not found gives -1 and clears the summary.
                        int index = listPreference.findIndexOfValue(stringValue);

                        // Set the summary to reflect the new value.
                        preference.setSummary(
                                index >= 0
                                        ? listPreference.getEntries()[index]
                                        : null);

                    } else {
                        // For all other preferences, set the summary to the value's
                        // simple string representation.
                        preference.setSummary(stringValue);
                    }
                    // Returning true lets the preference store the new value after the summary and
                    // hook have run.
                    BaseSettingsFragment.this.onPreferenceChange(preference, value);
                    return true;
                }
            };

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The exact display format is
     * dependent on the type of preference.
     *
     * @see #sBindPreferenceSummaryToValueListener
     */
    protected void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);
    }

    /**
     * Notifies the host on a later pass of the handler's looper rather than inside the change
     * callback; once onDestroyView has nulled mHandler, the notification is dropped.
     */
    protected void onPreferenceChange(final Preference preference, Object value) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onSettingChanged();
                    }
                }
            });
        }
    }

    protected abstract int getBackground();

    protected abstract int getCheckBoxBackground();

    /**
     * Left empty because preferences are inflated by initResources once super.onCreate returns.
     */
    @Override
    public void onCreatePreferences(Bundle bundle, String str) {

    }

    @Override
    public void onPreferenceViewBind(View view, final String key, Preference preference) {
        // Rows use the same category height that the activity multiplies by section index for its
        // scroll targets.
        view.getLayoutParams().height = TherapyApplication.getInstance().getResources()
                .getDimensionPixelOffset(R.dimen.settings_category_height);
        View smallImageView = view.findViewById(R.id.help_image_view_small);
        ImageView imageView = view.findViewById(R.id.help_image_view);


        // The key must be in TARGETS; otherwise indexes.get returns null and unboxing it throws.
        imageView.setImageDrawable(getResources().getDrawable(IMAGES[indexes.get(key)]));
        // Both help images open a hint dialog whose header comes from DIALOG_TITLES and body from
        // MESSAGES at the key's index, looked up at click time, on the fragment's background.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = indexes.get(key);
                String header = getString(DIALOG_TITLES[index]);
                String body = getString(MESSAGES[index]);
                SettingHintDialog settingHintDialog = SettingHintDialog.newInstance(header,
                        body,
                        getBackground());

                getFragmentManager().beginTransaction().add(settingHintDialog, null).commit();
            }
        };
        if (preference instanceof ClickableCheckBoxPreference) {
            // Only ClickableCheckBoxPreference rows get the themed checkbox background.
            View checkBox = view.findViewById(R.id.cb_value);
            DeprecatedWrapper.setBackgroundForView(checkBox, getCheckBoxBackground(), TherapyApplication.getInstance());
        }

        smallImageView.setOnClickListener(listener);
        imageView.setOnClickListener(listener);
        TextView hintTitle = view.findViewById(R.id.tv_hint_title);
        hintTitle.setText(getString(PREFERENCES_LABELS[indexes.get(key)]));
        hintTitle.setHorizontallyScrolling(false);
        hintTitle.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view recreated from the back stack needs a new Handler after onDestroyView.
        if (mHandler == null) {
            mHandler = new Handler();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending posts stops late listener calls and fullscreen restores after the view
        // is gone; the null also makes onPreferenceChange skip posting.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Loads the preference layout and fills indexes; with TARGETS {a, b}, a maps to 0 and b to 1.
     */
    protected void initResources() {
        int layoutId = getArguments().getInt(ARG_LAYOUT);

        PrefUtils.clearDefaults();
        addPreferencesFromResource(layoutId);
        for (int i = 0; i < TARGETS.length; i++) {
            indexes.put(TARGETS[i], i);
        }
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        super.onDisplayPreferenceDialog(preference);
        // Before API 29, and on tablet layouts, nothing further is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        if (getResources().getBoolean(R.bool.tablet_screen)) {
            return;
        }

        // Runs 200 ms later, after super has started showing the dialog.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                restoreFullscreen();
            }
        }, 200);
    }

    /**
     * After showing a dialog, restore fullscreen mode
     */
    public void restoreFullscreen() {
        // The host must be a BaseImmersiveActivity; a detached fragment does nothing.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseImmersiveActivity) activity).restoreFullscreen();
        }
    }
}
