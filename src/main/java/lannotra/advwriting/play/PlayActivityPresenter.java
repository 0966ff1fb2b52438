/*
 * Supplies the mode's fragments, email report builder and score text to PlayActivity, and keeps
 * the current play session with its active time in the database. ARG_MODE from the activity's
 * intent picks the fragments and the builder, and each switch gives null outside 1 to 4. The
 * elapsed-time field holds a start timestamp while resumed and a duration only inside onPause.
 * Reports need bindSending to have run first, because it creates the builder that the report
 * string and subject read.
 */
package lannotra.advwriting.play;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lannotra.advwriting.R;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.PlaySession;
import lannotra.advwriting.play.email.EmailReportBuilder;
import lannotra.advwriting.play.email.MatchEmailBuilder;
import lannotra.advwriting.play.email.SpellEmailBuilder;
import lannotra.advwriting.play.email.TypeEmailBuilder;
import lannotra.advwriting.play.email.WriteEmailBuilder;
import lannotra.advwriting.play.fragment.MatchPlayFragment;
import lannotra.advwriting.play.fragment.SpellPlayFragment;
import lannotra.advwriting.play.fragment.TypePlayFragment;
import lannotra.advwriting.play.fragment.WritePlayFragment;
import lannotra.advwriting.play.message.MessageSaveTrial;
import lannotra.advwriting.play.message.MessageScore;
import lannotra.advwriting.play.toolbar.ToolbarMatch;
import lannotra.advwriting.play.toolbar.ToolbarWrite;
import lannotra.advwriting.util.PrefUtil;
import lannotra.advwriting.util.SessionUtil;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePlayActivityPresenter;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.PermissionsUtils;
import lannotra.therapylib.util.message.MessageStartRecord;
import lannotra.therapylib.util.message.MessageZipRecordings;

import timber.log.Timber;

public class PlayActivityPresenter extends BasePlayActivityPresenter {

    private PlayActivity mActivity;

    /**
     * Copied once from ARG_MODE, so it stays fixed for this presenter's life.
     */
    private int mMode;

    protected DaoSession mDaoSession;

    protected PlaySession mPlaySession;

    protected Handler mHandler;

    /**
     * A start timestamp set in onCreate and onResume; onPause briefly turns it into the elapsed
     * duration.
     */
    private long mTimeElapsed;

    private EmailReportBuilder mBuilder;

    private int mCorrect;

    private int mTotal;

    /**
     * The super call gets the saved state before the activity and mode are stored.
     */
    public PlayActivityPresenter(PlayActivity activity, Bundle savedInstanceState) {
        super(savedInstanceState);
        mActivity = activity;
        mMode = activity.getIntent().getIntExtra("ARG_MODE", -1);
        mHandler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loading views used by the report and zip paths.
        mProgressOverlay = mActivity.findViewById(R.id.loading_screen);
        mProgressContent = mActivity.findViewById(R.id.progress_content);

        mDaoSession = DaoSessionInstance.getInstance().getDaoSession();

        // A fresh start binds the current session. On recreation the latest stored session row is
        // reloaded, which relies on onPause having saved it with insertOrReplace.
        if (savedInstanceState == null) {
            Timber.d("onCreate: ");
            mPlaySession = SessionUtil.bindCurrentSession();
        } else {
            java.util.List<PlaySession> sessions = mDaoSession.getPlaySessionDao().loadAll();
            // Takes the last row in load order and needs at least one stored row.
            mPlaySession = sessions.get(sessions.size() - 1);
        }

        mTimeElapsed = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTimeElapsed = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Elapsed time is now minus the resume timestamp; for example a resume at 10,000 ms and a
        // pause at 70,000 ms give 60,000 ms.
        mTimeElapsed = System.currentTimeMillis() - mTimeElapsed;
        SessionUtil.saveActiveTime(mPlaySession, mTimeElapsed);
        // Also persists the session row that a recreation reloads.
        stopTimeElapsing();
    }

    /**
     * A new builder on each call, reading the session and DAO as they stand, so a report includes
     * everything saved up to then.
     */
    private EmailReportBuilder getBuilder() {
        switch (mMode) {
            case 1:
                return new MatchEmailBuilder(TherapyApplication.getInstance(), mDaoSession, mPlaySession);
            case 2:
                return new SpellEmailBuilder(TherapyApplication.getInstance(), mDaoSession, mPlaySession);
            case 3:
                return new TypeEmailBuilder(TherapyApplication.getInstance(), mDaoSession, mPlaySession);
            case 4:
                return new WriteEmailBuilder(TherapyApplication.getInstance(), mDaoSession, mPlaySession);
        }
        return null;
    }

    public void saveActiveTime() {
        // Uses the timestamp from the last resume, so it counts only the time since then without
        // changing the field.
        SessionUtil.saveActiveTime(mPlaySession, System.currentTimeMillis() - mTimeElapsed);
    }

    public void bindSending() {
        // Posted before building so a subscriber on the posting thread can save the trial before
        // the report is built. Posted from inside another event (the home message), it is only
        // delivered after that event, so the report is built again before it is shown or sent.
        EventBus.getDefault().post(new MessageSaveTrial());
        mBuilder = getBuilder();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    public Fragment getPlayFragment() {
        switch (mMode) {
            case 1:
                return new MatchPlayFragment();
            case 2:
                return new SpellPlayFragment();
            case 3:
                return new TypePlayFragment();
            case 4:
                return new WritePlayFragment();
        }
        return null;
    }

    public Fragment getToolbarFragment() {
        switch (mMode) {
            case 1:
            case 2:
            case 3:
                return new ToolbarMatch();
            case 4:
                return new ToolbarWrite();
        }

        return null;
    }

    public String getActivityName() {
        switch (mMode) {
            case 1:
                return "Match";
            case 2:
                return "Spell";
            case 3:
                return "Type";
            case 4:
                return "Write";
        }

        return null;
    }

    public String getReportString() {
        // The builder's report is HTML; it is turned into plain text for the report view and email
        // body.
        return DeprecatedWrapper.fromHtml(mBuilder.getReport()).toString();
    }

    /**
     * Total is correct plus incorrect; for example 7 correct and 3 incorrect give 10.
     */
    @Subscribe
    public void bindScore(MessageScore event) {
        mCorrect = event.getmCorrectScore();
        mTotal = mCorrect + event.getmIncorrectScore();
    }


    public void onPlayResultsEmailAttachment(Activity activity) {
        bindSending();
        mBuilder.sendReport(true, activity);
        Timber.d("onPlayResultsSendEmail attach: ");
    }

    public void onPlayResultsSendEmail(Activity activity) {
        bindSending();
        mBuilder.sendReport(false, activity);
        Timber.d("onPlayResultsSendEmail without attach: ");
    }

    public String getResultsString() {
        // Empty for mode 4 or when scoring is off. The percentage uses integer division, so 2 of 3
        // shows 66%, and a total of 0 shows 0% instead of dividing.
        return (mMode != 4 && PrefUtil.isScoringEnabled()) ?
                TherapyApplication.getInstance().getString(R.string.total_dialog, mCorrect, mTotal, (mTotal == 0 ? 0 : (mCorrect * 100) / mTotal) + "%") : "";
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts recording only when the first result is a grant; the event follows after a 50 ms
        // delay.
        if (requestCode == PermissionsUtils.MY_PERMISSIONS_REQUEST_RECORD_AUDIO) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Permission granted: start recording
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageStartRecord());
                    }
                }, 50);
            }
        }
    }

    public void stopTimeElapsing() {
        // Removes any delayed zip-overlay or record-start runnable before saving.
        mHandler.removeCallbacksAndMessages(null);
        mDaoSession.getPlaySessionDao().insertOrReplace(mPlaySession);
    }

    public String getReportSubject() {
        return mBuilder.getEmailSubject();
    }


    @Override
    protected void zipRecordings() {
        // The overlay shows only if zipping is still running after one second, so quick zips show
        // no loading screen.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isRecordingsReady) {
                    mProgressOverlay.setVisibility(View.VISIBLE);
                    mProgressContent.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);

        EventBus.getDefault().post(new MessageZipRecordings());
    }

    @Override
    protected void onZipComplete() {
        // Hands control back to the activity, which sends the report with attachments and
        // finishes.
        mActivity.sendReport();
    }
}
