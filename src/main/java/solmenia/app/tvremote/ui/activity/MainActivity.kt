package solmenia.app.tvremote.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import solmenia.app.tvremote.R
import solmenia.app.tvremote.model.VizioApp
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

class MainActivity : BaseActivity() {
    @JvmField var resumed = false
    @JvmField var rootLayout: ViewGroup? = null
    @JvmField var connectMenuItem: MenuItem? = null
    @JvmField var upgradeMenuItem: MenuItem? = null
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setToolbarTitle(getString(R.string.not_connected))
        rootLayout = findViewById(R.id.root_layout)
        bannerContainer = rootLayout
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.setGraph(R.xml.nav_graph)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main, menu)
        menuInflater.inflate(R.menu.navigation, menu)
        connectMenuItem = menu.findItem(R.id.action_connect)
        upgradeMenuItem = menu.findItem(R.id.action_upgrade)
        return true
    }

    /** The navigation items open their screens. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (navController.graph.findNode(item.itemId) != null) {
            navController.navigate(item.itemId, null, NavOptions.Builder().setLaunchSingleTop(true).build())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        updateBanner()
    }

    override fun onPause() {
        resumed = false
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

    fun sendKeyEvent(command: InputCommand, action: KeyAction2, limited: Boolean) {
        FireTvManager.refreshStaleApps(0)
        FireTvManager.sendKeyPress(command, action)
    }

    fun sendLaunchRequest(packageName: String) {
        FireTvManager.refreshStaleApps(0)
        val name = FireTvManager.apps.firstOrNull { it.packageName == packageName }?.name ?: packageName
        FireTvManager.launchApp(name, packageName) { opened, label ->
            if (opened != true) Toast.makeText(this, getString(R.string.open_app_failed, label), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /** The photos the slideshow pages through, filled by a photo tap. */
        @JvmField val mediaList = ArrayList<String>()
    }
}
