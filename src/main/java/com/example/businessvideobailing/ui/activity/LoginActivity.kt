/*
 * Runs a two-stage login screen. With an empty mPhone it shows the name and phone form; once that
 * form validates, it stores both values and re-runs initView, which switches to the code form and
 * clicks the send-code button. Submitting a code calls loginModel.login. The observer registered
 * in initData then saves the returned token to MMKV, navigates by a stored flag and finishes this
 * activity. Agreement links arrive separately through getAgreementLiveData.
 */
package com.example.businessvideobailing.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.example.businessvideobailing.databinding.ActivityLoginBinding
import com.example.businessvideobailing.logic.model.LoginModel
import com.tencent.mmkv.MMKV
import com.taltedex.baselib.base.BaseBindingActivity
import app.ext.hasText
import app.ext.showToast

@Route(path = "/activity/login")
class LoginActivity : BaseBindingActivity<ActivityLoginBinding>() {

    // 接收传递的参数
    @Autowired
    @JvmField
    var mPhone = ""

    @Autowired
    @JvmField
    var mName = ""

    //ViewModel属性委托
    private val loginModel by viewModels<LoginModel>()


    override fun initData() {
        super.initData()

        //获取用户协议与隐私协议地址
        loginModel.getAgreement()

        //设置协议链接
        loginModel.getAgreementLiveData.observeKt { result ->
            val sdkBean = result.getOrNull()
            // A failed result or null data leaves the checkbox text unchanged.
            if (sdkBean != null) {
                sdkBean.data?.let { data ->
                    binding.checkBox.setupAgreementText(
                        userUrl = data.userAgreementUrl,
                        privacy = data.privacyAgreementUrl,
                    )
                }
            }

        }

        //验证码发送结果
        loginModel.sendSmsCodeLiveData.observeKt { result ->
            "发送验证码成功".showToast()
        }

        //登录
        loginModel.loginLiveData.observeKt { result ->
            val login = result.getOrNull()
            if (login != null) {
                LogUtils.i("loginLiveData: token received")

                // The logged value is the Boolean returned by encode, which reports whether the
                // token write succeeded.
                LogUtils.i("loginLiveData_tokenSuccess:${MMKV.defaultMMKV().encode("yzx_token", login.data.token)}")

                // decodeBool falls back to true when "first_key" has never been written, so a
                // missing key takes the "/activity/luo_di" route.
                if (MMKV.defaultMMKV().decodeBool("first_key", true)) {
                    ARouter.getInstance().build("/activity/luo_di").navigation()

                } else {
                    ARouter.getInstance().build("/activity/main").navigation()
                }
                // Finishes by class rather than through this instance, so any open LoginActivity
                // of this class is closed.
                ActivityUtils.finishActivity(LoginActivity::class.java)
            }
        }

    }

    override fun initView() {
        BarUtils.transparentStatusBar(this)

        //有手机号时显示输入验证码页面
        binding.codeLl.isVisible = mPhone.hasText()

        //协议选中框设置
        binding.checkBox.isChecked = mPhone.hasText()

        //无手机号时显示输入手机号页面
        binding.loginLl.isVisible = mPhone.isEmpty()

        //按钮文字设置
        binding.btSubmit.text = if (mPhone.isEmpty()) "获取验证码" else "登录"

        //提交按钮点击事件
        binding.btSubmit.setOnClickListener { view ->
            if (mPhone.isEmpty()) {

                //校验登录界面输入
                if (validateLoginInput(binding)) {
                    // mPhone must be assigned before initView runs again, because initView bases
                    // every visibility, label and branch on whether mPhone has text.
                    mPhone = binding.phoneEt.text.toString()
                    mName = binding.name.text.toString()
                    // Re-running initView hides the phone form and relabels the button. It sets
                    // new click listeners on the same views, and because mPhone is now non-empty
                    // it fires sendCodeBtn.callOnClick, which requests a code straight away.
                    initView()
                }

            } else {
                LogUtils.i("code:${binding.inputCode.inputCode.text.toString()}")

                //校验验证码界面输入
                if (validateCodeInput(binding)) {
                    showLoading("登录中..")
                    loginModel.login(
                        nickName = mName,
                        phone = mPhone,
                        code = binding.inputCode.inputCode.text.toString().toInt()
                    )
                }
            }
        }

        //发送验证码按钮回调
        binding.sendCodeBtn.bindSendCodeClick(binding.phoneEt) { phone ->
            //发送验证码
            loginModel.sendSmsCode(mPhone, 1)
        }

        //自动获取验证码
        if (mPhone.hasText()) binding.sendCodeBtn.callOnClick()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    //校验登录界面输入
    private fun validateLoginInput(binding: ActivityLoginBinding): Boolean {

        // Checks run in order and return at the first failure, so only one toast appears:
        // agreement first, then an empty name, then an exact mobile-number match.
        when {

            !binding.checkBox.isChecked -> {
                "请先同意用户协议".showToast()
                return false
            }
            binding.name.text.toString().isEmpty() -> {
                "请输入您的姓名".showToast()
                return false
            }
            !RegexUtils.isMobileExact(binding.phoneEt.text.toString()) -> {
                "请输入正确手机号".showToast()
                return false
            }
            else -> return true
        }

    }

    //校验验证码界面输入
    private fun validateCodeInput(binding: ActivityLoginBinding): Boolean {

        when {
            // Repeats the agreement check from the first stage, then only tests that the code
            // field is not empty.
            !binding.checkBox.isChecked -> {
                "请先同意用户协议".showToast()
                return false
            }
            binding.inputCode.inputCode.text.toString().isEmpty() -> {
                "请输入验证码".showToast()
                return false
            }
            else -> return true
        }
    }


}
