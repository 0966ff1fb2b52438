/*
 * Builds the report email text for a match exercise session from the stored play rows, with lines
 * separated by <br> markup. The constructor loads the touched match rows, meaning those that were
 * correct, used a hint or recorded clicks, ordered by category id. It also loads the selected type
 * 1 categories. getBeginPart states time, stimuli, difficulty and field size. getResultPart
 * tallies first-try and after-cue successes, and appends a per-difficulty breakdown in automatic
 * mode. getEndPart lists each item's actions under its group heading.
 */
package lannotra.advwriting.play.email;

import android.content.Context;
import android.text.TextUtils;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

import lannotra.advwriting.R;
import lannotra.advwriting.database.dao.CategoryDao;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.PlayActions;
import lannotra.advwriting.database.dao.PlayActionsDao;
import lannotra.advwriting.database.dao.PlayMatch;
import lannotra.advwriting.database.dao.PlayMatchDao;
import lannotra.advwriting.database.dao.PlaySession;
import lannotra.advwriting.play.fragment.presener.MatchPresenter;
import lannotra.advwriting.util.PrefUtil;

public class MatchEmailBuilder extends EmailReportBuilder {

    /**
     * Touched rows loaded once in the constructor and read by both getResultPart and getEndPart,
     * so their order by category id then id decides where headings fall in the details.
     */
    private List<PlayMatch> playMatchList;

    public MatchEmailBuilder(Context context, DaoSession daoSession, PlaySession playSession) {
        super(context, daoSession, playSession);

        // The row filter uses the same three conditions as getTotalForDifficulty, so the overall
        // and per-difficulty totals count the same kind of rows.
        playMatchList = daoSession.getPlayMatchDao().queryRaw("WHERE (\"GOT_CORRECT\"=1 OR \"HINT_USED\"=1 OR \"CLICKED_ITEMS\" IS NOT NULL)"
                + " ORDER BY \"" + PlayMatchDao.Properties.CatId.columnName + "\" ASC, \"" + PlayMatchDao.Properties.Id.columnName + "\"");
        // GROUP BY email name returns one row per name, so categories that share an email name
        // appear once in the stimuli sentence.
        mSelectedCategories = daoSession.getCategoryDao().queryRaw("WHERE " + CategoryDao.Properties.Selected.columnName + " = 1 AND " + CategoryDao.Properties.Type.columnName + " = 1 GROUP BY " + CategoryDao.Properties.EmailName.columnName + " ORDER BY _id");
    }

    @Override
    protected StringBuilder getEndPart() {
        StringBuilder sb = new StringBuilder();
        // Holds the last heading name written; it starts empty, so the first row writes a heading
        // unless its group and category are both empty.
        String catId = "";
        String selectedCategory;
        for (int i = 0; i < playMatchList.size(); i++) {
            PlayMatch playMatch = playMatchList.get(i);
            Match  match = mDaoSession.getMatchDao().load(playMatch.getPlayId());

            selectedCategory = match.getGroup();
            // Falls back to the category when the match has no group, so headings prefer the group
            // name.
            if(TextUtils.isEmpty(selectedCategory)) selectedCategory = match.getCategory();

            // A heading is written whenever the name differs from the previous row's; rows are
            // sorted by category id rather than by this name, so a heading can repeat if names
            // interleave.
            if(!catId.equals(selectedCategory)) {
                sb.append("<br>");
                catId = selectedCategory;
                sb.append(selectedCategory);
                sb.append("<br>");
            }

            List<PlayActions> playActionsList = mDaoSession.getPlayActionsDao().queryBuilder().where(
                    PlayActionsDao.Properties.Play_id.eq(playMatch.getId())).list();
            sb.append(playMatch.getId());
            sb.append(". ");
            sb.append(match.getLetter());
            sb.append(": ");
            for(PlayActions action : playActionsList) {
                sb.append(action.getAction());
                sb.append(", ");
            }
            // Rows with actions that were never answered correctly get the skipped marker, while
            // rows with no actions get none.
            if(!playActionsList.isEmpty() && (playMatch.getGotCorrect() == null || !playMatch.getGotCorrect())) {
                sb.append(mContext.getString(R.string.skipped));
                sb.append(", ");
            }
            // Drops the trailing two characters: the last ", " after the actions or marker, or the
            // ": " after the letter when nothing followed, e.g. "4. b: " becomes "4. b" before the
            // time.
            sb.delete(sb.length() - 2, sb.length());
            sb.append(" ");
            sb.append("(");
            sb.append(getCutTime(playMatch.getActiveTime(), " min", " secs"));
            sb.append(")");
            sb.append("<br>");
        }
        // With no rows the part stays empty and no session details header is added.
        if (sb.length() == 0) return sb;
        sb.insert(0, mContext.getString(R.string.session_details));
        return sb;
    }

    /**
     * Writes one correct/total/percent line for each difficulty 1, 2 and 3, then a blank line.
     */
    private void appendBreakdownByDifficulty(StringBuilder sb) {
        sb.append(mContext.getString(R.string.breakdown_by_difficulty));
        sb.append("<br>");
        int easy = getCorrectForDifficulty(1);
        int easyTotal = getTotalForDifficulty(1);
        sb.append(mContext.getString(R.string.easy_total, easy, easyTotal, getTotalPercent(easy, easyTotal) + "%"));
        sb.append("<br>");
        int medium = getCorrectForDifficulty(2);
        int mediumTotal = getTotalForDifficulty(2);
        sb.append(mContext.getString(R.string.medium_total, medium, mediumTotal, getTotalPercent(medium, mediumTotal) + "%"));
        sb.append("<br>");
        int hard = getCorrectForDifficulty(3);
        int hardTotal = getTotalForDifficulty(3);
        sb.append(mContext.getString(R.string.hard_total, hard, hardTotal, getTotalPercent(hard, hardTotal) + "%"));
        sb.append("<br>");
        sb.append("<br>");
    }

    /**
     * Counts rows at this difficulty that also meet any of: clicks recorded, hint used, or got
     * correct. whereOr builds that OR group, which is ANDed with the difficulty condition.
     */
    private int getTotalForDifficulty(int difficulty) {
        QueryBuilder<PlayMatch> queryBuilder = mDaoSession.getPlayMatchDao().queryBuilder().where(PlayMatchDao.Properties.Difficulty.eq(difficulty));
        WhereCondition or = PlayMatchDao.Properties.ClickedItems.isNotNull();
        queryBuilder.whereOr(or, PlayMatchDao.Properties.HintUsed.eq(true), PlayMatchDao.Properties.GotCorrect.eq(true));
        return (int) queryBuilder.count();
    }

    /**
     * Counts rows at this difficulty whose clicked-items column equals the target-position column
     * and that were correct with no hint.
     */
    private int getCorrectForDifficulty(int difficulty) {
        List<PlayMatch> playMatchList = mDaoSession.getPlayMatchDao().queryRaw("WHERE " + PlayMatchDao.Properties.Difficulty.columnName + " = " + difficulty
                + " AND " + PlayMatchDao.Properties.ClickedItems.columnName + " = " + PlayMatchDao.Properties.TargetPosition.columnName
                + " AND " + PlayMatchDao.Properties.GotCorrect.columnName + " = 1" + " AND " + PlayMatchDao.Properties.HintUsed.columnName + " = 0");
        return playMatchList.size();
    }

    /**
     * Fills the active-time template with the exercise name, the session start and end times, the
     * parsed active time and the end date.
     */
    private String getActiveTimeSentence() {
        return mContext.getString(R.string.email_active_time, getExercize(),
                getTime(mPlaySession.getBeginTimeStamp()),
                getTime(mPlaySession.getEndDateTimestamp()),
                getParsedTime(mPlaySession.getActiveTime()),
                getDate(mPlaySession.getEndDateTimestamp()));
    }

    private String getExercize() {
        return mContext.getString(R.string.email_match_exercize);
    }

    @Override
    protected StringBuilder getResultPart() {
        StringBuilder sb = new StringBuilder();
        sb.append("<br><br>");
        int beforeHint = 0;
        // The total includes touched rows that never got correct, so the base percentage is
        // first-try successes over every attempted item.
        int total = playMatchList.size();
        int correctAfterPicture = 0;
        int correctAfterAudio = 0;
        int correctAfterPrompt = 0;
        int repeated = 0;

        for(int i = 0; i < playMatchList.size(); i++) {
            PlayMatch playMatch = playMatchList.get(i);
            // Repetitions are counted before the correctness check, so wrong or unfinished rows
            // add to this count as well.
            if(playMatch.getRepeatUsed() != null && playMatch.getRepeatUsed()) repeated++;
            if(playMatch.getGotCorrect() == null || !playMatch.getGotCorrect()) continue;
            // A correct row with exactly one clicked item and no hint counts as correct before any
            // hint and is excluded from the cue tallies.
            if(playMatch.getClickedItems().length() == 1 && !playMatch.getHintUsed()) {
                beforeHint++;
                continue;
            }
            // Any other correct row is credited to its last used cue; a cue that matches none of
            // the three constants is counted nowhere.
            Integer usedCue = playMatch.getLastUsedCue();
            if (MatchPresenter.HINT_SEE.equals(usedCue)) {
                correctAfterPicture++;
            } else if (MatchPresenter.HINT_READ.equals(usedCue)) {
                correctAfterPrompt++;
            } else if (MatchPresenter.HINT_HEAR.equals(usedCue)) {
                correctAfterAudio++;
            }
        }
        int basePercent = getTotalPercent(beforeHint, total);
        sb.append(mContext.getString(R.string.email_select_correct, beforeHint, total, basePercent + "%"));
        sb.append(mContext.getString(R.string.email_select_after_picture, correctAfterPicture));
        sb.append(mContext.getString(R.string.email_select_after_hear, correctAfterAudio));
        sb.append(mContext.getString(R.string.email_select_after_printed_keyword, correctAfterPrompt));
        sb.append(mContext.getString(R.string.email_repetition, repeated));
        sb.append("<br><br>");
        sb.append(mContext.getString(R.string.email_total, beforeHint, total, getTotalPercent(beforeHint, total) + "%"));
        sb.append("<br>");
        sb.append(mContext.getString(R.string.email_additional_correct, correctAfterPicture + correctAfterAudio + correctAfterPrompt));
        sb.append("<br><br>");
        // difficulty 0 means automatic
        if(PrefUtil.getMatchDifficulty() == 0) appendBreakdownByDifficulty(sb);
        return sb;
    }

    @Override
    protected StringBuilder getBeginPart() {
        StringBuilder sb = new StringBuilder();
        sb.append(getActiveTimeSentence());
        if(!isLite) sb.append(getStimuliSentence());
        sb.append(getDifficultySentence());
        sb.append(mContext.getString(R.string.match_email_field_size));
        return sb;
    }

    @Override
    protected String getZipPrefix() {
        return mContext.getString(R.string.recordings_folder_prefix_match);
    }

    /**
     * A stored difficulty of 0 uses the automatic wording; any other value is described by the
     * preference's difficulty string.
     */
    private StringBuilder getDifficultySentence() {
        StringBuilder sb = new StringBuilder();
        if(PrefUtil.getMatchDifficulty() == 0) sb.append(mContext.getString(R.string.email_difficulty_auto));
        else sb.append(mContext.getString(R.string.email_difficulty, PrefUtil.getMatchDifficultyString()));
        return sb;
    }

    private StringBuilder getStimuliSentence() {
        StringBuilder sb = new StringBuilder();
        sb.append(mContext.getString(R.string.email_stimuli_were, getSelectedCategories()));
        return sb;
    }

    @Override
    public String getEmailSubject() {
        return mContext.getString(R.string.match_email_subject);
    }
}
