/*
 * Hosts a two-tab setup screen whose settings and categories fragments come from subclasses and
 * sit in setup_fragment under TAG_FRAGMENT. Tab clicks, the prev and next-fragment buttons and
 * restarts all go through onSettingsTab or onCategoriesTab. Each of these swaps the fragment,
 * restyles both tabs and records currentView, which is saved with the instance state and
 * re-selected in onCreate. onNextClick either starts the play activity when hasSelection is true,
 * or moves to the categories tab and shows an alert. Clearing isUiEnabled makes isTouchQuick
 * return true.
 */
package lannotra.therapylib.ui.category;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lannotra.therapylib.R;
import lannotra.therapylib.base.BaseTherapyActivity;
import lannotra.therapylib.ui.dialog.AlertDialogFragment;
import lannotra.therapylib.ui.view.settings.SettingsFragment;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.Log;

public abstract class BaseCategoryActivity extends BaseTherapyActivity
        implements AlertDialogFragment.AlertDialogListener, ChooseCategoryListener {

    /**
     * One tag is shared by both tab fragments, so a lookup by tag finds whichever fragment is
     * currently shown.
     */
    public static final String TAG_FRAGMENT = "TAG_FRAGMENT";

    /**
     * The values currentView can take: 1 means the settings tab and 2 means the categories tab.
     */
    private static final int SETTINGS_FRAGMENT = 1;
    private static final int CATEGORIES_FRAGMENT = 2;
    private static final String KEY_CURRENT_VIEW = "KEY_CURRENT_VIEW";
    /**
     * Passed to getTab1Image and getTab2Image to choose the highlighted or greyed icon for each
     * tab.
     */
    private static final int ACTIVE = 1;
    private static final int FADED = 0;

    protected View mHome;
    protected View mSettingsTab;
    protected View mCategoriesTab;
    protected ImageView mSettingsImage;
    protected ImageView mCategoriesImage;
    protected TextView mSettingsText;
    protected TextView mCategoriesText;
    protected TextView mTitle;
    protected View mSettingsLine;
    protected View mCategoriesLine;
    protected ImageView mNext;
    protected TextView mLblChoose;
    protected ImageView mAdvancedSettings;
    protected ImageView mPrev;
    protected ImageView mNextFragment;
    /**
     * A fresh start with no saved state opens on the settings tab.
     */
    private int currentView = SETTINGS_FRAGMENT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_category_screen);
        // From API 35 the root view fits system windows, so its content is padded for the system
        // bars.
        if (Build.VERSION.SDK_INT >= 35) {
            findViewById(R.id.root).setFitsSystemWindows(true);
        }
        Log.d("BaseCategoryActivity", "on create enabled");
        isUiEnabled = true;
        bindContentView();
        // Must run after bindContentView, because the listeners are attached to the fields that
        // method fills.
        setOnClickListeners();
        if (savedInstanceState != null) {
            currentView = savedInstanceState.getInt(KEY_CURRENT_VIEW);
        }

        // performClick runs the tab's listener, which builds the fragment and styles both tabs for
        // the restored or default tab.
        if (currentView == SETTINGS_FRAGMENT)
            mSettingsTab.performClick();
        else
            mCategoriesTab.performClick();
    }

    protected void enableUi() {
        isUiEnabled = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BaseCategoryActivity", "on resume enabled");
        isUiEnabled = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Re-applies the current tab when the user returns to this activity; for categories this
        // also puts in a fresh fragment instance.
        if (currentView == SETTINGS_FRAGMENT)
            onSettingsTab();

        if (currentView == CATEGORIES_FRAGMENT)
            onCategoriesTab();

    }

    protected void bindContentView() {
        mSettingsTab = findViewById(R.id.settings_tab);
        mCategoriesTab = findViewById(R.id.categories_tab);
        mSettingsImage = (ImageView) findViewById(R.id.image_settings);
        mCategoriesImage = (ImageView) findViewById(R.id.image_categories);
        mSettingsText = (TextView) findViewById(R.id.text_settings);
        mCategoriesText = (TextView) findViewById(R.id.text_categories);
        mHome = findViewById(R.id.action_home);
        mNext = (ImageView) findViewById(R.id.nextBtn);
        mSettingsLine = findViewById(R.id.settings_line);
        mCategoriesLine = findViewById(R.id.categories_line);
        mTitle = (TextView) findViewById(R.id.tv_title);
        // Both underlines get the same colour; only their visibility shows which tab is selected.
        DeprecatedWrapper.setBackgroundColorForView(mSettingsLine, getLineColor(), this);
        DeprecatedWrapper.setBackgroundColorForView(mCategoriesLine, getLineColor(), this);
        mLblChoose = findViewById(R.id.lbl_choose);
        mAdvancedSettings = findViewById(R.id.advSettingsBtn);
        mPrev = findViewById(R.id.prevBtn);
        mNextFragment = findViewById(R.id.nextFragmentBtn);
        mAdvancedSettings.setImageResource(getAdvancedSettingsPic());
        mTitle.setText(R.string.setup_your_activity);
        mCategoriesText.setText(getCategoriesText());
        DeprecatedWrapper.setTextColorForTextView(mTitle, getSetupColor(), this);
        mPrev.setImageResource(getPrevPic());
    }

    protected int getSetupColor() {
        return R.color.tl_red;
    }

    protected int getCategoriesText() {
        return R.string.lbl_categories;
    }

    protected void setOnClickListeners() {
        mSettingsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSettingsTab();
            }
        });
        mCategoriesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategoriesTab();
            }
        });
        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHomeClick();
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });
        mAdvancedSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Touches are blocked before advanced settings opens; onResume or enableUi turns
                // them back on.
                isUiEnabled = false;
                onAdvancedSettings();
            }
        });
        mPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrevFragmentBtn();
            }
        });
        mNextFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextFragmentBtn();
            }
        });
    }

    void onSettingsTab() {
        currentView = SETTINGS_FRAGMENT;
        Fragment target  = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);

        // The fragment is replaced only when the tagged one is not a SettingsFragment, so
        // selecting the settings tab again keeps the existing fragment and its state.
        if (target == null || !(target instanceof SettingsFragment)) {
            Log.d("TAG_KEK", "null == target");
            getSupportFragmentManager().beginTransaction().replace(R.id.setup_fragment,
                            getSettingsFragment(), TAG_FRAGMENT)
                    .commitAllowingStateLoss();
        }

        mLblChoose.setText(R.string.lbl_choose_settings);
        DeprecatedWrapper.setBackgroundForView(mSettingsTab, getCheckedShape(), this);
        DeprecatedWrapper.setBackgroundForView(mCategoriesTab, getUncheckedShape(), this);
        mCategoriesImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab2Image(FADED), this));
        mSettingsImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab1Image(ACTIVE), this));
        DeprecatedWrapper.setTextColorForTextView(mSettingsText, getActiveColor(), this);
        DeprecatedWrapper.setTextColorForTextView(mCategoriesText, getFadedColor(), this);
        // The underline is shown under the inactive tab: on the settings tab only the categories
        // line is visible.
        mCategoriesLine.setVisibility(View.VISIBLE);
        mSettingsLine.setVisibility(View.INVISIBLE);
        mNextFragment.setImageDrawable(DeprecatedWrapper.getDrawable(getNextFragmentImage(), this));
        mPrev.setVisibility(View.INVISIBLE);
        mAdvancedSettings.setVisibility(View.VISIBLE);
        removeSupportFragment();
    }

    private int getFadedColor() {
        return R.color.grey_text;
    }

    /**
     * Removes the tagged support fragment when it is anything other than a SettingsFragment.
     */
    private void removeSupportFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);

        if (fragment != null && !(fragment instanceof SettingsFragment)) {
            Log.d("TAG_KEK", "removeSupportFragment");
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Unlike the settings tab, this always replaces the fragment with a new instance from
     * getChooseCategoryFragment, so the list is rebuilt on every call.
     */
    protected void onCategoriesTab() {
        currentView = CATEGORIES_FRAGMENT;
        getSupportFragmentManager().beginTransaction().replace(R.id.setup_fragment,
                        getChooseCategoryFragment(), TAG_FRAGMENT)
                .commitAllowingStateLoss();
        mLblChoose.setText(getString(getChooseString()));
        mCategoriesImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab2Image(ACTIVE), this));
        mSettingsImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab1Image(FADED), this));
        DeprecatedWrapper.setBackgroundForView(mCategoriesTab, getCheckedShape(), this);
        DeprecatedWrapper.setBackgroundForView(mSettingsTab, getUncheckedShape(), this);
        DeprecatedWrapper.setTextColorForTextView(mSettingsText, getFadedColor(), this);
        DeprecatedWrapper.setTextColorForTextView(mCategoriesText, getActiveColor(), this);
        mNextFragment.setImageDrawable(DeprecatedWrapper.getDrawable(getStartHorizontalImage(), this));
        mCategoriesLine.setVisibility(View.INVISIBLE);
        mSettingsLine.setVisibility(View.VISIBLE);
        mPrev.setVisibility(View.VISIBLE);
        mAdvancedSettings.setVisibility(View.INVISIBLE);
        removeFragment();
    }

    protected int getChooseString() {
        return R.string.lbl_choose_your_categories;
    }

    private void removeFragment() {
        // Searches the framework android.app fragment manager, which is separate from the support
        // manager, and removes the tagged fragment unless its class is exactly
        // BaseCategoryFragment.
        android.app.Fragment fragment = getFragmentManager().findFragmentByTag(TAG_FRAGMENT);

        if (fragment != null && !fragment.getClass().equals(BaseCategoryFragment.class)) {
            Log.d("TAG_KEK", "removeFragment");
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Only acts on the categories tab, where it switches back to settings; on the settings tab it
     * does nothing.
     */
    void onPrevFragmentBtn() {
        if (currentView == CATEGORIES_FRAGMENT) {
            mSettingsTab.performClick();
            onSettingsTab();
        }
    }

    /**
     * On the settings tab it moves to categories; on the categories tab it behaves like the Next
     * button.
     */
    protected void onNextFragmentBtn() {
        if (currentView == SETTINGS_FRAGMENT) {
            mCategoriesTab.performClick();
            onCategoriesTab();
        } else if (currentView == CATEGORIES_FRAGMENT) {
            onNextClick();
        }
    }

    protected void onHomeClick() {
        isUiEnabled = false;
        finish();
    }

    /**
     * When hasSelection returns true, touches are blocked, the play activity starts and this
     * one finishes. Otherwise categories are shown with an alert.
     */
    @Override
    public void onNextClick() {
        if (hasSelection()) {
            Log.d("BaseCategoryActivity", "on next disabled");
            isUiEnabled = false;
            startPlayActivity();
            finish();
        } else {
            // The tab is switched only when needed, so the alert always appears over the
            // categories list.
            if (currentView != CATEGORIES_FRAGMENT) {
                mCategoriesTab.performClick();
                onCategoriesTab();
            }

            // The alert has no title, and its message comes from getEmptyMessage so subclasses can
            // reword it.
            AlertDialogFragment.newInstance(null, getString(getEmptyMessage())).show(getSupportFragmentManager(), null);
        }
    }

    protected int getEmptyMessage() {
        return R.string.selection_empty;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate re-selects the same tab after the activity is recreated.
        outState.putInt(KEY_CURRENT_VIEW, currentView);
    }

    @Override
    public void onDialogButtonClick(AlertDialogFragment dialogFragment) {
    }

    @Override
    public void onDialogCancel(AlertDialogFragment dialogFragment) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The icon for the next-fragment button while on the settings tab; getStartHorizontalImage
     * supplies it for the categories tab.
     */
    protected abstract int getNextFragmentImage();

    protected int getStartHorizontalImage() {
        return R.drawable.ttstartbuttonhorizgreen;
    }

    protected int getPrevPic() {
        return R.drawable.ttlaststepbutton;
    }

    protected int getAdvancedSettingsPic() {
        return R.drawable.ttadvancedsettingsbutton;
    }

    protected abstract Fragment getSettingsFragment();

    protected abstract int getCheckedShape();

    protected abstract int getUncheckedShape();

    protected abstract Fragment getChooseCategoryFragment();

    protected abstract int getLineColor();

    /**
     * Takes ACTIVE or FADED and returns a drawable resource id.
     */
    protected abstract int getTab1Image(int active);

    protected abstract int getTab2Image(int active);

    protected abstract int getActiveColor();

    /**
     * Decides which branch onNextClick takes.
     */
    protected abstract boolean hasSelection();

    protected abstract void onAdvancedSettings();

    protected abstract void startPlayActivity();

    @Override
    protected boolean isTouchQuick(MotionEvent ev) {
        // For example, a release 40 ms ago gives true, while one 150 ms ago gives true only when
        // the UI is disabled.
        return (System.currentTimeMillis() - mPrevReleaseTime < 100) || !isUiEnabled;
    }

    private boolean isUiEnabled = true;

}
