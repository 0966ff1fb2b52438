/*
 * Checks two rules of the create verb step. One test registers a speech recognizer activity so the
 * microphone buttons can start recognition. It then feeds back a cancelled result for who, types
 * who and presses Done, and feeds a heard word for what, counting sounds at each stage. The other
 * test opens the What's next dialog with Back, picks its first row, and checks that the header
 * action plays prompts again. Both tests call verbStep first, because it sets the sound counter
 * and the screen that the other helpers read.
 */
package com.zennedex.advancednaming.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/** Rules of the create steps: the spoken answers of the verb step and the prompts after Continue. */
@RunWith(RobolectricTestRunner.class)
public class CreateStepsTest {

    private AtomicInteger mSounds;
    private ActivityPlay mPlay;

    /** The verb step after its help overlay and its opening prompts. */
    private void verbStep() {
        mSounds = NtRun.countSounds();
        mPlay = NtRun.play(NtRun.home(), R.id.btn_create, ActivityPlay.class);
        mPlay.findViewById(R.id.overlay).findViewById(R.id.btn_help).performClick();
        NtRun.idle(8000);
    }

    private <T extends android.view.View> T firstRow(int id) {
        return mPlay.findViewById(R.id.item1).findViewById(id);
    }

    /**
     * Taps the microphone in the first row and checks that the captured request is a speech
     * recognition intent. It then returns resultCode with heard as the only result; a null heard
     * sends no data Intent at all.
     */
    private void answerSpeech(int microphone, int resultCode, String heard) {
        firstRow(microphone).performClick();
        Intent request = shadowOf(mPlay).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        Intent result = heard == null ? null : new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard)));
        shadowOf(mPlay).receiveResult(request, resultCode, result);
        NtRun.idle(5000);
    }

    @Test
    public void aFailedRecognitionLeavesTheGuidedFlowGoingAndAHeardOneFillsTheField() {
        // Registers an activity with a filter for ACTION_RECOGNIZE_SPEECH, so the package manager
        // can resolve the recognition intent that the microphone starts.
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognize");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(recognizer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(recognizer, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        verbStep();

        answerSpeech(R.id.btn_who_microphone, Activity.RESULT_CANCELED, null);
        // Typed instead: Done moves the guided flow on to its "what" prompts.
        int before = mSounds.get();
        TextView who = firstRow(R.id.who);
        who.setText("a chef");
        who.onEditorAction(EditorInfo.IME_ACTION_DONE);
        NtRun.idle(5000);
        // The two extra sounds after Done are the guided "what" prompts named in the comment
        // above.
        assertEquals(before + 2, mSounds.get());

        before = mSounds.get();
        answerSpeech(R.id.btn_what_microphone, Activity.RESULT_OK, "pasta");
        assertEquals("pasta", ((TextView) firstRow(R.id.what)).getText().toString());
        assertTrue(mSounds.get() > before);
    }

    @Test
    public void afterContinueTheStepPromptsPlayAgain() {
        verbStep();
        mPlay.onBackPressed();
        // Row 0 of the dialog is tapped here; the header action afterwards must raise the sound
        // count.
        NtRun.whatsNextRows(mPlay).performItemClick(null, 0, 0);
        NtRun.idle(0);

        int before = mSounds.get();
        mPlay.findViewById(R.id.header_action).performClick();
        NtRun.idle(2000);
        assertTrue(mSounds.get() > before);
    }
}
