package unnamed;

/**
 * Posted on the event bus when the owned purchases have been read.
 */
public final class PurchaseEvent {
}
