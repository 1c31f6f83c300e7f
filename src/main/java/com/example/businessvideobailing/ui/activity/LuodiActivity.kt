/*
 * Shows a landing page in a WebView and lets the user sign up, either directly or after paying
 * through Alipay or WeChat. initData asks HomeModel for the landing list and wires the button from
 * its first entry. The click path is: age dialog, then either a direct apply request or a
 * payment-method dialog that creates an order. Each server result is observed, and a confirmed
 * sign-up or an Alipay success ends in showApplyResult. The jumpWeb, jumpMiniprogram, videoId and
 * applySuccessMsg fields are filled from the server entry and later read by showApplyResult, so
 * they hold their defaults until the list arrives.
 */
package com.example.businessvideobailing.ui.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ZoomButtonsController
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.example.businessvideobailing.EVApplication
import com.example.businessvideobailing.base.AliPayResultParser
import com.example.businessvideobailing.base.ConstBean
import com.example.businessvideobailing.databinding.ActivityLuodiLayoutBinding
import com.example.businessvideobailing.logic.model.HomeModel
import com.example.businessvideobailing.ui.dialog.AgeDialog
import com.example.businessvideobailing.ui.dialog.ApplySuccessDialog
import com.example.businessvideobailing.ui.model.AliPayResult
import com.example.businessvideobailing.ui.model.LuoDiBean
import com.example.businessvideobailing.ui.model.WXPayResult
import com.example.businessvideobailing.utils.WXUtils
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mmkv.MMKV
import com.taltedex.baselib.base.BaseBindingActivity
import com.taltedex.baselib.network.model.BaseResultBean

@Route(path = "/activity/luo_di")
class LuodiActivity : BaseBindingActivity<ActivityLuodiLayoutBinding>() {


    private val homeModel by viewModels<HomeModel>()

    private var videoId: Int = 0
    /**
     * Created once and reused: every button click reassigns its list and mBlock before showing it,
     * so the latest server entry always drives the choices.
     */
    private val ageDialog by lazy { AgeDialog(this) }

    //报名成功弹出框
    val applySuccessDialog by lazy {
        // Closing this dialog calls finish, which the override below turns into a return to the
        // main activity.
        ApplySuccessDialog(this).apply {
            mBlock = {
                finish()
            }
        }
    }
    /**
     * Replaced by apply_success_msg whenever the landing list returns at least one entry.
     */
    private var applySuccessMsg = "等待老师主动联系,注意接听电话"

    /**
     * Shares the AgeDialog layout but offers payment methods; the label text picked here is
     * compared literally in the callback.
     */
    private val paymentDialog by lazy {
        AgeDialog(this).apply {
            mTitle = "选择支付方式"
            list = listOf("支付宝", "微信")
        }
    }

    private var jumpWeb = 0      //是否跳转网页：1是，0否
    private var jumpMiniprogram = 0 //是否跳转小程序：1是，0否


    /**
     * Starts the landing-list request before registering its observer; LiveData delivers the
     * latest value on observe, so a fast reply is still received.
     */
    override fun initData() {
        super.initData()
        showLoading()
        homeModel.getLandingPageList()
        homeModel.getLandingPageListLiveData.observeKt { result ->
            val resultBean: BaseResultBean<List<LuoDiBean>>? = result.getOrNull()
            resultBean?.run {
                // Only the first entry is used; on a failed, null or empty result the button gets
                // no listener and keeps its layout text.
                if (!data.isNullOrEmpty()) {
                    data[0].run {
                        applySuccessMsg = apply_success_msg
                        jumpWeb = isJumpWeb
                        jumpMiniprogram = isJumpMiniprogram
                        this@LuodiActivity.videoId = videoId
                        binding.webview.loadUrl(landingImage)
                        binding.getBtn.text = btnDesc
                        binding.getBtn.setOnClickListener {
                            // An entry already marked as applied skips the dialogs and goes
                            // straight to the result flow.
                            if (isApply == 1) {
                                //已申请
                                showApplyResult()
                            } else {
                                // 选择年龄段
                                XPopup.Builder(this@LuodiActivity)
                                    .asCustom(ageDialog.apply {
                                        // The dialog shows ageRange strings, and its callback
                                        // receives the chosen string as age.
                                        list = ageRangeList.map {
                                            it.ageRange
                                        }
                                        // checkPayStatus 1 requires payment before sign-up; any
                                        // other value signs up without paying.
                                        mBlock = { age ->
                                            if (checkPayStatus == 1) {
                                                // 选择支付方式
                                                XPopup.Builder(this@LuodiActivity)
                                                    .asCustom(paymentDialog.apply {
                                                        // Only the exact Alipay label takes the Alipay order
                                                        // path; any other choice creates a WeChat order.
                                                        mBlock = {
                                                            showLoading("支付中...")
                                                            if (it == "支付宝") {
                                                                //支付宝
                                                                homeModel.createOrderAli(
                                                                    this@LuodiActivity.videoId,
                                                                    age,
                                                                    0,
                                                                    2,
                                                                    packageName
                                                                )
                                                            } else {
                                                                //微信
                                                                homeModel.createOrderWX(
                                                                    this@LuodiActivity.videoId,
                                                                    age,
                                                                    0,
                                                                    2,
                                                                    packageName
                                                                )

                                                            }
                                                        }

                                                    }).show()
                                            } else {
                                                // The result arrives through createApplyLiveData,
                                                // observed further down.
                                                showLoading("报名中...")
                                                homeModel.createApply(videoId, age)
                                            }
                                        }
                                    })
                                    .show()
                            }
                        }
                    }
                }
            }
        }

        // Any non-null result counts as a completed sign-up; failures are dropped without feedback
        // here.
        homeModel.createApplyLiveData.observeKt { result ->

            val resultApply: BaseResultBean<Any>? = result.getOrNull()
            resultApply?.run {
                showApplyResult()
            }
        }
        homeModel.createOrderAliLiveData.observeKt { result ->
            val aliPayResult: BaseResultBean<AliPayResult>? = result.getOrNull()
            aliPayResult?.run {

                // pay_params is the order string handed unchanged to the Alipay SDK.
                startPayThread(data.pay_params)
            }

        }
        homeModel.createOrderWXLiveData.observeKt { result ->
            val resultBean: BaseResultBean<WXPayResult>? = result.getOrNull()
            resultBean?.run {
                // Passes the whole order object on so its signing fields can be copied into a
                // WeChat request.
                startWxPay(data)
            }
        }
    }

    override fun initView() {
        // Sets the shared "first_key" flag to false every time this screen is built.
        MMKV.defaultMMKV().encode("first_key",false)

        BarUtils.transparentStatusBar(this)
        // Because the status bar is transparent, the back button is pushed down by its height so
        // the two don't overlap.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.back)
        binding.back.setOnClickListener {
            finish()
        }


        binding.webview.requestFocus(View.FOCUS_DOWN)
        disableZoomControls(binding.webview)

    }

    /**
     * Hides the WebView zoom buttons in two ways: the settings flag, plus a reflective swap of
     * WebView's private mZoomButtonsController for one whose controls are GONE. When the field is
     * absent or can't be reached, the exception is only printed and the settings flag alone
     * applies.
     */
    fun disableZoomControls(mWebView: WebView) {
        mWebView.settings.setDisplayZoomControls(false)
        try {
            val webViewClass: Class<*> = WebView::class.java
            val mZoomButtonsControllerField =
                webViewClass.getDeclaredField("mZoomButtonsController")
            mZoomButtonsControllerField.isAccessible = true
            val mZoomButtonsController = ZoomButtonsController(mWebView)
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE)
            try {
                mZoomButtonsControllerField[mWebView] = mZoomButtonsController
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    /**
     * Tag that links messages posted by startPayThread to the branch in payHandler.
     */
    private val payMessageWhat = 1
    private val payHandler: Handler = @SuppressLint("HandlerLeak")
    /**
     * Built while the activity is constructed, so it binds to the main looper, and handleMessage
     * can touch views and dialogs.
     */
    object : Handler(Looper.myLooper()!!) {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            if (msg.what == payMessageWhat) {

                // msg.obj is the map returned by payV2; other statuses, including cancellation, do
                // nothing.
                val payResult = AliPayResultParser(msg.obj as Map<String, String>)
                val resultStatus = payResult.resultStatus


                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showApplyResult()
                }

            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result is sent
     * back to the main thread through payHandler.
     */
    private fun startPayThread(orderInfo: String) {
        Thread(Runnable {
            val alipay = PayTask(this)
            val result: Map<String, String> = alipay.payV2(orderInfo, true)

            val msg = Message()
            msg.what = payMessageWhat
            msg.obj = result
            payHandler.sendMessage(msg)
        }).start()
    }


    /**
     * Entry point for every successful path, whether already applied, signed up directly or paid
     * through Alipay. jumpWeb wins when both flags are 1. Both targets receive the stored
     * "yzx_token" (empty when missing) and videoId as query parameters. The success dialog opens
     * in all cases.
     */
    private fun showApplyResult() {
        binding.getBtn.visibility=View.GONE
        if (jumpWeb==1){//跳转网页
            ARouter.getInstance().build("/activity/web_view")
                .withString(
                    "mUrl",
                    ConstBean.webViewUrl +"token=" + MMKV.defaultMMKV().decodeString("yzx_token","") + "&video_id=" + videoId
                )
                .navigation()
        }else if(jumpMiniprogram==1){//跳转小程序
            WXUtils.launchMiniProgram(
                ConstBean.miniProgramPath +"token=" + MMKV.defaultMMKV().decodeString("yzx_token","") + "&video_id=" + videoId+"#/"
            )
        }


        // Back and outside taps can't dismiss the dialog, so leaving goes through its mBlock,
        // which calls finish.
        XPopup.Builder(this)
            .dismissOnBackPressed(
                false
            )
            .dismissOnTouchOutside(false).asCustom(applySuccessDialog.apply {
                mTitle = applySuccessMsg
            }).show()
    }

    /**
     * Every exit path, whether the back button or the success dialog, opens the main activity
     * before this one closes.
     */
    override fun finish() {
        ARouter.getInstance().build("/activity/main").navigation()
        super.finish()
    }

    /**
     * Copies the server-signed order fields into a PayReq and hands it to the WeChat app; no
     * callback in this activity handles the payment outcome.
     */
    private fun startWxPay(result: WXPayResult) {
        LogUtils.i("wxPayResult:$result")
        val api = EVApplication.mWXAPI
        api.registerApp(result.appid) //向微信注册appid
        val req = PayReq()
        req.appId = result.appid
        req.partnerId = result.partnerid
        req.prepayId = result.prepayid
        req.packageValue = result.packageX
        req.nonceStr = result.noncestr
        // PayReq takes the timestamp as a string, while the order object holds it in another type.
        req.timeStamp = result.timestamp.toString()
        req.sign = result.sign
        api.sendReq(req) //向微信传送请求
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
