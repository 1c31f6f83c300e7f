/*
 * Screen tests for the settings page, run against the test backend. They cover the version row,
 * the agreement rows, and the exit dialog, whose confirm button cancels the account and whose
 * cancel button keeps it. Each test logs in a fresh phone number. It then checks the effects in
 * three places: on the server through post calls, in the token stored under yzx_token, and in the
 * activity that starts next. The second test holds the app's shared HTTP client so the cancel
 * request is still queued when the screen is destroyed, and it must restore the client's per-host
 * limit afterwards.
 */
package com.example.businessvideobailing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import com.example.businessvideobailing.logic.ServiceCreator
import com.example.businessvideobailing.ui.activity.LoginActivity
import com.example.businessvideobailing.ui.activity.SettingActivity
import com.example.businessvideobailing.ui.activity.WebViewActivity
import com.example.businessvideobailing.ui.dialog.ExitDialog
import com.tencent.mmkv.MMKV
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.time.Duration
import java.util.concurrent.CountDownLatch

class SettingsTest : AppTest() {

    @Test
    fun settingsShowVersionOpenAgreementsAndLogOutCancelsTheAccount() {
        val token = loggedIn("13800138011")
        // Turned and built again from its saved state, the screen is set up anew.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().recreate().get()
        assertEquals("1.0.0", settings.binding.versionItem.mRightTv.text.toString())
        // The version row is labelled and, unlike a title bar, has no back button.
        assertEquals("当前版本" to View.GONE, settings.binding.versionItem.run { mTitleTv.text.toString() to mBackIb.visibility })

        waitUntil { settings.binding.userAgreementItem.hasOnClickListeners() }
        for ((row, title, page) in listOf(Triple(settings.binding.userAgreementItem, "用户协议", "user"),
                Triple(settings.binding.privacyAgreementItem, "隐私协议", "privacy"))) {
            row.performClick()
            val web = nextActivity()
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            // Each agreement page URL is the backend base URL plus agreement/<page>.html.
            assertEquals(backend.url() + "agreement/$page.html", web.getStringExtra("mUrl"))
            assertEquals(title, web.getStringExtra("mTitle"))
        }

        settings.binding.exitButton.performClick()
        // The dialog is added to the content view, not to a separate window, so it is found among
        // the content view's children.
        val dialog = settings.findViewById<ViewGroup>(android.R.id.content).children.filterIsInstance<ExitDialog>().single()
        dialog.findViewById<Button>(R.id.exit_btn).performClick()
        // the account is cancelled on the server: its token no longer logs in
        waitUntil { post("api/yzx/user/getUserInfo", "token" to token).contains("\"code\":401") }
        // Advances the main looper by half a second, so the step to the login screen that follows
        // the server reply has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(LoginActivity::class.java.name, nextActivity().component!!.className)
        // Logging out leaves an empty token rather than removing the key.
        assertEquals("", MMKV.defaultMMKV().decodeString("yzx_token", null))
        assertTrue(settings.isFinishing)
    }

    @Test
    fun theAccountIsCancelledEvenWhenTheScreenGoesBeforeTheRequestIsSent() {
        val token = loggedIn("13800138013")
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // The app's client sends one request at a time to this host, and one is held unanswered.
        val calls = ServiceCreator.httpClient.dispatcher
        val release = CountDownLatch(1)
        val slow = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                // Every request blocks here until the latch is released, holding the one allowed
                // slot.
                override fun dispatch(request: RecordedRequest) = MockResponse().also { release.await() }
            }
            start()
        }
        try {
            // OkHttp counts this limit by host, not port, so the held call keeps the logout call
            // waiting in the queue.
            calls.maxRequestsPerHost = 1
            ServiceCreator.httpClient.newCall(Request.Builder().url("http://127.0.0.1:${slow.port}/").build())
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {}
                    override fun onResponse(call: Call, response: Response) = response.close()
                })
            waitUntil { slow.requestCount == 1 }
            screen.get().binding.exitButton.performClick()
            screen.get().findViewById<ViewGroup>(android.R.id.content).children.filterIsInstance<ExitDialog>().single()
                .findViewById<Button>(R.id.exit_btn).performClick()
            // The single queued call is the logout, waiting behind the held call.
            waitUntil { calls.queuedCallsCount() == 1 }
            // The screen is gone before its request is sent.
            screen.pause().stop().destroy()
        } finally {
            // Runs even when an assertion fails, so the server thread is never left blocked.
            // Setting the limit to 5 restores OkHttp's default for later tests.
            release.countDown()
            calls.maxRequestsPerHost = 5
        }
        // The queued call still goes out once the slot frees, and the token stops working.
        waitUntil { post("api/yzx/user/getUserInfo", "token" to token).contains("\"code\":401") }
        slow.shutdown()
    }

    @Test
    fun cancellingTheLogOutDialogKeepsTheAccountAndTheToken() {
        val token = loggedIn("13800138012")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.exitButton.performClick()
        val content = settings.findViewById<ViewGroup>(android.R.id.content)
        content.children.filterIsInstance<ExitDialog>().single().findViewById<Button>(R.id.cancle_btn).performClick()
        // One second of looper time lets the dialog's dismissal finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(content.children.filterIsInstance<ExitDialog>().none())
        assertEquals(token, MMKV.defaultMMKV().decodeString("yzx_token", null))
        // The server still answers the token with code 1, rather than the 401 seen after a logout.
        assertTrue(post("api/yzx/user/getUserInfo", "token" to token).contains("\"code\":1"))
        assertTrue(!settings.isFinishing)
    }
}
