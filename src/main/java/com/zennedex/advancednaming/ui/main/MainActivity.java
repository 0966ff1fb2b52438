/*
 * Main menu: four play buttons and four hint buttons build a pending intent, mNextIntent, for the
 * explanation screen or category selection, and start it; the intent survives recreation so a
 * later permission grant can still launch it. A text to speech instance is created in onCreate
 * with this screen as error listener and released on exit. Each onStart runs NetTask, which
 * downloads review criteria as JSON; on success processReview counts stored trial records, may
 * start the Play in-app review, then clears those records.
 */
package com.zennedex.advancednaming.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.databinding.NtActivityMainBinding;
import com.zennedex.advancednaming.model.database.DatabaseHelper;
import com.zennedex.advancednaming.model.database.dao.DaoMaster;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.GenerateSession;
import com.zennedex.advancednaming.model.database.dao.GenerateSessionDao;
import com.zennedex.advancednaming.model.database.dao.InputCreate;
import com.zennedex.advancednaming.model.database.dao.InputCreateDao;
import com.zennedex.advancednaming.model.database.dao.SessionCompare;
import com.zennedex.advancednaming.model.database.dao.SessionCompareDao;
import com.zennedex.advancednaming.model.database.dao.SessionDescribe;
import com.zennedex.advancednaming.model.database.dao.SessionDescribeDao;
import com.zennedex.advancednaming.ui.base.BaseActivity;
import com.zennedex.advancednaming.ui.chooseCategory.ChooseCategoryActivityNew;
import com.zennedex.advancednaming.ui.chooseCategory.SelectTestActivity;
import com.zennedex.advancednaming.ui.info.InfoActivity;
import com.zennedex.advancednaming.ui.main.review.ANTReview;
import com.zennedex.advancednaming.ui.rationality.ExplanationActivity;
import com.zennedex.advancednaming.ui.settings.SettingsActivity;
import com.zennedex.advancednaming.ui.settings.TextToSpeechPresenter;
import com.zennedex.advancednaming.util.AppStoreUtil;
import com.zennedex.advancednaming.util.PrefUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.dialog.AlertDialogFragment;
import lannotra.therapylib.ui.dialog.ConnectSocialDialog;
import lannotra.therapylib.ui.view.OtherApps;
import lannotra.therapylib.util.DeprecatedWrapper;
import lannotra.therapylib.util.PermissionsUtils;

import timber.log.Timber;

/**
 * This is the main screen that shows all the games for the Advanced Naming app
 * It also shows all the other buttons for testing and information
 */
public class MainActivity extends BaseActivity
        implements AlertDialogFragment.AlertDialogListener,
        TextToSpeechPresenter.ErrorListener {

    private static final int REQUEST_RATE = 42;
    private final static String KEY_NEXT_INTENT = "KEY_NEXT_INTENT";
    private static final String TAG_REVIEW = "TAG_REVIEW";
    /**
     * The expression is always true, so toggleLinks always shows the buy button and onBuyNowClick
     * never returns early.
     */
    protected boolean isLite = "lite".toLowerCase().contains("lite");
    private NtActivityMainBinding binding;
    /**
     * Last intent built by initNextIntent; a grant arriving in onRequestPermissionsResult starts
     * this screen.
     */
    private Intent mNextIntent;
    @Nullable
    private ConnectSocialDialog dialog;
    /**
     * Set when request 43 is denied and consumed by the next onResume, which shows one popup and
     * clears it.
     */
    private boolean isShowDialog;
    /**
     * Recreated on every onStart and cancelled in onStop, so the criteria download runs once per
     * visible period.
     */
    private NetTask netTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The instance comes from a static getInstance, so it is released explicitly here and in
        // both dialog callbacks.
        TextToSpeechPresenter.destroyInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NtActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // From API 35 apps draw edge to edge by default, so the root is told to fit system windows
        // to keep buttons clear of the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.getRoot().setFitsSystemWindows(true);
        }
        bindView();

        // Uses the application context and registers this activity as ErrorListener, so an
        // initialisation failure lands in onTtsInitError.
        TextToSpeechPresenter.getInstance(getApplicationContext(), this).onCreate(savedInstanceState);

        // The home action, which only finishes this screen, appears just when the caller passed
        // isLanguage true.
        if (getIntent().getBooleanExtra("isLanguage", false)) {
            binding.toolbar.actionHome.setVisibility(View.VISIBLE);
        }

        // Restores the pending intent so a permission result that arrives after recreation can
        // still start it.
        if (savedInstanceState != null) {
            mNextIntent = savedInstanceState.getParcelable(KEY_NEXT_INTENT);
        }
    }

    void onHome() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_NEXT_INTENT, mNextIntent);
    }

    /**
     * Bind all buttons onClicks
     */
    private void bindView() {
        // The four play buttons share one handler that tells them apart by view id; the hint
        // buttons below do the same.
        for (View v : Arrays.asList(
                binding.btnCreate,
                binding.btnCompare,
                binding.btnDescribe,
                binding.btnGenerate
        )) {
            v.setOnClickListener(this::onPlayButtonClick);
        }
        for (View v : Arrays.asList(
                binding.btnCreateHint,
                binding.btnCompareHint,
                binding.btnDescribeHint,
                binding.btnGenerateHint
        )) {
            v.setOnClickListener(this::onHintClick);
        }
        binding.btnTest.setOnClickListener(v -> onTestClick());
        binding.toolbar.actionSettings.setOnClickListener(v -> onSettingsClick());
        binding.toolbar.actionInfo.setOnClickListener(v -> onInfoClick());
        binding.toolbar.actionHome.setOnClickListener(v -> onHome());
        binding.buyNow.setOnClickListener(v -> onBuyNowClick());
        binding.connectButton.setOnClickListener(v -> onConnectClick());
    }

    /**
     * Handles any play button on the main screen
     */
    void onPlayButtonClick(View view) {
        // Maps the button to its explanation preference key; the key stays null for any other id,
        // which the views bound in bindView never produce.
        int id = view.getId();
        String key = null;
        if (id == R.id.btn_create)
            key = "EXPLANATION_CREATE";
        else if (id == R.id.btn_compare)
            key = "EXPLANATION_COMPARE";
        else if (id == R.id.btn_describe)
            key = "EXPLANATION_DESCRIBE";
        else if (id == R.id.btn_generate)
            key = "EXPLANATION_GENARATE";

        // When this preference returns true, initNextIntent targets the explanation screen; when
        // false it goes straight to category selection.
        boolean notShow = PrefUtil.getExplanationEnabled(this, key);

        initNextIntent(notShow, id, true);

        // Both branches start mNextIntent: compare and describe go through checkNextIntent, the
        // others call startActivity directly.
        if (id == R.id.btn_compare || id == R.id.btn_describe) {
            checkNextIntent();
        } else {
            startActivity(mNextIntent);
        }
    }

    private void checkNextIntent() {
        startActivity(mNextIntent);

    }

    /**
     * ARG_MODE carries the clicked view's id, so targets see play ids from play buttons and hint
     * ids from hint buttons; ARG_NOT_SHOW is true for play buttons and false for hints.
     */
    private void initNextIntent(boolean notShowAgain, int id, boolean showExplanation) {

        mNextIntent = new Intent(this,
                notShowAgain ? ExplanationActivity.class : ChooseCategoryActivityNew.class);
        mNextIntent.putExtra("ARG_MODE", id);
        mNextIntent.putExtra(ExplanationActivity.ARG_NOT_SHOW, showExplanation);
    }

    /**
     * Handles any hint button on the main screen
     */
    void onHintClick(View view) {
        int id = view.getId();
        // Hints always target the explanation screen, ignoring the stored preference, and pass
        // false as the explanation flag.
        initNextIntent(true, id, false);

        if (id == R.id.btn_compare_hint || id == R.id.btn_describe_hint) {
            checkNextIntent();
        } else {
            startActivity(mNextIntent);
        }
    }

    /**
     * open the activity for testing
     */
    void onTestClick() {
        startActivity(new Intent(this, SelectTestActivity.class));
    }

    void onSettingsClick() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    void onInfoClick() {
        startActivity(new Intent(this, InfoActivity.class));
    }

    private void toggleLinks() {
        // Reads the same links preference for each control; disabled links are unclickable and
        // greyed, while the other-apps view uses its own setEnabled overload, picked by its static
        // type.
        toggleLink(binding.connectButton, PrefUtil.isLinksEnabled(this));
        toggleLink(binding.otherApps, PrefUtil.isLinksEnabled(this));
        if (isLite) {
            binding.buyNow.setVisibility(View.VISIBLE);
            toggleLink(binding.buyNow, PrefUtil.isLinksEnabled(this));
        }
    }

    /**
     * The view must be a TextView or the cast throws; enabled links use grey text, disabled ones
     * the inactive grey.
     */
    private void toggleLink(View view, boolean enable) {
        view.setClickable(enable);
        DeprecatedWrapper.setTextColorForTextView((TextView) view, enable ? R.color.grey : R.color.nt_inactiveGray, this);
    }

    private void toggleLink(OtherApps otherApps, boolean enable) {
        otherApps.setEnabled(enable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        toggleLinks();

        // After a denied storage request, shows a rationale dialog when the system still allows
        // asking again, otherwise a popup offering the settings page; the flag is cleared below so
        // this happens once.
        if (isShowDialog) {
            if (PermissionsUtils.isStorageRequestShowRationale(this)) {
                AlertDialogFragment.newInstance(
                        getString(R.string.permissions_storage_title),
                        getString(R.string.permissions_storage_message))
                        .show(getSupportFragmentManager(), null);
            } else {
                showPermissionDeniedPopup();
            }
        }

        isShowDialog = false;
    }

    /**
     * Open the store for actual full application
     */
    public void onBuyNowClick() {
        if (!isLite) return;
        AppStoreUtil.openStoreForFull(this);
    }

    /**
     * Lazy show dialog popup
     */
    void onConnectClick() {
        // A tap while the popup is showing does nothing; otherwise a fresh dialog anchored to the
        // connect button is built and loaded.
        if (dialog == null || !dialog.isShown()) {
            dialog = new ConnectSocialDialog(this, binding.connectButton);
            dialog.loadPopup();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 43 is handled: an empty result array, as on a cancelled request,
        // changes nothing, a grant starts mNextIntent and a denial defers a popup to onResume.
        switch (requestCode) {
            case 43:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startActivity(mNextIntent);
                    } else {
                        isShowDialog = true;
                    }
                }

        }
    }

    private void showPermissionDeniedPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The positive button only dismisses; the negative button opens this app's system settings
        // page.
        builder.setTitle("Permission denied!")
                .setMessage(R.string.msg_storage_permission_denied)
                .setPositiveButton(R.string.lbl_ok, null)
                .setNegativeButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.goToSettings();
                    }
                });
        builder.create().show();
    }

    private void goToSettings() {
        Intent myAppSettings = new Intent();
        myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
        // These flags open the settings page in its own task and keep it out of the back stack and
        // the recents list.
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(myAppSettings);
    }

    @Override
    public void onDialogButtonClick(AlertDialogFragment alertDialog) {
        // Pressing the button and cancelling have the same effect: the screen closes and text to
        // speech is released.
        finish();
        TextToSpeechPresenter.destroyInstance();
    }

    @Override
    public void onDialogCancel(AlertDialogFragment alertDialog) {
        finish();
        TextToSpeechPresenter.destroyInstance();
    }

    @Override
    public void onTtsInitError() {
        AlertDialogFragment dialogFragment =
                AlertDialogFragment.newInstance(null, getString(R.string.msg_tts_error));

        dialogFragment.show(getSupportFragmentManager(), null);
        // Made non-cancelable, so the dialog can only be closed through its button.
        dialogFragment.setCancelable(false);

        Timber.d("TTS Error");
    }

    @Override
    protected void onStart() {
        super.onStart();
        netTask = new NetTask();
        netTask.execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // cancel(true) may interrupt the download; a cancelled AsyncTask does not call
        // onPostExecute, so no review check runs after the screen stops.
        if (netTask != null && !netTask.isCancelled()) {
            netTask.cancel(true);
        }
    }

    /**
     * Reads from a fresh DAO session, decides on the in-app review, then empties all four tables
     * and closes the database.
     */
    private void processReview(ANTReview criteria) {
        DaoSession session = openSession();

        List<SessionCompare> sessionCompares = session.getSessionCompareDao().queryBuilder().
                where(SessionCompareDao.Properties.Rating.isNotNull()).list();
        List<SessionDescribe> sessionDescribes = session.getSessionDescribeDao().queryBuilder().
                where(SessionDescribeDao.Properties.Rating.isNotNull()).list();
        List<GenerateSession> generateSessions = session.getGenerateSessionDao().queryBuilder().
                where(GenerateSessionDao.Properties.Seen.eq(true)).list();
        List<InputCreate> inputCreates = session.getInputCreateDao().queryBuilder().
                where(InputCreateDao.Properties.Visited.eq(true)).list();

        int numTrials = getNumTrials(inputCreates, sessionCompares, generateSessions, sessionDescribes);

        int numSessions = PrefUtil.getAntNumberSessions();

        // A review is requested only if no review fragment is present, the criteria allow Android,
        // trial and session counts reach their thresholds and none was shown before; with
        // thresholds of 3 trials and 2 sessions, 3 trials and 1 session give no review.
        if (getSupportFragmentManager().findFragmentByTag(TAG_REVIEW) == null &&
                criteria.isAskAndroid() &&
                numTrials >= criteria.getNumTrials() &&
                numSessions >= criteria.getNumCompletedSession() &&
                !PrefUtil.getAntReviewShowed()) {

            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            // The request is asynchronous; the cleanup below runs without waiting for it.
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                        // The flag is stored only when the flow completes successfully, so a
                        // failed launch allows another attempt on a later check.
                        if (task1.isSuccessful()) {
                            PrefUtil.setReviewShowed();
                        }
                    });
                } else {
                    String errorCode = task.getException().toString();
                }
            });
        }

        // Stored trial records are deleted whether or not a review was requested, so each check
        // counts only activity since the previous one.
        session.getInputCreateDao().deleteAll();
        session.getSessionCompareDao().deleteAll();
        session.getSessionDescribeDao().deleteAll();
        session.getGenerateSessionDao().deleteAll();
        session.getDatabase().close();
    }

    private int getNumTrials(List<InputCreate> inputCreates, List<SessionCompare> sessionCompares, List<GenerateSession> generateSessions, List<SessionDescribe> sessionDescribes) {
        // Returns the size of the first non-empty list in the order create, compare, generate,
        // describe, not their sum: 0 creates, 3 compares and 5 generate sessions give 3; all empty
        // gives 0.
        return !inputCreates.isEmpty() ? inputCreates.size() : !sessionCompares.isEmpty() ? sessionCompares.size() : !generateSessions.isEmpty() ? generateSessions.size() : !sessionDescribes.isEmpty() ? sessionDescribes.size() : 0;
    }

    private DaoSession openSession() {
        DatabaseHelper helper = new DatabaseHelper(getBaseContext());
        return new DaoMaster(helper.getReadableDatabase()).newSession();
    }

    public class NetTask extends AsyncTask<Void, Void, JSONObject> {

        private static final String REVIEW_URL = "http://static.config-host.example/config/review.criteria.txt";

        @Override
        protected JSONObject doInBackground(Void... voids) {
            return loadUrl();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // Null, from a failed download or parse, skips the review check; otherwise
            // processReview runs here on the main thread.
            if (jsonObject == null) return;
            processReview(new ANTReview(jsonObject));
        }

        private JSONObject loadUrl() {
            URL urlObj = null;
            JSONObject jObj = null;
            try {
                urlObj = new URL(REVIEW_URL);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            BufferedReader streamReader;
            try {
                streamReader = new BufferedReader(new InputStreamReader(urlObj.openStream()));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            StringBuilder sbResponse = new StringBuilder();
            String inputStr;
            try {
                // Lines are re-joined with a newline so the text keeps its line layout for the
                // pattern below; a read error is ignored and the partial text is still parsed.
                while ((inputStr = streamReader.readLine()) != null)
                    sbResponse.append(inputStr).append("\n");
            } catch (IOException e) {
            } finally {
                try {
                    streamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The pattern matches only a brace and comma ending one line with the outer brace at
            // the very start of the next, with no spaces between; a parse failure leaves jObj
            // null.
            try {
                // strip a trailing comma before the closing brace
                jObj = new JSONObject(sbResponse.toString().replaceAll("\\}\\,\n\\}", "}\n}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jObj;
        }
    }
}
