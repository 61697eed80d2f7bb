package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A boolean state as LiveData: ActionHandler kind 9 sets it, TaskRunnable kind 7 hands it to observers.
 */
public class StateHolder {
    public final MutableLiveData<Boolean> state = new MutableLiveData<>();
}
