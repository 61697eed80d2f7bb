/*
 * Forwards volume changes for one route to a media route provider service by sending Messenger
 * messages. Both handlers do nothing when the route id or connection is null, or when the
 * connection's routing controller is missing or released or it has no service messenger. Otherwise
 * each sends one message carrying a fresh request id, the volume and the route id, with replies
 * directed to the connection's reply messenger. Set and update differ only in the message code.
 */
package unnamed;

import android.media.MediaRouter2;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

public final class RouteVolumeControl extends RouteControllerBase
{
    public final String routeId;
    public final RouteConnection routeController;
    
    public RouteVolumeControl(final String routeId, final RouteConnection routeController) {
        this.routeId = routeId;
        this.routeController = routeController;
    }
    
    @Override
    public final void onSetVolume(final int volume) {
        final String routeId = this.routeId;
        if (routeId == null) {
            return;
        }
        final RouteConnection routeController = this.routeController;
        if (routeController == null) {
            return;
        }
        final Messenger serviceMessenger = routeController.serviceMessenger;
        final MediaRouter2.RoutingController routingController = routeController.routingController;
        if (routingController != null && !routingController.isReleased() && serviceMessenger != null) {
            // The id comes from the connection's shared counter, so set and update requests on one
            // connection never reuse an id; getAndIncrement hands out the value from before the
            // increment.
            final int requestId = routeController.requestIds.getAndIncrement();
            final Message message = Message.obtain();
            // Code 7 marks a set-volume request; onUpdateVolume uses 8.
            message.what = 7;
            message.arg1 = requestId;
            final Bundle bundle = new Bundle();
            bundle.putInt("volume", volume);
            bundle.putString("routeId", routeId);
            message.setData(bundle);
            // The service answers on the connection's reply messenger, not on this object.
            message.replyTo = routeController.replyMessenger;
            try {
                serviceMessenger.send(message);
            } catch (DeadObjectException e) {
                // The service has died; the request is dropped.
            } catch (RemoteException e) {
                // Other remote failures are only logged; the caller gets no error and the request
                // is not retried.
                Log.e("MR2Provider", "Could not send control request to service.", e);
            }
        }
    }
    
    @Override
    public final void onUpdateVolume(final int volume) {
        final String routeId = this.routeId;
        if (routeId == null) {
            return;
        }
        final RouteConnection routeController = this.routeController;
        if (routeController == null) {
            return;
        }
        final Messenger serviceMessenger = routeController.serviceMessenger;
        final MediaRouter2.RoutingController routingController = routeController.routingController;
        if (routingController != null && !routingController.isReleased() && serviceMessenger != null) {
            // Uses the same shared counter as onSetVolume, so ids stay unique across both kinds of
            // request.
            final int requestId = routeController.requestIds.getAndIncrement();
            final Message message = Message.obtain();
            // Code 8 marks an update-volume request, unlike set's 7.
            message.what = 8;
            message.arg1 = requestId;
            final Bundle bundle = new Bundle();
            bundle.putInt("volume", volume);
            bundle.putString("routeId", routeId);
            message.setData(bundle);
            message.replyTo = routeController.replyMessenger;
            try {
                serviceMessenger.send(message);
            } catch (DeadObjectException e) {
                // The service has died; the request is dropped.
            } catch (RemoteException e) {
                // As in onSetVolume, the failure is logged and the request is dropped without
                // notifying the caller.
                Log.e("MR2Provider", "Could not send control request to service.", e);
            }
        }
    }
}
