package lannotra.therapylib.ui.view.overlay.message;

/**
 * Message that is used to hide the overlay view
 */
public class MessageHideOverlay {
}
