/*
 * Each constant holds the fixed string sent for one Samsung remote key, so callers pick the enum
 * and read keyCode instead of building key names. Most codes are the constant's name after KEY_.
 */
package unnamed;

/**
 * The keys of the Samsung remote. keyCode is the key's name in the TV's ms.remote.control messages.
 */
public enum RemoteCommand {
    POWER("KEY_POWER"),
    ENTER("KEY_ENTER"),
    RED("KEY_RED"),
    GREEN("KEY_GREEN"),
    YELLOW("KEY_YELLOW"),
    /**
     * The blue key's code is KEY_CYAN, not KEY_BLUE, so a code cannot be built from the constant
     * name.
     */
    BLUE("KEY_CYAN"),
    PLAY("KEY_PLAY"),
    PAUSE("KEY_PAUSE"),
    STOP("KEY_STOP"),
    HOME("KEY_HOME"),
    REC("KEY_REC"),
    MUTE("KEY_MUTE"),
    MENU("KEY_MENU"),
    SOURCE("KEY_SOURCE"),
    TOOLS("KEY_TOOLS"),
    INFO("KEY_INFO"),
    TTX_MIX("KEY_TTX_MIX"),
    PRECH("KEY_PRECH"),
    RETURN("KEY_RETURN"),
    EXIT("KEY_EXIT"),
    KEY0("KEY_0"),
    KEY1("KEY_1"),
    KEY2("KEY_2"),
    KEY3("KEY_3"),
    KEY4("KEY_4"),
    KEY5("KEY_5"),
    KEY6("KEY_6"),
    KEY7("KEY_7"),
    KEY8("KEY_8"),
    KEY9("KEY_9"),
    UP("KEY_UP"),
    DOWN("KEY_DOWN"),
    LEFT("KEY_LEFT"),
    RIGHT("KEY_RIGHT"),
    VOLUP("KEY_VOLUP"),
    VOLDOWN("KEY_VOLDOWN"),
    CHUP("KEY_CHUP"),
    CHDOWN("KEY_CHDOWN"),
    FF("KEY_FF"),
    REWIND("KEY_REWIND");

    public final String keyCode;

    RemoteCommand(String keyCode) {
        this.keyCode = keyCode;
    }
}
