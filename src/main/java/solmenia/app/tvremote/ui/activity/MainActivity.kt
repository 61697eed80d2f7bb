package solmenia.app.tvremote.ui.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication
import unnamed.AdConsentManager
import unnamed.AdManager
import unnamed.AppPreferences
import unnamed.BaseActivity
import unnamed.Constants
import unnamed.DialogState
import unnamed.MainActivityTask
import unnamed.PolicyChecker
import unnamed.SessionState

class MainActivity : BaseActivity() {
    @JvmField var resumed = false
    @JvmField var rootLayout: ViewGroup? = null
    @JvmField var connectMenuItem: MenuItem? = null
    @JvmField var upgradeMenuItem: MenuItem? = null

    /** The upgrade offer shown on resume once today's free remote keys are used up. */
    @JvmField var loadingDialog: Dialog? = null
    lateinit var navController: NavController
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setToolbarTitle(getString(R.string.not_connected))
        rootLayout = findViewById(R.id.root_layout)
        bannerContainer = rootLayout
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.setGraph(R.xml.nav_graph)
        loadingDialog = AlertDialog.Builder(this).setTitle(R.string.offer_title).setMessage(R.string.offer_message)
            .setPositiveButton(R.string.upgrade) { _, _ -> showUpgradeScreen(this) }
            .setNegativeButton(R.string.later, null).create()
        loadingDialog?.setOnDismissListener { DialogState.dialogShowing = false }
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
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main, menu)
        menuInflater.inflate(R.menu.navigation, menu)
        connectMenuItem = menu.findItem(R.id.action_connect)
        upgradeMenuItem = menu.findItem(R.id.action_upgrade)
        upgradeMenuItem?.isVisible = !PolicyChecker.isAllowed(Constants.policy)
        return true
    }

    /** The upgrade item opens the paywall; the navigation items open their screens. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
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

    override fun onResume() {
        super.onResume()
        resumed = true
        updateBanner()
        handler.postDelayed(MainActivityTask(this, 4), 1000L)
    }

    override fun onPause() {
        resumed = false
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

    /** A short buzz for a key, unless "disable_vibrate" is stored. */
    fun vibrate() {
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(21)
        }
        if (!AppPreferences.instance.prefs.getBoolean("disable_vibrate", false)) {
            (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createOneShot(40L, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    companion object {
        /** Opens the paywall SessionState.upgradeScreen names; flag slides it in. */
        @JvmStatic
        @JvmOverloads
        fun showUpgradeScreen(activity: MainActivity, flag: Boolean = false, source: String? = null) {
            val screen = when (SessionState.getInstance().upgradeScreen) {
                1 -> UpgradePremiumOptionsActivity::class.java
                2 -> UpgradePremiumSwitchActivity::class.java
                else -> UpgradePremiumActivity::class.java
            }
            activity.startActivity(Intent(activity, screen).putExtra("source", source))
            if (flag) {
                activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
        }
    }
}
