/*
 * Drives the favourites, sign-up and message list screens under Robolectric against the test
 * backend, after a user has made entries through post calls. Each test first fills server state,
 * then builds the activity and waits for its list adapter to hold the expected rows, because
 * loading runs asynchronously. Row taps go through clickRow, and the screen a tap starts is read
 * back with nextActivity before anything else is tapped.
 */
package com.example.businessvideobailing

import android.content.Intent
import com.example.businessvideobailing.databinding.ItemMessageLayoutBinding
import com.example.businessvideobailing.databinding.ItemVideoLayoutBinding
import com.example.businessvideobailing.ui.activity.MessageDetailsActivity
import com.example.businessvideobailing.ui.activity.MessageListActivity
import com.example.businessvideobailing.ui.activity.VideoDetailsActivity
import com.example.businessvideobailing.ui.activity.VideoListActivity
import com.example.businessvideobailing.ui.model.MessageItemBean
import com.example.businessvideobailing.ui.model.VideoListItemBean
import com.taltedex.baselib.widget.BaseToolBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Favourites, sign-ups and messages: the lists a user's own actions fill. */
class ListsTest : TabsTest() {

    /**
     * Builds VideoListActivity with the given boolean extras. With none it is the favourites list,
     * while "mIsCollection" to false gives the sign-ups list, as the title checks below show.
     */
    private fun videoList(vararg extras: Pair<String, Boolean>): VideoListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoListActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(VideoListActivity::class.java, intent).setup().get()
    }

    /**
     * Gives the ids in list order, read from the adapter's data rather than the views, so rows
     * that are not laid out still count.
     */
    private fun VideoListActivity.videoIds() = binding.srv.adapter.data.map { (it as VideoListItemBean).vedioId }

    @Test
    fun favouritesAndSignUpsListTheUsersVideosRefreshAndOpenDetails() {
        val token = loggedIn("13600000001")
        post("api/yzx/collect/addCollect", "token" to token, "video_id" to "2")
        post("api/yzx/collect/addCollect", "token" to token, "video_id" to "5")
        post("api/yzx/apply/createApply", "token" to token, "video_id" to "6", "age_range" to "26-35岁")

        val favourites = videoList()
        // Video 5 was added after video 2 yet comes first, so this list is newest first.
        waitUntil { favourites.videoIds() == listOf(5, 2) }
        assertEquals("收藏", favourites.binding.toolBar.mTitleTv.text)
        val signUps = videoList("mIsCollection" to false)
        waitUntil { signUps.videoIds() == listOf(6) }
        assertEquals("已报名", signUps.binding.toolBar.mTitleTv.text)

        post("api/yzx/collect/delCollect", "token" to token, "video_id" to "5")
        pull(favourites.binding.srv)
        // Waiting for the spinner to stop as well makes sure the list came from the reload that
        // pull started, not from the first load.
        waitUntil { !favourites.binding.srv.isRefreshing && favourites.videoIds() == listOf(2) }

        clickRow(favourites.binding.srv.mRecyclerView, 0)
        val row = ItemVideoLayoutBinding.bind(favourites.binding.srv.mRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        // The laid-out row must show the title of the bean at the same position.
        assertEquals((favourites.binding.srv.adapter.data[0] as VideoListItemBean).video.title, row.titleTv.text.toString())
        val next = nextActivity()
        // The target class and the id extra are compared as one pair; -1 appears only if the extra
        // is missing.
        assertEquals(VideoDetailsActivity::class.java.name to 2, next.component!!.className to next.getIntExtra("mVideoId", -1))
    }

    @Test
    fun messagesListTheSignUpsAndOpenOneInDetails() {
        val token = loggedIn("13600000002")
        post("api/yzx/apply/createApply", "token" to token, "video_id" to "1", "age_range" to "18-25岁")
        post("api/yzx/apply/createApply", "token" to token, "video_id" to "2", "age_range" to "18-25岁")

        val messages = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        waitUntil { messages.binding.srv.adapter.data.size == 2 }
        assertEquals("消息", messages.findViewById<BaseToolBar>(R.id.baseToolBar).mTitleTv.text.toString())
        clickRow(messages.binding.srv.mRecyclerView, 1)
        val row = ItemMessageLayoutBinding.bind(messages.binding.srv.mRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView)
        // The details screen is started with the intent the row tap produced, so it shows exactly
        // what the tap passed on.
        val details = Robolectric.buildActivity(MessageDetailsActivity::class.java, nextActivity()).setup().get().binding
        val first = messages.binding.srv.adapter.data[1] as MessageItemBean
        // The details screen must show the fixed title, the bean's createtime and the sign-up
        // text, and the tapped row must show the same three texts.
        assertEquals(
            listOf("职通学堂", first.createtime, "您已成功报名《Excel 高效办公》（18-25岁），顾问将尽快与您联系。"),
            listOf(details.titleTv, details.timeTv, details.contentTv).map { it.text.toString() })
        assertEquals(listOf(details.titleTv, details.timeTv, details.contentTv).map { it.text.toString() },
            listOf(row.titleTv, row.timeTv, row.contentTv).map { it.text.toString() })
    }

    @Test
    fun signedOutTheListsAreRefusedStayEmptyAndStopLoading() {
        val favourites = videoList()
        val messages = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        // Without loggedIn the server refuses both lists, and the test passes only once both
        // loading popups have closed.
        waitUntil { !favourites.loadingPopup.isShow && !messages.loadingPopup.isShow }
        assertEquals(0 to 0, favourites.binding.srv.adapter.data.size to messages.binding.srv.adapter.data.size)
    }
}
