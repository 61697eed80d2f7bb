package unnamed;

/**
 * Roku remote keys. label is the key name ECP takes (keypress/keydown/keyup). RemoteUtils routes on
 * the ordinal: KEYBOARD (29) and VOICE (30) open input on the phone instead of being sent.
 */
public enum InputKey {
    HOME("Home"),
    REV("Rev"),
    FWD("Fwd"),
    PLAY("Play"),
    SELECT("Select"),
    LEFT("Left"),
    RIGHT("Right"),
    DOWN("Down"),
    UP("Up"),
    BACK("Back"),
    INTANT_REPLAY("InstantReplay"),
    INFO("Info"),
    BACKSPACE("Backspace"),
    SEARCH("Search"),
    ENTER("Enter"),
    FIND_REMOTE("FindRemote"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_MUTE("VolumeMute"),
    VOLUME_UP("VolumeUp"),
    POWER_OFF("PowerOff"),
    POWER_ON("PowerOn"),
    CHANNEL_UP("ChannelUp"),
    CHANNEL_DOWN("ChannelDown"),
    INPUT_TUNER("InputTuner"),
    INPUT_HDMI1("InputHDMI1"),
    INPUT_HDMI2("InputHDMI2"),
    INPUT_HDMI3("InputHDMI3"),
    INPUT_HDMI4("InputHDMI4"),
    INPUT_AV1("InputAV1"),
    KEYBOARD("Keyboard"),
    VOICE("Voice");

    public final String label;

    InputKey(String label) {
        this.label = label;
    }
}
