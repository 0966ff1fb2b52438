/*
 * Runs the comparison step: each trial shows two pictures, or two words when the trial has no
 * first image, and the patient rates the attempt. The constructor loads the saved trials or builds
 * a new balanced, shuffled set, and restores the trial index from the saved bundle. onCreate then
 * binds the first trial. Next and previous messages save the current rating into the in-memory
 * list, move the index and rebind. The whole list is written back to the database only in onHome
 * and onSaveState. The two hint subscribers keep each trial's hint state in step with what is on
 * screen.
 */
package com.zennedex.advancednaming.ui.play.presenter.step;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zennedex.advancednaming.AdvancedNamingApplication;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCompare;
import com.zennedex.advancednaming.model.database.dao.CompareOrder;
import com.zennedex.advancednaming.model.database.dao.CompareOrderDao;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.SessionCompare;
import com.zennedex.advancednaming.ui.play.message.MessageBindHint;
import com.zennedex.advancednaming.ui.play.message.MessageBindHintVisible;
import com.zennedex.advancednaming.ui.play.message.MessageBindPrevButton;
import com.zennedex.advancednaming.ui.play.message.MessageBindProgress;
import com.zennedex.advancednaming.ui.play.message.MessageBindRecordingsName;
import com.zennedex.advancednaming.ui.play.message.MessageCategoryName;
import com.zennedex.advancednaming.ui.play.message.MessageCompareHintValues;
import com.zennedex.advancednaming.ui.play.message.MessageCompareText;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessageRatingView;
import com.zennedex.advancednaming.ui.play.message.MessageSetRating;
import com.zennedex.advancednaming.ui.play.message.MessageTargetClick;
import com.zennedex.advancednaming.ui.play.message.MessageTargetEvent;
import com.zennedex.advancednaming.util.ImageUtil;
import com.zennedex.advancednaming.util.PrefUtil;
import com.zennedex.advancednaming.util.StepsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageNextFrag;
import lannotra.therapylib.ui.view.overlay.message.MessagePrevFrag;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

public class ComparePresenter extends BasePresenter{

    // Instance State
    private static final String ARG_TRIAL_NUM = "ARG_TRIAL_NUM";

    // Views
    private SubsamplingScaleImageView mTargetLeft;
    private SubsamplingScaleImageView mTargetRight;
    /**
     * Set only by obtainRatingsView, so a MessageRatingView must arrive before any save or
     * navigation reads the checked rating.
     */
    private RadioGroup mRatings;
    private final TextView mTextLeft;
    private final TextView mTextRight;

    // data
    private DaoSession mDaoSession;
    /**
     * Trials of the session, either loaded from the database or freshly built. mCurrentTrial
     * indexes into this list.
     */
    private List<SessionCompare> mTrials;
    private int mCurrentTrial = 0;

    // hint states
    public final static int STATE_HIDE = 0;
    public final static int STATE_TEXT = 1;
    public final static int STATE_TITLE = 2;
    public final static int STATE_TITLE_TEXT = 3;

    public ComparePresenter(final SubsamplingScaleImageView targetLeft,
                            final SubsamplingScaleImageView targetRight,
                            final TextView textLeft,
                            final TextView textRight,
                            final DaoSession daoSession, Bundle savedInstanceState){
        this.mTargetLeft = targetLeft;
        this.mTargetRight = targetRight;
        this.mTextLeft = textLeft;
        this.mTextRight = textRight;
        this.mDaoSession = daoSession;
        // Both image views animate when their image finishes loading.
        setEventListener(mTargetLeft);
        setEventListener(mTargetRight);
        // The index is restored before bindTrials, so the reloaded trials are shown at the saved
        // position.
        if (savedInstanceState != null){
            mCurrentTrial = savedInstanceState.getInt(ARG_TRIAL_NUM);
        }
        bindTrials();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resetText is false here, so creating the screen does not post a hide for the compare
        // text, unlike moving between trials.
        onTrialChange(false);
    }

    @Subscribe
    public void onNext(MessageNextFrag message){
        // On the last trial the message is ignored and nothing is saved.
        if (mCurrentTrial + 1 >= mTrials.size()){
            // stay
            return;
        }
        saveCurrentTrial();
        mCurrentTrial++;
        onTrialChange(true);
    }

    private void saveCurrentTrial() {
        // Stores the rating only in memory. It reaches the database later through
        // insertOrReplaceInTx in onHome or onSaveState.
        mTrials.get(mCurrentTrial).setRating(StepsUtil.getRating(mRatings.getCheckedRadioButtonId()));
    }

    /**
     * Rebinds every view-facing part of the trial at mCurrentTrial: the previous button, the
     * images or words, the hint values, the category and recording names, the stored rating and
     * the progress. The trial's stored hint state is re-applied last.
     */
    private void onTrialChange(boolean resetText) {
        bindPrevButton();
        bindImages();
        bindHintValues(resetText);
        EventBus.getDefault().post(new MessageCategoryName(mTrials.get(mCurrentTrial).getCatName()));
        EventBus.getDefault().post(new MessageBindRecordingsName(getRecordName()));
        EventBus.getDefault().post(new MessageSetRating(mTrials.get(mCurrentTrial).getRating()));
        EventBus.getDefault().post(new MessageBindProgress(mCurrentTrial, mTrials.size()));
        bindHintState(mTrials.get(mCurrentTrial).getHintState());
    }

    /**
     * Replays a stored hint state by posting the same show messages the UI sends. For
     * STATE_TITLE_TEXT it posts both. STATE_HIDE posts nothing.
     */
    private void bindHintState(int state) {
        switch (state){
            case STATE_HIDE:
                break;
            case STATE_TEXT:
                EventBus.getDefault().post(new MessageCompareText(true));
                break;
            case STATE_TITLE:
                EventBus.getDefault().post(new MessageBindHintVisible(true));
                break;
            case STATE_TITLE_TEXT:
                EventBus.getDefault().post(new MessageCompareText(true));
                EventBus.getDefault().post(new MessageBindHintVisible(true));
                break;
        }
    }

    private void bindHintValues(boolean resetText) {
        // The word hint is offered only in picture mode and only when word1 is not empty. In text
        // mode the words are already on screen.
        boolean show =  !isTextMode() && !TextUtils.isEmpty(mTrials.get(mCurrentTrial).getWord1());
        EventBus.getDefault().post(new MessageBindHint(show));
        if (show){
            EventBus.getDefault().post(new MessageCompareHintValues(
                    mTrials.get(mCurrentTrial).getWord1(),
                    mTrials.get(mCurrentTrial).getWord2()
            ));
        }
        if (!resetText){
            return;
        }
        // Moving to another trial first hides the compare text. bindHintState, which runs
        // afterwards, can show it again from the new trial's stored state.
        EventBus.getDefault().post(new MessageCompareText(false));
    }


    @Subscribe
    public void onHintVisible(MessageBindHintVisible message){
        int newState;
        int compareHint;
        int currentState = mTrials.get(mCurrentTrial).getHintState();
        int currentCompareHint = mTrials.get(mCurrentTrial).getHintEmail();

        if (message.isVisible()){
            // determine hint
            switch (currentState){
                case STATE_HIDE:
                    newState = STATE_TITLE;
                    break;
                case STATE_TEXT:
                    newState = STATE_TITLE_TEXT;
                    break;
                default:
                    newState = currentState;
            }
            if (currentCompareHint == STATE_TEXT || currentCompareHint == STATE_TITLE_TEXT){
                compareHint = STATE_TITLE_TEXT;
            } else {
                compareHint = STATE_TITLE;
            }
        } else {
            // turn off
            if (currentState == STATE_TITLE_TEXT){
                newState = STATE_TEXT;
            } else if (currentState == STATE_TITLE){
                newState = STATE_HIDE;
            } else {
                newState = currentState;
            }
            compareHint = currentCompareHint;

        }
        // set value
        mTrials.get(mCurrentTrial).setHintState(newState);
        mTrials.get(mCurrentTrial).setHintEmail(compareHint);
    }


    @Subscribe
    public void onCompareText(MessageCompareText message){
        int newState;
        int compareHint;
        int currentState = mTrials.get(mCurrentTrial).getHintState();
        int currentCompareHint = mTrials.get(mCurrentTrial).getHintEmail();

        if (message.isVisible()){
            // determine hint
            switch (currentState){
                case STATE_HIDE:
                    newState = STATE_TEXT;
                    break;
                case STATE_TITLE:
                    newState = STATE_TITLE_TEXT;
                    break;
                default:
                    newState = currentState;
            }
            if (currentCompareHint == STATE_TITLE || currentCompareHint == STATE_TITLE_TEXT){
                compareHint = STATE_TITLE_TEXT;
            } else {
                compareHint = STATE_TEXT;
            }
        } else {
            // turn off
            if (currentState == STATE_TITLE_TEXT){
                newState = STATE_TITLE;
            } else if (currentState == STATE_TEXT){
                newState = STATE_HIDE;
            } else {
                newState = currentState;
            }
            compareHint = currentCompareHint;

        }
        // set value
        mTrials.get(mCurrentTrial).setHintState(newState);
        mTrials.get(mCurrentTrial).setHintEmail(compareHint);
    }

    /**
     * Builds the recording name from the trial's two items. In text mode it is word1_word2.
     * Otherwise it uses both image names with every ".jpg" removed, so "cat.jpg" and "dog.jpg"
     * give "cat_dog".
     */
    private String getRecordName() {
        if (isTextMode()){
            return mTrials.get(mCurrentTrial).getWord1()+"_"+mTrials.get(mCurrentTrial).getWord2();
        }
        return mTrials.get(mCurrentTrial).getImage1().replaceAll("\\.jpg","")+"_"+
        mTrials.get(mCurrentTrial).getImage2().replaceAll("\\.jpg","");
    }

    @Subscribe
    public void onPrev(MessagePrevFrag message){
        // On the first trial the message is ignored and nothing is saved.
        if (mCurrentTrial -1  < 0){
            // stay
            return;
        }
        saveCurrentTrial();
        mCurrentTrial--;
        onTrialChange(true);
    }

    private void bindPrevButton() {
        EventBus.getDefault().post(new MessageBindPrevButton(mCurrentTrial));
    }

    /**
     * Trials already stored in the database are reused as they are. A new set is only built when
     * the table is empty, and it is not stored until a save.
     */
    private void bindTrials(){
        // reuse the trials already saved in the database, if any
        mTrials = mDaoSession.getSessionCompareDao().loadAll();
        if (!mTrials.isEmpty()){
            return;
        }
        Timber.d("create: new inst");
        mTrials = new ArrayList<>();
        // shuffle - Categories and items
        List<CompareOrder> savedCategories = mDaoSession.getCompareOrderDao().queryBuilder().where(CompareOrderDao.Properties.Selected.eq(true)).list();
        ArrayList<CategoryCompare> tempCompares = bindEvenlyDistribution(savedCategories);
        //General Random
        Collections.shuffle(tempCompares);
        tempCompares = bindTrialsToLimit(tempCompares);
        for (CategoryCompare c : tempCompares) {
            SessionCompare sessionCompare = new SessionCompare();
            sessionCompare.setImage1(c.getPhoto1());
            sessionCompare.setImage2(c.getPhoto2());
            sessionCompare.setWord1(c.getWord1());
            sessionCompare.setWord2(c.getWord2());
            // The category name comes from the item itself when isLite is set. Otherwise it is
            // looked up through the item's catId in the CompareOrder table.
            sessionCompare.setCatName(
                    isLite ? c.getOriginalCategory() :
                            mDaoSession.getCompareOrderDao().load((long) c.getCatId()).getCatName());
            // New trials start with no hint shown and none recorded.
            sessionCompare.setHintState(STATE_HIDE);
            sessionCompare.setHintEmail(STATE_HIDE);
            sessionCompare.setTitle(c.getTitle());
            mTrials.add(sessionCompare);
        }
    }


    /**
     * Shuffles each category's items, then takes item i from every category in rounds of i, so
     * each category contributes about equally. With sizes 2 and 1 and no limit, round 0 takes one
     * from each, round 1 takes the second item of the first category, and round 2 counts both as
     * exhausted and stops, giving 3 items. The limit is checked only between rounds, so a round
     * can pass it. bindTrialsToLimit trims the list afterwards.
     */
    private  ArrayList<CategoryCompare> bindEvenlyDistribution(List<CompareOrder> savedCategories){
        ArrayList<CategoryCompare> results = new ArrayList<>();

        ArrayList<List<CategoryCompare>> compares = new ArrayList<>();

        for (CompareOrder category:savedCategories){
            List<CategoryCompare> ccList = category.getCategoryCompareList();
            Collections.shuffle(ccList);
            compares.add(ccList);
        }

        int pickedCount=0;
        int  i = 0;
        int exhaustedCategories = 0;
        // A limit of 0 means no limit, here and in bindTrialsToLimit.
        int trialLimit = PrefUtil.getNumberOfTrials(AdvancedNamingApplication.getsInstance(), PrefUtil.NUMBER_TRIALS_COMPARE);

        // take one item per category in turn until the limit is reached or all categories are exhausted
        while((pickedCount<trialLimit||trialLimit==0) && exhaustedCategories < compares.size()){
            for(int j = 0; j < compares.size();j++){
                // A category counts as exhausted in the round where i equals its size, which is
                // exactly once. An empty category is counted in round 0.
                if(compares.get(j).size() == i){
                        exhaustedCategories++;
                }
                if(i < compares.get(j).size()){
                    results.add(compares.get(j).get(i));
                    pickedCount++;
                }
            }
            i++;
        }
        return results;
    }


    @Subscribe
    public void obtainRatingsView(MessageRatingView message) {
        mRatings = message.getmRatings();
    }


    @Subscribe
    public void onHome(MessageDialog message){
        // Saves the rating on screen, then writes every trial in a single transaction.
        saveCurrentTrial();
        mDaoSession.getSessionCompareDao().insertOrReplaceInTx(mTrials);
    }


    private void setEventListener(final SubsamplingScaleImageView image) {
        image.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onImageLoaded() {
                ImageUtil.animate(image);
            }

            @Override
            public void onPreviewLoadError(Exception e) {

            }

            @Override
            public void onImageLoadError(Exception e) {

            }

            @Override
            public void onTileLoadError(Exception e) {

            }

            @Override
            public void onPreviewReleased() {

            }
        });
    }

    private void bindImages() {
        // Text mode hides both image views with alpha 0 rather than removing them, and shows the
        // two words in the text views.
        if (isTextMode()){
            // set text
            mTargetLeft.setAlpha(0f);
            mTargetRight.setAlpha(0f);
            mTextLeft.setText(mTrials.get(mCurrentTrial).getWord1());
            mTextRight.setText(mTrials.get(mCurrentTrial).getWord2());
        } else {
            mTextLeft.setText("");
            mTextRight.setText("");
            // Each view is recycled to release the previous trial's image before the new content
            // URI is set.
            mTargetLeft.recycle();
            mTargetLeft.setImage(ImageSource.uri(getImageUri1()));
            mTargetRight.recycle();
            mTargetRight.setImage(ImageSource.uri(getImageUri2()));
        }
    }

    private boolean isTextMode() {
        String name = mTrials.get(mCurrentTrial).getImage1();
        // Text mode is decided by image1 alone: null or empty means the trial has words only.
        return name == null || TextUtils.isEmpty(name);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_TRIAL_NUM, mCurrentTrial);
    }

    @Override
    public void onSaveState() {
        super.onSaveState();
        // Same write-back as onHome, so leaving the screen keeps the current rating and every
        // trial.
        saveCurrentTrial();
        mDaoSession.getSessionCompareDao().insertOrReplaceInTx(mTrials);
    }

    @Override
    public void onDestroy() {
        // remove reference between view and presenter
        mTargetLeft.clearAnimation();
        mTargetRight.clearAnimation();
        mTargetLeft = null;
        mRatings = null;
        mTargetRight = null;
    }

    private Uri getImageUri1() {
        // Images are read through MediaProvider's content authority under graphics/compare/,
        // followed by the stored file name.
        String contentPath = "content://" + MediaProvider.AUTHORITY + "/graphics/compare/";
        return  Uri.parse(contentPath+mTrials.get(mCurrentTrial).getImage1());
    }

    private Uri getImageUri2() {
        String contentPath = "content://" + MediaProvider.AUTHORITY + "/graphics/compare/";
        return  Uri.parse(contentPath+mTrials.get(mCurrentTrial).getImage2());
    }

    /**
     * Limit 0 keeps the list as it is. A longer list is cut to the first N items. A shorter one is
     * padded by appending items from the start in order: with 3 items and a limit of 5, items 0
     * and 1 are appended. Once it runs past the original items, padding reuses the copies it
     * already appended.
     */
    private  ArrayList<CategoryCompare> bindTrialsToLimit(ArrayList<CategoryCompare> tempCompares){
        int compTrialCount = PrefUtil.getNumberOfTrials(AdvancedNamingApplication.getsInstance(), PrefUtil.NUMBER_TRIALS_COMPARE);
        if(compTrialCount != 0 && tempCompares.size() > compTrialCount) {
            tempCompares= new ArrayList<>(tempCompares.subList(0,compTrialCount));
        }
        else{
            // repeat items from the start until the limit is reached
            int j = 0;
            while(compTrialCount != 0 && tempCompares.size() < compTrialCount){
                tempCompares.add(tempCompares.get(j));
                j++;
            }
        }
        return  tempCompares;
    }

    public boolean isLast(){
        return mCurrentTrial == mTrials.size()-1;
    }

    @Subscribe
    public void onTargetClick(MessageTargetClick message){
        String text;
        // Taps on the left image, left text or left hint speak word1. Any other id speaks word2.
        if(R.id.iv_compare_target_left == message.getId() ||
                R.id.tv_compare_target_left == message.getId() ||
                R.id.tv_left_hint == message.getId()
                )
            text = mTrials.get(mCurrentTrial).getWord1();
        else
            text = mTrials.get(mCurrentTrial).getWord2();
        // When there is no word, for example a picture trial without words, no event is posted.
        if (text == null || TextUtils.isEmpty(text)){
            return;
        }
        EventBus.getDefault().post(new MessageTargetEvent(text));
    }
}
