/*
 * Abstract base for play screens that owns the database session, the current PlaySession with its
 * active-time bookkeeping, and the results dialog shown on back press. onCreate opens the database
 * and either starts a fresh session or reloads the stored one; onResume and onPause bracket each
 * stretch of active time, which onPause writes back. The results dialog calls back here to
 * continue, retry, view or email the report, or finish, while subclasses supply the report
 * builder, mode, settings XML and upgrade drawables. Touch input is blocked from creation until
 * shortly after each resume, and a settings panel fragment is opened by message and closed by
 * tapping its background.
 */
package com.zennedex.advancednaming.ui.play;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.DatabaseHelper;
import com.zennedex.advancednaming.model.database.dao.DaoMaster;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.OverlayShowing;
import com.zennedex.advancednaming.model.database.dao.PlaySession;
import com.zennedex.advancednaming.ui.base.BaseKeyboardActivity;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessageDismissDialog;
import com.zennedex.advancednaming.ui.play.message.MessageDialogSettings;
import com.zennedex.advancednaming.ui.play.message.MessageHideKeyboard;
import com.zennedex.advancednaming.ui.play.message.MessageHome;
import com.zennedex.advancednaming.ui.play.message.MessageInterruptGuidedFlow;
import com.zennedex.advancednaming.ui.play.message.MessageShowFoil;
import com.zennedex.advancednaming.ui.play.message.MessageTryAgain;
import com.zennedex.advancednaming.ui.play.message.MessageTtsFinish;
import com.zennedex.advancednaming.ui.settings.MessageSpeechTextEvent;
import com.zennedex.advancednaming.ui.settings.NamingGeneralSettings;
import com.zennedex.advancednaming.ui.settings.SettingsActivity;
import com.zennedex.advancednaming.ui.settings.TextToSpeechPresenter;
import com.zennedex.advancednaming.ui.upgrade.UpgradeActivity;
import com.zennedex.advancednaming.util.AppStoreUtil;
import com.zennedex.advancednaming.util.PathUtil;
import com.zennedex.advancednaming.util.PrefUtil;
import com.zennedex.advancednaming.util.RecordController;
import com.zennedex.advancednaming.util.SessionUtil;
import com.zennedex.advancednaming.util.email.CreateReport;
import com.zennedex.advancednaming.util.email.EmailReportBuilder;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePlayActivityPresenter;
import lannotra.therapylib.ui.dialog.PlayResultsDialog;
import lannotra.therapylib.ui.dialog.ViewReportFragment;
import lannotra.therapylib.ui.preferences.OnButtonPreferenceClick;
import lannotra.therapylib.ui.view.overlay.message.MessageChangeFragment;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.Log;
import lannotra.therapylib.util.message.MessageSettingsPlay;

import timber.log.Timber;

public abstract class BasePlayActivity extends BaseKeyboardActivity implements
        Session,
        PlayResultsDialog.PlayResultsDialogListener,
        ViewReportFragment.ViewReportListener,
        OnButtonPreferenceClick {

    protected final static String TAG = "BasePlay";
    protected final static String TAG_PLAY_RESULTS = "TAG_PLAY_RESULTS";

    private final static String TAG_VIEW_REPORT = "TAG_VIEW_REPORT";

    /**
     * Holds the latest state bundle: the one passed to onCreate, then each one filled in
     * onSaveInstanceState.
     */
    protected Bundle mSavedState;

    protected PlaySession mPlaySession;
    protected DaoSession mDaoSession;
    protected OverlayShowing mOverlayShowing;
    protected EmailReportBuilder mBuilder;
    private DatabaseHelper mHelper;

    /**
     * Holds a start timestamp while resumed, and is turned into a duration in onPause.
     */
    private long mTimeElapsed;

    /**
     * This expression evaluates to true, so the full-version button is added and checkUpgrade goes
     * on to the upgrade screen.
     */
    private boolean isLite = "lite".toLowerCase().contains("lite");

    protected boolean isTouchEnabled = true;
    protected boolean isDialogShowing;
    protected boolean isFoilOpened;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events go through when the touched view is clickable or touch is enabled; only a touch
        // on a non-clickable view while disabled is consumed by returning true.
        if (!(!isViewClickable(ev) && !isTouchEnabled)) {
            return super.dispatchTouchEvent(ev);
        } else return true;
    }

    @Subscribe
    public void onTrialChange(MessageChangeFragment event) {
        // A change of trial resets both flags, so onTouchRoot will not try to hide a foil or
        // keyboard that belonged to the previous trial.
        isFoilOpened = false;
        isKeyboardOpened = false;
    }

    @Override
    protected boolean isRecordsIncluded() {
        return PrefUtil.isAttachRecord();
    }

    @Subscribe
    public void onHomePressed(MessageHome event) {
        onBackPressed();
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mSavedState = outState;
        // The presenter gets the same bundle so it can add its own state.
        mPresenter.onSaveInstanceState(outState);
    }



    protected boolean getSettingValue() {
        return false;
    }

    protected abstract int getMode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Touch stays blocked from here until onResume's delayed runnable re-enables it.
        isTouchEnabled = false;
        // Must come before the session lookups below, which use mDaoSession.
        openSession();
        if (savedInstanceState == null) {
            Timber.d("onCreate: ");
            // On a fresh start, older sessions are deleted and a new current session is bound.
            SessionUtil.deleteSessions(mDaoSession, this);
            mPlaySession = SessionUtil.bindCurrentSession();
        } else {
            // On recreation the first stored session is reused; this needs at least one row, since
            // get(0) on an empty list throws.
            mPlaySession = mDaoSession.getPlaySessionDao().loadAll().get(0);
        }
        super.onCreate(savedInstanceState);
        mTimeElapsed = System.currentTimeMillis();
        mSavedState = savedInstanceState;
        TextToSpeechPresenter.getInstance(getApplicationContext(), null).bindRate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        findViewById(R.id.settings_background).setOnClickListener(v -> onSettingBackground());
        findViewById(R.id.close_play_settings).setOnClickListener(v -> onSettingBackground());
    }

    public void saveActiveTime() {
        // While resumed mTimeElapsed is the start timestamp, so this adds the time spent since the
        // last resume.
        SessionUtil.saveActiveTime(mPlaySession, System.currentTimeMillis() - mTimeElapsed);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isKeyboardOpened) EventBus.getDefault().post(new MessageHideKeyboard(true));
        // Turns the resume timestamp into a duration: resumed at 10,000 ms and paused at 25,000 ms
        // gives 15,000 ms saved, and the session row is then persisted.
        mTimeElapsed = System.currentTimeMillis() - mTimeElapsed;
        SessionUtil.saveActiveTime(mPlaySession, mTimeElapsed);
        mDaoSession.getPlaySessionDao().insertOrReplace(mPlaySession);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume: ");
        mTimeElapsed = System.currentTimeMillis();
        // Touch is enabled again 1800 ms after each resume.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isTouchEnabled = true;
            }
        }, 1800);

    }

    protected void openSession() {
        mHelper = new DatabaseHelper(getBaseContext());
        mDaoSession = new DaoMaster(mHelper.getReadableDatabase()).newSession();
    }



    @Override
    public void onBackPressed() {
        // Posted first so subscribers, such as speech playback, stop before the dialog appears.
        EventBus.getDefault().post(new MessageDialog());
        ArrayList<Integer> buttons = new ArrayList<>();
        buttons.add(R.drawable.ic_continue);
        buttons.add(R.drawable.advntresultspopupreporticon);
        // The email button attaches recordings only when some recording size has been recorded.
        if (RecordController.getRecordSize() > 0.0f) {
            buttons.add(R.drawable.ic_email_recording);
        } else
        buttons.add(R.drawable.ic_email);
        buttons.add(R.drawable.ic_try_again);
       if(isLite) {
           buttons.add(R.drawable.ic_get_full_version);
        }
        buttons.add(R.drawable.ic_done);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_PLAY_RESULTS);
        // The tag check keeps a second back press from stacking another results dialog; the dialog
        // cannot be dismissed except through its buttons.
        if (fragment == null) {
            PlayResultsDialog dialog = PlayResultsDialog.newInstance("What's Next?", "", true, buttons,
                    isLite, R.layout.tl_result_dialog_list, R.drawable.bg_teal_non_filled, RecordController.getRecordSize(), null, R.color.grey);
            dialog.show(getSupportFragmentManager(), TAG_PLAY_RESULTS);
            dialog.setCancelable(false);
            isDialogShowing = true;
            saveActiveTime();
        }

    }

    @Subscribe
    public void onHintPressed(MessageShowOverlay event) {

        onTouchRoot();
    }

    @Subscribe
    public void onDialogSettings(MessageDialogSettings event) {
        startActivity(new Intent(this, SettingsActivity.class));
        finish();
    }

    public void onTouchRoot() {
        // Interrupting the guided flow is posted once when either the keyboard or the foil is
        // open, before each of them is hidden.
        if (isKeyboardOpened || isFoilOpened) {
            EventBus.getDefault().post(new MessageInterruptGuidedFlow());
        }

        if (isKeyboardOpened) {
            onKeyboardHide();
        }

        if (isFoilOpened) {
            onFoilHide();
            isFoilOpened = false;
        }
    }

    private void onFoilHide() {
        EventBus.getDefault().post(new MessageShowFoil(false, 0));
    }


    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }


    @Override
    public void onPlayResultsContinue() {
        // The steps' prompts play again once the dialog is gone.
        EventBus.getDefault().post(new MessageDismissDialog());
    }

    @Override
    public void onPlayResultsTryAgain() {
        isTouchEnabled = false;
        EventBus.getDefault().post(new MessageTryAgain());
        // The screen restarts by finishing and relaunching with its own intent, after the session
        // counter is increased.
        Intent intent = getIntent();
        PrefUtil.increaseSessions();
        finish();
        startActivity(intent);
        Timber.d("onTryAgain: ");
    }

    @Override
    public void onPlayResultsViewReport() {
        EmailReportBuilder builder = getBuilder();
        // The report is built as HTML and shown as plain text converted from it.
        ViewReportFragment fragment = ViewReportFragment.newInstance(DeprecatedWrapper.fromHtml(builder.getReport()).toString(),
                builder.getEmailSubject(), R.drawable.bg_round);
        getSupportFragmentManager().beginTransaction().add(fragment, TAG_VIEW_REPORT).commit();
        ((BasePlayActivityPresenter) mPresenter).showBackground();
    }


    private void checkUpgrade() {
        // Only lite builds go on to the upgrade screen, which receives this subclass's background
        // and button drawables.
        if (!isLite) {
            return;
        }

        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.putExtra("ARG_BACKGROUND", getUpgradeBackground());
        intent.putExtra("ARG_YES", getYesRes());
        intent.putExtra("ARG_NO", getNoRes());
        startActivity(intent);
    }

    protected abstract int getUpgradeBackground();

    protected int getNoRes() {
        return R.drawable.ic_notnow_button;
    }

    protected int getYesRes() {
        return R.drawable.ic_yesplease_button;
    }

    private void showWarningDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setPositiveButton(R.string.lbl_send_anyway, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sending anyway repeats the request with large set to false, so it skips
                        // this warning and goes straight to zipping.
                        onPlayResultsSendEmailRecordings(false, 0.0f);
                    }
                })
                .setNegativeButton(R.string.lbl_go_back, null);
        if (title != null) builder.setTitle(title);
        builder.create().show();
    }

    private void bindSending() {
        mBuilder = getBuilder();
    }

    @Override
    public void onPlayResultsSendEmail() {
        // mBuilder is assigned here, so this must precede sendReport.
        bindSending();
        checkUpgrade();
        mBuilder.sendReport(false);
        finish();
        Timber.d("onPlayResultsSendEmail: ");
    }

    @Override
    protected File getRecordings() {
        return new File(PathUtil.getRecordFile(this));
    }

    @Override
    protected float getRecordSize() {
        return RecordController.getRecordSize();
    }


    @Override
    protected String getEmail() {
        return DeprecatedWrapper.fromHtml(getBuilder().getReport()).toString();
    }


    @Override
    protected String getSendResultsEmailSubject() {
        return getBuilder().getEmailSubject();
    }

    protected abstract String getActivityName();

    @Override
    public void onPlayResultsSendEmailRecordings(boolean large, float recordingSize) {
        if (large) {
            // The size is shown with one decimal, so 12.345 appears as "12.3".
            showWarningDialog(getString(R.string.title_large_attechment, String.format("%.1f", recordingSize)), getString(R.string.msg_large_attachment));
            return;
        }

        ((BasePlayActivityPresenter) mPresenter).startZipTask();
        Timber.d("onPlayResultsSendEmail attach: ");
    }

    @Override
    public void onPlayResultsGetFull() {
        Timber.d("onBuyFull: ");
        AppStoreUtil.openStoreForFull(this);
        finish();
    }

    protected EmailReportBuilder getBuilder() {
        return new CreateReport(this, mDaoSession, mPlaySession);
    }

    @Override
    public void onPlayResultsDone() {
        Timber.d("onPlayResultsDone: ");
        checkUpgrade();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Touch is blocked and any open settings panel closed, then the database helper opened in
        // openSession is released.
        isTouchEnabled = false;
        onSettingBackground();
        if (mHelper != null) mHelper.close();
    }

    @Subscribe
    public void onPlaySettings(MessageSettingsPlay ignored) {
        // The subclass's getMode picks which preference lists, titles, images and messages fill
        // the settings fragment.
        int mode = getMode();
        NamingGeneralSettings settings = NamingGeneralSettings.newInstance(PrefUtil.getPlayFragments(mode),
                PrefUtil.getPlayTitles(mode), PrefUtil.getPlayTitles(mode), PrefUtil.getSettingPlayImages(mode), PrefUtil.getSettingPlayMessages(mode),
                getPlaySettingsRes(), true);
        getSupportFragmentManager().beginTransaction().add(R.id.container_settings, settings, SETTINGS_FRAGMENT).commit();
        // The dimmed background becomes visible so tapping it can close the panel through
        // onSettingBackground.
        findViewById(R.id.settings_background).setVisibility(View.VISIBLE);

        EventBus.getDefault().post(new MessageHideKeyboard(true));
        EventBus.getDefault().post(new MessageTtsFinish());
    }

    protected int getPlaySettingsRes() {
        return R.xml.nt_play_settings;
    }

    private static final String SETTINGS_FRAGMENT = "SETTINGS_FRAGMENT";

    @Override
    public void onClick(String key) {
        Log.d("Test", "onClick: Test clicked!!! speed = " + PrefUtil.getSpeechRate(this));
        TextToSpeechPresenter tts = TextToSpeechPresenter.getInstance(this, null);
        // The current speech rate is applied before speaking the sample text, so the test reflects
        // the setting just chosen.
        tts.bindRate();
        tts.onSpeech(new MessageSpeechTextEvent(getString(R.string.settings_tts_test_text)));
    }

    public void onSettingBackground() {
        Fragment settings = getSupportFragmentManager().findFragmentByTag(SETTINGS_FRAGMENT);
        // Does nothing when no settings panel is open.
        if (settings == null) return;
        // Allows state loss because this also runs from onDestroy, after the state has been saved,
        // where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().remove(settings).commitAllowingStateLoss();
        // Null at destroy when a subclass has already removed its views.
        View background = findViewById(R.id.settings_background);
        if (background != null) background.setVisibility(View.INVISIBLE);
        TextToSpeechPresenter tts = TextToSpeechPresenter.getInstance(this, null);
        tts.stop();
        // Stops the sample speech and applies the rate that may have been changed in the panel.
        tts.bindRate();
    }

    protected String getSettingsString() {
        return null;
    }

    public void sendForce() {
        bindSending();
        checkUpgrade();
        // Same steps as onPlayResultsSendEmail, but the report is sent with the true flag.
        mBuilder.sendReport(true);
        finish();
    }

    @Override
    protected boolean isTouchQuick(@Nullable MotionEvent ev) {
        // Touches on clickable views never count as quick; other touches do when they come within
        // getDelayTouch milliseconds of the previous release.
        if (ev != null && isViewClickable(ev)) {
            return false;
        } else
        return System.currentTimeMillis() - mPrevReleaseTime < getDelayTouch();
    }
}
