/*
 * Hosts the settings screen, with a general fragment at index 0 and category fragments after it;
 * the layouts, titles, images and messages for each come from PrefUtil. When the launching intent
 * names one exercise button, bindMode turns it into a mode from 1 to 4. Category fragments are
 * then built for that mode instead of their own index, and hideSettings sizes the category
 * container and shows that exercise's title and icon. A shared TextToSpeechPresenter plays a test
 * sentence when the speed row's test button is clicked, and it is paused along with the activity.
 */
package com.zennedex.advancednaming.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.util.PrefUtil;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.view.settings.BaseSettingsActivity;
import lannotra.therapylib.ui.view.settings.BaseSettingsFragment;
import lannotra.therapylib.util.Log;

public class SettingsActivity extends BaseSettingsActivity {

    /**
     * Container heights indexed by mode in hideSettings; e.g. mode 1 (create) uses
     * settings_category_2height and mode 3 (compare) uses settings_category_height.
     */
    public static final int[] HEIGHTS = {R.dimen.settings_category_3height, R.dimen
            .settings_category_2height, R.dimen.settings_category_4height, R.dimen
            .settings_category_height, R.dimen.settings_category_height};

    public static final String TAG_DIALOG_SYLLABLES = "TAG_DIALOG_SYLLABLES";

    /**
     * Exercise mode from bindMode, 1 to 4, or -1 when the screen shows every category.
     */
    private int mode;

    private TextToSpeechPresenter mSpeechPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Mode is set before super.onCreate, so overrides that read it, such as getFragmentInfo,
        // see the final value if the base class calls them during creation.
        mode = bindMode();

        super.onCreate(savedInstanceState);

        if (mode != -1) {
            hideSettings();
        }
        // Passing a null listener replaces any listener the shared presenter held before.
        mSpeechPresenter = TextToSpeechPresenter.getInstance(TherapyApplication.getInstance(),
                null);
        mSpeechPresenter.onCreate(savedInstanceState);
    }

    // Modes: 1 = create, 2 = generate, 3 = compare, 4 = describe, -1 = none
    private int bindMode() {
        // The extra holds a view id, and a button and its hint button map to the same mode; e.g.
        // btn_compare_hint gives 3, and a missing extra or any other id gives -1.
        int mode = getIntent().getIntExtra("ARG_MODE", -1);
        if (mode == R.id.btn_create || mode == R.id.btn_create_hint) {
            return 1;
        }
        if (mode == R.id.btn_generate || mode == R.id.btn_generate_hint) {
            return 2;
        }
        if (mode == R.id.btn_compare || mode == R.id.btn_compare_hint) {
            return 3;
        }
        if (mode == R.id.btn_describe || mode == R.id.btn_describe_hint) {
            return 4;
        }
        return -1;
    }

    @Override
    protected String[][] getFragmentInfo() {
        return bindFragmentInfo(PrefUtil.getAllFragments(), mode);
    }

    @Override
    protected int[] getDialogTitles(int index) {
        // Index 0, the general page, always uses its own data; other indexes use the mode when one
        // is set, e.g. mode 2 makes index 1 read PrefUtil.getDialogTitles(2).
        if (index == 0 || mode == -1) {
            return PrefUtil.getDialogTitles(index);
        } else {
            return PrefUtil.getDialogTitles(mode);
        }
    }

    @Override
    protected void bindContentView() {
        // Binds mScrollView before the base binding runs.
        mScrollView = (ScrollView) findViewById(R.id.scrollSettings);
        super.bindContentView();
    }

    @Override
    @LayoutRes
    protected int getFragmentLayout(int index) {
        // Follows the same rule as getDialogTitles: index 0 gets the general XML, and other
        // indexes follow the mode when one is set.
        if (index == 0) {
            return getGeneralFragmentLayout();
        } else {
            if (mode == -1) {
                return PrefUtil.getFragmentLayout(index);
            } else {
                return PrefUtil.getFragmentLayout(mode);
            }
        }
    }

    protected
    @LayoutRes
    int getGeneralFragmentLayout() {
        return R.xml.nt_general_settings;
    }


    @Override
    protected
    @LayoutRes
    int getActivityLayout() {
        return R.layout.nt_activity_settings;
    }

    @Override
    protected int[] getFragmentContainers() {
        return PrefUtil.getFragmentContainers();
    }

    @Override
    protected int[] getListMessages(int index) {
        if (index == 0 || mode == -1) {
            return PrefUtil.getSettingMessages(index);
        } else {
            return PrefUtil.getSettingMessages(mode);
        }
    }

    @Override
    protected int[] getListImages(int index) {
        if (index == 0 || mode == -1) {
            return PrefUtil.getSettingImages(index);
        } else {
            return PrefUtil.getSettingImages(mode);
        }
    }

    @Override
    protected int[] getActivityTitles() {
        return PrefUtil.getActivityTitles();
    }

    @Override
    protected BaseSettingsFragment getSettingsFragment(int index) {
        // For the general page the dialog titles are passed twice, so they also serve as the
        // preference labels, and the small margin flag is false.
        if (index == 0) {
            return NamingGeneralSettings.newInstance(fragmentInfo[index], getDialogTitles(index),
                getDialogTitles(index), getListImages(index), getListMessages(index),
                getFragmentLayout(index), false);
        } else {
            return NamingSettingsFragment.newInstance(fragmentInfo[index],
                getPreferenceLabels(index), getDialogTitles(index),
                activityTitles, getListImages(index), getListMessages(index),
                    getFragmentLayout(index), getSettingDialogBg());
        }
    }

    @Override
    public void onClick(String title) {
        Log.d("Test", "onClick: Test clicked!!! speed = " + PrefUtil.getSpeechRate(this));
        mSpeechPresenter.bindRate();
        mSpeechPresenter.onSpeech(new MessageSpeechTextEvent(getString(R.string
                .settings_tts_test_text)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSpeechPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter's onDestroy has an empty body, so the engine stays in the singleton for
        // later getInstance calls.
        super.onDestroy();
        mSpeechPresenter.onDestroy();
    }

    @Override
    protected void hideSettings() {
        super.hideSettings();

        // When called from onCreate, mode is 1 to 4 here, so HEIGHTS[mode] and the mode's title
        // and icon all exist.
        final View scrollView = findViewById(FRAGMENT_CONTAINERS[1]);
        scrollView.getLayoutParams().height = getResources().getDimensionPixelOffset(HEIGHTS[mode]);

        TextView createView = (TextView) findViewById(R.id.create_text);
        ImageView createImage = (ImageView) findViewById(R.id.create_image);

        createView.setText(getTitleText(mode));
        createImage.setImageResource(getImage(mode));
    }

    private
    @DrawableRes
    int getImage(int mode) {
        // Returns -1 for any mode outside 1 to 4; onCreate calls hideSettings only after checking
        // that mode is not -1.
        if (1 == mode) {
            return R.drawable.advntsettingsiconcreate;
        } else if (3 == mode) {
            return R.drawable.advntsettingsiconcompare;
        } else if (4 == mode) {
            return R.drawable.advntsettingsicondescribe;
        } else if (2 == mode) {
            return R.drawable.advntsettingsicongenerate;
        } else {
            return -1;
        }

    }

    private
    @StringRes
    int getTitleText(int mode) {
        if (1 == mode) {
            return R.string.lbl_create;
        } else if (3 == mode) {
            return R.string.lbl_compare;
        } else if (4 == mode) {
            return R.string.lbl_describe;
        } else if (2 == mode) {
            return R.string.lbl_generate;
        } else {
            return -1;
        }
    }

    @Override
    protected
    @DrawableRes
    int getCheckbox() {
        return R.drawable.nt_choose_category_checkbox;
    }

    @Override
    protected
    @ColorRes
    int getMainTitleColor() {
        return R.color.green;
    }

    @Override
    protected int getSettingDialogBg() {
        return R.drawable.bg_round_gold;
    }

    @Override
    protected int[] getPreferenceLabels(int index) {
        // Unlike the other lookups, a set mode takes precedence even for index 0.
        if (mode != -1) {
            return PrefUtil.getPreferenceLabels(mode);
        } else {
            return PrefUtil.getPreferenceLabels(index);
        }
    }
 }
