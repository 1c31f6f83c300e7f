/*
 * Tests LuodiActivity, the landing page for one video. It loads a web page, and then its button
 * does one of three things: signs the user up for free, shows an applied user's result, or asks
 * for an age and a payment method and posts an order. The backend stub's landing weight and
 * PayTask's test status decide which path runs, so restore resets both after each test. The
 * helpers find popups in the content view, tap AgeDialog rows and check the recorded order.
 */
package com.example.businessvideobailing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.alipay.sdk.app.PayTask
import com.example.businessvideobailing.base.ConstBean
import com.example.businessvideobailing.ui.MainActivity
import com.example.businessvideobailing.ui.activity.LuodiActivity
import com.example.businessvideobailing.ui.activity.WebViewActivity
import com.example.businessvideobailing.ui.dialog.AgeDialog
import com.example.businessvideobailing.ui.dialog.ApplySuccessDialog
import com.lxj.xpopup.core.BasePopupView
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LandingTest : AppTest() {

    @After
    fun restore() {
        // Puts back the values the landing tests start from; the paid tests change them to (2,
        // 20).
        backend.setLandingWeight(2, 5)
        PayTask.setTestResultStatus(null)
    }

    /**
     * XPopup attaches its popups to the content view, so they are found among its children.
     */
    private fun LuodiActivity.popups() = findViewById<ViewGroup>(android.R.id.content).children.filterIsInstance<BasePopupView>()

    private fun LuodiActivity.successShown() = popups().filterIsInstance<ApplySuccessDialog>().any()

    /** Opens the landing page and waits for its list to fill the web view (and the button). */
    private fun landing(): LuodiActivity = Robolectric.buildActivity(LuodiActivity::class.java).setup().get().also {
        waitUntil { shadowOf(it.binding.webview).lastLoadedUrl != null }
    }

    /** Taps the row [choice] of the open AgeDialog titled [title]. */
    private fun LuodiActivity.choose(title: String, choice: String) {
        val dialog = popups().filterIsInstance<AgeDialog>().single { it.isShow }
        assertEquals(title, dialog.findViewById<TextView>(R.id.title_tv).text.toString())
        dialog.findViewById<ViewGroup>(R.id.age_llc).children.first { (it as TextView).text == choice }.performClick()
        // An always-true condition just idles the main looper once, letting the tap's handlers
        // run.
        waitUntil { true }
    }

    /** Taps the button, picks an age and pays with [method]; the order request reaches the backend. */
    private fun LuodiActivity.pay(phone: String, method: String) {
        val before = backend.orders().size
        binding.getBtn.performClick()
        choose("告诉我们你的年龄", "26-35岁")
        choose("选择支付方式", method)
        // Waiting for both the recorded order and the hidden loading popup ensures the app has
        // handled the reply.
        waitUntil { backend.orders().size > before && !loadingPopup.isShow }
        val order = backend.orders().last()
        // The order carries video 3, the chosen age, the app's own package name and the price as
        // text.
        assertEquals(listOf(phone, 3, "26-35岁", packageName, "9.90"),
            listOf(order["phone"], order["video_id"], order["age_range"], order["app_bundle_id"], order["amount"]))
    }

    @Test
    fun freeSignUpFromTheLandingPageShowsSuccessAndLeavesForMain() {
        val phone = "13900000621"
        loggedIn(phone)
        val luodi = landing()
        // Opening the landing page stores first_key as false; the default true would come back if
        // it had never been written.
        assertFalse(MMKV.defaultMMKV().decodeBool("first_key", true))
        assertEquals(backend.url() + "landing/1.html", shadowOf(luodi.binding.webview).lastLoadedUrl)
        assertEquals("免费报名", luodi.binding.getBtn.text.toString())
        luodi.binding.getBtn.performClick()
        luodi.choose("告诉我们你的年龄", "18-25岁")
        waitUntil { luodi.successShown() }
        assertEquals(View.GONE, luodi.binding.getBtn.visibility)
        // An apply_nums of 1 proves the free sign-up reached the server.
        assertEquals(1, Regex("\"apply_nums\":(\\d+)").find(post("api/yzx/user/getUserInfo", "token" to MMKV.defaultMMKV().decodeString("yzx_token")!!))!!.groupValues[1].toInt())
        val success = luodi.popups().filterIsInstance<ApplySuccessDialog>().single()
        assertEquals("报名成功，《Excel 高效办公》的顾问将尽快联系您", success.findViewById<TextView>(R.id.content_tv).text.toString())
        success.findViewById<View>(R.id.goto_btn).performClick()
        assertEquals(MainActivity::class.java.name, nextActivity().component!!.className)
    }

    @Test
    fun anAppliedUserSeesTheResultAtOnceAndBackGoesToMain() {
        val token = loggedIn("13900000622")
        // Applying on the server before opening the page makes it show the applied state at once.
        post("api/yzx/apply/createApply", "token" to token, "video_id" to "1", "age_range" to "36-45岁")
        val luodi = landing()
        assertEquals("已报名", luodi.binding.getBtn.text.toString())
        luodi.binding.getBtn.performClick()
        // Only the success dialog opens, with no age question first.
        assertEquals(listOf(ApplySuccessDialog::class.java), luodi.popups().map { it.javaClass }.toList())
        luodi.popups().single().dismiss()
        luodi.binding.back.performClick()
        assertEquals(MainActivity::class.java.name, nextActivity().component!!.className)
    }

    @Test
    fun alipayShowsSuccessAndTheFlaggedWebPageOnlyWhenPaid() {
        val phone = "13900000623"
        val token = loggedIn(phone)
        backend.setLandingWeight(2, 20)
        val luodi = landing()
        assertEquals("¥9.90 立即报名", luodi.binding.getBtn.text.toString())
        luodi.pay(phone, "支付宝")
        repeat(30) { waitUntil { true }; Thread.sleep(10) } // PayTask's answer comes back from its thread
        // Without a success status the payment does not count: no success dialog appears and the
        // button stays visible.
        assertFalse(luodi.successShown())
        assertEquals(View.VISIBLE, luodi.binding.getBtn.visibility)

        // With this status set, the next payment is treated as paid.
        PayTask.setTestResultStatus("9000")
        luodi.pay(phone, "支付宝")
        waitUntil { luodi.successShown() }
        val page = nextActivity()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The page URL appends the stored token and the video id to the configured prefix.
        assertEquals(ConstBean.webViewUrl + "token=$token&video_id=3", page.getStringExtra("mUrl"))
    }

    @Test
    fun weChatPayOrdersAndHandsTheRequestToTheWeChatSdk() {
        val phone = "13900000624"
        loggedIn(phone)
        backend.setLandingWeight(2, 20)
        val luodi = landing()
        // The order's answer reached startWxPay (loading hidden) and the SDK took the PayReq without a crash.
        luodi.pay(phone, "微信")
        // pay_type tells the two payment methods apart on the backend record.
        assertEquals("wxpay", backend.orders().last()["pay_type"])
    }
}
