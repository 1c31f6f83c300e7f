/*
 * Builds one shared Retrofit instance over a single OkHttp client and hands out API
 * implementations through createService. baseUrl is read only when the first service is created,
 * so it must be changed before then. Gson reads and writes dates as HH:mm only.
 */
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
    val httpClient: OkHttpClient by lazy {
        // Falls back to a plain client limited to HTTP/1.1 when the manager returns null.
        OkHttpManager.getInstance().buildClient("kuaixuezb_vivo") ?: OkHttpClient.Builder().protocols(
            Collections.singletonList(Protocol.HTTP_1_1)).build()
    }

    /**
     * 服务器地址：系统属性 bvb.base_url 可改（测试指向本机的后端替身），默认是给定地址
     */
    var baseUrl: String = System.getProperty("bvb.base_url") ?: "https://service.example"

    /**
     * 配置网络
     */
    private val retrofit by lazy { Retrofit.Builder()
        .client(httpClient)
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .setDateFormat("HH:mm").create()
            )
        )
        .baseUrl(baseUrl)
        .build() }

    /**
     * 生成具体服务
     */
    fun <T> createService(serviceClass: Class<T>): T = retrofit.create(serviceClass)
}
