/*
 * Builds and sends WeChat open SDK requests through the shared EVApplication.mWXAPI: webpage
 * shares to a chat or to the timeline, and mini program launches. A share first turns the given
 * bitmap into a square JPEG thumbnail and tags the request with a timestamped transaction string.
 */
package com.example.businessvideobailing.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

import com.blankj.utilcode.util.LogUtils
import com.example.businessvideobailing.EVApplication
import com.example.businessvideobailing.base.ConstBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.io.ByteArrayOutputStream

object WXUtils {

    /**
     * Crops the top-left square whose side is the shorter bitmap edge, e.g. 1080x1920 gives a
     * 1080x1080 crop, redraws it at RGB_565 and encodes it as JPEG at full quality. With
     * needRecycle true the source bitmap is recycled, so the caller must not use it afterward.
     */
    fun bitmapToJpeg(bitmap: Bitmap, needRecycle: Boolean): ByteArray {
        var width = if (bitmap.height > bitmap.width) {
            bitmap.width
        } else {
            bitmap.height
        }
        val result = Bitmap.createBitmap(
            width,
            width,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(result)

        // 关闭输出流失败时以图片高度重新绘制
        while (true) {
            val srcRect = Rect(0, 0, width, width)
            val dstRect = Rect(0, 0, width, width)
            canvas.drawBitmap(bitmap, srcRect, dstRect, null)
            if (needRecycle) bitmap.recycle()

            val output = ByteArrayOutputStream()
            val quality: Int = 100
            result.compress(Bitmap.CompressFormat.JPEG, quality, output)
            // The square copy is recycled once its bytes are in the stream; only the byte array
            // leaves this method.
            result.recycle()
            val byteArray = output.toByteArray()

            try {
                output.close()
                return byteArray
            } catch (e: Exception) {
                width = bitmap.height
            }
        }
    }

    /**
     * A null tag yields only the millisecond count; otherwise the count is appended directly, e.g.
     * "webpage" followed by the current millis digits, giving a per-call transaction string.
     */
    fun appendTimestamp(tag: String?): String {
        val currentTimeMillis = System.currentTimeMillis()
        return if (tag == null) currentTimeMillis.toString() else tag + currentTimeMillis
    }

    /**
     * 分享链接
     */
    fun shareWebpage(
        url: String,
        title: String,
        info: String,
        bitmap: Bitmap,
        isShareWx: Boolean
    ) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = info
        // Passing true recycles the caller's bitmap once the thumbnail is made.
        msg.thumbData = bitmapToJpeg(bitmap, true)

        val req = SendMessageToWX.Req()
        req.transaction = appendTimestamp("webpage")
        req.message = msg
        // True targets a one-to-one chat, false the timeline.
        if (isShareWx) {
            req.scene = SendMessageToWX.Req.WXSceneSession
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }

        EVApplication.mWXAPI.sendReq(req)
    }

    fun launchMiniProgram(url: String) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = ConstBean.miniProgramId // 填小程序原始id
        var path: String? = url // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        val specialStr = "jsbridge://yzx/"
        if (url.contains(specialStr)) {
            val startIndex = url.indexOf(specialStr) + specialStr.length
            path = url.substring(startIndex)
        }
        LogUtils.i("miniUrl:$path")
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
        EVApplication.mWXAPI.sendReq(req)
    }

}
