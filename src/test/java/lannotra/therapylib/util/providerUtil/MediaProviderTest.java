/*
 * Checks that the content provider serves a packaged asset under its content URI with the same
 * length as the asset read directly.
 */
package lannotra.therapylib.util.providerUtil;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;


@RunWith(RobolectricTestRunner.class)
public class MediaProviderTest {

    @Test
    public void servesAnAssetThroughItsContentUri() throws Exception {
        String path = "images/identify/shutterstock_1001.jpg";
        long size;
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            // available on the freshly opened asset stream is taken as the asset's full length.
            size = asset.available();
        }
        // The URI path is the asset path placed after the provider's authority.
        Uri uri = Uri.parse("content://" + MediaProvider.AUTHORITY + "/" + path);
        try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getContentResolver()
                .openAssetFileDescriptor(uri, "r")) {
            assertEquals(size, fd.getLength());
        }
    }
}
