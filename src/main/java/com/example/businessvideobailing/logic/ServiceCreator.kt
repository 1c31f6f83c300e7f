package com.example.businessvideobailing.logic

import com.google.gson.GsonBuilder
import com.taltedex.baselib.network.OkHttpManager
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections

/**
 * 网络构建
 */
object ServiceCreator {
    /**
     * Read while retrofit is built, so this resolves as soon as the object is first used.
     */
    val httpClientBuilder: OkHttpClient by lazy {
        // If buildClient returns null, a plain HTTP/1.1-only client is used; Gson below parses
        // Date fields with the "HH:mm" pattern only.
        OkHttpManager.getInstance().buildClient("kuaixuezb_vivo") ?: OkHttpClient.Builder().protocols(
            Collections.singletonList(Protocol.HTTP_1_1)).build()
    }

    /**
     * 配置网络
     */
    private val retrofit = Retrofit.Builder()
        .client(httpClientBuilder)
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .setDateFormat("HH:mm").create()
            )
        )
        .baseUrl("https://service.example")
        .build()

    /**
     * 生成具体服务
     */
    fun <T> createService(serviceClass: Class<T>): T = retrofit.create(serviceClass)
}
