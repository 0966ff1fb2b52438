package lannotra.therapylib.util.providerUtil;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads media from an expansion (OBB) file, a zip whose media entries are stored uncompressed so
 * that a player can open them in place through a file descriptor.
 */
public class ZipResourceFile {

    private static final int END_OF_CENTRAL_DIRECTORY = 0x06054b50;
    private static final int END_OF_CENTRAL_DIRECTORY_SIZE = 22;
    private static final int CENTRAL_HEADER_SIZE = 46;
    private static final int LOCAL_HEADER_SIZE = 30;

    private final File mFile;
    private final ZipFile mZip;

    public ZipResourceFile(String zipFileName) throws IOException {
        mFile = new File(zipFileName);
        mZip = new ZipFile(mFile);
    }

    /**
     * The names of the entries directly inside the folder {@code path} (ending in '/').
     */
    public String[] getEntriesAt(String path) {
        List<String> names = new ArrayList<>();
        Enumeration<? extends ZipEntry> entries = mZip.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            if (name.startsWith(path) && name.length() > path.length()
                    && name.indexOf('/', path.length()) == -1) {
                names.add(name.substring(path.length()));
            }
        }
        return names.toArray(new String[0]);
    }

    /**
     * A stream of the entry's content, or null if the file holds no such entry.
     */
    public InputStream readCompressed(String path) throws IOException {
        ZipEntry entry = mZip.getEntry(path);
        return entry == null ? null : mZip.getInputStream(entry);
    }

    /**
     * A descriptor of the entry's bytes inside the zip, or null if the entry is missing or
     * compressed.
     */
    public AssetFileDescriptor getAssetFileDescriptor(String path) {
        ZipEntry entry = mZip.getEntry(path);
        if (entry == null || entry.getMethod() != ZipEntry.STORED) {
            return null;
        }
        try (RandomAccessFile raf = new RandomAccessFile(mFile, "r")) {
            long offset = findDataOffset(raf, path);
            if (offset < 0) {
                return null;
            }
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
            return new AssetFileDescriptor(pfd, offset, entry.getSize());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Walks the central directory to the entry's local header and returns where its data starts.
     */
    private static long findDataOffset(RandomAccessFile raf, String path) throws IOException {
        long end = raf.length() - END_OF_CENTRAL_DIRECTORY_SIZE;
        while (end >= 0 && readIntLe(raf, end) != END_OF_CENTRAL_DIRECTORY) {
            end--;
        }
        if (end < 0) {
            return -1;
        }
        int count = readShortLe(raf, end + 10);
        long header = readIntLe(raf, end + 16) & 0xffffffffL;
        for (int i = 0; i < count; i++) {
            int nameLength = readShortLe(raf, header + 28);
            int extraLength = readShortLe(raf, header + 30);
            int commentLength = readShortLe(raf, header + 32);
            long localHeader = readIntLe(raf, header + 42) & 0xffffffffL;
            byte[] name = new byte[nameLength];
            raf.seek(header + CENTRAL_HEADER_SIZE);
            raf.readFully(name);
            if (path.equals(new String(name, "UTF-8"))) {
                return localHeader + LOCAL_HEADER_SIZE
                        + readShortLe(raf, localHeader + 26) + readShortLe(raf, localHeader + 28);
            }
            header += CENTRAL_HEADER_SIZE + nameLength + extraLength + commentLength;
        }
        return -1;
    }

    private static int readIntLe(RandomAccessFile raf, long position) throws IOException {
        raf.seek(position);
        return Integer.reverseBytes(raf.readInt());
    }

    private static int readShortLe(RandomAccessFile raf, long position) throws IOException {
        raf.seek(position);
        return Short.reverseBytes(raf.readShort()) & 0xffff;
    }
}
