/*
 * Tabbed pager screen: PhotosPagerAdapter feeds the ViewPager2, TabLayoutMediator links it to the
 * tabs, and page changes go to PageChangeListener. It differs from VideosFragment only in passing
 * true to the adapter and in the indices given to its listeners. The view model's device status is
 * fetched when the view is created and again on each ConnectionStateEvent.
 */
package solmenia.app.tvremote.ui.fragment.gallery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHost
import unnamed.ConnectionStateEvent
import org.greenrobot.eventbus.EventBus
import unnamed.PageChangeListener
import unnamed.PhotosBinding
import unnamed.PhotosPagerAdapter
import unnamed.PhotosViewModel
import org.greenrobot.eventbus.Subscribe
import unnamed.FragmentListener

class PhotosFragment : Fragment() {
	private val viewModel: PhotosViewModel by lazy { ViewModelProvider(this).get(PhotosViewModel::class.java) }

	private var listener: ActivityHost? = null
	lateinit var binding: PhotosBinding

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context !is ActivityHost) return
		listener = context
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = PhotosBinding.inflate(inflater, container, false)
		binding.viewModel = viewModel
		binding.lifecycleOwner = viewLifecycleOwner
		val photosPagerAdapter = PhotosPagerAdapter(this, true)
		binding.viewPager.adapter = photosPagerAdapter
		binding.viewPager.registerOnPageChangeCallback(PageChangeListener(this, 3))
		// The FragmentListener serves as the mediator's tab configuration strategy, which is
		// called for each tab on attach.
		TabLayoutMediator(binding.tabLayout, binding.viewPager, FragmentListener(this, 13))
			.attach()
		viewModel.getDeviceStatus()
		return binding.root
	}

	override fun onDetach() {
		super.onDetach()
		listener = null
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: ConnectionStateEvent) {
		viewModel.getDeviceStatus()
	}

	override fun onStart() {
		super.onStart()
		// Registered in onStart and removed in onStop, so connection events are not handled while
		// the fragment is stopped.
		EventBus.getDefault().register(this)
	}

	override fun onStop() {
		super.onStop()
		EventBus.getDefault().unregister(this)
	}
}
