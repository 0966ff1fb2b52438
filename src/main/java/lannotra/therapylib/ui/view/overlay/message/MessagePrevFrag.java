/*
 * Holds no data at all; an instance signals purely through its type.
 */
package lannotra.therapylib.ui.view.overlay.message;

public class MessagePrevFrag {
}
