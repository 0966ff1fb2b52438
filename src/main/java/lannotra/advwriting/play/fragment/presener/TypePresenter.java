/*
 * Runs one typing trial at a time: bindTrial loads the PlayType row whose id is mCurrentTrialNum +
 * 1 and the Type sentence it points to, then posts EventBus messages for the title, the hint, the
 * keyboard and the UI state. onCheck compares the typed text with the sentence or its alternate
 * after lowercasing, trimming and stripping everything but letters, digits and spaces. Wrong
 * answers and hint clicks are stored as PlayActions rows keyed by the PlayType id, and those rows
 * decide both scoring and hint pulsing. mPlayType is shared mutable state, written back by
 * insertOrReplace when the trial changes or state is saved, and by update on MessageSaveTrial.
 * bindTrial must have loaded mPlayType and mType before bindViews, onMove or any check, since all
 * of them dereference both.
 */
package lannotra.advwriting.play.fragment.presener;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.database.dao.PlayActions;
import lannotra.advwriting.database.dao.PlayActionsDao;
import lannotra.advwriting.database.dao.PlayType;
import lannotra.advwriting.database.dao.Type;
import lannotra.advwriting.play.message.MessageDisableUi;
import lannotra.advwriting.play.message.MessageHideKeyboard;
import lannotra.advwriting.play.message.MessageSaveTrial;
import lannotra.advwriting.play.message.MessageScore;
import lannotra.advwriting.play.message.MessageShowHint;
import lannotra.advwriting.play.message.MessageShowKeyboard;
import lannotra.advwriting.play.message.MessageTryAgain;
import lannotra.advwriting.util.PrefUtil;
import lannotra.advwriting.util.SessionUtil;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.providerUtil.MediaProvider;

public class TypePresenter extends BasePlayPresenter {

    /**
     * Used only as a PrefUtil overlay key that records that the hint overlay has been shown once.
     */
    private static final int TYPE_HINT_SHOWED = -42;
    private static final String SLOW_POSTFIX = "-slow";
    private static final String SOUND_EXTENSION = ".mp3";
    /**
     * Action type codes stored in PlayActions: bindViews leaves HINT_CLICK rows out of the answer
     * list, and bindPulsation counts only WRONG rows.
     */
    public static final int WRONG = 0;
    public static final int WRONG_WITH_COPY = 1;
    public static final int HINT_CLICK = 2;
    private static final String ACTION_HINT_PRESSED = "hint pressed";

    private EditText mInputText;
    private Type mType;
    private View mHint;
    private PlayType mPlayType;
    private View mDeleteText;

    private ListView mAnswerList;
    private TypeAnswersAdapter mAdapter;

    private String TAG_TYPE_HINT = "TAG_TYPE_HINT";

    public TypePresenter(Bundle presenterBundle){
        super(presenterBundle);
        // True until overlay 3 has been shown; startGuidedFlow marks overlay 3 as shown on its
        // first run.
        isFlowMustStarted = !PrefUtil.isOverlayShowed(3);

        // The trial count is simply the number of PlayType rows in the database.
        mTrialCount = mDaoSession.getPlayTypeDao().loadAll().size();

        if (presenterBundle == null) {
            onMove();
        }

    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        mDeleteText = rootView.findViewById(R.id.type_clear);
        // Once the trial has been answered correctly, the clear button is hidden and the input
        // shows the sentence instead of being empty.
        mDeleteText.setVisibility(mPlayType.getGotCorrect() ? View.INVISIBLE : View.VISIBLE);

        mInputText = (EditText) rootView.findViewById(R.id.action_input);
        mInputText.setText(mPlayType.getGotCorrect() ? mType.getSentence() : "");
        mInputText.clearFocus();

        mHint = rootView.findViewById(R.id.action_hint);

        EventBus.getDefault().post(new MessageHideKeyboard());


        mAnswerList = (ListView) rootView.findViewById(R.id.list_answers);
        // The key mCurrentTrialNum + 1 matches the PlayType id loaded in bindTrial, and descending
        // id order puts the newest answer first, matching the insert at position 0 in onIncorrect.
        List<PlayActions> answers = mDaoSession.getPlayActionsDao().queryBuilder()
                .where(PlayActionsDao.Properties.Play_id.eq(mCurrentTrialNum + 1L), PlayActionsDao.Properties.ActionType.notEq(HINT_CLICK))
                .orderDesc(PlayActionsDao.Properties.Id).list();
        if (answers.isEmpty()) {
            answers = new ArrayList<>();
        }
        mAdapter = new TypeAnswersAdapter(TherapyApplication.getInstance(), answers, mType);
        mAnswerList.setAdapter(mAdapter);

        // Only on tablets, both the Done action and IME_NULL (a hardware Enter) run the check;
        // returning false leaves the default editor handling in place.
        if (isTablet) {
            mInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onCheck(mInputText);
                    }
                    if (actionId == EditorInfo.IME_NULL) {
                        onCheck(mInputText);
                    }
                    return false;
                }
            });
        }


    }

    @Override
    protected void saveActiveTime() {

        // Adds the time since mStartTime to the stored active time unless the trial is already
        // correct, so a solved trial stops accumulating; for example, 5000 ms stored plus 3000 ms
        // elapsed gives 8000 ms.
        if (mPlayType != null) {
            if (mPlayType.getGotCorrect() != null && mPlayType.getGotCorrect() == true) {
                return;
            }

            Long currentactiveTime = mPlayType.getActiveTime();
            if (currentactiveTime == null) {
                currentactiveTime = 0L;
            }

            mPlayType.setActiveTime(currentactiveTime + (System.currentTimeMillis() - mStartTime));
        }

        // mStartTime is reset even when nothing was added, so the next interval starts from this
        // call.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(Bundle saveBundle) {
        super.onSaveInstanceState(saveBundle);
        mDaoSession.getPlayTypeDao().insertOrReplace(mPlayType);
    }

    @Override
    public void bindTrial(){

        // Runs while mPlayType still refers to the outgoing trial, so its elapsed time is charged
        // to that trial before it is written back below.
        saveActiveTime();

        super.bindTrial();

        // saving current trial
        if (mPlayType != null) {
            mDaoSession.getPlayTypeDao().insertOrReplace(mPlayType);
        }

        mPlayType = mDaoSession.getPlayTypeDao().load(mCurrentTrialNum + 1L);
        // The Type row is found through the PlayType's play id, not through the trial number.
        mType = mDaoSession.getTypeDao().load(mPlayType.getPlayId());

        // The original category is preferred as the title, falling back to the plain category when
        // it is null or empty.
        String name = mType.getOriginalCategory();
        if (TextUtils.isEmpty(name)){
            name = mType.getCategory();
        }
        EventBus.getDefault().post(new MessageName(name, mType.getSentence()));

        // Restores the hint state stored with this trial; a null hint is posted when it is hidden.
        if (mPlayType.getHintVisible()) {
            EventBus.getDefault().post(new MessageShowHint(mType.getSentence()));
        } else {
            EventBus.getDefault().post(new MessageShowHint(null));
        }

        EventBus.getDefault().post(new MessageHideKeyboard());
        // The flag posted here becomes false once the trial has been answered correctly.
        EventBus.getDefault().post(new MessageDisableUi(!mPlayType.getGotCorrect()));

    }

    @Override
    public void onTryAgain(MessageTryAgain event) {
        super.onTryAgain(event);
        SessionUtil.bindTypeSession(mDaoSession);
    }

    @Override
    public int getUpgradeBackground() {
        return R.drawable.advwtinterstitialtype;
    }

    @Override
    public int getYesRes() {
        return R.drawable.advwtinterstitialupgradebutton;
    }

    @Override
    public int getNoRes() {
        return R.drawable.advwtinterstitialnotnowbutton;
    }

    @Override
    public void onMove() {
        super.onMove();

        // Resetting this flag lets shouldOverlayCheck fire again on the trial just moved to.
        mPlayType.setCheckOverlayShowed(false);

        if (mPlayType.getHintVisible()) {
            EventBus.getDefault().post(new MessageShowHint(mType.getSentence()));
        } else {
            EventBus.getDefault().post(new MessageShowHint(null));
        }

        // Drops pending delayed work, such as an auto-advance or a queued sentence sound, before
        // the guided flow is scheduled 500 ms later.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startGuidedFlow();
            }
        }, 500l);

        if (mHint != null) {
            animationHelper.stopPulseAnimation(mHint);
        }

    }

    public void onCheck(EditText editText) {

        // Input and sentence are normalised the same way, so "Hello, World!" becomes "hello
        // world"; inner spaces are kept, so a doubled space between words still fails the match.
        String currentAnswerString = editText.getText().toString().toLowerCase().trim();

        //remove punctuation
        currentAnswerString = currentAnswerString.replaceAll("[^\\p{L}\\p{Nd} ]","");

        String currentAlternatesString = mType.getAlternates();

        String correctAnswerString = mType.getSentence().toLowerCase().trim();
        //remove punctuation
        correctAnswerString = correctAnswerString.replaceAll("[^\\p{L}\\p{Nd} ]","");



        // The alternate is compared as one whole normalised string, and only when it is non-empty;
        // onIncorrect receives the raw, unnormalised text.
        if (correctAnswerString.equals(currentAnswerString) || (!TextUtils.isEmpty(currentAlternatesString) && currentAnswerString.equals(currentAlternatesString.toLowerCase().trim().replaceAll("[^\\p{L}\\p{Nd} ]","")))){
            onCorrect();
        } else {
            onIncorrect(editText.getText().toString(), true);
        }

        // Marking the check overlay as shown after any check stops shouldOverlayCheck from
        // offering it again for this trial.
        mPlayType.setCheckOverlayShowed(true);

    }

    private void onCorrect() {
        if (increaseScore()) {
            mCorrectScore++;
        }
        // Must run before setGotCorrect(true), because saveActiveTime returns early for solved
        // trials and the final interval would otherwise be lost.
        saveActiveTime();
        EventBus.getDefault().post(new MessageScore(mCorrectScore, mIncorrectScore));

        mPlayType.setGotCorrect(true);
        mDeleteText.setVisibility(View.INVISIBLE);

        playSound(Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/ADVWTcorrect.m4a"));

        EventBus.getDefault().post(new MessageDisableUi(false));

        // With auto-advance enabled, onNext runs 2000 ms later; onMove clears this callback if the
        // user moves first.
        if (PrefUtil.isAutoAdvance()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onNext();
                }
            }, 2000);
        }
    }

    private void onIncorrect(String wrongAnswer, boolean copy) {

        // increaseScore is checked before the new action row is inserted, so only the first scored
        // event of a trial counts.
        if (increaseScore()) {
            mIncorrectScore++;
        }
        EventBus.getDefault().post(new MessageScore(mCorrectScore, mIncorrectScore));

        playSound(Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/ADVWTincorrect.m4a"));
        PlayActions actions = new PlayActions();
        actions.setPlay_id(mPlayType.getId());

        // Selecting the text lets the next typing replace the wrong answer.
        mInputText.selectAll();

        // A wrong answer made while the hint is visible is stored as WRONG_WITH_COPY, so it does
        // not count toward pulsing.
        actions.setActionType(mPlayType.getHintVisible() ? WRONG_WITH_COPY : WRONG);

        // The sentence audio is replayed 500 ms after the incorrect sound is started.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSound(Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/Type/type-" + getTrimSentence() + SOUND_EXTENSION));
            }
        }, 500l);

        actions.setAction( "\"" + wrongAnswer + "\"");
        if (copy) {
            // copy is always true from onCheck, so the adapter shows the new row at the top
            // without reloading.
            mAdapter.insert(actions, 0);
        }

        mDaoSession.getPlayActionsDao().insert(actions);

        bindPulsation();
    }

    private void bindPulsation() {
        // The query runs after the insert in onIncorrect, so the third plain WRONG answer on an
        // unhinted, unsolved trial starts the hint pulsing.
        if (!mPlayType.getHintUsed() && !mPlayType.getGotCorrect() && mDaoSession.getPlayActionsDao().queryBuilder()
                                         .where(PlayActionsDao.Properties.Play_id.eq(mPlayType.getId())
                                         , PlayActionsDao.Properties.ActionType.eq(WRONG)).list().size() > 2) {
            animationHelper.startPulseAnimation(mHint);
        }
    }

    /**
     * Returns true only while the trial is unsolved, no hint has been used and no action row
     * exists, which makes the first answer or hint click the only scored event.
     */
    private boolean increaseScore() {

        List<PlayActions> actions = mDaoSession.getPlayActionsDao().queryBuilder()
                .where(PlayActionsDao.Properties.Play_id.eq(mPlayType.getId())).list();


        boolean increased = !mPlayType.getGotCorrect() && !mPlayType.getHintUsed() && actions.isEmpty();
        return increased;
    }

    @Override
    public void startGuidedFlow() {

        // On the very first run the overlay is shown and the method returns without playing the
        // sentence or calling super.
        if (!PrefUtil.isOverlayShowed(3)) {
            PrefUtil.setOverlayShowed(3);

            EventBus.getDefault().post(new MessageShowOverlay());
            return;
        }

        super.startGuidedFlow();

        if (mPlayType.getGotCorrect()) {
            return;
        }

        // An unsolved trial plays the sentence, and the keyboard is requested 400 ms later.
        playSound(Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/Type/type-" + getTrimSentence() + SOUND_EXTENSION));

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageShowKeyboard(mInputText, true));

            }
        }, 400l);



    }

    public void onRepeat() {
        mPlayType.setRepeatUsed(true);
        // For example, "Hello, World!" plays sounds/Type/type-hello-world.mp3.
        playSound(Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/Type/type-" + getTrimSentence() + SOUND_EXTENSION));
    }

    public void onRepeatSlowly() {
        mPlayType.setRepeatSlowlyUsed(true);
        // The slow variant adds "-slow", giving type-hello-world-slow.mp3 for the same sentence.
        playSound(Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/Type/type-" + getTrimSentence() + SLOW_POSTFIX + SOUND_EXTENSION));
    }

    public void onHint() {

        mPlayType.setCheckOverlayShowed(true);

        // The score is checked before appendHintAction inserts a row, so a hint click made before
        // any answer counts as incorrect.
        if (increaseScore()) {
            mIncorrectScore++;
        }
        EventBus.getDefault().post(new MessageScore(mCorrectScore, mIncorrectScore));

        // A hint click is logged only when the hint is being opened on an unsolved trial; closing
        // it adds no row.
        if (!mPlayType.getGotCorrect() && !mPlayType.getHintVisible()) {
            appendHintAction();
        }

        // hintUsed is set on every click before a correct answer, including a click that closes
        // the hint, and it blocks later scoring and pulsing.
        if (!mPlayType.getGotCorrect()){
            mPlayType.setHintUsed(true);
        }

        mPlayType.setHintVisible(!mPlayType.getHintVisible());
        // A hidden hint is posted here as an empty string, while bindTrial and onMove post null.
        EventBus.getDefault().post(new MessageShowHint(mPlayType.getHintVisible() ? mType.getSentence() : ""));

        if (!PrefUtil.isOverlayShowed(TYPE_HINT_SHOWED)) {
            EventBus.getDefault().post(new MessageShowOverlay());
        }

        // The hint overlay appears only on the first hint click ever, because the key is stored
        // right after that check.
        PrefUtil.setOverlayShowed(TYPE_HINT_SHOWED);

    }

    private void appendHintAction() {
        PlayActions actions = new PlayActions();
        actions.setPlay_id(mPlayType.getId());
        actions.setActionType(HINT_CLICK);
        actions.setAction(ACTION_HINT_PRESSED);
        mDaoSession.getPlayActionsDao().insert(actions);
    }

    /**
     * Builds the sound name from the normalised sentence with spaces turned into hyphens: "Hello,
     * World!" gives "hello-world".
     */
    private String getTrimSentence() {
        return mType.getSentence().toLowerCase().trim().replaceAll("[^\\p{L}\\p{Nd} ]","").replaceAll(" ","-");
    }

    public boolean isHintShowed() {
        return mPlayType.getHintVisible();
    }

    @Override
    protected boolean shouldOverlayCheck() {
        // True only if the overlay was not yet shown, the trial is unsolved, no action has been
        // logged and the input holds text; the flag is set to true afterwards whatever the result,
        // so it returns true at most once until onMove resets it.
        boolean shouldCheck = !mPlayType.getCheckOverlayShowed() && !mPlayType.getGotCorrect()
                && mDaoSession.getPlayActionsDao().queryBuilder().where(PlayActionsDao.Properties.Play_id.eq(mPlayType.getId()))
                .list().isEmpty() && !TextUtils.isEmpty(mInputText.getText().toString());

        mPlayType.setCheckOverlayShowed(true);
        return shouldCheck;
    }

    @Subscribe
    public void bindSending(MessageSaveTrial message) {
        // The elapsed time is flushed first, then the row is written with update, so the PlayType
        // row must already exist.
        saveActiveTime();
        if (mPlayType != null) {
            mDaoSession.getPlayTypeDao().update(mPlayType);
        }
    }

    @Override
    protected String getRecordingPrefix() {
        return TherapyApplication.getInstance().getString(R.string.recordings_prefix_type);
    }
}
