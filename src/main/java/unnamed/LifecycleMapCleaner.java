/*
 * Removes its lifecycle's entry from an ObserverMap when that lifecycle is destroyed, and ignores
 * start and stop events.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

public final class LifecycleMapCleaner implements LifecycleListener
{
    public final ObserverMap observerMap;
    public final Lifecycle lifecycle;

    public LifecycleMapCleaner(ObserverMap observerMap, Lifecycle lifecycle) {
        this.observerMap = observerMap;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onDestroy() {
        ((HashMap) this.observerMap.map).remove(this.lifecycle);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
