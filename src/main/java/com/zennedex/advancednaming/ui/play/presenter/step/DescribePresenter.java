/*
 * Runs the describe step of a therapy session: a list of picture trials is built or resumed, and
 * the user moves through it one trial at a time. On first use, the constructor builds the trials
 * from the selected categories. It takes items round-robin, shuffles them, then trims or pads them
 * to the trial count set in preferences. Otherwise it reloads the trials that onSaveState stored.
 * Navigation, hint and rating events arrive through EventBus. Each change of trial goes through
 * onTrialChange, which posts the trial's state to the other views. mRating must be supplied by
 * obtainRatingsView before any save or navigation, because saveCurrentTrial reads it.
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
import com.zennedex.advancednaming.model.database.dao.CategoryDescribe;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeDao;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeOrder;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeOrderDao;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.DescribeData;
import com.zennedex.advancednaming.model.database.dao.SessionDescribe;
import com.zennedex.advancednaming.ui.play.message.MessageBindAnswerMode;
import com.zennedex.advancednaming.ui.play.message.MessageBindPrevButton;
import com.zennedex.advancednaming.ui.play.message.MessageBindProgress;
import com.zennedex.advancednaming.ui.play.message.MessageBindRecordingsName;
import com.zennedex.advancednaming.ui.play.message.MessageCategoryName;
import com.zennedex.advancednaming.ui.play.message.MessageDescribeHint;
import com.zennedex.advancednaming.ui.play.message.MessageDescribeTextHint;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessagePlayAssetSound;
import com.zennedex.advancednaming.ui.play.message.MessageRatingView;
import com.zennedex.advancednaming.ui.play.message.MessageSetRating;
import com.zennedex.advancednaming.ui.play.message.MessageTargetEvent;
import com.zennedex.advancednaming.util.FlipAnimationHelper;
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

public class DescribePresenter extends BasePresenter {

    /**
     * Bundle key holding mCurrentTrial, so the position survives recreation.
     */
    private static final String ARG_NUM = "ARG_NUM";
    private RadioGroup mRating;
    private List<SessionDescribe> mTrials;
    private int mCurrentTrial = 0;
    /**
     * True when the current trial has a non-empty answer; set by bindHintButton on each trial
     * change.
     */
    private boolean isAnwerMode = false;
    private SubsamplingScaleImageView mTarget;
    private TextView mTextHint;
    private DaoSession mDaoSession;
    private FlipAnimationHelper mFlipAnimationHelper;

    public DescribePresenter( SubsamplingScaleImageView target,TextView hint, DaoSession daoSession, Bundle savedInstanceState) {
        mTarget = target;
        mDaoSession = daoSession;
        mTextHint = hint;
        // bindTrials runs before the saved index is restored, so mTrials is already filled when
        // mCurrentTrial is read back.
        setEventListener(target);
        bindTrials();
        mFlipAnimationHelper = new FlipAnimationHelper(mTextHint);

        if(savedInstanceState == null)return;
        mCurrentTrial = savedInstanceState.getInt(ARG_NUM);
    }

    private Uri getImageUri(){
        // The image name of the current trial is appended to the describe graphics path under the
        // MediaProvider content authority.
        return Uri.parse("content://" + MediaProvider.AUTHORITY + "/graphics/describe/" + mTrials.get(mCurrentTrial).getImage());
    }

    @Override
    public void onDestroy(){
        // Releases the helper and drops view references, so the presenter keeps no views after
        // teardown.
        mFlipAnimationHelper.onDestroy();
        mTarget.clearAnimation();
        mTarget = null;
        mRating = null;
    }
    private void setEventListener(final SubsamplingScaleImageView image){
        image.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {}

            @Override
            public void onImageLoaded() {
                // Of all the image callbacks, only a finished load is acted on: the image is
                // animated once its bitmap is ready.
                ImageUtil.animate(image);
            }

            @Override
            public void onPreviewLoadError(Exception e) {}

            @Override
            public void onImageLoadError(Exception e) {}

            @Override
            public void onTileLoadError(Exception e) {}

            @Override
            public void onPreviewReleased() {}
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing false keeps the flip helper's current state on the first display, unlike next
        // and prev, which reset it.
        onTrialChange(false);
    }
    private void bindTrials(){
        mTrials = mDaoSession.getSessionDescribeDao().loadAll();
        // Trials stored by an earlier onSaveState are resumed as they are. The steps below run
        // only when none exist. Newly built trials are not persisted here; they reach the database
        // on the next onSaveState.
        if(!mTrials.isEmpty())return;
        // Create new instance
        Timber.d("create: new inst");
        mTrials = new ArrayList<>();
        List<CategoryDescribeOrder> list = mDaoSession.getCategoryDescribeOrderDao().queryBuilder().
                where(CategoryDescribeOrderDao.Properties.Selected.eq(true)).list();
        ArrayList<DescribeData> describeData = bindEvenlyDistribution(list);
        Collections.shuffle(describeData); // Everything was added in categories, so shuffle
        ArrayList<DescribeData> computedData = bindTrialsToLimit(describeData);
        for (DescribeData data : computedData) {
            SessionDescribe sessionDescribe = new SessionDescribe();
            // Answers are stored with '|' separators; each is turned into a comma, e.g. "a|b"
            // becomes "a,b".
            sessionDescribe.setAnswer(data.getAnswer().replaceAll("\\|","\\,"));
            List<CategoryDescribe> categories = mDaoSession.getCategoryDescribeDao().queryBuilder().where(CategoryDescribeDao.Properties.CatId.eq(getCatId(data))).list();
            // Hint and cue audio come from the first CategoryDescribe row with the trial's
            // category id, giving e.g. "describe/xyz.m4a" for cue audio "xyz".
            sessionDescribe.setHint(categories.get(0).getCue());
            String cueAudio = categories.get(0).getCueAudio();
            sessionDescribe.setAudio("describe/" + cueAudio + ".m4a");
            sessionDescribe.setImage(data.getImageName());
            // In lite mode the category name comes straight from the data item; otherwise it is
            // read from the CategoryDescribeOrder row with the item's category id.
            if(isLite){
                sessionDescribe.setCatName( data.getOriginalCategory());
            }else{
                CategoryDescribeOrder categoryOrder = mDaoSession.getCategoryDescribeOrderDao().load(data.getCatId());
                sessionDescribe.setCatName(categoryOrder.getCatName());
            }
            mTrials.add(sessionDescribe);
        }
    }
    private ArrayList<DescribeData> bindEvenlyDistribution(List<CategoryDescribeOrder>  list){
        ArrayList<DescribeData> describeData = new ArrayList<>();
        ArrayList<List<DescribeData>> computedList = new ArrayList<>();
        // First shuffle the list
        for (CategoryDescribeOrder describeOrder : list) {
            List<DescribeData> describeDataList = describeOrder.getDescribeDataList();
            // Each category's own list is shuffled in place before distribution, so every round
            // takes a random item from each category.
            Collections.shuffle(describeDataList);
            computedList.add(describeDataList);
        }
        int counter = 0;
        // A trial count of 0 means no limit; the loop then runs until every category is used up.
        int trials = PrefUtil.getNumberOfTrials(AdvancedNamingApplication.getsInstance(), PrefUtil.NUMBER_TRIALS_DESCRIBE);
        int i = 0;
        // Take one item from each category per round until the limit is hit or every category is exhausted
        int counterCatIsEmpty = 0;
        // A round always finishes once started, so the result can exceed the limit by up to one
        // less than the number of categories. For example, with sizes 2, 1, 3 and a limit of 4,
        // round 0 adds 3 items and round 1 adds 2, giving 5. bindTrialsToLimit later trims that to
        // 4. An empty category list skips the loop entirely.
        while((counter < trials || trials == 0) && counterCatIsEmpty < computedList.size()){
            for(int j=0; j<computedList.size(); j++){
                // A category counts as used up in the round whose index equals its size, so each
                // one is counted exactly once. A category with no items is counted in round 0.
                if(computedList.get(j).size() == i){
                    counterCatIsEmpty++;
                }
                if(i < computedList.get(j).size()){
                    describeData.add(computedList.get(j).get(i));
                    counter++;
                }
            }
            i++;
        }
        return describeData;
    }

    private Long getCatId(DescribeData data) {
        if(isLite){
            // In lite mode the data carries only a category name, so the id is looked up from the
            // first order row with that name.
            return mDaoSession.getCategoryDescribeOrderDao().queryBuilder().
                    where(CategoryDescribeOrderDao.Properties.CatName.eq(data.getOriginalCategory())).
                    list().get(0).getId();
        }else{
            return data.getCatId();
        }
    }

    private ArrayList<DescribeData> bindTrialsToLimit(final ArrayList<DescribeData> describeData) {
        int trials = PrefUtil.getNumberOfTrials(AdvancedNamingApplication.getsInstance(), PrefUtil.NUMBER_TRIALS_DESCRIBE);
        // computedData starts as the same list object as describeData, so in the padding branch
        // each add grows describeData. That is what ends the loop.
        ArrayList<DescribeData> computedData = describeData;
        if(trials != 0 && describeData.size() > trials){
            // Trimming keeps the first trials items of the already shuffled list, copied into a
            // new list.
            computedData = new ArrayList<>(describeData.subList(0, trials));
        }else{
            int j = 0;
            // Pads a short list by repeating items from its start. For example, [a,b,c] with a
            // limit of 5 becomes [a,b,c,a,b].
            while (trials != 0 && describeData.size() < trials) {
                computedData.add(describeData.get(j));
                j++;
            }
        }
        return computedData;
    }

    public boolean isLast() {
        // True when the current index is the final trial.
        return mCurrentTrial == mTrials.size() - 1;
    }

    @Override
    public void onSaveState() {
        super.onSaveState();
        // The current rating is stored before all trials are written, so the rating on screen is
        // not lost.
        saveCurrentTrial();
        mDaoSession.getSessionDescribeDao().insertOrReplaceInTx(mTrials);
    }

    @Subscribe
    public void onHome(MessageDialog dialog) {
        onSaveState();
    }

    @Subscribe
    public void onNext(MessageNextFrag next) {
        // At the last trial, a next event does nothing.
        if(mCurrentTrial+1 >= mTrials.size())return;
        saveCurrentTrial();
        mCurrentTrial++;
        onTrialChange(true);
    }
    private void saveCurrentTrial(){
        // Turns the checked radio button id into a rating through StepsUtil. mRating must already
        // have been received.
        mTrials.get(mCurrentTrial).setRating(StepsUtil.getRating(mRating.getCheckedRadioButtonId()));
    }

    private void onTrialChange(boolean isNewTrial){
        bindPrevButton();
        bindHintButton();
        if(isNewTrial){
            mFlipAnimationHelper.resetState();
        }
        // Binds the cue hint and the answer to the flip helper. The resetState call above runs
        // only when moving between trials.
        mFlipAnimationHelper.bindTextValues(mTrials.get(mCurrentTrial).getHint(), mTrials.get(mCurrentTrial).getAnswer());
        EventBus.getDefault().post( new MessageCategoryName(mTrials.get(mCurrentTrial).getCatName()));
        mTarget.setImage(ImageSource.uri(getImageUri()));
        EventBus.getDefault().post(new MessageBindRecordingsName(getRecordName()));
        EventBus.getDefault().post( new MessageSetRating(mTrials.get(mCurrentTrial).getRating()));
        EventBus.getDefault().post(new MessageBindProgress(mCurrentTrial, mTrials.size()));
    }

    @Subscribe
    public void onHint(MessageDescribeHint hint) {
        // Flipping is allowed only when the trial has an answer to show.
        if(!isAnwerMode)return;
        mFlipAnimationHelper.startAnimation();
    }

    private void bindHintButton(){
        isAnwerMode =  !TextUtils.isEmpty(mTrials.get(mCurrentTrial).getAnswer());
        EventBus.getDefault().post(new MessageBindAnswerMode(isAnwerMode));
    }
    private String getRecordName(){
        // The recording name is the image name with ".jpg" removed, e.g. "cup.jpg" becomes "cup".
        return mTrials.get(mCurrentTrial).getImage().replaceAll("\\.jpg","");
    }

    @Subscribe
    public void onPrev(MessagePrevFrag prev) {
        // At the first trial, a prev event does nothing; otherwise the rating is saved before
        // stepping back.
        if(mCurrentTrial -1 < 0)return;
        saveCurrentTrial();
        mCurrentTrial--;
        onTrialChange(true);
    }
    private void bindPrevButton(){
        // Posts the current index; receivers use it to set up the previous button.
        EventBus.getDefault().post(new MessageBindPrevButton(mCurrentTrial));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_NUM,mCurrentTrial);
    }

    @Subscribe
    public void obtainRatingsView(MessageRatingView ratingView){
        // The rating view arrives by event; saveCurrentTrial and the navigation handlers depend on
        // it.
        mRating = ratingView.getmRatings();
    }
    @Subscribe
    public void onTextHint(MessageDescribeTextHint hint){
        // With an answer present, and the flip helper not in its first-show state, the answer is
        // posted as a target event; in every other case the cue audio is played.
        if(isAnwerMode && !mFlipAnimationHelper.isFirstShow()){
            EventBus.getDefault().post(new MessageTargetEvent(mTrials.get(mCurrentTrial).getAnswer()));
        }else{
            EventBus.getDefault().post(new MessagePlayAssetSound(mTrials.get(mCurrentTrial).getAudio()));
        }
    }
}
