package unnamed;

/**
 * Fire TV remote keys. value is the action name the TV's API takes. FireTvManager.sendKeyPress routes
 * on the ordinal: SETTINGS opens quick settings, MEDIA_PLAY_PAUSE is a media command, FAST_FORWARD and
 * REWIND scan in the direction value, KEYBOARD and VOICE are not sent to the TV, the others are keys.
 */
public enum InputCommand {
    SETTINGS("settings"),
    HOME("home"),
    BACK("back"),
    MENU("menu"),
    SELECT("select"),
    UP("dpad_up"),
    DOWN("dpad_down"),
    LEFT("dpad_left"),
    RIGHT("dpad_right"),
    VOLUME_UP("volume_up"),
    VOLUME_DOWN("volume_down"),
    MEDIA_PLAY_PAUSE("play"),
    FAST_FORWARD("forward"),
    REWIND("back"),
    MUTE("mute"),
    SLEEP("sleep"),
    BACKSPACE("backspace"),
    KEYBOARD("keyboard"),
    VOICE("voice");

    public final String value;

    InputCommand(String value) {
        this.value = value;
    }
}
