package unnamed

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import org.greenrobot.eventbus.EventBus

/**
 * Play Billing for the app: loads the details of productIds and the owned purchases, and starts
 * purchases. Owning any product makes the user premium; the state is stored under Constants.policy
 * and posted as purchaseUpdateEvent and a PurchaseEvent.
 */
class BillingClientLifecycle(context: Context) : PurchasesUpdatedListener, BillingClientStateListener {
    companion object {
        /** "onetime" is a one-time product, the others are subscriptions. */
        @JvmField
        val productIds = listOf("onetime", "sub.monthly", "sub.monthly1", "sub.monthly2", "sub.monthly3", "sub.yearly", "sub.yearly.trial")
    }

    /** Product id to details, in the order they arrived. Readers synchronise on the map. */
    @JvmField
    val productDetails = LinkedHashMap<String, ProductDetails>()

    /** True once billing has answered the connection, with or without products. */
    @JvmField
    var initialized = false

    /** Posts true each time product details arrive. */
    @JvmField
    val productDetailsLiveData = MutableLiveData<Boolean>()

    /** Posts true when a purchase made on a paywall has gone through. */
    @JvmField
    val purchaseStateLiveData = MutableLiveData<Boolean>()

    /** The premium state: true while an owned purchase is held. */
    @JvmField
    val purchaseUpdateEvent = MutableLiveData<Boolean>()

    private val client = BillingClient.newBuilder(context).setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()

    fun start() {
        client.startConnection(this)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            refresh(true)
        } else {
            initialized = true
            productDetailsLiveData.postValue(false)
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    /** Queries the owned purchases, and the product details too when reload is set or none are held. */
    fun refresh(reload: Boolean) {
        if (!client.isReady) {
            client.startConnection(this)
            return
        }
        queryPurchases()
        if (reload || productDetails.isEmpty()) {
            queryProductDetails(BillingClient.ProductType.INAPP, productIds.take(1))
            queryProductDetails(BillingClient.ProductType.SUBS, productIds.drop(1))
        }
    }

    private fun queryProductDetails(type: String, ids: List<String>) {
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                synchronized(productDetails) {
                    list.forEach { productDetails[it.productId] = it }
                }
            }
            initialized = true
            productDetailsLiveData.postValue(result.responseCode == BillingClient.BillingResponseCode.OK)
        }
    }

    /** Subscriptions first, then one-time products; the state is set from both lists. */
    private fun queryPurchases() {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()) { subsResult, subs ->
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { inAppResult, inApp ->
                if (subsResult.responseCode == BillingClient.BillingResponseCode.OK && inAppResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    setPurchases(subs + inApp)
                }
            }
        }
    }

    private fun setPurchases(purchases: List<Purchase>) {
        val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        owned.filter { !it.isAcknowledged }.forEach {
            client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()) {}
        }
        SessionState.getInstance().oneTimePurchased = owned.any { it.products.contains("onetime") }
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(21)
        }
        AppPreferences.instance.putBoolean(owned.isNotEmpty(), Constants.policy)
        purchaseUpdateEvent.postValue(owned.isNotEmpty())
        EventBus.getDefault().post(PurchaseEvent())
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            queryPurchases()
            purchaseStateLiveData.postValue(purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
        }
    }

    /** Opens Play's purchase sheet for productId, once its details have loaded. */
    fun purchase(activity: Activity, productId: String) {
        val details = synchronized(productDetails) { productDetails[productId] } ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        details.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build())
    }
}
