/*
 * Sets up the application process: onCreate lets TherapyApplication finish its own setup first,
 * then configures the image loader singleton once and records default preferences through
 * PrefUtil, and initObbVersion picks the expansion-file version number from the build flavor read
 * by GlobalConfig.
 */
package com.zennedex.advancednaming;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zennedex.advancednaming.util.PrefUtil;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.providerUtil.MediaProvider;

import timber.log.Timber;

public class AdvancedNamingApplication extends TherapyApplication {

	private static final String TAG = "ADNApplication";

    /**
     * Returns the instance held by TherapyApplication, typed as a plain Application.
     */
    public static Application getsInstance() {
        return TherapyApplication.getInstance();
    }

    @Override
	public void onCreate()
    {
        super.onCreate();

        // Loader setup runs before the defaults are written; initImageLoader returns at once if
        // the singleton was already set up, for example by an earlier call.
        initImageLoader();
        setDefaultSettings();
	}

    private void setDefaultSettings() {
        // mIsLite is not declared in this class; its value comes from TherapyApplication and is
        // passed to PrefUtil unchanged.
        PrefUtil.addDefault(this, mIsLite);
    }

    /**
     * Initialize the version number, which is part of the file name for the
     * expansion files
     *
     */
	@Override
	protected void initObbVersion() {

        // Lite and Amazon flavors use 0, all others use 2
        MediaProvider.CURRENT_VERSION = (GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite") ||
                GlobalConfig.APP_FLAVOR.toLowerCase().contains("amazon"))
                ?
                0
                :
                2;
	}

    /**
     * Initializes the ImageLoader once
     */
    @Override
    public void initImageLoader() {
        Timber.d("init ImageLoader");

        // ImageLoader is a process-wide singleton, so this early return keeps a second call from
        // initializing it again.
        if(ImageLoader.getInstance().isInited())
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
