/*
 * Supplies the Build activity's wording to the base report: fixed task, stimulus, hint and
 * answering strings, plus a sentence on how many extra words were configured. Level lists come
 * from the Build level table, the play mode is the R.id.mode_listen constant, and the extra-word
 * count is read from preferences each time it is needed.
 */
package com.zennedex.advancedcomprehensiontherapy.utils.emails;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNameProperties;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuildDao;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.ArrayList;

public class BuildEmailBuilder extends BaseEmailReportBuilder {

    public BuildEmailBuilder(String activityType, DaoSession daoSession, Context context) {
        super(activityType, daoSession, context);
    }

    @Override
    protected String getActivitySpecificInfo() {
        // Extra-word sentence: a count of 0 gives "no" with "words were", 1 gives "1" with "word
        // was", and 3 gives "3" with "words were".
        return " " + getString(R.string.email_build_extra_words, getExtraWordsCount(), getWordsString());
    }



    private String getExtraWordsCount() {
        int extraWordsNumber = PrefUtils.getBuildExtraWords(mContext);
        String extraWords;
        if (extraWordsNumber == 0) {
            extraWords = "no";
        } else {
            extraWords = String.valueOf(extraWordsNumber);
        }
        return extraWords;
    }

    private String getWordsString() {
        int extraWordsNumber = PrefUtils.getBuildExtraWords(mContext);
        return (extraWordsNumber == 1) ? "word was" : "words were";
    }

    @Override
    protected int getPlayMode() {
        return R.id.mode_listen;
    }

    @Override
    protected ArrayList<? extends LevelNameProperties> getSelectedLevels() {
        // Levels whose Selected flag is true; the base reads these once, at construction.
        return (ArrayList)mDaoSession.getLevelNamesBuildDao().queryBuilder()
                .where(LevelNamesBuildDao.Properties.Selected.eq(true)).list();
    }

    @Override
    protected ArrayList<? extends LevelNameProperties> getAllLevels() {
        // Rows whose Selected flag is false, used only for positional labels in the lite level
        // summary.
        return (ArrayList)mDaoSession.getLevelNamesBuildDao().queryBuilder()
                .where(LevelNamesBuildDao.Properties.Selected.eq(false)).list();
    }

    @Override
    protected String getTaskName() {
        return getString(R.string.email_build_taskname);
    }

    @Override
    protected String getStimulusType() {
        return getString(R.string.email_build_stimulus_type);
    }

    @Override
    protected String getHintType() {
        return getString(R.string.email_build_hint_type);
    }

    @Override
    protected String getAnsweringMethod() {
        return getString(R.string.email_build_answering_method);
    }

    @Override
    protected String getAnswerType() {
        // Singular only when exactly one sentence was right after a hint.
        return (mCurrentSession.getHintRightScore() == 1) ? "sentence correctly" : "sentences correctly";
    }
}
