/*
 * Drives one reading-practice screen. It loads the selected passages for the activity's level,
 * tracks which one is current, and writes per-passage Results fields (scores, audio use, scroll,
 * look-back, e-mail inclusion) through three DB helpers that share one DaoSession. Navigation,
 * lifecycle callbacks and recorder events all end in bindRecordings, which points the
 * RecordController at a per-passage file and redraws the record and delete buttons. onCreate must
 * run before almost every other method, since it builds the session, helpers, passage list and
 * recorder. onDestroy releases them. Active time is measured from onCreate or onResume until
 * onPause or saveActiveTime.
 */
package lannotra.advreading.ui.play;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advreading.R;
import lannotra.advreading.model.database.DatabaseHelper;
import lannotra.advreading.model.database.PassageResultDBHelper;
import lannotra.advreading.model.database.PassagesDBHelper;
import lannotra.advreading.model.database.SelfRateDBHelper;
import lannotra.advreading.model.database.dao.DaoMaster;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.Passages;
import lannotra.advreading.model.database.dao.PlaySession;
import lannotra.advreading.model.database.dao.QuestionResults;
import lannotra.advreading.model.database.dao.QuestionState;
import lannotra.advreading.model.database.dao.QuestionStateDao;
import lannotra.advreading.model.database.dao.Questions;
import lannotra.advreading.model.database.dao.QuestionsDao;
import lannotra.advreading.model.database.dao.Results;
import lannotra.advreading.ui.play.question.MessagePlayAnswer;
import lannotra.advreading.ui.play.question.QuestionFragment;
import lannotra.advreading.ui.play.read.MessageQuizBind;
import lannotra.advreading.ui.play.selfRate.MessagePlayRateSelected;
import lannotra.advreading.ui.view.overlay.OverlayLayout;
import lannotra.advreading.ui.view.overlay.OverlayPresenter;
import lannotra.advreading.util.PathUtil;
import lannotra.advreading.util.PrefUtils;
import lannotra.advreading.util.SessionUtils;
import lannotra.advreading.util.SoundPoolController;
import lannotra.advreading.util.email.ReadingEmailBuilder;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePlayActivityPresenter;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.ManufacturerUtil;
import lannotra.therapylib.util.PermissionsUtils;
import lannotra.therapylib.util.RecordController;

import timber.log.Timber;

public class PlayActivityPresenter extends BasePlayActivityPresenter implements RecordController.RecordEventsListener {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate to restore the position
     * and the exact list.
     */
    private static final String ARG_CURRENT_PASSAGE_INDEX = "arg_current_passage_index";
    private static final String ARG_PASSAGES_LIST = "arg_passages_list";

    /**
     * Each tag links an anchor view passed to OverlayHelper.sendView with the overlay image added
     * under the same tag in onInitOverlay.
     */
    public static final String TAG_MOVE_THROUGHT_PASSAGES = "TAG_MOVE_THROUGHT_PASSAGES";
    public static final String TAG_RECORD = "TAG_RECORD";
    public static final String TAG_TAP_TO_HEAR_WORD = "TAG_TAP_TO_HEAR_WORD";

    private PassagesDBHelper passagesDBHelper;
    private PassageResultDBHelper passageResultDBHelper;
    private SelfRateDBHelper selfRateDBHelper;
    private PlayActivity activity;
    private ArrayList<Passages> passages;
    /**
     * Kept within 0 to size-1 by the two navigation methods, which throw instead of moving past
     * either end.
     */
    private int currentPassageIndex = 0;
    private DatabaseHelper mDatabaseHelper;
    private DaoSession mDaoSession;
    private RecordController mRecordController;
    /**
     * Holds a start timestamp in ms while the screen is active. onPause turns it into a duration
     * just long enough to save it, and onResume resets it to a timestamp.
     */
    private long mTimeElapsed;
    private OverlayHelper mOverlayHelper;
    private OverlayPresenter mOverlayPresenter;

    // Views
    ImageView mRecord;
    ImageView mDeleteRecord;
    OverlayLayout mOverlay;
    View mNavigationTop;

    /**
     * On restore, the first stored PlaySession is reused. A fresh start deletes stored sessions
     * before binding the current one.
     */
    protected PlaySession mPlaySession;
    private SoundPoolController mSoundPollController;

    private Handler mHandler;

    /**
     * Views and click listeners are bound here. The database, passages and recorder wait for
     * onCreate. mProgressOverlay and mProgressContent are inherited fields that zipRecordings
     * shows.
     */
    public PlayActivityPresenter(PlayActivity activity, Bundle savedInstanceState) {
        super(savedInstanceState);
        this.activity = activity;

        bindView();

        mProgressOverlay = activity.findViewById(R.id.loading_screen);
        mProgressContent = activity.findViewById(R.id.progress_content);
        mOverlayHelper = new OverlayHelper(activity);
        mSoundPollController = new SoundPoolController();
        mHandler = new Handler();
    }

    private void bindView(){
        mRecord = activity.findViewById(R.id.record_button);
        mDeleteRecord = activity.findViewById(R.id.delete_record);
        mOverlay = activity.findViewById(R.id.overlay);
        mNavigationTop = activity.findViewById(R.id.navigation_top);
        mRecord.setOnClickListener(view -> onBtnRecord());
        mDeleteRecord.setOnClickListener(view -> onBtnRecordDelete());
        activity.findViewById(R.id.btn_help).setOnClickListener(view -> {
            onOverlayClick();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOverlayPresenter = new OverlayPresenter(activity);
        mOverlayPresenter.setOverlayLayout(mOverlay);
        mOverlayPresenter.onCreate(savedInstanceState);

        mDatabaseHelper = new DatabaseHelper(activity);
        // All three DB helpers below are built on this single session, so they see each other's
        // writes.
        mDaoSession = new DaoMaster(mDatabaseHelper.getReadableDatabase()).newSession();
        passagesDBHelper = new PassagesDBHelper(mDaoSession);
        passageResultDBHelper = new PassageResultDBHelper(mDaoSession);
        selfRateDBHelper = new SelfRateDBHelper(mDaoSession);
        // Needs at least one selected passage: getCurrentPassage reads index 0 right away, and an
        // empty list would throw here. A Results row is ensured for that passage even when a
        // restore then replaces the list and index.
        passages = passagesDBHelper.loadSelectedPassagesForLevel(activity.getCurrentLevel(),
        		PrefUtils.isRandomizeOrder(activity,activity.getCurrentLevel()));
        passageResultDBHelper.createResultsForPassage(getCurrentPassage().getId());

        Timber.d("onCreate: level = " + activity.getCurrentLevel());
        Timber.d("onCreate: selected passages count = " + passages.size());

        if (savedInstanceState != null) {
            mPlaySession = mDaoSession.getPlaySessionDao().loadAll().get(0);
            currentPassageIndex = savedInstanceState.getInt(ARG_CURRENT_PASSAGE_INDEX);
            passages = (ArrayList<Passages>) savedInstanceState.getSerializable(ARG_PASSAGES_LIST);
        } else {
            SessionUtils.deleteSessions(mDaoSession);
            mPlaySession = SessionUtils.bindCurrentSession();
        }

        Timber.d("onCreate: passages.size = " + passages.size());

        // The controller must exist before bindRecordings, which calls stop and initFileName on
        // it. Per-passage recordings sit in the same folder as this zip target.
        mRecordController = new RecordController(PathUtil.getRecordingsFolder(activity) + "/Recordings.zip", this);
        mRecordController.onCreate(savedInstanceState);
        bindRecordings();

        // Starts the active-time clock for this stretch.
        mTimeElapsed = System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_CURRENT_PASSAGE_INDEX, currentPassageIndex);
        // The list itself is saved, not just the index, so a restore keeps the same order even
        // when the order was randomized.
        outState.putSerializable(ARG_PASSAGES_LIST, passages);
        mRecordController.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Pending delayed runs (permission retry, progress overlay) are dropped first, because
        // they use the activity and recorder that are nulled below.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        mSoundPollController.onDestroy();
        activity = null;
        mDaoSession = null;
        mDatabaseHelper.close();
        mDatabaseHelper = null;
        passagesDBHelper.close();
        passageResultDBHelper.close();
        selfRateDBHelper.close();
        mOverlayHelper.destroy();
        mOverlayPresenter.onDestroy();
        mOverlayHelper = null;
        mOverlay = null;
        mOverlayPresenter = null;
        mRecordController.onDestroy();
        mRecordController = null;
    }

    /**
     * Updates the current passage's Results counters. With no hint, questionsWrong rises by one on
     * every call, and questionsRight also rises when isCorrect. A correct answer with a hint
     * raises correctWithHint only if no entry in questionResultsList has foil1 in STATE_INCORRECT.
     * Example: correctWithHint 1, isCorrect and hintUsed, no incorrect foil1 gives 2; one
     * incorrect foil1 leaves it at 1.
     */
    public void onItemScored(boolean isCorrect, boolean hintUsed, List<QuestionResults> questionResultsList) {
        Results results = passageResultDBHelper.getResultsForPassage(getCurrentPassage().getId());
        int questionsRight = results.getQuestionsRight();
        int questionsWrong = results.getQuestionsWrong();
        int correctWithHint = results.getCorrectWithHint();
        if (!hintUsed) {
            questionsWrong = questionsWrong + 1;
        }
        boolean hasFalseQuestionResults = false;
        for (QuestionResults questionResults : questionResultsList) {
            if (QuestionFragment.STATE_INCORRECT == questionResults.getFoil1State().intValue()) {
                hasFalseQuestionResults = true;
            }
        }
        if (isCorrect) {
            if (hintUsed) {
                if (!hasFalseQuestionResults) {
                    correctWithHint = correctWithHint + 1;
                }
            } else {
                questionsRight = questionsRight + 1;
            }
        }
        results.setCorrectWithHint(correctWithHint);
        results.setQuestionsRight(questionsRight);
        results.setQuestionsWrong(questionsWrong);
        passageResultDBHelper.saveResults(results);
    }

    /**
     * Throws IndexOutOfBoundsException if passages is empty.
     */
    public Passages getCurrentPassage() {
        return passages.get(currentPassageIndex);
    }

    /**
     * Finds the Results row that createResultsForPassage made for the current passage and returns
     * its id.
     */
    public long getCurrentResultsId() {
        return passageResultDBHelper.getResultsForPassage(getCurrentPassage().getId()).getId();
    }

    public int getSelectedPassagesCount() {
        return passages.size();
    }

    public int getCurrentPassageIndex() {
        return currentPassageIndex;
    }

    public boolean isFirstPassage(){
    	return currentPassageIndex==0;
	}
	
	/**
	 * With a single passage, both isFirstPassage and this return true.
	 */
	public boolean isLastPssage(){
    	return currentPassageIndex==getSelectedPassagesCount()-1;
	}

    /**
     * At the last index it throws with last=true and leaves the index unchanged. Otherwise it
     * advances, ensures a Results row for the new passage and rebinds the recorder to that
     * passage's file. Example: with 3 passages, index 1 moves to 2, and index 2 throws.
     */
    public void goToNextPassage() throws PassageIndexOutOfBoundException {
        if (currentPassageIndex + 1 >= getSelectedPassagesCount()) {
            throw new PassageIndexOutOfBoundException(true);
        }
        currentPassageIndex++;
        passageResultDBHelper.createResultsForPassage(getCurrentPassage().getId());

        bindRecordings();
    }

    /**
     * Any recording or replay is stopped first. The file name joins the 1-based position and the
     * passage's file name, so index 0 with file name F gives "1_F". The same passage at another
     * position therefore maps to a different file. An existing file shows the play image with
     * delete visible; otherwise the record image shows with delete hidden.
     */
    private void bindRecordings() {
        mRecord.setAlpha(1.0f);
        mRecordController.stop();
        mRecordController.initFileName(PathUtil.getRecordingsFolder(activity).toString() + "/" +
                (getCurrentPassageIndex() + 1) + "_" + getCurrentPassage().getFileName());
        if (mRecordController.isFilePresent()) {
            mRecord.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.playbutton, activity));
            mDeleteRecord.setVisibility(View.VISIBLE);
        } else {
            mRecord.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.recordbutton, activity));
            mDeleteRecord.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * At index 0 it throws with last=false. Unlike goToNextPassage, it creates no Results row.
     */
    public void goToPreviousPassage() throws PassageIndexOutOfBoundException {
        if (currentPassageIndex <= 0) {
            throw new PassageIndexOutOfBoundException(false);
        }
        currentPassageIndex--;

        bindRecordings();
    }

    /**
     * The rating is always stored. Only a value above 0 also sets inEmail on the passage's
     * Results. A DaoException is logged and swallowed.
     */
    public void saveSelfRate(int rateValue) {
        Timber.d("saveSelfRate: ");
        try {
            selfRateDBHelper.saveSelfRate(getCurrentResultsId(), rateValue);
            if (rateValue > 0) {
                putItemInEmail();
            }
        } catch (DaoException ex) {
            Timber.d("saveSelfRate: session already cleared!!");
        }
    }

    /**
     * Writes only on the first use for a passage; later calls just read.
     */
    public void setUsedAudio() {
        try {
            Results results = passageResultDBHelper.getResultsForPassage(getCurrentPassage().getId());
            if (!results.getUsedAudio()) {
                passageResultDBHelper.setUsedAudio(results);
            }
        } catch (DaoException ex) {
            Timber.d("setUsedAudio: session already cleared!!");
        }
    }

    /**
     * Maps a button id to its 0-based slot, then indexes the current passage's questions in query
     * order. Example: test_3_button gives 2, the third question. Any other id gives -1, and
     * List.get then throws.
     */
    public long getQuestionId(int questionIdNumber) {
        int questionIndex = getQuestionIndex(questionIdNumber);
        QueryBuilder<Questions> queryBuilder = mDaoSession.getQuestionsDao().queryBuilder();
        List<Questions> questionsList = queryBuilder.where(QuestionsDao.Properties.PassageId.eq(getCurrentPassage().getId())).list();
        return questionsList.get(questionIndex).getId();
    }

    /**
     * Selects QuestionState rows whose question belongs to the current passage, through a join
     * from QuestionId to the question's Id. An empty result returns a fresh ArrayList.
     */
    public ArrayList<QuestionState> getQuestionStates(){
        QueryBuilder<QuestionState> queryBuilder = mDaoSession.getQuestionStateDao().queryBuilder();
        queryBuilder.join(QuestionStateDao.Properties.QuestionId, Questions.class, QuestionsDao.Properties.Id)
                .where(QuestionsDao.Properties.PassageId.eq(getCurrentPassage().getId()));
        if(queryBuilder.list().size() == 0){
            return new ArrayList<>();
        } else {
            return (ArrayList<QuestionState>) queryBuilder.list();
        }
    }

    /**
     * Inverse of getIdForQuestion for numbers 1 to 5, shifted to 0-based. read_step_button is not
     * handled here and gives -1.
     */
    public int getQuestionIndex(int questionIdNumber) {
        if (R.id.test_1_button == questionIdNumber) {
            return 0;
        }
        if (R.id.test_2_button == questionIdNumber) {
            return 1;
        }
        if (R.id.test_3_button == questionIdNumber) {
            return 2;
        }
        if (R.id.test_4_button == questionIdNumber) {
            return 3;
        }
        if (R.id.test_5_button == questionIdNumber) {
            return 4;
        }
        return -1;
    }

    public int getQuestionsCount() {
        return passagesDBHelper.getQuestionsCountForPassage(passages.get(currentPassageIndex).getId());
    }



    /**
     * Only the first grant result is checked. On a grant, onBtnRecord runs again after 50 ms
     * through mHandler, which starts recording without another tap when the mic is available.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 42 is the microphone permission request code
        if(requestCode == PermissionsUtils.MY_PERMISSIONS_REQUEST_RECORD_AUDIO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBtnRecord();
                }
            }, 50);
        }
    }

    /**
     * Callbacks are cleared before the superclass pauses. The stored start time is turned into
     * elapsed ms and saved. Example: resumed at 10,000 and paused at 70,000 saves 60,000. onResume
     * then sets a new start, so each stretch is counted once.
     */
    @Override
    public void onPause(){
        mHandler.removeCallbacksAndMessages(null);
        super.onPause();

        mSoundPollController.onPause();
        mTimeElapsed = System.currentTimeMillis() - mTimeElapsed;
        SessionUtils.saveActiveTime(mPlaySession, mTimeElapsed, mDaoSession);
        mRecordController.stop();
    }

    /**
     * 1 to 5 map to the test buttons, 0 maps to the read step, and anything else gives -1.
     */
    public int getIdForQuestion(int numberQuestion){
        if(1 == numberQuestion) {
            return R.id.test_1_button;
        } else if(2 == numberQuestion) {
            return R.id.test_2_button;
        } else if (3 == numberQuestion) {
            return R.id.test_3_button;
        } else if (4 == numberQuestion) {
            return R.id.test_4_button;
        } else if (5 == numberQuestion) {
            return R.id.test_5_button;
        } else if(0 == numberQuestion){
            return R.id.read_step_button;
        } else {
            return -1;
        }
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Sets lookedBack on the current passage's Results and saves it.
     */
    public void onLookBack() {
        Results results = passageResultDBHelper.getResultsForPassage(getCurrentPassage().getId());
        results.setLookedBack(true);
        passageResultDBHelper.saveResults(results);
    }

    /**
     * Totals come from ReadingEmailBuilder over the whole DAO session, not only the current
     * passage.
     */
    public int getCorrectScore(){
        return ReadingEmailBuilder.getTotalCorrectQuestions(mDaoSession);
    }

    public int getTotalScore(){
        return ReadingEmailBuilder.getTotalQuestions(mDaoSession);
    }

    /**
     * onPause stopped the recorder, so the buttons are rebound. The clock restarts for the new
     * stretch.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindRecordings();
        mTimeElapsed = System.currentTimeMillis();
    }

    /**
     * Recorder event; the buttons are redrawn from whether the file now exists.
     */
    @Override
    public void onRecordClick() {
        bindRecordings();
    }

    /**
     * Only rebinds the buttons. onBtnRecord also calls this when no microphone is available, and
     * no file is removed.
     */
    @Override
    public void onDeleteRecord() {
        bindRecordings();
    }

    /**
     * Stops any recording or replay, then redraws the buttons for the current file.
     */
    public void stopRecordings() {
        mRecordController.stop();
        bindRecordings();
    }

    /**
     * Ends a replay; the buttons are redrawn at full opacity.
     */
    @Override
    public void onCompleteReplay() {
        bindRecordings();
        mRecord.setAlpha(1.0f);
    }

    /**
     * Checks run in order. A blocked mic shows a dialog. An unavailable mic only refreshes the
     * buttons. A missing permission is requested, or a settings dialog is shown. With permission,
     * the one button cycles from record to stop to replay, and the delete button removes the file.
     */
    void onBtnRecord() {
        if (ManufacturerUtil.isMicrophoneBlocked(activity)) {
            showMicPermissionBlocked();
        } else if (!ManufacturerUtil.isMicrophoneAvailable(activity)){
            onDeleteRecord();
        } else {
            if(!PermissionsUtils.isMicrophonePermissionGranted(activity)) {
                // The first request is flagged in prefs. After that, a missing rationale means the
                // request can't be shown again, so the settings dialog is used instead.
                if(!lannotra.therapylib.util.PrefUtils.isPermissionsAsked()) {
                    PermissionsUtils.requestMicrophonePermission(activity);
                    lannotra.therapylib.util.PrefUtils.setPermissionsAsked();
                } else if(PermissionsUtils.isMicrophoneRequestShowRationale(activity)) {
                    PermissionsUtils.requestMicrophonePermission(activity);
                } else {
                    showPermissionDeniedPopup();
                }
                return;
            }
            if (mRecordController.isRecording()) {
                mRecord.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.playbutton, activity));
                mRecordController.stop();
                mDeleteRecord.setVisibility(View.VISIBLE);
            } else if (mRecordController.isFilePresent()) {
                // Dimmed during replay; onCompleteReplay and bindRecordings restore full opacity.
                mRecord.setAlpha(0.5f);
                mRecordController.replay(activity);
                mDeleteRecord.setVisibility(View.VISIBLE);
            } else {
                try {
                    mRecordController.start();
                } catch(IllegalStateException e) {
                    Toast.makeText(TherapyApplication.getInstance(), lannotra.therapylib.R.string.microphone_is_busy, Toast.LENGTH_LONG).show();
                    mRecordController.releaseRecorder();
                    mRecordController.deleteFile();
                    return;
                }
                mRecord.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.stopbutton, activity));
            }
        }
    }

    private void showMicPermissionBlocked(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.permissions_denied))
                .setMessage(R.string.you_need_allow_microphone_access)
                .setPositiveButton(R.string.lbl_ok, null);
        builder.create().show();
    }

    /**
     * Resets the buttons to record mode, then stops any playback or recording before deleting the
     * file.
     */
    void onBtnRecordDelete(){
        mRecord.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.recordbutton, activity));
        mDeleteRecord.setVisibility(View.INVISIBLE);
        mRecordController.stop();
        mRecordController.deleteFile();
    }

    @Override
    public void zipRecordings() {

        // The progress overlay appears only if the inherited isRecordingsReady is still false one
        // second later, so quick zips never show it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isRecordingsReady){
                    mProgressOverlay.setVisibility(View.VISIBLE);
                    mProgressContent.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);

        try {
            mRecordController.zipFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onZipComplete() {
        activity.sendReport();
    }

    /**
     * Saves the time since the last mark, then marks again, so the next save or onPause counts
     * only what follows.
     */
    public void saveActiveTime(){
        SessionUtils.saveActiveTime(mPlaySession, System.currentTimeMillis() - mTimeElapsed, mDaoSession);
        mTimeElapsed = System.currentTimeMillis();
    }

    public void putItemInEmail() {
        Results results = passageResultDBHelper.getResultsForPassage(getCurrentPassage().getId());
        results.setInEmail(true);
        passageResultDBHelper.saveResults(results);
    }

    /**
     * Posts MessageShowOverlay on the default EventBus to show the help overlay.
     */
    void onOverlayClick(){
        EventBus.getDefault().post(new MessageShowOverlay());
    }

    /**
     * Sets scrolled on the current passage's Results when the quiz binds; isScrolled reads this
     * flag back.
     */
    @Subscribe
    public void onBindQuiz(MessageQuizBind event){
        Results results = passageResultDBHelper.getResultsForPassage(getCurrentPassage().getId());
        results.setScrolled(true);
        passageResultDBHelper.saveResults(results);
    }

    @Subscribe
    public void onInitOverlay(MessageInitOverlay message){
        OverlayHelper.sendView(mNavigationTop, -activity.getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large), TAG_MOVE_THROUGHT_PASSAGES);
        mOverlayHelper.addOverlayImage(R.drawable.ic_move_throught_passages, R.dimen.move_throught_passages_width, R.dimen.move_throught_passages_height, TAG_MOVE_THROUGHT_PASSAGES, true, OverlayHelper.GRAVITY_CENTER, 0);

        OverlayHelper.sendView(mRecord, activity.getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small), TAG_RECORD);
        mOverlayHelper.addOverlayImage(R.drawable.rt_ic_record_yourself, R.dimen.rt_record_yourself_width, R.dimen.rt_record_yourself_height, TAG_RECORD, true, OverlayHelper.GRAVITY_LEFT, 0);

        mOverlayHelper.addOverlayImage(R.drawable.ic_tap_to_hear_word, R.dimen.tap_to_hear_word_width, R.dimen.tap_to_hear_word_height, TAG_TAP_TO_HEAR_WORD, OverlayHelper.GRAVITY_CENTER,
                OverlayHelper.getCenterScreenX(activity), OverlayHelper.GRAVITY_CENTER, OverlayHelper.getCenterScreenY(activity));
    }

    /**
     * A null scrolled value counts as false. A DaoException also returns false.
     */
    public boolean isScrolled() {
        try{
            Results results = passageResultDBHelper.getResultsForPassage(getCurrentPassage().getId());
            Boolean scrolled = results.getScrolled();
            return scrolled != null && scrolled;
        } catch (DaoException ex){
            Timber.d("isScrolled: session already cleared!");
            return false;
        }
    }

    /**
     * Saves active time up to now and rebinds the recorder, which stops any ongoing recording or
     * replay.
     */
    public void onHome() {
        saveActiveTime();
        bindRecordings();
    }

    @Subscribe
    public void playItemSound(MessagePlayAnswer message){
        mSoundPollController.playItemSound(message);
    }

    @Subscribe
    public void playRatedSound(MessagePlayRateSelected message){
        mSoundPollController.playRateSelectedSound(message);
    }

    /**
     * The negative button opens the app settings. This dialog is shown only when the permission
     * can no longer be requested in the app.
     */
    private void showPermissionDeniedPopup(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Permission denied!")
                .setMessage(PermissionsUtils.getDeniedMicMessageRes())
                .setPositiveButton(R.string.lbl_ok, null)
                .setNegativeButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PermissionsUtils.goToSettings(activity);
                    }
                });
        builder.create().show();
    }
}
