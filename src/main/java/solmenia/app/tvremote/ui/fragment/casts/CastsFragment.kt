/*
 * Main casting screen, with buttons for casting each media type, disconnecting, opening controls
 * and quick connect, plus a native ad gated by the Constants load check. It refreshes the view
 * model's key state on creation and on each ConnectionStateEvent. EventBus delivers those events
 * only between onStart and onStop. It queries the mirror channel through RokuManager whenever a
 * device is connected, observes purchase updates from the application's billing lifecycle, and may
 * show an ad in onResume.
 */
package solmenia.app.tvremote.ui.fragment.casts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.ThreadMode
import unnamed.RokuManager
import unnamed.ActivityHost
import unnamed.AdConfig
import unnamed.AdManager
import solmenia.app.tvremote.application.RemoteApplication
import unnamed.BillingClientLifecycle
import unnamed.CastsBinding
import unnamed.CastsCallback
import unnamed.CastsClickListener
import unnamed.CastsViewModel
import unnamed.ConnectionStateEvent
import org.greenrobot.eventbus.EventBus
import unnamed.Constants
import unnamed.ConnectionManager
import org.greenrobot.eventbus.Subscribe

class CastsFragment : Fragment() {
	/**
	 * Scoped to this fragment through ViewModelProvider, so the same instance survives view
	 * recreation.
	 */
	val viewModel: CastsViewModel by lazy { ViewModelProvider(this).get(CastsViewModel::class.java) }

	lateinit var binding: CastsBinding
	private var listener: ActivityHost? = null
	private lateinit var billingClientLifecycle: BillingClientLifecycle

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// A host that is not an ActivityHost leaves listener null, and the quick connect button
		// then does nothing.
		if (context !is ActivityHost) return
		listener = context
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = CastsBinding.inflate(inflater, container, false)
		binding.viewModel = viewModel
		binding.lifecycleOwner = viewLifecycleOwner
		val services = RemoteApplication.instance
		billingClientLifecycle = services.billingClientLifecycle
		viewModel.updateKeyState()

		try {
			val premium: Constants = Constants.instance()
			// The native ad is shown only to non-pro users when enabled and one is loaded
			if (!premium.load()) {
				// Any exception in this block, including one from the !! on AdManager.instance, is
				// caught below and only printed. The ad frame then keeps its layout visibility.
				if (AdConfig.getInstance().isNativeAdEnabled && !AdManager.instance!!.nativeAds
						.isEmpty()
				) {
					binding.frmAds.visibility =
						View.VISIBLE
					// Only the first loaded native ad is shown.
					binding.templateView.setNativeAd(AdManager.instance!!.nativeAds[0])
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		binding.btnCastVideo.setOnClickListener(CastsClickListener(this, 0))
		binding.btnCastAudio.setOnClickListener(CastsClickListener(this, 1))
		binding.btnCastImage.setOnClickListener(CastsClickListener(this, 2))
		binding.btnCastAll.setOnClickListener(CastsClickListener(this, 3))
		binding.btnDisconnect.setOnClickListener(CastsClickListener(this, 4))
		binding.btnControl.setOnClickListener(CastsClickListener(this, 5))
		binding.btnQuickConnect.setOnClickListener { listener?.openDeviceList() }
		// Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
		// added again when it is recreated.
		billingClientLifecycle.purchaseUpdateEvent.observe(viewLifecycleOwner, Observer(CastsCallback(this, 1)))

		if (ConnectionManager.isConnected()) {
			RokuManager.queryMirrorChannel(CastsCallback(this, 0))
		}
		return binding.root
	}

	override fun onDetach() {
		super.onDetach()
		listener = null
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: ConnectionStateEvent) {
		viewModel.updateKeyState()
		if (ConnectionManager.isConnected()) {
			RokuManager.queryMirrorChannel(CastsCallback(this, 0))
		}
	}

	override fun onResume() {
		super.onResume()
		// Either flag suppresses the resume ad. Both are cleared afterwards, so each one affects a
		// single resume only.
		if (!viewModel.isReturnFromControl) {
			if (!RemoteApplication.instance.skipResumeAd) {
				AdManager.instance?.apply {
					showAd(requireActivity(), false, null)
				}
			}
		}
		viewModel.isReturnFromControl = false
		RemoteApplication.instance.skipResumeAd = false
	}

	override fun onStart() {
		super.onStart()
		EventBus.getDefault().register(this)
	}

	override fun onStop() {
		super.onStop()
		EventBus.getDefault().unregister(this)
	}
}
