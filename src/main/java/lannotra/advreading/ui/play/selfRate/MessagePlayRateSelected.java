/*
 * Empty event type that SelfRateFragment posts on the EventBus whenever a rating option is picked.
 */
package lannotra.advreading.ui.play.selfRate;

public class MessagePlayRateSelected {


}
