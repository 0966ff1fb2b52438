/*
 * Builds the email report for a compare (pairs) session from stored SessionCompare rows that have
 * a rating. The constructor loads those rows once. getResultPart tallies them into Ind/Min/Max
 * counts through bindRatings, fills a localized summary with counts and percentages, then lists
 * each rated item on its own line. getBeginPart formats the session times and, outside lite mode,
 * may add a category selection sentence. isIncludeSelectionPart must run before the category
 * helpers, because it is what fills mSelected.
 */
package com.zennedex.advancednaming.util.email;

import android.content.Context;
import android.text.TextUtils;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CompareOrder;
import com.zennedex.advancednaming.model.database.dao.CompareOrderDao;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.PlaySession;
import com.zennedex.advancednaming.model.database.dao.SessionCompare;
import com.zennedex.advancednaming.model.database.dao.SessionCompareDao;

import java.util.List;

public class CompareReport extends EmailReportBuilder {
    /**
     * Holds only rated rows: the query drops null and empty ratings, so each entry has a rating
     * string for the switch in bindRatings.
     */
    private List<SessionCompare> mSessionList;
    private PlaySession mPlaySession;
    /**
     * Tallies filled by bindRatings; they start at zero and are only ever incremented.
     */
    private int mInd = 0;
    private int mMin = 0;
    private int mMax = 0;
    /**
     * Selected CompareOrder rows, assigned only by isIncludeSelectionPart and null until it runs.
     */
    private List<CompareOrder> mSelected;

    public CompareReport(Context context, DaoSession daoSession, PlaySession playSession) {
        super(context, daoSession);
        mPlaySession = playSession;
        mSessionList = mDaoSession.getSessionCompareDao().queryBuilder().where(
                SessionCompareDao.Properties.Rating.isNotNull(),
                SessionCompareDao.Properties.Rating.notEq("")).list();
    }

    @Override
    protected StringBuilder getEndPart() {
        return new StringBuilder();
    }

    @Override
    protected StringBuilder getResultPart() {
        StringBuilder builder = new StringBuilder();
        // Returning early here also keeps the percentage helpers from dividing by a zero list
        // size.
        if (mSessionList.isEmpty()) return builder;
        bindRatings();
        // Arguments are positional for compare_result_part; the two plural lookups choose the form
        // of "was" for the trial count and for the Ind count.
        builder.append(mContext.getString(R.string.compare_result_part, getScoredTrials(),
                getScoredInd(), getScoredIndPercent(), getScoredMin(), getScoredMinPercent(),
                getScoredMax(), getScoredMaxPercent(),
                mContext.getResources().getQuantityString(R.plurals.was, mSessionList.size()),
                mContext.getResources().getQuantityString(R.plurals.was, mInd)));
        if (!mSessionList.isEmpty()) {
            builder.append("<br><br>");
            builder.append(mContext.getString(R.string.lbl_items_scored));
            builder.append("<br>");
        }
        // Each line is title, ", Level ", category id, ") ", category name, upper-cased rating,
        // optional hint, then "<br>".
        for (SessionCompare session : mSessionList) {
            String title = session.getTitle();
            // An untitled row falls back to "word1/word2".
            if (TextUtils.isEmpty(title))
                title = session.getWord1() + "/" + session.getWord2();

            // 1 = text hint, 2 = title hint, 3 = title and text hint
            int hintEmail = session.getHintEmail();
            String hintText = "";
            // Any hint value other than 1, 2 or 3 leaves hintText empty.
            switch (hintEmail) {
                case 1:
                    hintText = ", " + mContext.getString(R.string.compare_hint_text);
                    break;
                case 2:
                    hintText = ", " + mContext.getString(R.string.compare_hint_title);
                    break;
                case 3:
                    hintText = ", " + mContext.getString(R.string.compare_hint_title_text);
                    break;
            }
            builder.append(title).append(", Level ").append(getCategoryId(session)).append(
                    ") ").append(session.getCatName()).append(", ").append(session.getRating()
                    .toUpperCase()).append(hintText).append("<br>");
        }
        // Removes the last four characters, the "<br>" appended after the final item.
        if (!mSessionList.isEmpty())
            builder.delete(builder.length() - 4, builder.length());
        return builder;
    }

    /**
     * Finds the CompareOrder whose category name matches the session's and returns its id minus
     * one, e.g. id 3 gives "2"; get(0) requires at least one match.
     */
    private String getCategoryId(SessionCompare session) {
        List<CompareOrder> list = mDaoSession.getCompareOrderDao().queryBuilder().where(
                CompareOrderDao.Properties.CatName.eq(session.getCatName())).list();
        return String.valueOf(list.get(0).getId() - 1);
    }

    /**
     * A rating other than "Ind", "Max" or "Min" counts toward the trial total but toward none of
     * the three tallies.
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

    /**
     * Integer division truncates: 2 Max out of 3 trials gives 200 / 3 = 66, shown as "66%", so the
     * three percentages need not add up to 100.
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

    @Override
    protected StringBuilder getBeginPart() {
        StringBuilder beginPart = new StringBuilder();
        String appname = getAppName();
        // Arguments are start time, end time, active duration, start date and app name, in the
        // order compare_begin_part expects.
        beginPart.append(mContext.getString(R.string.compare_begin_part,
                getTime(mPlaySession.getBeginTimeStamp()),
                getTime(mPlaySession.getEndDateTimestamp()),
                getParsedTime(mPlaySession.getActiveTime()),
                getDate(mPlaySession.getBeginTimeStamp()),
                appname));
        beginPart.append(" ");
        // The && short-circuit matters: in lite mode isIncludeSelectionPart never runs and
        // mSelected stays unset, so the helpers below must not run either. Otherwise it runs first
        // and refreshes mSelected before the arguments are evaluated.
        if (!isLite && isIncludeSelectionPart()) {
            beginPart.append(mContext.getString(R.string.category_selection_sentence,
                    "Pairs", getCategoryString(), getSelectedCategories()));
        }
        return beginPart;
    }

    /**
     * Joins category names with ", " and no trailing separator; an empty selection yields "".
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

    private String getCategoryString() {
        return mSelected.size() == 1 ? "category" : "categories";
    }

    /**
     * Refreshes mSelected as a side effect. Returns false only when the selected count equals the
     * total row count minus one: 6 rows with 5 selected leaves the sentence out, while 6 rows with
     * 3 selected includes it.
     */
    private boolean isIncludeSelectionPart() {
        List<CompareOrder> allList = mDaoSession.getCompareOrderDao().loadAll();
        mSelected = mDaoSession.getCompareOrderDao().queryBuilder().where(
                CompareOrderDao.Properties.Selected.eq(true)).list();
        return allList.size() - 1 != mSelected.size();
    }

    @Override
    public String getEmailSubject() {
        return mContext.getString(R.string.subject_compare);
    }
}
