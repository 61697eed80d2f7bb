package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A connection attempt: whether it is under way and whether it failed (CredentialResultHandler
 * kinds 4 and 6 mark it failed).
 */
public class ConnectionStatus {
    public final MutableLiveData<Boolean> connecting = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> failed = new MutableLiveData<>(false);

    public void setConnecting(boolean value) {
        connecting.setValue(value);
    }

    public void setFailed(boolean value) {
        failed.setValue(value);
    }
}
