/*
 * Builds the phonemic generate email, with one block for every stored generate session and a
 * closing total. The constructor loads all session rows once, and the result section and the three
 * totals reuse them. The header uses the play session's start, end and active times. Each block
 * shows the named, repeated and incorrect counts and the time left of a one-minute limit.
 */
package com.zennedex.advancednaming.util.email;

import android.content.Context;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.GenerateSession;
import com.zennedex.advancednaming.model.database.dao.PlaySession;

import java.util.List;

/**
 * Email report listing every phonemic generate category with its counts and time, followed by totals.
 */
public class GeneratePhonemicReport extends EmailReportBuilder {
    private final PlaySession mPlaySession;
    private List<GenerateSession> mSessionList;

    public GeneratePhonemicReport(Context mContext, DaoSession mDaoSession, PlaySession playSession) {
        super(mContext, mDaoSession);
        this.mPlaySession = playSession;
        // Every stored generate session row is included, in the order loadAll returns them.
        mSessionList = mDaoSession.getGenerateSessionDao().loadAll();
    }

    @Override
    protected StringBuilder getEndPart() {
        StringBuilder builder = new StringBuilder();
        builder.append("TOTAL").append(NEW_LINE);
        builder.append("Number Named/Repeated/Incorrect: ").append(getTotalNamed()).append("/")
                .append(getTotalRepeat()).append("/").append(getTotalIncorrect()).append(NEW_LINE)
                .append(NEW_LINE).append(mContext.getString(R.string.email_phonemic_end));
        return builder;
    }

    /**
     * This sum and the two below add up every loaded session, so the totals match the blocks
     * listed in the result section.
     */
    private String getTotalIncorrect() {
        int total = 0;
        for (GenerateSession generateSession : mSessionList) {
            total += generateSession.getNumberIncorrect();
        }
        return String.valueOf(total);
    }

    private String getTotalRepeat() {
        int total = 0;
        for (GenerateSession generateSession : mSessionList) {
            total += generateSession.getNumberRepeated();
        }
        return String.valueOf(total);
    }

    private String getTotalNamed() {
        int total = 0;
        for (GenerateSession generateSession : mSessionList) {
            total += generateSession.getNumberNamed();
        }
        return String.valueOf(total);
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
        builder.append(capitalize(item.getCategory()));
        builder.append(NEW_LINE);
        builder.append("Number Named/Repeated/Incorrect: ");
        builder.append(item.getNumberNamed());
        builder.append("/");
        builder.append(item.getNumberRepeated());
        builder.append("/");
        builder.append(item.getNumberIncorrect());
        builder.append(NEW_LINE);
        long time;
        // An unvisited session with no counts shows zero time: its time is set to MINUTE,
        // getRealTime gives 60000 - 60000 = 0, and the line reads "0 min 00 sec ".
        if (isSessionEmpty(item)) {
            time = MINUTE;
        } else {
            time = item.getTime();
        }
        builder.append("Time: ");
        // The stored time is subtracted from the one-minute limit: 20000 gives "0 min 40 sec ",
        // and 70000 gives "-0 min 10 sec ".
        builder.append(getParsedTimeDivider(getRealTime(time, MINUTE), " min ", " sec "));
        builder.append(NEW_LINE);
        builder.append(NEW_LINE);
    }

    /**
     * Upper-cases only the first character; the category must be non-null and non-empty, or the
     * call throws.
     */
    private String capitalize(String category) {
        return category.substring(0, 1).toUpperCase() + category.substring(1);
    }

    @Override
    protected StringBuilder getBeginPart() {
        StringBuilder builder = new StringBuilder();
        String appName = getAppName();
        builder.append(mContext.getString(R.string.generate_phonemic_begin_part,
                getTime(mPlaySession.getBeginTimeStamp()), getTime(mPlaySession.getEndDateTimestamp()), getParsedTime(mPlaySession.getActiveTime()), getDate(mPlaySession.getBeginTimeStamp()), appName));
        builder.append(NEW_LINE);
        builder.append(NEW_LINE);
        return builder;
    }

    @Override
    public String getEmailSubject() {
        return mContext.getString(R.string.subject_phonemic);
    }

    /**
     * A session counts as empty only when all three counts are zero and it was never visited.
     */
    private boolean isSessionEmpty(GenerateSession item) {
        return item.getNumberNamed() == 0 && item.getNumberIncorrect() == 0 &&
               item.getNumberRepeated() == 0 && !item.getVisited();
    }
}
