/*
 * Gives the app's Robolectric tests a running backend stub and shared helpers. TestBackend starts
 * the stub once per sandbox and points ServiceCreator at it. Before each test, utilcode is
 * initialized for the new Application; after each test, ARouter's state is destroyed. The helpers
 * log in and store the token, install a signed WeChat package, post forms, and pump the main
 * looper while replies arrive on background threads.
 */
package com.example.businessvideobailing

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.example.businessvideobailing.logic.ServiceCreator
import com.example.businessvideobailing.stub.BackendStub
import com.tencent.mmkv.MMKV
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** One backend stand-in per sandbox: ServiceCreator builds its Retrofit once, against this URL. */
object TestBackend {
    /**
     * Starting the stub and assigning the URL in one lazy block fixes the URL on first access,
     * before any screen builds a request.
     */
    val stub: BackendStub by lazy { BackendStub().apply { start(); ServiceCreator.baseUrl = url() } }
}

/** Base of the app's tests: EVApplication starts as the manifest says, the backend stand-in answers. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val backend: BackendStub get() = TestBackend.stub

    @Before
    fun startBackend() {
        // Reading the property forces that first access.
        backend
        // On a device utilcode's provider starts Utils with the process; Robolectric creates no
        // provider until one is asked for, and gives each test a new Application.
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /** Text of the latest toast (ToastUtils shows its own view, with the text in android.R.id.message). */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @After
    fun resetRouter() {
        // ARouter keeps static state between tests of one sandbox; destroy() needs debug mode.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

    /** Runs the main looper until [done] holds; network answers arrive on other threads. */
    fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
        // The deadline is checked after idling and testing done, so a condition that already holds
        // returns even with a zero timeout.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /** The next activity the app started, waiting for it. */
    fun nextActivity(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call consumes one started
        // activity; also keeps that intent for the return.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    /** Logs [phone] in on the backend as the login screen would, and stores the token as the app does. */
    fun loggedIn(phone: String = "13800138000", name: String = "tester"): String {
        // The captcha request comes first so the backend has a code to report through lastCaptcha.
        post("api/yzx/captcha/getCaptcha", "phone" to phone, "type" to "1")
        val body = post("api/yzx/login/login", "nickName" to name, "phone" to phone, "captcha" to backend.lastCaptcha(phone)!!)
        // The token is cut from the raw JSON by regex; the !! fails the test at once if the reply
        // carries none.
        val token = Regex("\"token\":\"(\\w+)\"").find(body)!!.groupValues[1]
        MMKV.defaultMMKV().encode("yzx_token", token)
        return token
    }

    /** WeChat installed as the SDK checks it: its package with its signature. */
    fun installWeChat() {
        // The private signature field is read by reflection, so the faked package matches whatever
        // the SDK compares.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(signature))
        })
    }

    fun post(path: String, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        // A new client for each call, executed synchronously on the calling thread.
        return OkHttpClient().newCall(Request.Builder().url(backend.url() + path).post(form).build()).execute().body!!.string()
    }
}
