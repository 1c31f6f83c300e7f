/*
 * Writes info-level messages under one fixed tag.
 */
package com.taltedex.baselib.util

import android.util.Log

/**
 * 日志输出
 */
object LogUtil {
    private const val TAG = "LogUtil"

    fun log(msg: String) {
        Log.i(TAG, msg)
    }
}
