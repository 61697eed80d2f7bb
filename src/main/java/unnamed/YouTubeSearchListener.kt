package unnamed

import androidx.appcompat.widget.SearchView
import solmenia.app.tvremote.ui.fragment.imageonline.ImageOnlineFragment
import solmenia.app.tvremote.ui.fragment.youtube.YouTubeFragment

/**
 * Search field of the image search (kind 19: a new search from page 1, as the screen's own menu
 * does) and of the YouTube screen (kind 27). Text changes are left to the field.
 */
class YouTubeSearchListener(val target: Any, val kind: Int) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        if (kind != 19) {
            (target as YouTubeFragment).viewModel.search(query)
            return false
        }
        val fragment = target as ImageOnlineFragment
        if (fragment.imageOnlineAdapter.isActionBar(true)) {
            fragment.viewModel.setNumPage(1)
            fragment.scrollPaginator.setEndList(false)
            fragment.imageOnlineAdapter.submitList(ArrayList())
            fragment.imageOnlineAdapter.notifyDataSetChanged()
            fragment.scrollPaginator.setTopLoading()
            fragment.viewModel.setKeyword(query)
            fragment.viewModel.loadNextSearchPage()
        }
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean = false
}
