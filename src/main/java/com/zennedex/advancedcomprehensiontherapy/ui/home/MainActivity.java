/*
 * Runs the home screen: it wires the toolbar and practice buttons to navigation, enables or greys
 * out the social and purchase links from a stored preference, and passes the activity lifecycle to
 * a shared text-to-speech presenter. Each onStart launches a background task that downloads a
 * review-criteria JSON, and onStop cancels it. When the download parses, the stored score of the
 * current practice session is checked against it and the in-app review flow may be requested. If a
 * session with at least one trial is stored, the stored session rows are then deleted. A database
 * helper, created on first use, backs those reads and is closed in onDestroy.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.databinding.CtActivityMainBinding;
import com.zennedex.advancedcomprehensiontherapy.model.database.DatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.CurrentSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.ui.base.BaseActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.home.review.ACTReview;
import com.zennedex.advancedcomprehensiontherapy.ui.info.InfoActivity;
import com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.ChooseCategoryActivityNew;
import com.zennedex.advancedcomprehensiontherapy.ui.settings.SettingsActivity;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;
import com.zennedex.advancedcomprehensiontherapy.utils.tts.TextToSpeechPresenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.dialog.AlertDialogFragment;
import lannotra.therapylib.ui.dialog.ConnectSocialDialog;
import lannotra.therapylib.util.AppStoreUtil;
import lannotra.therapylib.util.DeprecatedWrapper;

import timber.log.Timber;

/**
 * Both alert dialog callbacks finish the activity, so the TTS error dialog ends this screen
 * however it is closed.
 */
public class MainActivity extends BaseActivity implements
		TextToSpeechPresenter.ErrorListener,
		AlertDialogFragment.AlertDialogListener {
	private static final String TAG = "MainActivity";
	private static boolean isLite = "lite".toLowerCase().contains("lite");
	private CtActivityMainBinding binding;
	private ConnectSocialDialog dialog;
	private static final int REQUEST_RATE = 42;
	private NetTask netTask;
	/**
	 * Set only by openSession and closed and cleared in onDestroy, so one helper serves every
	 * session opened while the activity lives.
	 */
	private DatabaseHelper dbHelper;
	private static final String TAG_REVIEW = "TAG_REVIEW";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Timber.d("onCreate: ");
		super.onCreate(savedInstanceState);
		binding = CtActivityMainBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// From API level Vanilla Ice Cream on, the root fits system windows so content is inset
		// from the system bars instead of drawn under them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			binding.getRoot().setFitsSystemWindows(true);
		}
		bindView();

		// The home button keeps its layout visibility unless the launching intent sets isLanguage;
		// when shown, it finishes this activity.
		boolean isLanguage = getIntent().getBooleanExtra("isLanguage", false);
		if(isLanguage) {
			binding.toolbar.actionHome.setVisibility(View.VISIBLE);
		}


		// The presenter is looked up through getInstance on each lifecycle call, with this
		// activity registered as its error listener.
		TextToSpeechPresenter.getInstance(getApplicationContext(), this).onCreate(savedInstanceState);
	}

	void onHome() {
		finish();
	}

	@Override
	protected void onResume() {
		Timber.d("onResume: ");
		super.onResume();
		TextToSpeechPresenter.getInstance(getApplicationContext(), this).onResume();
		// The links preference is read again on every resume, so a change made in settings shows
		// on return.
		toggleLinks();
	}

	@Override
	protected void onDestroy() {
		Timber.d("onDestroy: ");
		super.onDestroy();
		TextToSpeechPresenter.getInstance(getApplicationContext(), this).onDestroy();
		// dbHelper exists only if processReview ran; it is nulled after closing so a later
		// openSession builds a new one.
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}
	}

	private void bindView() {
			binding.toolbar.actionHome.setOnClickListener(v -> onHome());
			binding.buttonFollow.setOnClickListener(v -> onFollowClick());
			binding.buttonBuild.setOnClickListener(v -> onBuildClick());
			binding.buttonIdentify.setOnClickListener(v -> onIdentifyClick());
			binding.homeLinks.connectButton.setOnClickListener(v -> onConnectClick());
			binding.homeLinks.buyNow.setOnClickListener(v -> onBuyNowClick());
			binding.toolbar.actionInfo.setOnClickListener(v -> onInfoClick());
			binding.toolbar.actionSettings.setOnClickListener(v -> onSettingsClick());
	}

	/**
	 * The connect, other-apps and buy-now buttons are enabled or disabled together; only connect
	 * and buy-now also switch text colour between inactive gray and main grey.
	 */
	private void toggleLinks(){
		if (PrefUtils.isLinksDisabled(this)) {
			binding.homeLinks.connectButton.setTextColor(DeprecatedWrapper.getColor(R.color.inactiveGray, this));
			binding.homeLinks.connectButton.setEnabled(false);
			binding.homeLinks.otherAppsButton.setEnabled(false);
			binding.homeLinks.buyNow.setEnabled(false);
			binding.homeLinks.buyNow.setTextColor(DeprecatedWrapper.getColor(R.color.inactiveGray, this));
		} else {
			binding.homeLinks.connectButton.setTextColor(DeprecatedWrapper.getColor(R.color.mainGrey, this));
			binding.homeLinks.connectButton.setEnabled(true);
			binding.homeLinks.otherAppsButton.setEnabled(true);
			binding.homeLinks.buyNow.setEnabled(true);
			binding.homeLinks.buyNow.setTextColor(DeprecatedWrapper.getColor(R.color.mainGrey, this));
		}
		if(isLite) binding.homeLinks.buyNow.setVisibility(View.VISIBLE);
	}

	/**
	 * The three practice buttons open the same category chooser and differ only in the
	 * arg_activity_type extra: Follow, Build or Identify.
	 */
	public void onFollowClick() {
		Intent i = new Intent(MainActivity.this, ChooseCategoryActivityNew.class);
		i.putExtra("arg_activity_type", "Follow");
		startActivity(i);
	}

	public void onBuildClick() {
		Intent i = new Intent(MainActivity.this, ChooseCategoryActivityNew.class);
		i.putExtra("arg_activity_type", "Build");
		startActivity(i);
	}

	public void onIdentifyClick() {
		Intent i = new Intent(MainActivity.this, ChooseCategoryActivityNew.class);
		i.putExtra("arg_activity_type", "Identify");
		startActivity(i);
	}

	public void onConnectClick() {
		// A popup still showing blocks a second one; otherwise a new dialog anchored to the
		// connect button replaces the stored reference.
		if (this.dialog!=null && this.dialog.isShown()){
			return;
		}
		this.dialog = new ConnectSocialDialog(this, this.binding.homeLinks.connectButton);

		this.dialog.loadPopup();
	}

	public void onBuyNowClick() {
		AppStoreUtil.openStoreForFull(this, "HOME BUY NOW");
	}

	public void onInfoClick() {
		startActivity(new Intent(MainActivity.this, InfoActivity.class));
	}

	public void onSettingsClick() {
		startActivity(new Intent(MainActivity.this, SettingsActivity.class));
	}

	@Override
	public void onTtsInitError() {
		// The dialog is made non-cancelable after being shown; its button reaches
		// onDialogButtonClick, which finishes the activity.
		AlertDialogFragment dialog = AlertDialogFragment.newInstance(null, getString(R.string.msg_tts_error));
		dialog.show(getSupportFragmentManager(), null);
		dialog.setCancelable(false);
		Timber.d("TTS Error");
	}


	@Override
	protected void onStart() {
		super.onStart();
		// A new task is made on every start, because an AsyncTask instance can be executed only
		// once.
		netTask = new NetTask();
		netTask.execute();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A cancelled task gets onCancelled instead of onPostExecute, so processReview does not
		// run after the activity has stopped.
		if (netTask != null && !netTask.isCancelled()) {
			netTask.cancel(true);
		}
	}

	public class NetTask extends AsyncTask<Void, Void, JSONObject> {
		private static final String REVIEW_URL = "http://static.therapyapps.example/config/review.criteria.txt";

		public NetTask() {}

		@Override
		protected JSONObject doInBackground(Void... params) {
			return loadUrl();
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// A null result means the stream could not be opened or the text did not parse; stored
			// session data is then left untouched.
			if (result == null) return;
			processReview(new ACTReview(result));
		}

		/**
		 * Reads the whole response line by line, appending a newline after each line. It returns
		 * null if the stream cannot be opened or the text is not a JSON object. A read error
		 * partway through keeps the text read so far.
		 */
		private JSONObject loadUrl() {
			URL url = null;
			try {
				url = new URL(REVIEW_URL);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			BufferedReader in;
			try {
				in = new BufferedReader(new InputStreamReader(url.openStream()));
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

			StringBuilder json = new StringBuilder();
			try {
				String inputLine;
				while ((inputLine = in.readLine()) != null) {
					json.append(inputLine).append("\n");
				}
				in.close();
			} catch (IOException e) {
			    // Ignore
            } finally {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
			JSONObject jsonObject = null;
			// The pattern relies on the newline added by the read loop. For example,
			// {"A":{"x":1},\n} becomes {"A":{"x":1}\n}. A comma and a closing brace on the same
			// line are not matched.
			try {
				// Strip a trailing comma before the closing brace
				String prepStr = json.toString().replaceAll("\\}\\,\n\\}", "}\n}");
				jsonObject = new JSONObject(prepStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject;
		}
	}

	/**
	 * Only the first stored CurrentSession is used. With no row, or a row with zero trials, it
	 * returns before the deletes, and that check also keeps the percentage from dividing by zero.
	 */
	private void processReview(final ACTReview act) {
		int trialsTotal;
		int percentage;
		int completedSessions;

		final DaoSession session = openSession();

		List<CurrentSession> currentSessionList = session.getCurrentSessionDao().loadAll();
		if (currentSessionList.isEmpty()) return;
		CurrentSession currentSession = currentSessionList.get(0);

		trialsTotal = currentSession.getRightScore() + currentSession.getWrongScore();
		if (trialsTotal == 0) return;
		// Integer division rounds down: 7 right and 3 wrong gives 70, and 2 right of 3 gives 66.
		percentage = currentSession.getRightScore() * 100 / trialsTotal;

		completedSessions = PrefUtils.getActNumberSessions();

		// Every threshold is an inclusive minimum, and a review already recorded as shown blocks
		// another request.
		if (act.isAskAndroid()
				&& trialsTotal >= act.getNumTrials()
				&& percentage >= act.getPercentage()
				&& completedSessions >= act.getNumCompletedSession()
				&& !PrefUtils.getActReviewShowed()) {

			final ReviewManager reviewManager = ReviewManagerFactory.create(this);
			Task<ReviewInfo> request = reviewManager.requestReviewFlow();
			// These listeners run after processReview has returned, so the deletes below happen
			// first. The shown flag is stored only when the launch flow completes successfully.
			request.addOnCompleteListener(task -> {
				if (task.isSuccessful()) {
					ReviewInfo reviewInfo = task.getResult();
					Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
					flow.addOnCompleteListener(task12 -> {
						if (task12.isSuccessful()) {
							PrefUtils.setReviewShowed();
						}
					});
				} else {
					task.getException().toString();
				}
			});
		}
		// Both tables are cleared whether or not a review was requested, so a session's score is
		// checked against the criteria only once.
		session.getCurrentSessionDao().deleteAll();
		session.getSessionInfoDao().deleteAll();
	}

	/**
	 * Each call builds a new DaoMaster and DaoSession over the helper's readable database; only
	 * the helper is kept between calls.
	 */
	private DaoSession openSession() {
		if (dbHelper == null) {
			dbHelper = new DatabaseHelper(getBaseContext());
		}
		DaoSession session = new DaoMaster(dbHelper.getReadableDatabase()).newSession();
		return session;
	}

	@Override
	public void onDialogButtonClick(AlertDialogFragment dialog) {
		// Quit app when close button pressed on TTS initialization error dialog
		finish();
	}

	@Override
	public void onDialogCancel(AlertDialogFragment dialog) {
		// Quit app when user presses back on TTS initialization error dialog
		finish();
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}
}
