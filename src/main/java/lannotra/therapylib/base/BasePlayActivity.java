/*
 * Base for therapy play screens that handles shared result actions. It decides whether a share
 * attaches recordings, names the current app from the build flavor, builds a FileProvider
 * attachment for the recordings file and keeps a launcher string across recreation. Subclasses
 * supply the email, subject, recordings file and size, and decide whether recordings are included.
 * The alert dialog callbacks are no-ops.
 */
package lannotra.therapylib.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.R;
import lannotra.therapylib.ui.dialog.AlertDialogFragment;
import lannotra.therapylib.ui.dialog.PlayResultsDialog;
import lannotra.therapylib.ui.dialog.ViewReportFragment;
import lannotra.therapylib.util.providerUtil.MediaProvider;

public abstract class BasePlayActivity extends BaseTherapyActivity
    implements AlertDialogFragment.AlertDialogListener,
    ViewReportFragment.ViewReportListener,
    PlayResultsDialog.PlayResultsDialogListener {

    protected float mRecordSize = -1;

    /**
     * The field is private and, in this class, assigned only by onRestoreInstanceState, so
     * getLauncher returns null until state has been restored.
     */
    private String appLauncher = null;

    protected static final String KEY_APPLICATION_SHARE = "KEY_APPLICATION_SHARE";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under KEY_APPLICATION_SHARE and read back in onRestoreInstanceState, so the value
        // survives recreation.
        outState.putString(KEY_APPLICATION_SHARE, appLauncher);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        appLauncher = savedInstanceState.getString(KEY_APPLICATION_SHARE);
    }

    @Override
    public void onDialogCancel(AlertDialogFragment dialogFragment) {

    }

    @Override
    public void onDialogButtonClick(AlertDialogFragment dialogFragment) {

    }

    public String getLauncher() {
        return appLauncher;
    }

    @Override
    public void onShare(String tag) {
        // Recordings are attached only if the size is above 0 and the subclass includes them. The
        // MAX_ALLOWED_ATTACHMENT_SIZE (5) check suggests the size is in MB: 6.2 sets
        // fiveMbMoreSize true, 3 sets it false. A size of 0 or -1 sends the email without
        // recordings.
        float size = getRecordSize();
        if (size > 0 && isRecordsIncluded()) {
            boolean fiveMbMoreSize = size > PlayResultsDialog.MAX_ALLOWED_ATTACHMENT_SIZE;
            onPlayResultsSendEmailRecordings(fiveMbMoreSize, size);
            return;
        }
        onPlayResultsSendEmail();
    }

    protected String getCurrentApplication() {
        String name = null;
        // Each test overwrites name, so the last matching keyword wins. A flavor such as
        // languageWriting lower-cases to languagewriting, matches both language and writing, and
        // yields the writing name. A flavor with none of the five keywords returns null.
        String flavor = GlobalConfig.APP_FLAVOR.toLowerCase();
        if (flavor.contains("language")) {
            name = getString(R.string.language_therapy);
        }
        if (flavor.contains("comprehension")) {
            name = getString(R.string.ct_app_email_name);
        }
        if (flavor.contains("naming")) {
            name = getString(R.string.nt_app_email_name);
        }
        if (flavor.contains("reading")) {
            name = getString(R.string.rt_app_email_name);
        }
        if (flavor.contains("writing")) {
            name = getString(R.string.wt_app_email_name);
        }
        return name;
    }

    private void addRecordAttach(Intent emailIntent) {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority; the grant flags give the receiving app access to the
        // content URI.
        Uri pdfAppUri = FileProvider.getUriForFile(this,
            MediaProvider.AUTHORITY, getRecordings());
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        emailIntent.putExtra(Intent.EXTRA_STREAM, pdfAppUri);
    }

    /**
     * Empty hooks that subclasses may override.
     */
    protected void correctPickerTime() {}

    protected void bindUpgradeActivity() {}

    protected abstract String getEmail();

    protected abstract boolean isRecordsIncluded();

    protected abstract File getRecordings();

    protected abstract float getRecordSize();

    protected abstract String getSendResultsEmailSubject();

    protected int getBeginYear() {
        return 1942;
    }
}
