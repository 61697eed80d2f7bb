/*
 * Exposes suspend operations as ListenableFutures. statusAsync, submitEventAsync and
 * submitUriAsync each start a deferred coroutine in a scope created on the background dispatcher
 * and bridge it through FutureBridge.asListenableFuture. Each step object is given this wrapper,
 * along with the uri and event where the call has them.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

import com.google.common.util.concurrent.ListenableFuture;

public final class TvInputWrapper extends AsyncApi {

    public final ContentDelegate delegate;

    public TvInputWrapper(ContentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public ListenableFuture<Integer> statusAsync() {
        return FutureBridge.asListenableFuture(Coroutines.startDeferred(RemoteHelpers.createScope(DispatcherProvider.background), new SuspendStep(this, null, 7), 3));
    }

    @Override
    public ListenableFuture<UnitResult> submitEventAsync(Uri uri, InputEvent inputEvent) {
        // uri.getClass() rejects a null uri with a NullPointerException on the calling thread,
        // before any coroutine starts.
        uri.getClass();
        return FutureBridge.asListenableFuture(Coroutines.startDeferred(RemoteHelpers.createScope(DispatcherProvider.background), new SuspendTaskRunner(this, uri, inputEvent, null, 9), 3));
    }

    @Override
    public ListenableFuture<UnitResult> submitUriAsync(Uri uri) {
        // The same early null check on uri as in submitEventAsync.
        uri.getClass();
        return FutureBridge.asListenableFuture(Coroutines.startDeferred(RemoteHelpers.createScope(DispatcherProvider.background), new SuspendCall(this, uri, null, 19), 3));
    }

    public ListenableFuture<UnitResult> clearAsync(ClearRequest request) {
        throw null;
    }

    public ListenableFuture<UnitResult> submitSourceAsync(SourceRequest request) {
        throw null;
    }

    public ListenableFuture<UnitResult> submitWebSourceAsync(WebSourceRequest request) {
        throw null;
    }

    public ListenableFuture<UnitResult> submitWebTriggerAsync(WebTriggerRequest request) {
        throw null;
    }
}
