/*
 * Creates TextToSpeech engines and speaks text with fixed parameters, reporting progress on
 * EventBus. createTextToSpeech prefers the Google engine package when it is installed and
 * otherwise falls back to the default engine. speakText rewrites the text, installs a fresh
 * progress listener on each call and starts playback, flushing anything already queued. The
 * listener posts MessageTtsRange for each spoken range and MessageTtsFinish when an utterance
 * ends, is stopped or fails.
 */
package lannotra.advwriting.util.tts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class TextToSpeechUtil {


    private static final String TAG = "TextToSpeechUtil";
    private static final String GOOGLE_TTS_PACKAGE = "com.google.android.tts";

    public static TextToSpeech createTextToSpeech(Context context, TextToSpeech.OnInitListener listener) {

        TextToSpeech ttsInstance;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Throws NameNotFoundException when the package is absent, which sends control to the
            // default-engine branch.
            packageManager.getPackageInfo(GOOGLE_TTS_PACKAGE, /*flags*/ 0);
            Timber.d("createTextToSpeech: Google TTS engine founded") ;
            ttsInstance = new TextToSpeech(context, listener, GOOGLE_TTS_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ttsInstance = new TextToSpeech(context, listener);
        }
        return ttsInstance;
    }

    public static void speakText(String text, TextToSpeech tts) {
        // Lowercasing first lets "Polish" match as well; "Polish bread" becomes "paw-lish bread".
        // Each "polish" (6 characters) becomes "paw-lish" (8), so range offsets after it run 2
        // higher per replacement than in the caller's text.
        text = text.toLowerCase().replaceAll("polish", "paw-lish");

        HashMap<String, String> ttsParams = new HashMap<>();
        // The stream and utterance id are sent as strings, as the engine parameter map expects.
        ttsParams.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
        ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");

        // The Bundle carries the same stream and utterance id as the map; it is used on newer
        // platforms and the map on older ones.
        Bundle paramsBundle = convertParamsHashMaptoBundle(ttsParams);
        paramsBundle.putString(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
        paramsBundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");

        final String textToSpeech = text;
        // Replaces any listener set earlier, including the presenter's, so every later utterance
        // reports through this one.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                Timber.d("onStart " + utteranceId);
            }

            @Override
            public void onRangeStart(String utteranceId, int start, int end, int frame) {
                super.onRangeStart(utteranceId, start, end, frame);
                    Timber.d("onRangeStart " + start + ", " + end + ", frame = " + frame + ", utId = "  + utteranceId);
                // start and end are character offsets into the rewritten lowercase text, not into
                // the caller's original string.
                EventBus.getDefault().post(new MessageTtsRange(start, end));


            }

            @Override
            public void onDone(String utteranceId) {
                Timber.d("onDone " + utteranceId);
                EventBus.getDefault().post(new MessageTtsFinish());

            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                super.onStop(utteranceId, interrupted);
                // An utterance cut short by stop or flush also counts as finished, so listeners
                // are never left waiting.
                EventBus.getDefault().post(new MessageTtsFinish());

            }

            @Override
            public void onError(String utteranceId) {
                Timber.d("onError " + utteranceId);
                EventBus.getDefault().post(new MessageTtsFinish());

            }
        });

        //TEXT TO SPEECH
        if (Build.VERSION.SDK_INT >= 21) {
            // API 21 and above use the Bundle overload with an explicit utterance id; QUEUE_FLUSH
            // drops anything playing or queued.
            tts.speak(textToSpeech, TextToSpeech.QUEUE_FLUSH, paramsBundle, "SOME MESSAGE");
        } else {
            // Older platforms take the utterance id from the map entry instead.
            tts.speak(String.valueOf(textToSpeech), TextToSpeech.QUEUE_FLUSH, ttsParams);
        }
    }

    /**
     * Returns an empty Bundle for a null or empty map; otherwise every entry ends up in the
     * Bundle.
     */
    private static Bundle convertParamsHashMaptoBundle(HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        if (params != null && !params.isEmpty()) {
            copyStringParam(bundle, params, TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
            copyStringParam(bundle, params, TextToSpeech.Engine.KEY_FEATURE_NETWORK_SYNTHESIS);
            copyStringParam(bundle, params, TextToSpeech.Engine.KEY_FEATURE_EMBEDDED_SYNTHESIS);
            // Copy rest.
            for (Map.Entry<String, String> param : params.entrySet()) {
                // This loop copies all entries, including the three keys handled above, so the
                // result matches the map exactly.
                bundle.putString(param.getKey(), param.getValue());
            }
        }
        return bundle;
    }

    private static void copyStringParam(Bundle bundle, HashMap<String,String> params,
                                        String key) {
        String value = params.get(key);
        // Absent keys are skipped rather than stored as null.
        if (value != null) {
            bundle.putString(key, value);
        }
    }
}
