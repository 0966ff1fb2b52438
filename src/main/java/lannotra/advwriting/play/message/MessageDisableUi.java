package lannotra.advwriting.play.message;

/**
 * Holds a single flag, true while the play UI is usable, set only in the constructor, with no
 * setter.
 */
public class MessageDisableUi {
    private boolean enabled;

    public MessageDisableUi(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
