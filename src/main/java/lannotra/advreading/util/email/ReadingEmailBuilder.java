/*
 * Builds the reading results email for one level from the greenDAO database. The begin part reads
 * the first play session's clock times and active duration. The result part shows totals summed
 * over every stored result. The end part writes one block per result flagged for email or audio
 * use, with passage details and, when enabled in preferences, nonzero self-ratings. The static
 * total helpers work without an instance.
 */
package lannotra.advreading.util.email;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import lannotra.advreading.R;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.Passages;
import lannotra.advreading.model.database.dao.PlaySession;
import lannotra.advreading.model.database.dao.Results;
import lannotra.advreading.model.database.dao.ResultsDao;
import lannotra.advreading.model.database.dao.SelfRatings;
import lannotra.advreading.model.database.dao.SelfRatingsDao;
import lannotra.advreading.util.PrefUtils;

public class ReadingEmailBuilder extends EmailReportBuilder {

    /**
     * Shown as the first argument of the begin text and appended to the answer-choices preference
     * key.
     */
    private int currentLevel;

    public ReadingEmailBuilder(Context mContext, DaoSession daoSession, int currentLevel) {
        super(mContext, daoSession);
        this.currentLevel = currentLevel;
    }

    @Override
    protected StringBuilder getEndPart() {
        StringBuilder sb = new StringBuilder();
        // Picks results where InEmail or UsedAudio is true and wraps each block in breaks on both
        // sides.
        QueryBuilder<Results> query = mDaoSession.getResultsDao().queryBuilder();
        List<Results> list = query.whereOr(ResultsDao.Properties.InEmail.eq(true), ResultsDao.Properties.UsedAudio.eq(true)).list();
        for (Results result : list) {
            sb.append(NEW_LINE);
            sb.append(getResultPassage(result));
            sb.append(NEW_LINE);
        }
        return sb;
    }

    private StringBuilder getResultPassage(Results result) {
        StringBuilder sb = new StringBuilder();
        // A passage row must exist for the result's passage id, because its name and word count
        // are read directly.
        Passages passage = mDaoSession.getPassagesDao().load(result.getPassageId());
        sb.append(passage.getName());
        sb.append(" ");
        sb.append(mContext.getString(R.string.word_count, String.valueOf(passage.getWordsCount())));
        sb.append(": ");
        sb.append(mContext.getString(R.string.progress_counter_template, String.valueOf(result.getQuestionsRight()), String.valueOf(result.getQuestionsWrong())));
        sb.append(NEW_LINE);
        sb.append(mContext.getString(R.string.correct_with_hint, result.getCorrectWithHint().toString()));
        sb.append(NEW_LINE);
        sb.append(mContext.getString(R.string.looked_back, parseBoolean(result.getLookedBack())));
        sb.append(NEW_LINE);
        sb.append(mContext.getString(R.string.used_audio, parseBoolean(result.getUsedAudio())));

        // Rating rows are read only when ratings are enabled, and rows whose rating is 0 are left
        // out.
        if (PrefUtils.isRatingsEnabled(mContext)) {
            QueryBuilder<SelfRatings> query = mDaoSession.getSelfRatingsDao().queryBuilder();
            List<SelfRatings> selfRatings = query.where(SelfRatingsDao.Properties.ResultId.eq(result.getId()), SelfRatingsDao.Properties.Rating.notEq(0)).list();
            if (!selfRatings.isEmpty()) {
                sb.append(NEW_LINE);
                StringBuilder rSB = new StringBuilder();
                for (SelfRatings rating : selfRatings) {
                    rSB.append(rating.getRating());
                    rSB.append(", ");
                }
                // Ratings are joined with ", ", and this removes only the character at length
                // minus 2, which is the final comma, so ratings 3 and 5 become "3, 5" with a
                // trailing space.
                rSB.delete(rSB.length() - 2, rSB.length() - 1);
                sb.append(mContext.getString(R.string.self_rating, rSB.toString()));
                sb.append(NEW_LINE);
            }
        }
        return sb;
    }

    /**
     * The flag is unboxed, so it must be non-null. True gives Yes and false gives No.
     */
    private String parseBoolean(Boolean answered) {
        return answered ? "Yes" : "No";
    }

    @Override
    protected StringBuilder getResultPart() {
        StringBuilder sb = new StringBuilder();

        // The preference key is ANSWER_CHOICES with the level number appended.
        final String maxChoices = String.valueOf(PrefUtils.getAnswerChoices(mContext, PrefUtils.ANSWER_CHOICES + currentLevel));
        final int correctAnswers = getTotalCorrectQuestions(mDaoSession);
        final int total = getTotalQuestions(mDaoSession);
        // Uses truncating integer math, and a zero total gives 0% rather than a division by zero.
        // For example, 7 and 9 give 700 / 9 = 77%.
        int percents = total == 0 ? 0 : correctAnswers * 100 / total;
        final String percent = String.valueOf(percents) + "%";
        final String correctWithHint = String.valueOf(getTotalCorrectWithHint(mDaoSession));
        sb.append(mContext.getString(R.string.rt_content_part, maxChoices, String.valueOf(correctAnswers), String.valueOf(total), percent))
                .append(mContext.getString(R.string.rt_correct_with_hint, correctWithHint))
                .append(NEW_LINE);
        return sb;
    }


    /**
     * Loads every Results row, not just the flagged ones, and sums its correct-with-hint count. An
     * empty table gives 0.
     */
    public static int getTotalCorrectWithHint(DaoSession daoSession) {
        return daoSession.getResultsDao().loadAll()
                .stream()
                .mapToInt(result -> result.getCorrectWithHint())
                .sum();
    }

    /**
     * Sums QuestionsWrong over every Results row.
     */
    public static int getTotalQuestions(DaoSession daoSession) {
        return daoSession.getResultsDao().loadAll()
                .stream()
                .mapToInt(result -> result.getQuestionsWrong())
                .sum();
    }

    /**
     * Sums QuestionsRight over every Results row.
     */
    public static int getTotalCorrectQuestions(DaoSession daoSession) {
        return daoSession.getResultsDao().loadAll()
                .stream()
                .mapToInt(result -> result.getQuestionsRight())
                .sum();
    }

    @Override
    protected StringBuilder getBeginPart() {
        StringBuilder sb = new StringBuilder();

        // Takes the first loaded play session, so at least one row must exist or get(0) throws.
        PlaySession playSession = mDaoSession.getPlaySessionDao().loadAll().get(0);
        final String startTimeStamp = getTime(playSession.getBeginTimeStamp());
        final String endDateTimestamp = getTime(playSession.getEndDateTimestamp());
        // Active time is shown as h:mm:ss, start and end as HH:mm, and the date comes from the
        // begin timestamp.
        final String activeTime = getParsedTime(playSession.getActiveTime()).toString();
        final String date = getDate(playSession.getBeginTimeStamp());
        final String fullName = String.valueOf(currentLevel);
        final String gradeName = mContext.getString(R.string.rt_app_full_name);
        sb.append(mContext.getString(R.string.rt_email_begin_part, fullName, gradeName, startTimeStamp, endDateTimestamp, activeTime, date));

        return sb;
    }

    @Override
    public String getEmailSubject() {
        return mContext.getString(R.string.rt_play_email_subject);
    }
}
