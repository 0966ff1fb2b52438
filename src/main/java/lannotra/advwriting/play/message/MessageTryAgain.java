/*
 * Carries no data; only its type carries meaning.
 */
package lannotra.advwriting.play.message;

public class MessageTryAgain {

}
