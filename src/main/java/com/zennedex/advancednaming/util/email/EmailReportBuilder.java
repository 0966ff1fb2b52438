/*
 * Builds an HTML-formatted email report for a session and sends it through an Android share
 * chooser. Subclasses supply the subject and three body sections. getReport joins the header,
 * results, summary and a watermark, and sendReport wraps the text in an ACTION_SEND intent,
 * attaching a recordings zip when asked. The shared helpers turn durations into signed,
 * zero-padded text and turn timestamps into English date and time strings. sendReport clears the
 * context and DAO session, so each instance sends only one report.
 */
package com.zennedex.advancednaming.util.email;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.core.content.FileProvider;

import com.zennedex.advancednaming.AdvancedNamingApplication;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.util.AppUtil;
import com.zennedex.advancednaming.util.PathUtil;
import com.zennedex.advancednaming.util.PrefUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.EmailUtils;

public abstract class EmailReportBuilder {
    /**
     * One minute in milliseconds; the phonemic and semantic reports pass it to getRealTime as the
     * time limit.
     */
    protected static final int MINUTE = 1000 * 60;
    /**
     * Sections are joined with HTML line breaks, which sendReport turns into plain-text line
     * breaks through fromHtml.
     */
    protected static final String NEW_LINE = "<br>";
    /**
     * Holds the assembled report; getReport appends to it without clearing it first.
     */
    protected StringBuilder builder = new StringBuilder();
    protected DaoSession mDaoSession;
    protected Context mContext;
    protected static final String IND = "Ind";
    protected static final String MIN = "Min";
    protected static final String MAX = "Max";
    protected static final String DEFIS = " - ";
    protected boolean isLite = "lite".toLowerCase().contains("lite");
    protected boolean isLanguage = GlobalConfig.APP_FLAVOR.toLowerCase().contains(
            "language");

    public EmailReportBuilder(Context mContext, DaoSession mDaoSession) {
        this.mContext = mContext;
        this.mDaoSession = mDaoSession;
    }

    /**
     * Sections are appended in a fixed order: header, per-session results, summary, then the
     * watermark.
     */
    public String getReport() {
        builder.append(getBeginPart());
        builder.append(getResultPart());
        builder.append(getEndPart());
        builder.append(getWatermark());
        return builder.toString();
    }

    /**
     * Uses the language-flavor text, which takes a lite label plus the current year, or else the
     * other flavor's text, which takes only the year.
     */
    private String getWatermark() {
        StringBuilder watermark = new StringBuilder();
        watermark.append("<br><br>");
        if (isLanguage) {
            watermark.append(mContext.getString(R.string.lt_results_provided,
                    isLite ? mContext.getString(R.string.lite) + " " : "",
                    EmailUtils.getCurrentYear()));
        } else {
            watermark.append(mContext.getString(R.string.nt_results_provided,
                    EmailUtils.getCurrentYear()));
        }
        return watermark.toString();
    }

    protected String getAppName() {
        return isLanguage ? (!isLite ? mContext.getString(R.string.language_therapy)
                : mContext.getString(R.string.language_therapy_lite))
                : mContext.getString(R.string.nt_app_full_name);
    }

    /**
     * Formats milliseconds as hours:minutes:seconds, padding minutes and seconds to two digits and
     * leaving hours unpadded; 3725000 gives "1:02:05" and -3725000 gives "-1:02:05". Any part
     * below a second is dropped.
     */
    protected StringBuilder getParsedTime(long time) {
        StringBuilder sb = new StringBuilder(20);

        String sign = time < 0 ? "-" : "";

        time = Math.abs(time);

        append(sb, sign, 0, time / DateUtils.HOUR_IN_MILLIS);
        append(sb, ":", 2, (time % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        append(sb, ":", 2, (time % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS);

        return sb;
    }

    /**
     * Formats a duration as whole minutes, minDefis, two-digit seconds and then secDefis; 75000
     * with " min " and " sec " gives "1 min 15 sec ", and -10000 gives "-0 min 10 sec ". Minutes
     * are never carried into hours.
     */
    protected StringBuilder getParsedTimeDivider(long time, String minDefis, String secDefis) {
        StringBuilder sb = new StringBuilder(20);

        String sign = time < 0 ? "-" : "";

        time = Math.abs(time);

        append(sb, sign, 0, time / DateUtils.MINUTE_IN_MILLIS);
        append(sb, minDefis, 2, (time % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS);
        sb.append(secDefis);
        return sb;
    }

    protected String replaceNull(String inString) {
        return (inString == null) ? "" : inString;
    }

    /**
     * Shows a single unit: from one minute up it gives whole minutes and drops the seconds (90000
     * gives "1" then min), and below a minute it gives two-digit seconds (5000 gives "05" then
     * sec).
     */
    protected StringBuilder getCutTime(long time, String min, String sec) {
        StringBuilder sb = new StringBuilder(20);

        String sign = time < 0 ? "-" : "";
        time = Math.abs(time);
        if (time >= DateUtils.MINUTE_IN_MILLIS) {
            append(sb, sign, 0, time / DateUtils.MINUTE_IN_MILLIS);
            sb.append(min);
        } else {
            append(sb, sign, 2, (time % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS);
            sb.append(sec);
        }
        return sb;
    }

    // Appends the prefix, then the value left-padded with zeros to the given width.
    protected void append(StringBuilder sb, String sign, int width, long value) {
        sb.append(sign);

        // Width counts all digits: one goes to the first digit, one more to each further digit,
        // and whatever is left becomes leading zeros. With width 2, value 5 gives "05" and 12
        // gives "12"; a value wider than the width is never cut.
        if (width > 1) {
            width--;

            long s = value;
            while (s > 9 && width > 0) {
                width--;
                s /= 10;
            }

            for (int i = 0; i < width; i++) {
                sb.append('0');
            }
        }

        sb.append(value);
    }

    /**
     * The HTML body is sent as plain text. The recordings zip is attached through the FileProvider
     * only when the file exists and showAttachedFile is true, and the grant flags let the chosen
     * mail app open the content URI.
     */
    public void sendReport(boolean showAttachedFile) {
        final String body = getReport();
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("message/rfc822");
        final String address = PrefUtil.getEmailResultsTo(mContext);
        // With no stored address, the recipient field is left for the user to fill in.
        if (!TextUtils.isEmpty(address)) {
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]
                    {address});
        }
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getEmailSubject());
        sendIntent.putExtra(Intent.EXTRA_TEXT, DeprecatedWrapper.fromHtml(body)
                .toString());
        final String zipFilePath = PathUtil.getRecordingsFolder(mContext) + "/Recordings.zip";
        final File THE_FILE = new File(zipFilePath);
        if (THE_FILE.exists() && showAttachedFile) {
            Uri fileUri = FileProvider.getUriForFile(AdvancedNamingApplication.getsInstance(), AppUtil.AUTHORITY_PROVIDER, THE_FILE);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            sendIntent.putExtra(Intent.EXTRA_STREAM,
                    fileUri);
        }
        mContext.startActivity(Intent.createChooser(sendIntent,
                mContext.getResources().getString(R.string.resultbox_email_results)));
        // Runs after the chooser starts; once the context and session are cleared, this instance
        // cannot build or send another report.
        destroy();
    }

    private void destroy() {
        mContext = null;
        mDaoSession = null;
    }

    /**
     * Formats an epoch-millisecond timestamp as day, abbreviated English month and four-digit
     * year, using the default time zone.
     */
    public String getDate(long timeStamp) {
        String format = "dd MMM yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        return inputFormat.format(timeStamp);
    }

    /**
     * Gives the timestamp's hour and minute on a 24-hour clock, using the default time zone.
     */
    public String getTime(long timeStamp) {
        String format = "HH:mm";
        SimpleDateFormat outputFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        return outputFormat.format(timeStamp);
    }

    protected abstract StringBuilder getEndPart();

    protected abstract StringBuilder getResultPart();

    protected abstract StringBuilder getBeginPart();

    public abstract String getEmailSubject();

    // With a positive limit the stored time is subtracted from the limit.
    protected long getRealTime(long time, int limit) {
        if (limit > 0) {
            return limit - time;
        }
        return time;
    }
}
