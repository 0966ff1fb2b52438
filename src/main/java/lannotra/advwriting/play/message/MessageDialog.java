/*
 * Carries no data; BaseToolbarPresenter receives it in onResultDialog.
 */
package lannotra.advwriting.play.message;

public class MessageDialog {
}
