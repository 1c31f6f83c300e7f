/*
 * Shows a paged list and appends one load-more row after the data while the module reports loading
 * more as available. setPageData moves the page counter and picks loadMoreEnd or loadMoreComplete.
 * The listener reads that counter at the moment the module fires. The overrides reserve the extra
 * position, give it LOAD_MORE_VIEW, and build and bind it from loadMoreView.
 */
package baseadapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import listener.LoadMoreListener
import loadmore.LoadMoreModule
import loadmore.LoadMoreProvider

/**
 * 分页加载的Adapter: the module's loadMoreView is shown as the last item while loading more is
 * available, and the listener receives the number of the next page.
 */
abstract class LoadMoreAdapter<T>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId), LoadMoreProvider {

    val loadMore: LoadMoreModule = createLoadMoreModule(this)

    //  已加载的页数
    private var page = 0

    /**
     * 设置分页监听，参数为下一页的页码
     */
    fun setLoadMoreListener(listener: (Int) -> Unit) {
        loadMore.setLoadMoreListener(object : LoadMoreListener {
            override fun onLoadMore() {
                // page is read when the callback runs, not when it is registered: after a refresh
                // and one append it is 2, so the listener asks for 3.
                listener(page + 1)
            }
        })
    }

    /**
     * 设置分页数据：a refresh replaces the list with page 1, otherwise the list is appended as the
     * next page. Loading more ends once the list holds [total] items.
     */
    fun setPageData(list: List<T>?, total: Int, isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
            setList(list)
        } else {
            // A page is counted even when list is null or empty; a null list is appended as an
            // empty one.
            page++
            addData(list ?: emptyList())
        }
        // Example with total 25 and pages of 10: sizes 10 and 20 call loadMoreComplete, and the
        // third page of 5 reaches 25 and calls loadMoreEnd.
        if (data.size >= total) {
            loadMore.loadMoreEnd()
        } else {
            loadMore.loadMoreComplete()
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (loadMore.isLoadMoreAvailable()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        if (loadMore.isLoadMoreAvailable() && position == loadMore.getLoadMorePosition()) {
            return BaseQuickAdapter.LOAD_MORE_VIEW
        }
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
            val holder = BaseViewHolder(loadMore.loadMoreView.getRootView(parent))
            loadMore.bindRetryClick(holder)
            return holder
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        loadMore.checkPreload(position)
        if (holder.itemViewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
            // Returning before the base bind leaves the load-more row to loadMoreView and the
            // module's status, so it is never handled as a data item.
            loadMore.loadMoreView.convert(holder, position, loadMore.loadMoreStatus)
            return
        }
        super.onBindViewHolder(holder, position)
    }
}
