// Stand-in for the anymote library's remote protocol messages: the key codes the app sends
package com.google.anymote;

public final class RemoteProto {
    private RemoteProto() {
    }

    /** Keys the TV understands; the numbers are Android's key codes. */
    public enum RemoteKeyCode {
        KEYCODE_HOME(3),
        KEYCODE_BACK(4),
        KEYCODE_DPAD_UP(19),
        KEYCODE_DPAD_DOWN(20),
        KEYCODE_DPAD_LEFT(21),
        KEYCODE_DPAD_RIGHT(22),
        KEYCODE_DPAD_CENTER(23),
        KEYCODE_VOLUME_UP(24),
        KEYCODE_VOLUME_DOWN(25),
        KEYCODE_MEDIA_REWIND(89),
        KEYCODE_MEDIA_FAST_FORWARD(90),
        KEYCODE_CHANNEL_UP(166),
        KEYCODE_CHANNEL_DOWN(167),
        KEYCODE_LAST_CHANNEL(229);

        private final int number;

        RemoteKeyCode(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
