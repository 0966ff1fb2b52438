/*
 * Turns a finished session into an email handed to the system chooser. formReportIntent gets a
 * builder from the factory and fills an ACTION_SEND intent with subject, body and an optional
 * recipient. addRecordings may attach the activity's recording file through a FileProvider, and
 * sendEmail launches the chooser. Building the intent runs the builder's database reads on the
 * calling thread.
 */
package com.zennedex.advancedcomprehensiontherapy.utils.emails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;
import com.zennedex.advancedcomprehensiontherapy.utils.recordings.RecordController;

import java.io.File;

import timber.log.Timber;

public class EmailUtils {

    private static String getAuthority(Context ctx) {
        // Must match the FileProvider authority that serves the recordings, or getUriForFile
        // throws.
        return ctx.getString(R.string.file_provider_authorities);
    }

    public static void sendEmailReport(Context ctx, DaoSession daoSession, String activityType) {
        Intent intent = formReportIntent(ctx, daoSession, activityType);
        sendEmail(ctx, intent);
    }

    public static void sendEmailRecordingsReport(Context ctx, DaoSession daoSession, String activityType) {
        Intent intent = formReportIntent(ctx, daoSession, activityType);
        intent = addRecordings(ctx, intent, activityType);
        sendEmail(ctx, intent);
    }

    private static void sendEmail(Context ctx, Intent intent) {
        ctx.startActivity(Intent.createChooser(intent, "Send Email"));
    }

    private static Intent formReportIntent(Context ctx, DaoSession daoSession, String activityType) {
        BaseEmailReportBuilder emailBuilder = EmailBuilderFactory.getEmailBuilder(ctx, activityType, daoSession);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The message/rfc822 type steers the chooser toward email clients.
        intent.setType("message/rfc822");
        String emailAddress = PrefUtils.getEmailResultsTo(ctx);
        // With no stored address the recipient is left for the user to fill in.
        if (!emailAddress.isEmpty()) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, emailBuilder.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, emailBuilder.getMessageBody());
        return intent;
    }

    private static Intent addRecordings(Context ctx, Intent intent, String activityType) {
        File attachmentRecord = RecordController.getRecordings(activityType);
        Timber.d("addRecordAttachment: attachmentRecord = " + attachmentRecord.getAbsolutePath()
                    + "file.canRead = " + attachmentRecord.canRead());
        // A missing file sends the report without an attachment.
        if (attachmentRecord.exists()) {
            Timber.d("addRecordAttachment: attachmentRecord exist");
            Uri uriForFile = FileProvider.getUriForFile(ctx, getAuthority(ctx), attachmentRecord);
            // The grants let the chosen mail app open the content URI without direct file access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        }
        return intent;
    }
}
