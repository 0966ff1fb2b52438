/*
 * Has no fields, so the class alone is the signal.
 */
package lannotra.advwriting.play.message;

public class MessageMove {
}
