/*
 * Has no fields, so the class itself is the signal.
 */
package lannotra.advwriting.play.message;

public class MessageWriteOverlayToolbar {
}
