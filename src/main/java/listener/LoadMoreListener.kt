/*
 * Single callback a list implements to fetch its next page.
 */
package listener

/**
 * Called by the load more module when the next page should be fetched
 */
interface LoadMoreListener {
    fun onLoadMore()
}
