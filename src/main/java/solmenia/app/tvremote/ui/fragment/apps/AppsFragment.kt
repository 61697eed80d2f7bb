/*
 * Shows the TV's apps in a three-column grid with pull-to-refresh and Wi-Fi and settings buttons.
 * onCreateView builds the adapter over viewModel.apps, then observes the view model's refresh,
 * toggled-position, removed-position and item-change data and billing purchase updates, and sends
 * each one to an AppsEventHandler with its own index. The fragment is registered on EventBus only
 * between onStart and onStop. A connection-state event recomputes the premium background flag and
 * then either reloads the data or posts a delayed UiRunnable. An apps-changed event always reloads
 * the data.
 */
package solmenia.app.tvremote.ui.fragment.apps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import solmenia.app.tvremote.application.RemoteApplication
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHost
import unnamed.ConnectionManager
import unnamed.AppsBinding
import unnamed.AppsEventHandler
import unnamed.AppsViewModel
import unnamed.BillingClientLifecycle
import unnamed.ConnectionStateEvent
import unnamed.AppsChangedEvent
import org.greenrobot.eventbus.EventBus
import unnamed.FragmentClickListener
import unnamed.FragmentListener
import unnamed.ObserverWrapper
import unnamed.SpanLookup
import unnamed.TvAppAdapter
import org.greenrobot.eventbus.Subscribe
import unnamed.UiRunnable

class AppsFragment : Fragment() {
    @JvmField var listener: ActivityHost? = null
    val viewModel: AppsViewModel by viewModels()
    lateinit var binding: AppsBinding
    lateinit var appAdapter: TvAppAdapter
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ActivityHost; otherwise this cast throws a ClassCastException
        // when the fragment is attached.
        listener = context as ActivityHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AppsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        billingClientLifecycle = RemoteApplication.instance.billingClientLifecycle

        // The adapter and grid are set up only while a context is attached; appAdapter is
        // lateinit, so reading it after this branch was skipped throws.
        if (context != null) {
            appAdapter = TvAppAdapter(viewModel.apps, AppsEventHandler(this, 0), AppsEventHandler(this, 1))

            val layoutManager = GridLayoutManager(context, 3)
            // SpanLookup decides how many of the three columns each grid item spans.
            layoutManager.spanSizeLookup = SpanLookup(this, 0)

            binding.rvApps.layoutManager = layoutManager
            binding.rvApps.adapter = appAdapter
        }

        binding.swipeRefresh.setOnRefreshListener(FragmentListener(this, 1))

        // These observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed and are added again each time the view is recreated.
        viewModel.refresh.observe(viewLifecycleOwner, ObserverWrapper(AppsEventHandler(this, 2), 0))
        viewModel.toggledPosition.observe(viewLifecycleOwner, ObserverWrapper(AppsEventHandler(this, 3), 0))
        viewModel.removedPosition.observe(viewLifecycleOwner, ObserverWrapper(AppsEventHandler(this, 4), 0))
        viewModel.itemChanges.observe(viewLifecycleOwner, ObserverWrapper(AppsEventHandler(this, 5), 0))
        billingClientLifecycle.purchaseUpdateEvent.observe(viewLifecycleOwner, ObserverWrapper(AppsEventHandler(this, 6), 0))

        binding.btnWifi.setOnClickListener(FragmentClickListener(this, 0))
        binding.btnSetting.setOnClickListener(FragmentClickListener(this, 1))

        // The background follows premiumActive at creation; showData(false) runs after that.
        viewModel.showBackground.value = RemoteApplication.instance.premiumActive
        viewModel.showData(false)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectionStateEvent) {
        viewModel.showBackground.value = RemoteApplication.instance.premiumActive
        // Without premium, the data is reloaded and the delayed post below is skipped.
        if (!RemoteApplication.instance.premiumActive) {
            viewModel.reloadData()
            return
        }
        // With premium, nothing more happens if ConnectionManager reports the last device as
        // connected.
        if (ConnectionManager.lastDeviceConnected) return
        var delayed: Long = 0
        // The delay is 0 ms by default and 200 ms when firstVisited is set.
        if (ConnectionManager.firstVisited) delayed = 200
        // Posted to the main looper even with a 0 ms delay, so it runs after the current event
        // handling finishes.
        Handler(Looper.getMainLooper()).postDelayed(UiRunnable(this, 1), delayed)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so events posted while the fragment is stopped are
        // not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppsChangedEvent) {
        viewModel.reloadData()
    }
}
