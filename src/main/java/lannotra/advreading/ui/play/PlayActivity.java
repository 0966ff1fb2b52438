/*
 * Hosts one reading session and switches the screen between its steps: reading a passage, an
 * optional self-rating, and a row of test questions, then a results dialog with report, email,
 * retry, upgrade and home actions. The presenter holds the passage list, the current index,
 * question ids and scores, and the activity asks it for ids and counts whenever the toolbar or a
 * step changes. A ReadFragment stays in containerPlay the whole time. Self-rating, question,
 * settings and report fragments are added and removed over it by tag, and each step toggles the
 * read fragment's touch and playback state. A shared isTouchEnabled flag blocks all input while
 * the fade and slide animations run.
 */
package lannotra.advreading.ui.play;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advreading.AdvRTApplication;
import lannotra.advreading.R;
import lannotra.advreading.databinding.RtActivityPlayBinding;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.QuestionResults;
import lannotra.advreading.ui.base.BasePlayActivity;
import lannotra.advreading.ui.play.passageResult.PassageResultDialog;
import lannotra.advreading.ui.play.question.QuestionFragment;
import lannotra.advreading.ui.play.read.MessageQuizBind;
import lannotra.advreading.ui.play.read.ReadFragment;
import lannotra.advreading.ui.play.selfRate.SelfRateFragment;
import lannotra.advreading.ui.settings.ReadingGeneralSettings;
import lannotra.advreading.ui.upgrade.UpgradeActivity;
import lannotra.advreading.ui.view.overlay.MessageStateOverlay;
import lannotra.advreading.util.AnimationHelper;
import lannotra.advreading.util.AppUtil;
import lannotra.advreading.util.PathUtil;
import lannotra.advreading.util.PrefUtils;
import lannotra.advreading.util.SessionUtils;
import lannotra.advreading.util.email.EmailReportBuilder;
import lannotra.advreading.util.email.ReadingEmailBuilder;
import lannotra.therapylib.ui.dialog.PlayResultsDialog;
import lannotra.therapylib.ui.dialog.ViewReportFragment;
import lannotra.therapylib.ui.preferences.OnButtonPreferenceClick;
import lannotra.therapylib.ui.view.ActiveRadio;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.ui.view.settings.BaseSettingsFragment;
import lannotra.therapylib.util.AppStoreUtil;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.message.MessageSettingsPlay;

import timber.log.Timber;

/**
 * Serves as the callback target for the read, question, self-rate, results-dialog, report and
 * settings fragments, so most public methods are driven by those fragments rather than by this
 * class.
 */
public class PlayActivity extends BasePlayActivity<PlayActivityPresenter> implements
        QuestionFragment.LookBackCallback, ReadFragment.ReadFragmentListener,
        SelfRateFragment.SelfRateFragmentListener, PassageResultDialog.DaoSessionProvider, PlayResultsDialog.PlayResultsDialogListener, ViewReportFragment.ViewReportListener, OnButtonPreferenceClick, BaseSettingsFragment.OnSettingsChangeListener {

    /**
     * Fragment tags used with findFragment and removeFragment; each kind of fragment is looked up
     * only through its tag, so a tag must not be reused for another type or the cast in
     * findFragment fails.
     */
    private static final String TAG_READ_FRAGMENT = "tag_read_fragment";
    private static final String TAG_SELFRATE_FRAGMENT = "tag_selfrate_fragment";
    private static final String TAG_QUESTIONS = "TAG_QUESTIONS";
    private static final String TAG_PLAY_RESULTS = "TAG_PLAY_RESULTS";
    private static final String TAG_VIEW_REPORT = "TAG_VIEW_REPORT";

    /**
     * Milliseconds that input stays blocked after disableTouches, and the delay before
     * hideQuestionFragment hides the sliding panel.
     */
    private static final int ANIMATION_DURATION = 675;

    public static final String SETTINGS_FRAGMENT = "SETTINGS_FRAGMENT";
    private static final String TAG = "PlayActivity";

    /**
     * Read by dispatchTouchEvent; false swallows every touch. It is set false by disableTouches
     * and onPlayResultsTryAgain, and set back to true by delayed runnables and onPause.
     */
    private boolean isTouchEnabled = true;

    /**
     * Adds the full-version button to the results dialog and lets bindUpgradeActivity open the
     * upgrade screen.
     */
    private boolean isLite = "lite".toLowerCase().contains("lite");

    /**
     * Set only by onPlayResultsTryAgain so the following onPause clears the stored session before
     * the activity restarts.
     */
    private boolean isDeleteSession = false;
    private ReadFragment readFragment;
    private AnimationHelper animationHelper;

    private RtActivityPlayBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate: hash = " + hashCode());
        binding = RtActivityPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On API 35 and later the window draws edge to edge, so the system bar and cutout insets
        // are applied by hand as padding. The toolbar container takes no bottom padding because it
        // sits at the top.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                binding.containerPlay.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                binding.settingsBackground.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                binding.overlay.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                binding.containerToolbar.setPadding(systemBars.left, systemBars.top, systemBars.right, 0);
                return insets;
            });
        }
        // Click listeners are bound before onCreateBase and super.onCreate. The presenter must
        // exist before the branches below, since they read passages from mPresenter.
        bindView();
        onCreateBase(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The sliding panel is moved only in code, through setPanelState, never by user drags.
        binding.slidingLayout.setTouchEnabled(false);
        animationHelper = new AnimationHelper();
        // On a fresh start the question container stays invisible until a test step is opened, and
        // initToolbar also selects the first step. After recreation the FragmentManager has
        // already restored the fragments, so the read fragment is created again only if it is
        // missing, and restoreToolbar redraws the toolbar without reselecting a step.
        if (savedInstanceState == null) {
            binding.containerQuestions.setVisibility(View.INVISIBLE);
            initReadView();
            initToolbar();
        } else {
            readFragment = findFragment(TAG_READ_FRAGMENT, ReadFragment.class);
            Timber.d("onCreate: readFragment == null: " + (readFragment == null));
            if (readFragment == null) {
                initReadView();
            }
            restoreToolbar();
        }
    }

    private void bindView() {
        binding.toolbarPlay.actionHome.setOnClickListener(v -> onHomeClick());
        binding.toolbarPlay.toolbarForward.setOnClickListener(v -> onNextPassageClick());
        binding.toolbarPlay.toolbarBack.setOnClickListener(v -> onPrevPassageClick());
        for (View view : new View[]{findViewById(R.id.read_step_button), findViewById(R.id.test_1_button),
                findViewById(R.id.test_2_button), findViewById(R.id.test_3_button), findViewById(R.id.test_4_button),
                findViewById(R.id.test_5_button)}) {
            view.setOnClickListener(this::onStepsClick);
        }
        binding.settingsBackground.setOnClickListener(v -> onSettingBackground());

        binding.closePlaySettings.setOnClickListener(v -> onSettingBackground());

        binding.toolbarPlay.btnPlaySettings.setOnClickListener(v -> {
            onPlaySettings();
        });
    }

    /**
     * The level comes from the launching intent and defaults to 0. It picks the step buttons, the
     * read fragment content, the settings XML and the email report.
     */
    int getCurrentLevel() {
        return getIntent().getIntExtra("ARG_LEVEL", 0);
    }

    @Override
    protected PlayActivityPresenter createPresenter(Bundle savedInstanceState) {
        return new PlayActivityPresenter(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        Timber.d("onResume: hash = " + hashCode());
        super.onResume();
        // If a question fragment survived recreation or a pause, the read fragment is brought back
        // into the matching state. readFragment must already be set by onCreate.
        QuestionFragment questionFragment = findFragment(TAG_QUESTIONS, QuestionFragment.class);
        Timber.d("onResume: questionFragment == null: " + (questionFragment == null));
        if (questionFragment == null) {
            return;
        }
        restoreState(questionFragment);
    }

    private void restoreState(QuestionFragment questionFragment) {
        readFragment.setBottomControlsEnabled(false);
        // An expanded question locks the passage behind it. A collapsed one means the user was
        // looking back or viewing a hint.
        if (questionFragment.isExpanded()) {
            readFragment.disableWebViewTouches();
            readFragment.onQuestionShow();
        } else {
            readFragment.enableWebViewTouches(true);
            Timber.d("restoreState: isHintVisible = " + questionFragment.isHintVisible());
            if (!questionFragment.isHintVisible()) {
                readFragment.onLookBack();
            } else {
                String hintString = questionFragment.getHintString();
                // The hint is shown again after 600 ms on this thread's looper. The hint text is
                // captured first so the runnable does not query the fragment later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        readFragment.showHint(hintString);
                    }
                }, 600);

            }
        }
    }

    @Override
    protected void onDestroy() {
        Timber.d("onDestroy: ");
        super.onDestroy();
        animationHelper.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }

    private void initToolbar() {
        // Used only on a fresh start. The progress bar maximum is the number of selected passages.
        Timber.d("initToolbar: total = " + mPresenter.getSelectedPassagesCount() + ", current = " + mPresenter.getCurrentPassageIndex());
        binding.toolbarPlay.progressBar.setMax(mPresenter.getSelectedPassagesCount());
        binding.toolbarPlay.stepSwitcher.showStepsForLevel(getCurrentLevel());
        updateToolbar();
    }

    /**
     * Runs on every passage change. It clears the seen marks, marks the steps the presenter
     * records as seen, and selects the step for index 0 through onStepsClick, which also tears
     * down any self-rate or question panel. Progress is one-based: index 0 of 5 passages shows "1"
     * of "5" and hides the back arrow.
     */
    private void updateToolbar() {
        Timber.d("updateToolbar: ");
        binding.toolbarPlay.stepSwitcher.resetSteps();
        binding.toolbarPlay.stepSwitcher.checkSeenSteps(mPresenter.getQuestionStates());
        onStepsClick(findViewById(mPresenter.getIdForQuestion(0)));
        binding.toolbarPlay.progressBar.setProgress(mPresenter.getCurrentPassageIndex() + 1);
        binding.toolbarPlay.progressText.setText(getString(R.string.progress_counter_template,
                String.valueOf(mPresenter.getCurrentPassageIndex() + 1),
                String.valueOf(mPresenter.getSelectedPassagesCount())));
        binding.toolbarPlay.toolbarBack.setVisibility(mPresenter.isFirstPassage() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Repeats updateToolbar's progress and back-arrow logic but skips resetSteps and onStepsClick.
     * A restored activity therefore keeps its current step and fragments.
     */
    private void restoreToolbar() {
        binding.toolbarPlay.progressBar.setMax(mPresenter.getSelectedPassagesCount());
        binding.toolbarPlay.stepSwitcher.showStepsForLevel(getCurrentLevel());
        binding.toolbarPlay.stepSwitcher.checkSeenSteps(mPresenter.getQuestionStates());
        binding.toolbarPlay.progressBar.setProgress(mPresenter.getCurrentPassageIndex() + 1);
        binding.toolbarPlay.progressText.setText(getString(R.string.progress_counter_template,
                String.valueOf(mPresenter.getCurrentPassageIndex() + 1),
                String.valueOf(mPresenter.getSelectedPassagesCount())));
        binding.toolbarPlay.toolbarBack.setVisibility(mPresenter.isFirstPassage() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Any previous read fragment is removed before a new one is created for the presenter's
     * current passage file. State-loss commits let this run after onSaveInstanceState, for example
     * from a click handled late.
     */
    private void initReadView() {
        Timber.d("initReadView: ");
        removeFragment(TAG_READ_FRAGMENT);
        readFragment = ReadFragment.newInstance(mPresenter.getCurrentPassage().getFileName(), getCurrentLevel());
        getSupportFragmentManager()
                .beginTransaction()
                .add(binding.containerPlay.getId(), readFragment, TAG_READ_FRAGMENT)
                .commitAllowingStateLoss();
    }

    /**
     * Posts MessageDisableTouches, lets the presenter finish the session, opens the results
     * dialog, and then tells an open question fragment.
     */
    public void onHomeClick() {
        EventBus.getDefault().post(new MessageDisableTouches());
        mPresenter.onHome();
        showWhatNext();
        QuestionFragment questionFragment = findFragment(TAG_QUESTIONS, QuestionFragment.class);
        //noinspection ConstantConditions
        if (questionFragment == null) {
            return;
        }
        questionFragment.onHome();
    }

    /**
     * Back is treated exactly like the home button, so it opens the results dialog instead of
     * leaving the screen.
     */
    @Override
    public void onBackPressed() {
        onHomeClick();
    }

    @Override
    public void onNextPassageClick() {
        // MessageQuizBind is posted before the index moves, so subscribers still see the passage
        // being left.
        EventBus.getDefault().post(new MessageQuizBind());
        try {
            mPresenter.goToNextPassage();
            updateToolbar();
            initReadView();
        } catch (PassageIndexOutOfBoundException e) {
            Timber.d("onNextPassageClick: last trial!!");
            onHomeClick();
        }
    }

    public void onPrevPassageClick() {
        EventBus.getDefault().post(new MessageQuizBind());
        try {
            mPresenter.goToPreviousPassage();
            updateToolbar();
            initReadView();
        } catch (PassageIndexOutOfBoundException ignored) {
        }
    }

    /**
     * Expects one of the step buttons, since the view is cast to ActiveRadio. Recordings are
     * stopped and any open self-rating is closed before switching. A test button maps through the
     * presenter to a question id and a zero-based index, shown as a one-based number, so index 2
     * appears as question 3.
     */
    public void onStepsClick(View view) {
        Timber.d("onStepsClick: ");
        stopRecordings();
        ActiveRadio button = (ActiveRadio) view;
        binding.toolbarPlay.stepSwitcher.check(button.getId());
        if (binding.selfrateContainer.getVisibility() == View.VISIBLE) {
            removeSelfrateFragment();
        }
        if (button.getId() == R.id.read_step_button) {
            Timber.d("onStepsClick: showReadStep");
            showReadStep();
        } else {
            Timber.d("onStepsClick: showTestStep");
            showTestStep(mPresenter.getQuestionId(button.getId()), mPresenter.getQuestionIndex(button.getId()) + 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true while touches are disabled consumes the event, so no view receives it.
        return !isTouchEnabled || baseDispatchEvent(event);
    }

    public void showWhatNext() {
        // The results dialog is shown only if it is not already on screen, so repeated home or
        // back presses do not stack dialogs or notify the fragments twice.
        if (getSupportFragmentManager().findFragmentByTag(TAG_PLAY_RESULTS) == null) {
            showPlayResultsDialog(true);
            readFragment.onResultShow();
            SelfRateFragment selfRateFragment = findFragment(TAG_SELFRATE_FRAGMENT, SelfRateFragment.class);
            if (selfRateFragment != null) {
                selfRateFragment.onResultsShow();
            }
        }
    }

    /**
     * Builds the dialog's button icons in order: continue, report, email, try again, the optional
     * full-version button, then home. The email icon changes when the recordings folder reports a
     * size above zero. The same size is also passed to the dialog. The dialog cannot be cancelled,
     * so the user has to pick an action.
     */
    private void showPlayResultsDialog(boolean completed) {
        ArrayList<Integer> buttonsImg = new ArrayList<>();
        buttonsImg.add(R.drawable.rt_ic_results_popup_continue);
        buttonsImg.add(R.drawable.advrtresultspopupreporticon);
        if (AppUtil.getRecordSize(PathUtil.getRecordingsFolder(this).toString()) > 0) {
            buttonsImg.add(R.drawable.ic_email_recording);
        } else {
            buttonsImg.add(R.drawable.ic_email);
        }
        buttonsImg.add(R.drawable.rt_ic_results_popup_try_again);
        if (isLite) {
            buttonsImg.add(R.drawable.rt_ic_results_popup_full_version);
        }
        buttonsImg.add(R.drawable.rt_ic_results_popup_home);
        if (getSupportFragmentManager().findFragmentByTag(TAG_PLAY_RESULTS) == null) {
            PlayResultsDialog dialog = PlayResultsDialog.newInstance("What's Next?",
                    getCorrectScore(),
                    completed,
                    buttonsImg,
                    isLite, R.layout.tl_result_dialog_list,
                    R.drawable.bg_round_red_border,
                    AppUtil.getRecordSize(PathUtil.getRecordingsFolder(this).toString()),
                    null,
                    android.R.color.black
            );
            dialog.show(getSupportFragmentManager(), TAG_PLAY_RESULTS);
            dialog.setCancelable(false);
        }
    }

    /**
     * Returns an empty string when scoring is turned off in preferences. Otherwise it returns text
     * such as 7 correct of 9 giving "7/9(77%)".
     */
    private String getCorrectScore() {
        int totalResults = mPresenter.getTotalScore();
        int correctResults = mPresenter.getCorrectScore();
        if (!PrefUtils.isScoringEnabled()) {
            return "";
        }
        return correctResults + "/" + totalResults + "(" + getPercent(correctResults, totalResults) + "%)";
    }

    /**
     * Integer division truncates: 7 * 100 / 9 = 77. A zero total gives 0 instead of dividing by
     * zero.
     */
    private int getPercent(int correctResults, int totalResults) {
        if (totalResults == 0) return 0;
        return (correctResults * 100) / totalResults;
    }

    public void showReadStep() {
        Timber.d("showReadStep: ");
        // The overlay state is posted and the first-run overlay for state 0 is scheduled before
        // the panels change.
        EventBus.getDefault().post(new MessageStateOverlay(MessageStateOverlay.STATE_READ));
        bindOverlayFirstLaunch(0);
        QuestionFragment questionFragment = findFragment(TAG_QUESTIONS, QuestionFragment.class);
        Timber.d("showReadStep: questionFragment == null: " + (questionFragment == null));
        // If a question is on screen it is slid away, and the passage is told to look back only if
        // that question covered it. With no question fragment, look back is sent only when the
        // read view is ready.
        if (questionFragment != null) {
            hideQuestionFragment(questionFragment);
            if (questionFragment.isExpanded()) {
                readFragment.onLookBack();
            }
        } else if (readFragment.isReadViewReady()) {
            readFragment.onLookBack();
        }
        // Until the read view is ready none of the playback or touch calls below are made, so the
        // passage keeps its current state.
        if (!readFragment.isReadViewReady()) return;
        readFragment.stopPlayback();
        readFragment.clearHighlight();
        readFragment.setBottomControlsEnabled(true);
        readFragment.enableWebViewTouches(false);
        // The passage is hidden and then faded in over 1000 ms once the 450 ms step completes. Its
        // control touches come back only after that.
        binding.containerPlay.setVisibility(View.INVISIBLE);
        animationHelper.run(new Runnable() {
            @Override
            public void run() {
                binding.containerPlay.setVisibility(View.VISIBLE);
                animationHelper.animateFadeIn(binding.containerPlay, 1000);
                readFragment.enableControlsTouches();
            }
        }, 450);
    }

    /**
     * Each overlay state is shown once: the pref flag is written inside the runnable, so the
     * overlay is posted again on a later call until the runnable has run.
     */
    private void bindOverlayFirstLaunch(int state) {
        if (!PrefUtils.isOverlayShowed(state)) {
            animationHelper.run(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageShowOverlay());
                    PrefUtils.setOverlayShowed(PlayActivity.this, state);
                }
            }, 300);
        }
    }


    /**
     * The self-rate fragment opens over the passage, and the passage stays touchable.
     */
    public void showSelfRateStep() {
        readFragment.onSelfRateShow();
        showSelfRateFragment();
        readFragment.enableWebViewTouches(true);
    }

    /**
     * The read fragment is locked and paused before the question fragment is created, so audio and
     * scrolling stop under the panel.
     */
    public void showTestStep(long questionId, int questionNumber) {
        Timber.d("showTestStep() called with: questionId = [" + questionId + "], questionNumber = [" + questionNumber + "]");
        readFragment.disableWebViewTouches();
        readFragment.stopPlayback();
        readFragment.setBottomControlsEnabled(false);
        readFragment.onQuestionShow();
        showQuestionFragment(questionId, questionNumber);
    }


    private void removeFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) return;
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Returns null when no fragment has the tag. A fragment of another class under the tag throws
     * ClassCastException from clazz.cast.
     */
    private <T extends Fragment> T findFragment(String fragmentTag, Class<T> clazz) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            return clazz.cast(fragment);
        }
        return null;
    }

    /**
     * The selected score is saved before the fade-out, so it is stored even if the user moves on
     * during the 450 ms animation. The read fragment gets its controls and touches back, and the
     * fragment is removed, only after the fade completes.
     */
    private void removeSelfrateFragment() {
        binding.selfrateContainer.clearAnimation();
        disableTouches();
        SelfRateFragment selfRateFragment = findFragment(TAG_SELFRATE_FRAGMENT, SelfRateFragment.class);
        //noinspection ConstantConditions
        if (selfRateFragment != null) {
            mPresenter.saveSelfRate(selfRateFragment.getSelectedScore());
        }
        EventBus.getDefault().post(new MessageStateOverlay(MessageStateOverlay.STATE_READ));
        animationHelper.animateFadeOut(binding.selfrateContainer, 450);
        animationHelper.run(new Runnable() {
            @Override
            public void run() {
                binding.selfrateContainer.setVisibility(View.GONE);
                readFragment.enableControlsTouches();
                readFragment.enableWebViewTouches(false);
                readFragment.onSelfRateHide();
                getSupportFragmentManager().beginTransaction().remove(selfRateFragment).commitAllowingStateLoss();
                binding.selfrateContainer.clearAnimation();
            }
        }, 450);

    }

    /**
     * Fast delete selfrate fragment. NOT FOR UI INTERNACTIONS!!!
     */
    private void removeSelfrateFragmentFast() {
        // Used by onPause: it saves the score and removes the fragment right away, with no fade
        // and no delayed runnable that could run after the activity pauses.
        SelfRateFragment f = findFragment(TAG_SELFRATE_FRAGMENT, SelfRateFragment.class);
        if (f != null) {
            mPresenter.saveSelfRate(f.getSelectedScore());
            EventBus.getDefault().post(new MessageStateOverlay(MessageStateOverlay.STATE_READ));
            binding.selfrateContainer.setVisibility(View.GONE);
            readFragment.enableWebViewTouches(false);
            getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    /**
     * replace keeps at most one self-rate fragment in the container. After the 450 ms fade-in,
     * clearAnimation and the touch restore run. The container is made visible right after the fade
     * starts, then state 3 is used for the rating overlay's first-run flag.
     */
    private void showSelfRateFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.selfrateContainer.getId(), SelfRateFragment.newInstance(), TAG_SELFRATE_FRAGMENT)
                .commitAllowingStateLoss();
        animationHelper.animateFadeIn(binding.selfrateContainer, 450);
        animationHelper.run(new Runnable() {
            @Override
            public void run() {
                binding.selfrateContainer.clearAnimation();
                PlayActivity.this.isTouchEnabled = true;
                readFragment.enableControlsTouches();
            }
        }, 450);
        binding.selfrateContainer.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new MessageStateOverlay(MessageStateOverlay.STATE_RATING));
        bindOverlayFirstLaunch(3);
    }

    /**
     * Touches are blocked while the panel slides. An existing question fragment is swapped without
     * animation when moving between questions. The first question slides in from the top and posts
     * the expanded overlay state.
     */
    private void showQuestionFragment(long questionId, int questionNumber) {
        disableTouches();
        mPresenter.putItemInEmail();
        binding.containerQuestions.setVisibility(View.VISIBLE);
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        QuestionFragment fragment = (QuestionFragment) getSupportFragmentManager().findFragmentByTag(TAG_QUESTIONS);
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(binding.containerQuestions.getId(), QuestionFragment.newInstance(questionId, questionNumber), TAG_QUESTIONS)
                    .commitAllowingStateLoss();
        } else {
            EventBus.getDefault().post(new MessageStateOverlay(MessageStateOverlay.STATE_QUESTION_EXPANDED));
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.animator.slide_from_top, R.anim.empty)
                    .add(binding.containerQuestions.getId(), QuestionFragment.newInstance(questionId, questionNumber), TAG_QUESTIONS)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Blocks all touches at once and queues the re-enable on animationHelper with
     * ANIMATION_DURATION as its delay. A later call queues another re-enable rather than
     * cancelling the first.
     */
    public void disableTouches() {
        Log.d(TAG, "hideQuestionFragment: isEnded = fals");
        isTouchEnabled = false;
        animationHelper.run(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hideQuestionFragment: isEnded = true");
                PlayActivity.this.isTouchEnabled = true;
            }
        }, ANIMATION_DURATION);
    }

    /**
     * The fragment slides out to the top right away. The panel is hidden and touches restored only
     * after ANIMATION_DURATION, so the slide is not cut off.
     */
    private void hideQuestionFragment(QuestionFragment fragment) {
        disableTouches();
        animationHelper.run(new Runnable() {
            @Override
            public void run() {
                binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                PlayActivity.this.isTouchEnabled = true;
                readFragment.enableControlsTouches();
            }
        }, ANIMATION_DURATION);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.empty, R.animator.slide_to_top)
                .remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Collapsing the panel uncovers the passage so the user can scroll it while the question stays
     * loaded.
     */
    @Override
    public void onLookBack() {
        mPresenter.onLookBack();
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        readFragment.enableWebViewTouches(true);
        readFragment.onLookBack();
    }

    @Override
    public void onAnswer() {
        // Expanding again covers the passage, so its touches and highlight are cleared.
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        readFragment.disableWebViewTouches();
        readFragment.clearHighlight();
        readFragment.onQuestionShow();

    }

    @Override
    public void onHint(String hint) {
        // The panel collapses so the hinted text in the passage can be seen and touched.
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        readFragment.enableWebViewTouches(true);
        readFragment.showHint(hint);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A visible self-rating is saved and removed immediately, since the animated removal would
        // run after the pause.
        if (binding.selfrateContainer.getVisibility() == View.VISIBLE) {
            removeSelfrateFragmentFast();
        }
        // During try again the stored session is cleared. Otherwise touches are unblocked, so a
        // pending re-enable that never ran cannot leave the screen frozen on return.
        if (isDeleteSession) {
            SessionUtils.clearSession(mPresenter.getDaoSession());
        } else {
            isTouchEnabled = true; //restore touches
        }
    }

    @Override
    public void onNextQuestion(long questionId, int questionIndex) {
        // questionIndex is compared with the presenter's question count. With 3 questions, index 2
        // opens the step id for index 3, and index 3 opens the passage results instead.
        if (questionIndex < mPresenter.getQuestionsCount()) {
             onStepsClick(findViewById(mPresenter.getIdForQuestion(questionIndex + 1)));
        } else {
            showPassageResults();
        }
    }

    private void showPassageResults() {
        // Shown without a tag, so the showWhatNext and showPlayResultsDialog checks do not see it.
        PassageResultDialog.newInstance(mPresenter.getCurrentPassage().getId()).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onBackQuestion(long questionId, int questionIndex) {
        // Goes to the step id for the previous index; index 1 opens the step id for index 0.
        onStepsClick(findViewById(mPresenter.getIdForQuestion(questionIndex - 1)));
    }

    @Override
    public void onItemScored(boolean isCorrect, boolean hintUsed, List<QuestionResults> results) {
        mPresenter.onItemScored(isCorrect, hintUsed, results);
    }

    @Override
    public void onStartQuiz() {
        // With ratings enabled the self-rate step comes before the first question. Otherwise the
        // step id for index 1 opens directly.
        if (PrefUtils.isRatingsEnabled(this)) {
            showSelfRateStep();
        } else {
            onStepsClick(findViewById(mPresenter.getIdForQuestion(1)));
        }
    }

    @Override
    public void onUsedAudio() {
        mPresenter.setUsedAudio();
    }

    @Override
    public void onPassageTouch() {
        // A tap on the passage while a question is expanded routes through the question fragment's
        // own look-back, which calls onLookBack here.
        QuestionFragment questionFragment = findFragment(TAG_QUESTIONS, QuestionFragment.class);
        if (questionFragment != null) {
            if (questionFragment.isExpanded()) {
                questionFragment.onLookBack();
            }
        }
    }

    @Override
    public boolean isScrolled() {
        return mPresenter.isScrolled();
    }

    @Override
    public void stopRecordings() {
        mPresenter.stopRecordings();
    }

    @Override
    public void onReadAgain() {
        removeSelfrateFragment();
    }

    @Override
    public void onStartTest() {
        // The self-rating is closed first, and the first question opens after 650 ms, just after
        // the 450 ms fade-out completes.
        if (binding.selfrateContainer.getVisibility() == View.VISIBLE) {
            removeSelfrateFragment();
        }
        animationHelper.run(new Runnable() {
            @Override
            public void run() {
                onStepsClick(findViewById(mPresenter.getIdForQuestion(1)));
            }
        }, 650);
    }

    @Override
    public DaoSession getDaoSession() {
        return mPresenter.getDaoSession();
    }

    @Override
    public void onPlayResultsContinue() {
        readFragment.onResultContinue();
    }

    /**
     * Any score still on screen is saved before the report is built. Then the activity closes; the
     * upgrade screen is opened first for the lite build.
     */
    public void sendReport() {
        bindUpgradeActivity();
        SelfRateFragment selfRateFragment = findFragment(TAG_SELFRATE_FRAGMENT, SelfRateFragment.class);
        if (selfRateFragment != null) {
            mPresenter.saveSelfRate(selfRateFragment.getSelectedScore());
        }
        new ReadingEmailBuilder(this, mPresenter.getDaoSession(), getCurrentLevel()).sendReport(true);
        finish();
    }

    @Override
    public void onPlayResultsSendEmail() {
        SelfRateFragment selfRateFragment = findFragment(TAG_SELFRATE_FRAGMENT, SelfRateFragment.class);
        if (selfRateFragment != null) {
            mPresenter.saveSelfRate(selfRateFragment.getSelectedScore());
        }
        bindUpgradeActivity();
        // Same as sendReport but calls sendReport with false, and saves the self-rating before
        // opening the upgrade screen.
        ReadingEmailBuilder emailBuilder = new ReadingEmailBuilder(this, mPresenter.getDaoSession(), getCurrentLevel());
        emailBuilder.sendReport(false);
        finish();

    }

    /**
     * The positive button starts the presenter's zip task. The negative button only dismisses. A
     * null title leaves the dialog without one.
     */
    private void showWarningDialog(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(message)
                .setPositiveButton(R.string.lbl_send_anyway, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        mPresenter.startZipTask();
                    }
                })
                .setNegativeButton(R.string.lbl_go_back, null);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.create().show();
    }

    @Override
    protected void bindUpgradeActivity() {
        // Only the lite build opens the upgrade screen. The level is passed on under the same
        // ARG_LEVEL extra this activity reads.
        if (!isLite) return;
        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.putExtra("ARG_LEVEL", getCurrentLevel());
        startActivity(intent);
    }

    /**
     * A large attachment shows a warning first, and "send anyway" zips the recordings like a small
     * attachment does; the report is sent once the zip is done. The size is formatted with one
     * decimal in the default locale, so 12.345 shows as "12.3", or as "12,3" in some locales.
     */
    @Override
    public void onPlayResultsSendEmailRecordings(boolean isSizeLarger, float size) {
        if (!isSizeLarger) {
            mPresenter.startZipTask();
        } else {
            showWarningDialog(getString(R.string.msg_large_attachment),
                    getString(R.string.title_large_attechment, String.format("%.1f", size)));
        }
    }

    @Override
    protected String getEmail() {
        // The HTML report is converted to plain text for the email body.
        return DeprecatedWrapper.fromHtml(new ReadingEmailBuilder(this, mPresenter.getDaoSession(), getCurrentLevel()).getReport()).toString();
    }

    @Override
    protected String getSendResultsEmailSubject() {
        return new ReadingEmailBuilder(this, mPresenter.getDaoSession(), getCurrentLevel()).getEmailSubject();
    }

    @Override
    protected File getRecordings() {
        // Returns the recording file path, while getRecordSize measures the whole recordings
        // folder.
        return new File(PathUtil.getRecordFile(AdvRTApplication.getInstance()));
    }

    @Override
    protected float getRecordSize() {
        return AppUtil.getRecordSize(PathUtil.getRecordingsFolder(this).toString());
    }

    @Override
    public void onPlayResultsGetFull() {
        // Opens the store page for the full version and closes the session.
        AppStoreUtil.openStoreForFull(this, "BUY FULL VERSION");
        finish();
    }

    @Override
    public void onPlayResultsTryAgain() {
        // The flags are set before finish so the following onPause clears the session and touches
        // stay blocked. The same intent, with the same level, relaunches a new session.
        isDeleteSession = true;
        isTouchEnabled = false;
        PrefUtils.increaseSessions();
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    public void onPlayResultsViewReport() {
        // The loading screen is shown with its progress content hidden while the report fragment
        // is added.
        findViewById(R.id.loading_screen).setVisibility(View.VISIBLE);
        findViewById(R.id.progress_content).setVisibility(View.INVISIBLE);
        EmailReportBuilder reportBuilder = new ReadingEmailBuilder(this, mPresenter.getDaoSession(), getCurrentLevel());
        ViewReportFragment viewReportFragment = ViewReportFragment.newInstance(DeprecatedWrapper.fromHtml(reportBuilder.getReport()).toString(), reportBuilder.getEmailSubject(), R.drawable.listview_bg);
        // Added with no container, by tag only, so the report fragment provides its own window or
        // has no view in this layout.
        getSupportFragmentManager().beginTransaction().add(viewReportFragment, TAG_VIEW_REPORT).commitAllowingStateLoss();
    }

    @Override
    public void onPlayResultsDone() {
        bindUpgradeActivity();
        finish();
    }

    /**
     * EventBus subscriber. onHomeClick posts this message.
     */
    @Subscribe
    public void onDisableTouch(MessageDisableTouches message) {
        disableTouches();
    }

    @Subscribe
    public void onDisableButtonsTouches(MessageDisableButtonsTouches message) {
        // Blocks only the toolbar buttons, not the whole activity.
        binding.containerToolbar.disableTouches();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Closes the settings panel, whether it was closed by the dimmed background or the close
     * button. The player is set up again so changed settings take effect, and playback is paused.
     */
    public void onSettingBackground() {
        getSupportFragmentManager().beginTransaction()
                .remove(getSupportFragmentManager().findFragmentByTag(SETTINGS_FRAGMENT)).commitAllowingStateLoss();
        readFragment.initPlayer();
        binding.settingsBackground.setVisibility(View.INVISIBLE);
        readFragment.onPauseClick();

    }

    @Override
    public void onSettingChanged() {
        EventBus.getDefault().post(new MessageSettingsPlay());
    }

    /**
     * Titles are passed for two arguments. The settings XML is chosen by level, and the panel
     * opens over the passage with playback paused.
     */
    public void onPlaySettings() {
        ReadingGeneralSettings settingsFragment = ReadingGeneralSettings.newInstance(PrefUtils.getPlayFragments(getCurrentLevel()), PrefUtils.getPlayTitles(),
                PrefUtils.getPlayTitles(), PrefUtils.getSettingPlayImages(), PrefUtils.getSettingPlayMessages(), getSettingsRes(), true);
        getSupportFragmentManager().beginTransaction().add(R.id.container_settings, settingsFragment, SETTINGS_FRAGMENT).commitAllowingStateLoss();
        binding.settingsBackground.setVisibility(View.VISIBLE);
        readFragment.onPauseClick();

    }

    /**
     * Levels 1 to 3 have their own settings XML; any other level returns -1.
     */
    private int getSettingsRes() {
        switch (getCurrentLevel()) {
            case 1:
                return R.xml.rt_play_settings1;

            case 2:
                return R.xml.rt_play_settings2;

            case 3:
                return R.xml.rt_play_settings3;

            default:
                return -1;
        }
    }

    @Override
    public void onClick(String keyImage) {
        EventBus.getDefault().post(new MessageSettingsTest());
    }

}
