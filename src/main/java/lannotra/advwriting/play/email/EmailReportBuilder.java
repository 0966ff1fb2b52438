/*
 * Base for emailed play reports. Subclasses supply the subject, the begin, result and end sections
 * and the recordings prefix, and getReport joins those sections with a closing credit line into
 * one HTML string. sendReport turns that HTML into plain text for an email chooser intent,
 * attaching the recordings file when requested and present. It then drops the context and database
 * session, so it must be the last call on an instance. The protected helpers format durations,
 * percentages and category lists for subclasses.
 */
package lannotra.advwriting.play.email;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import lannotra.advwriting.R;
import lannotra.advwriting.database.dao.Category;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.PlaySession;
import lannotra.advwriting.util.PathUtil;
import lannotra.advwriting.util.PrefUtil;
import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.EmailUtils;

public abstract class EmailReportBuilder {

    protected static final String COMA = ", ";
    protected static final String NEW_LINE = "<br>";
    protected static final String SPACE = " ";
    protected static final String SECONDS = " secs";
    protected static final String AND = "and";
    protected static final String MIN = "Min";
    protected static final String MAX = "Max";
    protected static final String IND = "Ind";

    protected static final String DEFIS = " - ";

    protected static final String CATEGORY_TRIAL = "*Trial*";


    protected Context mContext;
    protected DaoSession mDaoSession;
    protected PlaySession mPlaySession;
    /**
     * Reused across getReport calls and cleared first, so repeated calls return one copy of the
     * report rather than copies piled up.
     */
    protected StringBuilder builder = new StringBuilder();
    /**
     * Evaluates to true, so the language-flavor credit line includes the lite label.
     */
    protected boolean isLite = "lite".toLowerCase().contains("lite");
    private boolean isLanguage = GlobalConfig.APP_FLAVOR.toLowerCase().contains("language");
    protected List<Category> mSelectedCategories;
    protected static final int MINUTE = 60 * 1000;

    public EmailReportBuilder(Context context, DaoSession daoSession, PlaySession playSession) {
        this.mContext = context;
        mDaoSession = daoSession;
        this.mPlaySession = playSession;
    }

    public String getReport() {
        if (builder.length() != 0) {
            builder.delete(0, builder.length());
        }

        builder.append(getBeginPart());
        builder.append(getResultPart());
        builder.append(getEndPart());
        builder.append(getWatermark());
        return builder.toString();
    }

    private String getWatermark() {
        StringBuilder watermark = new StringBuilder();
        watermark.append("<br><br>");
        if (isLanguage) {
            // The language flavor's credit line takes the lite label and the current year; the
            // other flavor's takes only the year.
            watermark.append(mContext.getString(R.string.lt_results_provided, isLite ? mContext.getString(R.string.lite) + " " : "", EmailUtils.getCurrentYear()));
        } else {
            watermark.append(mContext.getString(R.string.wt_results_provided, EmailUtils.getCurrentYear()));
        }
        return watermark.toString();
    }

    protected StringBuilder getParsedTime(long millis) {
        StringBuilder sb = new StringBuilder(20);
        String sign;
        if (millis < 0) {
            sign = "-";
            millis = Math.abs(millis);
        } else {
            sign = "";
        }

        // Gives h:mm:ss with the hour unpadded. For 3,725,000 ms: 1 hour, then 125,000 / 60,000 =
        // 2 minutes, then 5 seconds, giving "1:02:05". A negative value gets a leading "-".
        append(sb, sign, 0, millis / 3600000);
        append(sb, ":", 2, (millis % 3600000) / MINUTE);
        append(sb, ":", 2, (millis % MINUTE) / 1000);
        return sb;
    }

    protected StringBuilder getParsedTimeDivider(long millis, String divider, String end) {
        StringBuilder sb = new StringBuilder(20);
        String sign;
        if (millis < 0) {
            sign = "-";
            millis = Math.abs(millis);
        } else {
            sign = "";
        }
        // Minutes do not wrap at the hour: 3,725,000 ms with divider ":" and end SECONDS gives
        // "62:05 secs".
        append(sb, sign, 0, millis / MINUTE);
        append(sb, divider, 2, (millis % MINUTE) / 1000);
        sb.append(end);
        return sb;
    }

    protected String replaceNull(String string) {
        return string == null ? "" : string;
    }

    protected StringBuilder getCutTime(long millis, String minsColon, String secs) {
        StringBuilder sb = new StringBuilder(20);
        String sign;

        if (millis < 0) {
            sign = "-";
            millis = Math.abs(millis);
        } else {
            sign = "";
        }

        // Only one unit is shown. 90,000 ms gives "1" plus minsColon, with the 30 seconds dropped,
        // while 45,000 ms gives "45" plus secs.
        if (millis >= 60 * 1000) {
            append(sb, sign, 0, millis / 60000);
            sb.append(minsColon);
        } else {
            append(sb, sign, 0, (millis % 60000) / 1000);
            sb.append(secs);
        }
        return sb;
    }

    protected void append(StringBuilder sb, String sign, int dec, long val) {
        sb.append(sign);
        // Pads val with leading zeros to dec digits. For val 5 and dec 2, one digit is counted and
        // one zero is added, giving "05"; 123 already has at least two digits and stays "123". A
        // dec of 0 or 1 adds no padding.
        if (dec > 1) {
            int pow = 1;
            long l = val;
            while (l > 9 && pow < dec) {
                pow++;
                l = l / 10;
            }
            for (int i = pow; i < dec; i++) {
                sb.append('0');
            }
        }
        sb.append(val);
    }

    public abstract String getEmailSubject();

    public void sendReport(boolean withRecordings, Activity dialog) {
        String report = getReport();

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The recipient is set only when an address is saved in preferences; otherwise the user
        // fills it in.
        intent.setType("message/rfc822");
        String s1 = PrefUtil.getEmailResultsTo(mContext);
        if (!TextUtils.isEmpty(s1))
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{s1});
        intent.putExtra(Intent.EXTRA_SUBJECT, getEmailSubject());
        // The report is HTML built with <br> breaks, so it is rendered through fromHtml and sent
        // as plain text.
        intent.putExtra(Intent.EXTRA_TEXT, DeprecatedWrapper.fromHtml(report).toString());
        File recording = new File(PathUtil.getRecordFile(TherapyApplication.getInstance(), getZipPrefix()));
        // The file is attached as a FileProvider content URI with read and write grants, and only
        // when recordings were requested and the file exists.
        if (recording.exists() && withRecordings) {
            Uri uri = FileProvider.getUriForFile(TherapyApplication.getInstance(), PathUtil.AUTHORITY_PROVIDER, recording);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        dialog.startActivity(Intent.createChooser(intent, mContext.getResources().getString(R.string.resultbox_email_results)));
        // Any later use needs a new instance, because mContext is now null and getReport reads it
        // for the credit line.
        destroy();
    }

    private void destroy() {
        mContext = null;
        mDaoSession = null;
    }

    @SuppressLint("SimpleDateFormat")
    public String getDate(long date) {
        // Month names are in English whatever the device locale, in the order day, short month,
        // four-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        return simpleDateFormat.format(date);
    }

    public String getTime(long date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        return format.format(date);
    }

    protected abstract StringBuilder getBeginPart();

    protected abstract String getZipPrefix();

    protected abstract StringBuilder getEndPart();

    protected abstract StringBuilder getResultPart();

    protected long getRealTime(long millis, int goalTime) {
        // With a positive goalTime it returns goalTime minus millis, which goes negative past the
        // goal: 60,000 and 75,000 give -15,000, which the formatters show with a minus sign.
        // Otherwise millis is returned as is.
        return goalTime > 0 ? goalTime - millis : millis;
    }

    protected String getSelectedCategories() {
        StringBuilder names = new StringBuilder();
        // mSelectedCategories must be set and non-empty, because with no entries the delete below
        // gets a negative start. For A, B, C the loop writes "A, B, ", the last separator is cut
        // and " and C" is added, giving "A, B and C". A single category skips the loop and calls
        // getEmailName directly, not getEmailCategoryName.
        int size = mSelectedCategories.size();
        for (int i = 0; i < size - 1; i++) {
            names.append(getEmailCategoryName(mSelectedCategories.get(i))).append(COMA);
        }
        if (size == 1) {
            names.append(mSelectedCategories.get(0).getEmailName());
        } else {
            names.delete((names.length() - 2), names.length());
            names.append(" and ");
            names.append(getEmailCategoryName(mSelectedCategories.get(size - 1)));
        }
        return names.toString();
    }

    protected String getEmailCategoryName(Category category) {
        return category.getEmailName();
    }

    protected int getTotalPercent(int part, int total) {
        // Integer division truncates, so 2 of 3 gives 66; a total of 0 returns 0 instead of
        // dividing.
        return total == 0 ? 0 : part * 100 / total;
    }
}
