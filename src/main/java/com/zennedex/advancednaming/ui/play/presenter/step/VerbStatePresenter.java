/*
 * Holds the per-session state for three verb entries on one creation step: a guided focus flow
 * (who, then what, then launched), the shuffled multiple-choice option lists, and saving of the
 * user's answers. onCreate builds the who and what lists, either from a saved Bundle or from the
 * category's correct answer plus two random distractors from the database. onSaveInstanceState
 * writes these lists back under indexed keys. The view reports focus, color and keyboard changes,
 * which decide whether the guided flow continues, while onFoil and saveMC mark which entries used
 * multiple choice. saveInputValues and forceSave read the current texts from the
 * InputValuesListener and insert or replace one InputCreate row per entry; onDestroy does a final
 * save before dropping its references.
 */
package com.zennedex.advancednaming.ui.play.presenter.step;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.CreateFoilsWhat;
import com.zennedex.advancednaming.model.database.dao.CreateFoilsWho;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.InputCreate;
import com.zennedex.advancednaming.model.database.dao.InputCreateDao;
import com.zennedex.advancednaming.ui.play.message.MessageHideKeyboard;
import com.zennedex.advancednaming.util.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Store data for verbs created during one session.
 *
 */
public class VerbStatePresenter {

    /**
     * Bundle key prefixes; the entry index 0-2 is appended, so entry 1's who list is stored under
     * "KEY_FOILS_WHO1".
     */
    private static final String KEY_FOILS_WHO = "KEY_FOILS_WHO";
    private static final String KEY_FOILS_WHAT = "KEY_FOILS_WHAT";
    private static final String KEY_FOILS_ACTION = "KEY_FOILS_ACTION";
    /**
     * Values 0-2 are only used for mState (the guided flow); 3 and 4 are only used for
     * mSavedState.
     */
    public static final int STATE_WHO_FOCUSED = 0;
    public static final int STATE_WHAT_FOCUSED = 1;
    public static final int STATE_LAUNCHED = 2;
    public static final int STATE_SAVED = 3;
    public static final int STATE_UNSAVED = 4;
    /**
     * Static count of live instances, raised in the constructor and lowered in onDestroy; it is
     * only logged.
     */
    private static int instance = 0;

    /**
     * Indexed by entry 0-2; a slot may be null until createInputCreate fills it.
     */
    List<InputCreate> mItems;
    private ArrayList<String> mListFoilAction; // Action are common for 3 verbs
    /**
     * Each slot holds the correct who plus two distractors in shuffled order, indexed like mItems.
     */
    private ArrayList<String>[] mListFoilWho = new ArrayList[3]; // List 1-2-3 of Who foils
    private ArrayList<String>[] mListFoilWhat = new ArrayList[3];
    private TextView mCurrentFocus;
    private DaoSession mDaoSession;
    private int mState;
    private int mSavedState;
    private CategoryCreate mCategoryCreate;
    private InputValuesListener mListener;
    private boolean isFoilPresent = false;
    /**
     * Color resource of the focused field; onFoil and saveMC treat nt_green as a who field and
     * lily as a what field.
     */
    private int color;
    /**
     * Entry index of the focused field, used by onFoil to pick the item to flag.
     */
    private int mPos;


    public VerbStatePresenter(
            DaoSession daoSession,
            List<InputCreate> items,
            InputValuesListener listener,
            CategoryCreate categoryCreate
    ) {
        instance ++;
        mItems = items;
        mDaoSession = daoSession;
        mCategoryCreate = categoryCreate;
        mState = isFirstVisit()? STATE_WHO_FOCUSED : STATE_LAUNCHED;
        mListener = listener;
        mSavedState = STATE_UNSAVED;
        Timber.d("VerbStatePresenter: N=" + instance);
        items.get(0).setVisited(true);
    }

    private boolean isFirstVisit() {
        boolean result = false;
        if (mItems.get(0) == null) { // Yeah here is ugly hack to prevent NPE
            InputCreate inputCreate = createInputCreate(0);
            mItems.set(0, inputCreate);
        }
        // getVisited is a Boolean, and null counts as not yet visited.
        if (mItems.get(0).getVisited() == null || !mItems.get(0).getVisited()) {
            result = true;
        }
        return result;
    }

    public void onResume() {
        mSavedState = STATE_UNSAVED;
    }

    public void onCreate(Bundle extras) {
        bindActions();

        if (extras != null) {
            restoreLists(extras);
        } else {
            // RANDOM() ordering gives fresh distractors for each new session. Entries read rows
            // 0-5, so each table needs at least six rows.
            List<CreateFoilsWho> foilsWhoes = mDaoSession.getCreateFoilsWhoDao().queryBuilder().orderRaw("RANDOM()").list();
            List<CreateFoilsWhat> foilsWhats = mDaoSession.getCreateFoilsWhatDao().queryBuilder().orderRaw("RANDOM()").list();

            // pos moves by 2 so entries get disjoint distractor pairs: entry 0 uses rows 0-1,
            // entry 1 rows 2-3, entry 2 rows 4-5.
            for (int i = 0, pos = 0; i < 3; i++, pos += 2) {
                bindWho(i, pos, foilsWhoes);
                bindWhat(i, pos, foilsWhats);
            }
        }
    }

    private void bindWhat(int i, int pos, List<CreateFoilsWhat> foilsWhats) {
        mListFoilWhat[i] = new ArrayList<>();
        mListFoilWhat[i].add(getCorrectWhat(i));
        mListFoilWhat[i].add(foilsWhats.get(pos).getWhat());
        mListFoilWhat[i].add(foilsWhats.get(pos + 1).getWhat());
        Collections.shuffle(mListFoilWhat[i]);
    }

    private void bindWho(int i, int pos, List<CreateFoilsWho> foilsWhoes) {
        mListFoilWho[i] = new ArrayList<>();
        mListFoilWho[i].add(getCorrectWho(i));
        mListFoilWho[i].add(foilsWhoes.get(pos).getWho());
        mListFoilWho[i].add(foilsWhoes.get(pos + 1).getWho());
        Collections.shuffle(mListFoilWho[i]);
    }

    /**
     * Index 0 maps to the first answer and 1 to the second; any other index gets the third.
     */
    private String getCorrectWhat(int i) {
        return i == 0? mCategoryCreate.getCorrectWhat1() :
                1 == i? mCategoryCreate.getCorrectWhat2() :
                        mCategoryCreate.getCorrectWhat3();
    }

    private String getCorrectWho(int i) {
        return i == 0? mCategoryCreate.getCorrectWho1() :
        1 == i? mCategoryCreate.getCorrectWho2() :
        mCategoryCreate.getCorrectWho3();
    }

    public void saveInputValues() {
        // Later calls are skipped until onResume resets the state to UNSAVED, so an explicit save
        // followed by onDestroy writes only once.
        if (STATE_SAVED == mSavedState) return;
        mSavedState = STATE_SAVED;
        forceSave();
    }

    /**
     * Moves the state to SAVED so that further calls of {@link #saveInputValues()} are skipped.
     */
    public void preventSaving() {
        mSavedState = STATE_SAVED;
    }

    /**
     * Writes all three entries whatever mSavedState holds. Each entity is reused from mItems or
     * newly created and linked to the category.
     */
    public void forceSave() {
        InputCreateDao dao = mDaoSession.getInputCreateDao();
        for (int i = 0; i < 3; i++) {
            InputCreate inputCreate = createInputCreate(i);
            inputCreate.setWho(mListener.getWho(i));
            // A multiple-choice flag set by onFoil or saveMC is kept only if the final text
            // matches the correct answer, ignoring case; picking an option and then editing it to
            // something else clears the flag.
            setWhoMultipleChoice(inputCreate, i);
            setWhatMultipleChoice(inputCreate, i);
            inputCreate.setWhat(mListener.getWhat(i));
            inputCreate.setWhatRat(mListener.getWhatRat(i));
            inputCreate.setWhoRat(mListener.getWhoRat(i));
            inputCreate.setVerb(mListener.getVerb(i));
            dao.insertOrReplace(inputCreate);
        }
    }

    private void setWhatMultipleChoice(InputCreate inputCreate, int i) {
        if (!inputCreate.getIsWhatMultipleChoice()) {
            return; // MC was not used by user at all.
        }
        String what = mListener.getWhat(i);
        String correct = getCorrectWhat(i);
        boolean mc = what.toLowerCase().equals(correct.toLowerCase());
        inputCreate.setIsWhatMultipleChoice(mc);
    }

    /**
     * Same rule as setWhatMultipleChoice, written as a single expression.
     */
    private void setWhoMultipleChoice(InputCreate inputCreate, int i) {
        boolean mc = inputCreate.getIsWhoMultipleChoice() &&
                mListener.getWho(i).toLowerCase().equals
                (getCorrectWho(i).toLowerCase());
        inputCreate.setIsWhoMultipleChoice(mc);
    }

    /**
     * The new entity is stored back into mItems so later calls reuse it rather than creating
     * another row.
     */
    private InputCreate createInputCreate(int i) {
        InputCreate inputCreate = mItems.get(i);
        if (inputCreate == null) {
            inputCreate = new InputCreate();
            inputCreate.setVerbId(mCategoryCreate.getId());
            mItems.set(i, inputCreate);
        }
        return inputCreate;
    }

    private void restoreLists(Bundle extras) {
        for (int i = 0; i < 3; i++) {
            mListFoilWho[i] = extras.getStringArrayList(KEY_FOILS_WHO + i);
            mListFoilWhat[i] = extras.getStringArrayList(KEY_FOILS_WHAT + i);
        }
    }

    private void bindActions() {
        Timber.d("bindActions: ");
        // Tenses are stored as one pipe-separated string; the pipe is escaped because split takes
        // a regex.
        String[] actions = mCategoryCreate.getTenses().split("\\|");
        String verb = mCategoryCreate.getVerb();

        mListFoilAction = TextUtil.getFoilsActions(actions, verb);
    }

    @Subscribe
    public void OnKeyboardHide(MessageHideKeyboard hide) {
        isFoilPresent = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        for (int i = 0; i < 3; i++) {
            outState.putStringArrayList(KEY_FOILS_WHO + i, mListFoilWho[i]);
            outState.putStringArrayList(KEY_FOILS_WHAT + i, mListFoilWhat[i]);
            // Actions are shared by all entries, so the same list is written under each of the
            // three indexed keys.
            outState.putStringArrayList(KEY_FOILS_ACTION + i, mListFoilAction);
        }
    }

    public boolean isFoilPresent() {
        return isFoilPresent;
    }

    public int getState() {
        return mState;
    }

    public void onKeyboard(boolean isOpen) {
        isFoilPresent = isOpen;
    }

    public boolean isLaunched() {
        return mState == STATE_LAUNCHED;
    }

    public boolean isWhoFocused() {
        return mState == STATE_WHO_FOCUSED;
    }

    public boolean isWhatFocused() {
        return mState == STATE_WHAT_FOCUSED;
    }

    /**
     * Moves who to what, then what to launched; once launched, the state stays there.
     */
    public void onEditorAction() {
        if (isWhoFocused()) {
            mState = STATE_WHAT_FOCUSED;
        } else if (isWhatFocused()) {
            mState = STATE_LAUNCHED;
        }
    }

    public void interruptGuidedFlow() {
        mState = STATE_LAUNCHED;
    }

    public void setCurrentColor(int color) {
        this.color = color;
    }

    public void setFocusView(TextView view) {
        mCurrentFocus = view;
    }

    /**
     * The guided flow only continues while focus stays on entry 0 with an unchanged field type;
     * for example, moving from a green field to a lily field, or to entry 1, ends it.
     */
    public void setFocus(TextView view, int pos, int color) {
        mCurrentFocus =  view;
        mPos = pos;
        // If color changed (who-what, or what-who), it's not possible to proceed
        if (color != this.color || pos != 0) {
            interruptGuidedFlow();
        }
        this.color = color;
    }

    /**
     * Needs a prior setFocus to supply the target view, the entry index and the color.
     */
    public void onFoil(String text) {
        if (color == R.color.nt_green) {
            mItems.get(mPos).setIsWhoMultipleChoice(true);
        } else if (R.color.lily == color) {
            mItems.get(mPos).setIsWhatMultipleChoice(true);
        }
        mCurrentFocus.setText(text);
    }

    /**
     * Saves before clearing references, because forceSave needs mDaoSession, mListener and
     * mCategoryCreate.
     */
    public void onDestroy() {
        instance --;
        saveInputValues();
        mDaoSession = null;
        mCurrentFocus = null;
        mListener = null;
        mCategoryCreate = null;
    }

    public ArrayList<String> getFoilAction() {
        return mListFoilAction;
    }

    public ArrayList<String> getWhat(int pos) {
        return mListFoilWhat[pos];
    }

    public ArrayList<String> getWho(int pos) {
        return mListFoilWho[pos];
    }

    /**
     * Position of the correct answer within the shuffled list, or -1 when it is not in the list.
     */
    public int getWhoIndex(int pos) {
        return mListFoilWho[pos].indexOf(getCorrectWho(pos));
    }
    public int getWhatIndex(int pos) {
        return mListFoilWhat[pos].indexOf(getCorrectWhat(pos));
    }

    /**
     * Focus moving to any view other than the tracked one ends the guided flow.
     */
    public void checkFocus(View focus) {
        if (mCurrentFocus != null && !focus.equals(mCurrentFocus)) {
            interruptGuidedFlow();
        }
    }

    /**
     * Same flagging as onFoil, but for an explicit entry and without changing any text.
     */
    public void saveMC(int pos, int color) {
        if (color == R.color.nt_green) {
            mItems.get(pos).setIsWhoMultipleChoice(true);
        }
        if (color == R.color.lily) {
            mItems.get(pos).setIsWhatMultipleChoice(true);
        }
    }

    /**
     * Supplies the current text of each entry (index 0-2) when forceSave builds the rows.
     */
    public interface InputValuesListener {
        String getVerb(int pos);
        String getWhat(int pos);
        String getWho(int pos);
        String getWhatRat(int pos);
        String getWhoRat(int pos);
    }
}
