/*
 * Supplies the Follow activity's wording. Stimulus and hint text vary with the stored play mode,
 * there is no activity-specific sentence, and levels come from the Follow level table. Play mode 1
 * also makes the base omit its auditory repetition sentence, so read-only sessions report no
 * repetitions.
 */
package com.zennedex.advancedcomprehensiontherapy.utils.emails;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNameProperties;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollowDao;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.ArrayList;

public class FollowEmailBuilder extends BaseEmailReportBuilder {

    public FollowEmailBuilder(String activityType, DaoSession daoSession, Context context) {
        super(activityType, daoSession, context);
    }

    @Override
    protected String getActivitySpecificInfo() {
        // Empty with no leading space, so nothing is inserted between the auditory part and the
        // score footer.
        return "";
    }

    @Override
    protected int getPlayMode() {
        // Read from preferences on every call; getSentenceType, getHintType and the base auditory
        // check each call this.
        return PrefUtils.getFollowModeValue(mContext);
    }

    @Override
    protected ArrayList<? extends LevelNameProperties> getSelectedLevels() {
        return (ArrayList)mDaoSession.getLevelNamesFollowDao().queryBuilder()
                .where(LevelNamesFollowDao.Properties.Selected.eq(true)).list();
    }

    @Override
    protected ArrayList<? extends LevelNameProperties> getAllLevels() {
        // Rows whose Selected flag is false, used for positional labels in the lite level summary.
        return (ArrayList)mDaoSession.getLevelNamesFollowDao().queryBuilder()
                .where(LevelNamesFollowDao.Properties.Selected.eq(false)).list();
    }

    @Override
    protected String getTaskName() {
        return getString(R.string.email_follow_task_name);
    }

    @Override
    protected String getStimulusType() {
        return getString(R.string.email_follow_stimulus_summary, getSentenceType());
    }

    // play modes: 0 = listen, 1 = read, 2 = both
    private String getSentenceType() {
        int playMode = getPlayMode();
        if (playMode == 0) {
            return getString(R.string.email_follow_sentence_type_listen);
        } else if (playMode == 2) {
            return getString(R.string.email_follow_sentence_type_both);
        } else if (playMode == 1) {
            return getString(R.string.email_follow_sentence_type_read);
        }
        // Any mode other than 0, 1 or 2 leaves the sentence type blank in the stimulus summary.
        return "";
    }

    @Override
    protected String getHintType() {
        // Same mode mapping as getSentenceType, with the hint wording for each mode; unknown modes
        // give an empty string.
        int playMode = getPlayMode();
        if (playMode == 0) {
            return getString(R.string.email_follow_hint_type_listen);
        } else if (playMode == 2) {
            return getString(R.string.email_follow_hint_type_both);
        } else if (playMode == 1) {
            return getString(R.string.email_follow_hint_type_read);
        }
        return "";
    }

    @Override
    protected String getAnsweringMethod() {
        return getString(R.string.email_follow_answering_method);
    }

    @Override
    protected String getAnswerType() {
        // Singular only when exactly one answer was right after a hint.
        return (mCurrentSession.getHintRightScore() == 1) ? "answer correctly" : "answers correctly";
    }
}
