/*
 * Runs a writing exercise screen in which the user types into an input that can be read aloud by
 * text-to-speech, with the word being spoken highlighted. Each trial is a PlayWrite row loaded by
 * trial index, and its text, rating and active time are written back when the trial changes, the
 * user goes home or state is saved. Views and other components are driven through EventBus
 * messages and delayed handler posts. One-time overlays are keyed by mode numbers kept in
 * preferences. Instruction and prompt audio is played from a content provider, with file names
 * built from the prompt text.
 */
package lannotra.advwriting.play.fragment.presener;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.database.dao.PlayWrite;
import lannotra.advwriting.database.dao.Write;
import lannotra.advwriting.play.fragment.WriteWordBankFragment;
import lannotra.advwriting.play.message.MessageExitFoil;
import lannotra.advwriting.play.message.MessageHideKeyboard;
import lannotra.advwriting.play.message.MessageHome;
import lannotra.advwriting.play.message.MessageItemClick;
import lannotra.advwriting.play.message.MessageRatingView;
import lannotra.advwriting.play.message.MessageShowKeyboard;
import lannotra.advwriting.play.message.MessageTryAgain;
import lannotra.advwriting.util.PrefUtil;
import lannotra.advwriting.util.SessionUtil;
import lannotra.advwriting.util.tts.MessageSpeechTextEvent;
import lannotra.advwriting.util.tts.MessageTtsFinish;
import lannotra.advwriting.util.tts.MessageTtsRange;
import lannotra.advwriting.util.tts.TextToSpeechPresenter;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.Log;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

public class WritePresenter extends BasePlayPresenter implements TextToSpeechPresenter.ErrorListener {

    /**
     * Preference keys for the one-time overlays shown the first time the word bank opens and the
     * first time the keyboard appears.
     */
    private static final int MODE_WRITE_HINT = 14;
    private static final int MODE_WRITE_KEYBOARD = 15;
    /**
     * Rating values stored on PlayWrite; RATING_NONE (0) means no radio button is checked.
     */
    public static final int RATING_IND = 1;
    public static final int RATING_MIN = 2;
    public static final int RATING_MAX = 3;
    public static int RATING_NONE = 0;

    private static final String TAG_WORD_BANK = "TAG_WORD_BANK";
    /**
     * Text-to-speech engine from a shared getInstance call; it must be registered on the EventBus
     * to take part in the message flow, so several methods register it again if needed.
     */
    private TextToSpeechPresenter mTts;
    private EditText mInput;
    private PlayWrite playWrite;
    private Write write;
    private static final String SOUND_EXTENSION = ".mp3";

    /**
     * Set only by bindRatingView; until that message arrives it is null and ratings are neither
     * saved nor restored.
     */
    RadioGroup mRatingGroup;
    private Runnable mGuidedflowRunnable = new Runnable() {
        @Override
        public void run() {

            Log.d("WritePresenter", "Guided flow run");
            playInstruction();
        }
    };
    /**
     * Limits shouldOverlayCheck to one true result per trial visit; reset in the constructor and
     * in onMove.
     */
    private boolean isCurrentSubmitUsed;

    public WritePresenter(Bundle savedInstanceState) {
        super(savedInstanceState);
        mTts = TextToSpeechPresenter.getInstance(TherapyApplication.getInstance(), this);
        if (!EventBus.getDefault().isRegistered(mTts)) {
            EventBus.getDefault().register(mTts);
        }
        // The guided flow starts only on a fresh creation, not when restoring from saved state.
        isFlowMustStarted = savedInstanceState == null;

        // Trial count equals the number of PlayWrite rows.
        mTrialCount = mDaoSession.getPlayWriteDao().loadAll().size();
        isCurrentSubmitUsed = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(mTts)) {
            EventBus.getDefault().register(mTts);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTts != null) mTts.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTts != null) mTts.onDestroy();
        mTts = null;
    }


    /**
     * Stops speech before the base class moves to another trial, then restarts the guided flow and
     * fills the input with the new trial's saved text.
     */
    @Override
    public void onMove() {
        bindTts();
        super.onMove();

        startGuidedFlow();

        isCurrentSubmitUsed = false;

        mInput.setText(playWrite.getInputText());

    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (mTts != null) bindTts();
    }

    private void bindTts() {
        mTts.stop();
    }


    @Subscribe
    public void onItemClick(MessageItemClick message) {
        // Appends the tapped word and a space, so "the" followed by "cat" yields "the cat ".
        mInput.setText(mInput.getText() + message.getAction() + " ");

        insertAction(message.getAction(), playWrite.getId(), 0);
    }

    @Subscribe
    public void onKeyboard(MessageShowKeyboard message) {
        // The overlay key is marked inside the delayed runnable, so the overlay is posted once,
        // 111 ms after the first keyboard display.
        if (!PrefUtil.isOverlayShowed(MODE_WRITE_KEYBOARD)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PrefUtil.setOverlayShowed(MODE_WRITE_KEYBOARD);
                    EventBus.getDefault().post(new MessageShowOverlay());
                }
            }, 111);
        }
    }


    @Override
    @Subscribe
    public void onHome(MessageHome message) {

        Log.d("WritePresenter", "onMessageHome");
        // Active time, rating and text are persisted before the base class handles going home.
        saveActiveTime();
        saveRatings();
        playWrite.setInputText(mInput.getText().toString());
        mDaoSession.getPlayWriteDao().insertOrReplace(playWrite);
        super.onHome(message);
        bindTts();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        playWrite.setInputText(mInput.getText().toString());
        mDaoSession.getPlayWriteDao().insertOrReplace(playWrite);
    }

    @Override
    protected void saveActiveTime() {
        // Adds the time since mStartTime to the stored total: a stored 5000 ms, a start at 10000
        // and a current time of 13000 give 8000 ms. mStartTime is reset even when there is no
        // trial.
        Long time;
        if (playWrite != null) {
            time = playWrite.getActiveTime();
            if (time == null) time = 0L;
            playWrite.setActiveTime(time + System.currentTimeMillis() - mStartTime);
        }
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void onTryAgain(MessageTryAgain msg) {
        // The TTS instance is released and cleared before the base class restarts the session.
        mTts.onDestroy();
        mTts = null;
        super.onTryAgain(msg);
        SessionUtil.bindWriteSession(mDaoSession);
    }

    @Override
    public int getUpgradeBackground() {
        return R.drawable.advwtinterstitialwrite;
    }

    @Override
    public int getYesRes() {
        return R.drawable.advwtinterstitialyesbutton;
    }

    @Override
    public int getNoRes() {
        return R.drawable.advwtinterstitialnotnowbutton;
    }

    /**
     * Maps the checked radio button id to a rating; getCheckedRadioButtonId returns -1 when
     * nothing is checked, which falls through to RATING_NONE.
     */
    private int getRating(int id) {
        if (id == R.id.check_min) {
            return RATING_MIN;
        }
        if (id == R.id.check_max) {
            return RATING_MAX;
        }
        if (id == R.id.check_ind) {
            return RATING_IND;
        }
        return RATING_NONE;
    }

    /**
     * Inverse of getRating; any value without a matching constant gives 0.
     */
    private int getRatingId(Integer rating) {
        if (rating == RATING_MIN) {
            return R.id.check_min;
        }
        if (rating == RATING_MAX) {
            return R.id.check_max;
        }
        if (rating == RATING_IND) {
            return R.id.check_ind;
        }
        return 0;
    }

    @Override
    public void startGuidedFlow() {
        // On a tablet before the keyboard overlay has been seen, only the keyboard is requested
        // after 333 ms and the instruction is skipped. Otherwise the base flow runs, and the
        // instruction and the keyboard request are both posted after 50 ms.
        if (isTablet && !PrefUtil.isOverlayShowed(MODE_WRITE_KEYBOARD)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInput.clearFocus();
                    EventBus.getDefault().post(new MessageShowKeyboard(mInput, false));
                }
            }, 333);
        } else {
            super.startGuidedFlow();


            mHandler.postDelayed(mGuidedflowRunnable, 50);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInput.clearFocus();
                    EventBus.getDefault().post(new MessageShowKeyboard(mInput, false));
                }
            }, 50);

        }
    }


    @Override
    public void bindTrial() {
        // The outgoing trial is saved first, with update, because its row already exists; then the
        // next trial replaces playWrite.
        saveActiveTime();

        if (playWrite != null) {
            saveRatings();
            playWrite.setInputText(mInput.getText().toString());
            mDaoSession.getPlayWriteDao().update(playWrite);
        }


        // Rows are numbered from 1 while trial numbers start at 0, so trial 0 loads row 1.
        playWrite = mDaoSession.getPlayWriteDao().load(mCurrentTrialNum + 1L);

        if (mRatingGroup != null) {
            // Checks the radio button that matches the newly loaded trial's stored rating.
            int currentId = getRatingId(playWrite.getRating());
            Timber.d("CheckRatId" + String.valueOf(currentId));
            mRatingGroup.check(currentId);
        }

        super.bindTrial();
        write = mDaoSession.getWriteDao().load(playWrite.getPlayId());

        // The original category takes priority, and the plain category is used only when the
        // original is empty.
        String name = write.getOriginalCategory();
        if (TextUtils.isEmpty(name)) name = write.getCategory();
        EventBus.getDefault().post(new MessageName(name, write.getWrittenPrompt()));

    }

    private void saveRatings() {
        if (mRatingGroup != null) {
            int rating = getRating(mRatingGroup.getCheckedRadioButtonId());
            playWrite.setRating(rating);
            Timber.d("PlayWrite SetRat" + String.valueOf(rating));
        }
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        mInput = (EditText) view.findViewById(R.id.action_input);
        // Touching the input while speech is playing stops it and posts MessageTtsFinish so the
        // highlight is cleared. Returning false lets the EditText still handle the touch normally.
        mInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && mTts.isSpeaking()) {
                    mTts.stop();
                    EventBus.getDefault().post(new MessageTtsFinish());
                }
                return false;
            }
        });

    }

    @Subscribe
    public void onTtsFinish(MessageTtsFinish message) {
        Timber.d("MessageTtsFinish ");
        // Removes the spoken-word highlight once speech ends.
        removeInputSpans();

        // The first time speech finishes, the keyboard is hidden at once and overlay 4 follows 450
        // ms later.
        if (!PrefUtil.isOverlayShowed(4)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageHideKeyboard());
                }
            });
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PrefUtil.setOverlayShowed(4);
                    EventBus.getDefault().post(new MessageShowOverlay());
                }
            }, 450);
        }
    }

    /**
     * Removes only CharacterStyle spans such as the BackgroundColorSpan highlight and leaves other
     * span types in place.
     */
    private void removeInputSpans() {
        Spannable str = mInput.getText();
        int i = mInput.getText().length();
        Object spans[] = str.getSpans(0, i, Object.class);
        for (Object span : spans) {
            if (span instanceof CharacterStyle) {
                str.removeSpan(span);
            }
        }
    }

    @Subscribe
    public void onTtsRange(final MessageTtsRange message) {
        // The range is applied through mHandler. The text is rebuilt from a plain copy with one
        // highlighted span, so each range replaces the previous highlight.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Spannable spannable = getHighlightedText(mInput, message);
                Timber.d("MessageTtsRange text = [" + mInput.getText().toString() + "], length=" + mInput.getText().toString().length() + ", player is play =" + mPlayer.isPlaying());
                Timber.d("MessageTtsRange text tts isSpeaking =" + mTts.isSpeaking());
                removeInputSpans();
                mInput.setText(spannable);
                Timber.d("MessageTtsRange text setted");
            }
        });
    }

    /**
     * Highlights characters from start (inclusive) to end (exclusive): for "hello world", range 6
     * to 11 marks "world".
     */
    private Spannable getHighlightedText(EditText input, MessageTtsRange message) {
        Spannable spannable = new SpannableString(input.getText().toString());
        spannable.setSpan(new BackgroundColorSpan(TherapyApplication.getInstance().getResources().getColor(R.color.colorMain)), message.getStart(), message.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }


    @Subscribe
    public void bindRatingView(MessageRatingView message) {
        mRatingGroup = message.getRatingView();
    }


    public void playInstruction() {
        // Nothing is played while text-to-speech is speaking, so the two never overlap.
        if (mTts.isSpeaking()) {
            return;
        }

        // Clears any completion listener from an earlier call so a stale prompt is not chained
        // after this instruction.
        mPlayer.setOnCompletionListener(null);
        if (!TextUtils.isEmpty(write.getAudioPrompt())) {

            // After the instruction finishes, play the audio prompt
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Timber.d("play prompt tts play="+mTts.isSpeaking());
                    // The listener removes itself so the prompt plays once and does not chain
                    // again after its own completion.
                    mPlayer.setOnCompletionListener(null);
                    Uri promptUri = Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/Write/write-" + getAudioPrompt() + SOUND_EXTENSION);
                    playSound(promptUri);
                }
            });

        }

        // The file name is the written prompt in lower case, with characters outside the kept set
        // removed and spaces turned into hyphens: "Write a List!" gives
        // sounds/Write/write-write-a-list.mp3.
        Uri instructionUri = Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/Write/write-" + write.getWrittenPrompt().toLowerCase().replaceAll("[^\\p{L}\\p{Nd} f\u0329]", "").replaceAll(" ", "-") + SOUND_EXTENSION);
        playSound(instructionUri);

        Log.d("WritePresenter", "playInstruction");


    }

    /**
     * Joins the normalized written prompt, the first four words of the audio prompt (letters only)
     * and "prompt". For example, "Describe the Park" with "Think about trees and birds" gives
     * describe-the-park-think-about-trees-and-prompt. The audio prompt must have at least four
     * space-separated words.
     */
    private String getAudioPrompt() {
        String[] keywords = write.getAudioPrompt().toLowerCase().split(" ");
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            keys.append(keywords[i].replaceAll("[^\\p{L}]", ""))
                    .append("-");
        }
        return write.getWrittenPrompt().toLowerCase().replaceAll("[^\\p{L}\\p{Nd} ]", "").replaceAll(" ", "-")
                + "-" + keys.toString()
                + "prompt";
    }


    @Override
    protected String getRecordingPrefix() {
        return TherapyApplication.getInstance().getString(R.string.recordings_prefix_write);
    }

    @Override
    public void onTtsInitError() {
        Timber.d("Init TtsError");
    }

    public void onSubmit(EditText view) {
        // Registers TTS again in case it was unregistered, so the speech request posted by
        // startTts reaches it.
        if (!EventBus.getDefault().isRegistered(mTts)) {
            EventBus.getDefault().register(mTts);
        }
        // If speech is running it is stopped, and the new speech starts 111 ms later; the keyboard
        // is hidden only in the branch where nothing was speaking.
        if (mTts.isSpeaking()) {
            mTts.stop();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTts();
                }
            }, 111);
        } else {
            startTts();
            EventBus.getDefault().post(new MessageHideKeyboard());
        }
    }

    private void startTts() {
        // Marks the trial's submit as used, stops the media player and posts the current input
        // text to be spoken.
        EventBus.getDefault().post(new MessageExitFoil(false));

        playWrite.setSubmitUsed(true);
        stopPlayer();
        EventBus.getDefault().post(new MessageSpeechTextEvent(mInput.getText().toString()));
    }

    public void onHint(boolean isShowHint, FragmentManager manager) {
          // The hint is recorded as used on both opening and closing. The word bank fragment is
          // added and later found under TAG_WORD_BANK, which isHintShowed also checks.
          playWrite.setTextHintUsed(true);
        if (isShowHint) {
            manager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_from_bottom, R.anim.empty)
                    .add(R.id.foils_spell_container, WriteWordBankFragment.newInstance(write.getId()), TAG_WORD_BANK)
                    .commit();
            if (!PrefUtil.isOverlayShowed(MODE_WRITE_HINT)) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrefUtil.setOverlayShowed(MODE_WRITE_HINT);
                        EventBus.getDefault().post(new MessageShowOverlay());
                    }
                }, 500);
            }
            EventBus.getDefault().post(new MessageHideKeyboard());
        } else {
            Fragment fragment = manager.findFragmentByTag(TAG_WORD_BANK);
            if (fragment != null) manager.beginTransaction()
                    .setCustomAnimations(R.anim.empty, R.anim.slide_to_bottom)
                    .remove(fragment)
                    .commit();
        }
    }
    @Override
    protected boolean shouldOverlayCheck() {
        // Returns true at most once per trial visit: the input must be non-empty and submit must
        // not have been used on this trial or during this visit.
        if(TextUtils.isEmpty(mInput.getText().toString())) return false;
        boolean should = !playWrite.getSubmitUsed() && !isCurrentSubmitUsed;
        isCurrentSubmitUsed = true;
        return should;
    }
    public boolean isHintShowed(FragmentManager manager) {
        return manager.findFragmentByTag(TAG_WORD_BANK) != null;
    }

    public void onClear() {
        // Stops speech and posts the finish message before clearing, so the highlight and overlay
        // logic run as they do for a normal end of speech.
        if (mTts.isSpeaking()) {
            mTts.stop();
            EventBus.getDefault().post(new MessageTtsFinish());
        }
        mInput.setText("");
    }

}
