/*
 * Drives the home screen: three level buttons open the category chooser with levels 1 to 3, and
 * the toolbar and bottom buttons open info, settings, the store page or a social-connect popup. On
 * each resume the links preference decides whether the connect, other-apps and, in the lite
 * flavor, buy buttons respond. Each onStart launches a NetTask that downloads review criteria as
 * JSON, and onStop cancels it. When a download succeeds, processReview compares the criteria with
 * stored question and session counts to decide on an in-app review prompt, then clears the stored
 * results.
 */
package lannotra.advreading.ui.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import lannotra.advreading.R;
import lannotra.advreading.databinding.RtActivityMainBinding;
import lannotra.advreading.model.database.DatabaseHelper;
import lannotra.advreading.model.database.dao.DaoMaster;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.ui.base.BaseActivity;
import lannotra.advreading.ui.chooseCategory.ChooseCategoryActivity;
import lannotra.advreading.ui.info.InfoActivity;
import lannotra.advreading.ui.main.review.ARTReview;
import lannotra.advreading.ui.settings.SettingsActivity;
import lannotra.advreading.util.PrefUtils;
import lannotra.advreading.util.email.ReadingEmailBuilder;
import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.ui.dialog.ConnectSocialDialog;
import lannotra.therapylib.util.AppStoreUtil;
import lannotra.therapylib.util.DeprecatedWrapper;

import timber.log.Timber;

public class MainActivity extends BaseActivity<MainPresenter> {

    private static final String TAG = "MainActivity";
    private static final int REQUEST_RATE = 42;
    private static final String TAG_REVIEW = "TAG_REVIEW";
    private RtActivityMainBinding binding;
    private ConnectSocialDialog dialog;
    /**
     * Lite is detected by a case-insensitive substring match on the flavor name, so a flavor such
     * as "ProLite" counts as lite.
     */
    private boolean isLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");
    private NetTask netTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RtActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.getRoot().setFitsSystemWindows(true);
        }
        bindView();
        // The home arrow, which just finishes this activity, is shown only when the caller passed
        // isLanguage as true.
        if (getIntent().getBooleanExtra("isLanguage", false)) {
            binding.toolbar.actionHome.setVisibility(View.VISIBLE);
        }
        // The full version hides and disables the buy button here; the lite version leaves it to
        // toggleLinks on each resume.
        if (!isLite) {
            binding.bottomButtons.buyNowButton.setVisibility(View.INVISIBLE);
            binding.bottomButtons.buyNowButton.setClickable(false);
        }
    }

    private void bindView() {
        binding.toolbar.actionHome.setOnClickListener(v -> onHome());
        binding.toolbar.actionInfo.setOnClickListener(v -> onInfoClick());
        binding.toolbar.actionSettings.setOnClickListener(v -> onSettingsClick());
        binding.bottomButtons.buyNowButton.setOnClickListener(v -> onBuyClick());
        binding.bottomButtons.connectButton.setOnClickListener(v -> onConnectClick());

        binding.btnLevel1.setOnClickListener(v -> onLevel1Click());
        binding.btnLevel2.setOnClickListener(v -> onLevel2Click());
        binding.btnLevel3.setOnClickListener(v -> onLevel3Click());
    }

    void onHome() {
        finish();
    }

    void onLevel1Click() {
        startChooseCategory(1);
    }

    void onLevel2Click() {
        startChooseCategory(2);
    }

    void onLevel3Click() {
        startChooseCategory(3);
    }

    private void startChooseCategory(int level) {
        Intent intent = new Intent(this, ChooseCategoryActivity.class);
        intent.putExtra("ARG_LEVEL", level);
        startActivity(intent);
    }

    void onInfoClick() {
        Intent intent = new Intent(this, InfoActivity.class);
        startActivity(intent);
    }

    void onSettingsClick() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    void onBuyClick() {
        AppStoreUtil.openStoreForFull(this, "HOME BUY NOW");
    }

    void onConnectClick() {
        // Keeps repeated taps from stacking a second popup over one that is still on screen.
        if (dialog != null && dialog.isShown()) {
            return;
        }

        dialog = new ConnectSocialDialog(this, binding.bottomButtons.connectButton);
        dialog.loadPopup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading the preference on every resume lets a change made in settings take effect when
        // the user returns.
        toggleLinks();
        Timber.d("onResume: auto-advance=" + PrefUtils.isAutoAdvanceEnabled(this) + "\n" +
                "Links=" + PrefUtils.isLinksEnabled(this) + "\n" +
                "Ratings=" + PrefUtils.isRatingsEnabled(this) + "\n" +
                "email=" + PrefUtils.getEmailResultsTo(this));
    }

    private void toggleLinks() {
        toggleLink(binding.bottomButtons.connectButton, PrefUtils.isLinksEnabled(this));
        binding.bottomButtons.otherAppsButton.setEnabled(PrefUtils.isLinksEnabled(this));
        if (isLite) {
            binding.bottomButtons.buyNowButton.setVisibility(View.VISIBLE);
            toggleLink(binding.bottomButtons.buyNowButton, PrefUtils.isLinksEnabled(this));
        }
    }

    /**
     * Clickability and color are switched together, so a disabled link also looks inactive.
     */
    private void toggleLink(TextView textView, boolean isLinksEnabled) {
        textView.setClickable(isLinksEnabled);
        DeprecatedWrapper.setTextColorForTextView(textView, isLinksEnabled ? R.color.grey : R.color.inactiveGray, this);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new task is needed on each start because an AsyncTask instance can only be executed
        // once.
        netTask = new NetTask();
        netTask.execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (netTask != null && !netTask.isCancelled()) {
            // Cancelling with interruption stops the download, and AsyncTask then skips
            // onPostExecute, so no review decision is made after the screen has stopped.
            netTask.cancel(true);
        }
    }

    public class NetTask extends AsyncTask<Void, Void, JSONObject> {

        private static final String REVIEW_URL = "http://static.company.example/config/review.criteria.txt";

        @Override
        protected JSONObject doInBackground(Void... voids) {
            return loadUrl();
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            // A null result means the download or JSON parsing failed; nothing is then shown and
            // the stored results are left alone.
            if (response == null) return;
            ARTReview artReview = new ARTReview(response);
            processReview(artReview);
        }

        private JSONObject loadUrl() {
            URL url = null;
            try {
                url = new URL(REVIEW_URL);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(url.openStream()));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            String inputLine;
            StringBuilder stringBuilder = new StringBuilder();
            try {
                while ((inputLine = in.readLine()) != null) {
                    stringBuilder.append(inputLine);
                    // readLine strips line endings, so each one is restored here; the
                    // trailing-comma pattern below depends on the newline between the two braces.
                    stringBuilder.append("\n");
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }

            JSONObject object = null;
            // For example, text ending in {"x":{"a":1},\n} becomes {"x":{"a":1}\n} before parsing.
            try {
                // Drop a trailing comma before the closing brace so the config parses as JSON
                object = new JSONObject(stringBuilder.toString().replaceAll("\\}\\,\n\\}", "}\n}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Stays null when parsing throws, which onPostExecute treats as no criteria.
            return object;
        }
    }

    private void processReview(ARTReview artReview) {
        final DaoSession session = openSession();
        // Both counts are read before the results table is emptied at the end of this method.
        int totalQuestions = ReadingEmailBuilder.getTotalQuestions(session);
        int totalSessions = PrefUtils.getArtNumberSessions();

        // All four conditions must hold. For example, with thresholds of 20 questions and 3
        // sessions, counts of 25 and 2 give no prompt, and once the shown flag is set no prompt is
        // requested again.
        if (artReview.isAskAndroid() && totalQuestions >= artReview.getNumQuestions() && totalSessions >= artReview.getNumCompletedSession() && !PrefUtils.getArtReviewShowed()) {
            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            // The request runs asynchronously; the launch and the flag update happen later on
            // completion, independent of the session closed below.
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            // The shown flag is stored only when the review flow completes
                            // successfully, so a failed request leaves the prompt eligible on a
                            // later start.
                            PrefUtils.setReviewShowed();
                        }
                    });
                } else {
                    task.getException().toString();
                }
            });
        }

        // Stored results are deleted after every successful criteria download, whether or not a
        // review was requested.
        session.getResultsDao().deleteAll();
        session.getDatabase().close();
    }

    private DaoSession openSession() {
        // Each call builds a fresh helper and session; the caller closes the database when done.
        DatabaseHelper helper = new DatabaseHelper(getBaseContext());
        return new DaoMaster(helper.getReadableDatabase()).newSession();
    }
}
