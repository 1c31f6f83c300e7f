/*
 * Application class that, at process start, installs the crash handler, sets AutoSize to ignore
 * the system font scale and to adapt custom fragments, and registers the device identifier
 * library.
 */
package com.example.businessvideobailing

import com.example.businessvideobailing.base.ConstBean
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.taltedex.baselib.base.BaseApplication
import com.taltedex.baselib.util.CrashCollectHandler
import me.jessyan.autosize.AutoSizeConfig

class EVApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        //全局异常捕获
        CrashCollectHandler.getInstance().init(this)
        AutoSizeConfig.getInstance().apply {
            setExcludeFontScale(true)
            setCustomFragment(true)
        }
        DeviceIdentifier.register(this)
    }

    companion object {
        /**
         * Built and registered with the app id on first access, then shared by the whole process.
         */
        val mWXAPI: IWXAPI by lazy {
            WXAPIFactory.createWXAPI(BaseApplication.context, ConstBean.getWxAppId(), true).apply {
                registerApp(ConstBean.getWxAppId())
            }
        }
    }

}
