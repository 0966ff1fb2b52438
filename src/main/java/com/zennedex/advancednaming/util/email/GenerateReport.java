/*
 * Builds the generate email from all stored generate sessions, ordered by save time, and skips the
 * empty ones. The header combines the play session's times with the target count and countdown
 * limit from preferences. Each non-empty session gets a block, and the end section gives
 * per-session averages. Times are shown as the countdown limit minus the stored time, or as the
 * raw stored time when no limit is set. If no session is non-empty, the averages section is
 * removed.
 */
package com.zennedex.advancednaming.util.email;

import android.content.Context;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.GenerateSession;
import com.zennedex.advancednaming.model.database.dao.GenerateSessionDao;
import com.zennedex.advancednaming.model.database.dao.PlaySession;
import com.zennedex.advancednaming.util.PrefUtil;

import java.util.List;

/**
 * Email report listing every non-empty generate session, followed by the averages.
 */
public class GenerateReport extends EmailReportBuilder {
    /**
     * Count of non-empty sessions; getAverageTime recomputes it and getEndPart reads it right
     * after.
     */
    private int notEmptyItem = 0;
    private final List<GenerateSession> mSessionList;
    private final PlaySession mPlaySession;

    public GenerateReport(Context mContext, DaoSession mDaoSession, PlaySession playSession) {
        super(mContext, mDaoSession);
        this.mPlaySession = playSession;
        List<GenerateSession> tempList = mDaoSession.getGenerateSessionDao().queryBuilder()
                .orderAsc(GenerateSessionDao.Properties.TimeSaved).list();
        mSessionList = tempList;
    }

    @Override
    protected StringBuilder getEndPart() {
        StringBuilder builder = new StringBuilder();
        builder.append("AVERAGE").append(NEW_LINE);
        builder.append("Number Named/Repeated/Incorrect: ").append(getAverageNamed()).append("/")
                .append(getAverageRepeat()).append("/").append(getAverageIncorrect()).append(NEW_LINE);
        // getAverageTime must run before the check below, because that call is what sets
        // notEmptyItem.
        builder.append("Time: " + getAverageTime());
        // With no non-empty session, the whole averages section, heading included, is dropped and
        // the end part is empty.
        if (notEmptyItem == 0) {
            builder.delete(0, builder.length());
        }
        return builder;
    }

    private String getAverageTime() {
        notEmptyItem = 0;
        long totalTime = 0;
        for (GenerateSession generateSession : mSessionList) {
            if (isSessionEmpty(generateSession)) {
                continue;
            }
            notEmptyItem++;
            // The countdown limit is read from preferences on each pass; when it is 0, the raw
            // stored time is summed.
            totalTime += getRealTime(generateSession.getTime(), PrefUtil.getCountDownTime(mContext));
        }
        // The average uses integer division in milliseconds, so any fraction is dropped before
        // formatting.
        return notEmptyItem == 0 ? "0"
                : String.valueOf(getParsedTimeDivider(totalTime / notEmptyItem, " min ", " sec "));
    }

    private String getAverageIncorrect() {
        int totalIncorrect = 0;
        int notEmptyNumb = 0;
        float result;
        // Empty sessions have all counts at zero, so summing every row and dividing by the
        // non-empty count gives the mean over non-empty sessions only.
        for (GenerateSession generateSession : mSessionList) {
            totalIncorrect += generateSession.getNumberIncorrect();
            if (!isSessionEmpty(generateSession)) {
                notEmptyNumb++;
            }
        }
        if (notEmptyNumb == 0) {
            return "0";
        }
        // Keeps one decimal by truncating: a total of 7 over 2 sessions gives 70 / 2 = 35, then
        // 3.5; a total of 7 over 3 gives 70 / 3 = 23, then 2.3.
        result = totalIncorrect * 10 / notEmptyNumb / 10.0F;
        return String.valueOf(result);
    }

    private String getAverageRepeat() {
        int totalRepeat = 0;
        int notEmptyNumb = 0;
        float result;
        for (GenerateSession generateSession : mSessionList) {
            totalRepeat += generateSession.getNumberRepeated();
            if (!isSessionEmpty(generateSession)) {
                notEmptyNumb++;
            }
        }
        if (notEmptyNumb == 0) {
            return "0";
        }
        result = totalRepeat * 10 / notEmptyNumb / 10.0F;
        return String.valueOf(result);
    }

    private String getAverageNamed() {
        int totalNamed = 0;
        int notEmptyNumb = 0;
        float result;
        for (GenerateSession generateSession : mSessionList) {
            totalNamed += generateSession.getNumberNamed();
            if (!isSessionEmpty(generateSession)) {
                notEmptyNumb++;
            }
        }
        if (notEmptyNumb == 0) {
            return "0";
        }
        result = totalNamed * 10 / notEmptyNumb / 10.0F;
        return String.valueOf(result);
    }

    @Override
    protected StringBuilder getResultPart() {
        StringBuilder builder = new StringBuilder();
        builder.append(NEW_LINE);
        builder.append(NEW_LINE);
        for (GenerateSession generateSession : mSessionList) {
            addItem(builder, generateSession);
        }
        return builder;
    }

    private void addItem(StringBuilder builder, GenerateSession item) {
        // Empty sessions are left out here and from every average, so the listed blocks match the
        // averages.
        if (isSessionEmpty(item)) {
            return;
        }
        builder.append(item.getType());
        builder.append(": ");
        builder.append(item.getCategory());
        builder.append(NEW_LINE);
        builder.append("Number Named/Repeated/Incorrect: ");
        builder.append(item.getNumberNamed());
        builder.append("/");
        builder.append(item.getNumberRepeated());
        builder.append("/");
        builder.append(item.getNumberIncorrect());
        builder.append(NEW_LINE);
        builder.append("Time: ");
        builder.append(getParsedTimeDivider(getRealTime(item.getTime(), PrefUtil.getCountDownTime(mContext)), " min ", " sec "));
        builder.append(NEW_LINE);
        builder.append(NEW_LINE);
    }

    /**
     * Uses the same rule as the phonemic report: all counts zero and never visited.
     */
    private boolean isSessionEmpty(GenerateSession item) {

        return item.getNumberNamed() == 0 && item.getNumberIncorrect() == 0 &&
               item.getNumberRepeated() == 0 && !item.getVisited();

    }

    @Override
    protected StringBuilder getBeginPart() {
        StringBuilder builder = new StringBuilder();
        String appName = getAppName();
        builder.append(mContext.getString(R.string.generate_begin_part,
                getTime(mPlaySession.getBeginTimeStamp()), getTime(mPlaySession.getEndDateTimestamp()), getParsedTime(mPlaySession.getActiveTime()), getDate(mPlaySession.getBeginTimeStamp()), getNumberTargets(), getTimeLimit(), appName));
        return builder;
    }

    @Override
    public String getEmailSubject() {
        return mContext.getString(R.string.subject_generate);
    }

    /**
     * Passes the stored countdown straight to getCutTime, which reads it as milliseconds; a value
     * of 0 means no limit and yields an empty argument.
     */
    private String getTimeLimit() {
        int countDownTime = PrefUtil.getCountDownTime(mContext);
        return countDownTime == 0 ? "" : mContext.getString(R.string.time_limit, getCutTime(countDownTime, " minute ", " second ").toString());
    }

    /**
     * A target setting of zero or less yields an empty argument instead of a number.
     */
    private String getNumberTargets() {
        int numberTargetsSetting = PrefUtil.getNumberTargets(mContext);
        return numberTargetsSetting > 0 ? String.valueOf(numberTargetsSetting) : "";
    }
}
