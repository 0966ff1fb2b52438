/*
 * Holds an action and an index, both as strings and set once; the index is neither parsed nor
 * checked here.
 */
package lannotra.advwriting.play.message;

public class MessageItemClick {
    private String action;
    private String index;

    public MessageItemClick(String action, String index) {
        this.action = action;

        this.index = index;
    }

    public String getAction() {
        return action;
    }

    public String getIndex() {
        return index;
    }

}
