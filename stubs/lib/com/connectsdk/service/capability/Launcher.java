// Stand-in for ConnectSDK's Launcher capability: list and launch the TV's apps
package com.connectsdk.service.capability;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

public interface Launcher {
    void launchApp(String appId, AppLaunchListener listener);

    /** Starts the TV's YouTube app playing the video contentId. */
    void launchYouTube(String contentId, AppLaunchListener listener);

    void getAppList(AppListListener listener);

    /** onSuccess receives the LaunchSession of the started app. */
    interface AppLaunchListener extends ResponseListener<Object> {
    }

    interface AppListListener extends ResponseListener<List<AppInfo>> {
    }
}
