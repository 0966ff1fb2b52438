/*
 * Shows a reading passage from the app assets in a ReadView and drives its audio through the
 * presenter: full playback, next word, next sentence, and tapping a word to hear it or to start
 * full playback from it. Each playback runs as RxJava streams: one for audio completion and, for
 * full and sentence play, one of word markers whose times are used to highlight words. All of them
 * go into one CompositeDisposable, so clearing it stops every playback at once. Click handlers and
 * stream callbacks share several flags that track what is playing and the reading state. The host
 * activity must implement ReadFragmentListener, and EventBus messages carry settings changes,
 * overlay setup and a settings test.
 */
package lannotra.advreading.ui.play.read;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advreading.R;
import lannotra.advreading.databinding.FragmentReadBinding;
import lannotra.advreading.ui.base.BaseFragment;
import lannotra.advreading.ui.play.MessageDisableButtonsTouches;
import lannotra.advreading.ui.play.MessageSettingsTest;
import lannotra.advreading.ui.view.overlay.MessageStateOverlay;
import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.ui.view.overlay.OverlayHelper;
import lannotra.therapylib.ui.view.overlay.message.MessageInitOverlay;
import lannotra.therapylib.ui.view.overlay.message.MessageShowOverlay;
import lannotra.therapylib.util.message.MessageSettingsPlay;

import timber.log.Timber;

public class ReadFragment extends BaseFragment<ReadFragmentPresenter> implements ReadView.ReadViewListener {

    public static final String ARG_LEVEL = "ARG_LEVEL";
    private static final String ARG_PASSAGE_NAME = "arg_passage_name";
    private static final String ADJUST_PLAY_SETTINGS_DIALOG_TAG =
            "adjust_play_settings_dialog_tag";
    public static final String TAG_QUIZ = "TAG_QUIZ";
    public static final String TAG_CONTAINER_PLAY = "TAG_CONTAINER_PLAY";
    public static final String TAG_SCROLLBAR = "TAG_SCROLLBAR";
    public static final String TAG_ADJUST = "TAG_ADJUST";
    public static final String TAG_SCROLLBAR_HAND = "TAG_SCROLLBAR_HAND";
    public static final String TAG_SCROLLBAR_TEXT = "TAG_SCROLLBAR_TEXT";

    /**
     * The level is read back in onResume, where it is combined with PrefUtils.HEAR_WORDS to build
     * the key passed to the read view.
     */
    public static final ReadFragment newInstance(String passageName, int level) {
        ReadFragment fragment = new ReadFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PASSAGE_NAME, passageName);
        args.putInt(ARG_LEVEL, level);
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentReadBinding binding;
    /**
     * Holds every playback subscription. clear() disposes them and keeps the composite reusable,
     * so play, pause and stop can all share this one instance.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private OverlayHelper mOverlayHelper;
    private ReadFragmentListener mListener;
    /**
     * True while full or sentence play runs. The word and sentence buttons then act as stop
     * controls, and onPauseClick steps the word index back.
     */
    private boolean fullPlaying = false;
    /**
     * Set after a single tap speaks a word. It is passed to prepareFullPlay by the next full play
     * and then cleared.
     */
    private boolean wordTouched = false;
    /**
     * Set by the sentence button during full play. Each incoming word marker then checks for a
     * sentence end and stops there.
     */
    private boolean stopSentence = false;
    /**
     * Set to true by onQuestionShow, onSelfRateShow and onResultShow; set back to false by
     * showHint, onLookBack, onSelfRateHide and onResultContinue.
     */
    private boolean isWordTapBlocked = false;
    /**
     * Only ever set to true here, once a playback reaches the end. From then on
     * needShowScrollOverlay no longer asks the reader to scroll before the quiz.
     */
    private boolean fullyReaded = false;

    private String getPassageName() {
        return getArguments().getString(ARG_PASSAGE_NAME);
    }

    /**
     * Builds an asset URI from the passage name, so a name of "fox" loads fox.htm from the
     * passages folder in the app assets.
     */
    private String getPassageFileName() {
        return "file:///android_asset/passages/" + getPassageName() + ".htm";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment and released in onDestroy. onInitOverlay adds its images.
        mOverlayHelper = new OverlayHelper(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before bindView and the read view calls below.
        binding = FragmentReadBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        bindView();
        Timber.d("onCreateView: passageName = " + getPassageName());
        // The controls stay untouchable until enableControlsTouches is called, so nothing can be
        // played before the player is ready.
        disableControlsTouches();
        binding.readView.setReadListener(this);
        binding.readView.showPassage(getPassageFileName());
        // The cast fails with ClassCastException if the host activity does not implement
        // ReadFragmentListener.
        mListener = (ReadFragmentListener) getActivity();
        super.onCreateFragment(savedInstanceState);
        return view;
    }

    @Override
    public void onPause() {
        Timber.d("onPause: ");
        super.onPause();
        // Unlike stopPlayback, pausing keeps the place: the pause position is saved so a later
        // play resumes from it.
        binding.fullPlayBut.setVisibility(View.VISIBLE);
        binding.pauseBut.setVisibility(View.GONE);
        // Disposing the streams stops playback and cancels any pending completion timer.
        disposable.clear();
        mPresenter.savePausePosition();
        fullPlaying = false;
        wordTouched = false;
        keepScreenOn(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.clear();
        mOverlayHelper.destroy();
        Timber.d("onDestroy: ");
    }

    @Override
    public void onResume() {
        Timber.d("onResume: readView == null: " + (binding.readView == null));
        super.onResume();
        // Guarded so a resume before the view is inflated does not touch the read view.
        if (binding.readView != null) {
            binding.readView.onResume();
            binding.readView.setHearWordKey(PrefUtils.HEAR_WORDS + getArguments().getInt(ARG_LEVEL));
        }
    }

    public void initPlayer() {
        mPresenter.initPlayer();
    }

    private void bindView() {
        binding.fullPlayBut.setOnClickListener(v -> onFullPlayClick());
        binding.wordPlayBut.setOnClickListener(v -> onWordPlayClick());
        binding.sentencePlayBut.setOnClickListener(v -> onSentencePlayClick());
        binding.pauseBut.setOnClickListener(v -> onPauseClick());
        binding.startQuizBut.setOnClickListener(v -> onStartQuizClick());
    }

    @Override
    protected ReadFragmentPresenter createPresenter() {
        return new ReadFragmentPresenter(getPassageName(), this);
    }

    public interface ReadFragmentListener {
        void onStartQuiz();

        boolean isScrolled();

        void onPassageTouch();

        void onUsedAudio();

        void stopRecordings();
    }

    /**
     * Full reset: the highlight, pause position and next word index are all cleared, so the next
     * play starts at the first word.
     */
    @Override
    public void stopPlayback() {
        binding.fullPlayBut.setVisibility(View.VISIBLE);
        binding.pauseBut.setVisibility(View.GONE);
        disposable.clear();
        binding.readView.clearPage();
        mPresenter.resetPausePosition();
        mPresenter.resetNextWordIndex();
        fullPlaying = false;
        wordTouched = false;
        stopSentence = false;
        keepScreenOn(false);
    }

    /**
     * Window flags are changed through runOnUiThread, so this can be called from stream callbacks.
     */
    private void keepScreenOn(boolean value) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (value) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    private void onUsedAudio() {
        mListener.onUsedAudio();
    }

    public void disableWebViewTouches() {
        binding.readView.disableTouches();
    }

    public void enableWebViewTouches(boolean isClickable) {
        binding.readView.enableTouches(isClickable);
    }

    /**
     * Shows the passage text again if a question had hidden it, and highlights whatever the
     * presenter finds for the word. Word taps are allowed again.
     */
    public void showHint(String word) {
        Timber.d("showHint() called with: hint = [" + word + "]");
        binding.readView.showPassageText();
        binding.readView.highlightHint(mPresenter.findHint(word));
        isWordTapBlocked = false;
    }

    /**
     * Returns false both before the view is inflated and when the binding has no read view.
     */
    public boolean isReadViewReady() {
        if (binding == null) {
            return false;
        }
        return binding.readView != null;
    }

    public void clearHighlight() {
        binding.readView.clearPage();
    }

    public void onLookBack() {
        Timber.d("onLookBack: ");
        binding.readView.showPassageText();
        binding.readView.scrollToTop();
        isWordTapBlocked = false;
    }

    /**
     * Hides the passage while a question is on screen.
     */
    public void onQuestionShow() {
        binding.readView.scrollToTopAndHidePassageText();
        isWordTapBlocked = true;
    }

    public void onSelfRateShow() {
        binding.readView.scrollToTop();
        isWordTapBlocked = true;
    }

    public void onSelfRateHide() {
        clearHighlight();
        enableControlsTouches();
        isWordTapBlocked = false;
    }

    /**
     * A single-word highlight is cleared first. onPauseClick then stops any playback and saves the
     * position before touches on the passage are switched off.
     */
    public void onResultShow() {
        if (wordTouched) {
            binding.readView.clearHighlight();
        }
        onPauseClick();
        binding.readView.enableTouches(false);
        isWordTapBlocked = true;
    }

    public void onResultContinue() {
        isWordTapBlocked = false;
    }

    @Override
    public void enableControlsTouches() {
        binding.fullPlayBut.setTouchable(true);
        binding.wordPlayBut.setTouchable(true);
        binding.sentencePlayBut.setTouchable(true);
        binding.startQuizBut.setTouchable(true);
    }

    /**
     * Besides locking the four buttons here, posts MessageDisableButtonsTouches so other
     * subscribers can lock their controls too.
     */
    @Override
    public void disableControlsTouches() {
        binding.fullPlayBut.setTouchable(false);
        binding.wordPlayBut.setTouchable(false);
        binding.sentencePlayBut.setTouchable(false);
        binding.startQuizBut.setTouchable(false);
        EventBus.getDefault().post(new MessageDisableButtonsTouches());
    }

    @Override
    public void onPassageTouch() {
        mListener.onPassageTouch();
    }

    @Override
    public void speakWord(final String word, int timepos, boolean isDblClick) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Taps are ignored while a fragment tagged "SETTINGS_FRAGMENT" is shown or while the
            // presenter is already playing.
            if (activity.getSupportFragmentManager().findFragmentByTag(
                    "SETTINGS_FRAGMENT") == null) {
                Timber.d("speakWord(onWordClicked): " + "word = " +
                        word + ", dblclick = " + isDblClick + ", time = "
                        + System.currentTimeMillis());
                if (mPresenter.isPlaying()) {
                    return;
                }
                // isWordTapBlocked is true while a question, self-rating or result is shown, and word
                // taps are ignored then.
                if (isWordTapBlocked) {
                    return;
                }
                onUsedAudio();
                Timber.d("speakWord: findWordPosition start");
                mPresenter.findWordPosition(timepos, isDblClick);
                Timber.d("speakWord: findWordPosition end");
                binding.readView.highlightWord(String.valueOf(timepos), isDblClick);
                // A double tap turns into full play. wordTouched is cleared so prepareFullPlay
                // gets false.
                if (isDblClick) {
                    wordTouched = false;
                    onFullPlayClick();
                } else {
                    binding.readView.enableTouches(true);
                    wordTouched = true;
                    // A single tap speaks only this word. Touches are enabled during it and
                    // switched off again afterwards.
                    disposable.add(mPresenter.speakWord(word)
                            .doOnDispose(new Action() {
                                @Override
                                public void run() throws Exception {
                                    binding.readView.clearPage();
                                    binding.readView.enableTouches(false);
                                    Timber.d("run: isLastWord = "
                                            + mPresenter.isFullPlayFromBeginning());
                                    if (mPresenter.isFullPlayFromBeginning()) {
                                        wordTouched = false;
                                        stopSentence = false;
                                    }
                                }
                            })
                            .subscribe(new Action() {
                                @Override
                                public void run() throws Exception {
                                    Timber.d("run: onComplete (onWordClicked)" + word);
                                    binding.readView.clearPage();
                                    binding.readView.enableTouches(false);
                                    Timber.d("run: isLastWord = "
                                            + mPresenter.isFullPlayFromBeginning());
                                    // At the passage end, completing a word counts as having read
                                    // it, which is what the dispose path above does not do.
                                    if (mPresenter.isFullPlayFromBeginning()) {
                                        wordTouched = false;
                                        stopSentence = false;
                                        fullyReaded = true;
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Rethrows the error wrapped with the passage file, word and
                                    // time position.
                                    throw new RuntimeException("passage name = " +
                                            getPassageFileName() + ", word = " + word + ", timePos = " + timepos, throwable);
                                }
                            }));
                }
            }
        }
    }


    public void onFullPlayClick() {
        Timber.d("onFullPlayClick: stopSentence = " + stopSentence);
        // Ignored while something is playing, so a second full play cannot start over a running
        // one.
        if (mPresenter.isPlaying()) {
            return;
        }
        fullPlaying = true;
        showPauseButton();
        onUsedAudio();
        binding.readView.prepareFullPlay();
        // Reads wordTouched before clearing it, so only the first full play after a single tap
        // sees true.
        mPresenter.prepareFullPlay(wordTouched);
        wordTouched = false;
        keepScreenOn(true);
        disposable.addAll(
                mPresenter.speakFullText()
                        .subscribe(new Action() {
                            // Audio completion is the first way to finish full play.
                            @Override
                            public void run() throws Exception {
                                Timber.d("onComplete: sound");
                                onLastSpeechmarkEnded();
                            }
                        }),
                mPresenter.getWordMarkers()
                        .subscribe(new Consumer<SpeechMarker>() {
                            @Override
                            public void accept(SpeechMarker speechMarker) throws Exception {
                                Timber.d("onNext: " + speechMarker.toString()
                                        + ", stopSentence = " + stopSentence);
                                // Set when the sentence button was pressed during full play.
                                // stopOnThisWord is called on the first marker that the presenter
                                // reports as a sentence end.
                                if (stopSentence) {
                                    boolean endSent = mPresenter.isSentenceEnd();
                                    Timber.d("onNext: stopSentence = " + "true, endSentence = " + endSent);
                                    if (endSent) {
                                        stopOnThisWord();
                                    }
                                }
                                // The word is highlighted even when a stop has just been
                                // scheduled, because the stop only takes effect after a delay.
                                binding.readView.highlightWord(String.valueOf(speechMarker.getTime()));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On an error only the stack trace is printed: completion does not
                                // run, so no delay timer is started.
                                throwable.printStackTrace();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                // Second way to finish full play: after the marker stream
                                // completes, wait the last marker's end plus 1000 ms. The end is
                                // a position in the passage text, as in the speech marks, so
                                // end 102 gives a 1102 ms wait. Whichever of this and
                                // the audio completion runs first calls onLastSpeechmarkEnded,
                                // whose clear() disposes the other.
                                SpeechMarker lastWordMarker = mPresenter.getLastWordMarker();
                                disposable.add(Single.just(new Object())
                                        .delay(
                                                lastWordMarker.getEnd() + 1000,
                                                TimeUnit.MILLISECONDS)
                                        .subscribe(new Consumer<Object>() {
                                            @Override
                                            public void accept(Object o) throws Exception {
                                                Timber.d("onComplete: disposable");
                                                onLastSpeechmarkEnded();
                                            }
                                        })
                                );
                                Timber.d("onComplete: markers" +
                                        (mPresenter.getCurrentAudioPosition()
                                                - lastWordMarker.getEnd()));
                            }
                        })
        );
    }

    /**
     * Shared end of full play. onAudioEnded resets to the passage start and clears the composite,
     * which disposes whichever finishing path has not yet run.
     */
    private void onLastSpeechmarkEnded() {
        keepScreenOn(false);
        fullyReaded = true;
        fullPlaying = false;
        stopSentence = false;
        onAudioEnded();
    }

    /**
     * During full play this button stops after the current word; otherwise it plays the next
     * single word.
     */
    public void onWordPlayClick() {
        Timber.d("onWordPlayClick: fullPlaying = " + fullPlaying);
        if (fullPlaying) {
            wordTouched = false;
            fullPlaying = false;
            stopSentence = false;
            // The flags are cleared first, so stopOnThisWord uses the short single-word lead-in
            // and not the 350 ms one.
            stopOnThisWord();
        } else {
            if (mPresenter.isPlaying()) {
                return;
            }
            wordTouched = false;
            onUsedAudio();
            final SpeechMarker word = mPresenter.getNextWordMarker();
            // A marker whose type is the string "null" means no words are left. The position is
            // reset without playing, so the next press starts at the first word.
            if (word.getType().equals("null")) {
                Timber.d("onWordPlayClick: word == null");
                binding.readView.clearPage();
                mPresenter.resetPausePosition();
                mPresenter.resetNextWordIndex();
                return;
            }
            disposable.add(mPresenter.speakNextWord()
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            binding.readView.showLine();
                            binding.readView.highlightWord(String.valueOf(word.getTime()), true);
                        }
                    })
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            Timber.d("onWordPlayClick: onComplete: from beginning = " +
                                    mPresenter.isFullPlayFromBeginning());
                            // The highlight is cleared only at the passage end; otherwise the last
                            // word stays highlighted as a place marker.
                            if (mPresenter.isFullPlayFromBeginning()) {
                                binding.readView.clearPage();
                                fullyReaded = true;
                            }
                            stopSentence = false;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            mPresenter.onPlayerError(throwable);
                        }
                    }));
        }
    }

    /**
     * During full play this only asks for a stop at the end of the current sentence; otherwise it
     * plays the next sentence.
     */
    public void onSentencePlayClick() {
        Timber.d("onSentencePlayClick: clicked fullPlaying = " + fullPlaying);
        if (fullPlaying) {
            wordTouched = false;
            stopSentence = true;
        } else {
            if (mPresenter.isPlaying()) {
                return;
            }
            // Set before playing, so the word and sentence buttons treat a sentence play as
            // running and onPauseClick steps the index back.
            fullPlaying = true;
            wordTouched = false;
            onUsedAudio();
            // Same end-of-passage check as onWordPlayClick. fullPlaying is undone, because nothing
            // starts.
            if (mPresenter.getNextWordMarker().getType().equals("null")) {
                Timber.d("onSentencePlayClick: word == null");
                binding.readView.clearPage();
                mPresenter.resetPausePosition();
                mPresenter.resetNextWordIndex();
                fullPlaying = false;
                return;
            }
            showPauseButton();
            binding.readView.showLine();
            disposable.addAll(mPresenter.speakNextSentence()
                            .subscribe(new Action() {
                                @Override
                                public void run() throws Exception {
                                    Timber.d("onSentencePlayClick: onComplete: player");
                                    fullyReaded = true;
                                    stopSentence = false;
                                    fullPlaying = false;
                                    onAudioEnded();
                                }
                            }),
                    mPresenter.getWordsMarkersForNextSentence()
                            .subscribe(new Consumer<SpeechMarker>() {
                                @Override
                                public void accept(SpeechMarker speechMarker) throws Exception {
                                    Timber.d("onSentencePlayClick: onNext: "
                                            + speechMarker.toString());
                                    binding.readView.highlightWord(String.valueOf(speechMarker.getTime()));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            }, new Action() {
                                // Marker completion keeps the place: it saves the pause position,
                                // then clear() also disposes the audio subscription above.
                                @Override
                                public void run() throws Exception {
                                    Timber.d("onSentencePlayClick: onComplete: markers");
                                    showPlayButton();
                                    mPresenter.savePausePosition();
                                    disposable.clear();
                                    stopSentence = false;
                                    fullPlaying = false;
                                    Timber.d("onSentencePlayClick: onComplete: from beginning = " +
                                            mPresenter.isFullPlayFromBeginning());
                                    if (mPresenter.isFullPlayFromBeginning()) {
                                        clearHighlight();
                                    }
                                }
                            })

            );
        }
    }

    /**
     * Schedules a pause just before the next word starts. For example, with the next word at 5000,
     * the audio at 4000 and speed 2.0, the wait is 1000 / 2 = 500 minus a lead-in: 350 for a
     * sentence stop (150 ms) or (long)(20 / 2.0) = 10 otherwise (490 ms).
     */
    private void stopOnThisWord() {
        long nextWordTimeMillis = mPresenter.getNextWordTimeStart();
        long millis = nextWordTimeMillis - mPresenter.getCurrentAudioPosition();
        // Time left until the next word at the current speed, minus a short lead-in
        long delay = (long) (millis / mPresenter.getCurrentSpeed())
                - (stopSentence ?
                350 :
                (long) ((20f) / mPresenter.getCurrentSpeed()));
        Timber.d("stopOnThisWord: nextWordStart = " + nextWordTimeMillis +
                ", curAudioPos = " + mPresenter.getCurrentAudioPosition());
        Timber.d("stopOnThisWord: delay = " + delay);
        // Cleared only after the delay is computed, because the delay depends on stopSentence.
        stopSentence = false;
        // Cleared now, so the delayed onPauseClick skips its two-step index rollback and the only
        // step back is the decrement below.
        fullPlaying = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Timber.d("stop: currtime = " + mPresenter.getCurrentAudioPosition());
                mPresenter.decrementNextWordIndex();
                onPauseClick();
            }
        }, delay);
    }


    /**
     * Used when a whole playback finishes. Position and word index go back to the start, and the
     * remaining streams, such as a pending delay timer, are disposed.
     */
    private void onAudioEnded() {
        showPlayButton();
        mPresenter.resetPausePosition();
        mPresenter.resetNextWordIndex();
        clearHighlight();
        disposable.clear();
    }

    /**
     * Pause is also the common stop path for onResultShow, onStartQuizClick and stopOnThisWord.
     */
    public void onPauseClick() {
        wordTouched = false;
        stopSentence = false;
        showPlayButton();
        disposable.clear();
        // Only an interrupted full or sentence play moves the next word index back. A pause after
        // single word play leaves it where it is.
        if (fullPlaying) {
            mPresenter.decrementNextWordIndex();
            mPresenter.decrementNextWordIndex();
            fullPlaying = false;
        }
        // The saved position lets the next play resume here, unlike stopPlayback, which resets it.
        mPresenter.savePausePosition();
        keepScreenOn(false);
    }

    /**
     * Recordings and playback are stopped before deciding. MessageQuizBind is posted in both
     * branches.
     */
    public void onStartQuizClick() {
        mListener.stopRecordings();
        onPauseClick();
        // If the reader has neither heard the passage to its end nor scrolled through it, the
        // scroll overlay is shown and the quiz does not start.
        if (needShowScrollOverlay()) {
            EventBus.getDefault().post(new MessageStateOverlay(MessageStateOverlay.STATE_SCROLL));
            EventBus.getDefault().post(new MessageShowOverlay());
            Timber.d("onStartQuizClick: show scroll overlay");
        } else {
            stopPlayback();
            mListener.onStartQuiz();
        }
        EventBus.getDefault().post(new MessageQuizBind());
    }

    /**
     * fullyReaded and the listener's scrolled state each skip the overlay. Otherwise the read view
     * decides from whether its text is fully scrolled.
     */
    private boolean needShowScrollOverlay() {
        if (fullyReaded) {
            return false;
        }
        if (mListener.isScrolled()) {
            return false;
        }
        return !binding.readView.isFullyScrolled();
    }

    /**
     * Runs through runOnUiThread because stream callbacks call it. INVISIBLE keeps the pause
     * button's space in the layout, whereas onPause uses GONE.
     */
    private void showPlayButton() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.fullPlayBut.setVisibility(View.VISIBLE);
                binding.pauseBut.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void showPauseButton() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.fullPlayBut.setVisibility(View.INVISIBLE);
                binding.pauseBut.setVisibility(View.VISIBLE);
            }
        });
    }

    @Subscribe
    public void onSettingsChange(MessageSettingsPlay msg) {
        onTextSizeChange(TextSize.TEXT_SIZE_VALUES[PrefUtils.getTextSize(getContext())]);
        onLineSpacingChange(PrefUtils.getLineSpacing(getContext()));
    }

    public void onTextSizeChange(int textSize) {
        binding.readView.changeTextSize(textSize);
    }


    public void onLineSpacingChange(float spacing) {
        binding.readView.changeLineSpacing(spacing);
    }

    /**
     * Hidden controls keep their space but are pushed down by read_view_bottom_shift.
     * setLayoutParams reapplies the changed margin so the layout updates.
     */
    public void setBottomControlsEnabled(boolean enable) {
        binding.bottomControls.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.bottomControls.getLayoutParams();
        params.topMargin = enable ? 0 : getResources().getDimensionPixelOffset(R.dimen.read_view_bottom_shift);
        binding.bottomControls.setLayoutParams(params);
    }

    @Subscribe
    public void onInitOverlay(MessageInitOverlay msg) {
        Timber.d("onInitOverlay: fragment hash = " + hashCode());
        // Registers three views under tags, with small padding for the quiz button and play
        // container and large padding for the scroll bar. The images added below use the same tag
        // constants.
        OverlayHelper.sendView(
                binding.startQuizBut,
                getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small),
                TAG_QUIZ);

        OverlayHelper.sendView(
                binding.playContainer,
                getResources().getDimensionPixelOffset(R.dimen.overlay_padding_small),
                TAG_CONTAINER_PLAY);
        OverlayHelper.sendView(
                binding.scrollbarOverlay,
                getResources().getDimensionPixelOffset(R.dimen.overlay_padding_large),
                TAG_SCROLLBAR);
        // Images are placed either by gravity or by explicit offsets. Here the x offset is
        // OverlayHelper's right value minus the image width.
        mOverlayHelper.addOverlayImage(
                R.drawable.ic_scroll_up_down,
                R.dimen.scroll_up_down_width,
                R.dimen.scroll_up_down_height,
                TAG_SCROLLBAR_TEXT,
                OverlayHelper.GRAVITY_NONE,
                OverlayHelper.getRightGravity(getActivity())
                        - getResources().getDimensionPixelOffset(R.dimen.scroll_up_down_width),
                OverlayHelper.GRAVITY_NONE,
                getResources().getDimensionPixelOffset(R.dimen.scroll_text_margin));
        mOverlayHelper.addOverlayImage(
                R.drawable.ic_change_text_size_speed,
                R.dimen.change_text_size_width,
                R.dimen.change_text_size_height,
                TAG_ADJUST,
                false,
                OverlayHelper.GRAVITY_LEFT,
                0);
        mOverlayHelper.addOverlayImage(
                R.drawable.ic_overlay_bottom_instructions,
                R.dimen.bottom_instructions_width,
                R.dimen.bottom_instructions_height,
                TAG_CONTAINER_PLAY,
                false,
                OverlayHelper.GRAVITY_CENTER,
                0);
        // The done-reading image uses the above gravity, with an offset of half its own height.
        mOverlayHelper.addOverlayImage(
                R.drawable.ic_done_reading,
                R.dimen.done_reading_width,
                R.dimen.done_reading_height,
                TAG_QUIZ,
                OverlayHelper.GRAVITY_RIGHT,
                0,
                OverlayHelper.GRAVITY_ABOVE,
                getResources().getDimensionPixelOffset(R.dimen.done_reading_height) / 2);
        mOverlayHelper.addOverlayImage(
                R.drawable.ic_scroll_instruction,
                R.dimen.scroll_instruction_width,
                R.dimen.scroll_instruction_height,
                TAG_SCROLLBAR_HAND,
                OverlayHelper.GRAVITY_NONE,
                OverlayHelper.getRightGravity(getActivity())
                        - getResources().getDimensionPixelOffset(R.dimen.scroll_instruction_width),
                OverlayHelper.GRAVITY_NONE,
                OverlayHelper.getBottomGravity(getActivity())
                        - getResources().getDimensionPixelOffset(R.dimen.hand_button_padding));
    }

    @Subscribe
    public void onSettingsTest(MessageSettingsTest msg) {
        // Added to the composite, so pause, stop and destroy also stop the test playback.
        disposable.add(mPresenter.playTest()
                .subscribe());
    }
}
