/*
 * Builds the HTML e-mail report for a finished type-mode session, filling in the begin, result and
 * end parts that EmailReportBuilder asks for. The constructor loads every PlayType row in id
 * order, plus the selected type-mode categories with one row per e-mail name. getResultPart walks
 * the PlayType rows once, reading each row's PlayActions. It groups outcomes per category in
 * CategoryResult counters, then sums them for the totals sentences and builds a per-item detail
 * list. In lite mode the category list and category lookup come from the database instead of the
 * selection, and the stimuli sentence is left out.
 */
package lannotra.advwriting.play.email;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import lannotra.advwriting.R;
import lannotra.advwriting.database.dao.Category;
import lannotra.advwriting.database.dao.CategoryDao;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.PlayActions;
import lannotra.advwriting.database.dao.PlayActionsDao;
import lannotra.advwriting.database.dao.PlaySession;
import lannotra.advwriting.database.dao.PlayType;
import lannotra.advwriting.database.dao.PlayTypeDao;
import lannotra.advwriting.database.dao.Type;

public class TypeEmailBuilder extends EmailReportBuilder {

    private final List<PlayType> playTypeList;

    public TypeEmailBuilder(Context context, DaoSession daoSession, PlaySession playSession) {
        super(context, daoSession, playSession);

        // Ordering by id makes the detail list and the per-category counting follow the order the
        // items were stored.
        playTypeList = daoSession.getPlayTypeDao()
                .queryRaw(" ORDER BY " + PlayTypeDao.Properties.Id.columnName);

        final CategoryDao categoryDao = daoSession.getCategoryDao();
        // Category type 3 holds the type-mode categories
        mSelectedCategories = categoryDao.queryRaw("WHERE " + CategoryDao.Properties.Selected.columnName + " = " + 1 + " AND" +
                " " + CategoryDao.Properties.Type.columnName + " = " + 3 + " " +
                "GROUP BY " + CategoryDao.Properties.EmailName.columnName + " ORDER BY _id");
    }

    @Override
    protected StringBuilder getEndPart() {
        return new StringBuilder();
    }

    @Override
    protected String getSelectedCategories() {
        return super.getSelectedCategories() + mContext.getString(R.string.category_type_end);
    }

    @Override
    protected StringBuilder getResultPart() {
        StringBuilder fullResult = new StringBuilder();
        fullResult.append("<br><br>");

        // A LinkedHashMap keeps the breakdown lines in the order the categories were inserted by
        // initCategoryResult.
        final LinkedHashMap<Long, CategoryResult> categoriesResult = new LinkedHashMap<>();
        initCategoryResult(mSelectedCategories, categoriesResult);

        int correctHintUsed = 0;
        int totalRepetitionsUsed = 0;

        StringBuilder details = new StringBuilder();
        for (int i = 0, size = playTypeList.size(); i < size; i++) {
            final PlayType currentType = playTypeList.get(i);

            // An item counts once toward repetitions if either repeat option was used, not once
            // per option.
            if (currentType.getRepeatUsed() || currentType.getRepeatSlowlyUsed()) {
                totalRepetitionsUsed++;
            }

            if (currentType.getHintUsed()) {
                correctHintUsed++;
            }

            final List<PlayActions> actions = mDaoSession.getPlayActionsDao().queryBuilder()
                    .where(PlayActionsDao.Properties.Play_id.eq(currentType.getId())).list();

            appendCategoryResult(categoriesResult, currentType, actions);

            appendActions(details, actions, currentType);
        }

        final CategoryResult totalResults = new CategoryResult();
        // getBreakdownByLevel also fills totalResults as a side effect, so it must run before
        // totalCorrect, total and correctCopied are read below.
        final StringBuilder breakDownByLevel = getBreakdownByLevel(categoriesResult, totalResults);

        final int totalCorrect = totalResults.correct;
        final int total = totalResults.incorrect + totalCorrect;
        final int correctCopied = totalResults.correctCopied;

        fullResult.append(mContext.getString(R.string.email_type_correct, totalCorrect, total,
                getTotalPercent(totalCorrect, total) + "%"));

        // The hint sentence compares items scored as copied (hint used with no action of type 1)
        // against every item where the hint was used, e.g. 3 hinted items with 2 copied gives 2 of
        // 3.
        fullResult.append(mContext.getString(R.string.email_type_hint_correct, correctHintUsed, correctCopied, getTotalPercent(correctCopied, correctHintUsed) + "%"));

        fullResult.append(mContext.getString(R.string.email_type_repetition_part, totalRepetitionsUsed));

        fullResult.append("<br><br>");
        fullResult.append(mContext.getString(R.string.email_type_total_words, totalCorrect, total, getTotalPercent(totalCorrect, total) + "%", correctCopied));

        fullResult.append("<br>");
        // The per-category breakdown is shown only when it adds something: more than one selected
        // category, or lite mode, where every type-3 category is listed.
        if (mSelectedCategories.size() > 1 || isLite) {
            fullResult.append(breakDownByLevel);
        }

        if (details.length() > 0) {
            fullResult.append("<br>");
            fullResult.append(mContext.getString(R.string.session_details));
            fullResult.append("<br>");
            fullResult.append(details);
        }


        return fullResult;
    }

    /**
     * Creates one zeroed counter per category, keyed by category id. In lite mode it uses every
     * type-3 category except the one named "*Trial*" instead of the selection.
     */
    private void initCategoryResult(List<Category> categories, HashMap<Long, CategoryResult> categoriesReport) {
        final List<Category> fullCategories =
                !isLite ?
                categories :
                mDaoSession.getCategoryDao()
                    .queryBuilder().where(
                                CategoryDao.Properties.Type.eq(3),
                                CategoryDao.Properties.CatName.notEq("*Trial*")
                        ).list();

        for (Category category: fullCategories) {
            final CategoryResult currentCategory = new CategoryResult();
            currentCategory.catName = category.getCatName();
            categoriesReport.put(category.getId(), currentCategory);
        }
    }

    /**
     * Scores one item into its category: correct when answered correctly with no actions and no
     * hint, copied-and-incorrect when the hint was used and no action has type 1, and otherwise
     * incorrect if any action exists. An item with no actions, no hint and no correct answer is
     * not counted, so it appears in no total.
     */
    private void appendCategoryResult(HashMap<Long, CategoryResult> categoriesResult, PlayType currentType, List actions) {
        final List<PlayActions> getCorrectActions = mDaoSession.getPlayActionsDao().queryBuilder()
                .where(
                        PlayActionsDao.Properties.Play_id.eq(currentType.getId()),
                        PlayActionsDao.Properties.ActionType.eq(1)
                ).list();

        // The key comes from getCategoryResultIndex and must match a key added by
        // initCategoryResult.
        final CategoryResult categoryResult = categoriesResult.get(getCategoryResultIndex(currentType));
        if (currentType.getGotCorrect() && actions.isEmpty() && !currentType.getHintUsed()) {
            categoryResult.correct++;
        } else if (currentType.getHintUsed() && getCorrectActions.isEmpty()) {
            categoryResult.correctCopied++;
            categoryResult.incorrect++;
        } else if (!actions.isEmpty()) {
            categoryResult.incorrect++;
        }
    }

    /**
     * Finds the results key for an item. In lite mode it takes the first category whose name
     * equals the Type's original category. Otherwise it maps the item's category to the selected
     * row with the same e-mail name, and falls back to the item's own category id when nothing
     * matches or the category is missing.
     */
    private Long getCategoryResultIndex(PlayType currentType) {
        if (isLite) {
            final Type load = mDaoSession.getTypeDao().load(currentType.getPlayId());
            return ((Category) mDaoSession.getCategoryDao().queryBuilder().where(CategoryDao.Properties.CatName.eq
                    (load.getOriginalCategory())).list().get(0)).getId();
        } else {
            final Category category = mDaoSession.getCategoryDao().load(currentType.getCatId());
            if (category != null) {
                for (Category selected : mSelectedCategories) {
                    if (TextUtils.equals(selected.getEmailName(), category.getEmailName())) {
                        return selected.getId();
                    }
                }
            }
            return currentType.getCatId();
        }
    }

    /**
     * Produces one line per category with correct, attempted (correct + incorrect), percent and
     * copied counts, and adds each category's counters into totalResults.
     */
    private StringBuilder getBreakdownByLevel(HashMap<Long, CategoryResult> categoriesResult, CategoryResult totalResults) {
        StringBuilder breakDownByLevel = new StringBuilder();

        breakDownByLevel.append("<br>");

        breakDownByLevel.append(mContext.getString(R.string.email_breakdown_level));

        breakDownByLevel.append("<br>");

        for (CategoryResult result: categoriesResult.values()) {
            totalResults.correct += result.correct;
            totalResults.incorrect += result.incorrect;
            totalResults.correctCopied += result.correctCopied;

            // Copied items were already counted as incorrect, so they are included in this
            // attempted total.
            final int totalSize = result.correct + result.incorrect;
            final String resultSentence = mContext.getString(
                    R.string.email_type_category_result,
                    result.catName, result.correct, totalSize, getTotalPercent(result.correct, totalSize) + "%", result.correctCopied);

            breakDownByLevel.append(resultSentence);
            breakDownByLevel.append("<br>");
        }
        return breakDownByLevel;
    }

    /**
     * Adds a detail line only for items that had actions or were answered correctly: id, sentence,
     * each action, then "correct" or "skipped" labels and the active time.
     */
    private void appendActions(StringBuilder details, List<PlayActions> actions, PlayType currentType) {
        if (!actions.isEmpty() || currentType.getGotCorrect()) {
            final Type load = mDaoSession.getTypeDao().load(currentType.getPlayId());
            details.append(currentType.getId());
            details.append(". ");
            details.append("\"");
            details.append(load.getSentence());
            details.append("\": ");

            for (PlayActions playAction: actions) {
                details.append(playAction.getAction());
                details.append(", ");
            }

            if (currentType.getGotCorrect()) {
                details.append(mContext.getString(R.string.correct));
                details.append(", ");
            }

            // Skipped marks an item that has actions but was not answered correctly.
            if (!actions.isEmpty() && (currentType.getGotCorrect() == null || !currentType.getGotCorrect())) {
                details.append(mContext.getString(R.string.skipped));
                details.append(", ");
            }

            // Drop the trailing ", " separator
            details.delete(details.length() - 2, details.length());
            details.append(" ");
            details.append("(");
            details.append(getCutTime(currentType.getActiveTime(), " min", " secs").append(")"));
            details.append("<br>");
        }
    }

    @Override
    protected StringBuilder getBeginPart() {
        StringBuilder result = new StringBuilder();
        result.append(getActiveTimeSentence());

        // Lite mode omits the stimuli sentence because its report is not limited to the selected
        // categories.
        if (!isLite) {
            result.append(getStimuliSentence());
        }

        return result;
    }

    private StringBuilder getStimuliSentence() {
        StringBuilder beginPart = new StringBuilder();

        String stimuliSentence = mContext.getString(R.string.email_stimuli_were, getSelectedCategories());
        beginPart.append(stimuliSentence);
        return beginPart;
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

    private String getExercize() {
        return mContext.getString(R.string.email_type_exercize);
    }

    @Override
    public String getEmailSubject() {
        return mContext.getString(R.string.wt_email_subject, mContext.getString(R.string.type));
    }

    @Override
    protected String getZipPrefix() {
        return mContext.getString(R.string.recordings_folder_prefix_type);
    }

    /**
     * Per-category counters. correctCopied items are also counted in incorrect.
     */
    private class CategoryResult {
        String catName;
        int correct = 0;
        int incorrect = 0;
        int correctCopied = 0;
    }
}
