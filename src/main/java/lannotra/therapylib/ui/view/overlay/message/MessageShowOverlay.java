package lannotra.therapylib.ui.view.overlay.message;

/**
 * Message that is used to show the overlay view
 */
public class MessageShowOverlay {
}
