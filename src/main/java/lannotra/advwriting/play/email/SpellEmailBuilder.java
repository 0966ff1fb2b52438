/*
 * Builds the report email text for a spelling exercise session from the stored spell rows. The
 * constructor loads every spell row, ordered by category id then id, along with the selected type
 * 2 categories grouped by email name. getResultPart walks the rows once, tallying correct,
 * multiple-choice, copy, repeat and hint counts. During that walk, appendActions writes per-word
 * detail lines into a separate buffer that is appended after the summary, which is why getEndPart
 * is empty. getBeginPart states the active time, the stimuli and the chosen word lengths.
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
import lannotra.advwriting.database.dao.PlaySpell;
import lannotra.advwriting.database.dao.PlaySpellDao;
import lannotra.advwriting.database.dao.Spell;
import lannotra.advwriting.util.PrefUtil;

public class SpellEmailBuilder extends EmailReportBuilder {

    /**
     * Loaded with no filter, so rows that were never attempted are included; getResultPart and
     * appendActions are what leave them out.
     */
    private final List<PlaySpell> playSpellList;

    public SpellEmailBuilder(Context context, DaoSession daoSession, PlaySession playSession) {
        super(context, daoSession, playSession);

        playSpellList = daoSession.getPlaySpellDao().queryRaw(" ORDER BY " + PlaySpellDao.Properties.CatId.columnName + ", _id");

        mSelectedCategories = daoSession.getCategoryDao().queryRaw("WHERE " + CategoryDao.Properties.Selected.columnName + " = 1 AND " + CategoryDao.Properties.Type.columnName + " = 2 GROUP BY " + CategoryDao.Properties.EmailName.columnName + " ORDER BY _id");
    }

    @Override
    protected StringBuilder getEndPart() {
        // Empty because the per-word details are already appended at the end of getResultPart.
        return new StringBuilder();
    }


    @Override
    protected StringBuilder getResultPart() {
        StringBuilder sb = new StringBuilder();
        sb.append("<br><br>");
        // Details are collected separately so the summary lines, which need the final counts, can
        // be written before them.
        StringBuilder detailsBuilder = new StringBuilder();
        // Holds the category id of the last heading; each appendActions call returns the updated
        // value, so a heading appears only when the category changes between listed rows.
        long catId = -1;
        int repeatTotal = 0;
        int hintTotal = 0;
        int correct = 0;
        int wrong = 0;
        int multipleChoiceTotal = 0;
        int multipleChoiceCorrect = 0;
        int copyAfterCorrect = 0;
        for (int i = 0; i < playSpellList.size(); i++) {
            PlaySpell playSpell = playSpellList.get(i);
            if (playSpell.getRepeatUsed() != null && playSpell.getRepeatUsed()) {
                repeatTotal++;
            }
            // Sentence-hint and repeat usage are counted for every row, whether or not it was
            // attempted.
            if (playSpell.getSentenceHintUsed() != null && playSpell.getSentenceHintUsed()) {
                hintTotal++;
            }
            List<PlayActions> playActionsList = mDaoSession.getPlayActionsDao().queryBuilder().where(
                    PlayActionsDao.Properties.Play_id.eq(playSpell.getId())).list();
            catId = appendActions(detailsBuilder, playActionsList, playSpell, catId);
            boolean choiceUsed = (playSpell.getChoicesHintUsed() != null && playSpell.getChoicesHintUsed());
            // Correct means got correct with no recorded actions and no multiple-choice hint, i.e.
            // spelled right on the first try.
            if (playSpell.getGotCorrect() != null && playSpell.getGotCorrect() && playActionsList.isEmpty() && !choiceUsed) {
                correct++;
            } else {
                // Every row that used the choice hint counts as wrong, even when the choice and
                // the later copy were right; copyAfterCorrect counts rows that ended correct after
                // a correct choice.
                if (choiceUsed) {
                    multipleChoiceTotal++;
                    if (playSpell.getChoicesGotCorrect()) {
                        multipleChoiceCorrect++;
                        if (playSpell.getGotCorrect() != null && playSpell.getGotCorrect()) {
                            copyAfterCorrect++;
                        }
                    }
                } else {
                    // Rows with no choice hint and no actions were never attempted and stay out of
                    // the total; e.g. 3 first-try correct, 1 with wrong tries and 2 untouched rows
                    // give correct 3 and total 4.
                    if (playActionsList.isEmpty()) continue;
                }
                wrong++;
            }
        }
        int total = wrong + correct;
        sb.append(mContext.getString(R.string.email_spell_correct, correct, total, getTotalPercent(correct, total) + "%"));
        sb.append(mContext.getString(R.string.email_spell_hint_correct, multipleChoiceTotal, multipleChoiceCorrect, getTotalPercent(multipleChoiceCorrect, multipleChoiceTotal) + "%"));
        sb.append(mContext.getString(R.string.email_spell_additional_copied, copyAfterCorrect));
        sb.append(mContext.getString(R.string.email_spell_repetition_part, repeatTotal, hintTotal));
        sb.append("<br><br>");
        sb.append(mContext.getString(R.string.email_spell_total_words_spelled, correct, total, getTotalPercent(correct, total) + "%"));
        sb.append("<br>");
        sb.append(mContext.getString(R.string.email_spell_correct_from_multiple, multipleChoiceCorrect, multipleChoiceTotal, getTotalPercent(multipleChoiceCorrect, multipleChoiceTotal) + "%"));
        sb.append("<br>");
        sb.append(mContext.getString(R.string.email_spell_additional_copy, copyAfterCorrect));
        sb.append("<br>");
        if (detailsBuilder.length() > 0) {
            sb.append("<br>");
            sb.append(mContext.getString(R.string.session_details));
            sb.append(detailsBuilder);
        }
        return sb;
    }

    /**
     * Writes one detail line for the row into sb and returns the category id of the latest
     * heading, which the caller passes back in for the next row.
     */
    private long appendActions(StringBuilder sb, List<PlayActions> playActionsList, PlaySpell playSpell, long catId) {
        // A row with no actions that was not correct is not listed, and the heading id is returned
        // unchanged.
        if (playActionsList.isEmpty() && !playSpell.getGotCorrect()) return catId;
        if (playSpell.getCatId() != catId) {
            sb.append("<br>");
            Category category = mDaoSession.getCategoryDao().load(playSpell.getCatId());
            String emailName = category.getEmailName();
            // Uses the category name when the category has no email name.
            if(TextUtils.isEmpty(emailName)) emailName = category.getCatName();
            sb.append(emailName);
            sb.append("<br>");
        }
        catId = playSpell.getCatId();
        Spell spell = mDaoSession.getSpellDao().load(playSpell.getPlayId());
        sb.append(playSpell.getId());
        sb.append(". ");
        sb.append(spell.getWord());
        sb.append(": ");
        for (PlayActions action : playActionsList) {
            sb.append(action.getAction());
            // action type 3 marks a homophone
            if (3 == action.getActionType()) {
                sb.append(mContext.getString(R.string.email_homophone));
            }
            sb.append(", ");
        }
        // Correct rows end with the correct marker after any wrong attempts they had.
        if (playSpell.getGotCorrect()) {
            sb.append(mContext.getString(R.string.correct));
            sb.append(", ");
        }
        // Removes the final ", "; the early return ensures that at least one action or the correct
        // marker was appended, so there is always a separator to remove.
        sb.delete(sb.length() - 2, sb.length());
        sb.append(" ");
        sb.append("(");
        sb.append(getCutTime(playSpell.getActiveTime(), " min", " secs").append(")"));
        sb.append("<br>");
        return catId;
    }


    @Override
    protected StringBuilder getBeginPart() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getActiveTimeSentence());
        if (!isLite) stringBuilder.append(getStimuliSentence());
        stringBuilder.append(getDifficultySentence());
        return stringBuilder;
    }

    /**
     * Splits the comma-separated word-length preference: six entries use the all-lengths sentence,
     * a single entry is used as is, and more are joined as a list, e.g. "4,5,7" becomes "4, 5 and
     * 7" and then "4, 5 and 7+".
     */
    private String getDifficultySentence() {
        String letters = PrefUtil.getLetters();
        String[] split = letters.split(",");
        if (split.length == 6) {
            return mContext.getString(R.string.email_spell_all_words_lenght);
        }else if(1 != split.length){
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < split.length - 1; i++) {
                sb.append(split[i]);
                sb.append(", ");
            }
            sb.delete(sb.length() - 2, sb.length());
            sb.append(" ");
            sb.append("and");
            sb.append(" ");
            sb.append(split[split.length - 1]);
            letters = sb.toString();
        }
        return mContext.getString(R.string.email_spell_words_lenght, letters.replaceAll("7", "7+"));
    }

    private StringBuilder getStimuliSentence() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mContext.getString(R.string.email_stimuli_were, getSelectedCategories()));
        return stringBuilder;
    }

    private String getActiveTimeSentence() {
        return mContext.getString(R.string.email_active_time, getExercize(), getTime(mPlaySession.getBeginTimeStamp()), getTime(mPlaySession.getEndDateTimestamp()), getParsedTime(mPlaySession.getActiveTime()), getDate(mPlaySession.getEndDateTimestamp()));
    }

    private String getExercize() {
        return mContext.getString(R.string.email_spell_exercize);
    }

    @Override
    public String getEmailSubject() {
        // The shared subject template is filled with the spell exercise name.
        return mContext.getString(R.string.wt_email_subject, mContext.getString(R.string.spell));
    }

    @Override
    protected String getZipPrefix() {
        return mContext.getString(R.string.recordings_folder_prefix_spell);
    }
}
