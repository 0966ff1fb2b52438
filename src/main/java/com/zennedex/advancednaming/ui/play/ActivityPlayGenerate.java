/*
 * Hosts the generate exercise screen: it reads the mode from the launching intent, inflates the
 * layout with view binding, and adds the play and toolbar fragments built for that mode. A shared
 * text-to-speech presenter and an overlay presenter are driven through the activity lifecycle, and
 * speech is stopped when the settings panel or a results dialog opens through EventBus messages. A
 * stored OverlayShowing row records whether the help overlay has been seen, so it is shown
 * automatically only once. Microphone permission results become timer-start messages when
 * auto-record is on, and the mode also picks which email report is built.
 */
package com.zennedex.advancednaming.ui.play;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennedex.advancednaming.AdvancedNamingApplication;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.NtActivityPlayBinding;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.OverlayShowing;
import com.zennedex.advancednaming.ui.play.fragment.GenerateFragment;
import com.zennedex.advancednaming.ui.play.fragment.toolbar.FragmentToolbarGenerate;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessageRequestPermissionMicrophone;
import com.zennedex.advancednaming.ui.play.message.MessageStartTimer;
import com.zennedex.advancednaming.ui.play.presenter.ActivityPlayGeneratePresenter;
import com.zennedex.advancednaming.ui.settings.TextToSpeechPresenter;
import com.zennedex.advancednaming.ui.view.overlay.OverlayPresenter;
import com.zennedex.advancednaming.util.PrefUtil;
import com.zennedex.advancednaming.util.email.EmailReportBuilder;
import com.zennedex.advancednaming.util.email.GeneratePhonemicReport;
import com.zennedex.advancednaming.util.email.GenerateReport;
import com.zennedex.advancednaming.util.email.GenerateSemanticReport;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageHideOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.PermissionsUtils;
import lannotra.therapylib.util.message.MessageSettingsPlay;

import timber.log.Timber;

public class ActivityPlayGenerate extends BasePlayActivity implements Session {

    /**
     * Intent extra key holding one of the three MODE_ values below; a launch without it runs as
     * MODE_PLAY.
     */
    public static final String ARG_MODE = "ARG_MODE";

    public static final int MODE_PHONEMIC_TEST = 0;
    public static final int MODE_SEMANTIC_TEST = 1;
    public static final int MODE_PLAY = 2;

    private static final String TAG_PLAY = "TAG_PLAY";
    private static final String TAG_TOOLBAR = "TAG_TOOLBAR";
    /**
     * Set from the intent in onCreate and then read by the fragment factories, getBuilder and
     * getSettingValue.
     */
    private int mMode;

    protected OverlayPresenter mOverlayPresenter;
    private TextToSpeechPresenter mTts;

    /**
     * Becomes true once this screen has asked for the microphone itself, and stays true for this
     * activity instance, so every later permission result goes to the auto-record branches below.
     */
    private boolean isPermissionRequest = false;

    private NtActivityPlayBinding binding;

    @Subscribe
    @Override
    public void onPlaySettings(MessageSettingsPlay ignored) {
        // Lets the base class open the settings panel first, then silences any prompt being spoken
        // behind it.
        super.onPlaySettings(ignored);
        mTts.stop();
    }

    @Override
    protected int getPlaySettingsRes() {
        return R.xml.nt_play_settings_generate;
    }

    @Override
    protected int getUpgradeBackground() {
        return R.drawable.bg_generate_upgrade;
    }

    @Override
    protected int getYesRes() {
        return R.drawable.ic_yesplease_generate;
    }

    @Override
    protected int getNoRes() {
        return R.drawable.ic_notnow_generate;
    }

    @Override
    protected BasePresenter createPresenter() {
        // mOverlayPresenter and mTts are assigned here rather than in onCreate, and onCreate,
        // onResume, onPause and onDestroy all use them, so this must have run before those.
        mOverlayPresenter = new OverlayPresenter(this);
        mTts = TextToSpeechPresenter.getInstance(AdvancedNamingApplication.getsInstance(), null);
        return new ActivityPlayGeneratePresenter(this, mSavedState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the mode is already set for any base-class step that runs
        // during creation.
        mMode = getIntent().getIntExtra(ARG_MODE, MODE_PLAY);
        super.onCreate(savedInstanceState);

        binding = NtActivityPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only on Android 15 and later are the system bar and cutout insets applied by hand as
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, windowInsets) -> {
                Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()
                        | WindowInsetsCompat.Type.displayCutout());
                binding.containerPlay.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                binding.settingsBackground.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                binding.overlay.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                // The toolbar sits at the top, so it takes no bottom padding.
                binding.containerToolbar.setPadding(bars.left, bars.top, bars.right, 0);
                // Returned unconsumed so child views still receive the same insets.
                return windowInsets;
            });
        }
        onCreateBase(savedInstanceState);
        // Sets the settings panel height from a dimension resource, after the base setup has run.
        binding.containerSettings.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.settings_category_2height);

        mTts.onCreate(savedInstanceState);
        mOverlayPresenter.setOverlayLayout(binding.overlay);
        mOverlayPresenter.onCreate(savedInstanceState);

        // Both fragment helpers skip adding when a fragment with their tag already exists, so a
        // recreated activity does not stack duplicates.
        addPlayFragment();
        addToolbarFragment();

        List<OverlayShowing> overlays = mDaoSession.getOverlayShowingDao().loadAll();
        // Only the first stored row is used; with none, a new unsaved object stands in until
        // onOverlayHide saves it.
        mOverlayShowing = overlays.isEmpty() ? new OverlayShowing() : overlays.get(0);
        // On a first visit the help overlay is shown automatically; once it has been seen, the
        // help button only hides it.
        if (!mOverlayShowing.getGenerate()) {
            EventBus.getDefault().post(new MessageShowOverlay());
        } else {
            binding.overlay.findViewById(R.id.btn_help).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOverlayPresenter.hideOverlay();
                }
            });
        }

    }

    @Subscribe
    public void onOverlayHide(MessageHideOverlay event) {
        // Returns early once the flag is set, so hiding the overlay again does not rewrite the
        // row.
        if (mOverlayShowing.getGenerate()) return;
        mOverlayShowing.setGenerate(true);
        mDaoSession.getOverlayShowingDao().insertOrReplace(mOverlayShowing);
    }

    @Subscribe
    public void onRequestMicrophone(MessageRequestPermissionMicrophone event) {
        PermissionsUtils.requestMicrophonePermission(this);
        isPermissionRequest = true;
    }

    @Override
    protected void onPermissionDenied() {
        // For a request made here, a denial still starts the timer when auto-record is on, but
        // through the forced variant; other results go to the base handling.
        if (isPermissionRequest) {
            if (PrefUtil.isAutoRecord(this)) {
                EventBus.getDefault().post(new MessageStartTimerForce());
            }
        } else {
            super.onPermissionDenied();
        }
    }

    @Override
    protected void onPermissionGranted() {
        if (isPermissionRequest) {
            if (PrefUtil.isAutoRecord(this)) {
                EventBus.getDefault().post(new MessageStartTimer());
            }
        } else {
            super.onPermissionGranted();
        }
    }

    @Override
    protected String getActivityName() {
        return "GENERATE";
    }

    @Override
    protected int getDelayTouch() {
        // Minimum gap in milliseconds used by isTouchQuick: a touch 80 ms after the previous
        // release counts as quick, one at 120 ms does not.
        return 100;
    }

    @Override
    protected String getSettingsString() {
        return getString(R.string.go_to_the_settings_generate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTts.onResume();
        mOverlayPresenter.onResume();
    }

    @Subscribe
    public void onShowDialog(MessageDialog ignored) {
        // Any dialog announced over EventBus, such as the results dialog on back press, stops
        // speech.
        mTts.stop();
    }

    private void addToolbarFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG_TOOLBAR);
        if (fragment != null) return;

        fragment = FragmentToolbarGenerate.newInstance(mMode);
        fm.beginTransaction().add(R.id.container_toolbar, fragment, TAG_TOOLBAR).commit();
    }

    @Override
    protected EmailReportBuilder getBuilder() {
        // Report type follows the launch mode: ARG_MODE 1 gives the semantic report, 0 the
        // phonemic one, and 2 or no extra the general GenerateReport.
        if (MODE_SEMANTIC_TEST == mMode) {
            return new GenerateSemanticReport(this, mDaoSession, mPlaySession);

        } else if (MODE_PHONEMIC_TEST == mMode) {
            return new GeneratePhonemicReport(this, mDaoSession, mPlaySession);
        } else {
            return new GenerateReport(this, mDaoSession, mPlaySession);
        }
    }

    private void addPlayFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG_PLAY);
        if (fragment != null) return;

        fragment = GenerateFragment.newInstance(mMode);
        fm.beginTransaction().add(R.id.container_play, fragment, TAG_PLAY).commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTts.onPause();
        mOverlayPresenter.onPause();
    }

    @Override
    protected int getMode() {
        // Settings always use the play-mode preference lists, whatever mMode is.
        return MODE_PLAY;
    }

    @Override
    protected boolean getSettingValue() {
        // True only when the screen was launched in play mode rather than one of the two tests.
        return mMode == MODE_PLAY;
    }

    @Override
    protected void onDestroy() {
        Timber.d("onDestroy: leak");
        mTts.onDestroy();
        // The overlay is detached first and then every child of the root, before super.onDestroy;
        // this is why the base class can find no settings background at destroy.
        binding.getRoot().removeView(binding.overlay);
        binding.getRoot().removeAllViews();
        mOverlayPresenter.onDestroy();
        // Cleared after its own onDestroy so the presenter is no longer referenced from this
        // activity.
        mOverlayPresenter = null;
        super.onDestroy();
    }

    private String getModeName() {
        // Maps each mode to a name string; any value outside the three modes gives null.
        switch (mMode) {
            case MODE_PLAY:
                return "CATEGORIES";
            case MODE_PHONEMIC_TEST:
                return "TEST_PHONEMIC";
            case MODE_SEMANTIC_TEST:
                return "TEST_SEMANTIC";
        }
        return null;
    }

    @Override
    public List<CategoryCreate> getOrderList() {
        return null;
    }

}
