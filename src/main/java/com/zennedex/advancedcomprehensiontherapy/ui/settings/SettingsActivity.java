/*
 * Hosts the settings screen, either for every activity type or for one type, in which case
 * hideSettings shows that type's title and image. getMode turns the intent's activity type into an
 * index shared by TITLES, IMAGES and the SettingsConfig lookups. Each per-position getter maps a
 * section position to that index. getSettingsFragment builds section 0 as
 * ComprehensionGeneralSettings and the other sections as ComprehensionSettingsFragment from those
 * getters. A text-to-speech presenter follows the activity lifecycle and plays the speech-rate
 * test.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.settings;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageSpeechTextEvent;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;
import com.zennedex.advancedcomprehensiontherapy.utils.tts.TextToSpeechPresenter;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.view.settings.BaseSettingsActivity;
import lannotra.therapylib.ui.view.settings.BaseSettingsFragment;
import lannotra.therapylib.util.Log;

public class SettingsActivity extends BaseSettingsActivity
{
    public static final String TAG_DIALOG_SYLLABLES = "TAG_DIALOG_SYLLABLES";

    private TextToSpeechPresenter mSpeechPresenter;

    /**
     * Indexed by mode: 0 is the general section, 1 identify, 2 build and 3 follow. onCreate calls
     * hideSettings only for modes 1 to 3, so the -1 title at index 0 is not used from there.
     */
    private static final int[] IMAGES = new int[] {
            R.drawable.ic_settings_icon_links,
            R.drawable.advctsettingsiconidentify,
            R.drawable.advctsettingsiconbuild,
            R.drawable.advctsettingsiconfollow
    };

    private static final int[] TITLES = new int[] {
            -1,
            R.string.identify,
            R.string.build,
            R.string.follow
    };

    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mode is read before super.onCreate, so overrides such as getFragmentInfo already see it
        // if the base setup calls them.
        mode = getMode();

        super.onCreate(savedInstanceState);

        // opened for a specific activity type
        if (mode != -1) {
            hideSettings();
        }

        // set up the speech presenter
        mSpeechPresenter = TextToSpeechPresenter.getInstance(TherapyApplication.getInstance(), null);
        // From here on the presenter is driven by this activity's onCreate, onPause and onDestroy.
        mSpeechPresenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSpeechPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSpeechPresenter.onDestroy();
    }

    private int getMode() {
        // A missing extra gives null. Because equals is called on the literals, null and unknown
        // types both fall through to -1.
        String type = getIntent().getStringExtra("arg_activity_type");
        if ("Identify".equals(type)) {
            return 1;
        } else if ("Build".equals(type)) {
            return 2;
        } else if ("Follow".equals(type)){
            return 3;
        } else {
            return -1;
        }
    }

    @Override protected String[][] getFragmentInfo() {
        return bindFragmentInfo(SettingsConfig.getAllFragments(), mode);
    }

    @Override
    protected int[] getDialogTitles (int position) {
        // Position 0, and every position on an all-types screen, is used as is; a screen opened
        // for one type maps every other position to its mode. Example: opened for Follow, mode is
        // 3 and position 1 resolves to 3, while with mode -1 position 1 resolves to 1.
        int mode = (position == 0 || this.mode == -1) ?
                position : this.mode;
        return SettingsConfig.getDialogTitles(mode);
    }

    @Override
    protected void bindContentView() {
        mScrollView = (ScrollView) findViewById(R.id.scrollSettings);
        super.bindContentView();
    }

    @Override
    protected int getFragmentLayout (int position) {
        int mode = (position == 0 || this.mode == -1) ?
                position : this.mode;
        return SettingsConfig.getFragmentLayout(mode);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.ct_activity_settings;
    }

    @Override
    protected int[] getFragmentContainers () {
        return SettingsConfig.getFragmentContainers();
    }

    @Override
    protected int[] getListMessages(int position) {
        int mode = (position == 0 || this.mode == -1) ?
                position : this.mode;
        return SettingsConfig.getSettingMessages(mode);
    }

    @Override
    protected int[] getListImages(int position) {
        int mode = (position == 0 || this.mode == -1) ?
                position : this.mode;
        return SettingsConfig.getSettingImages(mode);
    }

    @Override
    protected int[] getActivityTitles () {
        return SettingsConfig.getActivityTitles();
    }

    @Override
    protected BaseSettingsFragment getSettingsFragment(int position) {
        if (position == 0) {
            // The general section gets the dialog titles for both of its title arrays and always
            // the normal margin.
            return ComprehensionGeneralSettings.newInstance(fragmentInfo[position],
                    getDialogTitles(position), getDialogTitles(position),
                    getListImages(position), getListMessages(position),
                    getFragmentLayout(position), false);
        } else {
            // Labels use the same position-to-mode mapping as the getters above.
            int mode = this.mode == -1 ? position : this.mode;
            return ComprehensionSettingsFragment.newInstance(fragmentInfo[position],
                    SettingsConfig.getPreferenceLabels(mode),getDialogTitles(position),
                    activityTitles, getListImages(position), getListMessages(position),
                    getFragmentLayout(position), getSettingDialogBg(), false);
        }
    }

    @Override
    public void onClick(String key) {
        // Handles the speech-rate row's test button: it logs the stored rate, calls bindRate and
        // then speaks the test string.
        Log.d("Test", "onClick: Test clicked!!! speed = " + PrefUtils.getSpeechRate(this));
        mSpeechPresenter.bindRate();
        mSpeechPresenter.onSpeech(new MessageSpeechTextEvent(getString(R.string.settings_tts_test_text),
                true));
    }

    @Override
    protected void hideSettings() {
        super.hideSettings();

        TextView textView = (TextView) findViewById(R.id.create_text);
        ImageView imageView = (ImageView) findViewById(R.id.create_image);
        // mode indexes TITLES and IMAGES here, so it must be 1 to 3 when this runs; -1 would be
        // out of bounds.
        textView.setText(TITLES[mode]);
        imageView.setImageResource(IMAGES[mode]);
    }

    @Override
    protected int getSettingDialogBg() {
        return R.drawable.bg_blue_round;
    }

    @Override
    protected int getMainTitleColor() {
        return R.color.mainBlue;
    }

    @Override
    protected int getCheckbox() {
        return R.drawable.bg_custom_checkbox;
    }

    @Override
    protected int[] getPreferenceLabels(int position) {
        // Unlike the other position getters, this passes the position straight through without
        // mapping it to mode.
        return SettingsConfig.getPreferenceLabels(position);
    }


}
