package solmenia.app.tvremote.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import solmenia.app.tvremote.R
import solmenia.app.tvremote.model.SsApp
import unnamed.BaseActivity
import unnamed.KeyAction2
import unnamed.RemoteCommand
import unnamed.SamsungManager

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

    /** Sends a Samsung key; showToast also names it on screen. */
    fun sendRemoteKey(command: RemoteCommand, keyAction: KeyAction2, showToast: Boolean) {
        SamsungManager.sendKey(command, keyAction)
        if (showToast) Toast.makeText(this, command.name, Toast.LENGTH_SHORT).show()
    }

    fun launchSsApp(app: SsApp) {
        SamsungManager.launchApp(app)
    }
}
