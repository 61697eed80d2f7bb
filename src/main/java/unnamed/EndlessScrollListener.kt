package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore when a downward scroll brings the last visibleThreshold items into view, once
 * per load (setLoading(false) when it has arrived) and no more after setEndList(true).
 */
class EndlessScrollListener() : RecyclerView.OnScrollListener() {
    var visibleThreshold = 5
    var layoutManager: LinearLayoutManager? = null
    var onLoadMore: () -> Unit = {}
    private var isLoading = false
    private var isEndList = false

    constructor(layoutManager: LinearLayoutManager) : this() {
        this.layoutManager = layoutManager
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun setEndList(endList: Boolean) {
        isEndList = endList
    }

    /** A new list is loading from its top: no further page until it arrives. */
    fun setTopLoading() {
        isLoading = true
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager ?: return
        if (dy <= 0 || isLoading || isEndList) return
        if (manager.findLastVisibleItemPosition() + visibleThreshold >= manager.itemCount) {
            isLoading = true
            onLoadMore()
        }
    }
}
