/*
 * Builds the compare-mode toolbar. It inflates the layout, ties each button to a handler, and
 * works with the rest of the screen mainly through the default EventBus: it posts messages for
 * settings, home, recording, deletion and overlays, and receives messages that set the rating, the
 * category name and the progress. Every record request goes through onRecord, which checks the
 * microphone and its permission before posting a record click. The overlay helper is made in
 * createPresenter and destroyed in onDetach; onInitOverlay registers views under tags so the
 * helper can place hint images beside them.
 */
package com.zennedex.advancednaming.ui.play.fragment.toolbar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.ToolbarCompareBinding;
import com.zennedex.advancednaming.ui.base.BaseNamingFragment;
import com.zennedex.advancednaming.ui.play.message.MessageBindProgress;
import com.zennedex.advancednaming.ui.play.message.MessageCategoryName;
import com.zennedex.advancednaming.ui.play.message.MessageDeleteRecord;
import com.zennedex.advancednaming.ui.play.message.MessageHome;
import com.zennedex.advancednaming.ui.play.message.MessagePlayAssetSound;
import com.zennedex.advancednaming.ui.play.message.MessageRatingView;
import com.zennedex.advancednaming.ui.play.message.MessageRecordClick;
import com.zennedex.advancednaming.ui.play.message.MessageSetRating;
import com.zennedex.advancednaming.ui.play.presenter.ToolbarComparePresenter;
import com.zennedex.advancednaming.util.StepsUtil;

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

public class FragmentToolbarCompare extends BaseNamingFragment {

    /**
     * Each tag links a view passed to OverlayHelper.sendView with the overlay image added under
     * the same tag in onInitOverlay.
     */
    private static final String TAG_TITLE = "TAG_TITLE";
    private static final String TAG_RECORD = "TAG_RECORD";
    private static final String TAG_RATINGS = "TAG_RATINGS";
    /**
     * SHOW_TITLE and STRING_UP are argument keys written by newInstance and read in onInitOverlay
     * and onCreateView.
     */
    private static final String SHOW_TITLE = "SHOW_TITLE";

    private static final String STRING_UP = "STRING_UP";

    private ToolbarCompareBinding binding;

    /**
     * String resource id taken from the STRING_UP argument. It is shown as the contrast label and
     * compared with R.string.describe in onHintClick.
     */
    private int mMode;

    private OverlayHelper mOverlayHelper;

    @Override
    protected BasePresenter createPresenter() {
        // Reads binding, so this only works after onCreateView has inflated the layout. The
        // overlay helper made here is the one onDetach destroys.
        mOverlayHelper = new OverlayHelper(getContext());
        return new ToolbarComparePresenter(binding.btnRecord, binding.btnDeleteRecord);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands the rating radio group to subscribers each time the fragment resumes.
        EventBus.getDefault().post(new MessageRatingView(binding.ratings.radioGroup));
    }

    /**
     * string must be a string resource id, because onCreateView passes it to setText as one.
     */
    public static Fragment newInstance(int string, boolean showTitle) {
        FragmentToolbarCompare fragmentToolbarCompare = new FragmentToolbarCompare();
        Bundle args = new Bundle();
        args.putInt(STRING_UP, string);
        args.putBoolean(SHOW_TITLE, showTitle);
        fragmentToolbarCompare.setArguments(args);
        return fragmentToolbarCompare;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOverlayHelper.destroy();
    }

    protected void onPlaySettings() {
        EventBus.getDefault().post(new MessageSettingsPlay());
    }

    void onHome() {
        EventBus.getDefault().post(new MessageHome());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ToolbarCompareBinding.inflate(inflater, container, false);
        View mRootView = binding.getRoot();

        bindView();

        // getArguments is non-null only when the fragment was built through newInstance or given
        // arguments some other way.
        mMode = getArguments().getInt(STRING_UP);

        for (int i = 0; i < binding.ratings.radioGroup.getChildCount(); i++) {
            View view = binding.ratings.radioGroup.getChildAt(i);
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    event.getAction();

                    return false;
                }
            });
        }

        // Posts the home button as clickable once the first layout pass has run, then removes the
        // listener so the message goes out only once.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EventBus.getDefault().post(new MessageClickableView(binding.actionHome));

                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // setText(int) resolves mMode as a resource id, so a value that is not a string resource
        // makes the lookup throw Resources.NotFoundException.
        binding.compareContrast.setText(mMode);

        onCreateFragment(savedInstanceState);
        return mRootView;
    }

    private void bindView() {
        binding.btnPlaySettings.setOnClickListener(view -> onPlaySettings());
        binding.actionHome.setOnClickListener(view -> onHome());
        binding.compareTitle.setOnClickListener(view -> onHintClick());
        binding.btnRecord.setOnClickListener(view -> onRecord());
        binding.btnDeleteRecord.setOnClickListener(view -> onDeleteRecord());
        binding.btnOverlay.setOnClickListener(view -> onOverlayClick());
    }

    @Subscribe
    public void setRatings(MessageSetRating messageSetRating) {
        // StepsUtil maps the rating value to the id of its radio button. check then selects that
        // button and clears the others in the group.
        binding.ratings.radioGroup.check(StepsUtil.getRatingId(messageSetRating.getRating()));
    }

    @Subscribe
    public void onCatName(MessageCategoryName messageCategoryName) {
        binding.variations.setText(messageCategoryName.getName());
    }

    @Subscribe
    public void bindToolbar(MessageBindProgress messageBindProgress) {
        // The incoming position is zero-based, so it is shown one higher. For example, curr 0 with
        // max 10 sets the progress to 1 and builds the text from R.string.progress_text with 1 and
        // 10.
        int curr = messageBindProgress.getCurr() + 1;
        int max = messageBindProgress.getMax();
        binding.progressBar.setProgress(curr);
        binding.progressBar.setMax(max);
        binding.progressText.setText(getString(R.string.progress_text, curr, max));
    }

    void onHintClick() {
        // The hint sound plays in every mode except describe.
        if (mMode != R.string.describe) {
            EventBus.getDefault().post(new MessagePlayAssetSound("compare/howarethesealikehowaretheydifferent.m4a"));
        }
    }

    @Subscribe
    public void onPermissionRecord(MessageStartRecord messageStartRecord) {
        // Re-runs the whole check chain instead of posting a record click directly, so a
        // start-record message still passes the microphone checks.
        onRecord();
    }

    void onRecord() {
        // The checks run in order. A blocked microphone shows a dialog, and an unavailable one
        // posts a delete-record message instead. A missing permission is requested on the first
        // ask (and the asked flag is saved), requested again while the system still wants a
        // rationale, and otherwise answered with a popup that leads to settings. A record click is
        // posted only when every check passes.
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

    void onDeleteRecord() {
        EventBus.getDefault().post(new MessageDeleteRecord());
    }

    @Subscribe
    public void onInitOverlay(MessageInitOverlay messageInitOverlay) {
        // The record button and the rating group always get hint images. The title arrow is added
        // only when newInstance was given showTitle true.
        boolean showTitle = getArguments().getBoolean(SHOW_TITLE);
        OverlayHelper.sendView(binding.btnRecord, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_RECORD);
        OverlayHelper.sendView(binding.ratings.radioGroup, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_RATINGS);
        // Each image sits below its tagged view. The negative vertical offset of
        // main_button_padding pulls it up.
        mOverlayHelper.addOverlayImage(
                R.drawable.nt_ic_record_yourself,
                R.dimen.nt_record_yourself_width,
                R.dimen.nt_record_yourself_height,
                TAG_RECORD,
                OverlayHelper.GRAVITY_CENTER,
                0,
                OverlayHelper.GRAVITY_BELOW,
                -getResources().getDimensionPixelOffset(R.dimen.main_button_padding)
        );
        mOverlayHelper.addOverlayImage(
                R.drawable.ic_compare_score_answers,
                R.dimen.compare_scores_width,
                R.dimen.compare_scores_height,
                TAG_RATINGS,
                OverlayHelper.GRAVITY_LEFT,
                0,
                OverlayHelper.GRAVITY_BELOW,
                -getResources().getDimensionPixelOffset(R.dimen.main_button_padding)
        );
        if (!showTitle)
            return;
        OverlayHelper.sendView(binding.compareTitle, 0, TAG_TITLE);
        mOverlayHelper.addOverlayImage(
                R.drawable.ic_compare_arrows,
                R.dimen.compare_arrows_width,
                R.dimen.compare_arrows_height,
                TAG_TITLE,
                OverlayHelper.GRAVITY_RIGHT,
                0,
                OverlayHelper.GRAVITY_BELOW,
                -getResources().getDimensionPixelOffset(R.dimen.main_button_padding)
        );
    }

    void onOverlayClick() {
        EventBus.getDefault().post(new MessageShowOverlay());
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

    private void showPermissionDeniedPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle("Permission denied!")
                .setMessage(PermissionsUtils.getDeniedMicMessageRes())
                .setPositiveButton(R.string.lbl_ok, null)
                .setNegativeButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        goToSettings();
                    }
                });

        builder.create().show();
    }

    private void goToSettings() {
        Intent i = new Intent();
        // Opens this app's details page in system settings, where the microphone permission can be
        // granted. The flags start it in a new task and keep it out of history and recents.
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(i);
    }

    /**
     * Left empty, so this fragment sends no ready message of its own.
     */
    @Override
    protected void sendFragmentReadyMessage() {
    }
}
