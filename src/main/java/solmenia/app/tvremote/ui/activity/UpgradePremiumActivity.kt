/*
 * A paywall screen that shows three price buttons and a close button, and closes with RESULT_OK
 * once a purchase goes through. The billing lifecycle comes from the application object. Its
 * product-details LiveData redraws the prices, and its purchase-state LiveData ends the screen.
 * Each button gets an UpgradeClickListener with its own kind number, and purchase hands a product
 * id to the billing lifecycle.
 */
package solmenia.app.tvremote.ui.activity

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button
import com.android.billingclient.api.ProductDetails
import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication
import unnamed.BaseActivity
import unnamed.BillingClientLifecycle
import unnamed.SessionState
import unnamed.UpgradeClickListener

/**
 * The plain paywall: the trial plan, the regular plan and the one-time purchase, each on its own
 * button with its price.
 */
class UpgradePremiumActivity : BaseActivity() {
    /**
     * Key into the billing product-details map for the regular subscription button; a missing
     * entry leaves that button's text as laid out.
     */
    @JvmField var productId: String = SessionState.getInstance().alternateSubscription
    /**
     * Key for the trial button, read the same way as productId.
     */
    @JvmField var trialProductId: String = SessionState.getInstance().defaultSubscription
    lateinit var billingClientLifecycle: BillingClientLifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_premium)
        // Must be set before showPrices and the observers below, which all read it.
        billingClientLifecycle = (application as RemoteApplication).billingClientLifecycle
        requireViewById<Button>(R.id.onetime_button).setOnClickListener(UpgradeClickListener(this, 0))
        requireViewById<Button>(R.id.close_button).setOnClickListener(UpgradeClickListener(this, 1))
        requireViewById<Button>(R.id.trial_button).setOnClickListener(UpgradeClickListener(this, 2))
        requireViewById<Button>(R.id.subscribe_button).setOnClickListener(UpgradeClickListener(this, 3))
        // Drawn once now so prices that are already loaded show at once; the observer then redraws
        // on each details update.
        showPrices()
        billingClientLifecycle.productDetailsLiveData.observe(this) { showPrices() }
        // Only true ends the screen; false leaves it open.
        billingClientLifecycle.purchaseStateLiveData.observe(this) { purchased ->
            if (purchased) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // The error dialog shows only when the billing client has finished starting and still has
        // no product details; OK closes the screen.
        if (billingClientLifecycle.initialized && billingClientLifecycle.productDetails.isEmpty()) {
            AlertDialog.Builder(this).setMessage(R.string.rate_error).setCancelable(true)
                .setPositiveButton(R.string.ok) { _, _ -> finish() }.create().show()
        }
        RemoteApplication.instance.firebaseAnalytics.logEvent("zz_open_upgrade_activity", Bundle())
    }

    /** Each button shows its product's price once the details have loaded. */
    private fun showPrices() {
        // Copies the map while holding its lock, so the lookups below read one consistent
        // snapshot.
        val details = synchronized(billingClientLifecycle.productDetails) { HashMap(billingClientLifecycle.productDetails) }
        details["onetime"]?.oneTimePurchaseOfferDetails?.let {
            requireViewById<Button>(R.id.onetime_button).text = getString(R.string.switch_pay_once, it.formattedPrice)
        }
        details[trialProductId]?.let { price(it) }?.let {
            requireViewById<Button>(R.id.trial_button).text = getString(R.string.pro_subscription_trial, it)
        }
        details[productId]?.let { price(it) }?.let {
            requireViewById<Button>(R.id.subscribe_button).text = getString(R.string.switch_billed_alternate, it)
        }
    }

    /** The first price that is not a free trial. */
    private fun price(details: ProductDetails): String? = details.subscriptionOfferDetails
        ?.flatMap { it.pricingPhases.pricingPhaseList }?.firstOrNull { it.priceAmountMicros > 0 }?.formattedPrice

    /** Back does nothing here, as on the other paywalls. */
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()
        billingClientLifecycle.refresh(false)
        // AdManager sets this flag before showing an interstitial; it is cleared here on each
        // resume.
        RemoteApplication.instance.skipResumeAd = false
    }

    fun purchase(productId: String) {
        billingClientLifecycle.purchase(this, productId)
    }
}
