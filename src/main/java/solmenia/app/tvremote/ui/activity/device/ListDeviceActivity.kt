/*
 * Lists TV devices found by Connect SDK discovery and hands a chosen device to a brand-specific
 * connection path. onCreate fills the adapter from the discovery manager's compatible devices,
 * leaving out entries whose service names contain "firetv", and registers the activity as a
 * discovery listener. The listener callbacks post DeviceListUpdater work to the UI thread and log
 * one analytics event per brand. connectDevice is the entry point for connecting: it retries once
 * a second until the device's services resolve, then dispatches to the Vizio, Sony, Android TV,
 * Fire TV or generic connectAndPair path. These paths write process-wide singletons such as
 * VizioManager, SonyManager, FireTvManager, RokuManager, SamsungManager, ConnectionManager and
 * AppPreferences.instance, and each stores the loading dialog it shows in loadingDialog, which
 * onDestroy dismisses.
 */
package solmenia.app.tvremote.ui.activity.device

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import solmenia.app.tvremote.api.firetv.FireTVRemoteAPI
import solmenia.app.tvremote.api.firetv.LaunchTurnstileAPI
import solmenia.app.tvremote.api.roku.RokuService
import solmenia.app.tvremote.api.sony.SonyService
import java.net.URI
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import unnamed.AndroidTvConnectTask
import unnamed.AndroidTvRemoteConnection
import solmenia.app.tvremote.application.RemoteApplication
import unnamed.AppPreferences
import unnamed.BackgroundBlock
import unnamed.BaseActivity
import androidx.databinding.ViewDataBinding
import unnamed.PinCallback
import unnamed.ConnectResultHandler
import unnamed.ConnectionManager
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ContainerLayoutParams
import unnamed.DeviceAdapter
import unnamed.SuspendTaskRunner
import unnamed.DeviceConnectedEvent
import unnamed.DeviceListUpdater
import unnamed.ActionHandler
import unnamed.RemoteHelpers
import org.greenrobot.eventbus.EventBus
import unnamed.EventLogger
import unnamed.FireTvManager
import unnamed.ListDeviceBinding
import unnamed.ListDeviceBindingImpl
import unnamed.ListDeviceRunnable
import unnamed.ListDeviceViewModel
import unnamed.ListHeightLayoutListener
import unnamed.LoadingDialog
import unnamed.LocalHostnameVerifier
import unnamed.LocalTrustManager
import unnamed.RemoteStateCallback
import unnamed.RetryConnectRunnable
import unnamed.RokuClient
import unnamed.RokuManager
import unnamed.RokuSession
import unnamed.RokuSocketListener
import unnamed.SamsungManager
import unnamed.SamsungSocket
import unnamed.SonyConnectBlock
import unnamed.SonyController
import unnamed.SonyManager
import unnamed.SystemBars
import unnamed.ViewClickListener
import unnamed.VizioAuthBlock
import unnamed.VizioClient
import unnamed.VizioManager
import unnamed.VizioPairCallback

/**
 * Implements DiscoveryManagerListener, so the discovery manager pushes add, remove, update and
 * failure events here between the addListener call in onCreate and the removeListener call in
 * onDestroy.
 */
class ListDeviceActivity : BaseActivity(), DiscoveryManagerListener {

    companion object {
        @JvmStatic
        fun findDialDevice(connectableDevice: ConnectableDevice): ConnectableDevice? {
            for (candidate in DiscoveryManager.getInstance().getAllDevices().values) {
                if (candidate.getFriendlyName() == connectableDevice.friendlyName && candidate.connectedServiceNames?.lowercase(
                        Locale.ROOT
                    )?.contains("dial") == true
                ) {
                    return candidate
                }
            }
            return null
        }

        const val defaultState: Int = 0
    }

    /**
     * Inflated in onCreate. updateListHeight and the other members that touch views need onCreate
     * to have run first.
     */
    lateinit var binding: ListDeviceBinding
    val viewModel: ListDeviceViewModel by viewModels()
    /**
     * Assigned in onCreate. updateListHeight reads devices.size from it, so calling that method
     * before onCreate throws for an uninitialised lateinit.
     */
    lateinit var deviceAdapter: DeviceAdapter
    /**
     * Each connect path assigns the dialog it shows to this field. onDestroy dismisses only the
     * dialog held here.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * connectDevice retries every 1000 ms, so 20 retries means about 20 seconds of waiting for
     * services before it connects anyway.
     */
    val maxRetryCount = 20

    /**
     * Shows a loading dialog and configures the AndroidTvRemoteConnection singleton with the host,
     * the port, an analytics prefix and its own network thread, then starts AndroidTvConnectTask.
     * The port starts at 6466. A service description, taken from the "AndroidTV2" or the
     * "AndroidTV" service depending on trackAndroidTv2Device, replaces that default.
     */
    fun connectAndroidTv(connectableDevice: ConnectableDevice) {
        val dialog = LoadingDialog(this)
        dialog.prepare()
        dialog.show()
        this.loadingDialog = dialog
        var port = 6466
        val deviceDescription =
            if (RemoteHelpers.trackAndroidTv2Device(connectableDevice)) connectableDevice.getServiceByName("AndroidTV2")?.serviceDescription else connectableDevice.getServiceByName(
                "AndroidTV"
            )?.serviceDescription
        if (deviceDescription != null) {
            port = deviceDescription.port
        }
        val isAtv2 = RemoteHelpers.trackAndroidTv2Device(connectableDevice)
        val remote = AndroidTvRemoteConnection.getInstance()
        val ipAddress = connectableDevice.ipAddress
        remote.activity = this
        remote.host = ipAddress
        // 6465 is the pairing port; commands go to 6466
        val remotePort = if (port == 6465) 6466 else port
        // Example: a discovered port of 6465 becomes 6466, a discovered 7000 stays 7000, and no
        // description leaves the default of 6466.
        remote.port = remotePort
        // The same AndroidTV2 check also picks the event prefix, so the port source and the
        // analytics prefix always agree.
        remote.eventPrefix = if (isAtv2) "zz_androidtv2_" else "zz_androidtv_"
        // The thread is started before the Handler is built, because a HandlerThread gives out its
        // looper only once it is running. Work posted to remote.handler then runs on this thread
        // and not on the main thread.
        remote.handlerThread = HandlerThread("AndroidTVRemote.Network").also { it.start() }
        remote.handler = Handler(remote.handlerThread.looper)
        AndroidTvConnectTask(remote).execute(this)
        AndroidTvRemoteConnection.getInstance().deviceCallbacks = RemoteStateCallback(16, this, connectableDevice)
    }

    /**
     * retryCount counts the 1000 ms waits already made. The connect branch runs when the
     * lowercased service names are non-empty and not exactly "chromecast" or "dlna", when the
     * device is recognised as Vizio, Android TV or Sony, or when the retries are used up. The
     * comparison is against the whole string, so a list that holds more than one of those names
     * passes. Example: "dlna" at retry 3 waits again, while "dlna" at retry 20 goes on and, for a
     * device of no recognised brand, reaches connectAndPair.
     */
    fun connectDevice(connectableDevice: ConnectableDevice, retryCount: Int) {
        var serviceNames = ""
        if (connectableDevice.connectedServiceNames != null) {
            val locale = Locale.ROOT
            serviceNames = connectableDevice.connectedServiceNames.lowercase(locale)
        }
        // Wait until discovery has resolved the device's services, up to maxRetryCount attempts
        if ((serviceNames != "chromecast" && serviceNames != "dlna" && serviceNames.isNotEmpty()) || RemoteHelpers.trackVizioDevice(connectableDevice) || RemoteHelpers.trackAndroidTvDevice(
                connectableDevice
            ) || RemoteHelpers.trackSonyDevice(connectableDevice) || retryCount >= this.maxRetryCount
        ) {
            // Runs only after at least one wait and only while the activity is alive. It posts
            // ListDeviceRunnable with mode 0 to the main looper.
            if (retryCount > 0 && !isDestroyed && !isFinishing) {
                Handler(Looper.getMainLooper()).post(ListDeviceRunnable(this, 0))
            }
            // Vizio path. PinCallback with mode 0 receives the outcome. A device with no IP
            // reports FALSE straight away, without any network work.
            if (RemoteHelpers.trackVizioDevice(connectableDevice)) {
                val dialog = LoadingDialog(this)
                dialog.prepare()
                dialog.show()
                this.loadingDialog = dialog
                val resultHandler = PinCallback(0, this, connectableDevice)
                if (connectableDevice.ipAddress == null) {
                    resultHandler.invoke(java.lang.Boolean.FALSE, null)
                    return
                }
                val ipAddress = connectableDevice.ipAddress ?: return
                val connectBundle = Bundle()
                // Analytics event names are limited to 40 characters
                val connectEvent = "zz_vizio_request_connect".let { it.substring(0, min(40, it.length)) }
                RemoteApplication.instance.firebaseAnalytics.logEvent(connectEvent, connectBundle)
                var pairingPort = 7345
                for (service in connectableDevice.services.iterator()) {
                    if ((service.serviceDescription.port == 7354 || service.serviceDescription.port == 9000) &&
                        service.serviceName == "Vizio"
                    ) {
                        pairingPort = service.serviceDescription.port
                        break
                    }
                }

                val pairingUrl = "https://$ipAddress:$pairingPort/"
                VizioManager.client = VizioClient(pairingUrl)
                // AppPreferences is created lazily with the argument 21. The Sony, Samsung and
                // type_control steps below repeat the same check before dereferencing with !!.
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences(21)
                }
                val prefs = AppPreferences.instance!!
                // Tokens are looked up by IP address. A saved token starts VizioAuthBlock and
                // returns early. Without a token, SuspendTaskRunner with mode 19 runs instead.
                VizioManager.authToken = prefs.vizioTokens()[ipAddress] as String?
                if (VizioManager.authToken != null) {
                    val pairedBundle = Bundle()
                    val pairedEvent = "zz_vizio_check_has_been_paired".let { it.substring(0, min(40, it.length)) }
                    RemoteApplication.instance.firebaseAnalytics.logEvent(pairedEvent, pairedBundle)
                    val authToken = VizioManager.authToken!!
                    val pairCallback = VizioPairCallback(resultHandler, 4, this, ipAddress)
                    CoroutineScope(Dispatchers.Main).launch(block = VizioAuthBlock(authToken, pairCallback, null, 2))
                    return
                }
                CoroutineScope(Dispatchers.Main).launch { SuspendTaskRunner(this@ListDeviceActivity, ipAddress, resultHandler, 19).invoke(this) }
            } else if (RemoteHelpers.trackSonyDevice(connectableDevice)) {
                val dialog = LoadingDialog(this)
                dialog.prepare()
                dialog.show()
                this.loadingDialog = dialog
                val resultHandler = PinCallback(1, this, connectableDevice)
                if (connectableDevice.ipAddress == null) {
                    resultHandler.invoke(java.lang.Boolean.FALSE, null)
                    return
                }
                val ipAddress = connectableDevice.ipAddress ?: return
                val baseUrl = "http://$ipAddress/"
                val sonyController = SonyController()
                val httpLoggingInterceptor = HttpLoggingInterceptor()
                httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
                val builder = OkHttpClient.Builder()
                // The call, connect, read and write timeouts are each 60 seconds, and the Fire TV
                // clients below use the same values.
                val timeUnit = TimeUnit.SECONDS
                builder.callTimeout(60L, timeUnit)
                builder.connectTimeout(60L, timeUnit)
                builder.readTimeout(60L, timeUnit)
                builder.writeTimeout(60L, timeUnit)
                builder.addInterceptor(httpLoggingInterceptor)
                val client = builder.build()
                // Retrofit tries converters in the order they are added, so the scalars converter
                // handles String and primitive bodies before Gson gets the rest. Calls can return
                // RxJava 2 types through the adapter.
                val retrofit = Retrofit.Builder().baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build()
                sonyController.service = retrofit.create(SonyService::class.java)
                SonyManager.controller = sonyController
                EventLogger.logEvent("zz_sony_request_connect")
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences(21)
                }
                val prefs = AppPreferences.instance!!
                // A session ID saved for this IP is reused and logged as an old session. Otherwise
                // a random Int, which may be negative, such as "-42", is turned into a string.
                // This method does not save the new ID.
                var sessionId = prefs.sonySessions()[ipAddress] as String?
                if (sessionId != null) {
                    EventLogger.logEvent("zz_sony_request_old_session")
                } else {
                    sessionId = Random.nextInt().toString()
                }
                SonyManager.sessionId = sessionId
                val connectCallback = ConnectResultHandler(resultHandler, ipAddress, this)
                // SonyConnectBlock runs on the main dispatcher and reports through
                // ConnectResultHandler, which wraps the PinCallback.
                CoroutineScope(Dispatchers.Main).launch(block = SonyConnectBlock(null, ipAddress, connectCallback, null))
            } else if (RemoteHelpers.trackAndroidTvDevice(connectableDevice)) {
                connectAndroidTv(connectableDevice = connectableDevice)
            } else if (RemoteHelpers.trackFireTvDevice(connectableDevice) || DiscoveryManager.getInstance().getAllDevices().values.firstOrNull { candidate: ConnectableDevice -> candidate.friendlyName == connectableDevice.friendlyName && candidate.connectedServiceNames?.lowercase(Locale.ROOT)?.contains("firetv") == true } != null) {
                connectFireTv(connectableDevice, 0)
            } else {
                // Every device that no branch above claims goes through the generic Connect SDK
                // pairing path.
                connectAndPair(connectableDevice = connectableDevice)
            }
        } else {
            // Only the first wait shows a dialog, so later retries do not stack dialogs.
            // RetryConnectRunnable is posted with the current retryCount and mode 0 after 1000 ms.
            if (retryCount == 0 && !isDestroyed && !isFinishing) {
                val dialog = LoadingDialog(this)
                dialog.prepare()
                dialog.show()
                this.loadingDialog = dialog
            }
            Handler(Looper.getMainLooper()).postDelayed(RetryConnectRunnable(this, connectableDevice, retryCount, 0), 1000L)
        }
    }

    /**
     * Looks for a discovered entry with the same friendly name that lists a "firetv" service.
     * While there is none, it retries every 1000 ms through RetryConnectRunnable with mode 1, up
     * to 10 times. After 10 retries it goes on with fireTvDevice still null, and that null is
     * passed to ConnectResultHandler.
     */
    fun connectFireTv(connectableDevice: ConnectableDevice, retryCount: Int) {
        val allDevices = DiscoveryManager.getInstance().getAllDevices().values
        // getIpAddress is declared here as a non-null String, and a dotted address is what makes
        // the DIAL lookup below unnecessary.
        val ipAddress: String = connectableDevice.getIpAddress()
        // Without a dotted IP, fall back to the DIAL entry of the same TV for its address
        val targetDevice =
            if (ipAddress.contains(".") || findDialDevice(connectableDevice) == null) connectableDevice
            else findDialDevice(connectableDevice) ?: connectableDevice
        var fireTvDevice: ConnectableDevice? = null
        for (candidate in allDevices) {
            if (candidate.getFriendlyName() == connectableDevice.getFriendlyName() && candidate.getConnectedServiceNames()
                    ?.lowercase(Locale.ROOT)?.contains("firetv") == true
            ) {
                fireTvDevice = candidate
                break
            }
        }
        if (fireTvDevice == null && retryCount < 10) {
            if (retryCount == 0 && !isFinishing() && !isDestroyed()) {
                val dialog = LoadingDialog(this)
                dialog.prepare()
                dialog.show()
                this.loadingDialog = dialog
            }
            Handler(Looper.getMainLooper())
                .postDelayed(RetryConnectRunnable(this, connectableDevice, retryCount, 1), 1000L)
            return
        }
        // Runs only after at least one retry, and posts ListDeviceRunnable with mode 1.
        if (retryCount > 0 && !isDestroyed()) {
            Handler(Looper.getMainLooper()).post(ListDeviceRunnable(this, 1))
        }
        // All client setup happens only while the activity is alive. When targetIp is null,
        // nothing runs after the dialog is shown.
        if (!isFinishing() && !isDestroyed()) {
            val dialog = LoadingDialog(this)
            dialog.prepare()
            dialog.show()
            this.loadingDialog = dialog
            val connectCallback = ConnectResultHandler(this, fireTvDevice, connectableDevice)
            val targetIp = targetDevice.getIpAddress()
            if (targetIp != null) {
                val httpLoggingInterceptor = HttpLoggingInterceptor()
                val level = HttpLoggingInterceptor.Level.BASIC
                httpLoggingInterceptor.level = level
                val builder = OkHttpClient.Builder()
                val timeUnit = TimeUnit.SECONDS
                builder.callTimeout(60L, timeUnit)
                builder.connectTimeout(60L, timeUnit)
                builder.readTimeout(60L, timeUnit)
                builder.writeTimeout(60L, timeUnit)
                builder.hostnameVerifier(LocalHostnameVerifier())
                builder.addInterceptor(httpLoggingInterceptor)
                val client = builder.build()
                // The launch API uses plain HTTP on port 8009, and its client also sets
                // LocalHostnameVerifier.
                FireTvManager.turnstileApi = Retrofit.Builder()
                    .baseUrl("http://" + targetIp + ":8009/")
                    .client(client)
                    .addConverterFactory(
                        GsonConverterFactory.create()
                    )
                    .build()
                    .create(
                        LaunchTurnstileAPI::class.java
                    )
                // The remote API on port 8080 uses the TV's own certificate
                val trustManagers = arrayOf<TrustManager>(LocalTrustManager(1))
                // The same LocalTrustManager instance initialises the SSL context and is passed to
                // sslSocketFactory. OkHttp needs the trust manager it is given to match the one
                // behind the socket factory.
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustManagers, SecureRandom())
                val socketFactory = sslContext.getSocketFactory()
                val secureLoggingInterceptor = HttpLoggingInterceptor()
                secureLoggingInterceptor.level = level
                val secureBuilder = OkHttpClient.Builder()
                secureBuilder.callTimeout(60L, timeUnit)
                secureBuilder.connectTimeout(60L, timeUnit)
                secureBuilder.readTimeout(60L, timeUnit)
                secureBuilder.writeTimeout(60L, timeUnit)
                secureBuilder.sslSocketFactory(socketFactory, trustManagers[0] as X509TrustManager)
                secureBuilder.hostnameVerifier(LocalHostnameVerifier())
                secureBuilder.addInterceptor(secureLoggingInterceptor)
                val secureClient = secureBuilder.build()
                FireTvManager.remoteApi = Retrofit.Builder()
                    .baseUrl("https://$targetIp:8080/")
                    .client(secureClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(FireTVRemoteAPI::class.java)
                // This scope is not tied to the activity's lifecycle, so the coroutine keeps
                // running after finish or destroy.
                val job = SupervisorJob()
                CoroutineScope(job + Dispatchers.Main).launch {
                    SuspendTaskRunner(targetIp, connectCallback, this@ListDeviceActivity, 6).invoke(this)
                }
            }
        }
    }

    /**
     * Stores the device in ConnectionManager and attaches the shared deviceListener before calling
     * connect(), so events raised by connect reach it. The pairing type is set to PIN_CODE before
     * connecting. Session, media control and volume are cleared after connect() is called, and
     * onReset is then invoked if it is set.
     */
    fun connectAndPair(connectableDevice: ConnectableDevice) {
        ConnectionManager.device =
            connectableDevice
        connectableDevice.addListener(ConnectionManager.deviceListener)
        ConnectionManager.device?.setPairingType(
            DeviceService.PairingType.PIN_CODE
        )
        ConnectionManager.device?.connect()
        ConnectionManager.session = null
        ConnectionManager.mediaControl = null
        ConnectionManager.volume = null
        ConnectionManager.onReset?.invoke()
        // Roku setup: a scalars-only Retrofit client on port 8060, a BackgroundBlock coroutine,
        // and a RokuSession with fresh request and response lists.
        if (ConnectionManager.isRoku()) {
            val ipAddress: String = connectableDevice.getIpAddress()
            val rokuUrl = "http://$ipAddress:8060"
            val rokuClient = RokuClient()
            rokuClient.service = Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).baseUrl(rokuUrl)
                .build().create(RokuService::class.java)
            RokuManager.client = rokuClient
            CoroutineScope(Dispatchers.Main).launch(block = BackgroundBlock(2, null, 9))
            val rokuSession = RokuSession()
            rokuSession.requests = ArrayList<Any>()
            rokuSession.responses = ArrayList<Any>()
            val socketBuilder = OkHttpClient.Builder()
            // A 30-second ping interval keeps the ECP WebSocket alive. That client is used only
            // for the session socket.
            socketBuilder.pingInterval(30L, TimeUnit.SECONDS)
            rokuSession.httpClient = socketBuilder.build()
            RokuManager.session =
                rokuSession
            rokuSession.connected = false

            rokuSession.requests.clear()
            rokuSession.responses.clear()
            val requestBuilder = Request.Builder()
            // Opens the ecp-session WebSocket with the "ecp-2" subprotocol header.
            // RokuSocketListener receives the session it updates.
            requestBuilder.url("ws://$ipAddress:8060/ecp-session")
            requestBuilder.addHeader("Sec-WebSocket-Origin", "Android")
            requestBuilder.addHeader("Sec-WebSocket-Protocol", "ecp-2")
            val request = requestBuilder.build()

            (rokuSession.httpClient as OkHttpClient).newWebSocket(
                request,
                RokuSocketListener(
                    rokuSession,
                    0
                )
            )
        }
        // Samsung setup runs only when ConnectionManager's device has an IP. It uses the token
        // saved for that IP, and a fixed fallback string when no token is saved.
        if (ConnectionManager.isSamsungTv()) {
            val connectedDevice = ConnectionManager.device
            val ipAddress =
                if (connectedDevice == null) null
                else connectedDevice.getIpAddress()
            if (ipAddress != null) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences(21)
                }
                val token = AppPreferences.instance!!.samsungTokens()[ipAddress] as String? ?: "12345678"
                SamsungManager.socket =
                    SamsungSocket(
                        URI(
                            "wss://" + ipAddress + ":8002/api/v2/channels/samsung.remote.control?name=VFYgUmVtb3Rl&token=" + token
                        )
                    )
                // Builds a TLSv1.2 context around LocalTrustManager(2) for the socket. If that
                // setup throws, the trace is printed and the socket keeps its default factory.
                try {
                    val trustManager = LocalTrustManager(2)
                    val sslContext = SSLContext.getInstance("TLSv1.2")
                    sslContext.init(
                        null,
                        arrayOf<TrustManager>(trustManager),
                        SecureRandom()
                    )
                    val socketFactory = sslContext.getSocketFactory()
                    SamsungManager.socket?.setSocketFactory(socketFactory)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val socket = SamsungManager.socket
                // connect is called only if the socket is not already open.
                if (socket != null && !socket.isOpen) {
                    SamsungManager.socket?.connect()
                }
            }
        }
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(21)
        }
        // Stores 1 under "type_control" when ConnectionManager reports alternate control, and 0
        // otherwise.
        if (ConnectionManager.usesAlternateControl()) AppPreferences.instance!!.putInt(1, "type_control")
        else AppPreferences.instance!!.putInt(0, "type_control")

        // The event, the RESULT_OK result and finish() are issued right after the connect calls
        // are made. Nothing here waits for a connection result.
        EventBus.getDefault().post(
            DeviceConnectedEvent()
        )
        setResult(RESULT_OK)
        finish()
        // The custom transition is applied only below API 34 (UPSIDE_DOWN_CAKE). On API 34 and
        // later this call is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overridePendingTransition(
                2130772021,
                2130772019
            )
        }
    }

    /**
     * Sizes the recycler to fit its items, capped at the space below a 150 dp top area. Each dp
     * value is converted as densityDpi / 160 × dp. Example at 480 dpi, a factor of 3: top 450 px,
     * item 216 px, bottom 24 px. With a content height of 2000 px, 5 devices give 1104 px, while
     * 10 devices give 2184 px, which is capped at 1550 px.
     */
    fun updateListHeight() {
        val contentView = binding.contentView
        if (contentView.isLaidOut() && !contentView.isLayoutRequested()) {
            val topSpace = (resources.displayMetrics.densityDpi / 160.0f * 150.0f).toInt()
            val itemHeight = (resources.displayMetrics.densityDpi / 160.0f * 72.0f).toInt()
            val bottomSpace = (resources.displayMetrics.densityDpi / 160.0f * 8.0f).toInt()
            val availableHeight = contentView.height - topSpace
            val listHeight = deviceAdapter.devices.size * itemHeight + bottomSpace
            val layoutParams = binding.deviceRecycler.layoutParams as ContainerLayoutParams
            layoutParams.height = min(listHeight, availableHeight)
            binding.deviceRecycler.layoutParams = layoutParams
            return
        }

        // If the view has not been laid out yet, ListHeightLayoutListener is added so the sizing
        // can run later. Each call made in that state adds another listener.
        contentView.addOnLayoutChangeListener(ListHeightLayoutListener(this, 0))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The status and navigation bar colours are set only on API 34 and later. The "animated"
        // extra chooses the animated status-bar variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (!intent.getBooleanExtra("animated", false)) {
                SystemBars.setStatusBarColor(this, ContextCompat.getColor(this, 2131100722))
            } else {
                SystemBars.setAnimatedStatusBarColor(this, ContextCompat.getColor(this, 2131100722))
            }
            SystemBars.setNavigationBarColor(this, ContextCompat.getColor(this, 2131100722))
        }
        binding = ViewDataBinding.inflateInternal(layoutInflater, 2131492893, null, false, null) as ListDeviceBinding
        setContentView(binding.root)
        val bindingImpl = binding as ListDeviceBindingImpl
        bindingImpl.viewModel = viewModel
        // Sets dirty bit 4 under the binding's own lock, then notifies the property and requests a
        // rebind, so the bound views pick up the newly assigned viewModel.
        synchronized(bindingImpl) {
            bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 4L
        }
        bindingImpl.notifyPropertyChanged(27)
        bindingImpl.requestRebind()
        // A lifecycle owner lets LiveData-backed bindings such as noDeviceFound update the views
        // automatically.
        binding.lifecycleOwner = this
        bannerContainer = binding.bannerLayout
        val devices = ArrayList<ConnectableDevice>()
        for (device in DiscoveryManager.getInstance().getCompatibleDevices().values) {
            val serviceNames = device.connectedServiceNames ?: ""
            // Entries whose service names contain "firetv" are left out of the list, which uses
            // default-locale lowercasing. connectDevice and connectFireTv find such entries by
            // friendly name instead.
            if (!serviceNames.lowercase(Locale.getDefault()).contains("firetv")) {
                devices.add(device)
            }
        }
        // The list here is built only once. Devices found later arrive through the listener
        // callbacks.
        viewModel.noDeviceFound.value = devices.isEmpty()
        if (devices.isNotEmpty()) {
            val foundBundle = Bundle()
            val foundEvent = "zz_device_found".let { it.substring(0, min(40, it.length)) }
            RemoteApplication.instance.firebaseAnalytics.logEvent(foundEvent, foundBundle)
        }

        deviceAdapter =
            DeviceAdapter(
                devices,
                ActionHandler(
                    this, 7
                )
            )

        binding.deviceRecycler.layoutManager = LinearLayoutManager(this)
        binding.deviceRecycler.adapter = deviceAdapter
        binding.actionButton.setOnClickListener(ViewClickListener(this, 4))
        DiscoveryManager.getInstance().addListener(this)
        // Posts ListDeviceRunnable with mode 7 to run once, 30 seconds after creation.
        Handler(Looper.getMainLooper()).postDelayed(ListDeviceRunnable(this, 7), 30000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops discovery callbacks for this destroyed instance.
        DiscoveryManager.getInstance().removeListener(this)
        loadingDialog?.dismiss()
    }

    /**
     * The list update goes through runOnUiThread because discovery callbacks are not bound to the
     * main thread here. The manufacturer is cleaned for analytics by turning spaces into
     * underscores and then removing anything outside [A-Za-z0-9_]. Example: "LG Electronics, Inc."
     * becomes "LG_Electronics_Inc", and null becomes "".
     */
    override fun onDeviceAdded(discoveryManager: DiscoveryManager, connectableDevice: ConnectableDevice) {
        runOnUiThread(DeviceListUpdater(this, connectableDevice, 1))
        val bundle = Bundle()
        val invalidChars = Pattern.compile("[^A-Za-z0-9_]")
        val manufacturer: String? = RemoteHelpers.getManufacturers(connectableDevice)
        val manufacturerName = invalidChars.matcher((manufacturer ?: "").replace(" ", "_")).replaceAll("")
        bundle.putString("manufacturer", manufacturerName)
        EventLogger.logEventWithBundle("zz_device_found", bundle)
        // Casting to Boolean requires foundTooSlow to hold a value. A null value throws here.
        if (viewModel.foundTooSlow.value as Boolean) {
            EventLogger.logEvent("zz_device_found_too_slow")
        }
        // The brand checks run in order and the first match wins, so a device that matches several
        // brands logs only one brand event.
        if (RemoteHelpers.trackRokuDevice(connectableDevice)) {
            EventLogger.logEventWithBundle("zz_device_found_roku", bundle)
        } else if (RemoteHelpers.trackLgDevice(connectableDevice)) {
            EventLogger.logEventWithBundle("zz_device_found_lg", bundle)
        } else if (RemoteHelpers.trackSamsungDevice(connectableDevice)) {
            EventLogger.logEventWithBundle("zz_device_found_samsung", bundle)
        } else if (RemoteHelpers.trackFireTvDevice(connectableDevice)) {
            EventLogger.logEventWithBundle("zz_device_found_firetv", bundle)
        } else if (RemoteHelpers.trackSonyDevice(connectableDevice)) {
            EventLogger.logEventWithBundle("zz_device_found_sony", bundle)
        } else if (RemoteHelpers.trackVizioDevice(connectableDevice)) {
            EventLogger.logEventWithBundle("zz_device_found_vizio", bundle)
        } else if (RemoteHelpers.trackAndroidTvDevice(connectableDevice)) {
            EventLogger.logEventWithBundle("zz_device_found_androidtv", bundle)
        } else {
            EventLogger.logEventWithBundle("zz_device_found_other_tv", bundle)
        }
        // Recomputes the list height after each new device.
        updateListHeight()
    }

    override fun onDeviceRemoved(discoveryManager: DiscoveryManager, connectableDevice: ConnectableDevice) {
        // DeviceListUpdater is run on the UI thread with mode 0.
        runOnUiThread(DeviceListUpdater(this, connectableDevice, 0))
    }

    override fun onDeviceUpdated(discoveryManager: DiscoveryManager, connectableDevice: ConnectableDevice) {
        // DeviceListUpdater is run on the UI thread with mode 2.
        runOnUiThread(DeviceListUpdater(this, connectableDevice, 2))
    }

    override fun onDiscoveryFailed(discoveryManager: DiscoveryManager, serviceCommandError: ServiceCommandError) {
        // A discovery failure posts ListDeviceRunnable with mode 6 to the UI thread.
        runOnUiThread(ListDeviceRunnable(this, 6))
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the list height and refreshes the banner in bannerContainer, which onCreate
        // set to the binding's banner layout.
        updateListHeight()
        updateBanner()
    }
}
