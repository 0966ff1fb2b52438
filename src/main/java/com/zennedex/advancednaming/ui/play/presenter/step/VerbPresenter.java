/*
 * Runs the verb step of a play screen with three rows, each holding a "who" field, a "what" field
 * and an action text that shows the trial's verb. The constructor and onCreate wire each row's
 * edit, rating, keyboard, microphone and foil controls. A VerbStatePresenter owns focus, guided
 * flow and saving, and it reads the row values back through the InputValuesListener getters here.
 * EventBus handlers react to recognition results, foil picks, header taps, dialogs and keyboard
 * hides. Foil lists share one container, which swaps between FoilsFragment and EmptyFragment under
 * TAG_FOILS; mSavedPos and mSavedColor record the row and field whose list is open so focus can be
 * restored after recreation.
 */
package com.zennedex.advancednaming.ui.play.presenter.step;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.ui.play.fragment.EmptyFragment;
import com.zennedex.advancednaming.ui.play.fragment.FoilsFragment;
import com.zennedex.advancednaming.ui.play.message.MessageBindHeader;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessageFoilFragment;
import com.zennedex.advancednaming.ui.play.message.MessageHeaderPressed;
import com.zennedex.advancednaming.ui.play.message.MessageHideKeyboard;
import com.zennedex.advancednaming.ui.play.message.MessageInterruptGuidedFlow;
import com.zennedex.advancednaming.ui.play.message.MessageRecognition;
import com.zennedex.advancednaming.ui.play.message.MessageRecognitionFail;
import com.zennedex.advancednaming.ui.play.message.MessageRecognitionNotSupported;
import com.zennedex.advancednaming.ui.play.message.MessageShowFoil;
import com.zennedex.advancednaming.ui.play.message.MessageTryAgain;
import com.zennedex.advancednaming.util.RecognitionHelper;
import com.zennedex.advancednaming.util.StepsUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.ui.view.overlay.OverlayHelper;

public class VerbPresenter extends BaseInputStepPresenter implements VerbStatePresenter.InputValuesListener {
    /**
     * Per-row arrays indexed 0 to 2, one slot per row layout in mListLayouts. The constructor
     * fills the rating, keyboard and microphone arrays; onCreate fills the foil arrays.
     */
    private RadioGroup[] mRatingWho = new RadioGroup[3];
    private RadioGroup[] mRatingWhat = new RadioGroup[3];
    private View[] mKeyboardWho = new View[3];
    private View[] mKeyboardWhat = new View[3];
    private View[] mFoilsWho = new View[3];
    private View[] mFoilsWhat = new View[3];
    private View[] mFoilAction = new View[3];
    private View[] mRecognizeWho = new View[3];
    private View[] mRecognizeWhat = new View[3];

    /**
     * Overlay target tags: each tag links a view sent to OverlayHelper with the images added under
     * the same tag in initOverlay.
     */
    private static final String TAG_WHO = "TAG_WHO";
    private static final String TAG_WHAT = "TAG_WHAT";
    private static final String TAG_HINTS = "TAG_HINTS";

    /**
     * TAG_FOILS is the fragment tag in container_foils; SHOW_FOILS and HIDE_FOILS pick the branch
     * taken in replaceFoilFragment.
     */
    private static final String TAG_FOILS = "TAG_FOILS";
    private static final String SHOW_FOILS = "SHOW_FOILS";
    private static final String HIDE_FOILS = "HIDE_FOILS";
    private VerbStatePresenter mPresenter;
    private RecognitionHelper mRecognitionHelper;

    private FragmentManager mFragmentManager;

    /**
     * mSavedPos is the row of the open foil list, or -1 for none. mSavedColor names its field by
     * color resource: nt_green for who, lily for what, nt_gold for the action, or -1.
     */
    private int mSavedPos = -1;
    private int mSavedColor = -1;
    /**
     * True from a microphone tap until recognition ends or fails; while set, onMessageEditorAction
     * and onSaveState skip the guided flow.
     */
    private boolean isRecognize;

    public VerbPresenter(View rootView, DaoSession session, FragmentManager fm, Activity act, int itemPos, List<CategoryCreate> items) {
        super(rootView, session, act, itemPos, items);
        mFragmentManager = fm;

        // Foil buttons are not bound here because FoilListener needs mPresenter, which is created
        // only after this loop.
        for (int i = 0; i < 3; i++) {
            bindEditFields(i);
            bindRatings(i);
            bindKeyboardButtons(i);
            bindRecognize(i);
        }

        // The state presenter is built for the trial at mPos and gets this object as its value
        // source.
        mPresenter = new VerbStatePresenter(session, mItems, this, mCategoryCreateList.get(mPos));
        mRecognitionHelper = new RecognitionHelper(act);
    }

    @Subscribe
    public void onRecognitionEnd(MessageRecognition message) {
        // The flag is cleared before calling onMessageEditorAction, which otherwise returns at
        // once while isRecognize is true.
        isRecognize = false;
        onMessageEditorAction();
    }

    @Subscribe
    public void onRecogntitionFail(MessageRecognitionFail message){
        // A failure only ends the pending state and does not advance the guided flow.
        isRecognize = false;
    }

    /**
     * Each microphone tap sets isRecognize before focusing the field and requesting recognition
     * into it, so flow actions fired meanwhile are suppressed; the what field is focused with
     * lily, the who field with nt_green.
     */
    private void bindRecognize(final int position) {
        mRecognizeWhat[position] = mListLayouts[position].findViewById(R.id.btn_what_microphone);
        mRecognizeWho[position] = mListLayouts[position].findViewById(R.id.btn_who_microphone);

        mRecognizeWhat[position].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRecognize = true;
                mPresenter.setFocus(mEditWhat[position], position, R.color.lily);
                mRecognitionHelper.requestRecognition(mEditWhat[position]);
            }
        });

        mRecognizeWho[position].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRecognize = true;
                mPresenter.setFocus(mEditWho[position], position, R.color.nt_green);
                mRecognitionHelper.requestRecognition(mEditWho[position]);
            }
        });
    }

    @Subscribe
    public void onTryAgain(MessageTryAgain message){
        // Asks the state presenter to skip saving.
        mPresenter.preventSaving();
    }

    @Subscribe
    public void onTouchRoot(MessageInterruptGuidedFlow message){
        mPresenter.interruptGuidedFlow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The state presenter restores first, then the foil buttons are bound, which needs
        // mPresenter in place for the per-row correct indexes.
        mPresenter.onCreate(savedInstanceState);
        for (int i = 0; i < 3; i++) {
            bindFoilsButtons(i);
        }
        baseCreate(savedInstanceState);

        // The header shows the verb upper-cased, while the sound paths below use it unchanged.
        MessageBindHeader head = new MessageBindHeader(mCategoryCreateList.get(mPos).getVerb().toUpperCase());
        EventBus.getDefault().post(head);

        // On a first visit that shows the overlay, focus restore and the title sound are both
        // skipped.
        if (checkFirstOverlay()) return;

        if (savedInstanceState != null) {
            mSavedPos = savedInstanceState.getInt("pos");
            mSavedColor = savedInstanceState.getInt("color");
            if (mSavedPos != -1) {
                // Maps the saved color back to a field: nt_green gives the who field, nt_gold the
                // action text, anything else the what field. For example, pos 2 with nt_gold
                // focuses mTextAction[2].
                mPresenter.setFocusView(mSavedColor == R.color.nt_green ? mEditWho[mSavedPos] :
                        R.color.nt_gold == mSavedColor ? mTextAction[mSavedPos] : mEditWhat[mSavedPos]);
            }
        }

        // On a fresh start, waits for the first layout pass; the listener removes itself so the UI
        // block and title sound happen once.
        if (savedInstanceState == null) {
            mListLayouts[0].getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mListLayouts[0].getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    blockUi(true);
                    playSound(getTitleSound(), getFirstCompletionListener());
                }
            });
        }
    }

    @Override
    protected void setOverlayVisited() {
        mOverlayShowing.setVerb(true);
    }

    @Override
    protected boolean isOverlayShown() {
        return mOverlayShowing.getVerb();
    }

    @Override
    protected void initOverlay() {
        // Three target views are marked: both containers of row 0 and the hint view of row 1. The
        // left arrow gets a negated arrow_margin so it mirrors the right arrow's offset.
        int overlaySafePadding = mContext.getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small);
        OverlayHelper.sendView(mListLayouts[0].findViewById(R.id.who_container), overlaySafePadding, TAG_WHO);
        OverlayHelper.sendView(mListLayouts[0].findViewById(R.id.what_container), overlaySafePadding, TAG_WHAT);
        OverlayHelper.sendView(mListLayouts[1].findViewById(R.id.overlay_view), overlaySafePadding, TAG_HINTS);
        mOverlayHelper.addOverlayImage(R.drawable.ic_people_who_do_this, R.dimen.who_do_this_width, R.dimen.overlay_text_height, TAG_WHO, true, OverlayHelper.GRAVITY_CENTER, 0);
        mOverlayHelper.addOverlayImage(R.drawable.ic_enter_things_done_to, R.dimen.things_done_to_width, R.dimen.overlay_text_height, TAG_WHAT, true, OverlayHelper.GRAVITY_CENTER, 0);
        mOverlayHelper.addOverlayImage(R.drawable.ic_verb_overlay_foils, R.dimen.overlay_foils_width, R.dimen.overlay_text_height, TAG_HINTS, false, OverlayHelper.GRAVITY_CENTER, 0);
        mOverlayHelper.addOverlayImage(R.drawable.ic_verb_arrow_right, R.dimen.verb_arrow_width, R.dimen.verb_arrow_height, TAG_WHO, false, OverlayHelper.GRAVITY_RIGHT, mContext.getResources().getDimensionPixelOffset(R.dimen.arrow_margin));
        mOverlayHelper.addOverlayImage(R.drawable.ic_verb_arrow_left, R.dimen.verb_arrow_width, R.dimen.verb_arrow_height, TAG_WHAT, false, OverlayHelper.GRAVITY_LEFT, -mContext.getResources().getDimensionPixelOffset(R.dimen.arrow_margin));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mPresenter.onSaveInstanceState(bundle);
        mPresenter.saveInputValues();
        // These "pos" and "color" keys are the ones onCreate reads back to restore focus.
        bundle.putInt("pos", mSavedPos);
        bundle.putInt("color", mSavedColor);
    }

    @Override
    public void saveCurrentTrial() {
        // Forces the state presenter to save the current trial.
        mPresenter.forceSave();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected MediaPlayer.OnCompletionListener getFirstCompletionListener() {
        // A nonzero presenter state plays only the neutral verb sound after the title.
        if (mPresenter.getState() != 0) {
            return getPlayListener(getCurrentSoundNeutral(), null);
        }

        // Final link of the first-run chain: selects the who color, focuses row 0's who field and
        // lifts the UI block set in onCreate.
        MediaPlayer.OnCompletionListener afterComplete = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPresenter.setCurrentColor(R.color.nt_green);
                bindFocus(mEditWho[0]);
                blockUi(false);
            }
        };

        MediaPlayer.OnCompletionListener whatPlayer = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The nesting gives the order after the title: neutral verb, whomight, neutral
                // verb again, something, then afterComplete.
                playSound(getCurrentSoundNeutral(),
                        getPlayListener("create/generic/whomight.m4a",
                                getPlayListener(getCurrentSoundNeutral(),
                                        getPlayListener("create/generic/something.m4a", afterComplete))));
            }
        };

        return whatPlayer;
    }

    private void bindFocus(TextView view) {
        // Focus and keyboard are moved automatically only on tablets.
        if (!isTablet) return;
        mPresenter.setFocusView(view);
        requestKeyBoard(view);
    }


    /**
     * Paths are built from the raw verb; for a verb "eat" the results are
     * "create/neutral_verb_specific/neutraleat.m4a" and "create/verb_specific/eat.m4a".
     */
    private String getCurrentSoundNeutral() {
        return "create/neutral_verb_specific/neutral" + getVerbValue() + ".m4a";
    }

    private String getCurrentSoundSpecific() {
        return "create/verb_specific/" + getVerbValue() + ".m4a";
    }

    private String getVerbValue() {
        // The verb comes from the current trial at mPos, not from a row, so all three rows share
        // it.
        return mCategoryCreateList.get(mPos).getVerb();
    }

    @Subscribe
    public void onFoilItemClick(final MessageFoilFragment message) {
        // Hands the picked text to the presenter, then posts a closed MessageShowFoil, which
        // onHideFoils handles by resetting the saved focus and showing EmptyFragment.
        mPresenter.onFoil(message.getText());
        EventBus.getDefault().post(new MessageShowFoil(false, 0));
    }

    private void bindFoilsButtons(int position) {
        mFoilsWhat[position] = mListLayouts[position].findViewById(R.id.btn_what_list);
        mFoilsWho[position] = mListLayouts[position].findViewById(R.id.btn_who_list);
        mFoilAction[position] = mListLayouts[position].findViewById(R.id.btn_action_list);

        // Who and what listeners carry the presenter's index for that row as the correct entry;
        // the action listener passes -1.
        FoilListener fListenerWho = new FoilListener(position, R.color.nt_green, mEditWho[position], mPresenter.getWhoIndex(position));
        FoilListener fListenerWhat = new FoilListener(position, R.color.lily, mEditWhat[position], mPresenter.getWhatIndex(position));
        FoilListener fListenerActions = new FoilListener(position, R.color.nt_gold, mTextAction[position], -1);

        mFoilAction[position].setOnClickListener(fListenerActions);
        mFoilsWhat[position].setOnClickListener(fListenerWhat);
        mFoilsWho[position].setOnClickListener(fListenerWho);
        // The action text shares the action button's listener, so tapping the verb also opens the
        // action foils.
        mTextAction[position].setOnClickListener(fListenerActions);
    }

    @Override
    protected void onEditTouch(View view, int position) {
        super.onEditTouch(view, position);
        // Touching an edit field hides any open foil list before the presenter checks focus.
        if (mPresenter.isFoilPresent()) {
            replaceFoilFragment(HIDE_FOILS, 0, null, 0);
        }
        mPresenter.checkFocus(view);
    }

    @Override
    protected String getHintSound() {
        return "create/generic/create3sentences.m4a";
    }

    private void bindEditFields(final int position) {
        mEditWhat[position].setOnEditorActionListener(new EditorActionListener());
        mEditWho[position].setOnEditorActionListener(new EditorActionListener());

        // One focus listener is shared by the who and what fields of a row.
        EditListener editListener = new EditListener(position);
        mEditWho[position].setOnFocusChangeListener(editListener);
        mEditWhat[position].setOnFocusChangeListener(editListener);
    }

    private void bindKeyboardButtons(int position) {
        mKeyboardWhat[position] = mListLayouts[position].findViewById(R.id.btn_what_keyboard);
        mKeyboardWho[position] = mListLayouts[position].findViewById(R.id.btn_who_keyboard);
        // Keyboard buttons only request the keyboard for their own field; they do not change
        // presenter focus.
        bindButtonListener(mKeyboardWhat[position], mEditWhat[position]);
        bindButtonListener(mKeyboardWho[position], mEditWho[position]);
    }

    private void bindButtonListener(View view, final TextView editText) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestKeyBoard(editText);
            }
        });
    }

    private void bindRatings(final int position) {
        mRatingWho[position] = (RadioGroup) mListLayouts[position].findViewById(R.id.ratings_container_left).findViewById(R.id.radioGroup);
        mRatingWhat[position] = (RadioGroup) mListLayouts[position].findViewById(R.id.ratings_container_right).findViewById(R.id.radioGroup);

        // With scoring off, the groups become INVISIBLE, keeping their layout space, and get no
        // listeners or preset values.
        if (!isScoringEnabled) {
            mRatingWhat[position].setVisibility(View.INVISIBLE);
            mRatingWho[position].setVisibility(View.INVISIBLE);
            return;
        }

        // Stored ratings preselect the radio buttons; null means unrated and leaves the group
        // unchecked. The row index also indexes mItems.
        String what = mItems.get(position).getWhatRat();
        if (what != null) {
            mRatingWhat[position].check(StepsUtil.getRatingId(what));
        }
        String who = mItems.get(position).getWhoRat();
        if (who != null) {
            mRatingWho[position].check(StepsUtil.getRatingId(who));
        }

        mRatingWho[position].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (StepsUtil.getRating(checkedId).equals(mItems.get(position).getWhoRat())) return;
            }
        });

        mRatingWhat[position].setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (StepsUtil.getRating(checkedId).equals(mItems.get(position).getWhatRat())) return;
            }
        });
    }

    @Subscribe
    public void OnKeyboardHide(MessageHideKeyboard message) {
        // Tells the state presenter the keyboard is closed.
        mPresenter.onKeyboard(false);
    }

    @Override
    public String getVerb(int pos) {
        // Reports what the action text currently shows, which clearValues sets to the trial verb.
        return mTextAction[pos].getText().toString();
    }

    @Override
    public String getWhoRat(int position) {
        // Ratings are read from the checked button id and converted back through StepsUtil.
        return StepsUtil.getRating(mRatingWho[position].getCheckedRadioButtonId());
    }

    @Override
    public String getWhatRat(int position) {
        return StepsUtil.getRating(mRatingWhat[position].getCheckedRadioButtonId());
    }

    @Override
    public String getWhat(int position) {
        // The who and what values are looked up by id in the row layout rather than through the
        // mEditWho and mEditWhat arrays.
        return ((EditText) mListLayouts[position].findViewById(R.id.what)).getText().toString();
    }

    @Override
    public String getWho(int position) {
        return ((EditText) mListLayouts[position].findViewById(R.id.who)).getText().toString();
    }

    @Subscribe
    public void onHideFoils(MessageShowFoil message) {
        // Only close messages act here. Clearing mSavedPos and mSavedColor keeps a later restore
        // from refocusing a closed list; then the flow advances and the container is emptied.
        if (!message.isOpened()) {
            mSavedPos = -1;
            mSavedColor = -1;
            onMessageEditorAction();
            mPresenter.onKeyboard(false);
            replaceFoilFragment(HIDE_FOILS, 0,  null, 0);
        }
    }

    private void replaceFoilFragment(String tag, final int color, ArrayList<String> foilsList, int correct) {
        Fragment fragment;
        if (tag.equals(SHOW_FOILS)) {
            // A FoilsFragment already shown with the same color is kept, and the check compares
            // only color, not row. The cast holds because this tag only ever gets EmptyFragment or
            // FoilsFragment here.
            Fragment f = mFragmentManager.findFragmentByTag(TAG_FOILS);
            // foils of the same color are already shown
            if (!(f instanceof EmptyFragment) && f != null && ((FoilsFragment) f).getColor() == color) {
                return;
            }
            fragment = FoilsFragment.newInstance(color, foilsList, correct);
        } else {
            fragment = new EmptyFragment();
        }
        // Both showing and hiding go through a replace in container_foils with slide animations,
        // so the tag always names the current fragment.
        mFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_from_bottom, R.anim.slide_to_bottom).replace(R.id.container_foils, fragment, TAG_FOILS).commit();
    }

    @Override
    public void onSaveState() {
        super.onSaveState();
        // Saving state interrupts the guided flow unless recognition is pending, since recognition
        // ends by driving the flow itself.
        if(!isRecognize) {
            mPresenter.interruptGuidedFlow();
        }
    }

    @Override
    protected String getTitleSound() {
        return "create/generic/letstalkabouttheverb.m4a";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recognizer and the state presenter after the base cleanup, then drops view
        // and session references.
        mRecognitionHelper.onDestroy();
        mPresenter.onDestroy();
        mDaoSession = null;
        mListLayouts = null;
        mEditWho = null;
        mEditWhat = null;
    }

    @Override
    protected void setVisited() {
        mVisitedItems.setVerb(true);
    }

    @Subscribe
    public void onHeaderClick(MessageHeaderPressed message) {
        // Header taps replay the matching prompt: who plays whomight, the neutral verb and
        // something; what plays whatwouldthey and the specific verb; the action plays only the
        // neutral verb.
        if (message.getId() == R.id.header_who) {
            playSound("create/generic/whomight.m4a", getPlayListener(getCurrentSoundNeutral(), getPlayListener("create/generic/something.m4a", null)));
        } else if (message.getId() == R.id.header_what) {
            playSound("create/generic/whatwouldthey.m4a", getPlayListener(getCurrentSoundSpecific(), null));
        } else if (message.getId() == R.id.header_action) {
            playSound(getCurrentSoundNeutral(), null);
        }
    }

    private boolean checkVerbConjugation() {
        // Returns false and posts a close when a real foil list is open, so an action tap while
        // any foils show only closes them; the next tap opens the action list.
        Fragment fragment = mFragmentManager.findFragmentByTag(TAG_FOILS);
        if (fragment != null && !(fragment instanceof EmptyFragment)) {
            EventBus.getDefault().post(new MessageShowFoil(false, 0));
            return false;
        }
        return true;
    }

    @Override
    protected void onMessageEditorAction() {
        super.onMessageEditorAction();
        // Does nothing while the presenter reports launched or recognition is pending. The two
        // focus checks are independent, and the presenter's own handler runs last.
        if (mPresenter.isLaunched() || isRecognize) return;
        if (mPresenter.isWhoFocused()) {
            handleWhoState();
        }
        if (mPresenter.isWhatFocused()) {
            handleWhatState();
        }
        mPresenter.onEditorAction();
    }

    @Override
    protected void onChangeTrialPos(int shift) {
        // Out-of-range shifts are ignored; with three trials, mPos 2 and shift +1 gives 3, which
        // is not below the size, so nothing changes.
        if (mPos + shift < 0 ||
                mPos + shift >= mCategoryCreateList.size()) return;
        // mPos moves before clearValues so the action texts take the new trial's verb; mItems is
        // then rebuilt for it.
        mPos += shift;
        mPresenter.saveInputValues();
        clearValues();
        mItems = bindList();
    }

    private void clearValues() {
        for (int i = 0; i < 3; i++) {
            mEditWhat[i].setText("");
            mEditWho[i].setText("");
            mTextAction[i].setText(getVerbValue());
        }
    }

    private void handleWhatState() {
        // After a what entry, prompts for another who without moving focus.
        playSound("create/generic/whoelsemight.m4a", getPlayListener(getCurrentSoundNeutral(), getPlayListener("create/generic/something.m4a", null)));
    }

    private void handleWhoState() {
        // After the prompt, focus moves to the what field of row 0 in lily, whichever row was
        // active.
        MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPresenter.setCurrentColor(R.color.lily);
                bindFocus(mEditWhat[0]);
            }
        };

        playSound("create/generic/whatwouldthey.m4a", getPlayListener(getCurrentSoundSpecific(), completionListener));
    }

    @Override
    @Subscribe
    public void onDialog(MessageDialog message) {
        // Any dialog closes open foils and stops the guided flow after the base handling.
        super.onDialog(message);
        EventBus.getDefault().post(new MessageShowFoil(false, 0));
        mPresenter.interruptGuidedFlow();
    }

    @Subscribe
    public void onRecognitionNotSupported(MessageRecognitionNotSupported message){
        // All six microphone buttons are hidden with INVISIBLE, so row layouts keep their spacing.
        for (int i = 0; i < 3; i++) {
            mRecognizeWho[i].setVisibility(View.INVISIBLE);
            mRecognizeWhat[i].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Click handler for one row's foil button, bound to a field color, the field to focus and the
     * index of the correct foil, or -1 for the action.
     */
    class FoilListener implements View.OnClickListener {
        private int pos;
        private int color;
        private int mCorrect;
        private TextView mFocus;

        FoilListener(int index, int colorId, TextView focus, int correct) {
            pos = index;
            color = colorId;
            mFocus = focus;
            mCorrect = correct;
        }

        @Override
        public void onClick(View v) {
            // The action (nt_gold) first runs checkVerbConjugation, which may just close an open
            // list. The list then depends on color: the row's who list, the row's what list, or
            // the shared action list.
            if (color == R.color.nt_gold && !checkVerbConjugation()) return;
            replaceFoilFragment(SHOW_FOILS, color, color == R.color.nt_green ? mPresenter.getWho(pos) :
                    color == R.color.lily ? mPresenter.getWhat(pos) : mPresenter.getFoilAction(), mCorrect);
            mPresenter.setFocus(mFocus, pos, color);
            // Recording row and color lets onSaveInstanceState keep this focus across recreation.
            mSavedPos = pos;
            mSavedColor = color;

            MessageHideKeyboard messageKeyboard = new MessageHideKeyboard(false);
            EventBus.getDefault().post(messageKeyboard);

            mPresenter.saveMC(pos, color);
            // If the presenter already has a foil shown, the open message is not posted again;
            // otherwise keyboard state is set and a MessageShowFoil carrying row and color is
            // posted.
            if (mPresenter.isFoilPresent()) return;
            mPresenter.onKeyboard(true);
            MessageShowFoil message = new MessageShowFoil(true, pos, color);
            EventBus.getDefault().post(message);
        }
    }
}
