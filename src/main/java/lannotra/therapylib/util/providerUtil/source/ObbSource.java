/*
 * Reads media from the expansion zip that MediaProvider.getAPKExtensionFile returns. A null lookup
 * result, rather than an exception, triggers a second try in which the path's first three
 * characters are replaced by the shared default prefix.
 */
package lannotra.therapylib.util.providerUtil.source;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import lannotra.therapylib.util.providerUtil.MediaProvider;

public class ObbSource extends Source{

    @Override
    public AssetFileDescriptor getAssetFileDescriptor(Context context, String path) {
        Log.d("SOURCE", "obb ver = " + MediaProvider.CURRENT_VERSION);
        // Fetches the zip on each call; a null zip makes this line throw NullPointerException.
        AssetFileDescriptor file = MediaProvider.getAPKExtensionFile(context).getAssetFileDescriptor(path);
        if (file == null) {
            // For "en/img.png" with prefix "de/" this retries "de/img.png".
            file = MediaProvider.getAPKExtensionFile(context).getAssetFileDescriptor(mPrefixDefault + path.substring(3));
        }
        return file;
    }

    @Override
    public InputStream getIs(Context context, String path) throws IOException {
        // Uses readCompressed for the stream and applies the same null-triggered prefix retry.
        InputStream is = MediaProvider.getAPKExtensionFile(context).readCompressed(path);
        if (is == null) {
            is = MediaProvider.getAPKExtensionFile(context).readCompressed(
                    mPrefixDefault + path.substring(3));
        }
        return is;
    }
}
