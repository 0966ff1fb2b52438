/*
 * Extends the shared record controller with record-size and record-existence checks, and a stop
 * offset that evaluates to 180000.
 */
package lannotra.advwriting.util;

import java.io.File;

import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.RecordController;

public class WritingRecordController extends RecordController {

    public WritingRecordController(String mode, RecordEventsListener listener) {
        super(mode, listener);
    }

    public static float getRecordSize(String mode) {
        // Returns 0 while record attaching is off; otherwise sums the recordings folder under the
        // app files directory.
        if (!PrefUtil.isAttachRecord()) return 0;
           return RecordController.getFolderSize(TherapyApplication.getInstance().getFilesDir() + "/" + PathUtil.getRecordingsPrefix());
    }


    public static boolean isRecordExist(String mode) {
        return new File(PathUtil.getRecordFile(TherapyApplication.getInstance(), mode)).exists();
    }

    @Override
    protected long getStopOffset() {
        // 3 * 60 * 1000 = 180000.
        return 3 * 60 * 1000;
    }
}
