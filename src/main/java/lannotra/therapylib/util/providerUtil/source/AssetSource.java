/*
 * Reads media from the app's bundled assets. Each lookup first tries the path as given; if that
 * throws, it retries with the first three characters replaced by the shared default prefix from
 * Source.
 */
package lannotra.therapylib.util.providerUtil.source;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class AssetSource extends Source {

    @Override
    public AssetFileDescriptor getAssetFileDescriptor(Context context, String path) throws IOException {
        AssetFileDescriptor file = null;
        try {
            file = context.getAssets()
                    .openFd(path);
        } catch (IOException e) {
            // For path "en/img.png" and prefix "de/" the retry opens "de/img.png"; a path shorter
            // than three characters throws StringIndexOutOfBoundsException here, and a null prefix
            // turns into the text "null".
            file = context.getAssets()
                    .openFd(mPrefixDefault + path.substring(3));
        }
        return file;
    }

    @Override
    public InputStream getIs(Context context, String path) throws IOException {
        InputStream open;
        try {
            open = context.getAssets().open(path);
        } catch (IOException e) {
            // Same fallback as the descriptor lookup, but opens a stream instead.
            open = context.getAssets().open(mPrefixDefault + path.substring(3));
        }
        return open;
    }
}
