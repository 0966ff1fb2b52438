/*
 * Runs the letter-matching play screen on top of BasePlayPresenter. bindTrial writes back the
 * outgoing PlayMatch, loads the next one and its Match, has AutoDifficultyController bind foils,
 * and posts EventBus messages so the views rebind. Item taps and the see, hear and read hints
 * update the shared playMatch record (clicked positions, hint and cue flags, gotCorrect) and the
 * running scores, which increaseScore lets change only on a trial's first interaction. Active time
 * stops accruing once a trial is correct. Sounds are chained through completion listeners on
 * mPlayer, and Handler delays briefly disable the field and UI.
 */
package lannotra.advwriting.play.fragment.presener;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.PlayMatch;
import lannotra.advwriting.play.foils.AutoDifficultyController;
import lannotra.advwriting.play.message.MessageBindField;
import lannotra.advwriting.play.message.MessageBindMatch;
import lannotra.advwriting.play.message.MessageChangeSettings;
import lannotra.advwriting.play.message.MessageDisableUi;
import lannotra.advwriting.play.message.MessageDismissDialog;
import lannotra.advwriting.play.message.MessageSaveTrial;
import lannotra.advwriting.play.message.MessageScore;
import lannotra.advwriting.play.message.MessageTryAgain;
import lannotra.advwriting.util.PrefUtil;
import lannotra.advwriting.util.SessionUtil;
import lannotra.advwriting.view.PlayItemLayout;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.Log;
import lannotra.therapylib.util.providerUtil.MediaProvider;

public class MatchPresenter extends BasePlayPresenter {
    /**
     * Progress record of the current trial; null until the first bindTrial, then saved back before
     * it is replaced.
     */
    private PlayMatch playMatch;
    private Match match;
    private AutoDifficultyController mDifficultyController;
    /**
     * Cue codes stored through setLastUsedCue to note which hint was last used while the trial was
     * still unanswered.
     */
    public static final Integer HINT_SEE = 1;
    public static final Integer HINT_HEAR = 2;
    public static final Integer HINT_READ = 3;

    private View mHintReadBtn;
    private TextView mHintRead;

    private AnimationDrawable animationDrawable;
    /**
     * Action texts logged through insertAction when a hint is used on an unanswered trial.
     */
    private static final String ACTION_SEE = "saw keyword";
    private static final String ACTION_HEAR = "heard keyword";
    private static final String ACTION_READ = "read keyword";

    public MatchPresenter(Bundle savedInstanceState) {
        super(savedInstanceState);
        // The guided flow is owed until overlay 1 has been shown, which startGuidedFlow does on
        // its first call.
        isFlowMustStarted = !PrefUtil.isOverlayShowed(1);
        // Each PlayMatch row is one trial, so the row count is the trial count.
        mTrialCount = mDaoSession.getPlayMatchDao().loadAll().size();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // One animation instance is shared by every hear-hint tap; onHintHear stops and restarts
        // it.
        animationDrawable = (AnimationDrawable) DeprecatedWrapper.getDrawable(R.drawable.anim_replay, TherapyApplication.getInstance());
        mDifficultyController = new AutoDifficultyController();
        // Restores difficulty state right after creation so it survives recreation of the screen.
        mDifficultyController.onRestoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDifficultyController.onSaveState(outState);
        // insertOrReplace writes the current trial whether or not its row already exists.
        mDaoSession.getPlayMatchDao().insertOrReplace(playMatch);
    }

    @Subscribe
    public void bindSending(MessageSaveTrial messageSaveTrial) {
        saveActiveTime();
        if (playMatch != null) {
            mDaoSession.getPlayMatchDao().update(playMatch);
        }
    }

    @Subscribe
    public void onDismissDialog(MessageDismissDialog messageDismissDialog) {
        EventBus.getDefault().post(new MessageDisableUi(true));
        // The field is enabled only while the trial is unanswered: gotCorrect null or false both
        // count as open.
        EventBus.getDefault().post(new MessageBindField(playMatch.getGotCorrect() == null || !playMatch.getGotCorrect()));
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new MessageDisableUi(true));
        // After resume the field is disabled for one second, then re-enabled unless the trial is
        // correct.
        postFieldDisabled();
    }

    @Override
    public void onMove() {
        super.onMove();
        EventBus.getDefault().post(new MessageDisableUi(true));
        // The field stays disabled until the next bindTrial posts its own MessageBindField.
        EventBus.getDefault().post(new MessageBindField(false));
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        mHintReadBtn = view.findViewById(R.id.hint_read);
        mHintRead = (TextView) view.findViewById(R.id.match_hint_text);
    }

    @Subscribe
    public void onChangeSettings(MessageChangeSettings messageChangeSettings) {
        // Re-posts the current trial so the views redraw under the changed settings.
        EventBus.getDefault().post(new MessageBindMatch(playMatch, match));
    }

    @Override
    public void bindTrial() {
        // Time and state of the outgoing trial are stored before playMatch is replaced below.
        saveActiveTime();
        if (playMatch != null) {
            mDaoSession.getPlayMatchDao().update(playMatch);
        }
        // Row ids are one-based: trial number 4 loads row 5.
        playMatch = mDaoSession.getPlayMatchDao().load(mCurrentTrialNum + 1L);
        super.bindTrial();
        EventBus.getDefault().post(new MessageBindField(playMatch.getGotCorrect() == null || !playMatch.getGotCorrect()));
        match = mDaoSession.getMatchDao().load(playMatch.getPlayId());
        // Foils are bound before MessageBindMatch is posted, so the message carries the trial as
        // the controller left it.
        mDifficultyController.bindFoils(mDaoSession, playMatch, match);
        EventBus.getDefault().post(new MessageBindMatch(playMatch, match));
        EventBus.getDefault().post(new MessageName(match.getCategory(), match.getKeyword()));
    }

    @Override
    protected void saveActiveTime() {
        if (playMatch != null) {
            // Once answered correctly the active time and start time stay frozen
            if (playMatch.getGotCorrect() != null && playMatch.getGotCorrect()) {
                return;
            }
            Long time = playMatch.getActiveTime();
            if (time == null) time = 0L;
            // Example: stored 3000 ms, mStartTime 10000, now 15000 gives 3000 + 15000 - 10000 =
            // 8000 ms.
            playMatch.setActiveTime(time + System.currentTimeMillis() - mStartTime);
        }
        // Reached even with no trial, so the first trial is timed from its bind.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected String getRecordingPrefix() {
        return TherapyApplication.getInstance().getString(R.string.recordings_prefix_match);
    }

    @Override
    public void startGuidedFlow() {
        // The first call only shows the overlay; the guided flow starts on a later call.
        if (!PrefUtil.isOverlayShowed(1)) {
            PrefUtil.setOverlayShowed(1);
            EventBus.getDefault().post(new MessageShowOverlay());
            return;
        }
        super.startGuidedFlow();
        // Guided playback runs only on an unanswered trial, half a second after the call.
        if (playMatch.getGotCorrect() == null || !playMatch.getGotCorrect()) {
            Log.d("MathPresenter", "Guided flow post");
            mHandler.postDelayed(mGuidedflowRunnable, 500);
        }
    }

    /**
     * Plays the letter sound and, when it ends, re-enables the field unless the trial has been
     * answered.
     */
    private Runnable mGuidedflowRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("MathPresenter", "Guided flow run");
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    EventBus.getDefault().post(new MessageBindField(playMatch.getGotCorrect() == null || !playMatch.getGotCorrect()));
                }
            });
            playLetter();
        }
    };

    public void playLetter() {
        // Letter sounds are served by the app's media content provider, by the match's sound file
        // name.
        playSound(Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/match/letters/" + match.getSoundFile()));
    }

    public void onHintSee() {
        // Runs before the toggle so a first-interaction hint is scored as incorrect.
        setHintUsed();
        onHintAction(ACTION_SEE);
        if (!gotCorrect()) playMatch.setLastUsedCue(HINT_SEE);
        // Each tap toggles the image hint, so a second tap hides it again.
        playMatch.setImageHintVisible(!playMatch.getImageHintVisible());
        EventBus.getDefault().post(new MessageBindMatch(playMatch, match));
    }

    private void setViewVisible(View v, boolean visible) {
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts a hint as an incorrect answer only on the first interaction, then marks hintUsed so
     * later taps no longer score. Example: a hint on a fresh trial raises mIncorrectScore by one,
     * and a later correct tap leaves mCorrectScore unchanged.
     */
    private void setHintUsed() {
        if (!increaseScore()) return;
        playMatch.setHintUsed(true);

        mIncorrectScore++;
        mDifficultyController.onScored(false);
        EventBus.getDefault().post(new MessageScore(mCorrectScore, mIncorrectScore));
    }

    @Subscribe
    @Override
    public void onTryAgain(MessageTryAgain messageTryAgain) {
        super.onTryAgain(messageTryAgain);
        SessionUtil.bindMatchSession(mDaoSession, SessionUtil.createFoilGenerator());
    }

    @Override
    public int getUpgradeBackground() {
        return R.drawable.advwtinterstitialmatch;
    }

    @Override
    public int getYesRes() {
        return R.drawable.advwtinterstitialunlockbutton;
    }

    @Override
    public int getNoRes() {
        return R.drawable.advwtinterstitialnotnowbutton;
    }

    /**
     * True only while the trial is unanswered, no hint has been used and no item has been tapped.
     */
    private boolean increaseScore() {
        return (playMatch.getGotCorrect() == null || !playMatch.getGotCorrect()) &&
                (playMatch.getHintUsed() == null || !playMatch.getHintUsed())
                && TextUtils.isEmpty(playMatch.getClickedItems());
    }

    public void onHintRead() {
        setHintUsed();
        if (!gotCorrect()) onHintAction(ACTION_READ);
        if (!gotCorrect()) playMatch.setLastUsedCue(HINT_READ);
        playMatch.setTextHintVisible(!playMatch.getTextHintVisible());
        // The read button is hidden while the text hint is shown, and shown again when it is
        // hidden.
        setViewVisible(mHintReadBtn, !playMatch.getTextHintVisible());
        // The text appears only if hint "3" is enabled in preferences and the toggle is on.
        setViewVisible(mHintRead, PrefUtil.isHintEnabled("3") && playMatch.getTextHintVisible());
    }

    public void onItemClick(final int position, PlayItemLayout view) {
        boolean correct = this.playMatch.getTargetPosition() == position;

        String clickedItems = this.playMatch.getClickedItems();

        if (correct) {
            if (increaseScore()) {
                mCorrectScore++;
                mDifficultyController.onScored(true);
            }
            insertAction("correct", this.playMatch.getId(), 0);
            // Time is saved before gotCorrect is set, so the last interval is counted and later
            // calls leave it frozen.
            saveActiveTime();
            this.playMatch.setGotCorrect(true);
            EventBus.getDefault().post(new MessageBindField(false));
            // With auto-advance on, the next trial opens two seconds after a correct tap.
            if (PrefUtil.isAutoAdvance()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onNext();
                    }
                }, 2000);
            }
        } else {
            if (increaseScore()) {
                mIncorrectScore++;
                mDifficultyController.onScored(false);
            }
            // Logs the text of the tapped item's view tagged TEXT_ITEM as the action.
            insertAction(((TextView) view.findViewWithTag("TEXT_ITEM")).getText().toString(), this.playMatch.getId(), 0);
            postFieldDisabled();
        }

        // Tapped positions are kept as a comma-separated list: taps on 2 then 0 give "2,0".
        if (clickedItems == null) clickedItems = "";
        if (!clickedItems.contains(String.valueOf(position))) {
            if (TextUtils.isEmpty(clickedItems)) {
                this.playMatch.setClickedItems(clickedItems + position);
            } else {
                this.playMatch.setClickedItems(clickedItems + "," + position);
            }
        }
        postUiDisabled();
        // Feedback sound plays after 500 ms; on a wrong tap the letter sound follows once and the
        // listener is then cleared.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSound(Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/" + (correct ? "ADVWTcorrect.m4a" : "ADVWTincorrect.m4a")));
                if (!correct) {
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            playLetter();
                            mPlayer.setOnCompletionListener(null);
                        }
                    });
                }
            }
        }, 500);
        EventBus.getDefault().post(new MessageScore(mCorrectScore, mIncorrectScore));
        // The item view shows the result of comparing the tapped position with the target.
        view.setAnswerResult(position == this.playMatch.getTargetPosition() ? true : false);
    }

    /**
     * Disables the field, then after one second re-enables it unless the trial is correct by then.
     */
    private void postFieldDisabled() {
        EventBus.getDefault().post(new MessageBindField(false));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageBindField(playMatch.getGotCorrect() == null || !playMatch.getGotCorrect()));
            }
        }, 1000);
    }

    /**
     * Posts MessageDisableUi(false) now and MessageDisableUi(true), the value also posted on
     * resume and bind, one second later.
     */
    private void postUiDisabled() {
        EventBus.getDefault().post(new MessageDisableUi(false));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageDisableUi(true));
            }
        }, 1000);
    }

    public void onHintHear(final ImageView view) {
        // Ignored while a sound is playing, so a tap cannot cut off the sound in progress.
        if (mPlayer.isPlaying()) return;
        setHintUsed();
        onHintAction(ACTION_HEAR);
        if (!gotCorrect()) playMatch.setLastUsedCue(HINT_HEAR);

        // Cancels any pending guided playback so it cannot replace the listener set below.
        mHandler.removeCallbacks(mGuidedflowRunnable);
        Log.d("MathPresenter", "cancel Guided flow");
        // Chains letter sound, keyword sound, then restores the button image and clears the
        // listener.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.removeCallbacks(mGuidedflowRunnable);
                Log.d("MathPresenter", "cancel Guided flow");
                playSound(Uri.parse("content://" + MediaProvider.AUTHORITY + "/sounds/match/Keywords/advwt-" + match.getKeywordSoundFile()));
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        clearAnimation(view);
                        mPlayer.setOnCompletionListener(null);
                    }
                });
            }
        });
        view.setImageDrawable(animationDrawable);
        // Stopping first makes the animation restart from its first frame.
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        animationDrawable.start();
        playLetter();
    }

    private void onHintAction(String action) {
        // Hints used after a correct answer are not logged.
        if (!gotCorrect()) insertAction(action, playMatch.getId(), 0);
    }

    private boolean gotCorrect() {
        return playMatch.getGotCorrect() != null && playMatch.getGotCorrect();
    }

    public void onRepeat() {
        if (mPlayer.isPlaying()) return;
        // Flags repeat use even when the trial is already answered.
        playMatch.setRepeatUsed(true);
        playLetter();
    }

    public void clearAnimation(ImageView v) {
        // Puts back the static hear-keyword image in place of the animation.
        v.setImageDrawable(DeprecatedWrapper.getDrawable(R.drawable.advwthearkeywordbutton, TherapyApplication.getInstance()));
        animationDrawable.stop();
    }

    public void bindHintText(TextView hintText) {
        hintText.setText(Html.fromHtml(getUnderlinedText()));
    }

    /**
     * Underlines the first match of the letter in the keyword. Example: keyword "Cat", letter "A"
     * gives "c<u>a</u>t", or "C<U>A</U>T" when lowercase display is off.
     */
    private String getUnderlinedText() {
        String keyword = match.getKeyword().toLowerCase();
        String letter = match.getLetter().toLowerCase();
        String replaced = keyword
                .replaceFirst(letter, "<u>" + letter + "</u>");
        if (!PrefUtil.isLowercase()) {
            replaced = replaced.toUpperCase();
        }
        return replaced;
    }
}
