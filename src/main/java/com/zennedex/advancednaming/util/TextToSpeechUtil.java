/*
 * Builds TextToSpeech engines, preferring the Google engine when its package is installed, and
 * speaks text through them. speakText lowercases and respells the input, then passes stream and
 * utterance-id parameters in the form the running Android version's speak overload expects: a
 * Bundle from Lollipop on, a HashMap before it.
 */
package com.zennedex.advancednaming.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class TextToSpeechUtil {

    private static final String TAG = "TextToSpeechUtil";

    private static final String GOOGLE_TTS_PACKAGE = "com.google.android.tts";

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
     * selects the system default engine instead. The engine reports readiness through onInit, and
     * speak calls made before then do not produce speech.
     */
    public static TextToSpeech createTextToSpeech(Context ctx, TextToSpeech.OnInitListener onInit) {
        TextToSpeech textToSpeech;
        PackageManager pm = ctx.getPackageManager();
        try {
            pm.getPackageInfo(GOOGLE_TTS_PACKAGE, 0);
            Timber.tag(TAG).d("createTextToSpeech: Google TTS engine founded");
            textToSpeech = new TextToSpeech(ctx, onInit, GOOGLE_TTS_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            textToSpeech = new TextToSpeech(ctx, onInit);
        }
        return textToSpeech;
    }

    public static void speakText(String text, TextToSpeech mTts) {
        String utteranceId = "SOME MESSAGE";
        // Lowercasing comes first so the replacement matches any casing, turning Polish into
        // paw-lish; because replaceAll matches substrings, polished becomes paw-lished too.
        text = text.toLowerCase().replaceAll("polish", "paw-lish");
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(TextToSpeech.Engine.DEFAULT_STREAM));
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
        Bundle params2 = convertParamsHashMaptoBundle(params);
        params2.putString(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(TextToSpeech.Engine.DEFAULT_STREAM));
        params2.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
        // QUEUE_FLUSH drops anything still queued or playing, so each call cuts off the previous
        // utterance; the fixed utteranceId gives every call the same id in progress callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, params2, utteranceId);
        } else {
            mTts.speak(String.valueOf(text), TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    /**
     * Copies the three known keys when present, then copies every entry anyway, so the loop alone
     * fills the Bundle; a null or empty map yields an empty Bundle.
     */
    private static Bundle convertParamsHashMaptoBundle(HashMap<String, String> params) {
        Bundle bundle = new Bundle();

        if (params == null || params.isEmpty()) {
            return bundle;
        }

        copyStringParam(bundle, params, TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
        copyStringParam(bundle, params, TextToSpeech.Engine.KEY_FEATURE_NETWORK_SYNTHESIS);
        copyStringParam(bundle, params, TextToSpeech.Engine.KEY_FEATURE_EMBEDDED_SYNTHESIS);

        for (Map.Entry<String, String> param : params.entrySet()) {
            bundle.putString(param.getKey(), param.getValue());
        }

        return bundle;
    }

    /**
     * Skips keys that are absent or mapped to null, so no null string is written.
     */
    private static void copyStringParam(Bundle bundle,
                                        HashMap<String, String> params,
                                        String key) {
        String value = params.get(key);
        if (value != null) {
            bundle.putString(key, value);
        }
    }
}
