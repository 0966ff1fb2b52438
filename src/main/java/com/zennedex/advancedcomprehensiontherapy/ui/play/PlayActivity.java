/*
 * Hosts one therapy play session. It reads the activity type from the launching intent, builds
 * gameplay and overlay presenters through factories keyed on that type, and places toolbar,
 * bottom-bar and play-field fragments into the layout's containers. Most coordination runs over
 * the EventBus: the activity subscribes to click, new-trial, TTS-ended, control-enable, settings
 * and session-saved messages, and posts stop-recording, dialog, save-state and continue messages.
 * A back press or the "play_home"/"last_trial" clicks open a results dialog whose callbacks
 * continue, retry, show a report, email results (optionally zipping recordings through the
 * presenter first) or finish. Shared flags block the back press and the settings panel while
 * controls are disabled or the screen is locked.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy._messages.MessageHome;
import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy._messages.MessageSettingChanged;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageSpeechTextEvent;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageTTSEnded;
import com.zennedex.advancedcomprehensiontherapy.databinding.CtActivityPlayBinding;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageContinue;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageDialog;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageEnableControls;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageSaveState;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageSessionSaved;
import com.zennedex.advancedcomprehensiontherapy.ui.play.bottom_bar.BaseBottomBarFragment;
import com.zennedex.advancedcomprehensiontherapy.ui.play.bottom_bar.BottomBarFactory;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.BaseGameplayPresenter;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.Gameplay;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.GameplayPresenterFactory;
import com.zennedex.advancedcomprehensiontherapy.ui.play.overlay.BaseOverlayPresenter;
import com.zennedex.advancedcomprehensiontherapy.ui.play.overlay.OverlayPresenterFactory;
import com.zennedex.advancedcomprehensiontherapy.ui.play.play_field.BasePlayFragment;
import com.zennedex.advancedcomprehensiontherapy.ui.play.play_field.PlayFragmentFactory;
import com.zennedex.advancedcomprehensiontherapy.ui.play.toolbar.ToolbarFragment;
import com.zennedex.advancedcomprehensiontherapy.ui.settings.ComprehensionGeneralSettings;
import com.zennedex.advancedcomprehensiontherapy.ui.settings.PlaySettingsConfig;
import com.zennedex.advancedcomprehensiontherapy.ui.upgrade.UpgradeActivity;
import com.zennedex.advancedcomprehensiontherapy.utils.AppUtil;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;
import com.zennedex.advancedcomprehensiontherapy.utils.emails.BaseEmailReportBuilder;
import com.zennedex.advancedcomprehensiontherapy.utils.emails.EmailBuilderFactory;
import com.zennedex.advancedcomprehensiontherapy.utils.emails.EmailUtils;
import com.zennedex.advancedcomprehensiontherapy.utils.recordings.RecordController;
import com.zennedex.advancedcomprehensiontherapy.utils.recordings._messages.MessagePlayComplete;
import com.zennedex.advancedcomprehensiontherapy.utils.recordings._messages.MessageStopRecording;
import com.zennedex.advancedcomprehensiontherapy.utils.tts.TextToSpeechPresenter;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.dialog.PlayResultsDialog;
import lannotra.therapylib.ui.dialog.ViewReportFragment;
import lannotra.therapylib.ui.preferences.OnButtonPreferenceClick;
import lannotra.therapylib.ui.view.settings.BaseSettingsFragment;
import lannotra.therapylib.util.AppStoreUtil;
import lannotra.therapylib.util.Log;
import lannotra.therapylib.util.message.MessageSettingsPlay;

import timber.log.Timber;

/**
 * Class, which represents activity with game.
 */
public class PlayActivity extends ComprehensionPlayActivity implements
        ViewReportFragment.ViewReportListener, OnButtonPreferenceClick, BaseSettingsFragment.OnSettingsChangeListener {

    /**
     * Intent extra key for the activity type string; that string selects presenters, fragments,
     * settings config and email builders throughout the class.
     */
    private static final String ARG_ACTIVITY_TYPE = "arg_activity_type";

    private static final String TAG = "PlayActivity";

    /**
     * Fragment tags let addFragments and sendMessageStopTTS find fragments already in the
     * FragmentManager.
     */
    private static final String PLAY_FRAGMENT_TAG = "play_fragment_tag";
    private static final String TOOLBAR_FRAGMENT_TAG = "toolbar_fragment_tag";
    private static final String BOTTOM_BAR_TAG = "bottom_bar_tag";

    /**
     * Looking up TAG_PLAY_RESULTS before showing the results dialog keeps a second copy from
     * stacking on top of an open one.
     */
    private static final String TAG_PLAY_RESULTS = "TAG_PLAY_RESULTS";
    private static final String TAG_VIEW_REPORT = "TAG_VIEW_REPORT";
    private static final String SETTINGS_FRAGMENT = "SETTINGS_FRAGMENT";
    private FragmentManager mFragmentManager;

    private String mActivityType;
    /**
     * When true, the results dialog gets an extra full-version icon, Done routes to the upgrade
     * screen, and sendReport opens the upgrade screen before emailing.
     */
    private static boolean isLite = "lite".toLowerCase().contains("lite") ? true : false;

    private BaseGameplayPresenter mGameplayPresenter;

    private BaseOverlayPresenter mOverlayPresenter;
    private CtActivityPlayBinding binding;

    private String appLauncher = null;

    /**
     * The type put here is read back in onCreate and compared with "Build" for touch handling.
     */
    public static Intent getPlayStartIntent(String activityType, Context context) {
        Intent starter = new Intent(context, PlayActivity.class);
        starter.putExtra(ARG_ACTIVITY_TYPE, activityType);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate: ");
        super.onCreate(savedInstanceState);

        // The activity type is read before any factory call, because every factory below is keyed
        // on it.
        mActivityType = getIntent().getStringExtra(ARG_ACTIVITY_TYPE);
        binding = CtActivityPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Inset padding is applied only on API 35 (VANILLA_ICE_CREAM) and above; older versions
        // keep the layout's own padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

                // Pad the containers so their content stays clear of system bars and cutouts.
                binding.bottomBarContainer.setPadding(insets.left, 0, insets.right, insets.bottom);
                binding.settingsBackground.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                // The toolbar takes no bottom padding and the bottom bar no top padding, so each
                // only clears the edge it sits against.
                binding.toolbarContainer.setPadding(insets.left, insets.top, insets.right, 0);
                binding.overlay.setPadding(insets.left, insets.top, insets.right, insets.bottom);

                // The insets are returned unconsumed, so child views can still read them.
                return windowInsets;
            });
        }

        bindView();
        // binding and its click listeners are set up before the base setup runs, since
        // createPresenter reads binding.overlay.
        onCreateBase(savedInstanceState);

        mFragmentManager = getSupportFragmentManager();
        mGameplayPresenter = GameplayPresenterFactory.getGameplayPresenter(this, getActivityType());

        // Fragments are added only on a fresh start; after recreation the FragmentManager restores
        // them, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            addFragments();
        }

        // Runs after the fragments are queued, and gets the saved bundle so the gameplay can
        // restore its state.
        mGameplayPresenter.onCreate(savedInstanceState);

        TextToSpeechPresenter.getInstance(getApplicationContext(), null)
                .bindRate();

        Timber.d("onCreate: end");
    }

    /**
     * Chooses, when the session-saved message arrives, between zipping recordings and sending a
     * plain report; the email callbacks and the warning dialog's positive button set it.
     */
    private boolean isNeedRecordings;

    /**
     * The presenter compares permission results against the literal 42, which matches this value.
     */
    protected int REQUEST_CODE_MY_PICK = 42;

    @Override
    public void onBackPressed() {
        // Back is ignored while a MessageEnableControls has disabled controls; otherwise it opens
        // the results dialog unless one is already showing.
        if(!isControlsEnabled) return;
        if (getSupportFragmentManager().findFragmentByTag(TAG_PLAY_RESULTS) == null)
            showPlayResultsDialog(true);
    }

    /**
     * Before showing the dialog, stops recording and speech, saves active play time, and announces
     * that a dialog is open. Icons are added in order: continue, report, email, try again,
     * optional full version, home. The email icon depends on the recording size. For example, with
     * attaching on and 2.5 MB of recordings, recordSize is 2.5 and the recording-email icon is
     * used; with attaching off, recordSize is 0 and the plain email icon is used.
     */
    private void showPlayResultsDialog(boolean isCanContinue) {
        EventBus.getDefault().post(new MessageStopRecording());

        sendMessageStopTTS();

        mGameplayPresenter.saveActiveTime();

        EventBus.getDefault().post(new MessageDialog(true));
        EventBus.getDefault().post(new MessagePlayComplete());

        ArrayList<Integer> icons = new ArrayList<>();

        float recordSize = PrefUtils.isAttachRecord() ? AppUtil.getRecordSize() : 0;
        boolean isAttachRecordings = recordSize > 0;
        icons.add(R.drawable.ic_results_popup_continue);
        icons.add(R.drawable.advctresultspopupreporticon);
        if (isAttachRecordings) {
            icons.add(R.drawable.ic_email_recording);
        } else {
            icons.add(R.drawable.ic_email);
        }
        icons.add(R.drawable.ic_results_popup_try_again);

        if (isLite) {
            icons.add(R.drawable.ic_results_popup_full_version);
        }

        icons.add(R.drawable.ic_results_popup_home);
        PlayResultsDialog dialog = PlayResultsDialog.newInstance(
                "What's Next?",
                mGameplayPresenter.getScoring(),
                isCanContinue,
                icons,
                isLite,
                R.layout.tl_result_dialog_list,
                R.drawable.bg_blue_round,
                recordSize,
                null, R.color.mainRed);
        dialog.show(getSupportFragmentManager(), TAG_PLAY_RESULTS);
        // Not cancelable, so the user must pick one of the dialog's actions.
        dialog.setCancelable(false);
        EventBus.getDefault().post(new MessageHome());
    }

    /**
     * Also builds the overlay presenter as a side effect; onResume, onPause and onDestroy all call
     * it, so it must exist by then.
     */
    @Override
    protected PlayActivityPresenter createPresenter(Bundle savedInstanceState) {
        mOverlayPresenter = OverlayPresenterFactory.getOverlayPresenter(getBaseContext(), getActivityType(), binding.overlay);
        return new PlayActivityPresenter(this, getActivityType(), savedInstanceState);
    }

    @Override
    protected void onResume() {
        Timber.d("onResume: ");
        super.onResume();
        // Re-broadcasts the show-score preference so subscribers pick up changes made while the
        // activity was away.
        onSettingChanged();
        mOverlayPresenter.onResume();
        mGameplayPresenter.onResume();
        isScreenLocked = false;
    }

    /**
     * Set when a new trial arrives while the gameplay UI is blocked; cleared when TTS ends or the
     * activity resumes. While set, onPlaySettings does nothing.
     */
    private boolean isScreenLocked = false;

    @Subscribe
    public void onNewTrialMessage(MessageNewTrial<LevelProperties> newTrial) {
        // Locks only if the gameplay reports its UI blocked at the moment the trial message
        // arrives.
        if (mGameplayPresenter.isUiBlocked())
            isScreenLocked = true;
    }

    @Subscribe
    public void onTTSEnded(MessageTTSEnded messageTTSEnded) {
        isScreenLocked = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Timber.d("onSaveInstanceState: ");
        super.onSaveInstanceState(outState);
        // Posts the outState bundle so subscribers can write their own state into it during
        // saving.
        sendMessageSaveState(outState);
    }

    @Override
    protected void onPause() {
        Timber.d("onPause: ");
        super.onPause();
        basePause();
        // Speech is stopped on pause so the text-to-speech engine does not keep talking in the
        // background.
        sendMessageStopTTS();
        mOverlayPresenter.onPause();
        mGameplayPresenter.onFragmentPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null)
            mPresenter.onPause();

        // After onStop this activity receives no more EventBus messages.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy: ");

        mOverlayPresenter.onDestroy();
        mGameplayPresenter.onDestroy();
        // Both presenters are dropped after their own onDestroy, so nothing after this point may
        // call them.
        mGameplayPresenter = null;
        mOverlayPresenter = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The "Build" type routes touches through baseDispatchEvent, paired with the 180 ms delay
        // that getDelayTouch returns for that type.
        if (getActivityType().equals("Build")) {
            return baseDispatchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }


    @Override
    protected int getDelayTouch() {
        if (getActivityType().equals("Build")) {
            return 180;
        } else {
            return super.getDelayTouch();
        }
    }

    /**
     * Exposes the gameplay presenter only through the Gameplay type.
     */
    public Gameplay getGameplayPresenter() {
        return mGameplayPresenter;
    }

    public String getActivityType() {
        return mActivityType;
    }

    private void bindView() {
        // Tapping the dimmed backdrop and pressing the close button both close the settings panel.
        binding.settingsBackground.setOnClickListener(view -> onSettingBackground());
        binding.closePlaySettings.setOnClickListener(view -> onSettingBackground());
    }

    /**
     * The toolbar is added only if absent. The bottom bar and play field are removed if present
     * and replaced by fresh instances from their factories. Each fragment receives the shared
     * gameplay presenter, and each change is committed as its own transaction.
     */
    private void addFragments() {
        ToolbarFragment toolbarFragment;
        if (mFragmentManager.findFragmentByTag(TOOLBAR_FRAGMENT_TAG) == null) {
            toolbarFragment = ToolbarFragment.newInstance(getActivityType());
            toolbarFragment.setGameplayPresenter(mGameplayPresenter);

            mFragmentManager
                    .beginTransaction()
                    .add(binding.toolbarContainer.getId(), toolbarFragment, TOOLBAR_FRAGMENT_TAG)
                    .commit();
        }

        if (mFragmentManager.findFragmentByTag(BOTTOM_BAR_TAG) != null) {
            mFragmentManager.beginTransaction()
                    .remove(mFragmentManager.findFragmentByTag(BOTTOM_BAR_TAG))
                    .commit();
        }

        BaseBottomBarFragment bottomBarFragment = BottomBarFactory.getBottomBar(this, getActivityType());
        bottomBarFragment.setGameplayPresenter(mGameplayPresenter);
        mFragmentManager.beginTransaction().add(binding.bottomBarContainer.getId(), bottomBarFragment, BOTTOM_BAR_TAG).commit();

        if (mFragmentManager.findFragmentByTag(PLAY_FRAGMENT_TAG) != null) {
            mFragmentManager.beginTransaction()
                    .remove(mFragmentManager.findFragmentByTag(PLAY_FRAGMENT_TAG))
                    .commit();
        }

        BasePlayFragment playFragment = PlayFragmentFactory.getPlayFragment(getActivityType(), mGameplayPresenter);
        mFragmentManager.beginTransaction().add(binding.playFragmentContainer.getId(), playFragment, PLAY_FRAGMENT_TAG).commit();
    }

    /**
     * "Send anyway" sets isNeedRecordings and posts the send_email click; "Go back" just
     * dismisses. The title is optional.
     */
    private void showWarningDialog(final String title, final String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(message)
                .setPositiveButton(R.string.lbl_send_anyway, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Setting the flag before posting makes the later session-saved handler
                        // take the zip path.
                        isNeedRecordings = true;
                        EventBus.getDefault().post(new MessageOnClick("send_email"));
                    }
                })
                .setNegativeButton(R.string.lbl_go_back, null);

        if (title != null) {
            dialogBuilder.setTitle(title);
        }

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

    }

    private void showUpgradeActivity() {
        startActivity(UpgradeActivity.getStartIntent(getActivityType(), PlayActivity.this));
        // Finishing removes the ended session from the back stack, so Back does not return to it.
        finish();
    }

    private void sendMessageStopTTS() {
        Fragment playFragment = mFragmentManager.findFragmentByTag(PLAY_FRAGMENT_TAG);
        Timber.d("sendStopTTSMessage: fragment=" + playFragment);
        // Before the fragments exist the lookup is null and nothing is sent; otherwise the
        // fragment is cast to BasePlayFragment.
        if(playFragment != null)
            ((BasePlayFragment) playFragment).sendTTSStop();
    }

    private void sendMessageSaveState(Bundle outState) {
        EventBus.getDefault().post(new MessageSaveState(outState));
    }

    private void sendOnClickMessage(String buttonTag) {
        EventBus.getDefault().post(new MessageOnClick(buttonTag));
    }

    @Subscribe
    public void onClickEvent(MessageOnClick messageOnClick) {
        // "play_home" behaves exactly like Back, including the controls check and the
        // duplicate-dialog check.
        if (messageOnClick.getButtonTag().equals("play_home")) {
            onBackPressed();
        }

        if (messageOnClick.getButtonTag().equals("last_trial")) {
            // "last_trial" opens the dialog without those checks and lets the user continue.
            showPlayResultsDialog(true);
        }

    }

    /**
     * With recordings needed, the presenter zips them and later calls sendReport. Otherwise a
     * plain report is emailed from the saved session and the activity finishes.
     */
    @Subscribe
    public void onSessionSaved(MessageSessionSaved messageSessionSaved) {
        if (isNeedRecordings) {
            mPresenter.startZipTask();
        } else {
            EmailUtils.sendEmailReport(this, messageSessionSaved.getDaoSession(), getActivityType());
            finish();
        }
    }

    @Override
    public void onPlayResultsContinue() {
        EventBus.getDefault().post(new MessageContinue());
        // MessageDialog(false) follows MessageContinue, signalling that the results dialog is no
        // longer open.
        EventBus.getDefault().post(new MessageDialog(false));
    }

    @Override
    public void onPlayResultsSendEmail() {
        // Plain email: the flag is cleared so the session-saved handler skips zipping.
        isNeedRecordings = false;
        sendOnClickMessage("send_email");
    }

    @Override
    public void onPlayResultsSendEmailRecordings(boolean largeAttachment, float attachmentMb) {
        if (!largeAttachment) {
            isNeedRecordings = true;
            sendOnClickMessage("send_email");
        } else {
            // A large attachment asks for confirmation first; the size is formatted with one
            // decimal, so 12.34 MB shows as "12.3".
            showWarningDialog(getString(R.string.title_large_attechment, String.format("%.1f", attachmentMb)), getString(R.string.msg_large_attachment));
        }
    }

    @Override
    protected String getEmail() {
        // A new email builder is made from the current session on each call, so the body reflects
        // the latest scores.
        return EmailBuilderFactory.getEmailBuilder(this, getActivityType(), mGameplayPresenter.getSession()).getMessageBody();
    }

    @Override
    protected String getSendResultsEmailSubject() {
        return EmailBuilderFactory.getEmailBuilder(this, getActivityType(), mGameplayPresenter.getSession()).getSubject();
    }

    @Override
    protected File getRecordings() {
        return RecordController.getRecordings(getActivityType());
    }

    @Override
    protected float getRecordSize() {
        return AppUtil.getRecordSize();
    }

    @Override
    public void onPlayResultsGetFull() {
        AppStoreUtil.openStoreForFull(this, "BUY FULL VERSION");
        finish();
    }

    @Override
    public void onPlayResultsTryAgain() {
        // Relaunches with the same intent, so the same activity type starts again; the session
        // counter is increased and this instance finishes.
        startActivity(getIntent());
        PrefUtils.increaseSessions();
        finish();
    }

    /**
     * Builds the same body and subject as the email, and adds the report fragment without a
     * container, then shows the presenter's background.
     */
    @Override
    public void onPlayResultsViewReport() {
        BaseEmailReportBuilder reportBuilder = EmailBuilderFactory.getEmailBuilder(this, getActivityType(), mGameplayPresenter.getSession());
        ViewReportFragment fragment = ViewReportFragment.newInstance(reportBuilder.getMessageBody(),
                reportBuilder.getSubject(),
                R.drawable.bg_blue_round);
        getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG_VIEW_REPORT)
                .commit();
        mPresenter.showBackground();
    }

    @Override
    public void onPlayResultsDone() {
        if (!isLite) {
            finish();
        } else {
            showUpgradeActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the presenter can start recording once permission request 42 is granted.
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Starts true; only Back and the "play_home" click check it.
     */
    private boolean isControlsEnabled = true;
    @Subscribe
    public void onControlsEnabled(MessageEnableControls messageEnableControls) {
        isControlsEnabled = messageEnableControls.isEnabled();
    }

    /**
     * Closes settings view.
     */
    public void onSettingBackground() {
            // Removes the settings fragment, hides the backdrop, and stops any sample speech still
            // playing.
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag(SETTINGS_FRAGMENT)).commit();
        binding.settingsBackground.setVisibility(View.INVISIBLE);
        TextToSpeechPresenter.getInstance(this, null)
                .onStopTTS();
    }

    @Override
    public void onSettingChanged() {
        EventBus.getDefault().post(new MessageSettingChanged(PrefUtils.isShowScore()));
    }

    /**
     * Ignored while the screen is locked. Otherwise stops speech, builds the settings fragment
     * from the per-type config, resizes the container to that type's height dimension, adds the
     * fragment and shows the backdrop.
     */
    @Subscribe
    public void onPlaySettings(MessageSettingsPlay play) {
        if(isScreenLocked) return;
        sendMessageStopTTS();
        ComprehensionGeneralSettings settingsFragment = ComprehensionGeneralSettings
                .newInstance(
                        PlaySettingsConfig.getPlayFragments(getActivityType()),
                        PlaySettingsConfig.getPlayTitles(getActivityType()),
                        PlaySettingsConfig.getPlayTitles(getActivityType()),
                        PlaySettingsConfig.getSettingPlayImages(getActivityType()),
                        PlaySettingsConfig.getSettingPlayMessages(getActivityType()),
                        PlaySettingsConfig.getSettingsLayout(getActivityType()),
                        true
                );
        ViewGroup.LayoutParams layoutParams = binding.containerSettings.getLayoutParams();
        // getDimensionPixelOffset converts the type's dimension resource to whole pixels for the
        // layout height.
        layoutParams.height = getResources().getDimensionPixelOffset(PlaySettingsConfig.getSettingsContainerHeight(getActivityType()));
        binding.containerSettings.setLayoutParams(layoutParams);
        getSupportFragmentManager().beginTransaction().add(R.id.container_settings, settingsFragment, SETTINGS_FRAGMENT).commit();
        binding.settingsBackground.setVisibility(View.VISIBLE);
    }

    /**
     * Speaks a sample sentence with the rate rebound, so the user hears the speech speed just
     * chosen.
     */
    @Override
    public void onClick(String s) {
        Log.d("Test", "onClick: Test clicked!!! speed = " + PrefUtils.getSpeechRate(this));
        TextToSpeechPresenter.getInstance(this, null)
                .onSpeech(new MessageSpeechTextEvent(getString(R.string.settings_tts_test_text), false, true)
                        .setNeedBindRate(true));
    }

    /**
     * Called by the presenter once recordings are zipped; it emails them with the session and
     * finishes.
     */
    public void sendReport() {
        if (isLite) {
            startActivity(UpgradeActivity.getStartIntent(getActivityType(), this));
        }
        EmailUtils.sendEmailRecordingsReport(this, mGameplayPresenter.getSession(), getActivityType());
        finish();
    }
}
