/*
 * Computes the trial count and correct percentage used for the review prompt, from four kinds of
 * stored trials. The get...List methods query the database through a DaoSession. getSpellList and
 * getTypeList also filter their lists and store correct counts in fields, so they must run before
 * processPercentage for those percentages to reflect current data. processPercentage and
 * getNumTrials both take the first non-empty list in the order match, spell, type, write, so the
 * percentage and the count describe the same kind of trial.
 */
package lannotra.advwriting.main.review;

import java.util.List;
import java.util.ListIterator;

import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.PlayActions;
import lannotra.advwriting.database.dao.PlayActionsDao;
import lannotra.advwriting.database.dao.PlayMatch;
import lannotra.advwriting.database.dao.PlayMatchDao;
import lannotra.advwriting.database.dao.PlaySpell;
import lannotra.advwriting.database.dao.PlaySpellDao;
import lannotra.advwriting.database.dao.PlayType;
import lannotra.advwriting.database.dao.PlayTypeDao;
import lannotra.advwriting.database.dao.PlayWrite;
import lannotra.advwriting.database.dao.PlayWriteDao;

public class ReviewUtil {
    /**
     * Correct counts filled by getSpellList and getTypeList and read by the percent helpers.
     */
    private int correctSpell;
    private int correctType;

    public int processPercentage(List<PlayMatch> matchList, List<PlaySpell> spellList,
                                 List<PlayType> typeList, List<PlayWrite> writeList) {
        int percent = 0;
        // Only one list is scored: with 3 match trials and 5 spell trials, only the match trials
        // count. Each branch runs only on a non-empty list, so the helpers never divide by zero,
        // and four empty lists yield 0.
        if (matchList.size() != 0) {
            percent = getMatchPercent(matchList);
        }
        else if (spellList.size() != 0) {
            percent = getSpellPercent(spellList);
        }
        else if (typeList.size() != 0) {
            percent = getTypePercent(typeList);
        }
        else if (writeList.size() != 0) {
            percent = getWritePercent(writeList);
        }
        return percent;
    }

    private int getWritePercent(List<PlayWrite> writeList) {
        int percent;
        percent = 100; //always set to 100 for trials started in playwrite
        return percent;
    }

    private int getTypePercent(List<PlayType> typeList) {
        int percent;
        // Integer division truncates: 2 correct of 3 gives 200 / 3 = 66.
        percent = (correctType * 100) / typeList.size();
        return percent;
    }

    private int getSpellPercent(List<PlaySpell> spellList) {
        int percent;
        percent = (correctSpell * 100) / spellList.size();
        return percent;
    }

    private int getMatchPercent(List<PlayMatch> matchList) {
        int percent;
        int correctTrial = 0;
        for (PlayMatch match : matchList) {
            // Trials with no correctness value are skipped here but still count in the denominator
            // below. A trial counts as correct only if it was answered right, its ClickedItems
            // string has length one, and no hint was used.
            if (match.getGotCorrect() == null) continue;
            if (match.getGotCorrect() && match.getClickedItems().length() == 1 && !match.getHintUsed()) {
                correctTrial++;
            }
        }

        percent = correctTrial * 100 / matchList.size();
        return percent;
    }

    public int getNumTrials(List<PlayMatch> matchList, List<PlaySpell> spellList,
                            List<PlayType> typeList, List<PlayWrite> writeList) {
        int numtrial = 0;
        if (!matchList.isEmpty()) {
            numtrial = matchList.size();
        }
        else if (!spellList.isEmpty()) {
            numtrial = spellList.size();
        }
        else if (!typeList.isEmpty()) {
            numtrial = typeList.size();
        }
        else if (!writeList.isEmpty()) {
            numtrial = writeList.size();
        }
        return numtrial;
    }

    public List<PlaySpell> getSpellList(DaoSession daoSession) {
        List<PlaySpell> spellList = daoSession.getPlaySpellDao().queryBuilder().
                where(PlaySpellDao.Properties.ActiveTime.isNotNull()) //only consider started trials
                .list();
        // Reset so that repeated calls don't accumulate counts across queries.
        correctSpell = 0;

        ListIterator<PlaySpell> spellIter = spellList.listIterator();
        while (spellIter.hasNext()) {
            PlaySpell spell = spellIter.next();
            // Any recorded action for this trial keeps it from counting as correct.
            List<PlayActions> actions = daoSession.getPlayActionsDao().queryBuilder().
                    where(PlayActionsDao.Properties.Play_id.eq(spell.getId())).list();

            if (spell.getGotCorrect() != null) {
                if (spell.getGotCorrect() && actions.isEmpty() && !spell.getChoicesHintUsed()) {
                    correctSpell++;
                }
            }

            // Trials marked incorrect with no actions and no hint are dropped from the returned
            // list, which shrinks the denominator. For example, 5 started trials with 2 clean
            // correct ones, 1 such drop and 2 with actions leave 4 trials and 2 correct, giving
            // 50%. Removal goes through the iterator so the loop can continue.
            if (spell.getGotCorrect() != null && !spell.getGotCorrect() && actions.isEmpty() && !spell.getChoicesHintUsed()) {
                spellIter.remove();
            }
        }
        return spellList;
    }

    public List<PlayType> getTypeList(DaoSession daoSession) {
        List<PlayType> typeList = daoSession.getPlayTypeDao().queryBuilder().
                where(PlayTypeDao.Properties.ActiveTime.isNotNull()) //only consider started trials
                .list();
        correctType = 0;

        ListIterator<PlayType> typeIter = typeList.listIterator();
        while (typeIter.hasNext()) {
            PlayType type = typeIter.next();
            List<PlayActions> actions = daoSession.getPlayActionsDao().queryBuilder().
                    where(PlayActionsDao.Properties.Play_id.eq(type.getId())).list();

            if (type.getGotCorrect() != null) {
                if (type.getGotCorrect() && actions.isEmpty() && !type.getHintUsed()) {
                    correctType++;
                }
            }

            // Same exclusion rule as for spell trials, keyed on getHintUsed instead of
            // getChoicesHintUsed.
            if (type.getGotCorrect() != null && !type.getGotCorrect() && actions.isEmpty() && !type.getHintUsed()) {
                typeIter.remove();
            }
        }
        return typeList;
    }

    public List<PlayMatch> getMatchList(DaoSession daoSession) {
        // A match trial is kept if any one of the three conditions holds. Unlike the other lists,
        // there is no ActiveTime filter and no correct count is stored.
        List<PlayMatch> matchList = daoSession.getPlayMatchDao().queryBuilder().
                whereOr(PlayMatchDao.Properties.GotCorrect.eq(true),
                        PlayMatchDao.Properties.HintUsed.eq(true),
                        PlayMatchDao.Properties.ClickedItems.isNotNull())
                .list();
        //only trials with feedback to the user are consider a valid trial
        return matchList;
    }

    public List<PlayWrite> getWriteList(DaoSession daoSession) {
        List<PlayWrite> writeList = daoSession.getPlayWriteDao().queryBuilder().
                where(PlayWriteDao.Properties.ActiveTime.isNotNull()).list();
        //consider any trials started in PlayWrite should display reviews
        return writeList;
    }
}
