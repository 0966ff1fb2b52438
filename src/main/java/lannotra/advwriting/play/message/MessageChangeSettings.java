/*
 * Carries no data; ToolbarMatch reacts to it by rechecking whether scoring is enabled.
 */
package lannotra.advwriting.play.message;

public class MessageChangeSettings {
}
