/*
 * Keeps one process-wide TextToSpeech engine behind a singleton. getInstance creates it on first
 * use and swaps in the caller's error listener on every call, and destroyInstance shuts it down.
 * Once the engine initializes, onInit picks the locale, applies the speech rate from preferences,
 * and posts MessageInstallVoice when voice data is missing. Speech requests arrive as
 * MessageSpeechTextEvent, either through EventBus or by direct call. Navigation and trial events
 * stop playback, and the utterance callbacks become MessageTtsStart and MessageTtsFinish events.
 */
package com.zennedex.advancednaming.ui.settings;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.zennedex.advancednaming.ui.play.message.MessageTrialPosition;
import com.zennedex.advancednaming.ui.play.message.MessageTtsFinish;
import com.zennedex.advancednaming.ui.play.message.MessageTtsStart;
import com.zennedex.advancednaming.util.PrefUtil;
import com.zennedex.advancednaming.util.TextToSpeechUtil;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageChangeFragment;
import lannotra.therapylib.ui.view.overlay.message.MessageNextFrag;
import lannotra.therapylib.ui.view.overlay.message.MessagePrevFrag;

import timber.log.Timber;

/**
 * Singleton wrapper around {@link android.speech.tts.TextToSpeech}.
 * <p>
 * Speaks the text of {@link MessageSpeechTextEvent}s, stops speaking on navigation events and
 * posts {@link MessageTtsStart} / {@link MessageTtsFinish} as utterances start and end.
 */
public class TextToSpeechPresenter extends BasePresenter {

    private static TextToSpeechPresenter mInstance;
    /**
     * Counts the instances created; each instance keeps its number in currNo, which the onSpeech
     * log prints to show which engine spoke.
     */
    private static int no = 0;

    private static final String TAG = "TextToSpeechPresenter";

    private TextToSpeech mTextToSpeech;
    private ErrorListener mErrorListener;
    private Context mContext;

    private int currNo;

    /**
     * If the instance is not needed anymore, destroy it with this method.
     */
    public static void destroyInstance() {
        // Stops speech, drops the listener and shuts down the engine; the next
        // getInstance builds a new one.
        if (mInstance != null) {
            mInstance.onPause();
            mInstance.mErrorListener = null;
            if (mInstance.mTextToSpeech != null)
                mInstance.mTextToSpeech.shutdown();
        }
        mInstance = null;
    }

    /**
     * Only the first call builds an instance, but every call sets the listener, so passing null
     * clears the previous one.
     */
    public static TextToSpeechPresenter getInstance(Context context, ErrorListener listener) {
        if (mInstance == null) {
            no++;
            mInstance = new TextToSpeechPresenter(context, listener, no);
        }
        mInstance.mErrorListener = listener;
        return mInstance;
    }

    private TextToSpeechPresenter(Context context, ErrorListener listener, int n) {
        currNo = n;
        mErrorListener = listener;
        mContext = TherapyApplication.getInstance();
        // mInitListener is a field initializer, and those run before this constructor body, so it
        // is non-null when handed to the engine.
        mTextToSpeech = TextToSpeechUtil.createTextToSpeech(mContext, mInitListener);
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {

            @Override
            public void onStart(String utteranceId) {
                EventBus.getDefault().post(new MessageTtsStart());
            }

            @Override
            public void onDone(String utteranceId) {
                EventBus.getDefault().post(new MessageTtsFinish());
            }

            // An error also posts MessageTtsFinish, so for event listeners a failed utterance ends
            // the same way a finished one does.
            @Override
            public void onError(String utteranceId) {
                EventBus.getDefault().post(new MessageTtsFinish());
            }
        });
    }

    public void bindRate() {
        mTextToSpeech.setSpeechRate(PrefUtil.calculateSpeechRate(mContext));
    }

    @Subscribe
    public void onSpeech(MessageSpeechTextEvent m) {
        // Stopping first means a new request cuts off the current utterance.
        if (mTextToSpeech.isSpeaking())
            mTextToSpeech.stop();
        TextToSpeechUtil.speakText(m.getText(), mTextToSpeech);
        Timber.d("onSpeech: no = " + currNo);
    }

    @Subscribe
    public void onNextFragment(MessageNextFrag m) {
        stop();
    }

    @Subscribe
    public void onPrevFragment(MessagePrevFrag m) {
        stop();
    }

    @Subscribe
    public void onNextTrial(MessageTrialPosition m) {
        stop();
    }

    @Subscribe
    public void onToolbarClick(MessageChangeFragment m) {
        stop();
    }

    /**
     * Posts MessageTtsFinish even when nothing was speaking, so every navigation or trial event
     * ends in a finish event.
     */
    public void stop() {
        mTextToSpeech.stop();
        EventBus.getDefault().post(new MessageTtsFinish());
    }

    private TextToSpeech.OnInitListener mInitListener = new TextToSpeech.OnInitListener() {

        @Override
        public void onInit(int status) {
            if(mContext == null || mTextToSpeech == null) {
                mErrorListener.onTtsInitError();
                return;
            }

            // An ERROR status skips the setup below and tells the listener.
            if (status == TextToSpeech.ERROR) {
                Timber.d("TextToSpeech onInit error status=" + status);
                if (mErrorListener != null) {
                    mErrorListener.onTtsInitError();
                }
                return;
            }

            Timber.d("onInit: ");
            // Starts at -2, the value of TextToSpeech.LANG_NOT_SUPPORTED, so if setLanguage
            // throws, the switch takes the not-supported branch, where langIllegal then blocks the
            // English fallback.
            int result = -2;

            boolean langIllegal = false;
            try {
                Timber.d("onInit: locale.getDefault = " + Locale.getDefault());
                // When PrefUtil.isEnglish() returns false the engine uses Locale.US; when it
                // returns true, the engine uses the device default.
                Locale locale = !PrefUtil.isEnglish() ? Locale.US : Locale.getDefault();
                Timber.d("onInit: ttsLocale = " + locale);
                result = mTextToSpeech.setLanguage(locale);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                langIllegal = true;
            }

            // The rate is applied whatever the language result, including after an exception.
            mTextToSpeech.setSpeechRate(PrefUtil.calculateSpeechRate(mContext));

            switch (result) {
                case TextToSpeech.LANG_NOT_SUPPORTED:
                    // fall back to English, unless setLanguage itself threw
                    Timber.d("onInit: not supported language");
                    if(!langIllegal)
                        mTextToSpeech.setLanguage(Locale.ENGLISH);
                    break;

                case TextToSpeech.LANG_MISSING_DATA:
                    // voice data is missing; ask for it to be installed
                    EventBus.getDefault().post(new MessageInstallVoice());
                    break;
            }

            // Posted on every path except the early returns above.
            EventBus.getDefault().post(new MessageTtsFinish());
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Only stops speech; the engine is kept, so the same instance can speak again later.
        if(mTextToSpeech!=null)
            mTextToSpeech.stop();
    }

    /**
     * The body is empty; only destroyInstance shuts the engine down.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Implemented by whoever passes a listener to getInstance; SettingsActivity passes null.
     */
    public interface ErrorListener {

        /**
         * Called when {@link android.speech.tts.TextToSpeech.OnInitListener#onInit(int)} runs
         * while the {@link Context} or the {@link TextToSpeech} instance is not available, or
         * with a {@link TextToSpeech#ERROR} status.
         */
        void onTtsInitError();
    }

}
