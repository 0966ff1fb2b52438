/*
 * Shows the splash screen until checkFinish has counted three separate completions: the database
 * import reporting true through SplashViewModel, a three-second timer, and the expansion-file
 * task. On the third completion it opens MainActivity, forwards the launch extras when they carry
 * an app name, and finishes. shouldSplashRemove, the RemoveSplashListener callback, reports true
 * once the count reaches three.
 */
package lannotra.advlanguagetherapy;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;

import lannotra.therapylib.base.SplashHelper;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

public class SplashActivity extends AppCompatActivity implements SplashHelper.RemoveSplashListener {
    /**
     * True for flavors whose lowercased name contains "lite", such as the shown "advLanguageLite".
     * In that case the expansion task skips all file work.
     */
    protected boolean isLite=GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");
    private static final long SECOND = 1000;
    private static final int NUMBER_OF_TASKS = 3;
    /**
     * Kept per instance. After recreation the timer and expansion task run again and the retained
     * import result is delivered again, so the three completions are counted afresh.
     */
    private int countFinishedTask;
    /**
     * Hides Activity.RESULT_OK inside this class. The expansion task compares its result against
     * this 0.
     */
    private static final Integer RESULT_OK = 0;
    private Handler mHandler = new Handler();
    private SplashHelper helper = new SplashHelper();

    @Override
    public boolean shouldSplashRemove() {
        return countFinishedTask >= NUMBER_OF_TASKS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        helper.checkSplashRun(this);

        SplashViewModel model = new ViewModelProvider(this).get(SplashViewModel.class);

        // The LiveData starts false and is delivered once on start; only the import's true counts.
        model.getImportComplete().observe(this, importComplete -> {
            if (importComplete) {
                checkFinish();
            }
        });

        // The ViewModel starts the import once. After recreation the retained ViewModel's
        // LiveData is observed again instead, and a splash restored in a new process imports again.
        model.importDatabase(getApplicationContext());

        // Splash screen
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkFinish();
            }
        }, 3*SECOND);

        checkExpansion();
    }

    private class CheckExpansionFIleTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(Void... integers) {
            if (isLite) return RESULT_OK;

            Integer result = RESULT_OK;

            // In non-lite builds, deletes the file named for MediaProvider.CURRENT_VERSION if it
            // exists, then initialises MediaProvider. Every path returns RESULT_OK, so
            // onPostExecute always counts one completion.
            File of = new File(MediaProvider.getExpansionAPKFileName(SplashActivity.this, true, MediaProvider.CURRENT_VERSION));
            if (of.exists()) {
                of.delete();
            }

            MediaProvider.init(SplashActivity.this);

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {

            if (result.equals(RESULT_OK))
                checkFinish();
        }
    }

    private void checkExpansion() {
        new CheckExpansionFIleTask().execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    private void checkFinish() {
        countFinishedTask++;
        // Testing for equality rather than "at least three" means only the third call starts
        // MainActivity. Calls one and two return early, the third launches, and a fourth would
        // find 4 and return.
        if (countFinishedTask != NUMBER_OF_TASKS) {
            return;
        }

        Intent mainActivityIntent = new Intent(this, MainActivity.class);

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(getString(R.string.intent_extra_app_name_arg))) {
                Timber.d("checkFinish() passed" + getIntent().getExtras().getString(getString(R.string.intent_extra_app_name_arg)));
                mainActivityIntent.putExtras(getIntent().getExtras());
            }
        }

        startActivity(mainActivityIntent);
        finish();
    }
}
