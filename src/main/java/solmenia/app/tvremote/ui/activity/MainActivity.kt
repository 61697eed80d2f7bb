package solmenia.app.tvremote.ui.activity

import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.anymote.RemoteProto
import solmenia.app.tvremote.R
import solmenia.app.tvremote.model.VizioApp
import unnamed.ActivityHost
import unnamed.BaseActivity
import unnamed.DialogRequest
import unnamed.FireTvManager
import unnamed.InputCommand
import unnamed.KeyAction2
import unnamed.VizioManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.RokuManager
import unnamed.SuspendTaskRunner
import solmenia.app.tvremote.model.SsApp
import unnamed.RemoteCommand
import unnamed.SamsungManager
import unnamed.AndroidTvRemoteConnection
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity
import unnamed.ConnectionManager
import unnamed.ConnectionStateEvent
import unnamed.DeviceConnectedEvent
import unnamed.MainActivityTask
import unnamed.RemoteKey2
import unnamed.RemoteViewModel
import unnamed.TaskRunnable
import solmenia.app.tvremote.service.AppService
import unnamed.MirrorMode
import unnamed.StartCommand
import unnamed.StopCommand

class MainActivity : BaseActivity(), ActivityHost {
    @JvmField var resumed = false
    @JvmField var rootLayout: ViewGroup? = null
    @JvmField var connectMenuItem: MenuItem? = null
    @JvmField var upgradeMenuItem: MenuItem? = null
    val remoteViewModel: RemoteViewModel by viewModels()
    lateinit var navController: NavController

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
                if (session != null && session.connected) session.request("launch", RokuManager.MIRROR_CHANNEL_ID) else castUrl(RokuManager.MIRROR_CHANNEL_ID)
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
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_connect) {
            openDeviceList()
            return true
        }
        if (navController.graph.findNode(item.itemId) != null) {
            navController.navigate(item.itemId, null, NavOptions.Builder().setLaunchSingleTop(true).build())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        ConnectionManager.host = this
        updateBanner()
    }

    override fun onPause() {
        resumed = false
        if (ConnectionManager.host === this) ConnectionManager.host = null
        super.onPause()
    }

    fun setToolbarTitle(title: String?) {
        supportActionBar?.title = title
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
    fun castUrl(channelId: String) {
        val client = RokuManager.client ?: return
        CoroutineScope(Dispatchers.Main).launch { SuspendTaskRunner(client, channelId, HashMap<String, String>(), 13).invoke(this) }
    }

    override fun sendKeyEvent(command: InputCommand, action: KeyAction2, limited: Boolean) {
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

    /** Sends a Samsung key; showToast also names it on screen. */
    fun sendRemoteKey(command: RemoteCommand, keyAction: KeyAction2, showToast: Boolean) {
        SamsungManager.sendKey(command, keyAction)
        if (showToast) Toast.makeText(this, command.name, Toast.LENGTH_SHORT).show()
    }

    fun launchSsApp(app: SsApp) {
        SamsungManager.launchApp(app)
    }

    /** Android TV: queues the key's down, up or both for the connection's worker; the toast names the key. */
    fun sendKeyCode(keyCode: RemoteProto.RemoteKeyCode, action: KeyAction2?, showToast: Boolean) {
        val remote = AndroidTvRemoteConnection.getInstance()
        if (action != KeyAction2.KEY_UP) remote.sendKeyDown(keyCode)
        if (action != KeyAction2.KEY_DOWN) remote.sendKeyUp(keyCode)
        if (showToast && action != KeyAction2.KEY_UP) {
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
    fun sendRemoteButton(key: RemoteKey2, showToast: Boolean) {
        ConnectionManager.device?.getCapability(KeyControl::class.java)?.sendKeyCode(key.code, null)
    }

    /** Opens an app on an LG TV by its id. */
    fun launchApp(id: String) {
        ConnectionManager.device?.getCapability(Launcher::class.java)?.launchApp(id, null)
    }

    fun hideKeyBoard(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        @JvmField val mediaItemList = ArrayList<Any>()
    }
}
