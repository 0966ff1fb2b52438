/*
 * Carries no data; the toolbar posts it on a home tap, and the presenter stops recordings when it
 * arrives.
 */
package lannotra.advwriting.play.message;

public class MessageHome {
}
