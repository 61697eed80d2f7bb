/*
 * Lists audio songs, possibly for an album or artist given in the arguments, once media-read
 * permission is granted. The permission outcome goes through storagePermissionCallback, which is
 * set before the check so that the already-granted path can invoke it at once. While a TV
 * connection exists, RokuManager.queryMirrorChannel runs when the view is created and on each
 * connection event. onResume also sends a JSON query-active-app request over the session socket.
 */
package solmenia.app.tvremote.ui.fragment.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.ThreadMode
import unnamed.RokuManager
import unnamed.ActivityHost
import unnamed.ConnectionManager
import unnamed.ConnectionStateEvent
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import unnamed.RokuSession
import unnamed.SongAdapter
import unnamed.SongsBinding
import unnamed.SongsCallback
import unnamed.ResultObserver
import unnamed.SongsViewModel
import unnamed.StoragePermissionFragment
import org.greenrobot.eventbus.Subscribe

class SongsFragment : StoragePermissionFragment() {
    private var listener: ActivityHost? = null
    val viewModel: SongsViewModel by viewModels()
    private lateinit var binding: SongsBinding
    lateinit var songAdapter: SongAdapter
    /**
     * -1 means no album was given; artistId uses the same rule.
     */
    @JvmField var albumId: Long = -1
    @JvmField var artistId: Long = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ActivityHost) return
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 both when the key is missing and when there is no arguments bundle.
        albumId = arguments?.getLong("album_id", -1) ?: -1
        artistId = arguments?.getLong("artist_id", -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SongsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        storagePermissionCallback = SongsCallback(this, 0)

        if (context != null) {
            // The adapter and list are set up only while a context is attached; songAdapter is
            // lateinit and stays unset otherwise.
            songAdapter = SongAdapter(SongsCallback(this, 3))

            val layoutManager = LinearLayoutManager(context)
            binding.rvSongs.layoutManager = layoutManager
            binding.rvSongs.adapter = songAdapter
        }

        // Bound to the view's lifecycle, so song updates stop when the view is destroyed.
        viewModel.songs.observe(viewLifecycleOwner, ResultObserver(SongsCallback(this, 2), 10))

        val context = context
        if (context != null) {
            // On API 33 (TIRAMISU) and later the check uses READ_MEDIA_AUDIO; on API 32 and
            // earlier it uses READ_EXTERNAL_STORAGE.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_AUDIO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                // If the permission is already granted, the callback runs with true and no request
                // is shown.
                storagePermissionCallback.invoke(true)
            } else {
                // Otherwise only that single permission is requested.
                launchPermissionRequest(arrayOf(permission))
            }
        }

        // The query runs only while connected; with no connection the list setup above still
        // happens.
        if (ConnectionManager.isConnected()) RokuManager.queryMirrorChannel(SongsCallback(this, 1))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (ConnectionManager.isConnected()) {
            // Ask the connected TV which app is currently active
            val session: RokuSession? = RokuManager.session
            // If there is no session or its socket is null, the request is skipped without any
            // error.
            if (session != null) {
                val connection = session.socket
                // A JSON request whose param-key is left empty.
                connection?.send("{\n    \"request\": \"query-active-app\",\n    \"request-id\": \"101\",\n    \"param-key\": \"\"\n}")
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectionStateEvent) {
        if (ConnectionManager.isConnected()) RokuManager.queryMirrorChannel(SongsCallback(this, 1))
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
