/*
 * Firebase Provider whose get result depends on kind. Kind 0 delegates to ComponentRuntime with a
 * Component, kind 1 to DefaultHeartBeatController with a Context and a String, and any other kind
 * to FirebaseApp with a Context. Each get call repeats the delegation, and nothing is stored
 * between calls.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

public final class ProviderFactory implements Provider {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * first and second must match the types that the chosen kind casts them to.
     */
    public ProviderFactory(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                return ComponentRuntime.a((ComponentRuntime) first, (Component) second);
            case 1:
                return DefaultHeartBeatController.b((Context) first, (String) second);
            default:
                return FirebaseApp.b((FirebaseApp) first, (Context) second);
        }
    }
}
