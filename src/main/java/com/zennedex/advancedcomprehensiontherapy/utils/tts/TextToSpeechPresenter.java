/*
 * Wraps one shared TextToSpeech engine, created by TextToSpeechUtil, and reports its lifecycle on
 * the EventBus. getInstance builds the single instance on first use and swaps in the caller's
 * error listener on every call. When the engine calls back onInit, the listener picks a locale and
 * speech rate, then posts MessageTTSReady if the language is usable or asks for a voice install if
 * data is missing. Speaking goes through onSpeech, and the utterance listener turns engine
 * progress into started and ended events, restoring the preferred rate after each utterance.
 * onDestroy stops and shuts down the engine and clears the singleton.
 */
package com.zennedex.advancedcomprehensiontherapy.utils.tts;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageInstallVoice;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageSpeechTextEvent;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageTTSEnded;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageTTSReady;
import com.zennedex.advancedcomprehensiontherapy._messages.tts.MessageTTSStarted;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import lannotra.therapylib.base.BasePresenter;

import timber.log.Timber;

public class TextToSpeechPresenter extends BasePresenter {

    public interface ErrorListener {
        void onTtsInitError();
    }

    private static final String TAG = TextToSpeechPresenter.class.getSimpleName();
    private TextToSpeech mTextToSpeech;
    /**
     * Process-wide singleton. destroyInstance and onDestroy clear it, so the next getInstance
     * builds a fresh engine.
     */
    private static TextToSpeechPresenter mInstance = null;
    private Context mContext;
    private ErrorListener mErrorListener;

    /**
     * The context is used only when the instance is created; later calls keep the first context
     * and replace only the error listener.
     */
    public static TextToSpeechPresenter getInstance(Context context, ErrorListener errorListener) {
        if (mInstance == null) {
            mInstance = new TextToSpeechPresenter(context, errorListener);
        }
        mInstance.mErrorListener = errorListener;
        return mInstance;
    }

    /**
     * Does not stop or shut down the engine; onDestroy does that.
     */
    public static void destroyInstance() {
        if (mInstance != null) {
            mInstance.mErrorListener = null;
        }
        mInstance = null;
    }

    private TextToSpeech.OnInitListener mInitListener = new TextToSpeech.OnInitListener() {
        @SuppressWarnings("ConstantConditions")
        @Override
        public void onInit(int status) {
            Timber.d("onInit: ");
            // onDestroy clears both fields, so this branch covers an engine that finished
            // initialising after the presenter was destroyed. It reports an error and drops the
            // singleton.
            if (mContext == null || mTextToSpeech == null) {
                if (mErrorListener != null) {
                    mErrorListener.onTtsInitError();
                }
                destroyInstance();
                return;
            }

            if (status == TextToSpeech.ERROR) {
                Timber.d("TextToSpeech onInit error status=" + status);
                if (mErrorListener != null) {
                    mErrorListener.onTtsInitError();
                }
                return;
            }

            int result = TextToSpeech.LANG_MISSING_DATA;
            boolean isExceptionCought = false;
            try {
                Timber.d("onInit: locale.getDefault = " + Locale.getDefault());
                // Uses the device locale when PrefUtils.isEnglish is true, and US English
                // otherwise.
                Locale ttsLocale = PrefUtils.isEnglish() ? Locale.getDefault() : Locale.US;
                Timber.d("onInit: ttsLocale = " + ttsLocale);
                result = mTextToSpeech.setLanguage(ttsLocale);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // An unusable locale counts as unsupported, and the flag stops the switch below
                // from calling setLanguage again.
                result = TextToSpeech.LANG_NOT_SUPPORTED;
                isExceptionCought = true;
            }
            mTextToSpeech.setSpeechRate(PrefUtils.calculateSpeechRate(mContext));
            // setLanguage returns 0, 1 or 2 when the language is available and a negative code
            // otherwise, so only a usable language posts ready.
            if (result >= 0) {
                sendMessageTTSReady();
            }

            // LANG_MISSING_DATA (-1) asks for voice data to be installed. LANG_NOT_SUPPORTED (-2)
            // retries with Locale.US unless the first call threw, then falls through to break.
            // Neither case sends a ready event.
            switch (result) {
                case TextToSpeech.LANG_MISSING_DATA:
                    EventBus.getDefault().post(new MessageInstallVoice());
                    break;
                case TextToSpeech.LANG_NOT_SUPPORTED:
                    Timber.d("onInit: not supported language");
                    if (!isExceptionCought) {
                        mTextToSpeech.setLanguage(Locale.US);
                    }
                default://fall through
                    break;
            }
        }
    };

    /**
     * Private, so instances come only from getInstance. The engine starts initialising here and
     * answers later through mInitListener.
     */
    private TextToSpeechPresenter(Context context, ErrorListener errorListener) {
        mContext = context;
        mErrorListener = errorListener;
        mTextToSpeech = TextToSpeechUtil.createTextToSpeech(context, mInitListener);
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                Timber.d("onStart:");
                sendMessageTTSStarted();
            }

            @Override
            public void onDone(String utteranceId) {
                Timber.d("onDone: ");
                // Restores the preferred rate after every utterance, so a slow read from
                // onSpeechSlowly affects only that utterance.
                bindRate();
                sendMessageTTSEnd();
            }

            @Override
            public void onError(String utteranceId) {
                Timber.d("onError: ");
            }
        });
    }

    public void bindRate() {
        mTextToSpeech.setSpeechRate(PrefUtils.calculateSpeechRate(mContext));
    }

    public void bindRateSlow() {
        // This rate lasts until bindRate runs, which happens on the next onDone or on a
        // rate-binding onSpeech.
        mTextToSpeech.setSpeechRate(0.01f);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy: ");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        TextToSpeechUtil.stopSpeaking(mTextToSpeech);

        mContext = null;
        mInitListener = null;
        mErrorListener = null;
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        // Clearing the singleton makes a later getInstance build a new engine instead of returning
        // this shut-down one.
        mInstance = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        TextToSpeechUtil.stopSpeaking(mTextToSpeech);
    }

    private void sendMessageTTSReady() {
            EventBus.getDefault().post(new MessageTTSReady());
    }

    private void sendMessageTTSStarted() {
            EventBus.getDefault().post(new MessageTTSStarted());
    }

    private void sendMessageTTSEnd() {
            EventBus.getDefault().post(new MessageTTSEnded());
    }

    @SuppressWarnings("unused")
    public void onSpeech(MessageSpeechTextEvent event) {
        if (event.isNeedBindRate()) {
            bindRate();
        }
        EventBus.getDefault().post(event);
        Timber.d("onSpeech: " + event.getText());
        TextToSpeechUtil.speakText(event.getText(), mTextToSpeech);
    }

    @SuppressWarnings("unused")
    public void onSpeechSlowly(MessageSpeechTextEvent event) {
        // Lowers the rate and then shares onSpeech's path. An event that requests a rate bind
        // would undo the slow rate.
        bindRateSlow();
        onSpeech(event);
    }

    public boolean isPlaying() {
        return mTextToSpeech.isSpeaking();
    }

    /**
     * On API 23 and above, MessageTTSEnded is posted here if speech was in progress; older
     * versions get no end event from this method.
     */
    public void onStopTTS() {
        if (isPlaying()) {
            if (Build.VERSION.SDK_INT >= 23) {
                sendMessageTTSEnd();
            }
        }
        TextToSpeechUtil.stopSpeaking(mTextToSpeech);
    }
}
