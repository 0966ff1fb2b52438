package lannotra.advreading.ui.play.read;

/**
 * One line of a passage's speech marks: a word or a sentence starting at time (ms into the
 * passage audio), with its start and end in the passage text and the text itself. In the passage
 * page each word is a span whose id is its marker's time.
 */
public class SpeechMarker {
    private final long time;
    private final String type;
    private final int start;
    private final int end;
    private final String value;

    public SpeechMarker(long time, String type, int start, int end, String value) {
        this.time = time;
        this.type = type;
        this.start = start;
        this.end = end;
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "SpeechMarker{" +
                "time=" + time +
                ", type='" + type + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", value='" + value + '\'' +
                '}';
    }
}
