/*
 * Builds the HTML e-mail report for a finished write-mode session. The constructor loads the
 * PlayWrite rows whose input text or rating is non-empty, ordered by category then id, plus the
 * selected write-mode categories with one row per e-mail name. getResultPart tallies ratings and
 * word-bank use over those rows, and appendActions writes each entry's prompt, typed text, chosen
 * bank words and time. Category header state is threaded through appendActions so a header appears
 * only when the category changes. The begin part reuses the shared time and stimuli sentences, and
 * in lite mode it leaves out the stimuli sentence.
 */
package lannotra.advwriting.play.email;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import lannotra.advwriting.R;
import lannotra.advwriting.database.dao.Category;
import lannotra.advwriting.database.dao.CategoryDao;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.PlayActions;
import lannotra.advwriting.database.dao.PlayActionsDao;
import lannotra.advwriting.database.dao.PlaySession;
import lannotra.advwriting.database.dao.PlayWrite;
import lannotra.advwriting.database.dao.PlayWriteDao;
import lannotra.advwriting.database.dao.Write;

public class WriteEmailBuilder extends EmailReportBuilder {
    
    private List<PlayWrite> playWriteList;

    public WriteEmailBuilder(Context context, DaoSession daoSession, PlaySession playSession) {
        super(context, daoSession, playSession);

        // Sorting by category id first keeps entries of one category together, so appendActions,
        // which writes a header each time the category name differs from the previous entry's,
        // writes few repeated headers.
        playWriteList = daoSession.getPlayWriteDao().queryBuilder()
                .whereOr(
                        PlayWriteDao.Properties.InputText.notEq(""),
                        PlayWriteDao.Properties.Rating.notEq(""))
                .orderAsc(PlayWriteDao.Properties.CatId,
                        PlayWriteDao.Properties.Id).list();

        final CategoryDao categoryDao = daoSession.getCategoryDao();
        // Category type 4 holds the write-mode categories
        mSelectedCategories = categoryDao.queryRaw("WHERE " + CategoryDao.Properties.Selected.columnName + " = " + 1 + " AND" +
                " " + CategoryDao.Properties.Type.columnName + " = " + 4 + " " +
                "GROUP BY " + CategoryDao.Properties.EmailName.columnName + " ORDER BY _id");
    }

    @Override
    protected StringBuilder getEndPart() {
        return new StringBuilder();
    }

    @Override
    protected StringBuilder getResultPart() {
        StringBuilder resultPart = new StringBuilder();

        final int size = playWriteList.size();

        resultPart.append("<br><br>");

        StringBuilder details = new StringBuilder();
        // Starts empty so the first entry with a non-empty category name always gets a header.
        String currentCategory = "";

        int totalEntered = 0;
        int totalWithTextHintUsed = 0;
        int totalRating1 = 0;
        int totalRating2 = 0;
        int totalRating3 = 0;

        for (int i = 0; i < size; i++) {
            PlayWrite writePlay = playWriteList.get(i);

            // Ratings are tallied before the empty-text check below, so a rated entry with no
            // typed text still counts in scoring but not in totalEntered. Values other than 1 to 3
            // are ignored.
            final int rating = writePlay.getRating();
            switch (rating) {
                case 1: totalRating1++; break;
                case 2: totalRating2++; break;
                case 3: totalRating3++; break;
            }

            if (TextUtils.isEmpty(writePlay.getInputText())) {
                continue;
            }
            totalEntered++;

            final Write currentWrite = mDaoSession.getWriteDao().load(writePlay.getPlayId());

            final boolean soundHintUsed = writePlay.getSoundHintUsed();
            final Boolean textHintUsed = writePlay.getTextHintUsed();
            if (textHintUsed) {
                totalWithTextHintUsed++;
            }

            final List<PlayActions> actionses = mDaoSession.getPlayActionsDao().queryBuilder()
                    .where(PlayActionsDao.Properties.Play_id.eq(writePlay.getId())).list();

            // The returned name becomes the previous category for the next entry, which is how
            // header changes are detected across calls.
            currentCategory = appendActions(details, actionses, writePlay, currentWrite, currentCategory);
        }

        final String enteredSentence = mContext.getString(R.string.email_write_entered, totalEntered);
        resultPart.append(enteredSentence);

        final String textHintUsedSentence = mContext.getString(R.string.email_write_requested_word_bank, totalWithTextHintUsed, totalEntered);
        resultPart.append(textHintUsedSentence);

        addScoringPart(resultPart, totalRating1, totalRating2, totalRating3);

        final String theTextEnteredAppearsBelow = mContext.getString(R.string.email_write_the_text_entered_appears_below, totalWithTextHintUsed, totalEntered);
        resultPart.append(theTextEnteredAppearsBelow);

        resultPart.append("<br>");

        if (details.length() > 0) {
            resultPart.append(details);
        }

        return resultPart;
    }

    /**
     * Writes the scoring sentence with each rating's count and share of all ratings. For example,
     * counts 2, 1 and 1 give totalRatings 4, and each percent is taken out of 4. With no ratings
     * at all the sentence is skipped.
     */
    private void addScoringPart(StringBuilder resultPart, int totalRating1, int totalRating2, int totalRating3) {
        final int totalRatings = totalRating1 + totalRating2 + totalRating3;
        if (totalRatings < 1) {
            return;
        }

        final String scoringSentence = mContext.getString(R.string.email_write_rating_part,
                totalRatings,
                totalRating1,
                getTotalPercent(totalRating1, totalRatings) + "%",
                totalRating2,
                getTotalPercent(totalRating2, totalRatings) + "%",
                totalRating3,
                getTotalPercent(totalRating3, totalRatings) + "%");
        resultPart.append(scoringSentence);
    }

    /**
     * Returns the category name of this entry, or the caller's unchanged name when no header was
     * needed. The original category is preferred, and the plain category is used when the original
     * is empty.
     */
    private String appendActions(StringBuilder details, List<PlayActions> actionses, PlayWrite writePlay, Write currentWrite, String currentCategory) {
        String playCategory = currentWrite.getOriginalCategory();
        if (TextUtils.isEmpty(playCategory)) {
            playCategory = currentWrite.getCategory();
        }
        if (!currentCategory.equals(playCategory)) {
            details.append("<br>");
            details.append(playCategory);
            details.append("<br>");
            currentCategory = playCategory;
        }

        details.append(writePlay.getId());
        details.append(". ");
        details.append(currentWrite.getWrittenPrompt());

        if (!TextUtils.isEmpty(currentWrite.getAudioPrompt())) {
            details.append("<br>");
            details.append(mContext.getString(R.string.audio_stimulus));
            // Pipe characters are stripped from the audio prompt before it is shown.
            details.append(currentWrite.getAudioPrompt().replaceAll("\\|", ""));
        }

        details.append("<br>");
        details.append(writePlay.getInputText());


        if (!actionses.isEmpty()) {
            details.append("<br>");
            details.append(mContext.getString(R.string.words_selected_from_bank));
            details.append("<br>");

            for (PlayActions action: actionses) {
                details.append(action.getAction());
                details.append(", ");
            }
            // Drop the trailing ", " separator
            details.delete(details.length() - 2, details.length());
        }
        details.append("<br>");
        details.append(" (");
        details.append(getCutTime(writePlay.getActiveTime(), " min", " secs"));
        details.append(")");

        details.append("<br>");


        return currentCategory;
    }

    @Override
    protected StringBuilder getBeginPart() {
        StringBuilder beginPart = new StringBuilder();
        beginPart.append(getActiveTimeSentence());

        if (!isLite) {
            beginPart.append(getStimuliSentence());
        }

        return beginPart;
    }

    private String getExercize() {
        return mContext.getString(R.string.email_write_exercize);
    }

    private String getActiveTimeSentence() {
        return mContext.getString(
                R.string.email_active_time,
                getExercize(),
                getTime(mPlaySession.getBeginTimeStamp()),
                getTime(mPlaySession.getEndDateTimestamp()),
                getParsedTime(mPlaySession.getActiveTime()),
                getDate(mPlaySession.getEndDateTimestamp()));
    }

    @Override
    protected String getZipPrefix() {
        return mContext.getString(R.string.recordings_folder_prefix_write);
    }

    private StringBuilder getStimuliSentence() {
        StringBuilder beginPart = new StringBuilder();

        String stimuliSentence = mContext.getString(R.string.email_stimuli_were, getSelectedCategories());
        beginPart.append(stimuliSentence);
        return beginPart;
    }

    @Override
    public String getEmailSubject() {
        return mContext.getString(R.string.write_email_subject);
    }

    @Override
    protected String getEmailCategoryName(Category currentCategory) {
        return currentCategory.getCatName();
    }
}
