/*
 * Supplies the Identify activity's wording and adds a field-size sentence. The sentence gives
 * either the fixed size stored in preferences or, when that is 0, a score breakdown per picture
 * count gathered from every trial row. Stimulus and hint text follow the stored play mode, and
 * levels come from the Identify level table.
 */
package com.zennedex.advancedcomprehensiontherapy.utils.emails;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNameProperties;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentifyDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfo;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

import timber.log.Timber;

public class IdentifyEmailBuilder extends BaseEmailReportBuilder {

    private static final String TAG = "IdentifyEmailBuilder";

    /**
     * Size reported when auto mode saw only one distinct picture count, whichever count that was.
     */
    private static final int DEFAULT_AUTO_FIELD_SIZE = 4;

    public IdentifyEmailBuilder(String activityType, DaoSession daoSession, Context context) {
        super(activityType, daoSession, context);
    }

    @Override
    protected String getActivitySpecificInfo() {
        int fieldSize = PrefUtils.getIdentifyFieldSize(mContext);
        Timber.d("getActivitySpecificInfo: fieldSize = " + fieldSize);
        // 0 means the field size is chosen automatically
        if (fieldSize != 0) {
            // Both branches start with a space because the base appends this part directly after
            // the previous sentence.
            return " " + getConstantFieldSizeString(fieldSize);
        } else {
            return " " + getAutoFieldSizeString();
        }
    }

    @Override
    protected String getTaskName() {
        return getString(R.string.email_identify_task_name);
    }

    @Override
    protected String getStimulusType() {
        return getString(R.string.email_identify_stimulus_summary, getSentenceType());
    }

    // play modes: 0 = listen, 1 = read, 2 = both
    private String getSentenceType() {
        int playMode = getPlayMode();
        if (playMode == 0) {
            return getString(R.string.email_identify_sentence_type_listen);
        } else if (playMode == 2) {
            return getString(R.string.email_identify_sentence_type_both);
        } else if (playMode == 1) {
            return getString(R.string.email_identify_sentenct_type_read);
        }
        // Modes other than 0, 1 or 2 give an empty sentence type.
        return "";
    }

    @Override
    protected String getHintType() {
        int playMode = getPlayMode();
        if (playMode == 0) {
            return getString(R.string.email_identify_hint_type_listen);
        } else if (playMode == 2) {
            return getString(R.string.email_identify_hint_type_both);
        } else if (playMode == 1) {
            return getString(R.string.email_identify_hint_type_read);
        }
        // Same mode mapping as getSentenceType, applied to the hint wording.
        return "";
    }

    @Override
    protected String getAnsweringMethod() {
        return getString(R.string.email_identify_answering_method);
    }

    @Override
    protected String getAnswerType() {
        return (mCurrentSession.getHintRightScore() == 1) ? "answer correctly" : "answers correctly";
    }

    @Override
    protected int getPlayMode() {
        // Read from preferences on every call; mode 1 also suppresses the base auditory repetition
        // sentence.
        return PrefUtils.getIdentifyModeValue(mContext);
    }

    @Override
    protected ArrayList<? extends LevelNameProperties> getSelectedLevels() {
        return (ArrayList)mDaoSession.getLevelNamesIdentifyDao().queryBuilder()
                .where(LevelNamesIdentifyDao.Properties.Selected.eq(true)).list();
    }

    @Override
    protected ArrayList<? extends LevelNameProperties> getAllLevels() {
        return (ArrayList)mDaoSession.getLevelNamesIdentifyDao().queryBuilder()
                .where(LevelNamesIdentifyDao.Properties.Selected.eq(false)).list();
    }

    private String getConstantFieldSizeString(int fieldSize) {
        // The size is formatted into the one-size template as given, e.g. 3.
        return getString(R.string.email_identify_one_size, fieldSize);
    }

    private String getAutoFieldSizeString() {
        HashMap<Integer, TrialScore> fieldSizeScore = new HashMap<>();
        // Unlike the per-level tallies, this counts every row with a picture count, answered or
        // not, using getCorrect alone; rows with a null count are ignored.
        for (SessionInfo info : mTrialInfos) {
            if (info.getImagesCount() == null) {
                continue;
            }
            if (!fieldSizeScore.containsKey(info.getImagesCount())) {
                fieldSizeScore.put(info.getImagesCount(), new TrialScore());
            }
            fieldSizeScore.get(info.getImagesCount()).incrementScore(info.getCorrect());
        }
        // With no distinct sizes both later branches are skipped and the result is empty, so the
        // sentence becomes a lone space.
        if (fieldSizeScore.size() == 1) {
            return getConstantFieldSizeString(DEFAULT_AUTO_FIELD_SIZE);
        }
        StringBuilder builder = new StringBuilder();
        // The two-size template takes size 4 then size 3. For example, size 4 with 5 right and 1
        // wrong and size 3 with 2 right and 2 wrong gives 5/6 (83%) and 2/4 (50%).
        if (fieldSizeScore.size() >= 2) {
            // sizes 4 and 3 are expected to be present
            builder.append(getString(R.string.email_identify_two_sizes,
                    getScoreSummaryString(fieldSizeScore.get(4).getRight(), fieldSizeScore.get(4).getWrong()),
                    getScoreSummaryString(fieldSizeScore.get(3).getRight(), fieldSizeScore.get(3).getWrong())));
        }
        // A third distinct size is reported under size 2.
        if (fieldSizeScore.size() == 3) {
            builder.append(getString(R.string.email_identify_third_size,
                    getScoreSummaryString(fieldSizeScore.get(2).getRight(), fieldSizeScore.get(2).getWrong())));
        }
        return builder.toString();
    }
}
