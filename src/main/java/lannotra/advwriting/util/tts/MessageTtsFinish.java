/*
 * Empty message posted whenever engine setup or an utterance ends, stops or fails.
 */
package lannotra.advwriting.util.tts;

public class MessageTtsFinish {
}
