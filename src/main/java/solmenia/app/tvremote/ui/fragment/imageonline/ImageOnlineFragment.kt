/*
 * Shows online image search results in a three-column grid that loads further pages as the user
 * scrolls. The view model's images LiveData feeds the adapter. Each delivery clears the
 * paginator's loading flag, and an empty delivery marks the end of the list. Submitting a query
 * from the search menu resets the page number, the end flag and the adapter's contents, then sets
 * the keyword and loads the first page. Half a second after the view is created, a main-thread
 * task swaps the shimmer placeholder for the content and enables the search item.
 */
package solmenia.app.tvremote.ui.fragment.imageonline

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication

import unnamed.EndlessScrollListener
import unnamed.FragmentCallbacks
import unnamed.FragmentImageOnlineBinding
import unnamed.GridSpacingItemDecoration
import unnamed.ImageOnlineAdapter
import unnamed.ImageOnlineTask
import unnamed.ImageOnlineViewModel

import kotlin.math.min

class ImageOnlineFragment : Fragment() {
    private lateinit var binding: FragmentImageOnlineBinding
    /**
     * Assigned in onCreateView only when a context is present. The images observer, the search
     * handler and the delayed task all use it, so each of them needs that branch to have run.
     */
    lateinit var imageOnlineAdapter: ImageOnlineAdapter
    /**
     * Also created only in the context branch of onCreateView. The observer and the search handler
     * read and reset its loading and end-of-list flags.
     */
    lateinit var scrollPaginator: EndlessScrollListener
    val viewModel: ImageOnlineViewModel by lazy {
        ViewModelProvider(this)[ImageOnlineViewModel::class.java]
    }
    /**
     * Set only when the host activity implements FragmentCallbacks, and cleared again in onDetach.
     */
    private var callbacks: FragmentCallbacks? = null
    /**
     * Stays null until the menu provider inflates the menu, which is why the delayed task reaches
     * it with a null-safe call.
     */
    @JvmField var menuItem: MenuItem? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentCallbacks) {
            callbacks = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_online, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        if(context != null){
            // The item callback gets a position. It clears the adapter's action-bar flag and then
            // smoothly scrolls the grid to that position.
            imageOnlineAdapter = ImageOnlineAdapter({
                imageOnlineAdapter.setActionBar(false)
                binding.recyclerView.smoothScrollToPosition(it)
            }, 1)
            val layoutManager = GridLayoutManager(context, 3)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 8))
            binding.recyclerView.adapter = imageOnlineAdapter
            binding.recyclerView.setHasFixedSize(true)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The footer row has no item and fills the whole row. Items with fewer
                    // than 3 detail images fill the whole row. For example, 2 images give span 3,
                    // while 3 or more give span 1.
                    return if ((imageOnlineAdapter.getItem(position)?.detailImage?.size ?: 0) < 3) {
                        3
                    } else
                        1
                }
            }
            scrollPaginator = EndlessScrollListener(layoutManager)
            // Posting the task puts it on the RecyclerView's message queue, so it runs after the
            // current scroll callback returns. The next-page request is made straight away.
            scrollPaginator.onLoadMore = {
                binding.recyclerView.post(ImageOnlineTask(this, 1))
                viewModel.loadNextSearchPage()
            }
            binding.recyclerView.addOnScrollListener(scrollPaginator)
        }

        // Each emitted page is appended to the adapter rather than replacing it, and the loading
        // flag is cleared so a later scroll can ask for more.
        viewModel.images.observe(viewLifecycleOwner){
            imageOnlineAdapter.addList(it)
            scrollPaginator.setLoading(false)
            if(it.isEmpty()){
                // An empty page is taken as the end of the results, and the paginator stops
                // calling onLoadMore until a new search clears the flag.
                scrollPaginator.setEndList(true)
            }
        }

        // Event names are cut to 40 characters
        val eventName = "zz_open_image_online_fragment"
        val eventBundle = Bundle()
        // This name is 29 characters long, so min(40, 29) keeps it whole.
        RemoteApplication.instance.firebaseAnalytics.logEvent(
            eventName.substring(0, min(40, eventName.length)), eventBundle
        )
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val menuHost: MenuHost = requireActivity()
        // Tying the provider to viewLifecycleOwner with RESUMED adds the menu while the fragment
        // is resumed and removes it when the view is destroyed.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_main, menu)
                menuItem = menu.findItem(R.id.search)
                val searchView = SearchView(requireContext())
                // A new SearchView is built and set as the search item's action view each time the
                // menu is created.
                menuItem!!.actionView = searchView

                val searchText = searchView.findViewById<View>(R.id.search_src_text) as EditText
                searchText.hint = "Search"
                val searchPlateView = searchView.findViewById<View>(R.id.search_plate) as View
                val makeItGone = { searchPlateView.visibility = View.GONE }
                // The non-null assertion throws if the fragment has no context when the menu is
                // created.
                searchPlateView.setBackgroundColor(context!!.getColor(R.color.transparent))

                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String?): Boolean {
                        return false
                    }

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        // Hides the search plate on every submit, even when the adapter check
                        // below blocks a new search.
                        makeItGone()
                        // A search runs only when isActionBar(true) returns true. The adapter's
                        // item callback sets that flag to false, and the delayed task sets it to
                        // true.
                        if(imageOnlineAdapter.isActionBar(true)){
                            viewModel.setNumPage(1)
                            scrollPaginator.setEndList(false)
                            imageOnlineAdapter.submitList(ArrayList())
                            imageOnlineAdapter.notifyDataSetChanged()
                            scrollPaginator.setTopLoading()
                            // The keyword is set after the reset and before loadNextSearchPage, so
                            // page 1 is fetched for the new query and not the old one.
                            viewModel.setKeyword(query)
                            viewModel.loadNextSearchPage()
                        }
                        // Returning false lets SearchView go on with its default submit action.
                        return false
                    }
                })
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean {
                // No item is handled here, so every selection is passed on to other handlers.
                return false
            }
        },viewLifecycleOwner, Lifecycle.State.RESUMED)


        // This callback is not tied to the view lifecycle, and it runs 500 ms later on the main
        // thread.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.shimmerViewContainer.visibility = View.INVISIBLE
            binding.layoutImageOnline.visibility = View.VISIBLE
            menuItem?.isVisible = true
            imageOnlineAdapter.setActionBar(true)
        }, 500)

    }
}
