/*
 * Carries a single showKeyboard flag, fixed at construction and read through isShowKeyboard.
 */
package lannotra.advwriting.play.message;

public class MessageExitFoil {
    private boolean showKeyboard;

    public MessageExitFoil(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
    }

    public boolean isShowKeyboard() {
        return showKeyboard;
    }
}
