package com.example.businessvideobailing.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 网页页面的WebView (activity_webview)
 */
class QDWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs)
