/*
 * Hosts level selection and settings for one of three modes, chosen by the type string in the
 * launching intent. That string maps to a mode number, which indexes the fragment's type names,
 * the settings tables and MODES when play starts. A greenDAO session on the app database is opened
 * before the base class starts and closed in onDestroy. It answers whether any level is selected
 * and is handed out through the Session interface. While the activity is resumed, clicks on
 * disabled levels arrive as MessageOnClick events and open a full-version or colorblind dialog.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageSpeechTextEvent;
import com.zennedex.advancedcomprehensiontherapy.model.database.DatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuildDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollow;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollowDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentifyDao;
import com.zennedex.advancedcomprehensiontherapy.ui.play.PlayActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.settings.ComprehensionSettingsFragment;
import com.zennedex.advancedcomprehensiontherapy.ui.settings.SettingsActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.settings.SettingsConfig;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;
import com.zennedex.advancedcomprehensiontherapy.utils.tts.TextToSpeechPresenter;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.category.BaseCategoryActivity;
import lannotra.therapylib.ui.dialog.AlertDialogFragment;
import lannotra.therapylib.ui.dialog.LiteUtil;
import lannotra.therapylib.ui.preferences.OnButtonPreferenceClick;
import lannotra.therapylib.util.Log;

import timber.log.Timber;

public class ChooseCategoryActivityNew extends BaseCategoryActivity implements Session, OnButtonPreferenceClick {

    public static final String ARG_ACTIVITY_TYPE = "arg_activity_type";

    public static final int MODE_IDENTIFY = 1;
    public static final int MODE_BUILD = 2;
    public static final int MODE_FOLLOW = 3;

    /**
     * Indexed by mode, so the order must match the MODE_ constants for startPlayActivity to pass
     * the right type name.
     */
    private static final String MODES[] = {"", "Identify", "Build", "Follow"};

    private static final String TAG_COLORBLIND = "TAG_COLORBLIND";

    /**
     * Index 0 is the grey image and index 1 the coloured one, so currentTab must be 0 or 1.
     */
    private static final int TAB1_IMAGES[] = {R.drawable.advcttab1grey, R.drawable.advcttab1};
    private static final int TAB2_IMAGES[] = {R.drawable.advcttab2grey, R.drawable.advcttab2};
    /**
     * Type string from the intent, kept to pass on to SettingsActivity.
     */
    private String id;

    private DaoSession mDaoSession;

    private DatabaseHelper mHelper;

    private int mode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read and the session opened before super.onCreate, so mode and mDaoSession
        // are already set for any override the base class calls while it creates.
        id = getIntent().getStringExtra(ARG_ACTIVITY_TYPE);
        bindMode();
        openSession();
        super.onCreate(savedInstanceState);
    }

    private void bindMode() {
        // Separate ifs with no else: a missing or unknown string leaves mode at 0, which maps to
        // the empty type name and to an empty selection list.
        if ("Identify".equals(id))
            mode = MODE_IDENTIFY;
        if ("Build".equals(id))
            mode = MODE_BUILD;
        if ("Follow".equals(id))
            mode = MODE_FOLLOW;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity listens only while resumed; the checks keep a repeated pause or resume from
        // unregistering or registering twice.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in openSession, after the base class has torn down.
        mHelper.close();
    }

    @Override
    protected int getNextFragmentImage() {
        return R.drawable.advctnextstepbutton;
    }

    @Override
    protected Fragment getChooseCategoryFragment() {
        return CTChooseFragment.newInstance(mode);
    }

    @Override
    protected int getUncheckedShape() {
        return R.drawable.ct_shape_unchecked;
    }

    @Override
    protected int getCheckedShape() {
        return R.drawable.ct_shape_checked;
    }

    @Override
    protected Fragment getSettingsFragment() {
        return ComprehensionSettingsFragment.newInstance(
                SettingsConfig.getAllFragments()[mode],
                SettingsConfig.getPreferenceLabels(mode),
                SettingsConfig.getDialogTitles(mode),
                SettingsConfig.getActivityTitles(),
                SettingsConfig.getSettingImages(mode),
                SettingsConfig.getSettingMessages(mode),
                SettingsConfig.getFragmentLayout(mode),
                R.drawable.bg_blue_round,
                false
        );
    }

    @Subscribe
    public void onDisabledItemClick(MessageOnClick event) {
        // LevelSelectPresenter posts these tags when a tapped level cannot be toggled.
        if ("full_version_level".equals(event.getButtonTag()))
            LiteUtil.showFullOnlyDialog(this, getSupportFragmentManager(), R.string.message_full_level, null, true);

        if ("disabled_colorblind_level".equals(event.getButtonTag())) {
            AlertDialogFragment
                    .newInstance(null, getString(R.string.msg_disabled_colorblind_level))
                    .show(getSupportFragmentManager(), TAG_COLORBLIND);
            Timber.d("TTS Error");
        }
    }

    @Override
    protected boolean hasSelection() {
        // True when the database holds at least one selected level for the current mode.
        return !getSelectedList().isEmpty();
    }

    /**
     * Queries the level table for the mode and keeps the rows whose Selected flag is true.
     */
    private List getSelectedList() {
        switch (mode) {
            case MODE_IDENTIFY:
                return mDaoSession
                        .getLevelNamesIdentifyDao()
                        .queryBuilder()
                        .where(LevelNamesIdentifyDao.Properties.Selected.eq(true))
                        .list();
            case MODE_BUILD:
                return mDaoSession
                        .getLevelNamesBuildDao()
                        .queryBuilder()
                        .where(LevelNamesBuildDao.Properties.Selected.eq(true))
                        .list();
            case MODE_FOLLOW:
                QueryBuilder<LevelNamesFollow> builder = mDaoSession
                        .getLevelNamesFollowDao()
                        .queryBuilder()
                        .where(LevelNamesFollowDao.Properties.Selected.eq(true));

                // With the colorblind preference on, Follow levels flagged as colorblind are left
                // out, so a selection made only of such levels counts as empty.
                if (PrefUtils.isColorblind(this))
                    builder.where(LevelNamesFollowDao.Properties.Colorblind.eq(false));

                return builder.list();
            default:
                return Collections.emptyList();
        }
    }

    @Override
    protected void startPlayActivity() {
        // The session counter is raised after the play activity is asked to start.
        startActivity(PlayActivity.getPlayStartIntent(MODES[mode], this));
        PrefUtils.increaseSessions();
    }

    @Override
    protected int getTab1Image(int currentTab) {
        return TAB1_IMAGES[currentTab];
    }

    @Override
    protected int getTab2Image(int currentTab) {
        return TAB2_IMAGES[currentTab];
    }

    @Override
    protected int getLineColor() {
        return R.color.mainBlue;
    }

    @Override
    protected void onAdvancedSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        // Passes the raw type string on so that settings open for the same mode.
        intent.putExtra(ARG_ACTIVITY_TYPE, id);
        intent.putExtra("ARG_CLOSE_PREVIOUS", false);
        startActivity(intent);
    }

    @Override
    public void onClick(String tag) {
        // The tag is ignored; the stored speech rate is logged and the settings test text is
        // spoken.
        Log.d("Test", "onClick: Test clicked!!! speed = " + PrefUtils.getSpeechRate(this));
        TextToSpeechPresenter.getInstance(this, null)
                .onSpeech(new MessageSpeechTextEvent(getString(R.string.settings_tts_test_text), false, true).setNeedBindRate(true));
    }

    @Override
    protected int getCategoriesText() {
        return R.string.lbl_levels;
    }

    protected void openSession() {
        mHelper = new DatabaseHelper(getBaseContext());
        // This session is separate from the presenter's, and this class uses it only for queries.
        mDaoSession = new DaoMaster(mHelper.getReadableDatabase()).newSession();
    }

    @Override
    protected int getEmptyMessage() {
        return R.string.lbl_level_selection_incorrect;
    }

    @Override
    protected int getChooseString() {
        return R.string.lbl_choose_your_levels;
    }

    @Override
    public DaoSession getDaoSession() {
        // Exposes the activity's session through the Session interface.
        return mDaoSession;
    }

    @Override
    protected int getActiveColor() {
        return R.color.mainBlue;
    }
}
