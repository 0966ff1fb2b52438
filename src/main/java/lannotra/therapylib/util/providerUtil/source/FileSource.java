package lannotra.therapylib.util.providerUtil.source;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class FileSource extends Source {

    /**
     * This method only requires one field--the filename of the file
     * to be opened. It will use this filename to open the file
     * and create a ParcelFileDescriptor that the client can use to
     * read the file's contents.
     *
     * @param path The filename of the file we want
     * @return A ParcelFileDescriptor for the file
     * @throws FileNotFoundException Thrown if we can't get a handle to the file.
     */
    public ParcelFileDescriptor getFileDescriptor(String path) throws FileNotFoundException {
        File fileForNewFile = new File(path);
        ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(fileForNewFile, ParcelFileDescriptor.MODE_READ_ONLY);
        return parcelFileDescriptor;
    }
}
