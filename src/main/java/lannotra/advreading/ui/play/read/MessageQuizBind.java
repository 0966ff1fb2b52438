/*
 * Carries no data, so an instance only marks that the event happened.
 */
package lannotra.advreading.ui.play.read;

public class MessageQuizBind {

    public MessageQuizBind() {
        super();
    }

}
