package unnamed;

/**
 * What the fragments ask of the activity that hosts them.
 */
public interface ActivityHost {
    void startMirroring();

    void openDeviceList();

    void sendInputEvent(RemoteKey key, boolean free);
}
