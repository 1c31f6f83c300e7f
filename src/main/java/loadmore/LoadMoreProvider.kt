package loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Supplies the load more module for an adapter
 */
interface LoadMoreProvider {
    /**
     * Override to supply a LoadMoreModule subclass; the class and setLoadMoreListener are open.
     */
    fun createLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreModule {
        return LoadMoreModule(baseQuickAdapter)
    }
}
