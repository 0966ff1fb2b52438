/*
 * Builds the email report for a create session from the InputCreate rows. getResultPart walks them
 * in stored order and treats consecutive rows with the same verbId as one group. Each group gets a
 * verb header, one line per non-empty who/verb/what entry, and a footer. The footer holds reading
 * ratings, expansions, reread, recall and compositions, each queried from the DAO session. Every
 * non-empty rating printed increments mScoringCount. getEndPart reads that count along with the
 * offset getBeginPart saved in mRatingPosition, so the begin and result parts must be built before
 * the end part.
 */
package com.zennedex.advancednaming.util.email;

import android.content.Context;
import android.text.TextUtils;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrder;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrderDao;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.InputCreate;
import com.zennedex.advancednaming.model.database.dao.InputCreateDao;
import com.zennedex.advancednaming.model.database.dao.PlaySession;
import com.zennedex.advancednaming.model.database.dao.SingleOutput;
import com.zennedex.advancednaming.model.database.dao.SingleOutputDao;
import com.zennedex.advancednaming.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateReport extends EmailReportBuilder {
    /**
     * Loaded once in the constructor; getResultPart reads mCreate.get(0), so at least one row is
     * needed.
     */
    private List<InputCreate> mCreate;
    private List<SingleOutput> mOutput;
    /**
     * verbId of the group being written; addFooter queries by it, so it must still hold the
     * finished group's id when its footer is written.
     */
    private long mCurrentIndex;
    /**
     * verbIds whose header has been written, so each verb gets at most one header.
     */
    private ArrayList<Long> mBindedHeaderId = new ArrayList<>();
    private PlaySession mPlaySession;
    /**
     * Count of non-empty ratings printed, incremented by getRating and addReadingRat.
     */
    private int mScoringCount = 0;
    /**
     * First selected CategoryCreateOrder; the constructor's get(0) requires at least one selected
     * row.
     */
    private CategoryCreateOrder order;
    /**
     * Offset just after the session sentence in the begin part, set by getBeginPart.
     */
    private int mRatingPosition;

    public CreateReport(Context context, DaoSession daoSession, PlaySession playSession) {
        super(context, daoSession);
        mCreate = daoSession.getInputCreateDao().loadAll();
        mOutput = daoSession.getSingleOutputDao().loadAll();
        mPlaySession = playSession;
        order = mDaoSession.getCategoryCreateOrderDao().queryBuilder()
                .where(CategoryCreateOrderDao.Properties.Selected.eq(true)).list().get(0);
    }

    @Override
    protected StringBuilder getEndPart() {
        // The rating sentence is only inserted once it is known that some item was rated
        if (PrefUtil.isScoringEnabled(mContext) && mScoringCount > 0) {
            // builder here is the field inherited from EmailReportBuilder, not a local. The rating
            // sentence goes in at the offset getBeginPart recorded, which is before the
            // multiple-choice sentence.
            builder.insert(mRatingPosition, mContext.getString(R.string.rating_part));
        }
        return new StringBuilder();
    }

    @Override
    protected StringBuilder getResultPart() {
        StringBuilder builder = new StringBuilder();
        // Seeds the group with the first row's verbId so no footer is written ahead of the first
        // header.
        mCurrentIndex = mCreate.get(0).getVerbId();
        for (int i = 0; i < mCreate.size(); i++)
            addItem(mCreate.get(i), builder, i);
        return builder;
    }

    /**
     * The previous group's footer is written while mCurrentIndex still holds the old verbId, and
     * only then does the new header follow. For example, verbIds 4, 4, 7 give header 4, its lines,
     * footer 4, then header 7, its line, footer 7.
     */
    private void addItem(InputCreate create, StringBuilder builder, int position) {
        long verbId = create.getVerbId();
        if (mCurrentIndex != verbId) {
            addFooter(builder);
            mCurrentIndex = verbId;
        }
        addHeader(create, builder);
        // The last row always ends with a footer, even when its own who/what input is empty; empty
        // rows elsewhere are simply skipped.
        if (position == mCreate.size() - 1) {
            if (!isInputEmpty(create))
                addItemVerb(create, builder);
            addFooter(builder);
            return;
        } else if (isInputEmpty(create)) return;
        addItemVerb(create, builder);
    }


    /**
     * Null who or what prints as empty. For example, who "dog", multiple choice, rating "A", verb
     * "runs" and what null give "<br>dog (MC) [A]  - runs - ".
     */
    private void addItemVerb(InputCreate create, StringBuilder builder) {
        builder.append("<br>").append(getNullable(create.getWho())).append(
                getMultipleChoice(create.getIsWhoMultipleChoice())).
                append(getRating(create.getWhoRat()))
                .append(" - ").append(create.getVerb()).append(" - ").append(
                getNullable(create.getWhat())).append(getMultipleChoice(
                create.getIsWhatMultipleChoice())).append(
                getRating(create.getWhatRat()));
    }

    /**
     * Stops early: with no selected row for the verb only reading ratings are written, and with no
     * SingleOutput row the compositions are skipped.
     */
    private void addFooter(StringBuilder builder) {
        List<InputCreate> list = mDaoSession.getInputCreateDao().queryBuilder().where(
                InputCreateDao.Properties.VerbId.eq(mCurrentIndex)).list();
        addReadingRat(builder, list);
        InputCreate create = addExpansionPart(builder);
        if (create == null) return;
        addRereadPart(builder, create);
        SingleOutput output = addRecallPart(builder, create);
        if (output == null) return;
        addComposePart(output, builder);
    }

    /**
     * A numbered line appears when either its text or its rating is non-empty; the numbers are
     * fixed, so a lone second composition still prints as "2)".
     */
    private void addComposePart(SingleOutput output, StringBuilder builder) {
        if (isComposeEmpty(output))
            return;
        builder.append("<br>");
        builder.append("Compositions: ");
        if (!TextUtils.isEmpty(output.getCompose1()) || !TextUtils.isEmpty(
                output.getCompose1Rat())) {
            builder.append("<br>");
            builder.append("1) ").append(replaceNull(output.getCompose1())).append(getRating(
                    output.getCompose1Rat()));
        }
        if (!TextUtils.isEmpty(output.getCompose2()) || !TextUtils.isEmpty(
                output.getCompose2Rat())) {
            builder.append("<br>");
            builder.append("2) ").append(replaceNull(output.getCompose2())).append(getRating(
                    output.getCompose2Rat()));
        }
        if (!TextUtils.isEmpty(output.getCompose3()) || !TextUtils.isEmpty(
                output.getCompose3Rat())) {
            builder.append("<br>");
            builder.append("3) ").append(replaceNull(output.getCompose3())).append(getRating(
                    output.getCompose3Rat()));
        }
    }

    private boolean isComposeEmpty(SingleOutput output) {
        return TextUtils.isEmpty(output.getCompose1()) && TextUtils.isEmpty(output.getCompose2()) &&
                TextUtils.isEmpty(output.getCompose3()) && TextUtils.isEmpty(
                output.getCompose1Rat()) &&
                TextUtils.isEmpty(output.getCompose2Rat()) && TextUtils.isEmpty(
                output.getCompose3Rat());
    }

    /**
     * Uses the first SingleOutput for the verb. It is returned even when recall is empty so the
     * caller can still add compositions, and is null only when no row exists.
     */
    private SingleOutput addRecallPart(StringBuilder builder, InputCreate create) {
        List<SingleOutput> outputList = mDaoSession.getSingleOutputDao().queryBuilder().where(
                SingleOutputDao.Properties.VerbId.eq(create.getVerbId())).list();
        if (outputList.isEmpty()) return null;
        SingleOutput output = outputList.get(0);
        if (TextUtils.isEmpty(output.getRecall()) && TextUtils.isEmpty(output.getRecallRat()))
            return output;
        builder.append("<br>");
        builder.append("Recall: ").append(replaceNull(output.getRecall())).append(getHintUsed(output)).append(
                getRating(output.getRecallRat()));
        return output;
    }

    private String getHintUsed(SingleOutput output) {
        return output.getHintUsed() ? " (hint used)" : "";
    }

    private void addRereadPart(StringBuilder builder, InputCreate create) {
        String rereadRating = getRating(create.getRereadRat());
        if (TextUtils.isEmpty(rereadRating))
            return;
        builder.append("<br>");
        builder.append("Reading Expanded Sentence:" + rereadRating);

    }

    /**
     * Takes the first selected row for the current verb. It is returned even when its expansion
     * fields are empty, so reread and recall still run; null only when none is selected.
     */
    private InputCreate addExpansionPart(StringBuilder builder) {
        List<InputCreate> createList = mDaoSession.getInputCreateDao().queryBuilder().where(
                InputCreateDao.Properties.VerbId.eq(mCurrentIndex),
                InputCreateDao.Properties.Selected.eq(true)).list();
        if (createList.isEmpty())
            return null;
        InputCreate create = createList.get(0);
        if (isExpansionEmpty(create))
            return create;
        builder.append("<br>");
        builder.append("Expansions: ").append(replaceNull(create.getWho())).append(" - ").
                append(replaceNull(
                        create.getVerb())).append(" - ").append(replaceNull(create.getWhat()))
                .append("<br>")
                .append("Where: ").append(replaceNull(create.getWhere())).append(getRating(
                create.getWhereRat())).append("<br>").append
                ("Why: ")
                .append(replaceNull(create.getWhy())).append(getRating(create.getWhyRat())).append("<br>")
                .append("When: ").append(replaceNull(create.getWhen())).append(getRating(
                create.getWhenRat()));
        return create;
    }

    private boolean isExpansionEmpty(InputCreate create) {
        return TextUtils.isEmpty(create.getWhere()) && TextUtils.isEmpty(create.getWhy())
                && TextUtils.isEmpty(create.getWhen())
                && TextUtils.isEmpty(create.getWhereRat()) && TextUtils.isEmpty(
                create.getWhyRat()) && TextUtils.isEmpty(create.getWhenRat());
    }

    /**
     * Numbers follow row positions in the whole list, so unrated rows leave gaps: ratings on rows
     * 0 and 2 print as "1)" and "3)".
     */
    private void addReadingRat(StringBuilder builder, List<InputCreate> list) {
        if (isReadEmpty(list))
            return;
        builder.append("<br>");
        builder.append("Reading Sentences:");
        for (int i = 0; i < list.size(); i++) {
            String rating = list.get(i).getReadRat();
            if (TextUtils.isEmpty(rating)) continue;
            // Reading ratings are counted here because they do not pass through getRating.
            mScoringCount++;
            builder.append("<br>").append(i + 1).append(") ").append(rating);
        }
    }

    private boolean isReadEmpty(List<InputCreate> list) {
        for (InputCreate create : list) {
            if (!TextUtils.isEmpty(create.getReadRat()))
                return false;
        }
        return true;
    }

    /**
     * Wraps a non-empty rating as " [x] " and counts it; a null or empty rating gives "" and no
     * count.
     */
    private String getRating(String rat) {
        if (!TextUtils.isEmpty(rat))
            mScoringCount++;
        return TextUtils.isEmpty(rat) ? "" : " [" + rat + "] ";
    }

    private void addHeader(InputCreate create, StringBuilder builder) {
        if (mBindedHeaderId.contains(create.getVerbId())) return;
        // The header is written only if the verb has a non-empty recall or composition, or a
        // non-empty what, who, why, when or where input. Otherwise nothing is added and the verb
        // is not marked, so a later row of the same verb tries again.
        List<SingleOutput> singleOutputs = mDaoSession.getSingleOutputDao().queryBuilder().where(
                SingleOutputDao.Properties.VerbId.eq(create.getVerbId())).whereOr(
                SingleOutputDao.Properties.Recall.notEq(""),
                SingleOutputDao.Properties.Compose1.notEq(""),
                SingleOutputDao.Properties.Compose2.notEq(""),
                SingleOutputDao.Properties.Compose3.notEq("")).list();

        List<InputCreate> inputCreates = mDaoSession.getInputCreateDao().queryBuilder().where(
                InputCreateDao.Properties.VerbId.eq(create.getVerbId())).whereOr(
                InputCreateDao.Properties.What.notEq(""),
                InputCreateDao.Properties.Who.notEq(""),
                InputCreateDao.Properties.Why.notEq(""),
                InputCreateDao.Properties.When.notEq(""),
                InputCreateDao.Properties.Where.notEq("")).list();
        if (inputCreates.isEmpty() && singleOutputs.isEmpty()) return;
        builder.append("<br>").append("<br>");
        // Header text is the upper-cased verb of the CategoryCreate whose key equals this verbId.
        builder.append(mDaoSession.getCategoryCreateDao().load(create.getVerbId())
                .getVerb().toUpperCase());
        mBindedHeaderId.add(create.getVerbId());
    }

    private String getNullable(String word) {
        return word == null ? "" : word;
    }

    private String getMultipleChoice(boolean isMultiple) {
        return isMultiple ? " (MC)" : "";
    }

    private boolean isInputEmpty(InputCreate create) {
        return TextUtils.isEmpty(create.getWho()) && TextUtils.isEmpty(
                create.getWhat()) && TextUtils.isEmpty(create.getWhoRat()) && TextUtils.isEmpty(
                create.getWhatRat());
    }

    @Override
    protected StringBuilder getBeginPart() {
        StringBuilder beginPart = new StringBuilder();
        String appname = getAppName();
        // In lite mode the category name argument is empty.
        beginPart.append(mContext.getString(R.string.create_begin_part,
                getTime(mPlaySession.getBeginTimeStamp()),
                getTime(mPlaySession.getEndDateTimestamp()),
                getParsedTime(mPlaySession.getActiveTime()),
                getDate(mPlaySession.getBeginTimeStamp()),
                isLite ? "" : order.getCatName(),
                appname));
        // Recorded before the multiple-choice sentence is appended, giving getEndPart its
        // insertion point.
        mRatingPosition = beginPart.length();
        beginPart.append(mContext.getString(R.string.multiple_choise_part));
        return beginPart;
    }

    @Override
    public String getEmailSubject() {
        return mContext.getString(R.string.subject_create);
    }
}
