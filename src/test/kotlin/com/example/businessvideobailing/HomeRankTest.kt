package com.example.businessvideobailing

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.businessvideobailing.ui.activity.MessageListActivity
import com.example.businessvideobailing.ui.activity.VideoDetailsActivity
import com.example.businessvideobailing.ui.adapter.HomeVideoListAdapter
import com.example.businessvideobailing.ui.adapter.RankListAdapter
import com.example.businessvideobailing.ui.fragment.HomeFragment
import com.example.businessvideobailing.ui.fragment.RankFragment
import com.example.businessvideobailing.ui.fragment.VideoListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeRankTest : TabsTest() {

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun assertOpensDetails(videoId: Int) {
        val next = nextActivity()
        assertEquals(VideoDetailsActivity::class.java.name to videoId, next.component!!.className to next.getIntExtra("mVideoId", -1))
    }

    @Test
    fun homeShowsBannersCategoriesAndRecommendedVideosAndOpensDetailsAndMessages() {
        val main = mainActivity()
        val home = main.fragments[1] as HomeFragment
        val banner = home.binding.banner
        waitUntil { banner.adapter?.realCount == 3 }
        waitUntil { texts(home.binding.tab) == listOf("职场技能", "创业指导", "生活兴趣") }

        // The banner turns by itself after 3 s to the second banner (video 3); its page and the detail button open it.
        waitUntil { passTime(100); banner.viewPager2.scrollState == 0 && home.binding.videoTitleTv.text == "短视频运营入门" }
        clickRow(banner.viewPager2.getChildAt(0) as RecyclerView, banner.viewPager2.currentItem)
        assertOpensDetails(3)
        home.binding.toBtn.performClick()
        assertOpensDetails(3)

        val list = main.supportFragmentManager.fragments.filterIsInstance<VideoListFragment>().single().binding.srv
        waitUntil { list.adapter.data.size == 6 }
        clickRow(list.mRecyclerView, 1)
        assertOpensDetails((list.adapter as HomeVideoListAdapter).data[1].id)

        home.binding.messageIbtn.performClick()
        assertEquals(MessageListActivity::class.java.name, nextActivity().component!!.className)
    }

    @Test
    fun recommendedListLoadsTheNextPageThroughTheFooterAndRefreshesBackToPageOne() {
        val main = mainActivity()
        waitUntil { main.supportFragmentManager.fragments.any { it is VideoListFragment && it.isResumed } }
        val list = main.supportFragmentManager.fragments.filterIsInstance<VideoListFragment>().single().binding.srv
        waitUntil { list.adapter.data.size == 6 }
        val adapter = list.adapter as HomeVideoListAdapter
        val ids = adapter.data.map { it.id }

        // All 6 fit on page 1, so loading more has ended; asking again fetches page 2, which adds nothing.
        assertEquals(com.chad.library.adapter.base.loadmore.LoadMoreStatus.End, adapter.loadMore.loadMoreStatus)
        adapter.loadMore.retryLoadMore()
        waitUntil { adapter.loadMore.loadMoreStatus == com.chad.library.adapter.base.loadmore.LoadMoreStatus.End }
        assertEquals(ids, adapter.data.map { it.id })

        pull(list)
        waitUntil { !list.isRefreshing }
        assertEquals(ids, adapter.data.map { it.id })
    }

    @Test
    fun rankListsVideosByPlaysMarksTheTopThreeRefreshesAndOpensDetails() {
        val main = mainActivity()
        main.binding.navView.findViewById<View>(R.id.navigation_rank_home).performClick()
        val list = (main.fragments[0] as RankFragment).binding.srv
        waitUntil { list.adapter.data.size == 6 }
        val adapter = list.adapter as RankListAdapter
        val plays = adapter.data.map { it.boNumber }
        assertEquals(plays.sortedDescending(), plays)

        val icons = (0..3).map { position ->
            list.mRecyclerView.scrollToPosition(position)
            waitUntil { list.mRecyclerView.findViewHolderForAdapterPosition(position) != null }
            val icon = list.mRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(R.id.index_iv)
            if (icon.visibility == View.VISIBLE) shadowOf(icon.drawable).createdFromResId else null
        }
        assertEquals(listOf(R.mipmap.first_icon, R.mipmap.second_icon, R.mipmap.three_icon, null), icons)

        pull(list)
        waitUntil { !list.isRefreshing }
        assertEquals(6, adapter.data.size)

        clickRow(list.mRecyclerView, 0)
        assertOpensDetails(adapter.data[0].id)
    }
}
