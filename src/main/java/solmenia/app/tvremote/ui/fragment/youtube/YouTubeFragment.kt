/*
 * Shows a vertical list of video items fed by YouTubeViewModel.videos and attaches an endless
 * scroll listener that calls a load-more listener as the user scrolls. Each view creation logs an
 * analytics event, registers a menu provider that is active only while resumed, and posts a task
 * to the main thread 500 ms later. The host reference is optional: it is set only when the
 * activity implements ActivityHost and is cleared on detach. The adapter and scroll listener are
 * created only when a context is available, so callers must not assume they exist.
 */
package solmenia.app.tvremote.ui.fragment.youtube

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import solmenia.app.tvremote.application.RemoteApplication
import unnamed.ActivityHost
import unnamed.EndlessScrollListener
import unnamed.FragmentMenuProvider
import unnamed.FragmentYoutubeBinding
import unnamed.ImageOnlineAdapter
import unnamed.ResultObserver
import unnamed.YouTubeItemListener
import unnamed.YouTubeLoadMoreListener
import unnamed.YouTubeRunnable
import unnamed.YouTubeViewModel

class YouTubeFragment : Fragment() {
    /**
     * The lazy delegate creates the fragment-scoped view model on first access, which is in
     * onCreateView, and the same instance survives configuration changes.
     */
    val viewModel: YouTubeViewModel by lazy {
        ViewModelProvider(this)[YouTubeViewModel::class.java]
    }
    private lateinit var binding: FragmentYoutubeBinding
    lateinit var youtubeAdapter: ImageOnlineAdapter // Adapter object for videos
    /**
     * This stays null until onCreateView runs with a context, which is why the setup below uses
     * non-null assertions right after assigning it.
     */
    var endlessScrollListener: EndlessScrollListener? =
        null // Endless scroll listener for video list
    @JvmField var menuItem: MenuItem? = null
    var host: ActivityHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the activity is not an ActivityHost, the early return leaves host unchanged, null on
        // a first attach, instead of throwing.
        host = if (context is ActivityHost) {
            context
        } else {
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentYoutubeBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        context?.let {
            youtubeAdapter = ImageOnlineAdapter(YouTubeItemListener(this, 1), 2)
            val layoutManager = LinearLayoutManager(it)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = youtubeAdapter
            binding.recyclerView.setHasFixedSize(true)
            endlessScrollListener = EndlessScrollListener()
            // The listener shares this layout manager instance with the RecyclerView.
            endlessScrollListener!!.visibleThreshold = 5
            endlessScrollListener!!.layoutManager = layoutManager
            endlessScrollListener!!.onLoadMore = YouTubeLoadMoreListener(this)
            binding.recyclerView.addOnScrollListener(endlessScrollListener!!)
        }

        // The observer is bound to the view lifecycle, so it is dropped when the view is destroyed
        // and registered again on recreation.
        viewModel.videos.observe(
            viewLifecycleOwner,
            ResultObserver(YouTubeItemListener(this, 0), 11)
        )

        val bundle = Bundle()
        val event = "zz_open_youtube_fragment"
        // Firebase Analytics limits event names to 40 characters; the cap is a no-op here because
        // this 24-character name is passed unchanged.
        val name = event.substring(0, minOf(40, event.length))
        val appContainer = RemoteApplication.instance
        val firebaseAnalytics: FirebaseAnalytics = appContainer.firebaseAnalytics
        // This runs in onCreateView, so returning to the fragment from the back stack logs the
        // event again.
        firebaseAnalytics.logEvent(name, bundle)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops the fragment from holding on to the activity after it is
        // detached.
        host = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With RESUMED as the minimum state, the menu items appear only while the fragment is
        // resumed and are removed together with the view.
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 5), viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The runnable is posted to the main looper and runs on the UI thread 500 ms after the
        // view is created.
        Handler(Looper.getMainLooper()).postDelayed(YouTubeRunnable(this, 0), 500)
    }
}
