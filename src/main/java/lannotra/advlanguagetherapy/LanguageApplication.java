/*
 * Sets up the application process on top of TherapyApplication. It registers default preferences
 * for the naming, comprehension, reading and writing sub-app libraries, chooses from the build
 * flavor the expansion version that MediaProvider uses, and configures the shared image loader
 * once.
 */
package lannotra.advlanguagetherapy;

import android.util.DisplayMetrics;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;
import com.zennedex.advancednaming.util.PrefUtil;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.NutraBaseImageDecoder;
import lannotra.therapylib.util.providerUtil.MediaProvider;
import lannotra.therapylib.util.providerUtil.source.AssetSource;

public class LanguageApplication extends TherapyApplication  {
    private static final String TAG = "AdvLangApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        setDefaultSettings();
        Log.d("Language App","create");
     }

    /**
     * Each sub-app library registers its own defaults, and each receives the superclass's mIsLite
     * flag.
     */
    private void setDefaultSettings() {
        PrefUtil.addDefault(this, mIsLite);
        PrefUtils.addDefault(this, mIsLite);
        lannotra.advreading.util.PrefUtils.addDefault(this, mIsLite);
        lannotra.advwriting.util.PrefUtil.addDefault(this, mIsLite);
     }

    @Override
    protected void initObbVersion() {
        // Lite and amazon flavors get version 0 and all others EXPANSION_VERSION. For example, the
        // shown flavor "advLanguageLite" lowercases to "advlanguagelite", which contains "lite",
        // so the version is 0.
        MediaProvider.CURRENT_VERSION = (GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite") ||
                GlobalConfig.APP_FLAVOR.toLowerCase().contains("amazon")) ? 0 : ExpansionUtil.EXPANSION_VERSION;
    }

    @Override
    public void initImageLoader() {
        Log.d(TAG,"init ImageLoader");

        // The loader is a process-wide singleton, so a repeated call returns here and the first
        // configuration stays in force.
        if (ImageLoader.getInstance().isInited()) return;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        DisplayImageOptions opt = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .build();

        // Cached bitmaps are capped at the screen size, EXIF orientation is applied, and images
        // are decoded by NutraBaseImageDecoder reading through an AssetSource.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(opt)
                .memoryCacheExtraOptions(screenWidth, screenHeight)
                .imageDecoder(new NutraBaseImageDecoder(this,false,
                        (MediaProvider.CURRENT_VERSION==0)? new AssetSource(): new AssetSource()))
                .build();
        ImageLoader.getInstance().init(config);

    }


}
