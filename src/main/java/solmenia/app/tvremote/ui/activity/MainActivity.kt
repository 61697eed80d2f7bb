package solmenia.app.tvremote.ui.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.os.VibrationEffect
import android.os.Vibrator
import android.speech.RecognizerIntent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.google.anymote.RemoteProto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.model.SsApp
import solmenia.app.tvremote.model.VizioApp
import solmenia.app.tvremote.service.AppService
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity
import solmenia.app.tvremote.ui.fragment.googledrive.GoogleDriveFragment
import unnamed.ActivityHost
import unnamed.AdConsentManager
import unnamed.AdManager
import unnamed.AndroidTvRemoteConnection
import unnamed.AppPreferences
import unnamed.BaseActivity
import unnamed.ConnectionManager
import unnamed.ConnectionStateEvent
import unnamed.Constants
import unnamed.DeviceConnectedEvent
import unnamed.DialogRequest
import unnamed.DialogState
import unnamed.FireTvManager
import unnamed.FragmentCallbacks
import unnamed.InputCommand
import unnamed.KeyActionType
import unnamed.MainActivityTask
import unnamed.MirrorMode
import unnamed.PolicyChecker
import unnamed.RemoteCommand
import unnamed.RemoteKey
import unnamed.LgRemoteKey
import unnamed.RemoteViewModel
import unnamed.RokuManager
import unnamed.SamsungManager
import unnamed.SessionState
import unnamed.SonyManager
import unnamed.StartCommand
import unnamed.StopCommand
import unnamed.SuspendTaskRunner
import unnamed.TaskRunnable
import unnamed.VizioManager
import java.net.URLConnection

class MainActivity : BaseActivity(), ActivityHost, FragmentCallbacks {
    @JvmField var resumed = false
    @JvmField var rootLayout: ViewGroup? = null
    @JvmField var connectMenuItem: MenuItem? = null
    @JvmField var upgradeMenuItem: MenuItem? = null

    /** The upgrade offer shown on resume once today's free remote keys are used up. */
    @JvmField var upgradeOfferDialog: Dialog? = null
    lateinit var navController: NavController
    private val handler = Handler(Looper.getMainLooper())
    val remoteViewModel: RemoteViewModel by viewModels()

    // Back from the device list with a TV connected: its name goes in the toolbar.
    private val deviceListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) TaskRunnable(28, this, ConnectionManager.isConnected()).run()
    }

    // The screen-capture grant starts the mirroring service; in direct mode a Roku opens its mirroring channel.
    private val projectionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data
        if (it.resultCode == RESULT_OK && data != null) {
            StartCommand(data).startAppService(this)
            if (ConnectionManager.mode == MirrorMode.DIRECT && ConnectionManager.isRoku()) {
                val session = RokuManager.session
                if (session != null && session.connected) session.request("launch", RokuManager.MIRROR_CHANNEL_ID) else launchRokuChannel(RokuManager.MIRROR_CHANNEL_ID)
            }
        }
    }

    /** Speech recognised for the voice key is typed on the TV: a Fire TV gets it whole, a Roku letter by letter. */
    private val voiceInput = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val text = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (text != null && ConnectionManager.isFireTv()) {
            FireTvManager.sendText(text)
        } else if (text != null) {
            for (c in text) {
                val session = RokuManager.session
                val client = RokuManager.client
                if (session != null && session.connected) {
                    session.send("Lit_$c")
                } else if (client != null) {
                    CoroutineScope(Dispatchers.Main).launch { runCatching { client.keyPress("Lit_$c") } }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setToolbarTitle(getString(R.string.not_connected))
        rootLayout = findViewById(R.id.root_layout)
        bannerContainer = rootLayout
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.setGraph(R.xml.nav_graph)
        upgradeOfferDialog = AlertDialog.Builder(this).setTitle(R.string.offer_title).setMessage(R.string.offer_message)
            .setPositiveButton(R.string.upgrade) { _, _ -> showUpgradeScreen(this) }
            .setNegativeButton(R.string.later, null).create()
        upgradeOfferDialog?.setOnDismissListener { DialogState.dialogShowing = false }
        // Ads start once the user's consent allows them.
        val consent = AdConsentManager.instance(this)
        consent.gatherConsent(this) {
            if (consent.consentInformation.canRequestAds()) {
                AdManager.start(this)
                RemoteApplication.instance.getController().enabled = true
                updateBanner()
            }
        }
        RemoteApplication.instance.billingClientLifecycle.purchaseUpdateEvent.observe(this) {
            handler.post(MainActivityTask(this, 2))
            handler.post(MainActivityTask(this, 5))
        }
        handler.post(MainActivityTask(this, 0))
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main, menu)
        menuInflater.inflate(R.menu.navigation, menu)
        connectMenuItem = menu.findItem(R.id.action_connect)
        upgradeMenuItem = menu.findItem(R.id.action_upgrade)
        connectMenuItem?.setIcon(if (ConnectionManager.isConnected()) R.mipmap.ic_cast_connected else R.mipmap.ic_cast)
        upgradeMenuItem?.isVisible = !PolicyChecker.isAllowed(Constants.policy)
        return true
    }

    /** The connect item opens the device list, the upgrade item the paywall, the navigation items their screens. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_connect) {
            openDeviceList()
            return true
        }
        if (item.itemId == R.id.action_upgrade) {
            showUpgradeScreen(this)
            return true
        }
        if (navController.graph.findNode(item.itemId) != null) {
            navController.navigate(item.itemId, null, NavOptions.Builder().setLaunchSingleTop(true).build())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Back in Google Drive first goes up a folder. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val screen = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
        if ((screen as? GoogleDriveFragment)?.handleBack() != true) super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        ConnectionManager.host = this
        updateBanner()
        handler.postDelayed(MainActivityTask(this, 4), 1000L)
    }

    override fun onPause() {
        resumed = false
        if (ConnectionManager.host === this) ConnectionManager.host = null
        super.onPause()
    }

    fun setToolbarTitle(title: String?) {
        supportActionBar?.title = title
    }

    /** A locked feature opens the paywall. */
    fun checkPremiumAccess() {
        showUpgradeScreen(this)
    }

    /** After a remote key, the interstitial when one is due. */
    fun showAdAfterAction() {
        AdManager.instance?.showAd(this, false, null)
    }

    /**
     * Sends a Vizio key. freeKey is true for power and mute, as the other brands' senders get it for
     * power, mute, volume and channel keys; the sending itself does not depend on it.
     */
    fun sendAppCommand(request: DialogRequest, freeKey: Boolean) {
        VizioManager.sendKeys(listOf(request.codeset, request.code))
    }

    fun launchVizioApp(app: VizioApp) {
        VizioManager.launchApp(app)
    }

    /** Launches Roku channel channelId; a channel the TV does not have is offered for install. */
    fun launchRokuChannel(channelId: String) {
        val client = RokuManager.client ?: return
        CoroutineScope(Dispatchers.Main).launch { SuspendTaskRunner(client, channelId, HashMap<String, String>(), 13).invoke(this) }
    }

    /** Fire TV: KEYBOARD and VOICE open the keyboard screen and speech input; the other commands are keys. */
    override fun sendKeyEvent(command: InputCommand, action: KeyActionType, limited: Boolean) {
        if (command == InputCommand.KEYBOARD) return openKeyboardInput()
        if (command == InputCommand.VOICE) return openVoiceInput()
        FireTvManager.refreshStaleApps(0)
        FireTvManager.sendKeyPress(command, action)
    }

    override fun sendLaunchRequest(packageName: String) {
        FireTvManager.refreshStaleApps(0)
        val name = FireTvManager.apps.firstOrNull { it.packageName == packageName }?.name ?: packageName
        FireTvManager.launchApp(name, packageName) { opened, label ->
            if (opened != true) Toast.makeText(this, getString(R.string.open_app_failed, label), Toast.LENGTH_SHORT).show()
        }
    }

    /** Sends a Sony key as IRCC (callers pass free = true for power and mute only). */
    fun sendKeyPressed(key: RemoteKey, free: Boolean) = SonyManager.sendKey(key)

    override fun sendInputEvent(key: RemoteKey, free: Boolean) = sendKeyPressed(key, free)

    fun sendRemoteKey(key: RemoteKey, free: Boolean) = sendKeyPressed(key, free)

    /** Opens the Sony app at uri. */
    fun openSonyApp(uri: String) = SonyManager.launchApp(uri)

    /** Sends a Samsung key; showToast also names it on screen. */
    fun sendRemoteKey(command: RemoteCommand, keyAction: KeyActionType, showToast: Boolean) {
        SamsungManager.sendKey(command, keyAction)
        if (showToast) Toast.makeText(this, command.name, Toast.LENGTH_SHORT).show()
    }

    fun launchSsApp(app: SsApp) {
        SamsungManager.launchApp(app)
    }

    /** Android TV: queues the key's down, up or both for the connection's worker; the toast names the key. */
    fun sendKeyCode(keyCode: RemoteProto.RemoteKeyCode, action: KeyActionType?, showToast: Boolean) {
        val remote = AndroidTvRemoteConnection.getInstance()
        if (action != KeyActionType.KEY_UP) remote.sendKeyDown(keyCode)
        if (action != KeyActionType.KEY_DOWN) remote.sendKeyUp(keyCode)
        if (showToast && action != KeyActionType.KEY_UP) {
            Toast.makeText(this, keyCode.name.removePrefix("KEYCODE_").replace('_', ' '), Toast.LENGTH_SHORT).show()
        }
    }

    /** Android TV: queues an app's link for the connection's worker to launch. */
    fun queueLaunchApp(link: String) {
        val remote = AndroidTvRemoteConnection.getInstance()
        synchronized(remote.pendingKeyEvents) {
            remote.pendingKeyEvents.add(link)
        }
    }

    /** A short buzz for a key press, unless the setting disable_vibrate is on. */
    fun vibrate() {
        if (AppPreferences.instance == null) AppPreferences.instance = AppPreferences(21)
        if (AppPreferences.instance.prefs.getBoolean("disable_vibrate", false)) return
        val vibrator = getSystemService(Vibrator::class.java) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(30)
        }
    }

    /** Opens the keyboard screen, whose text is typed on the TV. */
    fun openKeyboardInput() {
        navController.navigate(R.id.keyboardFragment)
    }

    /** Listens for speech; what is recognised is typed on the Roku or Fire TV. */
    fun openVoiceInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        try {
            voiceInput.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.voice_input_missing, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Plays url (an IPTV channel's stream) on the connected TV and keeps the session and media
     * control it returns; a stream whose name tells no type goes as MP4 video.
     */
    override fun openMedia(title: String?, url: String?) {
        val player = ConnectionManager.device?.getCapability(MediaPlayer::class.java)
        if (player == null) {
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show()
            return
        }
        val mimeType = URLConnection.guessContentTypeFromName(url ?: return) ?: "video/mp4"
        player.playMedia(MediaInfo.Builder(url, mimeType).setTitle(title).build(), false, object : MediaPlayer.LaunchListener {
            override fun onSuccess(result: MediaPlayer.MediaLaunchObject) {
                ConnectionManager.session = result.launchSession
                ConnectionManager.mediaControl = result.mediaControl
            }

            override fun onError(error: ServiceCommandError) {
                Toast.makeText(this@MainActivity, error.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun openDeviceList() {
        deviceListLauncher.launch(Intent(this, ListDeviceActivity::class.java).putExtra("animated", true))
    }

    /** Mirrors the screen as ConnectionManager.mode says (Miracast: the system's cast settings), or stops mirroring. */
    override fun startMirroring() {
        if (AppService.isRunning) {
            StopCommand().startAppService(this)
        } else if (ConnectionManager.mode == MirrorMode.MIRACAST) {
            startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
        } else {
            projectionLauncher.launch((getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceConnectedEvent) {
        MainActivityTask(this, 1).run()
    }

    // Readiness, failure or loss of the TV.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectionStateEvent) {
        TaskRunnable(28, this, ConnectionManager.isConnected()).run()
    }

    /** Sends an LG remote key through the TV's key control. */
    fun sendRemoteButton(key: LgRemoteKey, showToast: Boolean) {
        ConnectionManager.device?.getCapability(KeyControl::class.java)?.sendKeyCode(key.code, null)
    }

    /** Opens an app on an LG TV by its id. */
    fun launchApp(id: String) {
        ConnectionManager.device?.getCapability(Launcher::class.java)?.launchApp(id, null)
    }

    /** Hides the soft keyboard shown for view. */
    fun hideKeyBoard(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        @JvmField val mediaItemList = ArrayList<Any>()

        /** The photos the slideshow pages through, filled by a photo tap. */
        @JvmField val mediaList = ArrayList<String>()

        /** Opens the paywall SessionState.upgradeScreen names; slideIn slides it in. */
        @JvmStatic
        @JvmOverloads
        fun showUpgradeScreen(activity: MainActivity, slideIn: Boolean = false, source: String? = null) {
            val screen = when (SessionState.getInstance().upgradeScreen) {
                1 -> UpgradePremiumOptionsActivity::class.java
                2 -> UpgradePremiumSwitchActivity::class.java
                else -> UpgradePremiumActivity::class.java
            }
            activity.startActivity(Intent(activity, screen).putExtra("source", source))
            if (slideIn) {
                activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
        }
    }
}
