/*
 * Holds one action string, set in the constructor and never changed.
 */
package lannotra.advwriting.play.message;

public class MessageShowHint {
    private String action;

    public MessageShowHint(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
