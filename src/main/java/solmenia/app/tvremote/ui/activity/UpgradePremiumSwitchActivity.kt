/*
 * Shows a switch-style upgrade screen where a single price line describes the selected plan. That
 * plan is the alternate subscription at first, can be the default subscription, and becomes the
 * one-time purchase once that purchase is owned. As on the options screen, onCreate applies
 * ownership, cached prices, listeners and LiveData observers. PurchaseEvents re-run
 * updatePlanViews and then applyProductDetails, and each resume asks billing to refresh and may
 * schedule a timed finish. Because applyProductDetails writes priceText only for the product
 * matching selectedPlan, the shown price follows whatever selectedPlan holds when it runs.
 */
package solmenia.app.tvremote.ui.activity

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.ProductDetails
import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication
import org.greenrobot.eventbus.Subscribe
import unnamed.BaseActivity
import unnamed.BillingClientLifecycle
import unnamed.DelayedFinish
import unnamed.DialogAction
import unnamed.DialogClickListener
import unnamed.ResultObserver
import unnamed.PremiumSwitchCallback
import unnamed.PurchaseEvent
import unnamed.SessionState
import unnamed.SwitchCheckListener
import unnamed.SwitchClickListener
import unnamed.UpgradeBinding
import unnamed.SystemBars
import unnamed.UpgradeLayoutListener

class UpgradePremiumSwitchActivity() : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: UpgradeBinding
    lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * The session's default subscription id is treated as the monthly plan and the alternate id as
     * the yearly plan. Both are read once at construction.
     */
    val monthlySku = SessionState.getInstance().defaultSubscription
    val yearlySku = SessionState.getInstance().alternateSubscription

    /**
     * The yearly (alternate) plan is preselected; updatePlanViews overrides it with "onetime" when
     * that purchase is owned.
     */
    var selectedPlan = yearlySku
    var firstResume = true

    /**
     * Only selectedPlan and the visibility of the subscription views change here. Unlike the
     * options screen, no button is restyled.
     */
    fun updatePlanViews() {
        // if has onetime then set to selected
        if (SessionState.getInstance().oneTimePurchased) {
            selectedPlan = "onetime" // override
        }

        binding.subscriptionOptionsView.visibility = if (SessionState.getInstance().oneTimePurchased) View.GONE else View.VISIBLE
        binding.subscriptionInfoView.visibility = if (SessionState.getInstance().oneTimePurchased) View.GONE else View.VISIBLE
    }

    fun applyProductDetails(details: LinkedHashMap<String, ProductDetails>) {
        synchronized(details) {
            val detailsCopy = LinkedHashMap(details)

            for (entry in detailsCopy.entries) {
                val id = entry.key
                val productDetails = entry.value

                // Every branch writes the same priceText, and only for the entry that matches
                // selectedPlan. With selectedPlan set to "onetime", the subscription entries leave
                // it untouched.
                when (id) {
                    "onetime" -> {
                        if (selectedPlan == "onetime") {
                            binding.priceText.text = getString(
                                R.string.switch_pay_once,
                                productDetails.oneTimePurchaseOfferDetails!!.formattedPrice
                            )
                        }
                    }

                    "sub.monthly", "sub.monthly1", "sub.monthly2", "sub.monthly3", "sub.yearly" -> {
                        // Requires both that the yearly plan is selected and that this entry is
                        // that plan. The price comes from the first phase of the first offer, and
                        // the !! throws if there are no offers.
                        if (selectedPlan == yearlySku && id == yearlySku) {
                            binding.priceText.text =
                                getString(
                                    R.string.switch_billed_alternate,
                                    productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                                )
                        }
                    }

                    else -> {
                        // Reached only for ids outside the five listed above, so a monthly id that
                        // is one of them is never priced in this branch.
                        if (selectedPlan == id && id == monthlySku) {
                            val offers = productDetails.subscriptionOfferDetails
                            if (offers != null) {
                                // Skips offers whose first phase is 0 micros and formats the first
                                // paid one into the trial string. If no first phase is paid, the
                                // text is left as it was.
                                for (i in offers.indices) {
                                    val phases: List<ProductDetails.PricingPhase> = offers[i].pricingPhases.pricingPhaseList
                                    val priceMicros = phases[0].priceAmountMicros

                                    if (priceMicros > 0) {
                                        // first offer whose first phase is not free
                                        val formattedPrice: String = phases[0].formattedPrice
                                        binding.priceText.text =
                                            getString(R.string.pro_subscription_trial, formattedPrice)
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
            DataBindingUtil.setContentView(this, R.layout.upgrade)
        billingClientLifecycle = (application as RemoteApplication).billingClientLifecycle

        // setup billing view
        updatePlanViews()

        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(
            UpgradeLayoutListener(
                this,
                2
            )
        )

        // Cached prices are applied after updatePlanViews, so the price line already matches a
        // owned one-time purchase.
        applyProductDetails(billingClientLifecycle.productDetails)

        // actions
        binding.closeButton.setOnClickListener(SwitchClickListener(this, 0))
        binding.planSwitch.setOnCheckedChangeListener(SwitchCheckListener(
            this,
            2
        ))
        binding.continueButton.setOnClickListener(SwitchClickListener(this, 1))

        billingClientLifecycle.productDetailsLiveData.observe(
            this,
            ResultObserver(
                PremiumSwitchCallback(this, 0),
                7
            )
        )

        billingClientLifecycle.purchaseStateLiveData.observe(
            this,
            ResultObserver(
                PremiumSwitchCallback(
                    this,
                    1),
                7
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
            builder.setPositiveButton(yes, DialogClickListener(DialogAction(this, 10), 0))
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
     * Delivered on the main thread only between onStart and onStop. The event's contents are
     * ignored; selectedPlan and the price line are recomputed from SessionState and the cached
     * details.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: PurchaseEvent) {
        updatePlanViews()
        applyProductDetails(billingClientLifecycle.productDetails)
    }

    public override fun onResume() {
        super.onResume()

        // A positive delay from SessionState hides the close button and schedules DelayedFinish on
        // the first resume only. For example, 5 seconds becomes 5000 ms.
        if (SessionState.getInstance().redirectDelaySeconds > 0 && firstResume) {
            // hide close button
            binding.closeButton.visibility = View.INVISIBLE
            Handler(Looper.getMainLooper()).postDelayed(
                DelayedFinish(this, 15),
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
