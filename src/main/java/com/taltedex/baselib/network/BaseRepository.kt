/*
 * Bridges Retrofit calls into coroutines and LiveData. await enqueues a Call and suspends until
 * ResponseCallback resumes it with the body or with an ApiException. A BaseResultBean body whose
 * code is not 1 fails and toasts its msg. requestAsLiveData runs a suspending block, on IO by
 * default, and emits one Result: success only for a BaseResultBean with code 1 or non-null data.
 */
package com.taltedex.baselib.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.ext.showToast
import com.blankj.utilcode.util.LogUtils
import com.taltedex.baselib.network.model.BaseResultBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 网络请求基类
 *
 */
open class BaseRepository {

    companion object {
        /**
         * Logged next to the throwable's message when a request fails before any response arrives.
         */
        const val NETWORK_ERROR_TAG = "NETWORK_ERROR_TAG"
    }

    /**
     * 将Retrofit的回调式请求转为挂起函数
     */
    suspend fun <T> await(call: Call<T>): T = suspendCoroutine { continuation ->
        call.enqueue(ResponseCallback(continuation))
    }

    /**
     * Emits a single Result; any exception, the RuntimeException below included, becomes
     * Result.failure.
     */
    fun <T> requestAsLiveData(
        context: CoroutineContext = Dispatchers.IO,
        block: suspend () -> T
    ): LiveData<Result<T>> = liveData(context) {
        val result: Result<T> = try {
            val bean = block()
            // Either test is enough: a bean with code 0 but non-null data still succeeds. Any
            // value that is not a BaseResultBean fails with the fixed message.
            if (bean is BaseResultBean<*> && (bean.code == 1 || bean.data != null)) {
                Result.success(bean)
            } else {
                val msg = if (bean is BaseResultBean<*>) bean.msg else "请求失败"
                throw RuntimeException(msg)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
        emit(result)
    }

    private class ResponseCallback<T>(private val continuation: Continuation<T>) : Callback<T> {

        /**
         * The original throwable is only logged; the caller always sees code 400.
         */
        override fun onFailure(call: Call<T>, t: Throwable) {
            LogUtils.i(t.message + ":", NETWORK_ERROR_TAG)
            continuation.resumeWithException(ApiException(400, "请求错误"))
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            // code为1表示请求成功；否则提示错误信息并以异常结束
            val body = response.body()
            if (body != null) {
                if (body is BaseResultBean<*>) {
                    if (body.code != 1) {
                        LogUtils.i(body.msg)
                        body.msg?.let { it.showToast() }
                        // A null msg becomes an empty exception message.
                        continuation.resumeWithException(ApiException(body.code, body.msg ?: ""))
                    } else {
                        continuation.resume(body)
                    }
                } else {
                    // A body of another type has no code to check and is handed on as it is.
                    continuation.resume(body)
                }
            } else {
                // Retrofit gives a null body for non-2xx responses, so those also end with code
                // 400.
                continuation.resumeWithException(ApiException(400, "请求错误"))
            }
        }
    }
}
