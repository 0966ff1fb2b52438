/*
 * Builds the semantic generate email around a single Animals block, using the first stored
 * generate session for its counts and time. The header reuses the play session's start, end and
 * active times, and the end section is a fixed string resource.
 */
package com.zennedex.advancednaming.util.email;

import android.content.Context;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.GenerateSession;
import com.zennedex.advancednaming.model.database.dao.PlaySession;

/**
 * Email report for the single "Animals" semantic generate session.
 */
public class GenerateSemanticReport extends EmailReportBuilder {
    private GenerateSession mGenerateSession;
    private PlaySession mPlaySession;

    public GenerateSemanticReport(Context mContext, DaoSession mDaoSession, PlaySession playSession) {
        super(mContext, mDaoSession);
        // Needs at least one stored session, or get(0) throws; any further rows are ignored.
        mGenerateSession = mDaoSession.getGenerateSessionDao().loadAll().get(0);
        this.mPlaySession = playSession;
    }

    @Override
    protected StringBuilder getEndPart() {
        StringBuilder builder = new StringBuilder();
        builder.append(mContext.getString(R.string.email_semantic_end));
        return builder;
    }

    @Override
    protected StringBuilder getResultPart() {
        StringBuilder builder = new StringBuilder();
        builder.append("Animals").append(NEW_LINE);
        builder.append("Number Named/Repeated/Incorrect: ").append(mGenerateSession.getNumberNamed())
                .append("/").append(mGenerateSession.getNumberRepeated()).append("/").append(mGenerateSession.getNumberIncorrect())
                .append(NEW_LINE);
        // Shows the time left of a one-minute limit; there is no empty-session case here, so a
        // stored 0 reads "1 min 00 sec ".
        builder.append("Time: ").append(getParsedTimeDivider(getRealTime(mGenerateSession.getTime(), MINUTE), " min ", " sec ")).append(NEW_LINE).append(NEW_LINE);
        return builder;
    }

    @Override
    protected StringBuilder getBeginPart() {
        StringBuilder builder = new StringBuilder();
        String appName = getAppName();
        builder.append(mContext.getString(R.string.generate_semantic_begin_part,
                getTime(mPlaySession.getBeginTimeStamp()), getTime(mPlaySession.getEndDateTimestamp()), getParsedTime(mPlaySession.getActiveTime()), getDate(mPlaySession.getBeginTimeStamp()), appName));
        builder.append(NEW_LINE);
        builder.append(NEW_LINE);
        return builder;
    }

    @Override
    public String getEmailSubject() {
        return mContext.getString(R.string.subject_semantic);
    }
}
