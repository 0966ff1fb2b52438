/*
 * Builds the generate-mode toolbar around a start/stop timer button, kept in step with a presenter
 * and with other listeners through the default EventBus. isTimerCounting picks the button icon.
 * Every toggle goes through onTimerControl, which posts MessageTimerControl with the new state.
 * isFaded is set by stop messages; it dims the button and blocks toggling until a reset.
 * isTimerRun records, across pause and saved state, whether the presenter's timer was running, so
 * onResume can restart it. Recording, deletion, home, settings and overlay hints are handled
 * through posted messages.
 */
package com.zennedex.advancednaming.ui.play.fragment.toolbar;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AlertDialog;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.ToolbarGenerateBinding;
import com.zennedex.advancednaming.ui.base.BaseNamingFragment;
import com.zennedex.advancednaming.ui.play.message.MessageBindProgress;
import com.zennedex.advancednaming.ui.play.message.MessageDeleteRecord;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessageHome;
import com.zennedex.advancednaming.ui.play.message.MessagePlayControlClick;
import com.zennedex.advancednaming.ui.play.message.MessageRecordClick;
import com.zennedex.advancednaming.ui.play.message.MessageResetClick;
import com.zennedex.advancednaming.ui.play.message.MessageStartTimer;
import com.zennedex.advancednaming.ui.play.message.MessageStopTimer;
import com.zennedex.advancednaming.ui.play.message.MessageTimerControl;
import com.zennedex.advancednaming.ui.play.message.MessageUnblockControls;
import com.zennedex.advancednaming.ui.play.presenter.ToolbarGeneratePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.base.MessageClickableView;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.ManufacturerUtil;
import lannotra.therapylib.util.PermissionsUtils;
import lannotra.therapylib.util.PrefUtils;
import lannotra.therapylib.util.message.MessageSettingsPlay;
import lannotra.therapylib.util.message.MessageStartRecord;

public class FragmentToolbarGenerate extends BaseNamingFragment {

    /**
     * Argument key for the mode int. createPresenter reads it and passes it on to the presenter.
     */
    public static final String ARG_MODE = "ARG_MODE";
    /**
     * ARG_FADED and TIMER_RUN are saved-state keys, written in onSaveInstanceState and read in
     * onCreateFragment.
     */
    public static final String ARG_FADED = "ARG_FADED";
    private static final String TIMER_RUN = "TIMER_RUN";

    private static final String TAG_START = "TAG_START";
    private static final String TAG_RECORD = "TAG_RECORD";

    /**
     * True while this toolbar treats the timer as counting. It decides the start/stop icon and
     * which way onTimerControl flips.
     */
    private boolean isTimerCounting = false;
    /**
     * Set from stop messages. While true, control clicks and timer toggles are ignored and the
     * start button keeps half alpha; only onReset clears it.
     */
    private boolean isFaded = false;
    /**
     * Snapshot of the presenter's running state, taken in onPause and saved with the instance
     * state. onResume uses it to restart the timer.
     */
    private boolean isTimerRun = false;

    private ToolbarGenerateBinding binding;

    private int mMode;

    private OverlayHelper mOverlayHelper;

    public static FragmentToolbarGenerate newInstance(int mode) {
        FragmentToolbarGenerate fragment = new FragmentToolbarGenerate();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    protected void onPlaySettings() {
        EventBus.getDefault().post(new MessageSettingsPlay());
    }

    @Subscribe
    public void onPermissionRecord(MessageStartRecord messageStartRecord) {
        onRecord();
    }

    @Override
    protected BasePresenter createPresenter() {
        // mMode comes only from the arguments, so the fragment must be built through newInstance.
        // The binding views must already be inflated when this runs.
        mMode = getArguments().getInt(ARG_MODE);
        return new ToolbarGeneratePresenter(binding.tvTimer, binding.btnRecord, binding.btnDeleteRecord, mMode);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOverlayHelper.destroy();
        mOverlayHelper = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ToolbarGenerateBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        bindView();

        mOverlayHelper = new OverlayHelper(getContext());

        onCreateFragment(savedInstanceState);

        // Posts the home button as clickable after the first layout pass, then removes itself so
        // this happens only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EventBus.getDefault().post(new MessageClickableView(binding.actionHome));
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return view;
    }

    private void bindView() {
        binding.btnPlaySettings.setOnClickListener(view -> onPlaySettings());
        binding.timerStart.setOnClickListener(view -> onTimerControlClick());
        binding.reset.setOnClickListener(view -> onResetClick());
        binding.btnRecord.setOnClickListener(view -> onRecord());
        binding.btnOverlay.setOnClickListener(view -> onOverlayClick());
        binding.btnDeleteRecord.setOnClickListener(view -> onDeleteRecord());
        binding.actionHome.setOnClickListener(view -> onHome());
    }

    @Override
    protected void onCreateFragment(Bundle savedInstanceState) {
        super.onCreateFragment(savedInstanceState);
        if (savedInstanceState != null) {
            // The assignment inside the condition both restores isFaded and tests it. A restored
            // faded state posts a stop message with fade set.
            if (isFaded = savedInstanceState.getBoolean(ARG_FADED)) {
                EventBus.getDefault().post(new MessageStopTimer(true));
            }
            // A missing key reads as false, so a state with nothing saved never restarts the timer
            // on resume.
            isTimerRun = savedInstanceState.getBoolean(TIMER_RUN, false);
        }
    }

    @Subscribe
    public void onControlClick(MessagePlayControlClick messagePlayControlClick) {
        // Any control click except the three minus buttons starts a stopped timer. For example, a
        // non-minus click with the timer idle calls onTimerControl, which flips isTimerCounting to
        // true. Minus clicks, and any click while the timer is counting, change nothing.
        if (isFaded)
            return;
        int id = messagePlayControlClick.getId();
        if ((!isTimerCounting)
                && id != R.id.minus_correct
                && id != R.id.minus_repeat
                && id != R.id.minus_incorrect) {
            onTimerControl();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The button always starts out shown as stopped. Because onStart runs before onResume,
        // onResume then sees isTimerCounting false and restarts the timer if isTimerRun is true.
        this.isTimerCounting = false;
        binding.timerStart.setImageResource(R.drawable.ic_btn_timer_start);
    }

    void onTimerControlClick() {
        onTimerControl();
    }

    @Subscribe
    public void onMessageStartTimer(MessageStartTimer messageStartTimer) {
        onTimerControl();
    }

    private void onTimerControl() {
        if (isFaded)
            return;
        // The flag, the icon and the posted state always agree. Starting shows the stop icon and
        // posts true; stopping shows the start icon and posts false.
        this.isTimerCounting = !this.isTimerCounting;
        binding.timerStart.setImageResource(isTimerCounting ? R.drawable.ic_btn_timer_stop : R.drawable.ic_btn_timer_start);
        EventBus.getDefault().post(new MessageTimerControl(this.isTimerCounting));
        if (this.isTimerCounting) {
            // isTimerCounting is already true when this is posted, so this fragment's own
            // unblockButtons handler does nothing with it.
            EventBus.getDefault().post(new MessageUnblockControls());
        }
    }

    /**
     * The reset itself is handed to the presenter. The toolbar's own state changes only in
     * onReset, when a MessageResetClick arrives.
     */
    void onResetClick() {
        ((ToolbarGeneratePresenter) mPresenter).onReset();
    }

    @Subscribe
    public void unblockButtons(MessageUnblockControls messageUnblockControls) {
        // Acts only while stopped. In that case an unblock message resets the button exactly as
        // onReset does.
        if (!this.isTimerCounting)
            onReset(null);
    }

    @Subscribe
    public void onReset(MessageResetClick messageResetClick) {
        // isFaded is cleared first because onTimerControl returns early while it is set.
        isFaded = false;
        binding.timerStart.setAlpha(1f);
        // Forcing the flag to true makes the following toggle turn it to false. A reset therefore
        // always ends with the timer stopped, the start icon shown and MessageTimerControl(false)
        // posted.
        isTimerCounting = true;
        onTimerControl();
    }

    @Subscribe
    public void onFinishTimer(MessageStopTimer messageStopTimer) {
        // The flags are set at once on the calling thread. runOnUiThread runs the view changes
        // immediately on the main thread and otherwise queues them there. Alpha is only lowered
        // here, and only onReset raises it again.
        isFaded = messageStopTimer.isFade();
        this.isTimerCounting = false;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFaded) {
                    binding.timerStart.setAlpha(.5f);
                }
                binding.timerStart.setImageResource(R.drawable.ic_btn_timer_start);
            }
        });

    }

    @Override
    public void onPause() {
        // Snapshots whether the presenter's timer is running, so onResume and onSaveInstanceState
        // can carry it over.
        isTimerRun = ((ToolbarGeneratePresenter) mPresenter).isTimerRunning();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The !isTimerCounting check stops this toggle from switching off a timer that is already
        // counting.
        if (isTimerRun && !isTimerCounting) {
            onTimerControl();
        }
    }

    @Subscribe
    public void onDialog(MessageDialog messageDialog) {
        // Stops the timer state but keeps the current faded flag, so a dialog neither fades nor
        // restores the button.
        onFinishTimer(new MessageStopTimer(isFaded));
    }

    @Subscribe
    public void onProgressUpdate(MessageBindProgress messageBindProgress) {
        // The zero-based position is shown one higher. For example, curr 4 with max 12 gives
        // progress 5 and text built from 5 and 12.
        binding.progressText.setText(getString(R.string.progress_text,
                messageBindProgress.getCurr() + 1, messageBindProgress.getMax()));
        binding.progressBar.setMax(messageBindProgress.getMax());
        binding.progressBar.setProgress(messageBindProgress.getCurr() + 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ARG_FADED, isFaded);
        outState.putBoolean(TIMER_RUN, isTimerRun);
    }

    @Override
    protected void sendFragmentReadyMessage() {
    }

    void onRecord() {
        // The checks run in order. A blocked microphone shows a dialog, and an unavailable one
        // posts a delete-record message. A missing permission is requested on the first ask
        // (saving the asked flag), requested again while a rationale applies, and otherwise met
        // with a popup offering settings. A record click is posted only when every check passes.
        if (ManufacturerUtil.isMicrophoneBlocked(getContext())) {
            showMicPermissionBlocked();
        } else if (!ManufacturerUtil.isMicrophoneAvailable(getContext())) {
            onDeleteRecord();
        } else if (!PermissionsUtils.isMicrophonePermissionGranted(getContext())) {
            if (!PrefUtils.isPermissionsAsked()) {
                PermissionsUtils.requestMicrophonePermission(getActivity());
                PrefUtils.setPermissionsAsked();
            } else if (PermissionsUtils.isMicrophoneRequestShowRationale(getActivity())) {
                PermissionsUtils.requestMicrophonePermission(getActivity());
            } else {
                showPermissionDeniedPopup();
            }
        } else {
            EventBus.getDefault().post(new MessageRecordClick());
        }
    }

    void onOverlayClick() {
        EventBus.getDefault().post(new MessageShowOverlay());
    }

    void onDeleteRecord() {
        EventBus.getDefault().post(new MessageDeleteRecord());
    }

    void onHome() {
        EventBus.getDefault().post(new MessageHome());
    }

    @Subscribe
    public void onInitOverlay(MessageInitOverlay messageInitOverlay) {
        // The timer and record buttons are registered under the tags that the two images below
        // anchor to.
        OverlayHelper.sendView(
                binding.timerStart,
                getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small),
                TAG_START);
        OverlayHelper.sendView(
                binding.btnRecord,
                getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small),
                TAG_RECORD);
        // Each image sits below its view. The negative vertical offset of main_button_padding
        // pulls it upward.
        mOverlayHelper.addOverlayImage(
                R.drawable.nt_ic_record_yourself,
                R.dimen.nt_record_yourself_width,
                R.dimen.nt_record_yourself_height,
                TAG_RECORD,
                OverlayHelper.GRAVITY_CENTER,
                0,
                OverlayHelper.GRAVITY_BELOW,
                -getResources().getDimensionPixelOffset(R.dimen.main_button_padding));
        mOverlayHelper.addOverlayImage(
                R.drawable.ic_start_timer,
                R.dimen.start_timer_width,
                R.dimen.start_timer_height,
                TAG_START,
                OverlayHelper.GRAVITY_LEFT,
                getResources().getDimensionPixelOffset(R.dimen.reset_width) / 2,
                OverlayHelper.GRAVITY_BELOW,
                -getResources().getDimensionPixelOffset(R.dimen.main_button_padding));
    }

    private void showPermissionDeniedPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle("Permission denied!")
                .setMessage(PermissionsUtils.getDeniedMicMessageRes())
                .setPositiveButton(R.string.lbl_ok, null)
                .setNegativeButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The settings screen is opened by PermissionsUtils.goToSettings with the
                        // current activity.
                        PermissionsUtils.goToSettings(getActivity());
                    }
                });
        builder.create().show();
    }

    /**
     * Shown when ManufacturerUtil reports the microphone blocked. The OK button only dismisses the
     * dialog.
     */
    private void showMicPermissionBlocked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.permissions_denied))
                .setMessage(R.string.you_need_allow_microphone_access)
                .setPositiveButton(R.string.lbl_ok, null);
        builder.create().show();
    }
}
