/*
 * Builds the plain-text subject and body of a therapy session report from the DAO session. The
 * constructor loads the current-session row, every trial row and the selected levels, and
 * getMessageBody then joins fixed sections in order. Subclasses supply the activity wording, play
 * mode and level lists through abstract hooks, while the base handles time formatting, score
 * percentages and per-level tallies built with TrialScore. initData runs inside this constructor,
 * so getSelectedLevels is reached before any subclass constructor body, and overrides must not
 * depend on subclass fields.
 */
package com.zennedex.advancedcomprehensiontherapy.utils.emails;

import android.content.Context;
import android.text.format.DateFormat;

import com.zennedex.advancedcomprehensiontherapy.AdvancedComprehensionApplication;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.CurrentSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNameProperties;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfoDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import lannotra.therapylib.GlobalConfig;

public abstract class BaseEmailReportBuilder {

    private static final String TAG = "BaseEmailReportBuilder";
    /**
     * Primary key of the current-session row that holds this session's totals, times and hint and
     * repeat counts.
     */
    private static final long CURRENT_SESSION_ID = 1L;
    private boolean isLite;
    private boolean isLanguage;

    protected Context mContext;

    protected String mActivityType;

    protected DaoSession mDaoSession;
    protected CurrentSession mCurrentSession;
    protected ArrayList<SessionInfo> mTrialInfos;
    /**
     * Levels reported on, filled from getSelectedLevels during construction.
     */
    protected ArrayList<? extends LevelNameProperties> mLevels;

    /**
     * Rebuilt from scratch on every getMessageBody call, so repeated calls do not accumulate text.
     */
    protected StringBuilder mMessageBody;

    public BaseEmailReportBuilder(String activityType, DaoSession daoSession, Context context) {
        mActivityType = activityType;
        mDaoSession = daoSession;
        isLite = "lite".toLowerCase().contains("lite");
        isLanguage = GlobalConfig.APP_FLAVOR.toLowerCase().contains("language");
        mContext = context;
        // Database reads happen here, once; later getters use these snapshots, except the
        // per-level summaries, which query the DAO again.
        initData();
    }

    public String getMessageBody() {
        // Section order: the session, stimulus and hint sentences are joined by spaces. The
        // auditory and activity-specific parts bring their own leading space or are empty. Then
        // come the score footer, one line per level and the closing footer, separated by blank
        // lines.
        mMessageBody = new StringBuilder();
        mMessageBody.append(getSessionSummary());
        mMessageBody.append(" ").append(getStimulusSummary());
        mMessageBody.append(" ").append(getHintInfo());
        mMessageBody.append(getAuditoryRepetitionInfo());
        mMessageBody.append(getActivitySpecificInfo());
        mMessageBody.append("\n\n").append(getSummaryFooter()).append("\n\n");
        mMessageBody.append(getSummaryInfo()).append("\n");
        mMessageBody.append(getFooter());

        return mMessageBody.toString();
    }

    public String getSubject() {
        // The subject template takes the full app name and the activity type string given to the
        // factory, such as Build.
        return getString(R.string.email_subject, getAppName(), mActivityType);
    }

    protected String getSessionSummary() {
        // Start and stop are clock times, active time is an elapsed duration, and the date is
        // taken from the start time.
        return getString(R.string.email_session_summary, getTaskName(),
                getTimeString(mCurrentSession.getStart()), getTimeString(mCurrentSession.getStop()),
                getActiveTimeString(mCurrentSession.getActiveTime()), getDateString(mCurrentSession.getStart()), getAppName());
    }

    protected String getStimulusSummary() {
        return getString(R.string.email_stimulus_summary, getStimulusType(), getScoreSummaryString());
    }

    protected String getHintInfo() {
        return getString(R.string.email_hint_info, getHintType(), getAnsweringMethod(), mCurrentSession.getHintRightScore(), getAnswerType());
    }

    protected String getAuditoryRepetitionInfo() {
        // Play mode 1 drops this sentence entirely, including its separating space.
        if (getPlayMode() == 1) {
            return "";
        }
        // The singular is used only for exactly one repetition: 1 gives "1 item", while 0 or 2
        // give "items".
        return " " + getString(R.string.email_auditory_info, mCurrentSession.getRepeatScore(),
                (mCurrentSession.getRepeatScore() == 1) ? "item" : "items");
    }

    protected String getSummaryFooter() {
        // The overall score string is computed again here from the same session totals, so it
        // matches the one in the stimulus summary.
        return getString(R.string.email_summary_footer, getScoreSummaryString(), mCurrentSession.getHintRightScore());
    }

    protected String getSummaryInfo() {
        // Each level line ends with a newline, so an empty level list yields an empty string.
        ArrayList<String> levelPerformances = getLevelsPerformance();
        StringBuilder builder = new StringBuilder();
        for (String strLevel : levelPerformances) {
            builder.append(strLevel);
            builder.append("\n");
        }
        return builder.toString();
    }

    protected abstract String getTaskName();

    protected abstract String getStimulusType();

    protected abstract String getHintType();

    protected abstract String getAnsweringMethod();

    protected abstract String getAnswerType();

    protected abstract String getActivitySpecificInfo();

    protected abstract int getPlayMode();

    protected abstract ArrayList<? extends LevelNameProperties> getSelectedLevels();

    protected abstract ArrayList<? extends LevelNameProperties> getAllLevels();

    protected String getFooter() {
        // The language flavor uses its own results template, prefixed with the lite label when
        // isLite holds, and turns its <br> markers into line breaks. Other flavors use the generic
        // footer with the app name and current year.
        if (isLanguage) {
            String liteText = "";
            if (isLite) {
                String lite = mContext.getString(R.string.lite);
                liteText =  lite + " ";
            }
            String footer = mContext.getString(R.string.lt_results_provided,
                    liteText, lannotra.therapylib.util.EmailUtils.getCurrentYear());
            return footer.replaceAll("<br>", "\n");
        } else {
            return mContext.getString(R.string.email_footer, getAppName(), lannotra.therapylib.util.EmailUtils.getCurrentYear());
        }
    }

    protected String getAppName() {
        return getString(R.string.app_name_full);
    }

    private void initData() {
        // The current session is loaded by its fixed key. The trial list holds every SessionInfo
        // row, not only those of one level.
        mCurrentSession = mDaoSession.getCurrentSessionDao().load(CURRENT_SESSION_ID);
        mTrialInfos = (ArrayList) mDaoSession.getSessionInfoDao().loadAll();
        mLevels = getSelectedLevels();
    }

    protected String getTimeString(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        String pattern = "";
        // Follows the device's 12/24-hour setting through the application instance and formats in
        // the default time zone, giving e.g. 14:05 or 02:05 PM.
        if (DateFormat.is24HourFormat(AdvancedComprehensionApplication.getInstance())) {
            pattern = "HH:mm";
        } else {
            pattern = "hh:mm a";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return sdf.format(calendar.getTime());
    }

    protected String getActiveTimeString(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        // Formatting in GMT makes the millisecond count read as an elapsed duration rather than a
        // time of day: 3723000 ms gives 01:02:03.
        sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT"));
        return sdf.format(calendar.getTime());
    }

    protected String getDateString(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // Uses English month names whatever the device locale: two-digit day, full month name,
        // four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
        return sdf.format(calendar.getTime());
    }

    protected String getString(int resource) {
        return mContext.getString(resource);
    }

    protected String getString(int resource, Object... data) {
        return mContext.getString(resource, data);
    }

    protected String getScoreSummaryString() {
        return getScoreSummaryString(mCurrentSession.getRightScore(), mCurrentSession.getWrongScore());
    }

    protected String getScoreSummaryString(int rightScore, int wrongScore) {
        // Builds "right/total (percent)" with the percentage truncated toward zero, so 2 right and
        // 1 wrong gives 2/3 (66%). With no answers, 0f/0f is NaN and casting NaN to int yields 0,
        // so the result is 0/0 (0%).
        String scoreString = String.valueOf(rightScore);
        scoreString += "/" + (rightScore + wrongScore);
        float mRightFloat = rightScore;
        float currentSessionFloat = (rightScore + wrongScore);
        int correctResponsePercentage = (int) ((mRightFloat / currentSessionFloat) * 100);
        scoreString += " (" + correctResponsePercentage + "%)";
        return scoreString;
    }


    protected ArrayList<String> getLevelsPerformance() {
        // isLite selects positional labelling from getAllLevels; otherwise each selected level is
        // tallied by its own id.
        return isLite ? getLevelPerformanceLite() : getLevelPerformanceFull();
    }

    private ArrayList<String> getLevelPerformanceFull() {
        ArrayList<String> levelsSummary = new ArrayList<>();
        // One query per selected level matches trial rows by LevelId and aggregates them. For
        // example, level 3 named a|b with 4 right, 1 wrong and 2 hint credits gives "3) a,b: 4/5
        // (80%) - 2 correct with hint".
        for (LevelNameProperties nameProperties : mLevels) {
            TrialScore score = getLevelScore(mDaoSession.getSessionInfoDao().queryBuilder()
                    .where(SessionInfoDao.Properties.LevelId.eq(nameProperties.getId())).list());

            String withHintInfo = (score.getRightAfterHint() != 0) ?
                    " - " + score.getRightAfterHint() + " correct with hint" : "";
            String levelLabel = nameProperties.getLevelNumber() + ") " + nameProperties.getName().replace("|", ",");
            levelsSummary.add(levelLabel + ": " + getScoreSummaryString(score.getRight(), score.getWrong()) +
                    withHintInfo);
        }
        return levelsSummary;
    }

    private ArrayList<String> getLevelPerformanceLite() {
        ArrayList<String> levelsSummary = new ArrayList<>();
        // At least one selected level is required, since element 0 is read. Every trial row of
        // that level becomes one line of its own.
        ArrayList levelOneStart = (ArrayList) mDaoSession.getSessionInfoDao()
                .queryBuilder()
                .where(SessionInfoDao.Properties.LevelId.eq(mLevels.get(0).getId()))
                .list();
        ArrayList<? extends LevelNameProperties> allLevels = getAllLevels();
        int index = 0;
        for (SessionInfo sessionInfo: (ArrayList<SessionInfo>)levelOneStart) {
            TrialScore score = getLevelScore(sessionInfo);

            String withHintInfo = (score.getRightAfterHint() != 0) ?
                    " - " + score.getRightAfterHint() + " correct with hint" : "";
            // Labels come from getAllLevels by position, so the n-th trial row is named after the
            // n-th level, and that list must be at least as long as the trial list.
            String levelLabel = allLevels.get(index).getLevelNumber() + ") " + allLevels.get(index).getName().replace("|", ",");
            levelsSummary.add(levelLabel + ": " + getScoreSummaryString(score.getRight(), score.getWrong()) +
                    withHintInfo);
            index++;
        }
        return levelsSummary;
    }

    /**
     * An unanswered trial scores nothing. Hint credit needs the hint clicked and no wrong answers;
     * getCorrect is not consulted for it.
     */
    private TrialScore getLevelScore(SessionInfo info) {
        TrialScore score = new TrialScore();
        boolean isAnswer = info.getAnswered();
        if (!isAnswer) {
            return score;
        }
        score.incrementScore(info.getCorrect());
        if (info.getHintClicked() && (info.getWrongAnswers() == 0)) {
            score.incrementRightAfterHint();
        }
        return score;
    }

    /**
     * Unanswered rows are skipped. A hinted trial with no wrong answers adds to rightAfterHint as
     * well as to right or wrong, depending on getCorrect.
     */
    protected TrialScore getLevelScore(List<SessionInfo> sessionInfoList) {
        TrialScore score = new TrialScore();
        for (SessionInfo info : sessionInfoList) {
            boolean isAnswer = info.getAnswered();
            if (!isAnswer) {
                continue;
            }
            score.incrementScore(info.getCorrect());
            if (info.getHintClicked() && (info.getWrongAnswers() == 0)) {
                score.incrementRightAfterHint();
            }
        }
        return score;
    }
}
