/*
 * Base class whose two lookups return null until a subclass overrides them; the default prefix is
 * static, so all sources share it.
 */
package lannotra.therapylib.util.providerUtil.source;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base class for the places the app reads its media files from.
 */
public class Source {
    /**
     * Null until setDefaultPrefix is called; the subclasses use it in their fallback lookups.
     */
    static protected String mPrefixDefault = null;

    public InputStream getIs(Context context, String path) throws IOException {
        return null;
    }

    public AssetFileDescriptor getAssetFileDescriptor(Context context, String path) throws IOException {
        return null;
    }

    public static void setDefaultPrefix(String prePath) {
        mPrefixDefault = prePath;
    }

}
