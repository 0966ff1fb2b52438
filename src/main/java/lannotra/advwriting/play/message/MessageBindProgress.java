/*
 * Holds a trial position and the trial count, both set once. The toolbar displays the position
 * plus one, so 0 of 10 shows as 1 of 10.
 */
package lannotra.advwriting.play.message;

public class MessageBindProgress {
    private final long mCurrentTrialNum;
    private final int mTrialCount;

    public MessageBindProgress(long currentTrialNum, int trialCount) {
        mCurrentTrialNum = currentTrialNum;
        mTrialCount = trialCount;
    }

    public int getTrialCount() {
        return mTrialCount;
    }

    public long getCurrentTrialNum() {
        return mCurrentTrialNum;
    }
}
