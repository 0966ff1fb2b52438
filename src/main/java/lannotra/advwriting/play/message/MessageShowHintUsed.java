/*
 * Holds an int named stringRes, fixed at construction and returned unchanged by getStringRes.
 */
package lannotra.advwriting.play.message;

public class MessageShowHintUsed {
    private int stringRes;

    public MessageShowHintUsed(int stringRes) {
        this.stringRes = stringRes;
    }

    public int getStringRes() {
        return stringRes;
    }
}
