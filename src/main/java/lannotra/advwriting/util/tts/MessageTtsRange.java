package lannotra.advwriting.util.tts;

/**
 * Posted while an utterance is spoken: the character range, start inclusive and end exclusive,
 * of the text being read now.
 */
public class MessageTtsRange {
    private int mStart;
    private int mEnd;

    public MessageTtsRange(int start, int end) {
        mStart = start;
        mEnd = end;
    }

    public int getStart() {
        return mStart;
    }

    public int getEnd() {
        return mEnd;
    }
}
