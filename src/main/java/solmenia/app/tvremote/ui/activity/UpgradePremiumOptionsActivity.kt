/*
 * Shows an upgrade screen with three options (a default subscription, an alternate subscription
 * and a one-time purchase) and fills each option's price from billing product details. onCreate
 * inflates the layout, writes "..." placeholders, applies ownership state and any cached prices,
 * then wires click listeners and LiveData observers on the shared BillingClientLifecycle. While
 * the activity is started, each PurchaseEvent re-runs updatePlanViews and then
 * applyProductDetails, and each resume asks billing to refresh. SessionState supplies the two
 * subscription ids, the one-time ownership flag and an optional delay after which the screen
 * finishes itself.
 */
package solmenia.app.tvremote.ui.activity

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.ProductDetails
import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication
import org.greenrobot.eventbus.Subscribe
import unnamed.BaseActivity
import unnamed.BillingClientLifecycle
import unnamed.CompatUtils
import unnamed.DelayedFinish
import unnamed.DialogAction
import unnamed.DialogClickListener
import unnamed.OptionsClickListener
import unnamed.PremiumOptionsCallback
import unnamed.PurchaseEvent
import unnamed.SessionState
import unnamed.ResultObserver
import unnamed.UpgradeLayoutListener
import unnamed.UpgradeOptionsBinding
import unnamed.SystemBars

class UpgradePremiumOptionsActivity() : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: UpgradeOptionsBinding
    lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * Both ids are read once from SessionState when the activity object is constructed, so later
     * changes in SessionState do not reach this instance.
     */
    val defaultSku = SessionState.getInstance().defaultSubscription
    val alternateSku = SessionState.getInstance().alternateSubscription

    /**
     * These are starting values only; onCreate replaces both according to the subscription ids
     * before any price text is written.
     */
    var yearlyLabelRes = R.string.pro_subscription_billed_default
    var monthlyLabelRes = R.string.pro_subscription_billed_monthly

    /**
     * Starts on the default subscription and becomes "onetime" once updatePlanViews sees that the
     * one-time purchase is owned.
     */
    var selectedPlan = defaultSku
    /**
     * Cleared at the end of the first onResume, so the delayed finish is scheduled at most once
     * per instance.
     */
    var firstResume = true

    /**
     * Called from onCreate and onEvent. When the one-time purchase is owned, it restyles that
     * option as a green continue button with a white tick and hides both subscription views.
     * Otherwise it only makes those views visible.
     */
    fun updatePlanViews() {
        // if the one-time purchase is owned, show the green continue button
        if (SessionState.getInstance().oneTimePurchased) {
            selectedPlan = "onetime" // override

            binding.oneTimeOptionLayout.background = ContextCompat.getDrawable(
                this@UpgradePremiumOptionsActivity,
                R.drawable.main_button_green
            )
            binding.oneTimeIcon.setImageResource(R.mipmap.ic_tick)
            binding.oneTimeIcon.setColorFilter(
                ContextCompat.getColor(
                    this@UpgradePremiumOptionsActivity,
                    R.color.colorWhite
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            binding.oneTimePriceText.setTextColor(
                ContextCompat.getColor(
                    this@UpgradePremiumOptionsActivity,
                    R.color.colorWhite
                )
            )
            binding.purchaseButton.text = getString(R.string.continue_to_tvremote)
        }

        binding.subscriptionOptionsView.visibility = if (SessionState.getInstance().oneTimePurchased) View.GONE else View.VISIBLE
        binding.subscriptionInfoView.visibility = if (SessionState.getInstance().oneTimePurchased) View.GONE else View.VISIBLE
    }

    /**
     * Substitutes param into the string resource and renders the result as HTML, so the resource
     * may carry markup. API 24 and up go through CompatUtils.fromHtml, and older versions through
     * the deprecated Html.fromHtml.
     */
    fun setFormattedText(view: TextView, @StringRes resId: Int, param: String) {
        val html: String = getString(resId, param)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.text =
                CompatUtils.fromHtml(
                    html
                )
        } else {
            @Suppress("DEPRECATION") view.text = Html.fromHtml(html)
        }
    }

    fun applyProductDetails(details: LinkedHashMap<String, ProductDetails>) {
        // Holds the map's lock for the whole pass and iterates a copy, so code that synchronizes
        // on the same map cannot change it while the views are updated.
        synchronized(details) {
            val detailsCopy = LinkedHashMap(details)

            for (entry in detailsCopy.entries) {
                val id = entry.key
                val productDetails = entry.value

                // Routing is by product id. "onetime" fills the one-time price, the five listed
                // subscription ids can only fill the alternate price, and any other id can only
                // fill the default price. A default id that appears in the list is therefore never
                // priced here.
                when (id) {
                    "onetime" -> {
                        val price = productDetails.oneTimePurchaseOfferDetails!!.formattedPrice
                        setFormattedText(binding.oneTimePriceText, R.string.option_pay_once, price)
                    }

                    "sub.monthly", "sub.monthly1", "sub.monthly2", "sub.monthly3", "sub.yearly" -> {
                        if (alternateSku == id) {
                            // Takes the first phase of the first offer without checking for a free
                            // phase; the !! throws if the product has no subscription offers.
                            val price = productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                            setFormattedText(binding.alternatePlanPriceText, monthlyLabelRes, price)
                        }
                    }

                    else -> {
                        if (defaultSku == id) {
                            val offers = productDetails.subscriptionOfferDetails
                            if (offers != null) {
                                // Picks the first offer whose first phase costs something. For
                                // example, offers [trial at 0 micros, paid at 9,990,000 micros]
                                // skip the trial and show the second offer's price. If every first
                                // phase is free, the "..." placeholder stays.
                                for (i in offers.indices) {
                                    val phases: List<ProductDetails.PricingPhase> = offers[i].pricingPhases.pricingPhaseList
                                    val priceMicros = phases[0].priceAmountMicros
                                    if (priceMicros > 0) {
                                        val formattedPrice: String = phases[0].formattedPrice
                                        setFormattedText(binding.defaultPlanPriceText, yearlyLabelRes, formattedPrice)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // System bar colours are set only on API 34 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            SystemBars.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorDialogSurface))
            SystemBars.setNavigationBarColor(this, ContextCompat.getColor(this, R.color.colorDialogSurface))
        }

        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.upgrade_options
            )
        billingClientLifecycle = (application as RemoteApplication).billingClientLifecycle

        // A default id containing "yearly" gets the yearly label and any other id gets the default
        // label. An alternate id containing "monthly" gets the monthly label and any other id gets
        // the quarterly one.
        yearlyLabelRes = if (defaultSku.contains(
                "yearly"
            )) R.string.pro_subscription_billed_yearly else R.string.pro_subscription_billed_default
        monthlyLabelRes = if (alternateSku.contains(
                "monthly"
            )) R.string.pro_subscription_billed_monthly else R.string.pro_subscription_billed_quarterly

        // setup billing view
        setFormattedText(binding.defaultPlanPriceText, yearlyLabelRes, "...")
        // Each price starts as "..." inside its label and is overwritten when applyProductDetails
        // finds the matching product.
        setFormattedText(binding.alternatePlanPriceText, monthlyLabelRes, "...")
        setFormattedText(binding.oneTimePriceText, R.string.option_pay_once, "...")

        // Runs before the cached prices are applied, so selectedPlan already reflects one-time
        // ownership.
        updatePlanViews()

        // Clips the one-time option's content to its background outline.
        binding.oneTimeOptionLayout.clipToOutline = true
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(
            UpgradeLayoutListener(
                this,
                1
            )
        )

        // Applies whatever prices billing has already cached, so they can appear without waiting
        // for a new query.
        applyProductDetails(billingClientLifecycle.productDetails)

        // actions
        binding.closeButton.setOnClickListener(OptionsClickListener(this, 3))
        binding.restoreButton.setOnClickListener(OptionsClickListener(this, 4))
        binding.subscribeButton.setOnClickListener(OptionsClickListener(this, 0))
        binding.yearlyButton.setOnClickListener(OptionsClickListener(this, 1))
        binding.purchaseButton.setOnClickListener(OptionsClickListener(this, 2))

        billingClientLifecycle.productDetailsLiveData.observe(
            this,
            ResultObserver(
                PremiumOptionsCallback(this, 0),
                6
            )
        )

        billingClientLifecycle.purchaseStateLiveData.observe(
            this,
            ResultObserver(
                PremiumOptionsCallback(this, 1),
                6
            )
        )

        // The error dialog appears only when billing has finished initializing yet holds no
        // product details. An empty map before initialization shows no dialog.
        if (billingClientLifecycle.initialized && billingClientLifecycle.productDetails.isEmpty()) {
            val msg = getString(R.string.rate_error)
            val yes = getString(R.string.ok)

            val builder = AlertDialog.Builder(this)
            builder.setTitle(null)
            builder.setMessage(msg)
            builder.setCancelable(true)
            builder.setPositiveButton(yes, DialogClickListener(DialogAction(this, 9), 0))
            builder.create().show()

            val forceFinishParams = Bundle()
            // event names are limited to 40 characters
            val forceFinishEvent = "zz_force_finish_upgrade_activity".take(40)
            RemoteApplication.context.firebaseAnalytics.logEvent(forceFinishEvent, forceFinishParams)
        }

        val openParams = Bundle()
        // Both event names here are shorter than 40 characters, so take(40) leaves them unchanged.
        val openEvent = "zz_open_upgrade_activity".take(40)
        RemoteApplication.context.firebaseAnalytics.logEvent(openEvent, openParams)
    }

    /**
     * The back press is swallowed and super is not called, so the screen can only be left through
     * its own controls or the delayed finish.
     */
    override fun onBackPressed() {
        // nothing
    }

    /**
     * Delivered on the main thread only while registered between onStart and onStop. The event's
     * contents are ignored, and the views are rebuilt from SessionState and the cached product
     * details.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: PurchaseEvent) {
        updatePlanViews()
        applyProductDetails(billingClientLifecycle.productDetails)
    }

    public override fun onResume() {
        super.onResume()

        // When SessionState sets a positive delay, the first resume hides the close button and
        // schedules DelayedFinish. For example, a delay of 3 seconds becomes 3000 ms.
        if (SessionState.getInstance().redirectDelaySeconds > 0 && firstResume) {
            // hide close button
            binding.closeButton.visibility = View.INVISIBLE
            Handler(Looper.getMainLooper()).postDelayed(
                DelayedFinish(this, 14),
                1000L * SessionState.getInstance().redirectDelaySeconds
            )
        }

        // refresh(false) runs on every resume; any exception is printed and swallowed so it does
        // not escape onResume.
        try {
            billingClientLifecycle.refresh(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        firstResume = false

        // Resets the application-wide skipResumeAd flag on every resume.
        RemoteApplication.context.skipResumeAd = false
    }

    public override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so PurchaseEvents are received
        // only while the activity is started.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    public override fun onStop() {
        super.onStop()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }
}
