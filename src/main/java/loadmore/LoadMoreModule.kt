package loadmore

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import listener.LoadMoreListener

/**
 * Tracks load-more state for the adapter and calls the listener when more items should be fetched.
 */
open class LoadMoreModule(val adapter: BaseQuickAdapter<*, *>) {
    var canLoadMore = true
    var loadMoreStatus = LoadMoreStatus.Complete
    var endRemoved = false

    var loadMoreView: BaseLoadMoreView = LoadMoreModuleConfig.defLoadMoreView
    var enableLoadMore = false

    var preloadEnabled = true
    var ignoreScroll = true

    var preloadCount = 1
    private var loadMoreListener: LoadMoreListener? = null
    private var loadMoreEnabled = false

    fun checkPreload(index: Int) {
        // Check preload enabled
        if (!preloadEnabled) {
            return
        }

        // Check if the load more mode is enabled
        if (!isLoadMoreAvailable()) {
            return
        }

        // Check whether the index before the end on the list
        if (index < adapter.itemCount - preloadCount) {
            return
        }

        // Automatic loading only starts from Complete; Fail and End need retryLoadMore.
        if (loadMoreStatus != LoadMoreStatus.Complete) {
            return
        }

        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return
        }

        // Check whether loading more is currently allowed
        if (!canLoadMore) {
            return
        }

        startLoad()
    }

    /**
     * Blocks loading more until the list is found to exceed the visible area, unless [ignoreScroll] is set
     */
    fun checkFullScreen() {
        // With ignoreScroll true, canLoadMore is never touched here. Otherwise it stays false
        // until the delayed check finds items outside the screen. It also stays false if a value
        // is null or the layout manager is another type.
        if (ignoreScroll) return
        canLoadMore = false
        val recyclerView = adapter.recyclerViewOrNull ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        when (layoutManager) {
            is LinearLayoutManager -> {
                // Positions are read 50 ms later rather than during this call.
                recyclerView.postDelayed({ onLinearScrolled(layoutManager) }, 50L)
            }

            is StaggeredGridLayoutManager -> {
                recyclerView.postDelayed({ onStaggeredScrolled(layoutManager) }, 50L)
            }
        }
    }

    private fun onLinearScrolled(layoutManager: LinearLayoutManager) {
        if (hasHiddenItems(layoutManager)) {
            canLoadMore = true
        }
    }

    private fun onStaggeredScrolled(layoutManager: StaggeredGridLayoutManager) {
        val lastPositions = IntArray(layoutManager.spanCount)
        layoutManager.findLastCompletelyVisibleItemPositions(lastPositions)
        val lastPosition = findMaxPosition(lastPositions)
        // With 20 items, a largest last position of 19 means everything fits, so loading stays
        // blocked.
        if (lastPosition + 1 != adapter.itemCount) {
            canLoadMore = true
        }
    }

    /**
     * Gives -1 for null or empty input.
     */
    fun findMaxPosition(positions: IntArray?): Int {
        var maxPosition = -1
        if (positions == null || positions.isEmpty()) {
            return maxPosition
        }
        for (position in positions) {
            maxPosition = if (position > maxPosition) position else maxPosition
        }
        return maxPosition
    }

    fun isEnableLoadMore() = enableLoadMore

    /**
     * Empty data, or an End whose item was removed, means no load-more item is shown.
     */
    fun isLoadMoreAvailable() = loadMoreListener != null && loadMoreEnabled &&
            !(loadMoreStatus == LoadMoreStatus.End && endRemoved) &&
            adapter.data.isNotEmpty()

    fun startLoad() {
        loadMoreStatus = LoadMoreStatus.Loading
        val recyclerView = adapter.recyclerViewOrNull
        // When recyclerViewOrNull gives null, the listener runs at once instead of being posted.
        recyclerView?.post { notifyLoadMore() } ?: loadMoreListener?.onLoadMore()
    }

    private fun notifyLoadMore() {
        loadMoreListener?.onLoadMore()
    }

    fun hasHiddenItems(layoutManager: LinearLayoutManager): Boolean {
        // When nothing is fully visible, the last position is -1, so this is true for any
        // non-empty list.
        return layoutManager.findLastCompletelyVisibleItemPosition() + 1 != adapter.itemCount ||
                layoutManager.findFirstCompletelyVisibleItemPosition() != 0
    }

    // region Load more status

    /**
     * load more complete
     */
    fun loadMoreComplete() {
        if (!isLoadMoreAvailable()) return
        loadMoreStatus = LoadMoreStatus.Complete
        adapter.notifyItemChanged(getLoadMorePosition())
        checkFullScreen()
    }

    /**
     * load end, optionally removing the load more view
     */
    @JvmOverloads
    fun loadMoreEnd(remove: Boolean = false) {
        if (!isLoadMoreAvailable()) return
        // Set before the status, so that with remove true the module stops being available
        // afterwards.
        endRemoved = remove
        loadMoreStatus = LoadMoreStatus.End
        if (remove) {
            adapter.notifyItemRemoved(getLoadMorePosition())
        } else {
            adapter.notifyItemChanged(getLoadMorePosition())
        }
    }

    /**
     * retry load more
     */
    fun retryLoadMore() {
        // Ignored while a load is running, so a tap cannot start a second one.
        if (loadMoreStatus == LoadMoreStatus.Loading) return
        loadMoreStatus = LoadMoreStatus.Loading
        adapter.notifyItemChanged(getLoadMorePosition())
        startLoad()
    }

    fun resetLoadMore() {
        // Does nothing until a listener is set.
        loadMoreListener?.run {
            setLoadMoreEnabled(true)
            loadMoreStatus = LoadMoreStatus.Complete
        }
    }

    /**
     * Enables or disables loading more and inserts or removes the load more item accordingly
     */
    fun setLoadMoreEnabled(enable: Boolean) {
        // Availability is compared before and after the change, so the item is inserted or removed
        // only when its presence actually flips.
        val wasAvailable = isLoadMoreAvailable()
        loadMoreEnabled = enable
        val nowAvailable = isLoadMoreAvailable()
        if (wasAvailable) {
            if (!nowAvailable) {
                adapter.notifyItemRemoved(getLoadMorePosition())
            }
        } else {
            if (nowAvailable) {
                loadMoreStatus = LoadMoreStatus.Complete
                adapter.notifyItemInserted(getLoadMorePosition())
            }
        }
    }
    // endregion

    // region Listener and position

    /**
     * Set to load more listeners
     */
    open fun setLoadMoreListener(loadMoreListener: LoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
        // Setting a listener always enables loading; a null listener still leaves the module
        // unavailable.
        setLoadMoreEnabled(true)
    }

    /**
     * get the position of load more
     */
    fun getLoadMorePosition(): Int {
        // -1 whenever hasEmptyView() is true.
        if (adapter.hasEmptyView()) {
            return -1
        }
        return adapter.headerLayoutCount + adapter.data.size + adapter.footerLayoutCount
    }
    // endregion

    /**
     * Set up an item view click listener
     */
    fun bindRetryClick(viewHolder: BaseViewHolder) {
        viewHolder.itemView.setOnClickListener { v: View -> onRetryClick(v) }
    }

    /**
     * Fail and Complete retry on tap. End retries only when enableLoadMore is set. Loading is
     * ignored.
     */
    private fun onRetryClick(v: View) {
        // Click loading failed to display and load more again
        if (loadMoreStatus == LoadMoreStatus.Fail) {
            retryLoadMore()
        } else if (loadMoreStatus == LoadMoreStatus.Complete) {
            retryLoadMore()
        } else if (enableLoadMore && loadMoreStatus == LoadMoreStatus.End) {
            retryLoadMore() // Click end again to continue loading more
        }
    }


}
