package solmenia.app.tvremote.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import solmenia.app.tvremote.R
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity
import unnamed.BaseActivity
import unnamed.ConnectionManager
import unnamed.ConnectionStateEvent
import unnamed.DeviceConnectedEvent
import unnamed.MainActivityTask
import unnamed.RemoteKey2
import unnamed.RemoteViewModel
import unnamed.TaskRunnable

class MainActivity : BaseActivity() {
    @JvmField var resumed = false
    @JvmField var rootLayout: ViewGroup? = null
    @JvmField var connectMenuItem: MenuItem? = null
    @JvmField var upgradeMenuItem: MenuItem? = null
    val remoteViewModel: RemoteViewModel by viewModels()

    // Back from the device list with a TV connected: its name goes in the toolbar.
    private val deviceListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) TaskRunnable(28, this, ConnectionManager.isConnected()).run()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setToolbarTitle(getString(R.string.not_connected))
        rootLayout = findViewById(R.id.root_layout)
        bannerContainer = rootLayout
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main, menu)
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

    fun openDeviceList() {
        deviceListLauncher.launch(Intent(this, ListDeviceActivity::class.java).putExtra("animated", true))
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

    companion object {
        @JvmField val mediaItemList = ArrayList<Any>()
    }
}
