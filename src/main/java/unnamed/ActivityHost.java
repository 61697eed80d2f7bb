package unnamed;

/**
 * What the fragments ask of the activity that hosts them.
 */
public interface ActivityHost {
    void startMirroring();

    void openDeviceList();

    void sendKeyEvent(InputCommand command, KeyActionType action, boolean limited);

    void sendLaunchRequest(String packageName);

    void sendInputEvent(RemoteKey key, boolean free);
}
