package solmenia.app.tvremote.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import solmenia.app.tvremote.R
import unnamed.BaseActivity
import unnamed.RemoteKey
import unnamed.SonyManager

class MainActivity : BaseActivity() {
    @JvmField var resumed = false
    @JvmField var rootLayout: ViewGroup? = null
    @JvmField var connectMenuItem: MenuItem? = null
    @JvmField var upgradeMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setToolbarTitle(getString(R.string.not_connected))
        rootLayout = findViewById(R.id.root_layout)
        bannerContainer = rootLayout
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main, menu)
        connectMenuItem = menu.findItem(R.id.action_connect)
        upgradeMenuItem = menu.findItem(R.id.action_upgrade)
        return true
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

    /** Sends a Sony key as IRCC (callers pass free = true for power and mute only). */
    fun sendKeyPressed(key: RemoteKey, free: Boolean) = SonyManager.sendKey(key)

    fun sendInputEvent(key: RemoteKey, free: Boolean) = sendKeyPressed(key, free)

    fun sendRemoteKey(key: RemoteKey, free: Boolean) = sendKeyPressed(key, free)

    /** Opens the Sony app at uri. */
    fun sendToIpAddress(uri: String) = SonyManager.launchApp(uri)
}
