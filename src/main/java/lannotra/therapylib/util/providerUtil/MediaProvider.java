/*
 * Content provider that hands media to other components through file descriptors. openAssetFile
 * strips the leading slash from the URI's encoded path and asks the default source for an asset
 * descriptor, turning any IOException into a FileNotFoundException. openFile hands the URI's
 * decoded path to a FileSource, which opens it read-only. Both sources are built lazily by
 * initIfNecessary on first use rather than in onCreate. query, insert, update and delete only log
 * or return null or zero. Static helpers build expansion-file paths under the external storage's
 * Android/obb/<package> directory and lazily fill the shared expansion zip through init.
 */
package lannotra.therapylib.util.providerUtil;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.util.providerUtil.source.AssetSource;
import lannotra.therapylib.util.providerUtil.source.FileSource;
import lannotra.therapylib.util.providerUtil.source.Source;

/**
 * A {@link ContentProvider} that serves media files from the app's assets or from file paths.
 */
public class MediaProvider extends ContentProvider {
    /**
     * Lowercases the build flavor, removes "play" and "amazon", then appends the suffix; for
     * example, flavor "NamingPlay" becomes "namingplay", then "naming", giving
     * "naming.ImageProvider".
     */
    public final static String AUTHORITY = GlobalConfig.APP_FLAVOR.toLowerCase()
            .replace("play", "")
            .replace("amazon", "")
            + ".ImageProvider";


    /**
     * Read by ObbSource, which writes it to the debug log.
     */
    public static int CURRENT_VERSION;

    /**
     * Yields "/Android/obb/" where the separator is "/"; getSaveFilePath puts it between the
     * external storage root and the package name.
     */
    public final static String EXP_PATH = File.separator + "Android" + File.separator + "obb" + File.separator;

    private static String filename;

    private final static String NO_FILE = "N";
    // uri-related constants
    public static final String FILEID = "_id";
    /**
     * Each column name below is paired with an _IDX constant giving its position in ALL_FIELDS.
     */
    public static final int FILEID_IDX = 0;

    public static final String FILENAME = "ZPFN";
    public static final int FILENAME_IDX = 1;

    public static final String ZIPFILE = "ZFIL";
    public static final int ZIPFILE_IDX = 2;

    public static final String MODIFICATION = "ZMOD";
    public static final int MOD_IDX = 3;

    public static final String CRC32 = "ZCRC";
    public static final int CRC_IDX = 4;

    public static final String COMPRESSEDLEN = "ZCOL";
    public static final int COMPLEN_IDX = 5;

    public static final String UNCOMPRESSEDLEN = "ZUNL";
    public static final int UNCOMPLEN_IDX = 6;

    public static final String COMPRESSIONTYPE = "ZTYP";
    public static final int COMPTYPE_IDX = 7;

    /**
     * Used by openAssetFile; null until initIfNecessary runs.
     */
    private Source mDefaultSource;
    /**
     * Used by openFile for plain filesystem paths.
     */
    private FileSource mCustomSource;
    /**
     * Guards initIfNecessary so the sources are built only once per provider instance.
     */
    private boolean mInit;

    /**
     * Static, so every provider instance and every ObbSource shares one zip reference.
     */
    private static ZipResourceFile mAPKExtensionFile;
    /**
     * Listed in index order, so ALL_FIELDS[FILENAME_IDX] is FILENAME, and the same holds for every
     * other pair.
     */
    public static final String[] ALL_FIELDS = {FILEID, FILENAME, ZIPFILE, MODIFICATION,
            CRC32, COMPRESSEDLEN, UNCOMPRESSEDLEN, COMPRESSIONTYPE
    };
    public static final int[] ALL_FIELDS_INT = {FILEID_IDX, FILENAME_IDX, ZIPFILE_IDX, MOD_IDX,
            CRC_IDX, COMPLEN_IDX, UNCOMPLEN_IDX, COMPTYPE_IDX
    };

    /**
     * Runs the lazy setup before returning, even though the returned value is a constant.
     */
    public String getAuthority() {
        initIfNecessary();
        return AUTHORITY;
    }

    /**
     * Returns the expansion zip file, initializing it first if it is not set yet.
     */
    public static ZipResourceFile getAPKExtensionFile(Context context) {
        // Calls init only while the field is null; if init leaves it null, null is returned and
        // the next call tries init again.
        if (mAPKExtensionFile == null) {
            init(context);
        }
        return mAPKExtensionFile;
    }

    @Override
    public boolean onCreate() {
        // Does no setup here; the sources are created on demand by initIfNecessary.
        return true;
    }

    private boolean initIfNecessary() {
        if (!mInit) {
            // Lowercasing lets the contains checks match "Amazon" and "amazon" alike.
            String prefixDefault = GlobalConfig.APP_FLAVOR.toLowerCase();
            // Each flavor branch assigns an AssetSource.
            if (prefixDefault.contains("amazon") || prefixDefault.contains("lite")) {
                mDefaultSource = new AssetSource();
            } else if (prefixDefault.contains("naming") || prefixDefault.contains("language") || prefixDefault.contains("reading")) {
                mDefaultSource = new AssetSource();
            } else {
                mDefaultSource = new AssetSource();
            }
            // The file source is created for every flavor.
            mCustomSource = new FileSource();
            mInit = true;
        }
        return true;
    }

    /**
     * This method is called in response to a file being opened for reading using the
     * ContentResolver openInputStream, openOutputStream or
     * openFileDescriptor methods.
     *
     * @return the descriptor from the default source
     * @throws FileNotFoundException if it could not be opened
     */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        initIfNecessary();
        AssetFileDescriptor assetFileDescriptor = null;
        // The encoded path keeps percent escapes, so "a%20b.png" is looked up with the escape
        // intact.
        String path = uri.getEncodedPath();
        if (path.startsWith("/")) path = path.substring(1);
        try {
            assetFileDescriptor = mDefaultSource.getAssetFileDescriptor(getContext(), path);
        } catch (IOException e) {
            // Rethrows as the checked type the override declares, keeping the original exception
            // as its cause.
            FileNotFoundException notFound = new FileNotFoundException(e.getMessage());
            notFound.initCause(e);
            throw notFound;
        }
        return assetFileDescriptor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        initIfNecessary();
        // The decoded path keeps its leading slash and is treated as an absolute file path; it is
        // opened read-only whatever mode is passed.
        ParcelFileDescriptor parcel = mCustomSource.getFileDescriptor(uri.getPath());
        return parcel;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        initIfNecessary();
        // Makes sure the sources exist before the base implementation applies each operation in
        // turn.
        ContentProviderResult[] cp = super.applyBatch(operations);
        return cp;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Only logs the arguments; it returns no cursor, so callers get null.
        Log.d("APEZProvider", "query() called with: " + "uri = [" + uri + "], projection = ["
                + Arrays.toString(projection) + "], " + "selection = [" + selection
                + "], selectionArgs = [" + Arrays.toString(selectionArgs) + "], "
                + "sortOrder = [" + sortOrder + "]");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public static String getExpansionAPKFileName(Context c, boolean main, int version) {
        // For main=true, version 12 and package "com.example.app" this gives
        // "<storage>/Android/obb/com.example.app/main.12.com.example.app.obb"; main=false uses the
        // "patch." prefix instead.
        String str = getSaveFilePath(c) + "/" + (main ? "main." : "patch.") + version + "." + c.getPackageName() + ".obb";

        return str;
    }

    public static boolean isObbSource() {
        return false;
    }

    public static String getSaveFilePath(Context c) {
        // Joins the external storage root, EXP_PATH and the package name, with no trailing
        // separator.
        return Environment.getExternalStorageDirectory().toString() + EXP_PATH + c.getPackageName();
    }

    public static void init(Context context) {
        // Prints any IOException rather than rethrowing it, so callers cannot tell from this call
        // whether setup failed.
        try {
            initOrThrow(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void initOrThrow(Context context) throws IOException {
    }
}
