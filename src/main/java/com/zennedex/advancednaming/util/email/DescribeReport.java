/*
 * Builds the email report for a describe (pictures) session from SessionDescribe rows that have a
 * rating. getResultPart tallies the ratings into Ind/Min/Max counts and fills one localized
 * summary with counts and truncated percentages; unlike the compare report, no per-item list
 * follows. getBeginPart adds the session times and, outside lite mode, may add a selection
 * sentence. The helpers for that sentence read mSelected as filled by isIncludeSelectionPart.
 */
package com.zennedex.advancednaming.util.email;

import android.content.Context;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeOrder;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeOrderDao;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.PlaySession;
import com.zennedex.advancednaming.model.database.dao.SessionDescribe;
import com.zennedex.advancednaming.model.database.dao.SessionDescribeDao;

import java.util.List;

public class DescribeReport extends EmailReportBuilder {
    /**
     * Holds only rows whose rating is neither null nor empty, as loaded by the constructor.
     */
    private List<SessionDescribe> mSessionList;
    private final PlaySession mPlaySession;
    private int mInd = 0;
    private int mMin = 0;
    private int mMax = 0;
    /**
     * Filled only by isIncludeSelectionPart.
     */
    private List<CategoryDescribeOrder> mSelected;

    public DescribeReport(Context context, DaoSession session, PlaySession playSession) {
        super(context, session);
        mPlaySession = playSession;
        mSessionList = mDaoSession.getSessionDescribeDao().queryBuilder().where(
                SessionDescribeDao.Properties.Rating.isNotNull(),
                SessionDescribeDao.Properties.Rating.notEq("")).list();
    }

    @Override
    protected StringBuilder getEndPart() {
        return new StringBuilder();
    }

    @Override
    protected StringBuilder getResultPart() {
        StringBuilder builder = new StringBuilder();
        // The empty check also keeps the percentage helpers from dividing by zero.
        if (mSessionList.isEmpty()) return builder;
        bindRatings();
        builder.append(mContext.getString(R.string.describe_result_part, getScoredTrials(),
                getScoredInd(), getScoredIndPercent(), getScoredMin(), getScoredMinPercent(),
                getScoredMax(), getScoredMaxPercent(),
                mContext.getResources().getQuantityString(R.plurals.was, mSessionList.size()),
                mContext.getResources().getQuantityString(R.plurals.was, mInd)));
        return builder;
    }

    /**
     * Integer percent, truncated: 1 Max out of 3 gives 100 / 3 = 33, shown as "33%".
     */
    private String getScoredMaxPercent() {
        return String.valueOf(mMax * 100 / mSessionList.size()) + "%";
    }

    private String getScoredMax() {
        return String.valueOf(mMax);
    }

    private String getScoredMinPercent() {
        return String.valueOf(mMin * 100 / mSessionList.size()) + "%";
    }

    private String getScoredMin() {
        return String.valueOf(mMin);
    }

    private String getScoredIndPercent() {
        return String.valueOf(mInd * 100 / mSessionList.size()) + "%";
    }

    private String getScoredInd() {
        return String.valueOf(mInd);
    }

    private String getScoredTrials() {
        return String.valueOf(mSessionList.size());
    }

    /**
     * A rating outside "Ind", "Max" and "Min" counts toward the trials only.
     */
    private void bindRatings() {
        for (int i = 0; i < mSessionList.size(); i++) {
            switch (mSessionList.get(i).getRating()) {
                case "Ind":
                    mInd++;
                    break;
                case "Max":
                    mMax++;
                    break;
                case "Min":
                    mMin++;
                    break;
            }
        }
    }

    @Override
    protected StringBuilder getBeginPart() {
        StringBuilder beginPart = new StringBuilder();
        String appname = getAppName();
        beginPart.append(mContext.getString(R.string.describe_begin_part,
                getTime(mPlaySession.getBeginTimeStamp()),
                getTime(mPlaySession.getEndDateTimestamp()),
                getParsedTime(mPlaySession.getActiveTime()),
                getDate(mPlaySession.getBeginTimeStamp()),
                appname));
        beginPart.append(" ");

        // isIncludeSelectionPart runs first and sets mSelected, which getCategoryString and
        // getSelectedCategories then read; in lite mode none of them run.
        if (!isLite&&isIncludeSelectionPart()) {
            beginPart.append(mContext.getString(R.string.category_selection_sentence,
                    "Pictures ", getCategoryString(), getSelectedCategories()));
        }
        return beginPart;
    }

    /**
     * Comma-separated category names with no trailing separator.
     */
    private String getSelectedCategories() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSelected.size(); i++) {
            builder.append(mSelected.get(i).getCatName());
            if (i != mSelected.size() - 1)
                builder.append(", ");
        }
        return builder.toString();
    }

    /**
     * The sentence is left out only when the selected count equals all rows minus one; e.g. 4 rows
     * with 3 selected omits it.
     */
    private boolean isIncludeSelectionPart() {
        List<CategoryDescribeOrder> allList = mDaoSession.getCategoryDescribeOrderDao().loadAll();
        mSelected = mDaoSession.getCategoryDescribeOrderDao().queryBuilder().where(
                CategoryDescribeOrderDao.Properties.Selected.eq(true)).list();
        return allList.size() - 1 != mSelected.size();
    }


    @Override
    public String getEmailSubject() {
        return mContext.getString(R.string.subject_describe);
    }

    /**
     * Singular only for exactly one selected category; zero gives "categories".
     */
    private String getCategoryString() {
        return mSelected.size() == 1 ? "category" : "categories";
    }

}
