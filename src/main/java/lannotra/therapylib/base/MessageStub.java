package lannotra.therapylib.base;

/**
 * Event type for the empty EventBus subscribers (onStub, onStabEvent) of the base classes; it
 * carries no data.
 */
public class MessageStub {

    // NOTE: you need to create at least one EventBus subscriber.
    // You can do so in your BaseFragment for example.
    // Otherwise you will be notified that the app crashed
    // because no @Subscribe methods were found.
    // this class will only serve for that and should be deleted
    // once you have added a real @Subscribe method
}
