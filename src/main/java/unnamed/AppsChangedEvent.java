package unnamed;

/**
 * Posted on the EventBus when the connected TV's list of apps has been replaced; carries no data.
 */
public final class AppsChangedEvent {
}
