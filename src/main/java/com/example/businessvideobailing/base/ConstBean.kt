package com.example.businessvideobailing.base

/**
 * 常量配置。The ids and addresses are placeholders; the URLs end with "?" because callers append
 * "token=...&video_id=..." to them (the share link only "video_id=...", as it goes to others).
 */
object ConstBean {

    /**
     * 微信开放平台 AppID
     */
    fun getWxAppId(): String = "wx0000000000000000"

    //小程序原始id
    const val miniProgramId = "gh_000000000000"

    //小程序页面路径
    const val miniProgramPath = "pages/index/index?"

    //网页地址（落地页和详情页跳转的网页）
    const val webViewUrl = "https://www.example.com/?"

    //分享地址
    const val shareUrl = "https://www.example.com/share?"
}
