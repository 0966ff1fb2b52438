/*
 * Reads passage lists and question counts through a greenDAO session. loadSelectedPassagesForLevel
 * has two modes. One returns the selected passages of a level in random order. The other builds a
 * list grouped by category: it finds the categories that have passages at that level, orders them
 * by id and appends each category's selected passages in the order set by getOrderedItems.
 */
package lannotra.advreading.model.database;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import lannotra.advreading.model.database.dao.CategoryOrder;
import lannotra.advreading.model.database.dao.CategoryOrderDao;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.Passages;
import lannotra.advreading.model.database.dao.PassagesDao;
import lannotra.advreading.model.database.dao.QuestionsDao;

import timber.log.Timber;

public class PassagesDBHelper {

    private DaoSession daoSession;

    /**
     * Evaluates to true, so getOrderedItems always puts lite passages first.
     */
    protected boolean isLite = "lite".toLowerCase().contains("lite");

    public PassagesDBHelper(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public ArrayList<Passages> loadSelectedPassagesForLevel(int level, boolean onlySelected) {
        ArrayList<Passages> availablePassages = new ArrayList<>();
        if (onlySelected) {
            // Selected is matched against 1, and the order is randomised again on each call.
            ArrayList<Passages> passageses = (ArrayList<Passages>) daoSession.getPassagesDao().queryBuilder()
                    .where(PassagesDao.Properties.Level.eq(level))
                    .where(PassagesDao.Properties.Selected.eq(1))
                    .orderRaw("RANDOM()")
                    .list();
            return passageses;
        }

        QueryBuilder<CategoryOrder> builder = daoSession.getCategoryOrderDao().queryBuilder();

        // The join keeps categories with at least one passage at this level, selected or not, and
        // the GROUP BY on category name, written into the condition text, collapses them to one
        // row per name. A category can therefore return an empty list below. The int level is
        // concatenated straight into the SQL.
        builder.join(CategoryOrderDao.Properties.Id, Passages.class, PassagesDao.Properties.CategoryId)
                .where(new WhereCondition.StringCondition(
                        PassagesDao.Properties.Level.columnName + " = " + level + " GROUP BY " + CategoryOrderDao.Properties.CatName.columnName)
                );
        builder.orderAsc(CategoryOrderDao.Properties.Id);

        ArrayList<CategoryOrder> categoryOrders = (ArrayList<CategoryOrder>) builder.list();
        Timber.d("loadSelectedPassagesForLevel: " + categoryOrders.size());

        for (CategoryOrder categoryOrder : categoryOrders) {
            // Categories are appended in ascending id order, which sets the order in which
            // categories appear.
            availablePassages.addAll(getOrderedItems(categoryOrder, level));
        }

        Timber.d("loadSelectedPassagesForLevel: " + availablePassages.size());
        return availablePassages;
    }

    /**
     * Selected passages of the given category and level; lite passages first in lite builds,
     * then by name for "First Chapters", otherwise by words count and name.
     */
    private List<Passages> getOrderedItems(CategoryOrder categoryOrder, int level) {
        QueryBuilder<Passages> builder = daoSession.getPassagesDao().queryBuilder()
                .where(PassagesDao.Properties.Level.eq(level),
                        PassagesDao.Properties.CategoryId.eq(categoryOrder.getId()))
                .where(PassagesDao.Properties.Selected.eq(1));
        if (isLite) {
            // Sorting the lite flag in descending order puts true ahead of false.
            builder.orderDesc(PassagesDao.Properties.Lite);
        }
        if (categoryOrder.getCatName().equals("First Chapters")) {
            builder.orderAsc(PassagesDao.Properties.Name);
        } else {
            // Example: passages with 300, 120 and 120 words come out as 120, 120, 300, with the
            // two 120s ordered by name.
            builder.orderAsc(PassagesDao.Properties.WordsCount, PassagesDao.Properties.Name);
        }
        return builder.list();
    }

    public int getQuestionsCountForPassage(long passageId) {
        // count runs a COUNT query instead of loading rows, and the result is narrowed to int.
        return (int) daoSession.getQuestionsDao().queryBuilder()
                .where(QuestionsDao.Properties.PassageId.eq(passageId)).count();
    }

    public void close() {
        daoSession = null;
    }

}
