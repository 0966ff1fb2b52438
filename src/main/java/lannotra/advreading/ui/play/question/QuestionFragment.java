/*
 * Shows one question with up to four answer items, takes its text, answer states and scoring from
 * a QuestionPresenter, and reports navigation, hints and scores to the host activity through
 * LookBackCallback. The fragment switches between an expanded mode, where the Look Back button
 * shows and touching an item checks the answer, and a collapsed mode, entered after a hint or Look
 * Back, where touching an item expands the question again. The mode and the hint flag are saved
 * with the instance state and reapplied after the first layout. EventBus messages disable touches
 * and set the overlay state. A Handler that exists only while the fragment is resumed delays the
 * first-launch overlays and the unblocking of touches, which also drives auto-advance.
 */
package lannotra.advreading.ui.play.question;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advreading.R;
import lannotra.advreading.databinding.FragmentQuestionBinding;
import lannotra.advreading.model.database.dao.QuestionResults;
import lannotra.advreading.ui.base.BaseFragment;
import lannotra.advreading.ui.play.MessageDisableTouches;
import lannotra.advreading.ui.view.PlayItemLayout;
import lannotra.advreading.ui.view.overlay.MessageStateOverlay;
import lannotra.advreading.util.AnimationHelper;
import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;

import timber.log.Timber;

/**
 * QuestionFragment is a fragment showing one playable question.
 * The question may be answered. Answers to be compared with correct answer
 */
public class QuestionFragment extends BaseFragment<QuestionPresenter> {

    /**
     * Keys for the question id and number arguments, read by createPresenter, onNext, onBack and
     * onSpeakQuestion and replaced by changeQuestion.
     */
    private static final String ARG_ID = "ARG_ID";
    private static final String ARG_NUMBER = "ARG_NUMBER";
    public static final String TAG_LOOK_BACK = "TAG_LOOK_BACK";
    public static final String TAG_HINT = "TAG_HINT";

    /**
     * The four answer slots in layout order. Index i holds presenter answer i, and slots past the
     * answer count are hidden.
     */
    View[] mItems;
    public static final String TAG_SPEAK_INSTRUCTIONS = "TAG_SPEAK_INSTRUCTIONS";
    public static final String TAG_TOUCH_BEST_ANSWER = "TAG_TOUCH_BEST_ANSWER";
    public static final String TAG_RETURN_TO_QUESTION = "TAG_RETURN_TO_QUESTION";

    /**
     * Foil states returned by mPresenter.getFoilState, used to restore each item's result marking.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_CORRECT = 1;
    public static final int STATE_INCORRECT = 2;

    /**
     * Milliseconds that touches stay blocked after onDisableTouches, before they are unblocked
     * and, for auto-advance, the next question is requested.
     */
    public static final long DELAY_ANSWER = 1200;

    private LookBackCallback mListener;
    private ArrayList<View> mAnimatedViews;
    /**
     * Non-null only between onResume and onPause, so delayed work never outlives the resumed
     * state.
     */
    private Handler mHandler;
    private OverlayHelper mOverlayHelper;
    /**
     * Set by onDisableTouches and cleared by its delayed runnable or by onResume. While true,
     * onNext and onBack return at once.
     */
    private boolean isTouchesBlocked;
    private static final String KEY_STATE = "KEY_STATE";
    private static final String KEY_HINT_STATE = "KEY_HINT_STATE";

    /**
     * question fully visible, state = 0
     */
    public static final int STATE_FULL_VISIBLE = 0;
    /**
     * question partly visible, state = 1
     */
    public static final int STATE_PART_VISIBLE = 1;
    /**
     * Either STATE_FULL_VISIBLE or STATE_PART_VISIBLE. It is saved under KEY_STATE and restored in
     * onViewCreated.
     */
    private int mState = STATE_FULL_VISIBLE;

    @NonNull
    public static QuestionFragment newInstance(long id, int number) {
        QuestionFragment questionFragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ID, id);
        args.putInt(ARG_NUMBER, number);
        questionFragment.setArguments(args);
        return questionFragment;
    }
    private FragmentQuestionBinding binding;
    private AnimationHelper animationHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = FragmentQuestionBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // On API 35 and above, these panels fit system windows so their content is padded away
        // from the system bars.
        if (Build.VERSION.SDK_INT >= 35) {
            binding.topButtonPanel.setFitsSystemWindows(true);
            binding.blueLine.setFitsSystemWindows(true);
            binding.contentQuestion.setFitsSystemWindows(true);
            binding.navigationPanel.setFitsSystemWindows(true);
            binding.bottomButtonPanel.setFitsSystemWindows(true);
        }

        // bindTargetViews reads mItems and mPresenter, so it runs after bindView and after the
        // base class setup call.
        bindView();
        animationHelper = new AnimationHelper();
        super.onCreateFragment(savedInstanceState);
        bindTargetViews();
        if (savedInstanceState != null) {
            isHintShows = savedInstanceState.getBoolean(KEY_HINT_STATE);
        }
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and destroyed in onDestroy, so it outlives any view recreation in between.
        mOverlayHelper = new OverlayHelper(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOverlayHelper.destroy();
        Timber.d("onDestroy: ");
    }

    public boolean isExpanded() {
        return mState == STATE_FULL_VISIBLE;
    }

    public String getHintString() {
        return mPresenter.getHint();
    }

    public boolean isHintVisible() {
        return isHintShows;
    }

    /**
     * prepare QuestionFragment view and listener subscriptions for some view
     */
    private void bindView() {
        // The order must match the presenter's answer indices, because bindTargetViews puts answer
        // i into slot i.
        mItems = new View[]{binding.item1, binding.item2, binding.item3, binding.item4};
        binding.questionTitle.ivHint.setOnClickListener(v -> onHint());
        binding.questionTitle.speakInstructions.setOnClickListener(v -> onSpeakQuestion());
        binding.btnLookBack.setOnClickListener(v -> onLookBack());
        binding.btnAnswer.setOnClickListener(v -> onAnswer());
        binding.btnNext.setOnClickListener(v -> onNext());
        binding.btnBack.setOnClickListener(v -> onBack());
        // Returning false from onRoot lets the touch continue to the child views.
        binding.rootView.setOnTouchListener((v, event) -> onRoot());
        binding.touchHack.setOnClickListener(v -> onRootClick());
    }

    /**
     * binds the question text and the answers (by index) for up to 4 possible answers
     */
    private void bindTargetViews() {
        // Rebuilt on every bind, including from changeQuestion. It holds the question text plus
        // the container of each shown answer, and clearAnimation walks this list.
        mAnimatedViews = new ArrayList<>();
        mAnimatedViews.add(binding.questionTitle.tvQuestion);
        binding.questionTitle.tvQuestion.setText(mPresenter.getQuestion());
        final List<String> answers = mPresenter.getAnswers();
        // Precondition: answers has at most mItems.length (four) entries.
        for(int i = 0; i< answers.size(); i++){
            mItems[i].setVisibility(View.VISIBLE);
            ((TextView)mItems[i].findViewById(R.id.tv_question)).setText(answers.get(i));
            final int finalI = i;
            mItems[i].findViewById(R.id.speak_instructions).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.speakHint(finalI);
                }
            });
            final PlayItemLayout playItemLayout = mItems[i].findViewById(R.id.question_container);
            mAnimatedViews.add(playItemLayout);
            // Restores any result the presenter already holds for this answer, so a revisited
            // question shows its earlier marks.
            int foilState = mPresenter.getFoilState(i);
            if (foilState == STATE_CORRECT){
                playItemLayout.setAnswerResult(true);
            }
            if (foilState == STATE_INCORRECT){
                playItemLayout.setAnswerResult(false);
            }
            if (foilState == STATE_NORMAL){
                playItemLayout.clearAnswerResult();
            }
            final int clickIndex = i;
            playItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In collapsed mode the Look Back button is hidden, and a touch only expands
                    // the question. In expanded mode the answer is checked first, the outcome is
                    // reported, the hint icon may start pulsing after a wrong answer, and only
                    // then does the presenter handle the click.
                    if (binding.btnLookBack.getVisibility() != View.VISIBLE){
                        onAnswer();
                    } else {
                        mPresenter.bindCorrectAnswer(clickIndex);
                        if(mPresenter.isCorrectAnswered())
                            onCorrectItemClick();
                        else {
                            onIncorrectItemClick();
                            if (mPresenter.isStartPulsation()) {
                                animationHelper.startPulseAnimation(binding.questionTitle.ivHint);
                            }
                        }
                        mPresenter.onItemClick(clickIndex, playItemLayout);
                    }
                }
            });
        }
        // For example, with three answers the loop hides only item4.
        for(int i = answers.size(); i < mItems.length; i++)
            mItems[i].setVisibility(View.GONE);
        // Clears animations left from a previous question before restarting them, and stops any
        // hint pulse left from it.
        clearAnimation();
        for(int i=0; i < mAnimatedViews.size(); i++)
            animationHelper.animate(mAnimatedViews.get(i));
        animationHelper.stopPulseAnimation(binding.questionTitle.ivHint);
        // Items stay clickable only until the question is answered correctly.
        disableAllItems(!mPresenter.isCorrectAnswered());
    }

    @Override
    protected QuestionPresenter createPresenter() {
        // Reads the current arguments, which changeQuestion replaces just before calling this
        // method.
        Bundle args = getArguments();
        return new QuestionPresenter(getActivity(),
                args.getLong(ARG_ID), args.getInt(ARG_NUMBER));
    }

    private void onSpeakQuestion(){
        mPresenter.speakQuestion(getArguments().getInt(ARG_NUMBER));
    }

    /**
     * called when the hint icon is clicked
     * reports the item as scored if it was not scored yet
     */
    public void onHint() {
        // The item is reported as failed only on the first scoring event, and only if no hint was
        // shown yet, so repeated hint taps do not score it again.
        if (!mPresenter.isItemScored() && !mPresenter.isHintShowed())
            mListener.onItemScored(false, mPresenter.isHintShowed(), mPresenter.getQuestionResults());
        // The flag is set before notifying the host, and onAnswer clears it when the question is
        // expanded again.
        isHintShows = true;
        mListener.onHint(mPresenter.getHint());
        mPresenter.onHint();
        onReduce();

    }

    public void onLookBack() {
        mListener.onLookBack();
        onReduce();
    }

    /**
     * set MessageStateOverlay to state 2
     * set visibility of icons relatively to state STATE_PART_VISIBLE
     * mState = STATE_PART_VISIBLE
     */
    private void onReduce() {
        // When the posted MessageDisableTouches reaches onDisableTouches, its non-null message
        // only blocks navigation for DELAY_ANSWER and does not advance.
        EventBus.getDefault().post(new MessageDisableTouches());
        EventBus.getDefault().post(new MessageStateOverlay(MessageStateOverlay.STATE_QUESTION_COLLAPSED));
        mState = STATE_PART_VISIBLE;
        binding.btnLookBack.setVisibility(View.GONE); // hide look back button
        binding.questionTitle.ivHint.setVisibility(View.GONE); // hide hint button
        binding.btnAnswer.setVisibility(View.VISIBLE); // show return to question button
        // Overlay state 2 holds the tips for the collapsed mode, and state 1 holds those for the
        // expanded mode.
        bindOverlayFirstLaunch(2);
    }

    private void bindOverlayFirstLaunch(final int state) {
        // The overlay is marked as shown only inside the delayed runnable. If onPause removes the
        // runnable before its 525 ms pass, onResume schedules it again.
        if (!PrefUtils.isOverlayShowed(state)) {
            Timber.d("bindOverlayFirstLaunch: mHandler == null: " + (mHandler == null));
            if (mHandler == null)
                return;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageShowOverlay());
                    PrefUtils.setOverlayShowed(getContext(), state);
                }
            }, 525L);
        }
    }

    /**
     * set MessageStateOverlay to state 1
     * set visibility of icons relatively to state STATE_FULL_VISIBLE
     * mState = STATE_FULL_VISIBLE
     */
    void onAnswer() {
        Timber.d("onAnswer: ");
        EventBus.getDefault().post(new MessageDisableTouches());
        EventBus.getDefault().post(new MessageStateOverlay(MessageStateOverlay.STATE_QUESTION_EXPANDED));
        mState = STATE_FULL_VISIBLE;
        // Expanding always clears the hint flag, so a saved state taken afterward restores with no
        // hint.
        isHintShows = false;
        mListener.onAnswer();
        binding.btnLookBack.setVisibility(View.VISIBLE); // show look back button
        binding.questionTitle.ivHint.setVisibility(View.VISIBLE); // show hint button
        binding.btnAnswer.setVisibility(View.GONE); // hide return to question button
        // Clickability is applied again because a correct answer may have been recorded while the
        // question was collapsed.
        disableAllItems(!mPresenter.isCorrectAnswered());
        bindOverlayFirstLaunch(1);
    }

    void onNext() {
        // Ignored during the DELAY_ANSWER window, so a tap cannot race the auto-advance runnable.
        if(isTouchesBlocked) {
            return;
        }
        mListener.stopRecordings();
        mListener.onNextQuestion(getArguments().getLong(ARG_ID), getArguments().getInt(ARG_NUMBER));
        mPresenter.stopPlayback();
    }

    void onBack() {
        if(isTouchesBlocked) {
            return;
        }
        mListener.stopRecordings();
        mListener.onBackQuestion(getArguments().getLong(ARG_ID), getArguments().getInt(ARG_NUMBER));
    }

    /**
     * Reuses this fragment for another question. The old presenter is stopped and paused before it
     * is replaced, then the views are rebound and the question is forced into expanded mode.
     */
    public void changeQuestion(long id, int number) {
        Bundle args = new Bundle();
        args.putLong(ARG_ID, id);
        args.putInt(ARG_NUMBER, number);
        setArguments(args);
        mPresenter.stopPlayback();
        mPresenter.onFragmentPause();
        mPresenter = createPresenter();
        bindTargetViews();
        onAnswer();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause: ");
        // Drops pending overlay and touch-unblocking runnables, including a pending auto-advance.
        // onResume resets isTouchesBlocked because the runnable that would clear it is gone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        clearAnimation();
    }

    private void clearAnimation(){
        for (View mAnimatedView : mAnimatedViews){
            mAnimatedView.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume: ");
        isTouchesBlocked = false;
        mHandler = new Handler();
        // Shows the first-launch overlay for the current mode if that overlay was never marked as
        // shown.
        if (mState == STATE_FULL_VISIBLE) {
            bindOverlayFirstLaunch(1);
        } else if (mState == STATE_PART_VISIBLE) {
            bindOverlayFirstLaunch(2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement LookBackCallback. Otherwise attaching fails with
            // this message.
            mListener = (LookBackCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement LookBackCallback.");
        }
    }

    protected void onCorrectItemClick() {
        // The first scoring reports success with the real hint flag. A later correct touch reports
        // success again only when a hint was shown, and then with hadTip true.
        if (!mPresenter.isItemScored()) {
            mListener.onItemScored(true, mPresenter.isHintShowed(), mPresenter.getQuestionResults());
        } else {
            if (mPresenter.isHintShowed())
                mListener.onItemScored(true, true, mPresenter.getQuestionResults());
        }
        disableAllItems(false);
        // Auto-advance calls onDisableTouches with null, so onNext runs DELAY_ANSWER milliseconds
        // later.
        if (PrefUtils.isAutoAdvanceEnabled(getActivity()))
            onDisableTouches(null);
    }

    /**
     * The argument is the clickable value itself, so passing true makes every item touchable.
     */
    protected void disableAllItems(boolean isClickable) {
        for(int i=0; i< mItems.length; i++)
            mItems[i].findViewById(R.id.question_container).setClickable(isClickable);
    }

    private void onIncorrectItemClick() {
        // Only the first scoring event is reported, and later wrong touches report nothing.
        if (!mPresenter.isItemScored()) {
            mListener.onItemScored(false, mPresenter.isHintShowed(), mPresenter.getQuestionResults());
        }
    }

    /**
     * Registers each control under its tag, with padding, and adds the matching tip image. The
     * best-answer tip has no anchor view and is placed by screen center and bottom gravity.
     */
    @Subscribe
    public void onInitOverlay(MessageInitOverlay message) {
        // Return to question
        OverlayHelper.sendView(binding.btnAnswer, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_RETURN_TO_QUESTION);
        mOverlayHelper.addOverlayImage(R.drawable.ic_return_to_question,
                R.dimen.return_to_question_width,
                R.dimen.return_to_question_height,
                TAG_RETURN_TO_QUESTION, false, OverlayHelper.GRAVITY_LEFT, 0);

        // Look back
        OverlayHelper.sendView(binding.btnLookBack, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_LOOK_BACK);
        mOverlayHelper.addOverlayImage(R.drawable.ic_see_again,
                R.dimen.see_again_width,
                R.dimen.see_again_height,
                TAG_LOOK_BACK, false, OverlayHelper.GRAVITY_LEFT,
                getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small));

        // Hint
        OverlayHelper.sendView(binding.questionTitle.ivHint, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_HINT);
        mOverlayHelper.addOverlayImage(R.drawable.ic_highlight_the_text,
                R.dimen.highlight_the_text_width,
                R.dimen.highlight_the_text_height,
                TAG_HINT, true, OverlayHelper.GRAVITY_LEFT,
                getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small));

        // Hear the question
        OverlayHelper.sendView(binding.questionTitle.speakInstructions, getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_SPEAK_INSTRUCTIONS);
        mOverlayHelper.addOverlayImage(R.drawable.ic_hear_any_question,
                R.dimen.hear_any_question_width,
                R.dimen.hear_any_question_height,
                TAG_SPEAK_INSTRUCTIONS, true, OverlayHelper.GRAVITY_CENTER, 0);

        // Touch the best answer
        mOverlayHelper.addOverlayImage(R.drawable.ic_touch_best_answer,
                R.dimen.touch_best_answer_width,
                R.dimen.touch_best_answer_height,
                TAG_TOUCH_BEST_ANSWER,
                OverlayHelper.GRAVITY_CENTER, OverlayHelper.getCenterScreenX(getActivity()),
                OverlayHelper.GRAVITY_BOTTOM, OverlayHelper.getBottomGravity(getActivity()));

    }

    /**
     * Saved under KEY_HINT_STATE and restored in onCreateView.
     */
    private boolean isHintShows = false;

    /**
     * The touchHack view acts as a full-area tap that returns to expanded mode.
     */
    void onRootClick() {
        Timber.d("onRootClick");
        onAnswer();
    }

    boolean onRoot() {
        Timber.d("onRootTouch");
        return false;
    }

    public void onHome() {
        // Stops the playback and the hint pulse before the host leaves for the home screen.
        mPresenter.stopPlayback();
        animationHelper.stopPulseAnimation(binding.questionTitle.ivHint);
    }

    /**
     * in handler set touches enabled and call onNext if message is null
     */
    @Subscribe
    public void onDisableTouches(final MessageDisableTouches message) {
        Timber.d("disable touches");
        // The flag is cleared before onNext is called, because onNext returns early while touches
        // are blocked. A null message means auto-advance, and any other message only blocks for a
        // while.
        isTouchesBlocked = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Timber.d("enable touches");
                isTouchesBlocked = false;
                if(message == null) {
                    onNext();
                }
            }
        }, DELAY_ANSWER);
    }

    /**
     * Implemented by the host activity, and enforced in onAttach.
     */
    public interface LookBackCallback {
        void onNextQuestion(long id, int number);
        void onBackQuestion(long id, int number);
        void onAnswer();
        void onHint(String hint);
        void onLookBack();
        void onItemScored(boolean success, boolean hadTip, List<QuestionResults> results);
        void stopRecordings();
    }

    /**
     * applies the smallest answer text size to all answers
     */
    private void bindTargetTextSize(){
        // Finds the smallest current pixel size among all four slots, including hidden ones, turns
        // auto-sizing off and applies that size to every slot. For example, sizes of 40, 32, 36
        // and 36 all become 32.
        if(mItems.length == 0){
            return;
        }
        float finalSize = ((TextView)mItems[0].findViewById(R.id.tv_question)).getTextSize();
        for(int i = 1; i<mItems.length; i++){
            float textSize = ((TextView)mItems[i].findViewById(R.id.tv_question)).getTextSize();
            if (textSize < finalSize){
                finalSize = textSize;
            }
        }
        for(int i = 0; i<mItems.length; i++){
            TextView textView = mItems[i].findViewById(R.id.tv_question);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalSize);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(savedInstanceState != null){
            mState = savedInstanceState.getInt(KEY_STATE);
        }
        // This one-shot listener waits for the first layout so auto-sized text has real sizes. It
        // reapplies the restored mode, equalizes the text sizes, then removes itself.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mState == STATE_FULL_VISIBLE) {
                    onAnswer();
                } else {
                    onReduce();
                }
                bindTargetTextSize();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the display mode and the hint flag, which onViewCreated and onCreateView read
        // back.
        outState.putInt(KEY_STATE, mState);
        outState.putBoolean(KEY_HINT_STATE, isHintShows);
    }

}
