/*
 * Builds an HTML results email and hands it to the system share chooser. Subclasses supply the
 * begin, result and end sections and the subject. getReport joins these sections in that order and
 * adds a closing line whose text depends on the app flavor. sendReport flattens the HTML to plain
 * text and, if asked, attaches a zipped recordings file through a FileProvider. It then clears the
 * context and DAO session, so no report work should follow on the same instance.
 */
package lannotra.advreading.util.email;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import lannotra.advreading.R;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.util.AppUtil;
import lannotra.advreading.util.PathUtil;
import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.EmailUtils;

public abstract class EmailReportBuilder {

    /**
     * The body is HTML, and sendReport turns these tags into real line breaks when it converts the
     * text.
     */
    protected static final String NEW_LINE = "<br>";
    protected static final String DEFIS = " - ";
    protected static final String IND = "Ind";
    protected static final String MIN = "Min";
    protected static final String MAX = "Max";
    protected final static int MINUTE = 60000;
    /**
     * Report text collects here across calls and nothing resets it.
     */
    protected StringBuilder builder = new StringBuilder();
    protected boolean isLite = "lite".toLowerCase().contains("lite");
    private boolean isLanguage = GlobalConfig.APP_FLAVOR.toLowerCase().contains("language");
    protected Context mContext;
    protected DaoSession mDaoSession;

    public EmailReportBuilder(Context mContext, DaoSession daoSession) {
        this.mContext = mContext;
        mDaoSession = daoSession;
    }

    protected abstract StringBuilder getResultPart();

    protected abstract StringBuilder getBeginPart();

    protected abstract StringBuilder getEndPart();

    public abstract String getEmailSubject();

    protected String replaceNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Sections go into the shared builder in a fixed order, so a second call returns the earlier
     * report followed by a new copy.
     */
    public String getReport() {
        builder.append(getBeginPart());
        builder.append(getResultPart());
        builder.append(getEndPart());
        builder.append(getWatermark());
        return builder.toString();
    }

    /**
     * Two breaks set the closing line apart. The language flavor passes the lite label, when
     * isLite is set, before the year, while other flavors pass only the year.
     */
    private String getWatermark() {
        String year = EmailUtils.getCurrentYear();
        StringBuilder sb = new StringBuilder();
        sb.append(NEW_LINE);
        sb.append(NEW_LINE);
        if (isLanguage) {
            sb.append(mContext.getString(R.string.lt_results_provided, isLite ? mContext.getString(R.string.lite) + " " : "", year));
        } else {
            sb.append(mContext.getString(R.string.rt_results_provided, year));
        }

        return sb.toString();
    }

    /**
     * Formats as h:mm:ss with unpadded hours, so 3725000 ms gives 1:02:05 and -90000 gives
     * -0:01:30. The sign is removed first so the remainders stay positive.
     */
    protected StringBuilder getParsedTime(final long durationms) {
        StringBuilder sb = new StringBuilder(20);
        long durationMs = durationms;
        String sign = "";
        if (durationMs < 0) {
            durationMs = Math.abs(durationMs);
            sign = "-";
        }
        append(sb, sign, 0, (durationMs / 3600000));
        append(sb, ":", 2, ((durationMs % 3600000) / MINUTE));
        append(sb, ":", 2, ((durationMs % MINUTE) / 1000));
        return sb;
    }

    /**
     * Writes minutes, then the divider, then two-digit seconds, then the type suffix, so 90000 ms
     * with ":" and " min" gives "1:30 min". Minutes never roll over into hours.
     */
    protected StringBuilder getParsedTimeDivider(final long durationms, String divider, String type) {
        StringBuilder sb = new StringBuilder(20);
        long durationMs = durationms;
        String sign = "";
        if (durationMs < 0) {
            durationMs = Math.abs(durationMs);
            sign = "-";
        }
        append(sb, sign, 0, (durationMs / MINUTE));
        append(sb, divider, 2, ((durationMs % MINUTE) / 1000));
        sb.append(type);
        return sb;
    }

    /**
     * Shows a single unit. At one minute or more it writes whole minutes plus the minutes suffix
     * and drops the seconds, so 150000 gives 2. Below a minute it writes two-digit seconds plus
     * the seconds suffix, so 5000 gives 05.
     */
    protected StringBuilder getCutTime(final long durationms, String minutes, String seconds) {
        StringBuilder sb = new StringBuilder(20);
        long durationMs = durationms;
        String sign = "";
        if (durationMs < 0) {
            durationMs = Math.abs(durationMs);
            sign = "-";
        }
        if (durationMs >= MINUTE) {
            append(sb, sign, 0, (durationMs / MINUTE));
            sb.append(minutes);
        } else {
            append(sb, sign, 2, ((durationMs % MINUTE) / 1000));
            sb.append(seconds);
        }
        return sb;
    }

    /**
     * Writes the prefix, then left-pads the value with zeros to at least prefixSize digits, where
     * pos counts the digits still missing. With prefixSize 2, value 5 leaves pos at 1 and gives
     * 05, while value 12 brings pos to 0 and gives 12. A prefixSize of 0 or 1 adds no padding.
     */
    protected void append(StringBuilder sb, String prefix, int prefixSize, long value) {
        sb.append(prefix);
        if (prefixSize > 1) {
            int pos = prefixSize - 1;
            long val = value;
            while (val > 9 && pos > 0) {
                pos--;
                val /= 10;
            }
            for (int i = 0; i < pos; i++) {
                sb.append('0');
            }
        }
        sb.append(value);
    }

    public void sendReport(boolean compress) {
        // The report must be built before destroy, because building it reads mContext.
        String msgBody = getReport();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        String email = PrefUtils.getEmailResultsTo(mContext);
        if (!TextUtils.isEmpty(email))
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, getEmailSubject());
        intent.putExtra(Intent.EXTRA_TEXT, DeprecatedWrapper.fromHtml(msgBody).toString());
        File attachment = new File(PathUtil.getRecordingsFolder(mContext) + "/Recordings.zip");
        // The zip is attached only when compression is requested and the file already exists. The
        // URI grant flags let the receiving app open it.
        if (attachment.exists() && compress) {
            String authority = AppUtil.AUTHORITY_PROVIDER;
            Uri uri = FileProvider.getUriForFile(TherapyApplication.getInstance(), authority, attachment);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        mContext.startActivity(Intent.createChooser(intent, mContext.getResources().getString(R.string.resultbox_email_results)));
        // Runs after the chooser starts, and any later call that needs the context or session will
        // fail.
        destroy();
    }

    private void destroy() {
        mContext = null;
        mDaoSession = null;
    }

    /**
     * A fixed English locale keeps month abbreviations the same on every device language.
     */
    public String getDate(long timestamp) {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        return sdf.format(timestamp);
    }

    public String getTime(long timestamp) {
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        return sdf.format(timestamp);
    }

    /**
     * Returns time2 minus time1 when time2 is positive, and otherwise returns time1 unchanged, so
     * 1000 and 4000 give 3000.
     */
    protected long getRealTime(long time1, int time2) {
        if (time2 > 0) {
            return time2 - time1;
        }
        return time1;
    }

}
