/*
 * Exception that carries a numeric error code beside its message.
 */
package com.taltedex.baselib.network

class ApiException(
    /**
     * 错误码
     */
    val code: Int,
    /**
     * Throwable的异常信息
     */
    message: String
) : Exception(message)
