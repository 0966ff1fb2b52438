/*
 * Runs one spelling trial at a time: bindTrial loads the PlaySpell row for the current trial and
 * its Spell, and the check, choice and hint handlers then update that row and write each wrong or
 * chosen answer as a PlayActions row. Feedback goes out as EventBus messages for score, keyboard,
 * hint, overlay and UI enabling, alongside sounds built from the target word. mPlaySpell is the
 * shared state and is saved on trial change, on instance save and on a save-trial message.
 * bindTrial must run before the view and input handlers, which read mPlaySpell and mSpell without
 * null checks.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.database.dao.PlayActions;
import lannotra.advwriting.database.dao.PlayActionsDao;
import lannotra.advwriting.database.dao.PlaySpell;
import lannotra.advwriting.database.dao.Spell;
import lannotra.advwriting.play.fragment.FragmentSpellHint;
import lannotra.advwriting.play.fragment.SpellAnswersAdapter;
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

public class SpellPresenter extends BasePlayPresenter {

    /**
     * Action-type codes stored in PlayActions.actionType; bindPulsation counts only WRONG and
     * WRONG_HOMOPHONE rows, and the answer list leaves out FOIL_CLICK rows.
     */
    public static final int WRONG = 0;
    public static final int WRONG_WITH_COPY = 1;
    public static final int FOIL_CLICK = 2;
    public static final int WRONG_HOMOPHONE = 3;
    /**
     * Id passed to PrefUtil's overlay flags so the choice-hint overlay is shown only the first
     * time the hint panel opens.
     */
    private static final int SPELL_HINT_SHOWED = 42;
    /**
     * Word sounds are named "spell-" + word + postfix + SOUND_EXTENSION; for the word "cat" that
     * gives spell-cat-combined.mp3, spell-cat-sentence.mp3 and, with no postfix, spell-cat.mp3.
     */
    private static final String COMBINED_POSTFIX = "-combined";
    private static final String SENTENCE_POSTFIX = "-sentence";
    private static final String SOUND_EXTENSION = ".mp3";

    /**
     * Fragment tag that onHint, exitFoils, removeHintFragment and isHintShowed use to find the
     * single hint panel.
     */
    private String TAG_SPELL_HINT = "TAG_SPELL_HINT";

    private PlaySpell mPlaySpell;
    private Spell mSpell;
    private View mHint;
    private EditText mInputText;
    private ListView mAnswerList;
    private SpellAnswersAdapter mAdapter;

    public SpellPresenter(Bundle savedInstanceState) {

        super(savedInstanceState);
        // The guided flow is flagged as pending until overlay 2 has been shown; startGuidedFlow
        // sets that flag on its first run.
        isFlowMustStarted = !PrefUtil.isOverlayShowed(2);
        mTrialCount = mDaoSession.getPlaySpellDao().loadAll().size();

        if (savedInstanceState == null) {
            // Only a fresh start moves to a trial here; after a restore the trial state comes from
            // the saved bundle and the database.
            onMove();
        }

    }

    /**
     * Adds the time since mStartTime to the trial's activeTime, e.g. 3000 ms stored plus 2000 ms
     * elapsed gives 5000 ms. Once the trial is solved nothing more is added, but mStartTime is
     * still reset so the next trial starts from now.
     */
    @Override
    protected void saveActiveTime() {

        if (mPlaySpell != null) {
            if (mPlaySpell.getGotCorrect() != null && mPlaySpell.getGotCorrect()) {
                return;
            }
            Long activeTime = mPlaySpell.getActiveTime();
            if (activeTime == null) {
                activeTime = 0L;
            }
            mPlaySpell.setActiveTime(activeTime + (System.currentTimeMillis() - mStartTime));
        }
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        animationHelper.onDestroy();
    }

    /**
     * Starts pulsing the hint button when the choices hint is unused, the trial is unsolved and
     * more than two WRONG or WRONG_HOMOPHONE attempts are stored, so the third such miss triggers
     * it; WRONG_WITH_COPY misses are not counted.
     */
    private void bindPulsation() {

        if (!mPlaySpell.getChoicesHintUsed() &&
                !mPlaySpell.getGotCorrect() &&
                mDaoSession.getPlayActionsDao().queryBuilder().where(
                        PlayActionsDao.Properties.Play_id.eq(mPlaySpell.getId()),
                        PlayActionsDao.Properties.ActionType.in(0, 3)).list().size() > 2) {
            animationHelper.startPulseAnimation(mHint);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDaoSession.getPlaySpellDao().insertOrReplace(mPlaySpell);
    }

    @Override
    public void bindTrial() {

        // Charges the elapsed time to the outgoing trial before it is saved below.
        saveActiveTime();
        super.bindTrial();

        if (mPlaySpell != null) {
            mDaoSession.getPlaySpellDao().insertOrReplace(mPlaySpell);
        }

        // Trial numbers count from 0 while PlaySpell ids count from 1, so trial 0 loads row 1.
        mPlaySpell = mDaoSession.getPlaySpellDao().load(mCurrentTrialNum + 1L);
        mSpell = mDaoSession.getSpellDao().load(mPlaySpell.getPlayId());

        // The original category is preferred when set; otherwise the current category is shown.
        String categoryName = mSpell.getOriginalCategory();
        if (TextUtils.isEmpty(categoryName)) {
            categoryName = mSpell.getCategory();
        }
        EventBus.getDefault().post(new MessageName(categoryName, mSpell.getWord()));
        EventBus.getDefault().post(new MessageHideKeyboard());

        // Input stays enabled until the trial is solved; a null gotCorrect counts as unsolved.
        boolean uiEnabled = (mPlaySpell.getGotCorrect() == null || !mPlaySpell.getGotCorrect());

        EventBus.getDefault().post(new MessageDisableUi(uiEnabled));
    }

    @Override
    @Subscribe
    public void onTryAgain(MessageTryAgain message) {
        super.onTryAgain(message);
        SessionUtil.bindSpellSession(mDaoSession);
    }

    @Override
    public int getUpgradeBackground() {
        return R.drawable.advwtinterstitialspell;
    }

    @Override
    public int getYesRes() {
        return R.drawable.advwtinterstitialokbutton;
    }

    @Override
    public int getNoRes() {
        return R.drawable.advwtinterstitialnotnowbutton;
    }

    @Override
    public void bindViews(View content) {

        super.bindViews(content);

        mHint = content.findViewById(R.id.action_hint);
        mInputText = (EditText) content.findViewById(R.id.action_input);
        String text = "";

        // A solved trial shows the correct word in the input again when its views are rebuilt.
        boolean shouldReplaceWithGood = mPlaySpell.getGotCorrect() != null && mPlaySpell.getGotCorrect();

        if (shouldReplaceWithGood) {
            text = mSpell.getWord();
        }

        mInputText.setText(text);
        mInputText.clearFocus();
        EventBus.getDefault().post(new MessageHideKeyboard());

        mAnswerList = (ListView) content.findViewById(R.id.list_answers);

        // Earlier typed attempts for this trial, newest first; choice clicks are excluded because
        // the list shows only typed answers.
        List<PlayActions> result = mDaoSession.getPlayActionsDao().queryBuilder().where(PlayActionsDao.Properties.Play_id.eq(mCurrentTrialNum + 1L),
                PlayActionsDao.Properties.ActionType.notEq(SpellPresenter.FOIL_CLICK)).orderDesc(PlayActionsDao.Properties.Id).list();

        if (result.isEmpty()) {
            result = new ArrayList<>();
        }

        mAdapter = new SpellAnswersAdapter(TherapyApplication.getInstance(), result, mSpell);
        mAnswerList.setAdapter(mAdapter);

        if (isTablet) {
            mInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // DONE comes from the soft keyboard; action id 0 is EditorInfo.IME_NULL, which
                    // an Enter key press reports. Returning false leaves the default editor
                    // handling in place.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onCheck(mInputText);
                    }
                    if (actionId == 0) {
                        onCheck(mInputText);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Compares the typed text with the word after lower-casing both, so "Cat" matches "cat".
     */
    public void onCheck(EditText inputText) {

        String input = inputText.getText().toString();

        if (mSpell.getWord().toLowerCase().equals(input.toLowerCase())) {
            onCorrect();
        } else {
            onIncorrect(input, true);
        }

        mPlaySpell.setCheckOverlayShowed(true);
    }

    /**
     * Handles a wrong typed answer (typed true) or a wrong multiple-choice click (typed false):
     * adds to the incorrect score only if this is the trial's first scored event, plays the error
     * sound, stores a PlayActions row and may start the hint pulse. Only typed answers are added
     * to the visible list.
     */
    private void onIncorrect(String text, boolean typed) {

        if (increaseScore()) {
            mIncorrectScore++;
        }
        EventBus.getDefault().post(new MessageScore(mCorrectScore, mIncorrectScore));

        String soundPath = "content://" + MediaProvider.AUTHORITY + "/sounds/ADVWTincorrect.m4a";
        playSound(Uri.parse(soundPath));

        PlayActions action = new PlayActions();
        action.setPlay_id(mPlaySpell.getId());

        if (!typed) {
            // A choice click is stored under its foil label rather than the chosen word.
            text = getFoilValue(text, mSpell);
            action.setActionType(SpellPresenter.FOIL_CLICK);
        } else {
            int hintTypeUsed = WRONG;
            // Once the multiple-choice step has been answered correctly, a later typing miss is
            // recorded as WRONG_WITH_COPY, and the homophone check below is skipped.
            if (mPlaySpell.getChoicesGotCorrect()) {
                hintTypeUsed = WRONG_WITH_COPY;
            }

            if (hintTypeUsed == WRONG && isHomophone(text)) {
                hintTypeUsed = WRONG_HOMOPHONE;
            }

            action.setActionType(hintTypeUsed);

            // After the error sound, the target word is replayed half a second later.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String soundPath = "content://" + MediaProvider.AUTHORITY + "/sounds/Spell/spell-"
                            + mSpell.getWord() + SOUND_EXTENSION;
                    playSound(Uri.parse(soundPath));
                }
            }, 500);
        }

        // Selecting the wrong text lets the next keystrokes replace it.
        selectAll();

        action.setAction(text);

        if (typed) {
            mAdapter.insert(action, 0);
        }

        // The row is inserted after the increaseScore check, so this miss is scored but later ones
        // are not.
        mDaoSession.getPlayActionsDao().insert(action);
        // Called after the insert so the count includes this attempt.
        bindPulsation();
    }

    private void selectAll() {
        mInputText.requestFocus();
        mInputText.selectAll();
    }

    /**
     * Homophones are stored as one string split on "| ", e.g. "their| there" gives ["their",
     * "there"]. The input is lower-cased but the stored entries are compared as written.
     */
    private boolean isHomophone(String text) {

        String homophones = mSpell.getHomophones();
        if (!TextUtils.isEmpty(homophones)) {
            List<String> words = Arrays.asList(homophones.split("\\| "));
            if (words.contains(text.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Maps a chosen answer to a display label by exact, case-sensitive match, checking the
     * semantic, visual and phonemic foils before the word itself. Text that matches none is
     * returned unchanged.
     */
    private String getFoilValue(String text, Spell spell) {

        if (spell.getSemanticFoil().equals(text)) {
            return TherapyApplication.getInstance().getString(R.string.semantic_foil);
        }

        if (spell.getVisualWordFoil().equals(text)) {
            return TherapyApplication.getInstance().getString(R.string.visual_foil);
        }

        if (spell.getPhonemicNonwordFoil().equals(text)) {
            return TherapyApplication.getInstance().getString(R.string.phonemic_foil);
        }

        if (spell.getWord().equals(text)) {
            return TherapyApplication.getInstance().getString(R.string.correct_foil);
        }

        return text;
    }

    private void onCorrect() {

        // Scored before setGotCorrect, because increaseScore returns false once the trial is
        // solved.
        if (increaseScore()) {
            mCorrectScore++;
        }

        // Must run before setGotCorrect: saveActiveTime adds nothing for a solved trial, so this
        // final interval would be lost.
        saveActiveTime();
        EventBus.getDefault().post(new MessageScore(mCorrectScore, mIncorrectScore));
        mPlaySpell.setGotCorrect(true);

        String soundPath = "content://" + MediaProvider.AUTHORITY + "/sounds/ADVWTcorrect.m4a";
        playSound(Uri.parse(soundPath));
        EventBus.getDefault().post(new MessageDisableUi(false));

        // With auto-advance on, the next trial starts two seconds later; onMove clears this
        // pending callback if the user moves first.
        if (PrefUtil.isAutoAdvance()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onNext();
                }
            }, 2000);
        }
    }

    @Override
    public void onMove() {

        super.onMove();

        // super.onMove must have bound a trial, because mPlaySpell is read here without a null
        // check. The check-overlay flag and the list of used foils are reset for the new trial.
        mPlaySpell.setCheckOverlayShowed(false);
        mPlaySpell.setUsedFoils("");

        // A trial whose choice step was already solved shows the word as a hint; otherwise the
        // hint is cleared.
        if (mPlaySpell.getChoicesGotCorrect()) {
            EventBus.getDefault().post(new MessageShowHint(mSpell.getWord()));
        } else {
            EventBus.getDefault().post(new MessageShowHint(null));
        }

        // Drops pending delayed sounds, keyboard requests and auto-advance from the previous
        // trial; those callbacks read mSpell when they run, so they would otherwise act on the new
        // word.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startGuidedFlow();
            }
        }, 500);

        if (mHint != null) {
            animationHelper.stopPulseAnimation(mHint);
        }
    }

    @Override
    public void startGuidedFlow() {

        // The first run ever shows the intro overlay instead of the prompt and returns without
        // playing any sound.
        if (!PrefUtil.isOverlayShowed(2)) {
            PrefUtil.setOverlayShowed(2);
            EventBus.getDefault().post(new MessageShowOverlay());
            return;
        }
        super.startGuidedFlow();

        if (mPlaySpell.getGotCorrect() != null && mPlaySpell.getGotCorrect()) {
            return;
        }

        // An unsolved trial plays the combined prompt for the word, then the keyboard opens 400 ms
        // later.
        String soundPath = "content://" + MediaProvider.AUTHORITY + "/sounds/Spell/spell-" + mSpell.getWord()
                + COMBINED_POSTFIX + SOUND_EXTENSION;
        playSound(Uri.parse(soundPath));

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageShowKeyboard(mInputText, true));
            }
        }, 400);
    }

    public void onSentenceButton() {

        // Use of the sentence hint is recorded only while the trial is unsolved, but the sentence
        // sound plays either way.
        if (mPlaySpell.getGotCorrect() == null || !mPlaySpell.getGotCorrect()) {
            mPlaySpell.setSentenceHintUsed(true);
        }

        String soundPath = "content://" + MediaProvider.AUTHORITY + "/sounds/Spell/spell-" + mSpell.getWord()
                + SENTENCE_POSTFIX + SOUND_EXTENSION;
        playSound(Uri.parse(soundPath));
    }

    public void onRepeatButton() {

        // As with the sentence button, the repeat flag is set only before the trial is solved.
        if (mPlaySpell.getGotCorrect() == null || !mPlaySpell.getGotCorrect()) {
            mPlaySpell.setRepeatUsed(true);
        }

        String soundPath = "content://" + MediaProvider.AUTHORITY + "/sounds/Spell/spell-" + mSpell.getWord()
                + SOUND_EXTENSION;
        playSound(Uri.parse(soundPath));
    }

    /**
     * Toggles the multiple-choice panel: if it is open it is closed and typing is re-enabled;
     * otherwise typing is disabled and the panel is added. A check hint counts as incorrect when
     * it is the trial's first scored event; it is scored before choicesHintUsed is set, because
     * that flag blocks later scoring.
     */
    public void onHint(FragmentManager fragmentManager, boolean isCheckHint) {

        mPlaySpell.setCheckOverlayShowed(true);

        if (increaseScore() && isCheckHint) {
            mIncorrectScore++;
        }
        EventBus.getDefault().post(new MessageScore(mCorrectScore, mIncorrectScore));

        if (isCheckHint) {
            mPlaySpell.setChoicesHintUsed(true);
        }

        if (removeHintFragment(fragmentManager)) {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageShowKeyboard(mInputText ,true));
                }
            }, 400);

            mInputText.setEnabled(true);
            return;
        }

        mInputText.setEnabled(false);

        // The panel gets the foils, the word, the target's position, the trial id and the foils
        // already tried, so earlier choices can be restored.
        FragmentSpellHint fragment = FragmentSpellHint.newInstance(mPlaySpell.getFoils(),
                                                                   mSpell.getWord(),
                                                                   mPlaySpell.getTargetPosition(),
                                                                   mPlaySpell.getId(),
                                                                   mPlaySpell.getUsedFoils());

        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_from_bottom, R.anim.empty)
                       .add(R.id.foils_spell_container, fragment, TAG_SPELL_HINT).commit();

        if (!PrefUtil.isOverlayShowed(SPELL_HINT_SHOWED)) {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PrefUtil.setOverlayShowed(SPELL_HINT_SHOWED);
                    EventBus.getDefault().post(new MessageShowOverlay());
                }
            }, 500);
        }
    }

    /**
     * Typing is re-enabled even when no panel is found; the keyboard is requested only when a
     * panel was removed.
     */
    public void exitFoils(FragmentManager fragmentManager) {
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(TAG_SPELL_HINT);

        mInputText.setEnabled(true);

        if (fragmentByTag == null) {
            return;
        }

        fragmentManager.beginTransaction().setCustomAnimations(R.anim.empty, R.anim.slide_to_bottom)
                .remove(fragmentByTag).commit();

        EventBus.getDefault().post(new MessageShowKeyboard(mInputText, true));
    }

    /**
     * Handles a choice tap. The tapped id is appended to usedFoils unless already present, e.g. ""
     * then ",3" then ",3,5". A correct choice records a FOIL_CLICK row, marks the choice step
     * solved, closes the panel and shows the word as a hint; a wrong one goes through onIncorrect
     * without being added to the typed list.
     */
    public void onItemClick(String answer, String id, FragmentManager fragmentManager) {

        String usedFoils = mPlaySpell.getUsedFoils();
        if (usedFoils == null) {
            usedFoils = "";
        }
        if (!usedFoils.contains(id)) {
            usedFoils += "," + id;
        }

        boolean isCorrect = answer.equals(mSpell.getWord());

        mPlaySpell.setUsedFoils(usedFoils);

        if (isCorrect) {
            PlayActions action = new PlayActions();
            action.setPlay_id(mPlaySpell.getId());
            action.setActionType(SpellPresenter.FOIL_CLICK);
            action.setAction(getFoilValue(answer, mSpell));
            // This row makes increaseScore false afterwards, so typing the word correctly later
            // adds nothing to the correct score.
            mDaoSession.getPlayActionsDao().insert(action);
            mPlaySpell.setChoicesGotCorrect(true);

            String soundName = "content://" + MediaProvider.AUTHORITY + "/sounds/ADVWTspellMCcorrect.m4a";
            playSound(Uri.parse(soundName));
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String soundPath = "content://" + MediaProvider.AUTHORITY + "/sounds/Spell/spell-"
                            + mSpell.getWord() + SOUND_EXTENSION;
                    playSound(Uri.parse(soundPath));
                    EventBus.getDefault().post(new MessageShowKeyboard(mInputText, true));
                    // Overlay 12 is shown only the first time any choice is answered correctly.
                    if (!PrefUtil.isOverlayShowed(12)) {
                        EventBus.getDefault().post(new MessageShowOverlay());
                    }
                    PrefUtil.setOverlayShowed(12);
                }
            }, 500);

            exitFoils(fragmentManager);

            EventBus.getDefault().post(new MessageShowHint(answer));
        } else {
            onIncorrect(answer, false);
        }

    }

    public boolean removeHintFragment(FragmentManager fragmentManager) {

        Fragment fragmentByTag = fragmentManager.findFragmentByTag(TAG_SPELL_HINT);
        if (fragmentByTag != null) {
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.empty, R.anim.slide_to_bottom)
                    .remove(fragmentByTag).commit();
        }
        // Reports whether a panel was open, which onHint uses to decide between closing and
        // opening it.
        return fragmentByTag != null;
    }

    /**
     * Returns true only while the trial is unsolved, the choices hint is unused and no PlayActions
     * row exists for it. Every scoring path then sets one of these conditions, so only the trial's
     * first scored event changes the score.
     */
    private boolean increaseScore() {

        List<PlayActions> result = mDaoSession.getPlayActionsDao().queryBuilder().where(
                                        PlayActionsDao.Properties.Play_id.eq(mPlaySpell.getId())).list();

        boolean b = (mPlaySpell.getGotCorrect() != null && mPlaySpell.getGotCorrect()) ||
                    (mPlaySpell.getChoicesHintUsed() != null && mPlaySpell.getChoicesHintUsed()) || !result.isEmpty();

        return !b;
    }

    public boolean isHintShowed(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag(TAG_SPELL_HINT) != null;
    }

    public PlaySpell getPlaySpell() {
        return mPlaySpell;
    }

    @Subscribe
    public void bindSending(MessageSaveTrial message) {

        // Update rather than insert: the row already exists because bindTrial loaded it from the
        // DAO.
        saveActiveTime();
        if (mPlaySpell != null) {
            mDaoSession.getPlaySpellDao().update(mPlaySpell);
        }
    }

    @Override
    protected boolean shouldOverlayCheck() {

        // The check overlay is shown only for a first check on a trial with non-empty input, no
        // stored attempts, no choices hint and no solve. The flag is set either way, so it is
        // offered at most once per trial until onMove resets it.
        boolean shouldShow = !mPlaySpell.getCheckOverlayShowed() &&
                             !mPlaySpell.getGotCorrect() &&
                              mDaoSession.getPlayActionsDao().queryBuilder()
                             .where(PlayActionsDao.Properties.Play_id.eq(mPlaySpell.getId())).list().isEmpty() &&
                             !TextUtils.isEmpty(mInputText.getText().toString()) &&
                             !mPlaySpell.getChoicesHintUsed();

        mPlaySpell.setCheckOverlayShowed(true);
        return shouldShow;

    }

    @Override
    protected String getRecordingPrefix() {
        return TherapyApplication.getInstance().getString(R.string.recordings_prefix_spell);
    }

    /**
     * True once the multiple-choice step has been answered correctly; a null flag counts as false.
     */
    public boolean isCopyShow() {
        return mPlaySpell.getChoicesGotCorrect() != null && mPlaySpell.getChoicesGotCorrect();
    }
}
