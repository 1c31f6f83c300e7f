/*
 * Tests the My tab of MainActivity: a header above a six-row hot video list, filled from the
 * logged-in user's profile and favourite and sign-up counts. myTab logs in and lets a test add
 * server state first. It then switches to the tab and waits until header and list have loaded. The
 * header helpers read and tap views inside the adapter's header layout. Tests cover the masked
 * phone, the counts, the screens opened from the header, the share dialog, and refresh by pull or
 * by a UserInfoBean posted on EventBus.
 */
package com.example.businessvideobailing

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.businessvideobailing.databinding.ItemCourseLayoutBinding
import com.example.businessvideobailing.ui.MainActivity
import com.example.businessvideobailing.ui.activity.EditInfoActivity
import com.example.businessvideobailing.ui.activity.FeedbackActivity
import com.example.businessvideobailing.ui.activity.SettingActivity
import com.example.businessvideobailing.ui.activity.VideoListActivity
import com.example.businessvideobailing.ui.dialog.ShareDialog
import com.example.businessvideobailing.ui.fragment.MyFragment
import com.example.businessvideobailing.ui.model.UserInfoBean
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

class MyTest : TabsTest() {

    /**
     * Set by myTab and used inside the arrange blocks and later posts, so it must not be read
     * before myTab runs.
     */
    private lateinit var token: String

    /** The My tab of a user with [phone] (server state set up by [arrange]), once header and first page arrived. */
    private fun myTab(phone: String, arrange: () -> Unit = {}): Pair<MainActivity, MyFragment> {
        // The nickname is built from the phone, so the wait below can tell that this user's header
        // has arrived.
        token = loggedIn(phone, "user$phone")
        // Runs before the activity exists, so the first load already includes the counts it sets
        // up.
        arrange()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navView.findViewById<View>(R.id.navigation_my_home).performClick()
        val my = main.fragments[2] as MyFragment
        waitUntil { my.isResumed && my.binding.srv.adapter.data.size == 6 && text(my, R.id.name_tv) == "user$phone" }
        return main to my
    }

    /**
     * The header is a view of the list adapter, not of the fragment layout; the "!!" fails if none
     * was set.
     */
    private fun header(my: MyFragment) = my.binding.srv.adapter.headerLayout!!

    private fun text(my: MyFragment, id: Int) = header(my).findViewById<TextView>(id).text.toString()

    private fun opens(my: MyFragment, id: Int): android.content.Intent {
        header(my).findViewById<View>(id).performClick()
        return nextActivity()
    }

    @Test
    fun headerShowsTheUserAndItsCountsAndOpensTheirScreens() {
        val (_, my) = myTab("13700000001") {
            post("api/yzx/collect/addCollect", "token" to token, "video_id" to "2")
            post("api/yzx/collect/addCollect", "token" to token, "video_id" to "4")
            post("api/yzx/apply/createApply", "token" to token, "video_id" to "1", "age_range" to "18-25岁")
        }
        // The phone shows with its middle four digits masked; the 2 favourites and 1 sign-up come
        // from the arrange block.
        assertEquals(listOf("137****0001", "2", "1"), listOf(R.id.phone_tv, R.id.collection_count_tv, R.id.apply_count_tv).map { text(my, it) })
        // A new user's avatar is the server's picture, in place of the layout's default.
        waitUntil { header(my).findViewById<ImageView>(R.id.avatar_ifv).drawable is BitmapDrawable }
        // The hot list's grid cells put the title under the picture.
        val cell = ItemCourseLayoutBinding.bind(my.binding.srv.mRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView)
        // Takes the window y of the cover and the title; the title must start at or below the
        // cover's bottom edge.
        val (cover, title) = listOf(cell.coverIfv, cell.titleTv).map { IntArray(2).apply(it::getLocationInWindow)[1] }
        assertTrue(title >= cover + cell.coverIfv.height)
        // The eye button toggles between the full and the masked number.
        header(my).findViewById<View>(R.id.eye_iv).performClick()
        assertEquals("13700000001", text(my, R.id.phone_tv))
        header(my).findViewById<View>(R.id.eye_iv).performClick()
        assertEquals("137****0001", text(my, R.id.phone_tv))

        for ((id, favourites) in listOf(R.id.collection_count_tv to true, R.id.collection_tv to true, R.id.apply_count_tv to false, R.id.apply_tv to false)) {
            val next = opens(my, id)
            // The default for a missing extra is the opposite of the expected value, so an intent
            // without "mIsCollection" fails. A count and its label open the same list.
            assertEquals(VideoListActivity::class.java.name to favourites, next.component!!.className to next.getBooleanExtra("mIsCollection", !favourites))
        }
        assertEquals(SettingActivity::class.java.name, opens(my, R.id.setting_ibtn).component!!.className)
        assertEquals(FeedbackActivity::class.java.name, opens(my, R.id.feedback_qtv).component!!.className)
        // Builds the edit screen from the intent the tap produced; it must show the nickname myTab
        // gave.
        val edit = Robolectric.buildActivity(EditInfoActivity::class.java, opens(my, R.id.edit_info_tv)).setup().get()
        assertEquals("user13700000001", edit.binding.nicknameText.text.toString())
    }

    @Test
    fun shareOpensTheDialogAndSendsTheWeChatRequest() {
        val (main, my) = myTab("13700000002")
        header(my).findViewById<View>(R.id.share_qtv).performClick()
        val content = main.findViewById<android.view.ViewGroup>(android.R.id.content)
        // The dialog is added as a child of the activity's content view; single() fails unless
        // exactly one is there.
        val dialog = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<ShareDialog>().single()
        assertTrue(dialog.isShow)

        // Clearing the log first lets the check below see only what the tap wrote.
        ShadowLog.clear()
        dialog.findViewById<View>(R.id.wx_iv).performClick()
        assertFalse(dialog.isShow)
        // No WeChat app here: the SDK receives the request and declines it.
        assertTrue(ShadowLog.getLogs().any { it.tag == "MicroMsg.SDK.WXApiImplV10" && it.msg.startsWith("sendReq failed") })
    }

    @Test
    fun pullRefreshesHeaderAndHotListAndTheUserInfoEventRefreshesTheHeader() {
        val (_, my) = myTab("13700000003")
        assertEquals("0", text(my, R.id.collection_count_tv))
        post("api/yzx/collect/addCollect", "token" to token, "video_id" to "6")
        pull(my.binding.srv)
        waitUntil { !my.binding.srv.isRefreshing && text(my, R.id.collection_count_tv) == "1" }
        // Still six rows after the pull, so the hot list is replaced rather than appended to.
        assertEquals(6, my.binding.srv.adapter.data.size)

        post("api/yzx/user/editUserInfo", "token" to token, "nickName" to "renamed")
        // The event is posted after the server has the new name, and the header must show it
        // without a pull.
        EventBus.getDefault().post(UserInfoBean("", "renamed", "13700000003", "0", "", "", 1, 0))
        waitUntil { text(my, R.id.name_tv) == "renamed" }
    }
}
