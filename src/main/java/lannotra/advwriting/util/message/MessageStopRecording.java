/*
 * Carries no data; its type alone identifies the message.
 */
package lannotra.advwriting.util.message;

public class MessageStopRecording {
}
