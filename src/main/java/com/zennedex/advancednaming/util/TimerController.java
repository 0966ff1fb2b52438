/*
 * Runs a one-second ticker that counts down from a positive start in milliseconds, or up from zero
 * otherwise, and shares its count over the default EventBus. Each tick posts the new value in a
 * MessageTimerEvent, and the instance also subscribes to that event, so a value posted by anyone
 * else overwrites its count. Once registered on the bus, it starts and stops on control, dialog,
 * reset and finish messages, while onSaveState and onCreate carry the count across recreation.
 */
package com.zennedex.advancednaming.util;

import android.os.Bundle;

import com.zennedex.advancednaming.ui.play.MessageStartTimerForce;
import com.zennedex.advancednaming.ui.play.message.MessageDialog;
import com.zennedex.advancednaming.ui.play.message.MessagePlayTimesUp;
import com.zennedex.advancednaming.ui.play.message.MessageResetClick;
import com.zennedex.advancednaming.ui.play.message.MessageStopTimer;
import com.zennedex.advancednaming.ui.play.message.MessageTimerControl;
import com.zennedex.advancednaming.ui.play.message.MessageTimerEvent;
import com.zennedex.advancednaming.ui.play.message.MessageTimerStop;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class TimerController {

    private static final String TIMER_ELAPSED = "TIMER_ELAPSED";
    private static final String TAG = "TIMER";
    private static final int SECOND = 1000; // SECOND IN MILLISECONDS
    private long miliSeconds = 0;
    private boolean mIsRunning;
    private int mCountdownFrom;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private boolean isCreated = false;
    private boolean mIsAutoPaused;
    private int mTimerDelta;

    /**
     * A positive countdownFrom such as 60000 starts there and subtracts 1000 per tick; zero or a
     * negative value starts at 0 and adds 1000 per tick.
     */
    public TimerController(int countdownFrom) {
        mCountdownFrom = countdownFrom;
        mTimerDelta = countdownFrom > 0 ? -SECOND: SECOND;
        miliSeconds = countdownFrom > 0 ? (long) countdownFrom : 0;

    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void setMiliSeconds(long miliSeconds) {
        this.miliSeconds = miliSeconds;
    }

    /**
     * A call while running does nothing, so only one Timer exists at a time; Timer(true) makes a
     * daemon thread that runs the first tick after one second.
     */
    public void startTimer() {
        Timber.tag(TAG).d("startTimer: ");
        if (isRunning()) return;
        mTimer = new Timer(true);
        mTimerTask = createTimerTask();
        mIsRunning = true;
        // mill delay = 1000; interval = 1000
        mTimer.schedule(mTimerTask, SECOND, SECOND);
    }

    //cancel timer if dialog has appeared
    @Subscribe
    public void onHome(MessageDialog md) {
        stopTimer();
    }

    /**
     * MessageTimerStop is posted with the current count even when already stopped; only the cancel
     * steps are guarded. A cancelled Timer cannot be scheduled again, so it is dropped and
     * startTimer builds a new one.
     */
    public void stopTimer() {
        Timber.tag(TAG).d("stopTimer: ");
        EventBus.getDefault().post(new MessageTimerStop(miliSeconds));
        if (!isRunning()) return;
        mIsRunning = false;
        mTimerTask.cancel();
        mTimer.cancel();
        mTimer.purge();
        mTimer = null;
    }

    private TimerTask createTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                Timber.tag(TAG).d("run: " + miliSeconds);

                // At zero while counting down, the finish messages are posted instead of changing
                // the value, and the MessageStopTimer among them reaches receiveFinish, which
                // stops the ticker; counting up never ends here.
                if (miliSeconds <= 0 && mTimerDelta < 0) {
                    onFinishCountdown();
                    return;
                }

                // Holds the same monitor as onReset, so a reset cannot fall between the add and
                // its post.
                synchronized (TimerController.this) {
                    miliSeconds += mTimerDelta;
                    sendTimerEventMessage();
                }

            }
        };
    }

    private void onFinishCountdown() {
        EventBus.getDefault().post(new MessageStopTimer(true));
        EventBus.getDefault().post(new MessagePlayTimesUp());
    }

    @Subscribe
    public void receiveFinish(MessageStopTimer messageStopTimer) {
        stopTimer();
    }

    private void sendTimerEventMessage() {
        EventBus.getDefault().post(new MessageTimerEvent(miliSeconds));
    }

    /**
     * Also receives this instance's own tick posts, which set the value it already has.
     */
    @Subscribe
    public void onTimerEvent(MessageTimerEvent messageTimerEvent) {
        miliSeconds = messageTimerEvent.getMilliseconds();
    }

    public boolean isAutoPaused() {
        return mIsAutoPaused;
    }

    public void setAutoPaused(boolean autoPaused) {
        mIsAutoPaused = autoPaused;
    }

    public void destroy() {
        Timber.tag(TAG).d("destroy: ");
        if (isRunning())
            stopTimer();
        mTimerTask = null;
    }

    public void onSaveState(Bundle outState) {
        outState.putLong(TIMER_ELAPSED, miliSeconds);
    }

    /**
     * Restores the saved count only on the first call for this instance; without a saved Bundle
     * the constructor's start is kept. The value is posted so listeners see it before the first
     * tick.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (isCreated) return;
        miliSeconds = savedInstanceState == null ? miliSeconds : savedInstanceState.getLong(TIMER_ELAPSED);
        Timber.tag(TAG).d("onCreate: sec=" + miliSeconds + " state is null == " + (savedInstanceState == null));
        isCreated = true;
        sendTimerEventMessage();
    }

    /**
     * True starts and false stops; repeating the current state changes nothing except the message
     * stopTimer posts.
     */
    @Subscribe
    public void onTimerClick(MessageTimerControl messageTimerControl) {
        if (!messageTimerControl.isTimerCounting())
            stopTimer();
        else
            startTimer();
    }

    @Subscribe
    public void onTimerClick(MessageStartTimerForce messageStartTimerForce) {
        startTimer();
    }

    /**
     * Sets the count back to countdownFrom without stopping the ticker, so a running timer keeps
     * ticking from there.
     */
    @Subscribe
    public synchronized void onReset(MessageResetClick messageResetClick) {
        miliSeconds = mCountdownFrom;
        sendTimerEventMessage();
    }

    public long getMiliseconds() {
        return miliSeconds;
    }
}
