/*
 * Keeps one process-wide Android TextToSpeech engine behind a singleton presenter and drives it
 * from EventBus messages. getInstance builds the engine once through TextToSpeechUtil and rebinds
 * the error listener on every call. When the engine finishes starting, the init callback picks a
 * locale, applies the preferred speech rate, asks for a voice install if data is missing, and
 * always posts MessageTtsFinish. Subscriber methods speak incoming text and stop speech on
 * navigation, trial, toolbar and settings-play messages. destroyInstance or onDestroy shut the
 * engine down and clear the singleton, so the next getInstance creates a fresh engine.
 */
package lannotra.advwriting.util.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.util.PrefUtil;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.overlay.message.MessageChangeFragment;
import lannotra.therapylib.ui.view.overlay.message.MessageNextFrag;
import lannotra.therapylib.ui.view.overlay.message.MessagePrevFrag;
import lannotra.therapylib.util.Log;
import lannotra.therapylib.util.message.MessageSettingsPlay;

import timber.log.Timber;

public class TextToSpeechPresenter extends BasePresenter {

    private static final String TAG = "TextToSpeechPresenter";
    private Context mContext;

    public interface ErrorListener {
        void onTtsInitError();
    }

    /**
     * The single live presenter; onDestroy resets it to null, whichever path calls it.
     */
    private static TextToSpeechPresenter mInstance;
    /**
     * Incremented on creation and decremented in onDestroy; it is only ever logged, from
     * isSpeaking.
     */
    private static int instanceCount;

    public static void destroyInstance() {

        if (mInstance != null) {
            mInstance.mErrorListener = null;
            mInstance.onDestroy();
        }
        mInstance = null;
    }

    /**
     * The first call creates the engine; later calls return the same instance but replace its
     * error listener with the one passed in.
     */
    public static TextToSpeechPresenter getInstance(Context context, ErrorListener errorListener) {
        if (mInstance == null) {
            mInstance = new TextToSpeechPresenter(context, errorListener);
            instanceCount++;
        }
        mInstance.mErrorListener = errorListener;
        return mInstance;
    }

    private TextToSpeech mTextToSpeech;
    private ErrorListener mErrorListener;

    private TextToSpeech.OnInitListener mInitListener = new TextToSpeech.OnInitListener() {

        @Override
        public void onInit(int status) {
            // onDestroy nulls mContext, so a callback arriving after teardown reports an init
            // error instead of touching a shut-down engine.
            if (mContext == null || mTextToSpeech == null) {
                if (mErrorListener != null) mErrorListener.onTtsInitError();
                return;
            }
            Timber.d("onInit: " );

            boolean notSupportedLanguage = false;
            int result = 0;
            try {
                Timber.d("onInit: locale.getDefault = " + Locale.getDefault()) ;
                // When PrefUtil.isEnglish() is true the device locale is used; otherwise the
                // engine is fixed to US English.
                Locale ttsLocale = PrefUtil.isEnglish() ? Locale.getDefault() : Locale.US;
                Timber.d("onInit: ttsLocale = " + ttsLocale) ;
                result = mTextToSpeech.setLanguage(ttsLocale);
            } catch (IllegalArgumentException e) {
                notSupportedLanguage = true;
                result = TextToSpeech.LANG_NOT_SUPPORTED;
                e.printStackTrace();
            }
            // The rate is applied whatever the language outcome, including the failure paths.
            mTextToSpeech.setSpeechRate(PrefUtil.calculateSpeechRate(mContext));

            switch (result) {
                case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                case TextToSpeech.LANG_AVAILABLE:
                    break;
                // The engine knows the language but lacks its data, so listeners are asked to
                // offer an install.
                case TextToSpeech.LANG_MISSING_DATA:
                    EventBus.getDefault().post(new MessageInstallVoice());
                    break;
                case TextToSpeech.LANG_NOT_SUPPORTED:
                    Timber.d("onInit: not supported language") ;
                    // Only a returned LANG_NOT_SUPPORTED retries with Locale.ENGLISH; the result
                    // of that retry is not checked.
                    if (!notSupportedLanguage) mTextToSpeech.setLanguage(Locale.ENGLISH);
                    break;
            }
            // An ERROR status is only logged; the finish message is still posted.
            if(status == TextToSpeech.ERROR) {
                Timber.d("TextToSpeech onInit error status=" + status);
            }
            // Posted on every init outcome that gets past the null check, so waiting screens are
            // released even on failure.
            EventBus.getDefault().post(new MessageTtsFinish());
        }
    };

    private TextToSpeechPresenter(Context context, ErrorListener errorListener) {

        mErrorListener = errorListener;
        // The engine is bound to the application instance, not to the passed context, so it can
        // outlive any one screen.
        mContext = TherapyApplication.getInstance();
        mTextToSpeech = TextToSpeechUtil.createTextToSpeech(mContext, mInitListener);
        // Posts start and finish messages; speakText later installs its own listener in place of
        // this one.
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String s) {
                EventBus.getDefault().post(new MessageTtsStart());
            }

            @Override
            public void onDone(String s) {
                EventBus.getDefault().post(new MessageTtsFinish());
            }

            @Override
            public void onError(String s) {
                Timber.d("setOnUtteranceProgressListener onError " );
                EventBus.getDefault().post(new MessageTtsFinish());
            }
        });
    }

    /**
     * Reapplies the preference-derived rate, for example after the user changes it in settings.
     */
    public void bindRate() {
        mTextToSpeech.setSpeechRate(PrefUtil.calculateSpeechRate(mContext));
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy: ") ;
        // Unregistering first keeps EventBus from delivering speech messages to a shut-down
        // engine.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        mContext = null;
        mInitListener = null;
        mErrorListener = null;
        // stop then shutdown releases the engine; this instance must not be used afterwards.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }

        instanceCount--;
        mInstance = null;
    }

    public boolean isSpeaking() {
        Log.d(TAG, "instance no " + instanceCount);
        return mTextToSpeech.isSpeaking();
    }

    @Subscribe
    public void onSpeech(MessageSpeechTextEvent message) {
        // A message arriving during playback is dropped, not queued.
        if (!mTextToSpeech.isSpeaking())
            TextToSpeechUtil.speakText(message.getText(), mTextToSpeech);

        Timber.d("onSpeech: ") ;
    }


    @Subscribe
    public void onNextFragment(MessageNextFrag next) {
        stop();
    }

    @Subscribe
    public void onPrevFragment(MessagePrevFrag prev) {
        stop();
    }

    @Subscribe
    public void onNextTrial(MessageTrialPosition message) {

        stop();
    }

    @Subscribe
    public void onToolbarClick(MessageChangeFragment nextFr) {
        stop();
    }

    /**
     * Halts current playback and discards queued utterances; the engine stays usable.
     */
    public void stop() {
        mTextToSpeech.stop();
    }

    @Subscribe
    public void onSettingsPlay(MessageSettingsPlay settingsPlay) {
        if (mTextToSpeech != null) {
            stop();
        }
    }

    /**
     * Stops speech whenever the owning screen pauses, after the base presenter's own pause
     * handling.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }


}
