/*
 * Pairs a MediaRouter route with its string id, plus a callback that can be set later.
 */
package unnamed;

import android.media.MediaRouter;

public final class RouteEntry
{
    public final MediaRouter.RouteInfo routeInfo;
    public final String routeId;
    public RouteCallback callback;

    public RouteEntry(MediaRouter.RouteInfo routeInfo, String routeId) {
        this.routeInfo = routeInfo;
        this.routeId = routeId;
    }
}
