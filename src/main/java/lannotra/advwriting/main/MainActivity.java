/*
 * Runs the home screen: it inflates the main layout, wires the toolbar actions, the link buttons
 * and eight play buttons, and starts the next screen for the chosen exercise mode. Each onStart
 * launches a background download of review criteria, which onStop cancels. When the JSON arrives,
 * processReview reads the four stored play tables, may ask the platform in-app review flow to
 * show, and then empties those tables. The text-to-speech singleton is created in onCreate and
 * released on destroy, or when its error dialog is closed, which also finishes the screen.
 */
package lannotra.advwriting.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import lannotra.advwriting.R;
import lannotra.advwriting.base.BaseActivity;
import lannotra.advwriting.chooseCategory.ChooseCategoryActivity;
import lannotra.advwriting.database.DatabaseHelper;
import lannotra.advwriting.database.dao.DaoMaster;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.PlayMatch;
import lannotra.advwriting.database.dao.PlaySpell;
import lannotra.advwriting.database.dao.PlayType;
import lannotra.advwriting.database.dao.PlayWrite;
import lannotra.advwriting.databinding.WtActivityMainBinding;
import lannotra.advwriting.info.InfoActivity;
import lannotra.advwriting.main.review.AWTReview;
import lannotra.advwriting.main.review.ReviewUtil;
import lannotra.advwriting.rationality.RationalityActivity;
import lannotra.advwriting.settings.SettingsActivity;
import lannotra.advwriting.util.PrefUtil;
import lannotra.advwriting.util.tts.TextToSpeechPresenter;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.dialog.AlertDialogFragment;
import lannotra.therapylib.ui.dialog.ConnectSocialDialog;
import lannotra.therapylib.ui.view.OtherApps;
import lannotra.therapylib.util.AppStoreUtil;
import lannotra.therapylib.util.DeprecatedWrapper;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements AlertDialogFragment.AlertDialogListener, TextToSpeechPresenter.ErrorListener {
  private static final int REQUEST_RATE = 42;

  private static final String TAG_REVIEW = "TAG_REVIEW";
  private WtActivityMainBinding binding;
  private ConnectSocialDialog dialog;
  /**
   * Held so onStop can cancel the download started by the latest onStart.
   */
  private NetTask netTask;
  protected boolean isLite = "lite".toLowerCase().contains("lite");
  private Intent mNextIntent;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    TextToSpeechPresenter.destroyInstance();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = WtActivityMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // From this API level on, the root is set to fit system windows so content is not drawn under
    // the system bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      binding.getRoot().setFitsSystemWindows(true);
    }
    bindView();

    // Creates or fetches the shared text-to-speech instance with this activity as its error
    // listener, so init failures reach onTtsInitError.
    TextToSpeechPresenter.getInstance(getApplicationContext(), this).onCreate(savedInstanceState);

    binding.toolbar.actionSettings.setImageResource(R.drawable.ic_actionbar_settings);

    // The home action stays hidden unless the launching intent sets isLanguage; home then simply
    // finishes this activity.
    boolean isLanguage = getIntent().getBooleanExtra("isLanguage", false);
    if (isLanguage) {
      binding.toolbar.actionHome.setVisibility(View.VISIBLE);
    }
  }

  private void bindView() {
    binding.toolbar.actionHome.setOnClickListener(view -> onHome());

    binding.toolbar.actionSettings.setOnClickListener(view -> onSettingsClick());

    binding.toolbar.actionInfo.setOnClickListener(view -> onInfoClick());

    binding.buyNow.setOnClickListener(view -> onBuyNowClick());

    binding.connectButton.setOnClickListener(view -> onConnectClick());

    View[] buttons = {binding.btnSpell, binding.btnType, binding.btnWrite, binding.btnMatch, binding.btnSpellHint,
        binding.btnTypeHint, binding.btnWriteHint, binding.btnMatchHint};
    for (View v : buttons) {
      v.setOnClickListener(this::onPlayButtonClick);
    }
  }

  void onHome() {
    finish();
  }

  @Override
  protected BasePresenter createPresenter() {
    return new MainPresenter();
  }

  void onPlayButtonClick(View bt) {
    // Maps both the plain and the hint button of each exercise to one mode: match 1, spell 2, type
    // 3, write 4; an unknown ID would keep 0.
    int mode = 0;
    int id = bt.getId();
    if (id == R.id.btn_match || id == R.id.btn_match_hint) {
      mode = 1;
    } else if (id == R.id.btn_type || id == R.id.btn_type_hint) {
      mode = 3;
    } else if (id == R.id.btn_write || id == R.id.btn_write_hint) {
      mode = 4;
    } else if (id == R.id.btn_spell || id == R.id.btn_spell_hint) {
      mode = 2;
    }

    initNextIntent(mode, bt.getId());
    startActivity(mNextIntent);
  }

  private void initNextIntent(int arg_mode, int vid) {
    // A plain button goes straight to category choice only when the don't-show preference is set
    // for its mode; hint buttons always open the rationale screen. For example, btn_type with the
    // preference set gives mode 3 and ChooseCategoryActivity, while btn_type_hint gives
    // RationalityActivity with ARG_DONT_SHOW_ENABLED false.
    boolean isDontShowEnabled = PrefUtil.isDontShowClicked(this, arg_mode);
    boolean isHint = vid == R.id.btn_match_hint || vid == R.id.btn_type_hint || vid == R.id.btn_write_hint || vid == R.id.btn_spell_hint;
    mNextIntent = new Intent(this, isDontShowEnabled && !isHint ? ChooseCategoryActivity.class : RationalityActivity.class);
    mNextIntent.putExtra("ARG_MODE", arg_mode);
    mNextIntent.putExtra("ARG_DONT_SHOW_ENABLED", !isHint);
  }

  void onSettingsClick() {
    startActivity(new Intent(this, SettingsActivity.class));
  }

  void onInfoClick() {
    startActivity(new Intent(this, InfoActivity.class));
  }

  private void toggleLinks() {
    // Reads the links preference on each call, so a change made in settings shows when this screen
    // resumes.
    toggleLink(binding.connectButton, PrefUtil.isLinksEnabled(this));
    toggleLink(binding.otherApps, PrefUtil.isLinksEnabled(this));
    if (isLite) {
      binding.buyNow.setVisibility(View.VISIBLE);
      toggleLink(binding.buyNow, PrefUtil.isLinksEnabled(this));
    }
  }

  /**
   * Clickable state and text color change together: grey when enabled, inactive grey when not; the
   * cast requires b to be a TextView.
   */
  private void toggleLink(View b, boolean value) {
    b.setClickable(value);
    DeprecatedWrapper.setTextColorForTextView((TextView) b, value ? R.color.grey : R.color.inactiveGray, this);
  }

  private void toggleLink(OtherApps b, boolean value) {
    b.setEnabled(value);
  }

  @Override
  protected void onResume() {
    super.onResume();
    toggleLinks();
  }

  public void onBuyNowClick() {
    if (!isLite) {
      return;
    }
    AppStoreUtil.openStoreForFull(this, null);
  }

  void onConnectClick() {
    if (dialog != null && dialog.isShown()) return;

    dialog = new ConnectSocialDialog(this, binding.connectButton);
    dialog.loadPopup();
  }

  @Override
  public void onDialogButtonClick(AlertDialogFragment dialog) {
    finish();
    TextToSpeechPresenter.destroyInstance();
  }

  @Override
  public void onDialogCancel(AlertDialogFragment dialog) {
    finish();
    TextToSpeechPresenter.destroyInstance();
  }

  @Override
  public void onTtsInitError() {
    AlertDialogFragment dialog = AlertDialogFragment.newInstance(null, getString(R.string.msg_tts_error));
    dialog.show(getSupportFragmentManager(), null);
    dialog.setCancelable(false);
    Timber.d("TTS Error");
  }

  @Override
  protected void onStart() {
    super.onStart();
    // A new task is created on every start because an AsyncTask instance can run only once.
    netTask = new NetTask();
    netTask.execute();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Once a task is cancelled, AsyncTask does not deliver onPostExecute, so no review check runs
    // while the screen is stopped.
    if (netTask != null && !netTask.isCancelled()) {
      netTask.cancel(true);
    }
  }

  private void processReview(AWTReview awReview) {
    DaoSession session = openSession();
    ReviewUtil reviewUtil = new ReviewUtil();
    List<PlayMatch> matches = reviewUtil.getMatchList(session);
    List<PlaySpell> spells = reviewUtil.getSpellList(session);
    List<PlayType> types = reviewUtil.getTypeList(session);
    List<PlayWrite> writes = reviewUtil.getWriteList(session);
    int sessionAttempts = reviewUtil.getNumTrials(matches, spells, types, writes);
    int awtSessions = PrefUtil.getAwtNumberSessions();
    int averageScore = reviewUtil.processPercentage(matches, spells, types, writes);

    // All four conditions must hold. For example, with thresholds of 10 trials, 3 sessions and 70
    // percent, a history of 12 trials, 3 sessions and 65 percent gives no review.
    boolean canShowReview = awReview.isAskAndroid() &&
        sessionAttempts >= awReview.getNumTrials() &&
        awtSessions >= awReview.getNumCompletedSession() &&
        averageScore >= awReview.getPercentage();
    if (canShowReview && !PrefUtil.getAwtReviewShowed()) {
      ReviewManager manager = ReviewManagerFactory.create(this);
      Task<ReviewInfo> requestFlow = manager.requestReviewFlow();
      requestFlow.addOnCompleteListener(requestTask -> {
        if (requestTask.isSuccessful()) {
          // We can get the ReviewInfo object
          ReviewInfo reviewInfo = requestTask.getResult();
          Task<Void> reviewFlow = manager.launchReviewFlow(this, reviewInfo);
          reviewFlow.addOnCompleteListener(reviewTask -> {
            if (reviewTask.isSuccessful()) {
              // The shown flag is saved only after the launched flow succeeds, so a failed request
              // leaves the review eligible for a later check.
              PrefUtil.setReviewShowed();
            }
          });
        } else {
          // There was some problem, continue regardless of the result.
          Exception ex = requestTask.getException();
          ex.toString();
        }
      });
    }

    // These deletes run whether or not a review was requested, so each check sees only the plays
    // stored since the previous successful download; the database is closed afterwards, ending
    // this session.
    session.getPlayMatchDao().deleteAll();
    session.getPlaySpellDao().deleteAll();
    session.getPlayTypeDao().deleteAll();
    session.getPlayWriteDao().deleteAll();
    session.getDatabase().close();
  }

  @NonNull
  private DaoSession openSession() {
    DatabaseHelper helper = new DatabaseHelper(getBaseContext());
    return new DaoMaster(helper.getReadableDatabase()).newSession();
  }

  public class NetTask extends AsyncTask<Void, Void, JSONObject> {
    private static final String REVIEW_URL = "http://static.company.example/config/review.criteria.txt";

    @Override
    protected JSONObject doInBackground(Void... params) {
      // Runs off the main thread; a null result means the download or parse failed, and
      // onPostExecute then does nothing.
      return loadUrl();
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
      if (jsonObject == null) {
        return;
      }

      AWTReview awReview = new AWTReview(jsonObject);
      processReview(awReview);
    }

    private JSONObject loadUrl() {
      URL url = null;
      try {
        url = new URL(REVIEW_URL);
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }

      BufferedReader inReader;
      try {
        inReader = new BufferedReader(new InputStreamReader(url.openStream()));
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      }

      StringBuilder buffer = new StringBuilder();
      String line;
      try {
        // readLine drops line terminators, including a carriage return before a newline, and each
        // line is rejoined with a plain newline, which is the form the pattern below matches.
        while ((line = inReader.readLine()) != null) {
          buffer.append(line).append("\n");
        }
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      } finally {
        try {
          inReader.close();
        } catch (IOException ignore) {
        }
      }

      // Strip a trailing comma before the closing brace so the JSON parses
      JSONObject jsonObject = null;
      try {
        // For example, {"a":{"b":1},\n} becomes {"a":{"b":1}\n}; a comma followed by spaces before
        // the line break does not match and is left as it is.
        jsonObject = new JSONObject(buffer.toString().replaceAll("\\}\\,\n" +
            "\\}", "}\n}"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return jsonObject;
    }
  }
}
