/*
 * Empty public class with no fields or methods; only its type carries meaning.
 */
package lannotra.advreading.ui.play;

public class MessageDisableTouches {
}
