/*
 * Hosts one play mode, picked by the ARG_MODE intent extra (1 to 4), by adding a toolbar fragment
 * and a play fragment supplied by PlayActivityPresenter, then reacting to EventBus messages from
 * those fragments. Back, like the home message, opens a results dialog that cannot be cancelled,
 * whose choices continue play, view the report, email it with or without recordings, restart the
 * mode, open the store or finish. A settings panel is added over the play area on request and
 * removed through its background or close button. Keyboard show and hide requests are handled
 * here, and an overlay presenter is fed the activity's lifecycle calls.
 */
package lannotra.advwriting.play;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.databinding.ActivityPlayBinding;
import lannotra.advwriting.play.fragment.BasePlayFragment;
import lannotra.advwriting.play.fragment.presener.BasePlayPresenter;
import lannotra.advwriting.play.message.MessageChangeSettings;
import lannotra.advwriting.play.message.MessageDialog;
import lannotra.advwriting.play.message.MessageDismissDialog;
import lannotra.advwriting.play.message.MessageHideKeyboard;
import lannotra.advwriting.play.message.MessageHome;
import lannotra.advwriting.play.message.MessageShowHintUsed;
import lannotra.advwriting.play.message.MessageShowKeyboard;
import lannotra.advwriting.play.message.MessageTryAgain;
import lannotra.advwriting.settings.WritingGeneralSettings;
import lannotra.advwriting.upgrade.UpgradeActivity;
import lannotra.advwriting.util.PathUtil;
import lannotra.advwriting.util.PrefUtil;
import lannotra.advwriting.util.WritingRecordController;
import lannotra.advwriting.util.tts.MessageSpeechTextEvent;
import lannotra.advwriting.util.tts.TextToSpeechPresenter;
import lannotra.advwriting.view.WritingOverlayPresenter;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePlayActivityPresenter;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.dialog.PlayResultsDialog;
import lannotra.therapylib.ui.dialog.ViewReportFragment;
import lannotra.therapylib.ui.preferences.OnButtonPreferenceClick;
import lannotra.therapylib.ui.view.settings.BaseSettingsFragment;
import lannotra.therapylib.ui.view.settings.SettingHintDialog;
import lannotra.therapylib.util.AppStoreUtil;
import lannotra.therapylib.util.RecordController;
import lannotra.therapylib.util.message.MessageSettingsPlay;

import timber.log.Timber;

/**
 * Acts as the listener for the results dialog, the report fragment, settings changes and the
 * preference test button, so each of their callbacks lands in a method below.
 */
public class PlayActivity extends BasePlayActivity implements PlayResultsDialog.PlayResultsDialogListener, ViewReportFragment.ViewReportListener, BaseSettingsFragment.OnSettingsChangeListener, OnButtonPreferenceClick {

    // constants

    public final static int DELAY_TOUCH_PLAY = 500;

    /**
     * Tag under which the settings panel is added, so onSettingBackground can find the same
     * fragment again to remove it.
     */
    private static final String SETTINGS_FRAGMENT = "SETTINGS_FRAGMENT";

    /**
     * Tags let the fragment manager find existing fragments, including those it restored after
     * recreation, instead of adding them a second time.
     */
    private static final String TAG_VIEW_REPORT = "TAG_VIEW_REPORT";
    private static final String TAG_PLAY_RESULTS = "TAG_PLAY_RESULTS";
    private static final String TAG_TOOLBAR = "TAG_TOOLBAR";
    private static final String TAG_PLAY = "TAG_PLAY";

    /**
     * Milliseconds to wait before clearing focus a second time and restoring fullscreen once the
     * keyboard is told to hide.
     */
    private static final long DURATION_KEYBOARD = 40;

    // fields

    private ActivityPlayBinding binding;

    /**
     * Runs the delayed keyboard work; onDestroy drops its pending callbacks and nulls it.
     */
    private Handler mHandler;

    private boolean isDialogShowing = false;

    /**
     * As written this evaluates to true, so the get-full-version option is added to the results
     * dialog and checkUpgrade opens the upgrade screen.
     */
    private boolean isLite = "lite".toLowerCase().contains("lite");

    /**
     * Created after super.onCreate and given the overlay layout; onResume, onPause,
     * onSaveInstanceState and onDestroy forward to it.
     */
    private WritingOverlayPresenter mOverlayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The handler is created before anything else so keyboard messages arriving during setup
        // have somewhere to post.
        mHandler = new Handler();
        binding = ActivityPlayBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setContentView(view);

        // set padding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
                // Bars and display cutout are combined so content stays clear of both, for example
                // a notch on one side and the navigation bar on another.
                Insets systemBarsAndCutout = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

                binding.playContainer.setPadding(
                        systemBarsAndCutout.left,
                        systemBarsAndCutout.top,
                        systemBarsAndCutout.right,
                        systemBarsAndCutout.bottom
                );
                binding.settingsBackground.setPadding(
                        systemBarsAndCutout.left,
                        systemBarsAndCutout.top,
                        systemBarsAndCutout.right,
                        systemBarsAndCutout.bottom
                );
                binding.overlay.setPadding(
                        systemBarsAndCutout.left,
                        systemBarsAndCutout.top,
                        systemBarsAndCutout.right,
                        systemBarsAndCutout.bottom
                );

                // The toolbar sits at the top, so it takes the side and top insets but no bottom
                // padding.
                binding.toolbarContainer.setPadding(
                        systemBarsAndCutout.left,
                        systemBarsAndCutout.top,
                        systemBarsAndCutout.right,
                        0
                );

                // Insets are returned unconsumed, so child views still receive them.
                return insets;

            });
        }

        bindView();
        // Base setup runs before super.onCreate, and the overlay presenter is created only after
        // it, so the overlay starts once the base activity is set up.
        onCreateBase(savedInstanceState);

        super.onCreate(savedInstanceState);

        mOverlayPresenter = new WritingOverlayPresenter(this);
        mOverlayPresenter.setOverlayLayout(binding.overlay);
        mOverlayPresenter.onCreate(savedInstanceState);

        // Mode 1 gets a settings panel of a fixed dimension height instead of the layout's own.
        if (1 == getCurrentMode()) {
            binding.containerSettings.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.settings_category_3height);
        }

        // Runs last, after the presenter exists, because the fragments come from it.
        loadPlayMode();
    }

    /**
     * The dim background and the close button both close the settings panel the same way.
     */
    private void bindView() {
        binding.settingsBackground.setOnClickListener(v -> onSettingBackground());

        binding.closePlaySettings.setOnClickListener(v -> onSettingBackground());
    }

    /**
     * Each fragment is added only when no fragment with its tag exists, so a recreated activity
     * keeps the restored fragments. The toolbar goes into toolbar_container and the play fragment
     * into play_container.
     */
    private void loadPlayMode() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_TOOLBAR) == null) {
            Timber.d("Toolbar = null");
            Fragment fragment = ((PlayActivityPresenter) mPresenter).getToolbarFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.toolbar_container, fragment, TAG_TOOLBAR).commit();
        }

        if (fragmentManager.findFragmentByTag(TAG_PLAY) == null) {
            Timber.d("Play = null");
            Fragment fragment = ((PlayActivityPresenter) mPresenter).getPlayFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.play_container, fragment, TAG_PLAY).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the activity; it posts the home message, which onHome turns into the
        // results dialog.
        EventBus.getDefault().post(new MessageHome());
    }

    /**
     * Builds and shows the results dialog once; a second home message while it is shown returns at
     * the tag check.
     */
    private void showResultDialog() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_PLAY_RESULTS);

        if (fragment != null) {
            return;
        }

        ((PlayActivityPresenter) mPresenter).bindSending();
        ((PlayActivityPresenter) mPresenter).saveActiveTime();

        // Option icons in order: continue, report, email, try again, then get-full only when lite,
        // then done.
        ArrayList<Integer> options = new ArrayList<>();
        options.add(R.drawable.wt_ic_continue);
        options.add(R.drawable.advwtresultspopupreporticon);

        // The email icon changes to the recording variant when the current mode's prefix has at
        // least one recording.
        if (WritingRecordController.getRecordSize(getActivityPrefix(PlayActivity.this)) > 0) {
            options.add(R.drawable.ic_email_recording);
        } else {
            options.add(R.drawable.ic_email);
        }

        options.add(R.drawable.wt_ic_try_again);

        if (isLite) {
            options.add(R.drawable.wt_ic_get_full_version);
        }
        options.add(R.drawable.wt_ic_done);
        // Other subscribers are told a dialog is up before it is shown.
        EventBus.getDefault().post(new MessageDialog());
        PlayResultsDialog resultsDialog = PlayResultsDialog.newInstance("What's Next?", ((PlayActivityPresenter) mPresenter).getResultsString(), true, options, isLite, R.layout.tl_result_dialog_list, R.drawable.bg_round_pink_border, WritingRecordController.getRecordSize(getActivityPrefix(PlayActivity.this)), null, android.R.color.black);
        resultsDialog.show(getSupportFragmentManager(), TAG_PLAY_RESULTS);
        // Not cancelable, so the dialog closes only through one of its options.
        resultsDialog.setCancelable(false);

        isDialogShowing = true;
    }

    /**
     * Maps ARG_MODE to the mode's recordings folder prefix string; a missing extra (-1) or any
     * value outside 1 to 4 gives null.
     */
    public static String getActivityPrefix(Activity context) {
        int mode = context.getIntent().getIntExtra("ARG_MODE", -1);
        switch (mode) {
            case 1:
                return context.getString(R.string.recordings_folder_prefix_match);
            case 2:
                return context.getString(R.string.recordings_folder_prefix_spell);
            case 3:
                return context.getString(R.string.recordings_folder_prefix_type);
            case 4:
                return context.getString(R.string.recordings_folder_prefix_write);
        }

        return null;
    }

    /**
     * Builds the settings panel for the current mode from PrefUtil's per-mode lists plus the
     * mode's settings XML, adds it over the play area, shows the dim background and asks for the
     * keyboard to be hidden.
     */
    @Subscribe
    public void onPlaySettings(MessageSettingsPlay settings) {

        int mode = getCurrentMode();
        WritingGeneralSettings writingGeneralSettings = WritingGeneralSettings.newInstance(
                PrefUtil.getPlayFragments(mode),
                PrefUtil.getPreferencePlayLabels(mode),
                PrefUtil.getPlayTitles(mode),
                PrefUtil.getPlayTitles(mode),
                PrefUtil.getSettingPlayImages(mode),
                PrefUtil.getSettingPlayMessages(mode),
                getSettingsRes(),
                true
        );

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container_settings, writingGeneralSettings, SETTINGS_FRAGMENT).commit();

        binding.settingsBackground.setVisibility(View.VISIBLE);

        EventBus.getDefault().post(new MessageHideKeyboard());
    }

    /**
     * Mode to settings XML, matching the modes of getActivityPrefix; any other mode gives -1.
     */
    private int getSettingsRes() {
        switch (getCurrentMode()) {
            case 1:
                return R.xml.wt_play_match_settings;
            case 2:
                return R.xml.wt_play_spell_settings;
            case 3:
                return R.xml.wt_play_type_settings;
            case 4:
                return R.xml.wt_play_write_settings;
            default:
                return -1;
        }
    }

    public void onSettingBackground() {
        // As after the results dialog: the field comes back only while the trial is unsolved.
        EventBus.getDefault().post(new MessageDismissDialog());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Removal needs the panel added by onPlaySettings, found again by its tag.
        fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag(SETTINGS_FRAGMENT)).commit();

        // Invisible rather than gone, so the background keeps its layout space.
        binding.settingsBackground.setVisibility(View.INVISIBLE);
    }

    /**
     * The speech rate row's test button; as on the settings screen, it binds the stored rate and
     * speaks the test sentence.
     */
    @Override
    public void onClick(String pref) {
        TextToSpeechPresenter tts = TextToSpeechPresenter.getInstance(this, null);
        tts.bindRate();
        tts.onSpeech(new MessageSpeechTextEvent(getString(R.string.settings_tts_test_text)));
    }

    @Override
    public void onSettingChanged() {
        // Settings edits are only broadcast here; play fragments subscribed to the message apply
        // them.
        EventBus.getDefault().post(new MessageChangeSettings());
    }

    private int getCurrentMode() {
        // Read from the intent each call, so a restarted activity keeps the same mode; -1 when the
        // extra is missing.
        return getIntent().getIntExtra("ARG_MODE", -1);
    }

    @Override
    protected BasePresenter createPresenter(Bundle savedInstanceState) {
        // The activity's presenter; every cast to PlayActivityPresenter elsewhere relies on this
        // type.
        return new PlayActivityPresenter(PlayActivity.this, savedInstanceState);
    }

    @Override
    public void onPlayResultsContinue() {
        EventBus.getDefault().post(new MessageDismissDialog());
    }

    @Override
    public void onPlayResultsTryAgain() {
        // The session count goes up before the restart so the new run counts as a new session.
        PrefUtil.increaseSessions();

        EventBus.getDefault().post(new MessageTryAgain());
        // Finishing and starting the same intent restarts the same mode with a fresh activity.
        Intent mIntent = getIntent();
        finish();
        startActivity(mIntent);

        Timber.d("onTryAgain: ");
    }

    @Override
    public void onPlayResultsViewReport() {
        // The dialog's report was built while the home message was still being delivered, before
        // the current trial was saved; it is built again now, as the email paths do.
        ((PlayActivityPresenter) mPresenter).bindSending();
        // The loading screen is shown without its progress content, acting as a backdrop behind
        // the report fragment.
        findViewById(R.id.loading_screen).setVisibility(View.VISIBLE);
        findViewById(R.id.progress_content).setVisibility(View.INVISIBLE);

        ViewReportFragment viewReportFragment = ViewReportFragment.newInstance(((PlayActivityPresenter) mPresenter).getReportString(), ((PlayActivityPresenter) mPresenter).getReportSubject(), R.drawable.bg_round_pink_border);
        getSupportFragmentManager().beginTransaction().add(viewReportFragment, TAG_VIEW_REPORT).commit();
    }

    /**
     * The positive button calls the recordings path with false, skipping the size check that led
     * here; the negative button only closes the dialog.
     */
    private void showWarningDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PlayActivity.this);
        builder.setMessage(msg)
                .setPositiveButton(R.string.lbl_send_anyway, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        onPlayResultsSendEmailRecordings(false, 0);
                    }
                })
                .setNegativeButton(R.string.lbl_go_back, null);

        if (title != null) {
            builder.setTitle(title);
        }

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onPlayResultsSendEmail() {
        // The upgrade screen is started before the email is sent and the activity finishes.
        checkUpgrade();
        ((PlayActivityPresenter) mPresenter).onPlayResultsSendEmail(PlayActivity.this);
        finish();
    }

    @Override
    public void onPlayResultsSendEmailRecordings(boolean isLargeAttachment, float mbSize) {
        if (isLargeAttachment) {
            // A large attachment first asks for confirmation, with the size shown to one decimal,
            // for example 12.345 MB as 12.3.
            showWarningDialog(getString(R.string.title_large_attechment, String.format("%.1f", mbSize)), getString(R.string.msg_large_attachment));
            return;
        }

        ((BasePlayActivityPresenter) mPresenter).startZipTask();

        Timber.d("onPlayResultsSendEmail attach: ");
    }

    @Override
    protected String getEmail() {
        return ((PlayActivityPresenter) mPresenter).getReportString();
    }

    @Override
    protected String getSendResultsEmailSubject() {
        return ((PlayActivityPresenter) mPresenter).getReportSubject();
    }

    @Override
    protected File getRecordings() {
        // The recordings file path for the current mode's prefix.
        return new File(PathUtil.getRecordFile(TherapyApplication.getInstance(), getActivityPrefix(PlayActivity.this)));
    }

    @Override
    protected float getRecordSize() {
        // Measures the whole recordings folder, not only the current mode's prefix.
        return RecordController.convertToMegabytes(RecordController.getDirectorySize(PathUtil.getRecordingsFolder(TherapyApplication.getInstance())));

    }

    /**
     * Adds up the lengths of plain files directly in the directory; files inside subdirectories
     * are not counted.
     */
    public static long getDirectorySize(File dir) {
        long size = 0;
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }


    @Override
    public void onPlayResultsGetFull() {
        Timber.d("onBuyFull: ");
        // Store is opened, then the activity finishes.
        AppStoreUtil.openStoreForFull(PlayActivity.this, "");
        finish();
    }

    @Override
    public void onPlayResultsDone() {
        Timber.d("onPlayResultsDone: ");
        checkUpgrade();
        finish();
    }

    @Subscribe
    public void onHome(MessageHome home) {
        showResultDialog();
    }

    @Override
    protected void onResume() {
        // The base class's release time is set 300 ms ahead before the base resume runs.
        mPrevReleaseTime = System.currentTimeMillis() + 300;
        super.onResume();
        mOverlayPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOverlayPresenter.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mOverlayPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Pending keyboard callbacks are removed and the handler nulled after the base and overlay
        // teardown.
        super.onDestroy();
        mOverlayPresenter.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Only the lite build shows the upgrade screen; its background and yes and no resources come
     * from the play fragment's presenter.
     */
    private void checkUpgrade() {
        if (!isLite) {
            return;
        }

        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.putExtra("ARG_BACKGROUND", getPlayPresenter().getUpgradeBackground());
        intent.putExtra("ARG_YES", getPlayPresenter().getYesRes());
        intent.putExtra("ARG_NO", getPlayPresenter().getNoRes());
        startActivity(intent);
    }

    private BasePlayPresenter getPlayPresenter() {
        // Needs the fragment added under the play tag; it is cast to BasePlayFragment, which every
        // mode fragment is taken to be.
        BasePlayFragment fragment = (BasePlayFragment) getSupportFragmentManager().findFragmentByTag(TAG_PLAY);
        return fragment.getPresenter();
    }

    /**
     * Focus is cleared now and again after DURATION_KEYBOARD, then fullscreen is restored. The
     * delayed run is posted before the null check, so fullscreen returns even when nothing had
     * focus; the keyboard itself is hidden only for a focused view's window.
     */
    @Subscribe
    public void onKeyboardHide(MessageHideKeyboard event) {
        final View view = getCurrentFocus();

        if (view != null) {
            view.clearFocus();
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final View view = getCurrentFocus();

                if (view != null) {
                    view.clearFocus();
                }

                restoreFullscreen();
            }
        }, DURATION_KEYBOARD);

        if (view == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Subscribe
    public void showKeyboard(MessageShowKeyboard message) {
        // Phones only get focus, while tablets also get a synthetic touch and a keyboard toggle.
        final boolean isTablet = getResources().getBoolean(R.bool.tablet_screen);
        final EditText editText = message.getInputText();

        if (message.isSelectAll()) {
            editText.selectAll();
        }

        if (!isTablet) {
            editText.requestFocus();
            return;
        }

        // Already focused means the keyboard is taken as shown, and toggling again could hide it.
        if (editText == getCurrentFocus()) {
            return;
        }

        // An ACTION_UP at 0,0 is sent to the field before focus and the toggle.
        final MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0);
        editText.dispatchTouchEvent(motionEvent);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ((PlayActivityPresenter) mPresenter).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe
    public void onHintUsed(MessageShowHintUsed message) {
        // Added with no tag, so several hint dialogs can be shown one after another.
        getSupportFragmentManager().beginTransaction().
                add(SettingHintDialog.newInstance("", getString(message.getStringRes()), R.drawable.bg_round_pink), null).commit();
    }

    /**
     * Called when zipping ends: the upgrade screen, then the report with attachment, then finish.
     */
    public void sendReport() {
        checkUpgrade();
        ((PlayActivityPresenter) mPresenter).onPlayResultsEmailAttachment(this);
        finish();
    }

    @Override
    protected int getDelayTouch() {
        // Same value as DELAY_TOUCH_PLAY.
        return 500;
    }
}
