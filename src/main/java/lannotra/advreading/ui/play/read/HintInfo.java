/*
 * Holds the span HTML of the first and last markers matched for one hint part, with both strings
 * empty when the part was not found.
 */
package lannotra.advreading.ui.play.read;

public class HintInfo {
    private String startTerm;
    private String endTerm;

    public HintInfo(String startTerm, String endTerm) {
        this.startTerm = startTerm;
        this.endTerm = endTerm;
    }

    public String getStartTerm() {
        return startTerm;
    }

    public String getEndTerm() {
        return endTerm;
    }

    @Override
    public String toString() {
        return "HintInfo{" +
                "startTerm='" + startTerm + '\'' +
                ", endTerm='" + endTerm + '\'' +
                '}';
    }
}
