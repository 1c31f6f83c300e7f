/*
 * Puts a logging step in front of the process's existing uncaught-exception handler through one
 * shared instance. init installs it, and each crash is logged first, then passed to the handler
 * that was installed before.
 */
package com.taltedex.baselib.util

import android.content.Context
import android.util.Log

/**
 * 全局异常捕获：logs an uncaught exception, then hands it to the handler that was installed
 * before.
 */
class CrashCollectHandler private constructor() : Thread.UncaughtExceptionHandler {
    /**
     * The handler that init replaced; null until init runs, or if none had been set.
     */
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

    fun init(context: Context) {
        // Installed once, so a second init does not make the handler pass exceptions to itself.
        val current = Thread.getDefaultUncaughtExceptionHandler()
        if (current !== this) {
            mDefaultHandler = current
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        Log.e(TAG, "uncaught exception in thread ${t.name}", e)
        mDefaultHandler?.uncaughtException(t, e)
    }

    companion object {
        private const val TAG = "CrashCollectHandler"
        private val handler = CrashCollectHandler()

        @JvmStatic
        fun getInstance(): CrashCollectHandler = handler
    }
}
