/*
 * Sets up process-wide state for the reading app on top of TherapyApplication. It picks the media
 * version used by MediaProvider, adds default preferences once the base setup has run, and
 * configures the Universal Image Loader singleton a single time.
 */
package lannotra.advreading;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

public class AdvRTApplication extends TherapyApplication {
    private static final String TAG = "ART_Application";

    @Override
    protected void initObbVersion() {
        // The flavor check ignores case: "FullAmazon" becomes "fullamazon", which contains
        // "amazon", so the result is 0. A flavor containing neither word gives 36.
        MediaProvider.CURRENT_VERSION = (!GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite") && !GlobalConfig.APP_FLAVOR.toLowerCase().contains("amazon")) ? 36 : 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PrefUtils.addDefault(this, mIsLite);
    }

    @Override
    public void initImageLoader() {
        Timber.d("init ImageLoader");

        // The loader is a process-wide singleton, so returning here stops a second call from
        // initialising it again.
        if (ImageLoader.getInstance().isInited())
            return;

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
