/*
 * Sets up the writing app after the base application setup by registering default preferences for
 * the lite or full build. It also replaces the base image loader setup with its own and makes the
 * OBB version step do nothing.
 */
package lannotra.advwriting;

import android.util.DisplayMetrics;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import lannotra.advwriting.util.PrefUtil;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.NutraBaseImageDecoder;
import lannotra.therapylib.util.providerUtil.source.AssetSource;

import timber.log.Timber;

public class WritingApplication extends TherapyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("Language App", "create");
        // Runs after the base setup, using the inherited mIsLite flag to choose which defaults are
        // added.
        PrefUtil.addDefault(this, mIsLite);
    }

    /**
     * Configures the image loader singleton to honor EXIF orientation and downsample by
     * whole-number factors. It limits cached bitmaps to the screen's pixel size and decodes
     * through NutraBaseImageDecoder with an AssetSource.
     */
    @Override
    public void initImageLoader() {
        Timber.d("init ImageLoader");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenSizeW = displayMetrics.widthPixels;
        int screenSizeH = displayMetrics.heightPixels;
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCacheExtraOptions(screenSizeW, screenSizeH)
                .imageDecoder(new NutraBaseImageDecoder(this, false, new AssetSource()))
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * The empty body means this app does nothing at this step.
     */
    @Override
    protected void initObbVersion() {

    }


}
