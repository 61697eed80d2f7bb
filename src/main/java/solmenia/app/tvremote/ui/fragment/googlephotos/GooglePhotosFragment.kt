/*
 * Shows a signed-in account's Google Photos as a three-column grid that loads further pages as the
 * user scrolls, and sends a tapped photo to the TV through the view model. GooglePhotosViewModel
 * owns the sign-in, authorization and paging state. The fragment passes it two intent-sender
 * launchers, one whose results go to onSignInResult and one whose results go to
 * onAuthorizationResult. A Loaded state either replaces the grid or appends a page. Appending also
 * tells the EndlessScrollListener whether to allow another load.
 */
package solmenia.app.tvremote.ui.fragment.googlephotos

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.common.SignInButton
import solmenia.app.tvremote.R
import unnamed.ActivityHost
import solmenia.app.tvremote.application.RemoteApplication
import unnamed.EndlessScrollListener
import unnamed.FragmentGooglePhotosBinding
import unnamed.GooglePhotosState
import unnamed.GooglePhotosViewModel
import unnamed.GridSpacingItemDecoration
import unnamed.ImageOnlineAdapter
import unnamed.TaskRunnable2

class GooglePhotosFragment : Fragment() {
    val viewModel: GooglePhotosViewModel by lazy {
        ViewModelProvider(this)[GooglePhotosViewModel::class.java]
    }
    private lateinit var binding: FragmentGooglePhotosBinding
    lateinit var googlePhotosAdapter: ImageOnlineAdapter
    private lateinit var endlessScrollListener: EndlessScrollListener

    /**
     * Sign-in results. authorizationLauncher below receives authorization results. Both are registered at
     * construction, as AndroidX requires.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        viewModel.onSignInResult(it)
    }

    private var host: ActivityHost? = null

    /**
     * Its results go to onAuthorizationResult, kept apart from sign-in results.
     */
    private val authorizationLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        viewModel.onAuthorizationResult(it)
    }

    // Called once the fragment is associated with its activity.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast returns before assigning, so host keeps its earlier value.
        host = context as? ActivityHost ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentGooglePhotosBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.btnSignIn.setSize(SignInButton.SIZE_WIDE)

        if (context != null) {
            // The click lambda reads googlePhotosAdapter only when tapped, by which time the
            // assignment has finished.
            googlePhotosAdapter = ImageOnlineAdapter({ viewModel.showOnTv(googlePhotosAdapter.getItem(it)) }, 0)

            val layoutManager = GridLayoutManager(context, 3)
            binding.recyclerView.layoutManager = layoutManager
            val space = 8
            // The 3 here must match the GridLayoutManager span count and the loading row's span
            // size below, or spacing and the full-width loader misalign.
            binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, space))
            binding.recyclerView.adapter = googlePhotosAdapter
            // Declares that adapter changes never resize the RecyclerView itself, so it can skip
            // relayout of its own bounds.
            binding.recyclerView.setHasFixedSize(true)

            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = googlePhotosAdapter.getItemViewType(position)
                    // The loading row fills the whole row of 3 spans, and every other item takes one
                    // cell.
                    return if (viewType == ImageOnlineAdapter.TYPE_LOADING) {
                        3
                    } else {
                        1
                    }
                }
            }

            // onLoadMore asks the view model for the next page; the listener stays in its loading
            // state until the appended page arrives in the observer below.
            endlessScrollListener = EndlessScrollListener(layoutManager)
            endlessScrollListener.onLoadMore = {
                binding.recyclerView.post(TaskRunnable2(this, 25))
                viewModel.loadMore()
            }
            binding.recyclerView.addOnScrollListener(endlessScrollListener)
        }

        binding.btnSignIn.setOnClickListener {
            viewModel.signIn(requireActivity(), signInLauncher)
        }

        viewModel.googlePhotosState.observe(viewLifecycleOwner) {
            when (it) {
                is GooglePhotosState.Loaded -> {
                    // When a page is appended, loading is cleared; a page that adds 0 items marks
                    // the end of the list and stops further loads.
                    if (it.addMore) {
                        googlePhotosAdapter.itemsManager.addItems(it.items, true) { added ->
                            endlessScrollListener.setLoading(false)
                            endlessScrollListener.setEndList(added.size == 0)
                        }
                    } else {
                        // This replacing path leaves the scroll listener's loading and end flags
                        // as they are.
                        googlePhotosAdapter.itemsManager.setItems(it.items, true)
                    }
                }
                else -> {}
            }
        }

        viewModel.googleAccountSelected.observe(viewLifecycleOwner) {
            // A null account clears the username text.
            binding.tvUsername.text = it?.email
        }

        // Called after the observers exist so early state updates are shown; both launchers are
        // handed over for the view model to start.
        viewModel.onViewCreated(requireActivity(), authorizationLauncher, signInLauncher)

        // Event names are limited to 40 characters
        val eventName = "zz_open_google_photos_fragment"
        val params = Bundle()
        // Truncates to 40 characters; this name has 30, so it is logged in full.
        RemoteApplication.instance.firebaseAnalytics.logEvent(
            eventName.substring(0, minOf(40, eventName.length)), params
        )

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner at RESUMED, so the menu exists only while resumed; every
        // selection, matched or not, returns true.
        requireActivity().addMenuProvider(object : MenuProvider {
            // Populate the options menu
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.google_photos, menu)
            }

            // Handle user selection of an item in the options menu
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.item_sign_in -> {
                        viewModel.signIn(requireActivity(), signInLauncher)
                    }
                    R.id.item_sign_out -> {
                        viewModel.signOut()
                    }
                }

                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
