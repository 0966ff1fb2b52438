/*
 * Carries one boolean flag, set only in the constructor and read through isEnabled.
 */
package lannotra.advwriting.play.message;

public class MessageBindField {
    private boolean enabled;

    public MessageBindField(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
