package com.taltedex.baselib.network

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class CustomInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // string() consumes the body, so a new body is built from the same text before returning.
        val string = response.body?.string()
        LogUtils.i("response_body:${string}")
        if (string != null) {
            if (string.contains("\"code\":0,\"msg\":")) {
                // The marker is 15 characters; +1 also skips the opening quote, and msg runs to
                // the next ", pair, or to the "} that closes the object when msg is the last field.
                // Only the unspaced form matches.
                val substring = string.substring(string.indexOf("\"code\":0,\"msg\":")+15+1).let {
                    it.substringBefore("\",").substringBefore("\"}")
                }
                ToastUtils.showShort(substring)
                LogUtils.i("response_substring:${substring}")
            }
        }
        return response.newBuilder()
            .body(
                ResponseBody.create(response.body?.contentType(),string ?: "")
            ).build()
    }

}
