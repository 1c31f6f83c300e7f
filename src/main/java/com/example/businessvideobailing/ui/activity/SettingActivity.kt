/*
 * Settings screen that shows the app version and platform name, opens the user and privacy
 * agreements in the web view route, and logs the user out. initData requests the agreement URLs
 * from LoginModel and, once a non-null payload arrives, wires both agreement rows to it. Logging
 * out goes through a confirmation dialog whose confirm block sends an account cancellation with
 * the stored token. After 500 ms it then clears the token, closes every activity and opens the
 * login route.
 */
package com.example.businessvideobailing.ui.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.example.businessvideobailing.R
import com.example.businessvideobailing.databinding.ActivitySettingLayoutBinding
import com.example.businessvideobailing.logic.model.LoginModel
import com.example.businessvideobailing.logic.repository.LoginRepository
import com.example.businessvideobailing.ui.dialog.ExitDialog
import com.example.businessvideobailing.ui.model.PrivacyBean
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.taltedex.baselib.base.BaseBindingActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 设置页面
 */
@Route(path = "/activity/setting")
class SettingActivity : BaseBindingActivity<ActivitySettingLayoutBinding>() {

    private val loginViewModel by viewModels<LoginModel>()

    override fun initData() {
        super.initData()
        //  获取隐私协议地址
        loginViewModel.getAgreement()
        loginViewModel.getAgreementLiveData.observeKt { result ->
            val bean = result.getOrNull()
            // Until a result with non-null data arrives, this code attaches no click listener to
            // the agreement rows. A later result replaces the listeners with ones bound to the
            // newer data.
            if (bean != null) {
                val data = bean.data
                if (data != null) {
                    binding.userAgreementItem.setOnClickListener { onUserAgreementClick(data, it) }
                    binding.privacyAgreementItem.setOnClickListener { onPrivacyClick(data, it) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, an app name of Demo is shown as Demo平台.
        binding.tvPlatformName.text = "${getString(R.string.app_name)}平台"
    }

    override fun initView() {
        // Reads this package's own versionName and shows it as the row's right-hand text.
        binding.versionItem.setRightText(packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS).versionName)
        //  退出登录
        binding.exitButton.setOnClickListener {
            XPopup.Builder(this).asCustom(ExitDialog(this).also { dialog ->
                dialog.mContent = "退出后将即刻自动注销账号哦"
                dialog.mEnsureBlock = {
                    // 获取MMKV实例
                    val mmkv = MMKV.defaultMMKV()
                    // 读取token
                    val token = mmkv.decodeString("yzx_token", "")
                    if (token != null) {
                        // Not tied to the dialog or this screen, so the request still completes
                        // after both are gone.
                        GlobalScope.launch {
                            // The coroutine captures the token value read at confirm time, so
                            // clearing the stored token in the delayed block below does not change
                            // what this request sends.
                            LoginRepository.cancelAccount(token)
                        }
                    }
                    dialog.postDelayed({
                        mmkv.encode("yzx_token", "")
                        ActivityUtils.finishAllActivities()
                        ARouter.getInstance().build("/activity/login").navigation()
                    }, 500)
                }
            }).show()
        }
    }

    /**
     * 点击用户协议
     */
    private fun onUserAgreementClick(data: PrivacyBean, view: View) {
        ARouter.getInstance().build("/activity/web_view")
            .withString("mUrl", data.userAgreementUrl)
            .withString("mTitle", "用户协议")
            .navigation()
    }

    /**
     * 隐私协议
     */
    private fun onPrivacyClick(data: PrivacyBean, view: View) {
        ARouter.getInstance().build("/activity/web_view")
            .withString("mUrl", data.privacyAgreementUrl)
            .withString("mTitle", "隐私协议")
            .navigation()
    }
}
