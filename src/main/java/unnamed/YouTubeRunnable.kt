package unnamed

import solmenia.app.tvremote.ui.fragment.youtube.YouTubeFragment

/** Kind 0: shows and opens the search field of the YouTube screen's menu, once the menu exists. */
class YouTubeRunnable(val fragment: YouTubeFragment, val kind: Int) : Runnable {
    override fun run() {
        fragment.menuItem?.isVisible = true
        fragment.menuItem?.expandActionView()
    }
}
