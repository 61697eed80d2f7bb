/*
 * Shows playback and volume controls for media on the connected device. onCreateView binds the
 * view model, wires the buttons and seek bars, then uses ConnectionManager's device and media
 * control to fetch the volume, duration and play state and to subscribe to volume and play-state
 * changes. The view model's listeners receive all of those results. The view model is started once
 * the requests are made and stopped in onDestroy.
 */
package solmenia.app.tvremote.ui.fragment.castcontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.connectsdk.service.capability.VolumeControl
import unnamed.AdCallback
import unnamed.AdManager
import unnamed.CastControlBinding
import unnamed.CastControlClickListener
import unnamed.CastControlSeekBarListener
import unnamed.CastControlViewModel
import unnamed.ConnectionManager

class CastControlFragment : Fragment() {

	/**
	 * Built directly from the context instead of through ViewModelProvider, so it lasts only as
	 * long as this fragment instance. It is first touched in onCreateView, where requireContext is
	 * valid.
	 */
	val viewModel: CastControlViewModel by lazy { CastControlViewModel(requireContext()) }

	private lateinit var binding: CastControlBinding

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = CastControlBinding.inflate(inflater, container, false)
		binding.viewModel = viewModel
		binding.lifecycleOwner = viewLifecycleOwner
		binding.btnBack.setOnClickListener(CastControlClickListener(this, 0))
		binding.sbTimeLine.setOnSeekBarChangeListener(CastControlSeekBarListener(this, 0))
		binding.sbVolume.setOnSeekBarChangeListener(CastControlSeekBarListener(this, 1))
		binding.btnPlayPause.setOnClickListener(CastControlClickListener(this, 1))
		binding.btnStop.setOnClickListener(CastControlClickListener(this, 2))

		val playStateListener = viewModel.playStateListener
		val volumeListener = viewModel.volumeListener
		// Use the cached volume when known, otherwise ask the device for it
		val volume = ConnectionManager.volume
		if (volume == null) {
			ConnectionManager.device?.getCapability(VolumeControl::class.java)?.getVolume(volumeListener)
		} else {
			viewModel.volume.value = volume
		}
		// The subscription is made whether or not a cached volume was used, so later changes still
		// reach volumeListener.
		ConnectionManager.device?.getCapability(VolumeControl::class.java)?.subscribeVolume(volumeListener)
		ConnectionManager.mediaControl?.getDuration(viewModel.durationListener)
		ConnectionManager.mediaControl?.getPlayState(playStateListener)
		ConnectionManager.mediaControl?.let {
			it.subscribePlayState(playStateListener)
			// Set only when a media control exists; otherwise the flag keeps its earlier value.
			viewModel.isPlayStateSubscribed = true
		}
		viewModel.start()

		AdManager.instance?.showAd(requireActivity(), true, AdCallback(this, 6))
		return binding.root
	}

	override fun onDestroy() {
		super.onDestroy()
		viewModel.stop()
	}
}
