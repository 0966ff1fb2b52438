/*
 * Event object carrying one help text string, read back through getText.
 */
package lannotra.advwriting.chooseCategory.message;

public class MessageHelp {

    private String text;

    public MessageHelp(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
