/*
 * Sets the static context to the application and initialises ARouter and MMKV at startup; subclass
 * onCreate overrides must call super before using any of them.
 */
package com.taltedex.baselib.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV

open class BaseApplication : Application() {

    open override fun onCreate() {
        super.onCreate()
        context = this

        ARouter.init(this)
        MMKV.initialize(this)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }

}
