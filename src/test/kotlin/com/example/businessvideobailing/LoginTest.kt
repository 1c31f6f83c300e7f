/*
 * Walks the login screen through its two stages. Name, phone and a ticked agreement ask the
 * backend for a captcha; then the code layout replaces the login layout and the same submit button
 * logs in. A good code stores the token under "yzx_token" in MMKV and finishes the screen. It then
 * starts the landing page, or MainActivity when "first_key" is false. Validation toasts, the
 * resend countdown and the agreement links held as spans in the checkbox text are checked too.
 */
package com.example.businessvideobailing

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.core.view.isVisible
import androidx.core.widget.CompoundButtonCompat
import com.example.businessvideobailing.ui.MainActivity
import com.example.businessvideobailing.ui.activity.LoginActivity
import com.example.businessvideobailing.ui.activity.LuodiActivity
import com.example.businessvideobailing.ui.activity.WebViewActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf


class LoginTest : AppTest() {

    /**
     * Each test starts from a fresh LoginActivity taken through create, start and resume.
     */
    private fun launch(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Fills name and phone with the agreement ticked and asks for the code; returns the captcha sent. */
    private fun LoginActivity.askCode(phone: String): String {
        binding.checkBox.isChecked = true
        binding.name.setText("小王")
        binding.phoneEt.setText(phone)
        binding.btSubmit.performClick()
        // Both conditions are needed: the captcha exists on the backend as soon as it is made,
        // while the toast shows the screen has handled the answer.
        waitUntil { backend.lastCaptcha(phone) != null && lastToast() == "发送验证码成功" }
        return backend.lastCaptcha(phone)!!
    }

    @Test
    fun nameAndPhoneGetACodeThatLogsInAndGoesToTheLandingPage() {
        val phone = "13900000601"
        val login = launch()
        val code = login.askCode(phone)
        with(login.binding) {
            assertTrue(codeLl.isVisible)
            assertFalse(loginLl.isVisible)
            assertEquals("登录", btSubmit.text.toString())
            // The resend button counts down and ignores taps meanwhile.
            waitUntil { sendCodeBtn.text.endsWith("秒后重试") }
            sendCodeBtn.performClick()
            waitUntil { true }
            // The captcha is unchanged, so the tap during the countdown sent no new code.
            assertEquals(code, backend.lastCaptcha(phone))
            inputCode.inputCode.setText(code)
            btSubmit.performClick()
        }
        assertEquals(LuodiActivity::class.java.name, nextActivity().component!!.className)
        // The "!!" fails the test if login stored no token; the token then proves itself by
        // fetching the user's profile.
        val token = MMKV.defaultMMKV().decodeString("yzx_token")!!
        assertTrue(post("api/yzx/user/getUserInfo", "token" to token).contains("\"nickName\":\"小王\",\"phone\":\"$phone\""))
        assertTrue(login.isFinishing)
    }

    @Test
    fun aWrongCodeKeepsTheUserThereWithTheServersMessageAndAfterTheLandingPageLoginGoesToMain() {
        MMKV.defaultMMKV().encode("first_key", false)
        val login = launch()
        val code = login.askCode("13900000602")
        // Any code but the real one will do; "4321" is used only when the real code happens to be
        // "1234".
        login.binding.inputCode.inputCode.setText(if (code == "1234") "4321" else "1234")
        login.binding.btSubmit.performClick()
        waitUntil { lastToast() == "验证码错误" }
        assertFalse(login.isFinishing)
        assertTrue(login.binding.codeLl.isVisible)
        assertNull(MMKV.defaultMMKV().decodeString("yzx_token"))
        // No activity was started, so the user stays on the code stage.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        login.binding.inputCode.inputCode.setText(code)
        login.binding.btSubmit.performClick()
        // With "first_key" set to false before launch, the right code skips the landing page.
        assertEquals(MainActivity::class.java.name, nextActivity().component!!.className)
    }

    @Test
    fun eachMissingEntryIsToastedBeforeAnythingIsSent() {
        val login = launch()
        val b = login.binding
        // Taps submit and returns the last toast, so each call sees the message for the form's
        // current state.
        fun submit(): String? {
            b.btSubmit.performClick()
            waitUntil { true }
            return lastToast()
        }
        assertEquals("请先同意用户协议", submit())
        // The box draws itself differently ticked and unticked.
        val box = CompoundButtonCompat.getButtonDrawable(b.checkBox)!!
        val unticked = box.current
        b.checkBox.isChecked = true
        assertNotSame(unticked, box.current)
        assertEquals("请输入您的姓名", submit())
        b.name.setText("小李")
        // Ten digits, one short of a phone number, so the number check fails while name and
        // agreement already pass.
        b.phoneEt.setText("1390000060")
        assertEquals("请输入正确手机号", submit())
        assertTrue(b.loginLl.isVisible)
        login.askCode("13900000603")
        // At the code stage, an empty code is caught before anything is sent.
        assertEquals("请输入验证码", submit())
        assertTrue(b.codeLl.isVisible)
    }

    @Test
    fun theAgreementLinksOpenTheWebViewWithTheAddressesFromGetAgreement() {
        val box = launch().binding.checkBox
        // Taps the link starting at [start] until the server's addresses are in place and it opens a page.
        fun open(start: Int): Intent {
            var intent: Intent? = null
            waitUntil {
                val text = box.text as Spanned
                // single() fails unless exactly one span starts at that offset; 7 and 12 are where
                // the user and privacy links start in the checkbox text.
                text.getSpans(0, text.length, ClickableSpan::class.java).single { text.getSpanStart(it) == start }.onClick(box)
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null
            }
            return intent!!
        }
        val user = open(7)
        assertEquals(WebViewActivity::class.java.name, user.component!!.className)
        // The extra is the server's address plus the page path, so the link carries what the
        // server sent rather than a fixed address.
        assertEquals(backend.url() + "agreement/user.html", user.getStringExtra("mUrl"))
        assertEquals(backend.url() + "agreement/privacy.html", open(12).getStringExtra("mUrl"))

        val web = Robolectric.buildActivity(WebViewActivity::class.java, user).setup().get()
        // The web view loads exactly the mUrl passed in the intent.
        assertEquals(backend.url() + "agreement/user.html", shadowOf(web.binding.webView).lastLoadedUrl)
    }
}
