/*
 * Static helpers around the platform TextToSpeech that build an engine, speak text and stop
 * speech. createTextToSpeech prefers the engine package named in GOOGLE_TTS_PACKAGE when it is
 * installed, and otherwise uses the system default. speakText sends each request on the music
 * stream with a fixed utterance id, choosing the Bundle or HashMap overload of speak by API level.
 */
package com.zennedex.advancedcomprehensiontherapy.utils.tts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class TextToSpeechUtil {

    private static final String TAG = TextToSpeechUtil.class.getSimpleName();
    private static final String GOOGLE_TTS_PACKAGE = "com.google.android.tts";

    public static TextToSpeech createTextToSpeech(Context context, TextToSpeech.OnInitListener listener) {
        final PackageManager pm = context.getPackageManager();

        TextToSpeech tts;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which
            // selects the default-engine constructor below.
            pm.getPackageInfo(GOOGLE_TTS_PACKAGE, 0);
            Timber.d("createTextToSpeech: Google TTS engine founded");
            tts = new TextToSpeech(context, listener, GOOGLE_TTS_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            tts = new TextToSpeech(context, listener);
        }
        return tts;
    }

    public static void speakText(CharSequence text, TextToSpeech textToSpeech) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
        // The engine reports progress to an UtteranceProgressListener only when an utterance id is
        // given; every call reuses this one id.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");

        Bundle params = convertParamsHashMaptoBundle(map);
        params.putString(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");

        // The Bundle overload exists from API 21. Older versions get the HashMap form, which takes
        // the text as a String.
        if (Build.VERSION.SDK_INT >= 21) {
            // QUEUE_FLUSH drops any queued or playing utterance before this one starts.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params, "SOME MESSAGE");
        } else {
            textToSpeech.speak(String.valueOf(text), TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * Null or empty input gives an empty Bundle; otherwise every entry is copied as a string,
     * including the keys named below.
     */
    private static Bundle convertParamsHashMaptoBundle(HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        if (params != null && !params.isEmpty()) {
            // Copies the following parameters to the Bundle if defined.
            copyStringParam(bundle, params, TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
            copyStringParam(bundle, params, "networkTts");
            copyStringParam(bundle, params, "embeddedTts");

            // Copy all parameters as strings.
            for (Map.Entry<String, String> paramEntry : params.entrySet()) {
                bundle.putString(paramEntry.getKey(), paramEntry.getValue());
            }
        }
        return bundle;
    }

    private static void copyStringParam(Bundle bundle,
                                        HashMap<String, String> params, String key) {
        String value = params.get(key);
        if (value != null) {
            bundle.putString(key, value);
        }
    }

    /**
     * Accepts null, so callers can stop speech after the engine has been released.
     */
    public static void stopSpeaking(TextToSpeech textToSpeech) {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
