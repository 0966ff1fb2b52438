/*
 * Runs a session of sentence-building trials. A session is formed and stored through SessionUtils.
 * Each trial's keyboard holds the target words plus a configured number of shuffled extra words,
 * and the user's placement of those words into sentence positions is judged by a BuildChecker
 * built for that trial. The word lists, score and flags live in fields and are mirrored into
 * session rows: mTrialIds maps zero-based trial numbers to session row ids, while session rows are
 * looked up by trial number plus one. prepareNextTrial either binds a fresh trial or restores a
 * stored one, then posts the new-trial and hint-visibility messages on the event bus.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay;

import android.content.Context;
import android.os.Bundle;

import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageTTSReady;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.BuildLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.WordsInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.session.SessionUtils;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageHintVisibility;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageSaveState;
import com.zennedex.advancedcomprehensiontherapy.ui.play.session_forming.BuildSessionFormer;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class BuildGameplayPresenter extends BaseGameplayPresenter {
    private static final String TAG = BuildGameplayPresenter.class.getSimpleName();
    /**
     * Words shown on the keyboard: in a fresh trial, the trial's own words followed by the extra
     * words, then shuffled; in a restored trial, the stored words in record order.
     */
    private ArrayList<String> mKeyboardWords;
    /**
     * Maps a sentence position to the keyboard index of the word placed there.
     */
    private TreeMap<Integer, Integer> mKeybordPositions;
    /**
     * Sentence positions whose words are fixed and survive switching to another trial.
     */
    private ArrayList<Integer> mFixedWords;
    /**
     * Current placement, keyed by sentence position; it is replaced by check, setSentenceWords and
     * setRightSentenceWords.
     */
    private TreeMap<Integer, String> mSentenceWords;
    /**
     * Stored word records of the current trial, filled only by the two load methods and read by
     * getIndexesForDisable.
     */
    private List<WordsInfo> mWordsInfos;
    /**
     * Set by goToNextTrial and goToPrevTrial and cleared at the end of prepareNextTrial; while
     * set, a restored trial keeps only its fixed words.
     */
    private boolean isSwitchTrial = false;
    private BuildLevel mCurrentTrial;
    /**
     * Rebuilt in sendNewLevelMessage, so it always matches the trial that was last announced.
     */
    private BuildChecker mChecker;

    public BuildGameplayPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getHighlightDelay() {
        return 0;
    }

    @Override
    public LevelProperties getTrialAtPosition(int position) {
        return null;
    }

    @Override
    public ArrayList<String> getTrialImages() {
        return null;
    }

    @Override
    public boolean isUiBlocked() {
        // The UI stays blocked until a correct answer, but only when audio prompts are enabled.
        return !mIsCorrect && PrefUtils.isAudioPromptEnabled(mContext);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        openDaoSession();

        // With no saved state a new session is formed; otherwise the values are read back under
        // the keys written in onSaveState.
        if (savedState == null)
            prepareNewSession();
        else {
            mTrialsCount = savedState.getInt("trials_count");
            mCurrentTrialNumber = savedState.getInt("current_trial_number");
            mRightScore = savedState.getInt("right_score");
            mWrongScore = savedState.getInt("wrong_score");
            mTrialIds = (HashMap<Integer, Long>) savedState.getSerializable("trials_map");
            // The word collections are not saved, so empty ones are created here; the load methods
            // call clear() on them and then refill them from the database.
            mFixedWords = new ArrayList<>();
            mKeyboardWords = new ArrayList<>();
            mSentenceWords = new TreeMap<>();
            mKeybordPositions = new TreeMap<>();
            // This key must match the one written in onSaveState exactly, spelling included.
            mCurrentSessionId = savedState.getLong("current_sessiopn_id");
            mNeedSpeakFirst = savedState.getBoolean("need_speak_first");
        }
    }

    @Override
    protected void bindOverlayShowed() {
        // Session rows use one-based positions, hence the plus one.
        mIsOverlayShowed = SessionUtils.getSessionInfo(getCurrentTrialNumber() + 1, mDaoSession).getAnswered();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume rebinds the current trial and posts its messages again.
        prepareNextTrial();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWordsInfos = null;
        mFixedWords = null;
        mKeyboardWords = null;
        mSentenceWords = null;
    }

    @Override
    protected void formTrialList() {
        Timber.d("formTrialList: start...");

        // The new session id and the trial count come from separate sources; the former is closed
        // as soon as the count is read.
        mCurrentSessionId = SessionUtils.startNewSession(mDaoSession);
        BuildSessionFormer former = new BuildSessionFormer(mContext);
        mTrialsCount = former.getSessionsTrials();
        former.close();

        Timber.d("formTrialList: done, trialsCount=%s", mTrialsCount);
    }


    public BuildChecker getChecker() {
        return mChecker;
    }


    @Override
    public void goToNextTrial() throws LastTrialException {
        // Non-fixed words of the trial being left are cleared, so coming back to it restores only
        // the fixed ones.
        Long id = mTrialIds.get(getCurrentTrialNumber());
        SessionUtils.clearNotFixedWords(id, mDaoSession);
        // The flag makes the next restore of a stored trial use loadWordListsForSwitch.
        isSwitchTrial = true;
        saveHintTextVisibility();

        super.goToNextTrial();
    }

    private void saveHintTextVisibility() {
        // Stores the current hint-text visibility in the row of the trial being left, so
        // bindOldTrial can bring it back.
        SessionInfo sessionInfo = SessionUtils.getSessionInfo(getCurrentTrialNumber() + 1, mDaoSession);
        sessionInfo.setHintTextVisible(mIsHintTextVisible);
        SessionUtils.upgradeSessionNewTrial(sessionInfo, mDaoSession);
    }

    @Override
    public void goToPrevTrial() throws LastTrialException {
        Long id = mTrialIds.get(getCurrentTrialNumber());
        SessionUtils.clearNotFixedWords(id, mDaoSession);
        isSwitchTrial = true;

        saveHintTextVisibility();

        super.goToPrevTrial();
    }

    @Override
    public LevelProperties getCurrentTrial() {
        return mCurrentTrial;
    }

    @Override
    public boolean isAnswered() {
        return mIsAnswered && mIsCorrect;
    }

    @Override
    public boolean check(Object objAnswer) {
        // The answer must be a TreeMap of sentence position to word.
        if (!(objAnswer instanceof TreeMap)) {
            throw new IllegalArgumentException("objAnswer is not instance of ArrayList<String>!");
        }

        TreeMap<Integer, String> answer;
        try {
            // The answer also becomes the current sentence placement.
            answer = mSentenceWords = (TreeMap<Integer, String>) objAnswer;

        } catch (ClassCastException e) {
            throw new IllegalArgumentException("objAnswer is not instance of ArrayList<String>!");
        }

        // проверка ответа
        boolean isRight = mChecker.check(answer);

        // Scores change only on the first answer of a trial. For example, a wrong answer followed
        // by a right one adds one to the wrong score and leaves the right score unchanged,
        // although the score row is still saved again.
        if (isRight) {
            if (!mIsAnswered) {
                mRightScore++;
                sendScoredMessage(false, mIsHintShowed, false);
            }

            SessionUtils.saveSessionScore(mDaoSession, mCurrentSessionId, getScoreRight(), getScoreWrong(),
                    mIsHintShowed);
        } else {
            if (!mIsAnswered) {
                mWrongScore++;
            }
            mWrongAnswers++;
            // The first flag turns true from the second wrong attempt on, while no hint has been
            // shown; the third flag is true only on the first wrong attempt.
            sendScoredMessage(mWrongAnswers >= 2 && !mIsHintShowed, mIsHintShowed, mWrongAnswers == 1);
        }

        // Only the first answer writes the score and the trial's correctness to the database
        // straight away.
        if(!mIsAnswered) {
            SessionUtils.saveSessionScore(mDaoSession, mCurrentSessionId, getScoreRight(), getScoreWrong(),
                    mIsHintShowed);

            // сразу сохраняем результат ответа в БД
            SessionUtils.updateSessionCheck(mTrialIds.get(getCurrentTrialNumber()), isRight, mDaoSession);
        }

        // From here on, repeat checks of this trial no longer count toward the scores.
        mIsAnswered = true;
        mIsOverlayShowed = true;

        return isRight;
    }

    @Override
    public void hintClicked(boolean repeateClick) {
        // Visibility is toggled before the base handling; it is persisted when leaving the trial.
        mIsHintTextVisible = !mIsHintTextVisible;
        super.hintClicked(repeateClick);
        sendScoredMessage(false, false);
    }


    public ArrayList<String> getPlayWords() {
        return mKeyboardWords;
    }

    public TreeMap<Integer, String> getSentenceWords() {
        return mSentenceWords;
    }

    public ArrayList<Integer> getFixedWords() {
        return mFixedWords;
    }

    public TreeMap<Integer, Integer> getKeybordPositions() {
        return mKeybordPositions;
    }

    public void setSentenceWords(TreeMap<Integer, String> sentenceWords) {
        mSentenceWords = sentenceWords;

        // Each change of placement is written to the word records of the current trial's session
        // row.
        SessionUtils.updateWordsCheck(mTrialIds.get(getCurrentTrialNumber()), mSentenceWords, mDaoSession);
    }

    public void setRightSentenceWords(TreeMap<Integer, String> sentenceWords) {
        this.mSentenceWords = sentenceWords;
        // SessionUtils stores the right placement and returns the sentence positions that are now
        // fixed.
        mFixedWords = SessionUtils.updateWordsRight(
                mTrialIds.get(getCurrentTrialNumber()), mSentenceWords, mDaoSession);
    }

    public void shuffleKeyboardWords() {
        Timber.d("shuffleKeyboardWords: ");
        Collections.shuffle(mKeyboardWords);

        // reshuffle while the right sentence still appears in order
        ArrayList<String> right = mCurrentTrial.getWords();
        // The loop keeps going while the first right word sits early enough for the whole sentence
        // to follow it. For example, with 5 keyboard words and a 3-word sentence whose first word
        // is at index 1, 5-1=4>=3, so indexes 2 and 3 are compared; if they match, the list is
        // shuffled again. At index 3, 5-3=2<3 and the loop ends. right must not be empty.
        while (mKeyboardWords.size() - mKeyboardWords.indexOf(right.get(0)) >= right.size()) {
            boolean isSame = true;
            for (int i = 1; i < right.size(); i++) {
                // indexOf finds the first occurrence, so a duplicated first word is checked only
                // from its earliest position.
                if (!mKeyboardWords.get(mKeyboardWords.indexOf(right.get(0)) + i).equals(right.get(i))) {
                    isSame = false;
                    break;
                }
            }
            if (isSame) {
                Timber.d("shuffleKeyboardWords: same!!!");
                Collections.shuffle(mKeyboardWords);
            } else break;
        }
    }


    /**
     * Keyboard indexes of words already placed in the sentence (a sentence position of -1 means
     * unplaced). mWordsInfos must have been loaded by a restore first.
     */
    public ArrayList<Integer> getIndexesForDisable() {
        ArrayList<Integer> result = new ArrayList<>();

        for (WordsInfo info : mWordsInfos) {
            if (info.getSentencePosition() != -1) {
                result.add(info.getKeyboardPosition());
            }
        }

        return result;
    }


    @Override
    protected void prepareNextTrial() {
        // A trial number not yet in mTrialIds has never been bound in this session, so it gets a
        // fresh setup; otherwise its stored state is restored.
        if (!mTrialIds.containsKey(getCurrentTrialNumber()))
            bindNewTrial();
        else bindOldTrial();


        isSwitchTrial = false;

        sendNewLevelMessage(mCurrentTrial, getTrialCount(),
                getCurrentTrialNumber());
        // Hint visibility is posted after the new-trial message, using the value that was just
        // bound.
        EventBus.getDefault().post(new MessageHintVisibility(mIsHintTextVisible));
    }

    private void bindNewTrial() {
        SessionInfo sessionInfo = SessionUtils.getSessionInfo(getCurrentTrialNumber() + 1, mDaoSession);

        // вытаскиваем текущее задание
        mCurrentTrial = mDaoSession.getBuildLevelDao().load(sessionInfo.getTrialId());
        Timber.d("bindNewTrial: position=%d, id=%d", getCurrentTrialNumber() + 1, mCurrentTrial.getId());
        // The row is reset to its start state for this trial, and its id is recorded under the
        // zero-based trial number.
        sessionInfo.initToStartState(getCurrentTrial().getId());
        mTrialIds.put(getCurrentTrialNumber(), sessionInfo.getId());
        mIsHintTextVisible = false;

        SessionUtils.upgradeSessionNewTrial(sessionInfo, mDaoSession);

        mSentenceWords = new TreeMap<>();
        mKeybordPositions = new TreeMap<>();

        mKeyboardWords = mCurrentTrial.getWords();
        ArrayList<String> extraWords = mCurrentTrial.getExtraWords();
        // The shuffle makes the configured count pick a random subset of extra words; that count
        // must not exceed the number of extra words.
        Collections.shuffle(extraWords);

        for (int i = 0; i < PrefUtils.getBuildExtraWords(mContext); i++) {
            mKeyboardWords.add(extraWords.get(i));
        }

        shuffleKeyboardWords();
        // Word records are stored in the shuffled keyboard order, which becomes each word's
        // keyboard position.
        SessionUtils.addWordInfos(mTrialIds.get(getCurrentTrialNumber()), mKeyboardWords, mDaoSession);
        mNeedSpeakFirst = true;
    }

    private void bindOldTrial() {
        // вытаскиваем текущее задание
        SessionInfo sessionInfo = SessionUtils.getSessionInfo(getCurrentTrialNumber() + 1, mDaoSession);

        // TAC-129
        if(sessionInfo == null) {
            Timber.d("bindOldTrial: TAC-129 fix, start new session");
            // When no row exists at this position, a new session is started and the lookup
            // repeated.
            startNewSession();
            sessionInfo = SessionUtils.getSessionInfo(getCurrentTrialNumber() + 1, mDaoSession);
        }

        Timber.d("bindOldTrial: position=%d, id=%d, answered=%s, correct=%s",
                getCurrentTrialNumber() + 1, sessionInfo.getTrialId(),
                sessionInfo.getAnswered(), sessionInfo.getCorrect());

        mCurrentTrial = mDaoSession.getBuildLevelDao().load(sessionInfo.getTrialId());
        // All per-trial flags are restored from the row, so the scoring in check still sees
        // earlier answers.
        mIsAnswered = sessionInfo.getAnswered();
        mIsCorrect = sessionInfo.getCorrect();
        mIsHintShowed = sessionInfo.getHintClicked();
        mIsTaskTextHighlighted = sessionInfo.getTaskTextHighlighted();
        mIsHintTextVisible = sessionInfo.getHintTextVisible();
        mIsRepeated = sessionInfo.getRepeatRequested();

        if (isSwitchTrial) loadWordListsForSwitch();
        else loadWordLists();
    }

    private void loadWordLists() {
        mFixedWords = new ArrayList<>();
        mKeybordPositions.clear();
        mKeyboardWords.clear();
        mSentenceWords.clear();

        mWordsInfos = SessionUtils.getWordInfos(mTrialIds.get(getCurrentTrialNumber()), mDaoSession);
        for (WordsInfo info : mWordsInfos) {

            mKeyboardWords.add(info.getWord()); // едем по всем словам


            // A sentence position of -1 marks a word that is only on the keyboard.
            if (info.getSentencePosition() != -1) {
                mSentenceWords.put(info.getSentencePosition(), info.getWord());
                mKeybordPositions.put(info.getSentencePosition(), info.getKeyboardPosition());

                if (info.getFixed()) mFixedWords.add(info.getSentencePosition());
            }
        }
        Timber.d("loadWordLists: ");
    }

    private void loadWordListsForSwitch() {
        mFixedWords = new ArrayList<>();
        mKeybordPositions.clear();
        mKeyboardWords.clear();
        mSentenceWords.clear();

        mWordsInfos = SessionUtils.getWordInfos(mTrialIds.get(getCurrentTrialNumber()), mDaoSession);
        for (WordsInfo info : mWordsInfos) {

            mKeyboardWords.add(info.getWord()); // едем по всем словам

            // Only fixed placed words are restored; the rest go back to the keyboard.
            if (info.getSentencePosition() != -1 && info.getFixed()) {
                mFixedWords.add(info.getSentencePosition());
                mSentenceWords.put(info.getSentencePosition(), info.getWord());
                mKeybordPositions.put(info.getSentencePosition(), info.getKeyboardPosition());
            }
        }
        Timber.d("loadWordLists: ");
    }

    private void sendNewLevelMessage(BuildLevel trial, int trialCount, int trialNumber) {
        // создаем новый чекер
        mChecker = new BuildChecker(trial);

        // постим в шину собщение о том, что существует новый уровень
        EventBus
                .getDefault()
                .post(new MessageNewTrial<BuildLevel>(

                        trial,
                        trialCount,
                        trialNumber,
                        mTrialIds.size() == 1,
                        SessionUtils.getSessionInfo(trialNumber, mDaoSession)));
    }

    @Override
    @Subscribe
    public void onTTSReady(MessageTTSReady messageTTSReady) {
        Timber.d("onTTSReady: ");
        // TTS becoming ready rebinds the current trial and posts its messages again.
        prepareNextTrial();
    }

    @Override
    @Subscribe
    public void onSaveState(MessageSaveState messageSaveState) {
        Timber.d("onSaveState: ");
        // These keys must match the ones read in onCreate; word lists are rebuilt from the
        // database instead of being saved.
        messageSaveState.getSavedState().putInt("trials_count", getTrialCount());
        messageSaveState.getSavedState().putInt("current_trial_number", getCurrentTrialNumber());
        messageSaveState.getSavedState().putInt("right_score", getScoreRight());
        messageSaveState.getSavedState().putInt("wrong_score", getScoreWrong());
        messageSaveState.getSavedState().putSerializable("trials_map", mTrialIds);
        messageSaveState.getSavedState().putLong("current_sessiopn_id", mCurrentSessionId);
        messageSaveState.getSavedState().putBoolean("need_speak_first", mNeedSpeakFirst);
    }
}
