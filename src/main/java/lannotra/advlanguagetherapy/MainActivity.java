/*
 * Acts as the hub offering four therapy modules: naming, comprehension, writing and reading. Each
 * launcher tap builds an intent for that module's main activity and opens it through startApp,
 * using the tapped icon as a shared-element transition. When the activity starts with extras, as
 * SplashActivity forwards them, the named module opens automatically after an optional delay
 * posted on mHandler. onPause drops any launch that is still pending.
 */
package lannotra.advlanguagetherapy;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import lannotra.advlanguagetherapy.databinding.LtActivityMainBinding;
import lannotra.advwriting.base.BaseActivity;
import lannotra.therapylib.base.BasePresenter;

import timber.log.Timber;

public class MainActivity extends BaseActivity {
    /**
     * Carries the delayed automatic launch. It is created in onCreate before startAppFromIntent
     * posts to it.
     */
    protected Handler mHandler;
    private LtActivityMainBinding binding;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mHandler = new Handler();

        binding = lannotra.advlanguagetherapy.databinding.LtActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On Android 15 and later the root view is set to fit system windows, so its content is
        // inset away from the status and navigation bars.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM)
            binding.getRoot().setFitsSystemWindows(true);

        bindView();

        // Any extras trigger an automatic launch. The app name is read under the key held in the
        // intent_extra_app_name_arg string resource, and the delay flag defaults to false.
        if (getIntent().getExtras() != null) {
            Timber.d("onCreate passed " + getIntent().getExtras().getString(getString(R.string.intent_extra_app_name_arg)));
            startAppFromIntent(getIntent().getStringExtra(getString(R.string.intent_extra_app_name_arg)), getIntent().getBooleanExtra(getString(R.string.intent_extra_need_delay), false));
        }

    }

    private void bindView() {
        binding.namingLauncher.setOnClickListener(view -> onNamingViewClick());
        binding.comprehensionLauncher.setOnClickListener(view -> onComprehensionViewClick());
        binding.writingLauncher.setOnClickListener(view -> onWritingViewClick());
        binding.readingLauncher.setOnClickListener(view -> onReadingViewClick());

    }

    private void disableUI() {
        binding.comprehensionLauncher.setClickable(false);
        binding.readingLauncher.setClickable(false);
        binding.namingLauncher.setClickable(false);
        binding.writingLauncher.setClickable(false);
    }

    private void enableUI() {
        binding.comprehensionLauncher.setClickable(true);
        binding.readingLauncher.setClickable(true);
        binding.namingLauncher.setClickable(true);
        binding.writingLauncher.setClickable(true);
    }

    /**
     * Waits 1500 ms when needDelay is true and otherwise posts with zero delay, so the launch runs
     * after onCreate returns. The runnable re-enables the launchers and compares appName against
     * the four module names in string resources. It opens the matching module, and does nothing
     * when none matches.
     */
    private void startAppFromIntent(final String appName, boolean needDelay) {
        long delay = 0;
        if (needDelay) {
            delay = 1500;
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enableUI();
                if (appName.equals(getString(R.string.intent_extra_app_name_adv_reading))) {
                    onReadingViewClick();
                }

                if (appName.equals(getString(R.string.intent_extra_app_name_adv_comprehension))) {
                    onComprehensionViewClick();
                }


                if (appName.equals(getString(R.string.intent_extra_app_name_adv_naming))) {
                    onNamingViewClick();
                }

                if (appName.equals(getString(R.string.intent_extra_app_name_adv_writing))) {
                    onWritingViewClick();
                }
            }
        }, delay);
    }


    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("MainActivity onPause");
        // Removing every posted runnable means a delayed launch that has not yet run is dropped
        // when the activity pauses, for example during the 1.5 s wait.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
            @Override
            public void onDestroy() {

            }
        };
    }

    void onNamingViewClick() {
        Timber.d("onNamingViewClick");

        Intent intent = new Intent(this, com.zennedex.advancednaming.ui.main.MainActivity.class);

        startApp(intent, binding.ntIcon);
    }

    void onComprehensionViewClick() {
        Timber.d("onComprehensionViewClick");

        Intent intent = new Intent(this, com.zennedex.advancedcomprehensiontherapy.ui.home.MainActivity.class);

        startApp(intent, binding.ctIcon);
    }

    void onWritingViewClick() {
        Timber.d("onWritingViewClick");

        Intent intent = new Intent(this, lannotra.advwriting.main.MainActivity.class);

        startApp(intent, binding.wtIcon);
    }

    void onReadingViewClick() {
        Timber.d("onReadingViewClick");

        Intent intent = new Intent(this, lannotra.advreading.ui.main.MainActivity.class);

        startApp(intent, binding.rtIcon);
    }

    private void startApp(Intent intent, View sharedView) {

        // Every module receives isLanguage set to true. On Lollipop and later, the tapped icon
        // becomes the shared element under the transition name "logo".
        intent.putExtra("isLanguage", true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, sharedView, "logo").toBundle());

        } else {
            startActivity(intent);
        }
    }

}
