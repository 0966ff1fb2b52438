/*
 * Runs the play screen's toolbar: it shows the level name, the trial progress and the scores,
 * records and replays one voice clip per trial, and turns button taps into EventBus messages. The
 * activity type passed to newInstance sets the recordings folder, the clip file names and which
 * first-run hint preference applies. onCreate builds the RecordController before any view exists,
 * and onCreateView then takes the Gameplay presenter from the hosting PlayActivity. Messages reach
 * the fragment only between onResume and onPause, and new-trial, score, playback and settings
 * messages update the views and the recorder state.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.toolbar;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zennedex.advancedcomprehensiontherapy.AdvancedComprehensionApplication;
import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy._messages.MessageSettingChanged;
import com.zennedex.advancedcomprehensiontherapy.databinding.CtPlayToolbarBinding;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.ui.play.PlayActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageEnableControls;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageRecordPosition;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageScored;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.Gameplay;
import com.zennedex.advancedcomprehensiontherapy.utils.AppUtil;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;
import com.zennedex.advancedcomprehensiontherapy.utils.recordings.RecordController;
import com.zennedex.advancedcomprehensiontherapy.utils.recordings._messages.MessagePlayComplete;
import com.zennedex.advancedcomprehensiontherapy.utils.recordings._messages.MessageStopRecording;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.R;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BaseFragment;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.ManufacturerUtil;
import lannotra.therapylib.util.PermissionsUtils;
import lannotra.therapylib.util.message.MessageSettingsPlay;
import lannotra.therapylib.util.message.MessageStartRecord;

import timber.log.Timber;

public class ToolbarFragment extends BaseFragment {

    private static final String TAG = "ToolbarFragment";
    /**
     * Argument key for the activity type. getActivityType reads it back, so the fragment must be
     * created through newInstance, or getArguments() is null and every type lookup throws.
     */
    private static final String ARG_ACTIVITY_TYPE = "activity_type";

    private CtPlayToolbarBinding binding;
    /**
     * Supplies the right and wrong scores and the current trial number. It is assigned in
     * onCreateView, so it is unset until the view exists.
     */
    private Gameplay mGameplayPresenter;
    /**
     * Created once in onCreate and released and cleared in onDestroy, so it is available for the
     * whole time the fragment's views exist.
     */
    private RecordController mRecordController;

    /**
     * Gates only the home button and is updated by MessageEnableControls.
     */
    private boolean isControlsEnabled = true;

    public static ToolbarFragment newInstance(String activityType) {
        ToolbarFragment fragment = new ToolbarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACTIVITY_TYPE, activityType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null check keeps an existing controller if onCreate runs again on the same instance.
        if (mRecordController == null) {
            // The archive name depends on the activity type, so a "Build" fragment uses
            // "BuildRecordings".
            mRecordController = new RecordController(getRecordingsArchiveName());
            // The base folder is inside the app's private files directory, under the recordings
            // prefix and ending with a slash.
            mRecordController.initFileName(AdvancedComprehensionApplication
                    .getInstance()
                    .getFilesDir()
                    .getAbsolutePath() + "/" + AppUtil.getRecordingsPrefix() + "/");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ToolbarPresenter();
    }


    public void setGameplayPresenter(Gameplay gameplayPresenter) {
        mGameplayPresenter = gameplayPresenter;
    }


    private String getActivityType() {
        return getArguments().getString(ARG_ACTIVITY_TYPE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CtPlayToolbarBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        bindView();

        // The cast requires the host to be PlayActivity; any other activity throws
        // ClassCastException here.
        setGameplayPresenter(((PlayActivity) getActivity()).getGameplayPresenter());

        onCreateFragment(savedInstanceState);

        // The first layout pass triggers the one-time check for the hint overlay.
        view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);

        return view;
    }


    /**
     * One-shot listener that removes itself after the first global layout. It posts showOverlay
     * through the presenter with a 75 ms delay, so the overlay opens only after the toolbar views
     * have been laid out.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Timber.d("onGlobalLayout: ");
            mPresenter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOverlay();
                }
            }, 75);
            binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
    };


    @Override
    protected void sendFragmentReadyMessage() {
        // UNUSED
    }

    @Override
    public void onPause() {
        // Stops any recording or replay before pausing so the microphone and player are not left
        // running while the screen is hidden.
        stopRecording();
        stopPlayRecording();
        super.onPause();

        // Unregistering here means no messages reach the fragment while it is paused.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the recorder's resources; the field is nulled after release.
        mRecordController.onDestroy();
        mRecordController = null;
    }


    private void bindView() {
        binding.actionHome.setOnClickListener(v -> onHomeClick());
        binding.hintButton.setOnClickListener(v -> onHintClick());
        binding.recordButton.setOnClickListener(v -> onRecordClick());
        // The play button deletes the current trial's clip; replay is started from the record
        // button instead.
        binding.playButton.setOnClickListener(v -> onDeleteRecording());
        binding.btnPlaySettings.setOnClickListener(v -> onPlaySettings());
    }


    @SuppressLint("SetTextI18n")
    private void presetTrialsData(MessageNewTrial<LevelProperties> message) {
        String levelName = "Level " + message.getTrial().getLevelNumber();
        Timber.d("onNewTrialEvent: levelName = " + levelName);
        binding.tvLevelName.setText(levelName);

        binding.toolbarProgress.setMax(message.getTrialsCount());
        binding.toolbarProgress.setProgress(message.getCurrentTrialNumber() + 1);

        String progressText = "" + (message.getCurrentTrialNumber() + 1) + "/" + message.getTrialsCount();
        binding.progressText.setText(progressText);
    }

    @SuppressLint("SetTextI18n")
    private void setScores() {
        // Scores are read from the gameplay presenter rather than from message contents, so any
        // message can refresh them.
        binding.tvCorrectScore.setText(String.valueOf(mGameplayPresenter.getScoreRight()));
        binding.tvIncorrectScore.setText(String.valueOf(mGameplayPresenter.getScoreWrong()));
    }


    private void showOverlay() {
        // Opens the hint overlay automatically only once per activity type, because the preference
        // flag is set right after.
        if (!isOverlayShowed()) {
            onHintClick();
            setOverlayShowed();
        }

        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
    }

    private boolean isOverlayShowed() {
        if (getActivityType().equals("Build")) {
            return PrefUtils.isBuildOverlayShowed(getContext());
        } else if (getActivityType().equals("Follow")) {
            return PrefUtils.isFollowOverlayShowed(getContext());
        } else if (getActivityType().equals("Identify")) {
            return PrefUtils.isIdentifyOverlayShowed(getContext());
        }
        // An activity type other than Build, Follow or Identify counts as already shown, so its
        // overlay never opens by itself.
        return true;
    }

    private void setOverlayShowed() {
        if (getActivityType().equals("Build"))
            PrefUtils.setBuildOverlayShowed(getContext(), true);
        if (getActivityType().equals("Follow"))
            PrefUtils.setFollowOverlayShowed(getContext(), true);
        if (getActivityType().equals("Identify"))
            PrefUtils.setIdentifyOverlayShowed(getContext(), true);
    }


    private void startRecording() {
        // The clip name comes from the gameplay presenter's current trial number.
        try {
            mRecordController.start(getRecordingFileName(mGameplayPresenter.getCurrentTrialNumber()));
        } catch (IllegalStateException e) {
            Toast.makeText(TherapyApplication.getInstance(), R.string.microphone_is_busy, Toast.LENGTH_LONG).show();
            mRecordController.releaseRecorder();
            mRecordController.deleteCurrentFile();
            return;
        }
        // The icon switches to stop only after start succeeded.
        binding.recordButton.setImageResource(com.zennedex.advancedcomprehensiontherapy.R.drawable.ic_stop_button);
    }

    private void stopRecording() {
        if (mRecordController.isRecording()) {
            Timber.d("stopRecording: ");
            mRecordController.stop();
            // Once a clip exists, the delete button is shown and the record button shows the
            // replay icon.
            binding.playButton.setVisibility(View.VISIBLE);
            binding.recordButton.setImageResource(com.zennedex.advancedcomprehensiontherapy.R.drawable.ic_play_button);
        }
    }

    private void deleteRecording() {
        Timber.d("deleteRecording: ");
        mRecordController.deleteCurrentFile();
        binding.recordButton.setImageResource(com.zennedex.advancedcomprehensiontherapy.R.drawable.ic_record_button);
        binding.playButton.setVisibility(View.INVISIBLE);
    }

    private void startPlayRecording() {
        Timber.d("startPlayRecording: ");
        // Stopping first restarts a replay that is already playing from the beginning.
        if (mRecordController.isPlaying())
            mRecordController.stopReplay();
        mRecordController.replay(getContext());

        // The record button is dimmed while a clip plays; stopPlayRecording and
        // onPlayCompleteMessage restore it.
        binding.recordButton.setAlpha(0.5f);
    }

    private void stopPlayRecording() {
        if (mRecordController.isPlaying()) {
            Timber.d("stopPlayRecording: ");
            mRecordController.stopReplay();

            binding.recordButton.setAlpha(1f);
        }
    }


    private String getRecordingFileName(int trialCount) {
        // The trial index becomes one-based in the name: type "Follow" with index 0 gives
        // "ADVCTFollow_1".
        return "ADVCT" + getActivityType() + "_" + (trialCount + 1);
    }

    private String getRecordingsArchiveName() {
        return getActivityType() + "Recordings";
    }


    private void showPermissionDeniedPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // OK only dismisses the dialog; the negative button opens this app's system settings page,
        // where a permanently denied permission can still be granted.
        builder.setTitle("Permission denied!")
                .setMessage(PermissionsUtils.getDeniedMicMessageRes())
                .setPositiveButton(com.zennedex.advancedcomprehensiontherapy.R.string.lbl_ok, null)
                .setNegativeButton(com.zennedex.advancedcomprehensiontherapy.R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        goToSettings();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void goToSettings() {

        Intent intent = new Intent();
        intent.setAction(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings intent at this app's details page. The flags keep
        // that page out of the back stack and the recents list.
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }


    private void setupRecordings(int trialCount, boolean needToDeleteOldFiles) {
        // Resets the controls to the empty record state and stops any recording or replay. At
        // session start it also clears the folder, which removes earlier sessions' clips. If a
        // clip already exists for this trial, it shows the replay state again.
        stopRecording();
        stopPlayRecording();
        binding.recordButton.setImageResource(com.zennedex.advancedcomprehensiontherapy.R.drawable.ic_record_button);
        binding.playButton.setVisibility(View.INVISIBLE);

        if (needToDeleteOldFiles)
            mRecordController.clearFolder();
        mRecordController.setFileName(getRecordingFileName(trialCount));
        if (mRecordController.isCurrentRecordExist()) {
            binding.playButton.setVisibility(View.VISIBLE);
            binding.recordButton.setImageResource(com.zennedex.advancedcomprehensiontherapy.R.drawable.ic_play_button);
        }
    }


    /*--------------------------------------------
        Manage UI click.
    --------------------------------------------*/
    public void onHomeClick() {
        // While controls are disabled, home taps are ignored.
        if (!isControlsEnabled) return;
        sendMessageOnClick("play_home");
    }

    public void onHintClick() {
        sendMessageOnClick("show_overlay");
        // Sends the record button view along with the overlay request.
        sendMessageRecordPosition();
    }

    @Subscribe
    public void onStartRecord(MessageStartRecord message) {
        // A posted MessageStartRecord takes the same path as tapping the record button.
        onRecordClick();
    }

    public void onRecordClick() {
        // A device-level microphone block shows an explanatory dialog and stops here.
        if (ManufacturerUtil.isMicrophoneBlocked(getContext())) {
            showMicPermissionBlocked();
            return;
        }

        // If the microphone is unavailable, any replay is stopped and the current clip is deleted.
        if (!ManufacturerUtil.isMicrophoneAvailable(getContext())) {
            onDeleteRecording();
            return;
        }

        if (!PermissionsUtils.isMicrophonePermissionGranted(getContext())) {
            // On the first ask, the app requests the permission and remembers that it asked. After
            // that, Android's rationale flag separates a plain earlier denial, where the app asks
            // again, from "don't ask again", where only the settings popup can help.
            if (!PrefUtils.isPermissionsAsked(getContext())) {
                PermissionsUtils.requestMicrophonePermission(getActivity());
                PrefUtils.setPermissionsAsked(getContext());
            } else {
                if (PermissionsUtils.isMicrophoneRequestShowRationale(getActivity())) {
                    PermissionsUtils.requestMicrophonePermission(getActivity());
                } else {
                    showPermissionDeniedPopup();
                }
            }
            return;
        }

        // With permission granted, the record button is a three-way toggle: record if there is no
        // clip yet, replay if one exists, and stop if a recording is running.
        if (!mRecordController.isRecording()) {
            if (!mRecordController.isCurrentRecordExist())
                startRecording();
            else
                startPlayRecording();

        } else {
            stopRecording();
        }
    }

    public void onDeleteRecording() {
        stopPlayRecording();
        deleteRecording();
    }


    /*--------------------------------------------
        Utils methods (send messages, etc).
    --------------------------------------------*/
    private void sendMessageOnClick(String buttonTag) {
        EventBus.getDefault().post(new MessageOnClick(buttonTag));
    }

    private void sendMessageRecordPosition() {
        EventBus.getDefault().post(new MessageRecordPosition(binding.recordButton));
    }


    /*--------------------------------------------
        Messages from utils.
    --------------------------------------------*/
    @Subscribe
    public void onNewTrialEvent(MessageNewTrial<LevelProperties> message) {
        Timber.d("onNewTrialEvent: ");
        // Recordings are set up first, deleting old files when a session starts, and then the
        // labels and scores are refreshed.
        setupRecordings(message.getCurrentTrialNumber(), message.isSessionStart());
        presetTrialsData(message);
        setScores();
    }

    @Subscribe
    public void onScoreMessage(MessageScored message) {
        setScores();
    }

    @Subscribe
    public void onPlayCompleteMessage(MessagePlayComplete message) {
        stopPlayRecording();

        // Alpha is reset here directly because stopPlayRecording restores it only if the player
        // still reports it is playing, which may no longer be true once playback has completed.
        binding.recordButton.setAlpha(1f);
    }

    @Subscribe
    public void onStopRecordingMessage(MessageStopRecording message) {
        stopRecording();
    }


    @Subscribe
    public void onClickEvent(MessageOnClick message) {
        message.getButtonTag().equals("last_trial");
    }

    @Subscribe
    public void onEnableControls(MessageEnableControls message) {
        // This flag affects only onHomeClick.
        isControlsEnabled = message.isEnabled();
    }


    @Subscribe
    public void onSettingChanged(MessageSettingChanged message) {
        // INVISIBLE hides the scores but keeps their space, so the toolbar layout does not shift.
        binding.scoreLayout.setVisibility(message.isShowScore() ? View.VISIBLE : View.INVISIBLE);
    }


    protected void onPlaySettings() {
        // Opening the play settings is left to whichever component subscribes to
        // MessageSettingsPlay.
        EventBus.getDefault().post(new MessageSettingsPlay());
    }


    private void showMicPermissionBlocked() {
        // Shown when ManufacturerUtil reports the microphone blocked at device level. The dialog
        // offers only OK, with no settings link.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(com.zennedex.advancedcomprehensiontherapy.R.string.permissions_denied))
                .setMessage(com.zennedex.advancedcomprehensiontherapy.R.string.you_need_allow_microphone_access)
                .setPositiveButton(com.zennedex.advancedcomprehensiontherapy.R.string.lbl_ok, null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
