/*
 * Lays out a grid of tappable images for a play screen and runs the hint controls next to it. The
 * constructor sizes the grid from display metrics and dimension resources. Each new-trial event
 * from the event bus resets the hint layout, then speaks the trial task or holds it back, and
 * rebuilds the grid through fillGrid. fillGrid asks subclasses for each cell's file name, id and
 * state. Inset updates recompute the grid size and rebuild it again. The hint button's behaviour
 * depends on its integer tag: 0 shows the hint text, 1 replays the task audio and 2 calls
 * foilWrongTargets.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.play_field;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelProperties;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageHintVisibility;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageNewTrial;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageScored;
import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.Gameplay;
import com.zennedex.advancedcomprehensiontherapy.ui.view.ImageGridLayout;
import com.zennedex.advancedcomprehensiontherapy.utils.AnimationHelper;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.view.ImageButton;

import timber.log.Timber;

public abstract class ImageGridPlayPresenter extends BasePlayPresenter
        implements View.OnClickListener {

    /**
     * Starts from isOverlayShowing() and is then toggled by the show_overlay and hide_overlay
     * click events; while it is true, a new trial holds back its spoken task.
     */
    protected boolean mIsOverlayShowing;
    /**
     * Set on a new trial when speech had to wait for the overlay, and read by onClickEvent when
     * the overlay hides.
     */
    protected boolean mNeedSpeakTask;

    private static final String TAG = "ImageGridPlayPresenter";
    /**
     * Pixel margin from play_images_margins, subtracted once from the whole grid width or height
     * before it is divided among the cells.
     */
    private int MARGINS;
    private int mImageItemResId;
    /**
     * Width-to-height ratio of each cell: calcItemWidth multiplies by it and adjustItemAspect
     * divides by it.
     */
    private float IMAGE_RATIO = 1.5f;
    /**
     * calcGridSizes sets gridWidth and gridHeight in the constructor, and onInsetsReceived
     * replaces them.
     */
    private float gridWidth;
    private float gridHeight;
    /**
     * Pixels subtracted from the screen width on non-tablet screens only.
     */
    private int NAVBAR_PHONE_OFFSET = 16;

    protected ImageGridLayout mGridLayout;

    protected RelativeLayout mHintButtonLayout;
    protected ImageButton mHintSlowly;
    protected TextView mHintTextView;

    protected ImageLoader mImageLoader;

    protected abstract String getImageFileName(int position);
    protected abstract String getImageId(int position);
    protected abstract String getTrialTask();
    protected abstract String getImageUri(String imageFileName);
    protected abstract void foilWrongTargets();

    /**
     * The grid must really be an ImageGridLayout, because of the cast, and its layout params must
     * be FrameLayout.LayoutParams for setGridDimensions. fillGrid inflates mImageItemResId, so
     * setImageItemResId has to be called before the first trial or inset update rebuilds the grid.
     */
    public ImageGridPlayPresenter(Context context,
                                  GridLayout grid,
                                  ImageButton hintButton,
                                  ImageButton hintSlowly,
                                  TextView hintTextView,
                                  RelativeLayout hintButtonLayout,
                                  Gameplay gameplayPresenter, String activity) {
        super(gameplayPresenter, activity);
        this.mContext = context;
        this.mGridLayout = (ImageGridLayout) grid;
        this.mHintButton = hintButton;
        this.mHintSlowly = hintSlowly;
        this.mHintTextView = hintTextView;
        this.mHintButtonLayout = hintButtonLayout;
        mImageLoader = ImageLoader.getInstance();
        mAnimationHelper = new AnimationHelper();
        MARGINS = mContext.getResources().getDimensionPixelOffset(R.dimen.play_images_margins);
        mIsOverlayShowing = isOverlayShowing();

        setGridSize();
        // Must run before setGridDimensions, which reads gridWidth and gridHeight.
        calcGridSizes();
        setGridDimensions();
        setHintClickListeners();
        initSoundPool();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
        mGridLayout.removeAllViews();
    }


    @Override
    @Subscribe
    public void onNewTrialMessage(MessageNewTrial<LevelProperties> message) {
        super.onNewTrialMessage(message);        
        Timber.d("onNewTrialMessage: isOverlayShowing = " + mIsOverlayShowing);
        // Marks speech as running when the trial is unanswered and the hint button is not in tag-1
        // mode, so the enableUI call below keeps touches off while the task is spoken.
        mIsTTSSpeaks = !mGameplayPresenter.isAnswered() && !mHintButton.getTag().equals(1) ;
        // For example, tag 1 and unanswered gives mIsTTSSpeaks false and enable true, so touches
        // are on; tag 0 and unanswered gives mIsTTSSpeaks true, so touches stay off.
        enableUI(mHintButton.getTag().equals(1) && !mGameplayPresenter.isAnswered());
        setHintLayout();
        setHintText(message.getTextTrialTask());

        // While the overlay shows, speech is only flagged here; onClickEvent speaks the task once
        // the overlay hides.
        if(mIsOverlayShowing && !mHintButton.getTag().equals(1) && !mGameplayPresenter.isAnswered()){
            mNeedSpeakTask = true;
        } else {
            if(!mHintButton.getTag().equals(1) && !mGameplayPresenter.isAnswered()){
                // With emphasis on, the "|" separators turn into commas; otherwise they are
                // removed.
                speechFirst(PrefUtils.isSpeakWithEmphasis(mContext) ?
                        getTrialTask().replace("|", ",") :
                        getTrialTask().replace("|", "")
                );
            }
            mNeedSpeakTask = false;
        }

        if(mAnimationHelper != null) {
            mAnimationHelper.stopPulseAnimation(mHintButton);
        }
        // Runs last so each cell's state reflects the new trial.
        fillGrid();
    }

    @Override
    @Subscribe
    public void onScoreMessage(MessageScored message) {
        Timber.d("onScoreMessage() called with: message = [" + message.isAnimateHint() + ", " + message.isWrongAfterHint() + "]");
        // The hint pulses only in tag-1 mode, starting 350 ms after the score arrives.
        if(message.isAnimateHint() && mHintButton.getTag().equals(1)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAnimationHelper.startPulseAnimation(mHintButton);
                }
            }, 350);
        }

        // Shows the repeat-slowly button after a wrong answer that followed a hint, and only if it
        // is not already visible, so the fade and slide play once.
        if(message.isWrongAfterHint() && mHintButton.getTag().equals(1) && mHintSlowly.getVisibility() != View.VISIBLE ) {
            showRepeatSlowly();
        }
    }

    protected void showRepeatSlowly(){
        mHintSlowly.setVisibility(View.VISIBLE);
        mAnimationHelper.startFadeInAnimation(mHintSlowly);
        mAnimationHelper.startSlideLeftAnimation(mHintButton);
    }

    public void setImageItemResId(int imageItemResId){
        this.mImageItemResId = imageItemResId;
    }

    /**
     * Uses the full display minus system insets and the fixed toolbar, hint, bottom bar and margin
     * heights. Example: height 1920, insets top 63 and bottom 126, toolbar 168, hint 150, bottom
     * bar 168, margin 32 gives 1920-2-168-150-168-32-126-63 = 1211.
     */
    public void onInsetsReceived(Insets insets){
        float screenWidth  = mContext.getResources().getDisplayMetrics().widthPixels;
        float screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        float toolBarHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.toolbar_play_height);

        float bottomBar = mContext.getResources().getDimensionPixelOffset(R.dimen.bottom_bar_play_height);

        float hintLayout = mContext.getResources().getDimensionPixelOffset(R.dimen.play_hint_layout_height);

        float gridMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.play_grid_margin);

        gridWidth =  screenWidth - insets.left - insets.right;
        gridHeight = screenHeight - 2 - toolBarHeight - hintLayout - bottomBar - gridMargin -
                insets.bottom - insets.top;

        setGridDimensions();
        fillGrid();
    }


    /**
     * Only clears the cells; the row and column counts come from bindGridSize.
     */
    protected void setGridSize(){
        mGridLayout.removeAllViews();
    }

    /**
     * Maps an item count to columns by rows: 2 gives 2x1, 3 gives 3x1, 4 gives 2x2 and 6 gives
     * 3x2. Any other count keeps the previous shape.
     */
    protected void bindGridSize(int n){
        switch (n){
            case 2 :
                mGridLayout.setColumnCount(2);
                mGridLayout.setRowCount(1);
                break;
            case 3 :
                mGridLayout.setColumnCount(3);
                mGridLayout.setRowCount(1);
                break;
            case 4 :
                mGridLayout.setColumnCount(2);
                mGridLayout.setRowCount(2);
                break;
            case 6 :
                mGridLayout.setColumnCount(3);
                mGridLayout.setRowCount(2);
                break;
            default :
                break;
        }
    }

    /**
     * Centres the grid at the computed size and clears its cells, so fillGrid must follow before
     * any images show.
     */
    private void setGridDimensions(){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mGridLayout.getLayoutParams();
        params.height = (int) gridHeight;
        params.width = (int) gridWidth;
        params.gravity = Gravity.CENTER;
        mGridLayout.setLayoutParams(params);
        mGridLayout.removeAllViews();
    }

    /**
     * Example: gridHeight 1211, MARGINS 20 and 2 rows give (1211-20)/2 = 595.
     */
    private int calcItemHeight(){
        return (int) ((gridHeight - MARGINS) / mGridLayout.getRowCount());
    }

    /**
     * The width is height times 1.5, capped at one column's share. Example: 595 gives 892, but
     * gridWidth 1080, MARGINS 20 and 3 columns give 1060/3 = 353, so the result is 353.
     */
    private int calcItemWidth(int height){
        int itemWidth = (int) (height * IMAGE_RATIO);
        int tempWidth = (int) ((gridWidth - MARGINS) / mGridLayout.getColumnCount());
        if(itemWidth > tempWidth) {
            itemWidth = tempWidth;
        }
        return itemWidth;
    }

    /**
     * Recomputes the height from the capped width so the ratio holds, for example 353/1.5 = 235.
     */
    private int adjustItemAspect(int itemWidth){
        return (int)(itemWidth / IMAGE_RATIO);
    }

    /**
     * Splits the leftover height evenly above and below each row, for example (1211-235*2)/(2*2) =
     * 185.
     */
    private int getItemVerticalMargin(int itemHeight) {
        return (int)((gridHeight - (itemHeight * mGridLayout.getRowCount())) / (mGridLayout.getRowCount() * 2));
    }

    /**
     * Splits the leftover width evenly on both sides of each column, for example
     * (1080-353*3)/(3*2) = 3.
     */
    private int calcItemHorizontalMargin(int itemWidth) {
        return (int)((gridWidth - (itemWidth * mGridLayout.getColumnCount())) / (mGridLayout.getColumnCount() * 2));
    }

    /**
     * On tablets, subtracts the system navigation_bar_width dimension (0 if absent) from the width
     * and the status bar height from the height. On phones, subtracts NAVBAR_PHONE_OFFSET from the
     * width only.
     */
    private void calcGridSizes(){
        float navbar_offset;
        if(mContext.getResources().getBoolean(R.bool.tablet_screen)){
            int navBarWidthResId = mContext.getResources().getIdentifier("navigation_bar_width", "dimen", "android");

            // getIdentifier returns 0 when the resource does not exist.
            if( navBarWidthResId <= 0 ){
                navbar_offset = 0;
            } else {
                navbar_offset = mContext.getResources().getDimensionPixelSize( navBarWidthResId );
            }
        } else {
            navbar_offset = NAVBAR_PHONE_OFFSET;
        }


        gridWidth = mContext.getResources().getDisplayMetrics().widthPixels - navbar_offset;

        float barsHeight =
                        mContext.getResources().getDimensionPixelOffset(R.dimen.toolbar_play_height);

        barsHeight += mContext.getResources().getDimensionPixelOffset(R.dimen.bottom_bar_play_height);

        float hintHeight = mContext.getResources()
                            .getDimensionPixelOffset(R.dimen.play_hint_layout_height);

        float statusBarHeight;
        int statusBarHeightResId = mContext.getResources().getIdentifier("status_bar_height","dimen","android");

        if(statusBarHeightResId > 0 ) {
            statusBarHeight = mContext.getResources().getDimensionPixelOffset(statusBarHeightResId);
        } else {
            statusBarHeight = 0;
        }

        gridHeight = mContext.getResources().getDisplayMetrics().heightPixels - barsHeight - hintHeight;
        gridHeight = mContext.getResources().getBoolean(R.bool.tablet_screen) ? gridHeight - statusBarHeight : gridHeight;
    }

    /**
     * Rebuilds from scratch on each call. Sizes are computed once, then one cell per row-by-column
     * slot is inflated, and position i is passed to the subclass hooks. Cells go in with UNDEFINED
     * specs, so GridLayout places them in add order.
     */
    protected void fillGrid() {
        mGridLayout.removeAllViews();
        int itemHeight = calcItemHeight();
        int itemWidth = calcItemWidth(itemHeight);
        itemHeight = adjustItemAspect(itemWidth);
        int itemHorizontalMargin = calcItemHorizontalMargin(itemWidth);
        int itemVerticalMargin = getItemVerticalMargin(itemHeight);

        int i = 0;
        int k = 0;
        while (i < (mGridLayout.getRowCount() * mGridLayout.getColumnCount())) {
            if (k == mGridLayout.getColumnCount()) {
                k = 0;
            }
            // Inflated with no parent; the GridLayout.LayoutParams built below give it its size
            // and margins.
            View item = View.inflate(mContext, mImageItemResId, null);
            GridLayout.Spec row =  GridLayout.spec(GridLayout.UNDEFINED, 1);
            GridLayout.Spec col =  GridLayout.spec(GridLayout.UNDEFINED, 1);
            GridLayout.LayoutParams glp = new GridLayout.LayoutParams(row,col);

            PlayImageHolder mImageHolder = new PlayImageHolder(item, mGameplayPresenter.getHighlightDelay());
            glp.height = itemHeight;
            glp.width = itemWidth;
            glp.setMargins(itemHorizontalMargin, itemVerticalMargin, itemHorizontalMargin, itemVerticalMargin);
            mImageHolder.mRoot.setLayoutParams(glp);
            String imageFileName = getImageFileName(i);
            mImageLoader.displayImage(getImageUri(imageFileName), mImageHolder.mImage);

            // The image view's tag carries the subclass id for position i.
            mImageHolder.mImage.setTag(getImageId(i));
            int state = getImageState(i);
            setImageState(mImageHolder, state);

            // Any cell tap goes to this presenter's onClick, which locks the grid, hint and
            // controls.
            mImageHolder.mRoot.setOnClickListener(this);
            item.setTag(mImageHolder);
            mGridLayout.addView(mImageHolder.mRoot);
            i++;
            k++;
        }
    }

    /**
     * States that are not listed leave the background as inflated.
     */
    protected void setImageState(PlayImageHolder holder, int state){
        switch (state){
            case PlayImageHolder.STATE_NORMAL : {
                holder.setNormalHighlight();
                break;
            }
            case PlayImageHolder.STATE_CORRECT: {
                holder.setCorrectHighlight();
                break;
            }
            case PlayImageHolder.STATE_FOILED: {
                holder.setFoiledHighlight();
                break;
            }
            case PlayImageHolder.STATE_WRONG: {
                holder.setWrongNotFoiledighLight();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Hook that marks every cell normal unless it is overridden.
     */
    protected int getImageState(int i){
        return PlayImageHolder.STATE_NORMAL;
    }

    /**
     * In tag-1 mode, the two-button layout is used when the hint text is visible or emphasis is
     * on, and the single-button layout otherwise. In other modes, repeat-slowly is hidden.
     */
    private void setHintLayout(){
        mAnimationHelper.stopPulseAnimation(mHintButton);
        mAnimationHelper.clearSlideLeftAnimation(mHintButton);

        if(mHintButton.getTag().equals(R.id.mode_listen)) {
            setTextVisible(mGameplayPresenter.isHintTextVisible());
        }

        if(!mHintButton.getTag().equals(1)){
            mHintSlowly.setVisibility(View.INVISIBLE);
        } else {
            if(mGameplayPresenter.isHintTextVisible()){
                inflateBothButtonsHintLayout();
            } else {
                if(PrefUtils.isSpeakWithEmphasis(mContext)){
                    inflateBothButtonsHintLayout();
                } else {
                    inflateSingleButtonHintLayout();
                }
            }
        }
    }

    /**
     * Replaces the hint views, so mHintButton and mHintSlowly point to new views afterwards. The
     * tag is carried over and the listeners are reattached because the new views have none.
     */
    protected void inflateBothButtonsHintLayout(){
        int prevTag = (Integer) mHintButton.getTag();
        mHintButtonLayout.removeAllViews();
        LayoutInflater
                .from(mContext)
                .inflate(R.layout.hint_layout_both, mHintButtonLayout);

        mHintButton = (ImageButton) mHintButtonLayout.findViewById(R.id.play_hint_button);
        mHintSlowly = (ImageButton) mHintButtonLayout.findViewById(R.id.play_hint_repeat_slowly);
        mHintButton.setTag(prevTag);
        mHintButton.invalidate();
        mHintSlowly.invalidate();
        setHintClickListeners();
    }

    /**
     * Same swap as inflateBothButtonsHintLayout, but it invalidates only the main hint button.
     */
    protected void inflateSingleButtonHintLayout(){
        int prevTag = (Integer) mHintButton.getTag();
        mHintButtonLayout.removeAllViews();
        LayoutInflater
                .from(mContext)
                .inflate(R.layout.hint_layout_single, mHintButtonLayout);

        mHintButton = (ImageButton) mHintButtonLayout.findViewById(R.id.play_hint_button);
        mHintSlowly = (ImageButton) mHintButtonLayout.findViewById(R.id.play_hint_repeat_slowly);
        mHintButton.setTag(prevTag);
        mHintButton.invalidate();
        setHintClickListeners();
    }


    protected void setHintText(String text){
        // Strips the "|" markers before showing the text.
        mHintTextView.setText(text.replace("|", ""));
    }

    @Override
    protected void enableUI(boolean enable){
        // Touches are enabled only when enable is true and speech is not running.
        boolean isDisabled = !(enable && !mIsTTSSpeaks);
        Timber.d("enableUI: enabled = " + !isDisabled
                + ", isAnswered = " + mGameplayPresenter.isAnswered() + " mIsTTSSpeaks=" + mIsTTSSpeaks);
        mGridLayout.setTouchesDisabled(isDisabled);
    }

    protected void enableUICompletion(){
        // Ignores any caller intent: touches are off whenever the trial is answered or speech is
        // running.
        boolean isDisabled = mGameplayPresenter.isAnswered() || mIsTTSSpeaks;
        Timber.d("enableUI: enableUICompletion enabled = " + !isDisabled);
        mGridLayout.setTouchesDisabled(isDisabled);
    }

    @Override
    public void onClick(View view) {
        enableUI(false);
        enableHint(false);
        enableControls(false);
    }

    /**
     * Each listener does nothing while mISHintEnabled is false. Only tag 0 reports
     * hintClicked(true); the other tags report false.
     */
    private void setHintClickListeners(){
        mHintButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(!mISHintEnabled) return;
                boolean showHint = false;

                if(view.getTag().equals(0)){
                    setTextVisible(true);
                    showHint = true;
                }
                if(view.getTag().equals(1)){
                    playAudio(getTrialTask(), false, false);
                }

                if(view.getTag().equals(2)){
                    foilWrongTargets();
                }

                mGameplayPresenter.hintClicked(showHint);
            }
        });

        mHintSlowly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mISHintEnabled) return;
                // Plays the same task audio as the tag-1 hint, but with the second flag true.
                playAudio(getTrialTask(), true, false);
            }
        });

        // Tapping the text hides it and brings the hint button back.
        mHintTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mISHintEnabled) return;
                setTextVisible(false);
                mGameplayPresenter.hintClicked(false);
            }
        });
    }

    @Subscribe
    public void onChangeTextVisibility(MessageHintVisibility message){
        setTextVisible(message.isVisible());
    }

    /**
     * The hint button and hint text swap places: one is visible while the other is invisible.
     */
    protected void setTextVisible(boolean isVisible) {
        mHintButton.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        mHintTextView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Expects each grid child's tag to be a PlayImageHolder; any other tag fails the cast.
     */
    protected ArrayList<PlayImageHolder> getAllImages(){
        ArrayList<PlayImageHolder> holders = new ArrayList<>();
        for(int pos =0; pos < mGridLayout.getChildCount(); pos++){
            holders.add(((PlayImageHolder) mGridLayout.getChildAt(pos).getTag()));
        }
        return holders;
    }

    protected void speechRegular(String trialTask){
        // Does nothing while speech is already running.
        if(mIsTTSSpeaks) return;
        playAudio(trialTask, false, false);
    }

    /**
     * On hide_overlay, speaks the task held back by onNewTrialMessage, punctuated the same way.
     */
    @Subscribe
    public void onClickEvent(MessageOnClick event){
        if(event.getButtonTag().equals("show_overlay")) {
            Timber.d("onClickEvent: SHOW_OVERLAY");
            mIsOverlayShowing = true;
        }
        if(event.getButtonTag().equals("hide_overlay")) {

            mIsOverlayShowing = false;
            if(mNeedSpeakTask){
                speechFirst(PrefUtils.isSpeakWithEmphasis(mContext) ?
                    getTrialTask().replace("|", ",") :
                        getTrialTask().replace("|", ""));
            }
        }
    }

    /**
     * Redraws the grandparent view after one highlight delay and again after two, in step with the
     * holder's delayed background changes.
     */
    protected void invalidateParent(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((View)mGridLayout.getParent().getParent()).invalidate();
            }
        }, mGameplayPresenter.getHighlightDelay());

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((View)mGridLayout.getParent().getParent()).invalidate();
            }
        }, mGameplayPresenter.getHighlightDelay() * 2);
    }
}
