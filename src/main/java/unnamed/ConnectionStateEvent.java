package unnamed;

/**
 * Posted on the EventBus; carries no data.
 */
public final class ConnectionStateEvent {
}
