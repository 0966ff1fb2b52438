/*
 * Declares an empty class with no fields, methods or behavior.
 */
package lannotra.therapylib.util.message;

public class MessageSettingsPlay {
}
