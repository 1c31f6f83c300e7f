/*
 * Screen tests for the video details page, run against the test backend. They cover opening by
 * route, the header and player, favourites, free and paid sign-up, sharing and recommendations.
 * Helpers open a screen through its ARouter route, read header views from the list adapter, find
 * popups in the content view, and pull integers out of the server's JSON. Every opened screen is
 * kept and destroyed after its test. token holds the logged-in user's token, or stays empty.
 */
package com.example.businessvideobailing

import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.example.businessvideobailing.base.ConstBean
import com.example.businessvideobailing.ui.activity.VideoDetailsActivity
import com.example.businessvideobailing.ui.activity.WebViewActivity
import com.example.businessvideobailing.ui.dialog.AgeDialog
import com.example.businessvideobailing.ui.dialog.ShareDialog
import com.example.businessvideobailing.ui.model.VideoListItemBean
import com.example.businessvideobailing.wxapi.WXPayEntryActivity
import com.lxj.xpopup.core.BasePopupView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** ToastUtils shows its own view, with the text in android.R.id.message. */

class VideoDetailsTest : AppTest() {

    /**
     * Stays empty in tests that never log in, so their server calls carry no user.
     */
    private var token = ""
    /**
     * Controllers of every screen this test opened, in opening order.
     */
    private val opened = mutableListOf<ActivityController<VideoDetailsActivity>>()

    /** Destroyed screens leave EventBus, so a later WXPaySuccess reaches only the screens of its test. */
    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    /** Opens the details of [id] through its route, as the lists do, and waits for the detail. */
    private fun details(id: Int): VideoDetailsActivity {
        ARouter.getInstance().build("/activity/video_details").withInt("mVideoId", id).navigation()
        // The screen is built from the intent the route started, so it receives mVideoId exactly
        // as the navigation put it. It is recorded for teardown.
        val screen = Robolectric.buildActivity(VideoDetailsActivity::class.java, nextActivity()).setup().also { opened += it }.get()
        // Title text appearing marks that the detail has loaded.
        waitUntil { screen.header(R.id.video_title_tv).text.isNotEmpty() }
        return screen
    }

    /**
     * Header views live in the list adapter's header layout, not in the activity's own layout.
     */
    private fun VideoDetailsActivity.header(id: Int): TextView = binding.srv.adapter.headerLayout!!.findViewById(id)

    /**
     * Popups are added to the content view, and the last one of the type is the newest.
     */
    private inline fun <reified T : BasePopupView> VideoDetailsActivity.popup(): T =
        findViewById<ViewGroup>(android.R.id.content).children.filterIsInstance<T>().last()

    /** The video's detail as the server holds it for this user. */
    private fun server(id: Int) = post("api/yzx/video/getVideoDetail", "video_id" to "$id", "token" to token)

    /**
     * Takes the first unsigned integer after the quoted key. A missing key throws, which fails the
     * test.
     */
    private fun String.num(key: String) = Regex("\"$key\":(\\d+)").find(this)!!.groupValues[1].toInt()

    /** Taps the sign-up button and picks the first age; for paid videos then the payment [way]. */
    private fun VideoDetailsActivity.signUp(way: String? = null) {
        binding.applyBtn.performClick()
        (popup<AgeDialog>().findViewById<ViewGroup>(R.id.age_llc).getChildAt(0) as TextView).performClick()
        if (way != null) popup<AgeDialog>().findViewById<ViewGroup>(R.id.age_llc).children.map { it as TextView }
            .single { it.text == way }.performClick()
    }

    /**
     * Takes and removes the next started activity, or returns null if none has started.
     */
    private fun startedActivity() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun detailsShowTheVideoPlayerAndRecommendationsAndFavouriteTogglesOnTheServer() {
        token = loggedIn("13800138041")
        val before = server(1)
        val screen = details(1)
        assertEquals("Excel 高效办公", screen.header(R.id.video_title_tv).text.toString())
        assertEquals("30 个函数搞定日常报表", screen.header(R.id.video_info_tv).text.toString())
        // The sign-up count shows the server's x_number.
        assertEquals(before.num("x_number").toString(), screen.header(R.id.apply_tv).text.toString())
        // Recommendations follow the header, and for video 1 they are videos 2 to 5.
        assertEquals(listOf(2, 3, 4, 5), screen.binding.srv.adapter.data.filterIsInstance<VideoListItemBean>().map { it.video.id })
        assertEquals("免费报名", screen.binding.applyBtn.text.toString())

        val player = screen.binding.videoPlayer
        // The player's url field is private, so it is read by reflection. The media URL is built
        // from the backend base URL.
        assertEquals(backend.url() + "media/video1.mp4", StandardGSYVideoPlayer::class.java.getDeclaredField("url").apply { isAccessible = true }.get(player))
        val cover = player.findViewById<ViewGroup>(R.id.thumb).getChildAt(0) as ImageView
        waitUntil { cover.drawable != null }

        val favourite = screen.header(R.id.collection_tv)
        // The count starts at the server's collect_nums. Adding a favourite raises it by one, and
        // removing it puts the count back.
        val count = before.num("collect_nums")
        assertEquals("$count", favourite.text.toString())
        favourite.performClick()
        waitUntil { favourite.isSelected && favourite.text.toString() == "${count + 1}" }
        assertEquals(1, server(1).num("is_collect"))
        assertEquals(count + 1, server(1).num("collect_nums"))
        favourite.performClick()
        waitUntil { !favourite.isSelected && favourite.text.toString() == "$count" }
        assertEquals(0, server(1).num("is_collect"))
        // Added again: nothing changes before the server answers, then one toast.
        ShadowToast.reset()
        favourite.performClick()
        // Nothing changes before the reply: the view is still unselected right after the tap.
        assertFalse(favourite.isSelected)
        waitUntil { favourite.isSelected && favourite.text.toString() == "${count + 1}" && lastToast() == "添加收藏" }
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun freeSignUpSignsUpOnTheServerAndToastsThenTheButtonJumpsStraightAway() {
        token = loggedIn("13800138042")
        val screen = details(5)
        // A free video asks only for the age.
        screen.signUp()
        val success = "报名成功，《手机摄影》的顾问将尽快联系您"
        waitUntil { lastToast() == success }
        assertEquals(1, server(5).num("is_apply"))

        // signed up already: the detail toasts it and the button jumps without asking the age
        val again = details(5)
        // On reopening, the button reads as signed up, and the detail repeats the success toast.
        assertEquals("已报名", again.binding.applyBtn.text.toString())
        assertEquals(success, lastToast())
        ShadowToast.reset()
        // A tap then repeats the toast and opens no age dialog.
        again.binding.applyBtn.performClick()
        assertEquals(success, lastToast())
        assertTrue(again.findViewById<ViewGroup>(android.R.id.content).children.none { it is AgeDialog })
    }

    @Test
    fun paidSignUpByAlipayJumpsOnlyWhenPaid() {
        token = loggedIn("13800138043")
        val screen = details(3)
        try {
            screen.signUp("支付宝")
            // The order reaches the backend asynchronously, so the test waits for one with this
            // phone number.
            waitUntil { backend.orders().any { it["phone"] == "13800138043" } }
            val order = backend.orders().last { it["phone"] == "13800138043" }
            // Pay type, video id, price, source and this app's bundle id, as recorded for the
            // order.
            assertEquals(listOf("alipay", 3, "9.90", 2, screen.packageName),
                listOf(order["pay_type"], order["video_id"], order["amount"], order["source"], order["app_bundle_id"]))
            // the stand-in PayTask answers unpaid: no jump
            waitUntil { !screen.loadingPopup.isShow }
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(startedActivity())

            // With this status set, the same sign-up goes on to the web page, with the token and
            // video id in its URL.
            PayTask.setTestResultStatus("9000")
            screen.signUp("支付宝")
            val web = nextActivity()
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(ConstBean.webViewUrl + "token=$token&video_id=3", web.getStringExtra("mUrl"))
            assertEquals("报名成功，《短视频运营入门》的顾问将尽快联系您", lastToast())
        } finally {
            // Cleared even when an assertion fails, so other tests get the default answer.
            PayTask.setTestResultStatus(null)
        }
    }

    @Test
    fun paidSignUpByWeChatOrdersAndJumpsOnWeChatsOkResponse() {
        token = loggedIn("13800138044")
        val screen = details(3)
        screen.signUp("微信")
        waitUntil { backend.orders().any { it["phone"] == "13800138044" } }
        val order = backend.orders().last { it["phone"] == "13800138044" }
        assertEquals(listOf("wxpay", 3), listOf(order["pay_type"], order["video_id"]))
        // WeChat is absent: its answer reaches WXPayEntryActivity only as delivered here
        for (code in listOf(-2, 0)) {
            // The reply carries the order's prepay id. The -2 reply comes first, so the absence of
            // a jump is checked before the 0 reply opens the page.
            val callback = deliverFromWeChat(WXPayEntryActivity::class.java, PayResp().apply { errCode = code; prepayId = "${order["prepayid"]}" })
            Robolectric.buildActivity(WXPayEntryActivity::class.java, callback).setup()
            shadowOf(Looper.getMainLooper()).idle()
            if (code != 0) assertNull(startedActivity())
        }
        // The only page started is the one that follows the 0 reply.
        val web = nextActivity()
        assertEquals(ConstBean.webViewUrl + "token=$token&video_id=3", web.getStringExtra("mUrl"))
    }

    @Test
    fun sharingToSessionOrTimelineSendsTheVideosLinkWithoutTheUsersToken() {
        token = loggedIn("13800138045")
        val screen = details(2)
        installWeChat()
        // The same check runs for both share targets, reopening the dialog each time.
        for (target in listOf(R.id.wx_iv, R.id.friend_iv)) {
            screen.binding.shareIbtn.performClick()
            val dialog = screen.popup<ShareDialog>()
            dialog.findViewById<TextView>(target).performClick()
            assertFalse(dialog.isShow)
            // The page URL is the share base URL plus video_id alone, with no token appended.
            assertEquals(ConstBean.shareUrl + "video_id=2", startedActivity().getStringExtra("_wxwebpageobject_webpageUrl"))
        }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aRecommendedItemOpensItsDetails() {
        token = loggedIn("13800138046")
        val screen = details(1)
        val list = screen.binding.srv.mRecyclerView
        // the user scrolls past the header (position 0) to the second recommendation
        list.scrollToPosition(2)
        // Each check advances the looper by 20 ms, until the row at position 2 has been laid out.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val next = nextActivity()
        assertEquals(VideoDetailsActivity::class.java.name, next.component!!.className)
        // Position 2 is the second item after the header. The list for video 1 starts 2, 3, so
        // this opens video 3.
        assertEquals(3, next.getIntExtra("mVideoId", 0))
    }

    @Test
    fun favouriteWithoutALoginIsRefusedAndNothingChanges() {
        // No login here, so token stays empty.
        val screen = details(6)
        val favourite = screen.header(R.id.collection_tv)
        val count = favourite.text.toString()
        favourite.performClick()
        waitUntil { lastToast() == "请先登录" }
        // The count text is unchanged after the refusal.
        assertEquals(count, favourite.text.toString())
        assertFalse(favourite.isSelected)
    }
}
