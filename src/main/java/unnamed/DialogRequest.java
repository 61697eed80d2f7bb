package unnamed;

/**
 * Vizio remote keys as a key_command names them: a code set and a code. Code set 0 takes
 * characters by their UTF-16 code, 8 deleting one.
 */
public enum DialogRequest {
    POWER(11, 2),
    MUTE(5, 4),
    VOLUP(5, 1),
    VOLDOWN(5, 0),
    CHUP(8, 1),
    CHDOWN(8, 0),
    PRECH(8, 2),
    INPUT(7, 1),
    HOME(4, 15),
    SETTINGS(4, 8),
    INFO(4, 6),
    CC(4, 4),
    BACK(4, 0),
    EXIT(9, 0),
    UP(3, 8),
    DOWN(3, 0),
    LEFT(3, 1),
    RIGHT(3, 7),
    ENTER(3, 2),
    PLAY(2, 3),
    PAUSE(2, 2),
    STOP(2, 4),
    FASTFORWARD(2, 0),
    REWIND(2, 1),
    KEY0(0, '0'),
    KEY1(0, '1'),
    KEY2(0, '2'),
    KEY3(0, '3'),
    KEY4(0, '4'),
    KEY5(0, '5'),
    KEY6(0, '6'),
    KEY7(0, '7'),
    KEY8(0, '8'),
    KEY9(0, '9'),
    BACKSPACE(0, 8);

    public final int codeset;
    public final int code;

    DialogRequest(int codeset, int code) {
        this.codeset = codeset;
        this.code = code;
    }
}
