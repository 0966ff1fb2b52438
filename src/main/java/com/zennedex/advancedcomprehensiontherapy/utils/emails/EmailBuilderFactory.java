/*
 * Maps an activity type name to its report builder. The match is exact and case-sensitive, and
 * each new builder reads the database in its constructor.
 */
package com.zennedex.advancedcomprehensiontherapy.utils.emails;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;

public class EmailBuilderFactory {
    public static BaseEmailReportBuilder getEmailBuilder(Context context, String activityType,
                                                         DaoSession daoSession) {
        switch (activityType) {
            case "Build":
                return new BuildEmailBuilder(activityType, daoSession, context);
            case "Follow":
                return new FollowEmailBuilder(activityType, daoSession, context);
            case "Identify":
                return new IdentifyEmailBuilder(activityType, daoSession, context);
            default:
                // Unknown names fail here rather than returning null; a null name makes the String
                // switch throw NullPointerException first.
                throw new IllegalArgumentException("Not found Activity Type with value " + activityType);
        }
    }
}
