package lannotra.therapylib.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;
import java.io.InputStream;

import lannotra.therapylib.util.providerUtil.MediaProvider;
import lannotra.therapylib.util.providerUtil.source.Source;

public class NutraBaseImageDecoder extends BaseImageDecoder {
    public static final String SOURCE_DRAWABLE = "drawable://";
    public static final String SOURCE_FILE = "file://";
    private Context mContext;
    private Source mSource;

    public NutraBaseImageDecoder(Context context, boolean considerExifParams, Source source) {
        super(considerExifParams);
        this.mContext = context;
        this.mSource = source;
    }

    protected InputStream getImageStream(ImageDecodingInfo imageDecodingInfo) throws IOException {
        if (imageDecodingInfo.getImageUri().startsWith(SOURCE_FILE)) {
            return super.getImageStream(imageDecodingInfo);
        }
        return getStreamFromUri(imageDecodingInfo.getImageUri());
    }

    private InputStream getStreamFromUri(String uri) throws IOException {
        if (uri.contains(SOURCE_DRAWABLE)) {
            return this.mContext.getResources().openRawResource(Integer.valueOf(uri.replaceAll(SOURCE_DRAWABLE, "")).intValue());
        }
        // Any other URI has its first MediaProvider.AUTHORITY length plus 11 characters cut off,
        // and the rest goes to the Source, so a shorter URI throws.
        return this.mSource.getIs(this.mContext, uri.substring(MediaProvider.AUTHORITY.length() + 11));
    }
}
