/*
 * Empty message posted when the chosen speech language reports missing voice data.
 */
package lannotra.advwriting.util.tts;

public class MessageInstallVoice {
}
