/*
 * initView sets up the web view in a fixed order: JavaScript on, the bridge registered under the
 * name page scripts use, links kept in the view, progress tracked, and only then the URL loaded,
 * so the first page already has the bridge.
 */
package com.example.businessvideobailing.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.businessvideobailing.databinding.ActivityWebviewBinding
import com.taltedex.baselib.base.BaseBindingActivity
import com.taltedex.baselib.rich.AndroidtoJs
import kotlin.jvm.JvmField

/**
 * 网页页面：loads mUrl with mTitle in the tool bar; pages reach the app through the AndroidtoJs
 * bridge.
 */
@Route(path = "/activity/web_view")
class WebViewActivity : BaseBindingActivity<ActivityWebviewBinding>() {

    @Autowired
    @JvmField
    var mUrl: String? = null

    @Autowired
    @JvmField
    var mTitle: String? = null

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        binding.toolBar.setTitle(mTitle ?: "")
        binding.webView.apply {
            settings.javaScriptEnabled = true
            //  JS调用Android的方法
            addJavascriptInterface(AndroidtoJs(), "AndroidtoJs")
            // A plain WebViewClient keeps link clicks inside this view instead of handing them to
            // an external browser.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    binding.progressBar.progress = newProgress
                    // The bar hides once loading reaches 100 and shows again when a new load
                    // reports less, for example at 40.
                    binding.progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                }
            }
            loadUrl(mUrl ?: "")
        }
    }
}
