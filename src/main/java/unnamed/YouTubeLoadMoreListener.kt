package unnamed

import solmenia.app.tvremote.ui.fragment.youtube.YouTubeFragment

/** The YouTube list scrolled to its end: the next page of the search. */
class YouTubeLoadMoreListener(val fragment: YouTubeFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.loadMore()
}
