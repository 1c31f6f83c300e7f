/*
 * Drives the com.chad.library load-more module as the app wires it, with a MessageListAdapter
 * inside a SmartRecyclerView set as the content of a Robolectric activity. Pages are fed with
 * loadData(items, total). Scrolling to the end is expected to call the load-more listener with the
 * next page number. The footer item shows its state through which of its four child views is
 * visible. settle() must follow each change so that the layout and load-more work the change posts
 * runs before an assert reads the result.
 */
package loadmore

import android.app.Activity
import android.os.Looper
import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.businessvideobailing.R
import com.example.businessvideobailing.ui.adapter.MessageListAdapter
import com.example.businessvideobailing.ui.model.Adv
import com.example.businessvideobailing.ui.model.MessageItemBean
import com.example.businessvideobailing.ui.model.Video
import com.taltedex.baselib.widget.SmartRecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paging that the app's lists use: an app adapter in the SmartRecyclerView, as MessageListActivity joins them. */
@RunWith(RobolectricTestRunner::class)
class LoadMoreModuleTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val srv = SmartRecyclerView<MessageItemBean>(activity)
    private val adapter = MessageListAdapter()
    private val pages = mutableListOf<Int>()

    init {
        activity.setTheme(R.style.EducateVideosTheme)
        // Only records the page numbers asked for, so each test can compare the whole sequence of
        // requests made so far.
        adapter.setLoadMoreListener { pages += it }
        srv.setAdapter(adapter)
        activity.setContentView(srv)
    }

    private fun messages(from: Int, count: Int) = (from until from + count).map {
        MessageItemBean(Adv("", 1, "adv", "0.00"), "2023-01-01 10:00:00", it, "message $it", Video(1, 0, 0, 18, "video"))
    }

    /**
     * Runs three rounds of 20 ms each, so that work posted while an earlier round ran, including
     * short delays, also gets to run.
     */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    private fun scrollToEnd() {
        srv.mRecyclerView.scrollToPosition(adapter.itemCount - 1)
        settle()
    }

    /** The visible part of the load-more item (loading, fail, end or complete), or null when there is none. */
    private fun loadMoreShown(): Int? {
        // The footer sits at adapter position data.size, just after the last message. When no view
        // holder is there, because it is not laid out or has been removed, the answer is null.
        // single fails the test unless exactly one state view is visible.
        val item = srv.mRecyclerView.findViewHolderForAdapterPosition(adapter.data.size)?.itemView ?: return null
        return listOf(
            com.chad.library.R.id.load_more_loading_view, com.chad.library.R.id.load_more_load_fail_view,
            com.chad.library.R.id.load_more_load_end_view, com.chad.library.R.id.load_more_load_complete_view
        ).single { item.findViewById<View>(it).visibility == View.VISIBLE }
    }

    private fun clickLoadMore() {
        srv.mRecyclerView.findViewHolderForAdapterPosition(adapter.data.size)!!.itemView.performClick()
        settle()
    }

    @Test
    fun nextPagesAreAskedForNearTheEndUntilTheTotalIsReached() {
        // 45 items at 20 per page make pages 1 to 3. Loading page 1 asks for nothing until the
        // list is scrolled to its end.
        srv.loadData(messages(0, 20), 45)
        settle()
        assertEquals(emptyList<Int>(), pages)

        scrollToEnd()
        assertEquals(listOf(2), pages)
        assertEquals(com.chad.library.R.id.load_more_loading_view, loadMoreShown())
        srv.loadData(messages(20, 20), 45)
        scrollToEnd()
        assertEquals(listOf(2, 3), pages)

        // After 20 + 20 + 5 = 45 items the total is reached, so the footer shows the end view
        // instead of asking for page 4, and a click on it requests nothing.
        srv.loadData(messages(40, 5), 45)
        scrollToEnd()
        assertEquals(com.chad.library.R.id.load_more_load_end_view, loadMoreShown())
        clickLoadMore()
        assertEquals(listOf(2, 3), pages)
        // 46 is the 45 messages plus the footer, which stays in the list showing the end view.
        assertEquals(46, adapter.itemCount)
    }

    @Test
    fun failedPageRetriesOnClickAndEndCanRemoveTheItem() {
        srv.loadData(messages(0, 20), 45)
        scrollToEnd()
        assertEquals(listOf(2), pages)

        // Puts the footer into the fail state directly and rebinds its position, as a failed page
        // request would leave it.
        adapter.loadMore.loadMoreStatus = LoadMoreStatus.Fail
        adapter.notifyItemChanged(adapter.loadMore.getLoadMorePosition())
        settle()
        assertEquals(com.chad.library.R.id.load_more_load_fail_view, loadMoreShown())
        clickLoadMore()
        // A click on the fail view asks for page 2 again. The second click comes while that retry
        // is pending and asks for nothing.
        assertEquals(listOf(2, 2), pages)
        clickLoadMore()
        assertEquals(listOf(2, 2), pages)

        // With true, loadMoreEnd removes the footer. The count drops back to the 20 messages, load
        // more is no longer available and no footer view is found.
        adapter.loadMore.loadMoreEnd(true)
        scrollToEnd()
        assertEquals(20, adapter.itemCount)
        assertFalse(adapter.loadMore.isLoadMoreAvailable())
        assertNull(loadMoreShown())
        assertEquals(listOf(2, 2), pages)
    }
}
