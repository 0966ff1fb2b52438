/*
 * Starts the app process: after the base class's own startup it configures the process-wide image
 * loader, then stores default preferences according to the inherited lite flag. It also overrides
 * the media provider's version hook so the version is 0.
 */
package com.zennedex.advancedcomprehensiontherapy;

import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.NutraBaseImageDecoder;
import lannotra.therapylib.util.providerUtil.MediaProvider;
import lannotra.therapylib.util.providerUtil.source.AssetSource;

/**
 * Application class: sets default preferences, the image loader, and OBB version.
 */
public class AdvancedComprehensionApplication extends TherapyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();
        setDefaultSettings();
    }

    private void setDefaultSettings() {
        // mIsLite is inherited from TherapyApplication, so which defaults get written depends on
        // the base class's lite flag.
        PrefUtils.addDefault(this, mIsLite);
    }

    @Override
    protected void initObbVersion() {
        // CURRENT_VERSION is a static field, so this value holds for every MediaProvider user in
        // the process.
        MediaProvider.CURRENT_VERSION = 0;
    }

    @Override
    public void initImageLoader() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Caps the size of images in the memory cache at a third of the screen width and half its
        // height; a 1080x1920 screen gives 360x960.
        int width = dm.widthPixels / 3;
        int height = dm.heightPixels / 2;

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .memoryCacheExtraOptions(width, height)
                .imageDecoder(new NutraBaseImageDecoder(this, false, new AssetSource()))
                .build();
        // Configures the process-wide singleton, so later display calls anywhere in the app use
        // these options and this asset-backed decoder.
        ImageLoader.getInstance().init(config);
    }

}
