package com.zennedex.advancednaming.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import com.zennedex.advancednaming.ui.play.message.MessageHideKeyboard;
import com.zennedex.advancednaming.ui.play.message.MessageRecognition;
import com.zennedex.advancednaming.ui.play.message.MessageRecognitionNotSupported;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Routes speech recognition results into a TextView through the event bus. Each instance registers
 * in the constructor and must get onDestroy, or the bus keeps a reference to it and to its
 * activity.
 */
public class RecognitionHelper {


    public static final int REQUEST_SPEECH = 43;
    private boolean isSupported = true;
    private Activity mActivity;
    private TextView mEditText;

    /**
     * Stores the activity and registers this helper on the event bus.
     * @param activity Activity
     */
    public RecognitionHelper( Activity activity ) {

        mActivity = activity;
        EventBus.getDefault().register(this); //register on bus
    }

    /**
     * Starts an Intent that filter all applications for Speech Recognition, if only one with service
     * found, this app is started, otherwise - a dialog asks to choose one.
     * @param edit Edit View where the result should be set.
     */
    public void requestRecognition( TextView edit ) {
        // The keyboard is hidden and the target view stored even when recognition is not
        // supported.
        EventBus.getDefault().post(new MessageHideKeyboard(true));
        mEditText = edit;

        Timber.d("isSupported = " + isSupported);
        if (!isSupported) {
            return;
        }

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The recognition language is fixed to US English, whatever the device locale.
        String locale = Locale.US.toString();

        Timber.d("requestRecognition locale = " + locale);
        Timber.d("requestRecognition EXTRA_CALLING_PACKAGE = " + mActivity.getPackageName());

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mActivity.getPackageName());

        try {
            // With no recognizer installed, ActivityNotFoundException is caught and nothing
            // happens.
            mActivity.startActivityForResult(intent, REQUEST_SPEECH);
        } catch (ActivityNotFoundException a) {
            //Ignore this
        }
    }

    @Subscribe
    public void onRecognition( MessageRecognition messageRecognition ){
        // Requires requestRecognition to have run first; mEditText is null before that and after
        // onDestroy.
        mEditText.setText(messageRecognition.getText());

    }

    /**
     * Sets that voice recognition is not supported by the system.
     * @param ignore Message
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onNotSupported( MessageRecognitionNotSupported ignore ){
        // Once set, every later request on this instance returns early.
        isSupported = false;
    }


    /**
     * Frees all resources
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mEditText = null;
        mActivity = null;

    }
}
