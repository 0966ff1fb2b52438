/*
 * Holds a recording prefix and a trial number as strings; ToolbarMatchPresenter joins them, prefix
 * first, to name the recording file it binds.
 */
package lannotra.advwriting.play.message;

public class MessageRecordings {
    private final String recordingPrefix;
    private final String trialNum;

    public MessageRecordings(String recordingPrefix, String trialNum) {
        this.recordingPrefix = recordingPrefix;
        this.trialNum = trialNum;
    }

    public String getRecordingPrefix() {
        return recordingPrefix;
    }

    public String getTrialNum() {
        return trialNum;
    }
}
