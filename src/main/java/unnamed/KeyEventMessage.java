package unnamed;

import com.google.anymote.RemoteProto;

/**
 * A key event waiting to be sent to the Android TV. action is 2 for key down and 3 for key up.
 */
public final class KeyEventMessage {
    public RemoteProto.RemoteKeyCode keyCode;
    public int action;
}
