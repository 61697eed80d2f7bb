package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.connectsdk.core.AppInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.command.ServiceCommandError
import kotlinx.coroutines.launch
import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.model.AndroidTVApp
import solmenia.app.tvremote.model.FireTVApp
import solmenia.app.tvremote.model.LGApp
import solmenia.app.tvremote.model.RokuChannel
import solmenia.app.tvremote.model.SonyApp
import solmenia.app.tvremote.model.SsApp
import solmenia.app.tvremote.model.VizioApp

/**
 * The apps screen's lists: allItems holds the connected TV's apps or channels, favorites the starred
 * ones (newest first), apps what the list shows: a header and the favourites when there are any, a
 * header and all the apps, then a native ad when one is loaded for a free user.
 * refresh turns true each time apps was rebuilt; AppsEventHandler kind 1 posts a star's changes to
 * the shown list through toggledPosition (a row to redraw), removedPosition (a row to remove) and
 * itemChanges (an item and the row to insert it at).
 */
class AppsViewModel : ViewModel() {
    @JvmField val apps = ArrayList<Any>()
    @JvmField val favorites = ArrayList<Any>()
    @JvmField val allItems = ArrayList<Any>()
    @JvmField val refresh = MutableLiveData<Boolean>()
    @JvmField val toggledPosition = MutableLiveData<Int>()
    @JvmField val removedPosition = MutableLiveData<Int>()
    @JvmField val itemChanges = MutableLiveData<Pair<Any, Int>>()
    @JvmField val showBackground = MutableLiveData<Boolean>()
    @JvmField val notConnected = MutableLiveData<Boolean>()

    /** Shows the connected TV's apps; with refresh, or when none are known yet, asks the TV for them again. */
    fun showData(refresh: Boolean) {
        val device = ConnectionManager.device
        notConnected.value = device == null
        when {
            device == null -> show(emptyList())
            ConnectionManager.isRoku() -> show(RokuManager.session?.channels ?: emptyList<Any>())
            ConnectionManager.isFireTv() -> {
                show(FireTvManager.apps)
                if (refresh || FireTvManager.apps.isEmpty()) {
                    viewModelScope.launch {
                        try {
                            FireTvManager.fetchApps()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            ConnectionManager.isSamsungTv() -> {
                show(SamsungManager.apps)
                if (refresh || SamsungManager.apps.isEmpty()) SamsungManager.requestApps()
            }
            ConnectionManager.sonyTv -> {
                show(SonyManager.apps)
                if (refresh || SonyManager.apps.isEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    val showApps = { list: Any? -> show(list as List<Any>) }
                    viewModelScope.launch { SuspendTaskRunner(device.ipAddress, SonyManager.cookie, showApps, 17).invoke(this) }
                }
            }
            ConnectionManager.vizioTv -> show(listOf(VizioManager.NETFLIX, VizioManager.YOUTUBE, VizioManager.APPLETV))
            ConnectionManager.androidTv -> show(AndroidTvRemoteConnection.getInstance().knownApps.filterNotNull())
            else -> showLauncherApps(device)
        }
    }

    /** The TV or its apps changed: shows them again. */
    fun reloadData() = showData(false)

    /** LG webOS and the other ConnectSDK TVs list their apps through the Launcher capability. */
    private fun showLauncherApps(device: ConnectableDevice) {
        val launcher = device.getCapability(Launcher::class.java) ?: return show(emptyList())
        launcher.getAppList(object : Launcher.AppListListener {
            override fun onSuccess(list: List<AppInfo>) {
                if (ConnectionManager.device === device) show(list.map { LGApp(it.id, it.name ?: it.id, null) })
            }

            override fun onError(error: ServiceCommandError) {
                if (ConnectionManager.device === device) show(emptyList())
            }
        })
    }

    private fun show(items: List<Any>) {
        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences(21)
        val stored = AppPreferences.instance!!.favorites.sortedByDescending { it.date }
        allItems.clear()
        allItems.addAll(items)
        favorites.clear()
        for (favorite in stored) {
            items.firstOrNull { keyOf(it) == favorite.id to favorite.name }?.let { favorites.add(it) }
        }
        items.forEach { setFavorite(it, it in favorites) }
        val roku = items.firstOrNull() is RokuChannel
        val context = RemoteApplication.instance
        apps.clear()
        if (favorites.isNotEmpty()) {
            apps.add(context.getString(if (roku) R.string.film_series else R.string.external_apps))
            apps.addAll(favorites)
        }
        if (allItems.isNotEmpty()) {
            apps.add(context.getString(if (roku) R.string.all_channels else R.string.all_apps))
            apps.addAll(allItems)
        }
        val ads = AdManager.instance?.nativeAds
        if (!context.premiumActive && AdConfig.getInstance().isNativeAdEnabled && !ads.isNullOrEmpty()) apps.add(ads[0])
        refresh.value = true
    }

    /** An app's key on the TV and its name, as FavoriteApp keeps them. */
    private fun keyOf(app: Any): Pair<String, String>? = when (app) {
        is SsApp -> app.appId to app.name
        is RokuChannel -> app.id to app.name
        is LGApp -> app.id to app.title
        is FireTVApp -> app.packageName to app.name
        is SonyApp -> app.uri to app.title
        is VizioApp -> app.appId to app.name
        is AndroidTVApp -> app.link to app.name
        else -> null
    }

    private fun setFavorite(app: Any, favorite: Boolean) {
        when (app) {
            is SsApp -> app.isFavorite = favorite
            is RokuChannel -> app.isFavorite = favorite
            is LGApp -> app.isFavorite = favorite
            is FireTVApp -> app.isFavorite = favorite
            is SonyApp -> app.isFavorite = favorite
            is VizioApp -> app.isFavorite = favorite
            is AndroidTVApp -> app.isFavorite = favorite
        }
    }
}
