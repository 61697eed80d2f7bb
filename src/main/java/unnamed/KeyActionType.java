package unnamed;

/**
 * How a remote key is sent: pressed and released at once, or held down and released later.
 * value is the name the TVs' APIs use for the action.
 */
public enum KeyActionType {
    KEY_DOWN("keyDown"),
    KEY_UP("keyUp"),
    KEY_PRESS("keyPress");

    public final String value;

    KeyActionType(String value) {
        this.value = value;
    }
}
