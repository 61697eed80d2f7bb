/*
 * Pairs each remote button with a Connect SDK KeyControl key code, fixed per constant and read
 * through the code property.
 */
package unnamed

import com.connectsdk.service.capability.KeyControl.KeyCode

/** Keys of the LG remote and the key code MainActivity.sendRemoteButton sends for each. */
enum class LgRemoteKey(val code: KeyCode) {
    UP(KeyCode.UP), DOWN(KeyCode.DOWN), LEFT(KeyCode.LEFT), RIGHT(KeyCode.RIGHT), BACK(KeyCode.BACK),
    /**
     * The constant names and codes can differ: SOURCE sends INPUT, and CHLIST sends CHANNEL_LIST.
     */
    EXIT(KeyCode.EXIT), MENU(KeyCode.MENU), SOURCE(KeyCode.INPUT), GUIDE(KeyCode.GUIDE), CHLIST(KeyCode.CHANNEL_LIST),
    THREED(KeyCode.THREE_D), REC(KeyCode.RECORD), VOLUP(KeyCode.VOLUME_UP), VOLDOWN(KeyCode.VOLUME_DOWN),
    MUTE(KeyCode.MUTE), CHUP(KeyCode.CHANNEL_UP), CHDOWN(KeyCode.CHANNEL_DOWN), REWIND(KeyCode.REWIND),
    FASTFORWARD(KeyCode.FAST_FORWARD), DASH(KeyCode.DASH),
    /**
     * Digit keys map one to one, so KEYn sends NUM_n; for example, KEY0 sends NUM_0.
     */
    KEY0(KeyCode.NUM_0), KEY1(KeyCode.NUM_1), KEY2(KeyCode.NUM_2), KEY3(KeyCode.NUM_3), KEY4(KeyCode.NUM_4),
    KEY5(KeyCode.NUM_5), KEY6(KeyCode.NUM_6), KEY7(KeyCode.NUM_7), KEY8(KeyCode.NUM_8), KEY9(KeyCode.NUM_9),
    POWER(KeyCode.POWER), ENTER(KeyCode.ENTER), HOME(KeyCode.HOME), RED(KeyCode.RED), GREEN(KeyCode.GREEN),
    YELLOW(KeyCode.YELLOW), BLUE(KeyCode.BLUE), PLAY(KeyCode.PLAY), PAUSE(KeyCode.PAUSE), STOP(KeyCode.STOP)
}
