package lannotra.advwriting.play.message;

/**
 * Holds a single disable flag, set only in the constructor, with no setter.
 */
public class MessageDisableUi {
    private boolean disable;

    public MessageDisableUi(boolean disable) {
        this.disable = disable;
    }

    public boolean isDisable() {
        return disable;
    }
}
