/*
 * Grid of media for one folder, in photo or video mode taken from the fragment arguments. A
 * factory builds the view model from those arguments, and the fragment observes its media list.
 * Storage access is checked on view creation: the permission callback runs at once when access is
 * granted, otherwise permissions are requested. Between onStart and onStop it reacts to
 * ConnectionStateEvent by querying the mirror channel when connected, and on resume it asks for
 * the active app.
 */
package solmenia.app.tvremote.ui.fragment.gallery

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import org.greenrobot.eventbus.ThreadMode
import unnamed.RokuManager
import unnamed.ActivityHost
import unnamed.AllMediaBinding
import unnamed.AllMediaViewModel
import unnamed.AllMediaViewModelFactory
import unnamed.ConnectionStateEvent
import org.greenrobot.eventbus.EventBus
import unnamed.GalleryAdapter
import unnamed.GalleryCallback
import unnamed.GridSpacingItemDecoration
import unnamed.ConnectionManager
import androidx.core.content.ContextCompat
import unnamed.StoragePermissionFragment
import org.greenrobot.eventbus.Subscribe

class AllMediaFragment : StoragePermissionFragment() {
	/**
	 * The factory reads folder and isPhoto when the view model is first requested, in
	 * onCreateView. That comes after onCreate has filled both fields; touching viewModel earlier
	 * would pass false and an empty folder.
	 */
	val viewModel: AllMediaViewModel by lazy { ViewModelProvider(this, AllMediaViewModelFactory(folder, isPhoto)).get(AllMediaViewModel::class.java) }

	private lateinit var binding: AllMediaBinding
	private var listener: ActivityHost? = null

	lateinit var mediaAdapter: GalleryAdapter

	var isPhoto = false
	var folder = ""

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context !is ActivityHost) return
		listener = context
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		isPhoto = arguments?.getBoolean("is_photo") ?: false
		folder = arguments?.getString("bucket_id") ?: ""
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = AllMediaBinding.inflate(inflater, container, false)
		binding.viewModel = viewModel
		binding.lifecycleOwner = viewLifecycleOwner
		// Assigned before the permission check below, which may invoke it immediately.
		storagePermissionCallback = GalleryCallback(this, 1)
		if (context != null) {
			// The adapter and grid are set up only when the fragment has a context.
			mediaAdapter = GalleryAdapter(GalleryCallback(this, 2))
			val layoutManager = GridLayoutManager(context, 3)
			binding.rvImage.layoutManager = layoutManager
			// Three columns, matching the layout manager's span count, with spacing 8.
			binding.rvImage.addItemDecoration(GridSpacingItemDecoration(3, 8))
			binding.rvImage.adapter = mediaAdapter
		}
		viewModel.mediaList.observe(viewLifecycleOwner, Observer(GalleryCallback(this, 3)))
		val context = this.context
		if (context != null) {
			val sdkInt = Build.VERSION.SDK_INT
			// From API 33 media access is split by type. The photo mode checks READ_MEDIA_IMAGES,
			// and the video mode checks READ_MEDIA_VIDEO.
			if (sdkInt >= TIRAMISU) {
				// Only the permission for the current mode counts. For example, in video mode with
				// only READ_MEDIA_IMAGES granted, this check fails and a request follows.
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED && isPhoto
					|| ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED && !isPhoto
				) {
					storagePermissionCallback.invoke(true)
				} else if (sdkInt >= UPSIDE_DOWN_CAKE) {
					// From API 34 the request also includes READ_MEDIA_VISUAL_USER_SELECTED, which
					// covers access limited to items the user picks.
					launchPermissionRequest(
						arrayOf(
							Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
							Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
						)
					)
				} else {
					launchPermissionRequest(arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO))
				}
			} else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				storagePermissionCallback.invoke(true)
			} else {
				launchPermissionRequest(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
			}
		}
		if (ConnectionManager.isConnected()) {
			RokuManager.queryMirrorChannel(GalleryCallback(this, 0))
		}
		return binding.root
	}

	override fun onDetach() {
		super.onDetach()
		listener = null
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: ConnectionStateEvent) {
		if (ConnectionManager.isConnected()) {
			RokuManager.queryMirrorChannel(GalleryCallback(this, 0))
		}
	}

	override fun onResume() {
		super.onResume()
		// The safe calls skip the send when there is no session or socket.
		if (ConnectionManager.isConnected()) {
			// Ask the device which app is currently active
			RokuManager.session?.socket?.send(
				"{\n    \"request\": \"query-active-app\",\n    \"request-id\": \"101\",\n    \"param-key\": \"\"\n}"
			)
		}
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
