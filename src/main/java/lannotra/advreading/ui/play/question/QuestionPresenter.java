/*
 * Runs one multiple-choice question of a passage: it loads the question, its passage and any saved
 * answer rows and question state through the activity's DaoSession, and builds and inserts a
 * shuffled set of choices the first time the answers are asked for. The fragment reads choice
 * texts and states by list position, calls bindCorrectAnswer and then onItemClick for a tap, and
 * can play the question or a choice's sound through PlayerController. Answer states and hint use
 * stay in memory and are written back on onFragmentPause; onDestroy releases the player, handler,
 * activity and session.
 */
package lannotra.advreading.ui.play.question;

import android.app.Activity;
import android.os.Handler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.Passages;
import lannotra.advreading.model.database.dao.QuestionResults;
import lannotra.advreading.model.database.dao.QuestionResultsDao;
import lannotra.advreading.model.database.dao.QuestionState;
import lannotra.advreading.model.database.dao.QuestionStateDao;
import lannotra.advreading.model.database.dao.Questions;
import lannotra.advreading.ui.play.PlayerController;
import lannotra.advreading.ui.play.passageResult.PassageResultDialog;
import lannotra.advreading.ui.view.PlayItemLayout;
import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

/**
 * Positions passed to getFoilState, speakHint, bindCorrectAnswer and onItemClick all index
 * mQuestionResults, so they match the order returned by getAnswers.
 */
public class QuestionPresenter extends BasePresenter {

    private Questions mQuestion;
    private Activity activity;

    private List<QuestionResults> mQuestionResults;
    private QuestionState mQuestionState;
    private DaoSession mDaoSession;
    private PlayerController mPlayer;
    private CompositeDisposable disposable = new CompositeDisposable();
    private static final String TAG = QuestionPresenter.class.getSimpleName();

    private int qNum;
    private boolean mCorrectAnswered;
    private long id;
    private int mIncorrectCount = 0;
    private Handler mHandler;
    private boolean isHintShowed;
    private Passages mPassage;

    /**
     * The activity must implement PassageResultDialog.DaoSessionProvider or the cast throws
     * ClassCastException. Answer rows are loaded in ascending id order so a reopened question
     * shows choices in the order they were inserted. initCorrectAnswer and initQuestionState both
     * need the loaded rows and question, and the hint flag can only be read once the state exists.
     */
    public QuestionPresenter(final Activity activity, long id, int qNum) {
        this.activity = activity;
        this.id = id;
        this.mPlayer = new PlayerController(activity);
        this.qNum = qNum;
        mDaoSession = ((PassageResultDialog.DaoSessionProvider) activity).getDaoSession();
        mQuestion = mDaoSession.getQuestionsDao().load(id);
        mQuestionResults = mDaoSession.getQuestionResultsDao().queryBuilder()
                .where(QuestionResultsDao.Properties.QuestionId.eq(mQuestion.getId()))
                .orderAsc(QuestionResultsDao.Properties.Id)
                .list();
        mPassage = mDaoSession.getPassagesDao().load(mQuestion.getPassageId());
        initCorrectAnswer();
        initQuestionState();
        isHintShowed = mQuestionState.getHintPressed();
        mHandler = new Handler();

    }

    /**
     * A new state object is only kept in memory here and reaches the database through
     * insertOrReplace in onFragmentPause; when rows exist, the first one is used.
     */
    private void initQuestionState() {
        List<QuestionState> questionState = mDaoSession.getQuestionStateDao().queryBuilder()
                .where(QuestionStateDao.Properties.QuestionId.eq(mQuestion.getId()))
                .list();
        if (questionState.isEmpty()) {
            mQuestionState = new QuestionState();
            mQuestionState.setQuestionId(mQuestion.getId());
            mQuestionState.setSeen(true);
            mQuestionState.setHintPressed(false);
            mQuestionState.setQuestionNumber(qNum);
        } else {
            mQuestionState = questionState.get(0);
        }
    }

    public List<QuestionResults> getQuestionResults() {
        return mQuestionResults;
    }

    /**
     * Restores the answered-correctly flag for a reopened question: it is true only if the target
     * row was saved with STATE_CORRECT.
     */
    private void initCorrectAnswer() {
        if (mQuestionResults.isEmpty()) {
            return;
        }
        for (QuestionResults questionResult : mQuestionResults) {
            if (questionResult.getTarget() && questionResult.getFoil1State() == QuestionFragment.STATE_CORRECT) {
                mCorrectAnswered = true;
            }
        }
    }

    /**
     * Clearing the disposable ends any playback subscription before saving. The null check skips
     * saving after onDestroy has dropped the session.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        disposable.clear();
        if (mDaoSession == null) {
            return;
        }
        mDaoSession.getQuestionResultsDao().updateInTx(mQuestionResults);
        mDaoSession.getQuestionStateDao().insertOrReplace(mQuestionState);

    }

    /**
     * With no saved rows, the choices are built and inserted once; after that mQuestionResults is
     * non-empty, so later calls and later visits reuse the same set and order.
     */
    public ArrayList<String> getAnswers() {
        if (mQuestionResults.isEmpty()) {
            mQuestionResults = new ArrayList<>();
            initQuestionResults();
        }
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (QuestionResults questionResults : mQuestionResults) {
            stringArrayList.add(questionResults.getFoilText());
        }
        return stringArrayList;
    }


    /**
     * Builds the three foils, shuffles them, trims them to make room, then inserts the answer at a
     * random index. Sound names end in _h1 for the answer and _h2 to _h4 for foils 1 to 3. For
     * example, with answerChoices of 3, one shuffled foil is removed, leaving 2, and the answer
     * goes in at index 0, 1 or 2, giving 3 choices; with 4, no foil is removed and the answer
     * index is 0 to 3.
     */
    private void initQuestionResults() {
        QuestionResults foil1Results = new QuestionResults();
        foil1Results.setQuestionId(mQuestion.getId());
        foil1Results.setFoilText(mQuestion.getFoil1());
        foil1Results.setTarget(false);
        foil1Results.setFoil1State(QuestionFragment.STATE_NORMAL);
        foil1Results.setFileName(mPassage.getFileName() + "_q" + qNum + "_h2.mp3");
        mQuestionResults.add(foil1Results);
        QuestionResults foil2Results = new QuestionResults();
        foil2Results.setQuestionId(mQuestion.getId());
        foil2Results.setFoilText(mQuestion.getFoil2());
        foil2Results.setTarget(false);
        foil2Results.setFoil1State(QuestionFragment.STATE_NORMAL);
        foil2Results.setFileName(mPassage.getFileName() + "_q" + qNum + "_h3.mp3");
        mQuestionResults.add(foil2Results);
        QuestionResults foil3Results = new QuestionResults();
        foil3Results.setQuestionId(mQuestion.getId());
        foil3Results.setFoilText(mQuestion.getFoil3());
        foil3Results.setTarget(false);
        foil3Results.setFoil1State(QuestionFragment.STATE_NORMAL);
        foil3Results.setFileName(mPassage.getFileName() + "_q" + qNum + "_h4.mp3");
        mQuestionResults.add(foil3Results);
        Collections.shuffle(mQuestionResults);
        int answerChoices = PrefUtils.getAnswerChoices(activity, PrefUtils.ANSWER_CHOICES + mPassage.getLevel().toString());

        // Leave room for the correct answer, which is inserted at a random position
        while (mQuestionResults.size() >= answerChoices) {
            // Removing from the front after the shuffle drops a random foil.
            mQuestionResults.remove(0);
        }
        Random random = new Random(System.currentTimeMillis());
        int position = random.nextInt(answerChoices);
        QuestionResults answerResult = new QuestionResults();
        answerResult.setQuestionId(mQuestion.getId());
        answerResult.setFoilText(mQuestion.getAnswer());
        answerResult.setTarget(true);
        answerResult.setFoil1State(QuestionFragment.STATE_NORMAL);
        answerResult.setFileName(mPassage.getFileName() + "_q" + qNum + "_h1.mp3");
        mQuestionResults.add(position, answerResult);
        // Written at once so that the later updateInTx in onFragmentPause has these rows to
        // update.
        mDaoSession.getQuestionResultsDao().insertInTx(mQuestionResults);
    }

    public String getQuestion() {
        return mQuestion.getQuestion();
    }

    public String getHint() {
        return mQuestion.getHint();
    }

    /**
     * Taps during playback are ignored. The clear disposes the previous playback subscription
     * before a new one starts. foilNum is a list position, and the sound name comes from that row.
     */
    public void speakHint(final int foilNum) {
        if (mPlayer.isPlaying()) return;
        disposable.clear();
        mPlayer.setSoundFile(activity, getWrappedFilename("content://" + MediaProvider.AUTHORITY + "/sounds/questions/" + mQuestionResults.get(foilNum).getFileName()));
        float speed = PrefUtils.getSpeechRate(activity);
        // Maps the stored rate onto a playback multiplier: a rate of 50 gives 1.0 and a rate of
        // 100 gives 1.5.
        mPlayer.setSpeed((speed + 50) / 100);
        disposable.add(mPlayer.startPlayback()
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "onPlayerError: state= %1s", mPlayer.getState() + " file=" + mPlayer.getFile());
                    }
                }));
    }


    /**
     * questionNumber is the number in the question sound's file name, not a row position.
     */
    public void speakQuestion(final int questionNumber) {
        if (mPlayer.isPlaying()) return;
        disposable.clear();
        mPlayer.setSoundFile(activity, getWrappedFilename("content://" + MediaProvider.AUTHORITY + "/sounds/questions/" + mPassage.getFileName() + "_q" + questionNumber + ".mp3"));
        float speed = PrefUtils.getSpeechRate(activity);
        mPlayer.setSpeed((speed + 50) / 100);
        disposable.add(mPlayer.startPlayback()
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "onPlayerError: state= %1s", mPlayer.getState() + " file=" + mPlayer.getFile());
                    }
                }));
    }

    /**
     * Replaces both the right single quotation mark and the plain apostrophe with "!", so sound
     * URIs use "!" wherever the text has either quote.
     */
    private String getWrappedFilename(String src) {
        return src.replace("\u2019", "" +
                "!").replace("'", "!");
    }

    @Override
    public void onDestroy() {
        mPlayer.destroy();
        // Drops any delayed scoring callbacks that onItemClick has posted but that have not run
        // yet.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        activity = null;
        mDaoSession = null;
    }

    public void stopPlayback() {
        disposable.clear();
    }

    /**
     * Relies on bindCorrectAnswer having set mCorrectAnswered for this same position. The row's
     * state is set in memory only and is saved on pause. The EventBus message tells subscribers
     * whether the tap was right.
     */
    public void onItemClick(final int position, PlayItemLayout view) {
        mQuestionResults.get(position).setFoil1State(mCorrectAnswered ? QuestionFragment.STATE_CORRECT : QuestionFragment.STATE_INCORRECT);
        view.setAnswerResult(mCorrectAnswered);
        EventBus.getDefault().post(new MessagePlayAnswer(mCorrectAnswered));
        onPlayItemSelected(position);
    }

    public boolean isCorrectAnswered() {
        return mCorrectAnswered;
    }

    private void onPlayItemSelected(final int position) {

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                onPlayItemScored(position);
            }
        };
        // The callback runs after 500 ms on the handler created in the constructor, unless
        // onDestroy removes it first.
        mHandler.postDelayed(runnable, 500);
    }

    private void onPlayItemScored(int position) {

    }

    public int getFoilState(int position) {
        return mQuestionResults.get(position).getFoil1State();
    }

    /**
     * Returns true only when the hint has not been used, no correct answer has been given, and
     * bindCorrectAnswer has run at least twice.
     */
    public boolean isStartPulsation() {
        return isHintShowed ? false : (mCorrectAnswered ? false : mIncorrectCount >= 2);
    }

    public void onHint() {
        isHintShowed = true;
        mQuestionState.setHintPressed(true);
    }

    /**
     * Any row whose state differs from STATE_NORMAL counts, so one tap on any choice makes the
     * question scored.
     */
    public boolean isItemScored(){
        for (QuestionResults qq : mQuestionResults){
            if(qq.getFoil1State() != QuestionFragment.STATE_NORMAL) return true;
        }
        return false;
    }

    public boolean isHintShowed() {
        return isHintShowed;
    }

    /**
     * mIncorrectCount goes up on every call, whichever choice is bound.
     */
    public void bindCorrectAnswer(int position) {
        mCorrectAnswered = mQuestionResults.get(position).getTarget();
        mIncorrectCount++;
    }
}
