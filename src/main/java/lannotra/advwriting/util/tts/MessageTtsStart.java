/*
 * Empty message posted when an utterance starts playing through the presenter's listener.
 */
package lannotra.advwriting.util.tts;

public class MessageTtsStart {
}
