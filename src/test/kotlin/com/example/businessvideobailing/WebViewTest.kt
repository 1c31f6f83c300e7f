/*
 * Checks that navigating to /activity/web_view with a backend URL and a title opens
 * WebViewActivity with that title in the toolbar, that URL loaded in its WebView and an
 * AndroidtoJs object registered under the name AndroidtoJs.
 */
package com.example.businessvideobailing

import com.alibaba.android.arouter.launcher.ARouter
import com.example.businessvideobailing.ui.activity.WebViewActivity
import com.taltedex.baselib.rich.AndroidtoJs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WebViewTest : AppTest() {

    @Test
    fun webViewRouteLoadsTheUrlUnderItsTitleWithTheJsBridge() {
        val url = backend.url() + "agreement/user.html"
        ARouter.getInstance().build("/activity/web_view").withString("mUrl", url).withString("mTitle", "用户协议").navigation()
        // setup() takes the activity through create, start and resume, so everything it does on
        // the way to resumed has run before the asserts read the shadow WebView.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, nextActivity()).setup().get()
        assertEquals("用户协议", page.binding.toolBar.mTitleTv.text.toString())
        val web = shadowOf(page.binding.webView)
        assertEquals(url, web.lastLoadedUrl)
        assertTrue(web.getJavascriptInterface("AndroidtoJs") is AndroidtoJs)
    }
}
