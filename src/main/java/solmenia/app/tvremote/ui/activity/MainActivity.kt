package solmenia.app.tvremote.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.anymote.RemoteProto
import solmenia.app.tvremote.R
import unnamed.AndroidTvRemoteConnection
import unnamed.BaseActivity
import unnamed.KeyAction2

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
}
