/*
 * Tests MainActivity's home and rank tabs against the backend stub's fixed catalogue. On home it
 * checks banners, category tabs and recommended lists; on rank it checks ordering by plays and the
 * top-three badges. It also checks that rows, banners and buttons open VideoDetailsActivity with
 * the right id. Fragments load asynchronously, so every check first waits for data. The helpers
 * flatten text views, find the resumed list of a category and read the next started activity.
 */
package com.example.businessvideobailing

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.businessvideobailing.databinding.ItemHomeVideoLayoutBinding
import com.example.businessvideobailing.databinding.ItemRankLayoutBinding
import com.example.businessvideobailing.ui.MainActivity
import com.example.businessvideobailing.ui.activity.MessageListActivity
import com.example.businessvideobailing.ui.activity.VideoDetailsActivity
import com.example.businessvideobailing.ui.adapter.HomeVideoListAdapter
import com.example.businessvideobailing.ui.adapter.RankListAdapter
import com.example.businessvideobailing.ui.fragment.HomeFragment
import com.example.businessvideobailing.ui.fragment.RankFragment
import com.example.businessvideobailing.ui.fragment.VideoListFragment
import com.example.businessvideobailing.ui.model.CourseBean
import com.example.businessvideobailing.ui.widget.IndexPagerTitleView
import com.taltedex.baselib.widget.SmartRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeRankTest : TabsTest() {

    /**
     * Collects text in depth-first child order, so the tab titles come out left to right.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun assertOpensDetails(videoId: Int) {
        val next = nextActivity()
        // Class and id are compared as one pair so a failure shows both; -1 marks a missing extra.
        assertEquals(VideoDetailsActivity::class.java.name to videoId, next.component!!.className to next.getIntExtra("mVideoId", -1))
    }

    /** The recommended list of the category tab [categoryId], once it is the page shown and has loaded. */
    private fun categoryList(main: MainActivity, categoryId: Int): SmartRecyclerView<*> {
        var list: VideoListFragment? = null
        waitUntil {
            // Pages beside the current one may exist without being resumed, so the list must match
            // the category and also be resumed, meaning it is the page on screen.
            list = main.supportFragmentManager.fragments.filterIsInstance<VideoListFragment>().find { it.mId == categoryId && it.isResumed }
            list != null && list!!.binding.srv.adapter.data.isNotEmpty()
        }
        return list!!.binding.srv
    }

    private fun SmartRecyclerView<*>.titles() = adapter.data.map { (it as CourseBean).title }

    @Test
    fun homeShowsBannersCategoriesAndRecommendedVideosAndOpensDetailsAndMessages() {
        val main = mainActivity()
        val home = main.fragments[1] as HomeFragment
        val banner = home.binding.banner
        // realCount leaves out the banner's wrap-around pages, so 3 means three banners loaded.
        waitUntil { banner.adapter?.realCount == 3 }
        waitUntil { texts(home.binding.tab) == listOf("职场技能", "创业指导", "生活兴趣") }

        // The banner turns by itself after 3 s to the second banner (video 3); its page and the detail button open it.
        waitUntil { passTime(100); banner.viewPager2.scrollState == 0 && home.binding.videoTitleTv.text == "短视频运营入门" }
        assertEquals("从账号定位到第一条爆款", home.binding.videoInfoTv.text.toString())
        // Clicks the row at currentItem, the banner now on screen.
        clickRow(banner.viewPager2.getChildAt(0) as RecyclerView, banner.viewPager2.currentItem)
        assertOpensDetails(3)
        home.binding.toBtn.performClick()
        assertOpensDetails(3)

        // The first tab lists the first category's videos.
        val list = categoryList(main, 1)
        assertEquals(listOf("Excel 高效办公", "PPT 汇报技巧"), list.titles())
        clickRow(list.mRecyclerView, 1)
        // The expected id is read from the adapter rather than a constant, so the check holds
        // whatever ids the stub assigns.
        assertOpensDetails((list.adapter as HomeVideoListAdapter).data[1].id)
        val row = ItemHomeVideoLayoutBinding.bind(list.mRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("PPT 汇报技巧", row.titleTv.text.toString())

        home.binding.messageIbtn.performClick()
        assertEquals(MessageListActivity::class.java.name, nextActivity().component!!.className)
    }

    @Test
    fun eachCategoryTabShowsItsOwnVideosWithPagingRefreshAndDetails() {
        val main = mainActivity()
        val home = main.fragments[1] as HomeFragment
        waitUntil { texts(home.binding.tab).size == 3 }
        val titles = mutableListOf<IndexPagerTitleView>()
        fun collect(v: View) { if (v is IndexPagerTitleView) titles += v else if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) } }
        collect(home.binding.tab)
        // The selected tab title is drawn in ev_colorPrimary; each title's current color is
        // compared against it below.
        val selected = main.getColor(R.color.ev_colorPrimary)

        for ((tab, expected) in listOf(1 to listOf("短视频运营入门", "小店经营实战"), 2 to listOf("手机摄影", "家常烘焙"))) {
            titles[tab].performClick()
            // tab is the page index and category ids start at 1, so page 1 holds category 2.
            val list = categoryList(main, tab + 1)
            assertEquals(tab, home.binding.viewPager2.currentItem)
            assertEquals(expected, list.titles())
            // Only the clicked title may carry the primary color; for tab 2 the expected list is
            // false, false, true.
            assertEquals(titles.indices.map { it == tab }, titles.map { it.currentTextColor == selected })

            // Both fit on page 1, so loading more has ended; asking again fetches page 2, which adds nothing.
            val adapter = list.adapter as HomeVideoListAdapter
            assertEquals(LoadMoreStatus.End, adapter.loadMore.loadMoreStatus)
            adapter.loadMore.retryLoadMore()
            waitUntil { adapter.loadMore.loadMoreStatus == LoadMoreStatus.End }
            assertEquals(expected, list.titles())
            // Refreshing reloads page 1 and replaces the data, so the titles stay the same instead
            // of doubling.
            pull(list)
            waitUntil { !list.isRefreshing }
            assertEquals(expected, list.titles())

            clickRow(list.mRecyclerView, 0)
            assertOpensDetails(adapter.data[0].id)
        }
    }

    @Test
    fun rankListsVideosByPlaysMarksTheTopThreeRefreshesAndOpensDetails() {
        val main = mainActivity()
        main.binding.navView.findViewById<View>(R.id.navigation_rank_home).performClick()
        val list = (main.fragments[0] as RankFragment).binding.srv
        // Six rows means the whole rank list has arrived.
        waitUntil { list.adapter.data.size == 6 }
        val adapter = list.adapter as RankListAdapter
        val plays = adapter.data.map { it.boNumber }
        // Comparing the list with its own descending sort proves the rows come ordered by plays.
        assertEquals(plays.sortedDescending(), plays)

        // Rows are scrolled into view one by one because RecyclerView binds only nearby positions;
        // positions 0 to 3 cover the three badges and the first plain row.
        val icons = (0..3).map { position ->
            list.mRecyclerView.scrollToPosition(position)
            waitUntil { list.mRecyclerView.findViewHolderForAdapterPosition(position) != null }
            val row = ItemRankLayoutBinding.bind(list.mRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView)
            assertEquals(adapter.data[position].title, row.titleTv.text.toString())
            val icon = row.indexIv
            // createdFromResId tells which mipmap the badge came from; a hidden icon maps to null.
            if (icon.visibility == View.VISIBLE) shadowOf(icon.drawable).createdFromResId else null
        }
        assertEquals(listOf(R.mipmap.first_icon, R.mipmap.second_icon, R.mipmap.three_icon, null), icons)

        pull(list)
        waitUntil { !list.isRefreshing }
        // After a refresh there are still six rows, not another six appended.
        assertEquals(6, adapter.data.size)

        clickRow(list.mRecyclerView, 0)
        assertOpensDetails(adapter.data[0].id)
    }
}
