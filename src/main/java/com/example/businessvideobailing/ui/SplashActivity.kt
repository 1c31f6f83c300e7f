/*
 * Decides where the app goes at launch, after making sure a device OAID is cached in MMKV under
 * oaid_key. When none is stored, the id is fetched asynchronously and navigateNext runs from
 * either callback; otherwise navigateNext runs at once. navigateNext sends activation, then routes
 * by the stored token and first-launch flag.
 */
package com.example.businessvideobailing.ui

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.example.businessvideobailing.R
import com.example.businessvideobailing.databinding.ActivitySplashBinding
import com.example.businessvideobailing.logic.model.SplashModel
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.tencent.mmkv.MMKV
import com.taltedex.baselib.base.BaseBindingActivity
import app.ext.hasText

@Route(path = "/activity/splash")
class SplashActivity : BaseBindingActivity<ActivitySplashBinding>() {

    val viewModel: SplashModel by viewModels()

    override fun initView() {
        setTheme(R.style.EducateVideosTheme)
        val oaid = MMKV.defaultMMKV().decodeString("oaid_key", "")
        if (oaid.isNullOrEmpty()) {
            DeviceID.getOAID(this, object : IGetter {
                override fun onOAIDGetComplete(oaid: String) {
                    LogUtils.i("getOAID:" + oaid)
                    MMKV.defaultMMKV().encode("oaid_key", oaid)
                    navigateNext()
                }

                override fun onOAIDGetError(e: Exception) {
                    LogUtils.i("getOAID:获取OAID/AAID失败")
                    // Goes on without an id: activation sends it empty.
                    navigateNext()
                }
            })
        } else {
            navigateNext()
        }
    }

    fun navigateNext() {
        // The id is read back from MMKV rather than passed in, so it is empty when the fetch
        // failed.
        viewModel.active(MMKV.defaultMMKV().decodeString("oaid_key", "") ?: "", packageName ?: "")
        // This activity finishes only once activation reports back, not when the next screen
        // opens.
        viewModel.activeLiveData.observeKt {
            //激活反馈
            finish()
        }
        val yzx_token = MMKV.defaultMMKV().decodeString("yzx_token", "")
        if (yzx_token.hasText()) {
            // 根据首次启动标记判断跳转逻辑
            val firstLaunch = MMKV.defaultMMKV().decodeBool("first_key", true)
            // first_key defaults to true, so a device that never wrote it goes to the luo_di
            // route.
            if (firstLaunch) {
                ARouter.getInstance().build("/activity/luo_di").navigation()
            } else {
                ARouter.getInstance().build("/activity/main").navigation()
            }
        } else {
            // When the token check fails, login opens whatever the first-launch flag holds.
            ARouter.getInstance().build("/activity/login").navigation()
        }
    }

}
