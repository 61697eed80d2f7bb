package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import org.greenrobot.eventbus.EventBus
import solmenia.app.tvremote.R

/**
 * The connected TV and what follows from it: its brand, the cast session on it and the mirroring
 * mode. ListDeviceActivity.connectAndPair sets device; the brand is read from the device the way
 * RemoteHelpers classifies it.
 */
object ConnectionManager {
    @JvmField var device: ConnectableDevice? = null
    @JvmField var session: LaunchSession? = null
    @JvmField var mediaControl: MediaControl? = null
    @JvmField var volume: Float? = null
    @JvmField var onReset: (() -> Unit)? = null
    @JvmField var mode: MirrorMode = MirrorMode.WEB

    /** The resumed activity that shows the pairing prompt and connection errors. */
    @JvmField var host: Activity? = null

    @JvmField var lastDeviceConnected = false
    @JvmField var firstVisited = false
    @JvmField var mirrorNoticeHidden = false

    @JvmField val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(tv: ConnectableDevice) {
            EventBus.getDefault().post(ConnectionStateEvent())
        }

        override fun onDeviceDisconnected(tv: ConnectableDevice) {
            if (device === tv) device = null
            EventBus.getDefault().post(ConnectionStateEvent())
        }

        // The TV asks the user to accept the phone.
        override fun onPairingRequired(tv: ConnectableDevice, service: DeviceService, pairingType: DeviceService.PairingType) {
            Handler(Looper.getMainLooper()).post {
                val activity = host ?: return@post
                Dialogs.showMessage(activity, activity.getString(R.string.pair_tv_title), activity.getString(R.string.pair_tv_description), null, null)
            }
        }

        override fun onCapabilityUpdated(tv: ConnectableDevice, added: List<String>, removed: List<String>) {
        }

        override fun onConnectionFailed(tv: ConnectableDevice, e: ServiceCommandError) {
            if (device === tv) device = null
            EventBus.getDefault().post(ConnectionStateEvent())
            Handler(Looper.getMainLooper()).post {
                val activity = host ?: return@post
                Dialogs.showMessage(activity, activity.getString(R.string.connect_failed), e.message, null, null)
            }
        }
    }

    @JvmStatic fun isConnected() = device != null

    @JvmStatic fun isRoku() = device?.let { RemoteHelpers.trackRokuDevice(it) } == true
    @JvmStatic fun isFireTv() = device?.let { RemoteHelpers.trackFireTvDevice(it) } == true
    @JvmStatic fun isLgTv() = device?.let { RemoteHelpers.trackLgDevice(it) } == true
    @JvmStatic fun isSamsungTv() = device?.let { RemoteHelpers.trackSamsungDevice(it) } == true
    @JvmStatic val sonyTv get() = device?.let { RemoteHelpers.trackSonyDevice(it) } == true
    @JvmStatic val vizioTv get() = device?.let { RemoteHelpers.trackVizioDevice(it) } == true
    @JvmStatic val androidTv get() = device?.let { RemoteHelpers.trackAndroidTvDevice(it) } == true

    /** TVs with a mouse pad open the remote on its touch segment ("type_control" 1). */
    @JvmStatic fun usesAlternateControl() = isLgTv() || isSamsungTv()

    // Keyboard routing: LG types character by character, Sony and Samsung send the text.
    @JvmStatic fun usesStreamingLinks() = isLgTv()
    @JvmStatic fun usesTextSender() = sonyTv
    @JvmStatic fun usesTextService() = isSamsungTv()

    // Mirroring: Roku has the screen mirroring channel; Chromecast and DLNA play the stream.
    @JvmStatic fun isDirectAppAvailable() = isRoku()
    @JvmStatic fun isDirectSupported() = device?.connectedServiceNames?.lowercase()?.let { it.contains("chromecast") || it.contains("dlna") } == true
    @JvmStatic fun isNoticeRequired() = !isConnected()
    @JvmStatic fun isReady() = isConnected()
    @JvmStatic fun current() = device

    /** Forgets the cast session on the TV. */
    @JvmStatic fun clearCache() {
        session = null
        mediaControl = null
        volume = null
    }
}
