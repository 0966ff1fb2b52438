/*
 * Drives a run of category-naming trials. It loads or builds the main GenerateSession rows, moves
 * an index over them, and keeps the correct, incorrect and repeat counts of the current trial in
 * fields. On a fresh start, createCurrentSession fills the list from the semantic table, the
 * phonemic table or shuffled play categories, depending on the mode, and stores it. On recreation
 * only the index comes from the Bundle and the rows are reloaded from the database. Button, timer,
 * reset and navigation messages arrive over EventBus: navigation writes the counts into the row
 * being left, reloads them from the new row and posts binding messages for the views.
 */
package com.zennedex.advancednaming.ui.play.presenter;

import android.content.Context;
import android.os.Bundle;

import com.zennedex.advancednaming.AdvancedNamingApplication;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryGenerate;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.GenerateOrder;
import com.zennedex.advancednaming.model.database.dao.GenerateOrderDao;
import com.zennedex.advancednaming.model.database.dao.GenerateSession;
import com.zennedex.advancednaming.model.database.dao.GenerateSessionDao;
import com.zennedex.advancednaming.model.database.dao.PhonemicTest;
import com.zennedex.advancednaming.model.database.dao.PhonemicTestDao;
import com.zennedex.advancednaming.model.database.dao.SemanticTest;
import com.zennedex.advancednaming.ui.play.ActivityPlayGenerate;
import com.zennedex.advancednaming.ui.play.message.MessageBindInstructions;
import com.zennedex.advancednaming.ui.play.message.MessageBindPlayProgress;
import com.zennedex.advancednaming.ui.play.message.MessageBindPrevButton;
import com.zennedex.advancednaming.ui.play.message.MessageBindProgress;
import com.zennedex.advancednaming.ui.play.message.MessageBindRecordingsName;
import com.zennedex.advancednaming.ui.play.message.MessageBindScore;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessagePlayControlClick;
import com.zennedex.advancednaming.ui.play.message.MessagePlayPool;
import com.zennedex.advancednaming.ui.play.message.MessageResetClick;
import com.zennedex.advancednaming.ui.play.message.MessageStopTimer;
import com.zennedex.advancednaming.ui.play.message.MessageTap;
import com.zennedex.advancednaming.ui.play.message.MessageTimerEvent;
import com.zennedex.advancednaming.ui.play.message.MessageTimerStop;
import com.zennedex.advancednaming.ui.play.message.MessageUnblockControls;
import com.zennedex.advancednaming.util.PrefUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageNextFrag;
import lannotra.therapylib.ui.view.overlay.message.MessagePrevFrag;

/**
 * Every handler indexes mGenerateSession with mCurrentTrial, so the list must hold at least one
 * row once onCreate has run.
 */
public class GeneratePresenter extends BasePresenter {

    /**
     * Bundle key under which only the trial index is saved; PlayActivityPresenter uses the same
     * literal for its fragment arguments.
     */
    private static final String ARG_CURRENT_TRIAL = "ARG_CURRENT_TRIAL";
    private DaoSession mDaoSession;
    /**
     * Main rows (IsMain true) in trial order; mCurrentTrial indexes into this list.
     */
    private List<GenerateSession> mGenerateSession;
    private Context mContext;
    /**
     * Working counts for the current trial only; bindTrial loads them from its row, and
     * saveScorings or onDone write them back.
     */
    private int mScoreCorrect, mScoreIncorrect, mScoreRepeat;
    private int mMode;
    private int mCurrentTrial = 0;
    /**
     * Set on each trial change to whether the new trial was already visited, and cleared once an
     * archive row is inserted, so a revisited trial is archived at most once per entry.
     */
    private boolean shouldInsertSession = false;
    /**
     * Timer value that bindVisited treats as untouched: the configured countdown in MODE_PLAY,
     * otherwise 60000.
     */
    private long mDefaultTimer;

    public GeneratePresenter(Context context, DaoSession daoSession, int mode) {
        mScoreCorrect = 0;
        mScoreIncorrect = 0;
        mScoreRepeat = 0;
        mDaoSession = daoSession;
        mContext = context;
        // mode 2: list naming
        if (mode == ActivityPlayGenerate.MODE_PLAY)
            mDefaultTimer = PrefUtil.getCountDownTime(mContext);
        else
            mDefaultTimer = 60000;
        mMode = mode;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null Bundle means recreation: rows already exist in the database, so only the
        // index is restored and the rows are reloaded instead of rebuilt.
        if (savedInstanceState != null) {
            bindCurrentSession(savedInstanceState);
        } else {
            createCurrentSession();
        }


    }

    private void bindToolbar() {
        EventBus.getDefault().post(new MessageBindProgress(mCurrentTrial, mGenerateSession.size()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // No unblock message is posted when the current trial is already visited.
        if (!mGenerateSession.get(mCurrentTrial).getVisited())
            EventBus.getDefault().post(new MessageUnblockControls());
        bindTrial();
    }

    private void bindInstructions() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Name ");
        int targets = PrefUtil.getNumberTargets(mContext);
        // Example: in MODE_PLAY with 5 targets and category fruits this yields "Name 5 fruits.";
        // in the test modes, or with 0 targets, it is "Name fruits.".
        if (mMode == ActivityPlayGenerate.MODE_PLAY && targets > 0) {
            stringBuilder.append(targets)
                    .append(" ");
        }

        stringBuilder.append(mGenerateSession.get(mCurrentTrial).getCategory()).append(".");
        EventBus.getDefault().post(new MessageBindInstructions(stringBuilder.toString()));
    }

    private void bindCurrentSession(Bundle savedInstanceState) {
        // The counts come from the stored row, not the Bundle, so they are whatever was last
        // written into that row.
        mCurrentTrial = savedInstanceState.getInt(ARG_CURRENT_TRIAL);
        mGenerateSession = mDaoSession.getGenerateSessionDao().queryBuilder().where(GenerateSessionDao.Properties.IsMain.eq(true)).list();
        mScoreCorrect = mGenerateSession.get(mCurrentTrial).getNumberNamed();
        mScoreIncorrect = mGenerateSession.get(mCurrentTrial).getNumberIncorrect();
        mScoreRepeat = mGenerateSession.get(mCurrentTrial).getNumberRepeated();
    }

    private void createCurrentSession() {
        // Existing main rows mean an unfinished run is resumed as stored; the mode-specific
        // builders run only when none are found.
        mGenerateSession = mDaoSession.getGenerateSessionDao().queryBuilder().where(GenerateSessionDao.Properties.IsMain.eq(true)).list();
        if (mGenerateSession.isEmpty()) {
            mGenerateSession = new ArrayList<>();
            if (mMode == ActivityPlayGenerate.MODE_PLAY)
                bindPlayMode();
            if (mMode == ActivityPlayGenerate.MODE_PHONEMIC_TEST)
                bindPhonemicMode();
            if (mMode == ActivityPlayGenerate.MODE_SEMANTIC_TEST)
                bindSemanticMode();
            // Storing the built list at once lets a recreated presenter reload the same order
            // through bindCurrentSession.
            mDaoSession.getGenerateSessionDao().insertOrReplaceInTx(mGenerateSession);
        }
    }

    private void bindSemanticMode() {
        // One trial per semantic test row, in loadAll order, with no shuffling.
        List<SemanticTest> semanticTests = mDaoSession.getSemanticTestDao().loadAll();
        GenerateSession generateSession;
        for (SemanticTest semanticTest : semanticTests) {
            generateSession = new GenerateSession();
            generateSession.setCategory(semanticTest.getSubcategory());
            generateSession.setIsMain(true);
            mGenerateSession.add(generateSession);

        }
    }

    private void bindPhonemicMode() {
        // One trial per phonemic test row, ordered by ascending Id, with no shuffling.
        List<PhonemicTest> phonemicTests = mDaoSession.getPhonemicTestDao().queryBuilder().orderAsc(PhonemicTestDao.Properties.Id).list();
        GenerateSession generateSession;
        for (PhonemicTest phonemicTest : phonemicTests) {
            generateSession = new GenerateSession();
            generateSession.setCategory(phonemicTest.getSubcategory());
            generateSession.setIsMain(true);
            mGenerateSession.add(generateSession);
        }
    }

    private void bindPlayMode() {
        // Only selected orders contribute; each order's category list is shuffled in place, so the
        // item taken from each category is random.
        List<GenerateOrder> generateOrders = mDaoSession.getGenerateOrderDao().queryBuilder().where(GenerateOrderDao.Properties.Selected.eq(true)).list();
        ArrayList<List<CategoryGenerate>> categoryGenerateList = new ArrayList<>();
        List<CategoryGenerate> categoryGenerates;
        GenerateSession generateSession;
        for (GenerateOrder generateOrder : generateOrders) {
            categoryGenerates = generateOrder.getCategoryGenerateList();
            Collections.shuffle(categoryGenerates);
            categoryGenerateList.add(categoryGenerates);
        }
        int numberTrials = PrefUtil.getNumberOfTrials(mContext, PrefUtil.NUMBER_TRIALS_GENERATE);
        // i counts the rows built so far, j counts the lists that have run out, and max is the
        // index taken from every list in the current pass.
        int i = 0;
        int j = 0;
        int max = 0;
        // take one item per category in turn until the trial limit is reached or all categories are exhausted
        while (true) {
            // A numberTrials of 0 means no limit. The limit is checked only between passes, so a
            // pass can overshoot it, and bindTrialsToLimit trims the excess.
            if (i < numberTrials || numberTrials == 0) {
                if (j >= categoryGenerateList.size())
                    break;
            } else {
                break;
            }
            for (int k = 0; k < categoryGenerateList.size(); k++) {
                // A list whose size equals the current index has just run out and is counted once,
                // in that pass. Example: sizes 2 and 1 give a pass adding two rows, then one
                // adding a row with j=1, then one adding none with j=2, ending with 3 rows.
                if (categoryGenerateList.get(k).size() == max) {
                    j++;
                }

                if (max < categoryGenerateList.get(k).size()) {
                    generateSession = new GenerateSession();
                    CategoryGenerate categoryGenerate = categoryGenerateList.get(k).get(max);
                    generateSession.setCategory(categoryGenerate.getSubcategory());
                    generateSession.setType(categoryGenerate.getEmailCategory());
                    generateSession.setIsMain(true);
                    mGenerateSession.add(generateSession);
                    i++;
                }
            }

            max++;
        }
        // Trimming happens before the shuffle, so the kept rows are the earliest round-robin
        // picks, spread over the categories; the shuffle then randomises their order.
        mGenerateSession = bindTrialsToLimit(mGenerateSession);
        Collections.shuffle(mGenerateSession);


    }

    /**
     * Every click ends with a MessageBindScore carrying all three counts, including clicks whose
     * id matches none of the branches.
     */
    @Subscribe
    public void onScoreClick(MessagePlayControlClick message) {
        if (message.getId() == R.id.btn_correct) {
            mScoreCorrect++;

            EventBus.getDefault().post(new MessageTap());
            int numberTargets = PrefUtil.getNumberTargets(mContext);
            if (mMode == ActivityPlayGenerate.MODE_PLAY && numberTargets > 0) {
                EventBus.getDefault().post(new MessageBindPlayProgress(mScoreCorrect));
            }
            // Uses == so the timer stop and the correct sound fire once, on the click that reaches
            // the target; with 0 targets the count is at least 1 here and never matches.
            // MessagePlayPool(true) selects the correct sound in PlayActivityPresenter.
            if (mMode == ActivityPlayGenerate.MODE_PLAY && mScoreCorrect == numberTargets) {
                EventBus.getDefault().post(new MessageStopTimer(false));
                EventBus.getDefault().post(new MessagePlayPool(true));
            }
        } else if (message.getId() == R.id.btn_incorrect) {
            EventBus.getDefault().post(new MessageTap());
            mScoreIncorrect++;
        } else if (message.getId() == R.id.btn_repeat) {
            EventBus.getDefault().post(new MessageTap());
            mScoreRepeat++;
        } else if (message.getId() == R.id.minus_correct) {
            // Decrements stop at zero.
            if (mScoreCorrect > 0) mScoreCorrect--;
            // Unlike the increment path, progress is re-posted here even when the target setting
            // is 0.
            if (mMode == ActivityPlayGenerate.MODE_PLAY) {
                EventBus.getDefault().post(new MessageBindPlayProgress(mScoreCorrect));
            }

        } else if (message.getId() == R.id.minus_incorrect) {
            if (mScoreIncorrect > 0) mScoreIncorrect--;
        } else if (message.getId() == R.id.minus_repeat) {
            if (mScoreRepeat > 0) mScoreRepeat--;
        }

        EventBus.getDefault().post(new MessageBindScore(mScoreCorrect, mScoreIncorrect, mScoreRepeat));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only the index is saved; the counts and rows are reloaded from the database in
        // bindCurrentSession.
        bundle.putInt(ARG_CURRENT_TRIAL, mCurrentTrial);

    }

    @Subscribe
    public void onDone(MessageDialog message) {
        // Overwrites the saved time with now, unlike saveTimeOrder, which keeps the first one;
        // then it writes the counts and updates every main row in one transaction.
        mGenerateSession.get(mCurrentTrial).setTimeSaved(System.currentTimeMillis());
        mGenerateSession.get(mCurrentTrial).setNumberIncorrect(mScoreIncorrect);
        mGenerateSession.get(mCurrentTrial).setNumberNamed(mScoreCorrect);
        mGenerateSession.get(mCurrentTrial).setNumberRepeated(mScoreRepeat);
        mDaoSession.getGenerateSessionDao().updateInTx(mGenerateSession);
    }

    @Override
    public void onSaveState() {
        super.onSaveState();
        // The counts go into the current row first; the whole list is then updated, so rows
        // changed by earlier navigation are stored as well.
        saveScorings();
        mDaoSession.getGenerateSessionDao().updateInTx(mGenerateSession);
    }

    private void saveScorings() {
        saveTimeOrder();
        mGenerateSession.get(mCurrentTrial).setNumberIncorrect(mScoreIncorrect);
        mGenerateSession.get(mCurrentTrial).setNumberNamed(mScoreCorrect);
        mGenerateSession.get(mCurrentTrial).setNumberRepeated(mScoreRepeat);
    }

    private void saveTimeOrder() {
        // Keeps the trial's first save time; 0 means it was never saved, and only then is the
        // current time used.
        long time = mGenerateSession.get(mCurrentTrial).getTimeSaved();
        if (0 == time) {
            time = System.currentTimeMillis();
        }
        mGenerateSession.get(mCurrentTrial).setTimeSaved(time);

    }


    @Subscribe
    public void onReset(MessageResetClick message) {
        // Archives the attempt before the counts are zeroed, and only when the reset deletes the
        // recording, carries a positive time and the trial was visited on entry. The reset that
        // onTrialChange posts carries false and -1, so it can never pass this check.
        if (message.isDeleteFile() && message.getMiliseconds() > 0 && shouldInsertSession)
            insertGenerateSession(message);
        mScoreCorrect = 0;
        mScoreIncorrect = 0;
        mScoreRepeat = 0;
        // Clearing the row as well as the fields means a later bindTrial reloads zeros, and
        // saveTimeOrder stamps a fresh time.
        mGenerateSession.get(mCurrentTrial).setTimeSaved(0);
        mGenerateSession.get(mCurrentTrial).setTime(0);

        mGenerateSession.get(mCurrentTrial).setNumberIncorrect(0);
        mGenerateSession.get(mCurrentTrial).setNumberNamed(0);
        mGenerateSession.get(mCurrentTrial).setNumberRepeated(0);
        EventBus.getDefault().post(new MessageBindScore(mScoreCorrect, mScoreIncorrect, mScoreRepeat));

    }

    private void insertGenerateSession(MessageResetClick message) {
        // Cleared first, so further resets on this trial do not archive again until the next trial
        // change.
        shouldInsertSession = false;
        GenerateSession generateSession = new GenerateSession();
        generateSession.setNumberIncorrect(mScoreIncorrect);
        generateSession.setNumberNamed(mScoreCorrect);
        generateSession.setNumberRepeated(mScoreRepeat);
        // IsMain false keeps the archive out of the queries in createCurrentSession and
        // bindCurrentSession; it holds the counts and time of the attempt being discarded.
        generateSession.setIsMain(false);
        generateSession.setVisited(true);
        generateSession.setCategory(mGenerateSession.get(mCurrentTrial).getCategory());
        generateSession.setType(mGenerateSession.get(mCurrentTrial).getType());

        // Uses the trial's first save time, or now if it was never saved.
        long temp = mGenerateSession.get(mCurrentTrial).getTimeSaved();
        if (temp == 0)
            temp = System.currentTimeMillis();
        generateSession.setTime(message.getMiliseconds());
        generateSession.setTimeSaved(temp);
        mDaoSession.getGenerateSessionDao().insert(generateSession);
    }

    @Subscribe
    public void onNext(MessageNextFrag message) {
        // Does nothing on the last trial.
        if (mCurrentTrial + 1 >= mGenerateSession.size())
            return;

        if (!mGenerateSession.get(mCurrentTrial).getVisited()) {
            EventBus.getDefault().post(new MessageStopTimer(true));
        }
        // Order matters: the counts are written into the trial being left, and its visited flag is
        // recomputed, before the index moves; doing this afterwards would write them into the next
        // trial.
        saveScorings();
        bindVisited();
        mCurrentTrial = mCurrentTrial + 1;
        onTrialChange();

    }

    private void bindVisited() {
        // Visited is recomputed on every leave: true when the stored time differs from
        // mDefaultTimer or any count is above zero. Example: with a default of 60000, a stored
        // time of 60000 and all counts 0, the result is false, even if the flag was true before.
        mGenerateSession.get(mCurrentTrial).setVisited(mGenerateSession.get(mCurrentTrial).getTime() != mDefaultTimer
                || mScoreCorrect > 0 || mScoreIncorrect > 0 || mScoreRepeat > 0);
    }


    @Subscribe
    public void onStopTimer(MessageTimerStop message) {
        mGenerateSession.get(mCurrentTrial).setTime(message.getMiliSeconds());
        // A time of 0 marks the trial visited, except in MODE_PLAY when the countdown setting is 0 or
        // less.
        if (message.getMiliSeconds() == 0 && (PrefUtil.getCountDownTime(mContext) > 0 || mMode != ActivityPlayGenerate.MODE_PLAY))
            mGenerateSession.get(mCurrentTrial).setVisited(true);
    }


    private void onTrialChange() {

        // bindTrial runs first, so the count fields already hold the new trial's values when the
        // reset or timer message is handled.
        bindTrial();

        // An unvisited trial gets a reset message; a visited one gets a MessageTimerEvent carrying
        // its stored time.
        if (!mGenerateSession.get(mCurrentTrial).getVisited())
            EventBus.getDefault().post(new MessageResetClick(false, -1));
        else {
            EventBus.getDefault().post(new MessageTimerEvent(mGenerateSession.get(mCurrentTrial).getTime()));
        }
        // Taken from the new trial's flag, so a later reset of a revisited trial archives its
        // earlier attempt through onReset.
        shouldInsertSession = mGenerateSession.get(mCurrentTrial).getVisited();


    }

    private void bindTrial() {
        // Replaces the count fields with the row's values and discards what they held, so callers
        // must save them first, as onNext and onPrev do.
        mGenerateSession.get(mCurrentTrial).setSeen(true);
        mScoreRepeat = mGenerateSession.get(mCurrentTrial).getNumberRepeated();
        mScoreCorrect = mGenerateSession.get(mCurrentTrial).getNumberNamed();
        mScoreIncorrect = mGenerateSession.get(mCurrentTrial).getNumberIncorrect();
        EventBus.getDefault().post(new MessageBindScore(mScoreCorrect, mScoreIncorrect, mScoreRepeat));
        EventBus.getDefault().post(new MessageBindRecordingsName(mGenerateSession.get(mCurrentTrial).getCategory()));
        bindInstructions();
        bindToolbar();
        bindPrevButton();
        // Play progress is posted here in every mode, whereas onScoreClick posts it only in
        // MODE_PLAY.
        EventBus.getDefault().post(new MessageBindPlayProgress(mScoreCorrect));
    }

    private void bindPrevButton() {
        EventBus.getDefault().post(new MessageBindPrevButton(mCurrentTrial));

    }

    @Subscribe
    public void onPrev(MessagePrevFrag messageChangePrev) {

        // Does nothing on the first trial; otherwise it mirrors onNext with the index moving back.
        if (mCurrentTrial <= 0)
            return;

        if (!mGenerateSession.get(mCurrentTrial).getVisited()) {
            EventBus.getDefault().post(new MessageStopTimer(true));
        }
        saveScorings();
        bindVisited();

        mCurrentTrial = mCurrentTrial - 1;
        onTrialChange();


    }

    public boolean isLast() {
        return mCurrentTrial == mGenerateSession.size() - 1;
    }


    @Override
    public void onDestroy() {
        // Drops references that the handlers above dereference, so none of them may run after
        // this.
        mDaoSession = null;
        mGenerateSession = null;
        mContext = null;


    }

    // trims the list to the configured number of trials, or pads it by repeating entries
    private List<GenerateSession> bindTrialsToLimit(List<GenerateSession> list) {
        // Example with 3 rows: a limit of 2 keeps rows 0 and 1 in a new list; a limit of 5 appends
        // rows 0 and 1 again, the same objects, giving 5; a limit of 0 returns the list unchanged.
        // The padding index keeps rising into appended entries, so a limit above twice the size
        // keeps cycling through the original order.
        int numberOfTrials = PrefUtil.getNumberOfTrials(AdvancedNamingApplication.getsInstance(), PrefUtil.NUMBER_TRIALS_GENERATE);
        int i = 0;
        if (numberOfTrials != 0 && list.size() > numberOfTrials) {
            list = new ArrayList<>(list.subList(0, numberOfTrials));
        } else {
            while (numberOfTrials != 0 && list.size() < numberOfTrials) {
                list.add(list.get(i));
                i++;
            }
        }
        return list;
    }
}
