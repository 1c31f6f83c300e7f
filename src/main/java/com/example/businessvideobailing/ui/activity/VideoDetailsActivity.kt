/*
 * Shows one video's detail screen, with the video id injected from the route into mVideoId.
 * initData requests the details, and their observer fills the player, the header above the
 * recommended list and the apply button. Tapping apply opens an age choice. That leads either
 * straight to an apply request, or to a pay-type choice that creates an Alipay or WeChat order.
 * Every success path (the apply result, the Alipay status posted through handler, and the WeChat
 * EventBus event) ends in jumpToTarget, which uses the flags and message saved from the latest
 * details response. Lifecycle overrides keep the GSY player and OrientationUtils in step with
 * pause, rotation, back and destroy.
 */
package com.example.businessvideobailing.ui.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import app.ext.showToast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.example.businessvideobailing.EVApplication
import com.example.businessvideobailing.GlideApp
import com.example.businessvideobailing.R
import com.example.businessvideobailing.base.ConstBean
import com.example.businessvideobailing.base.AliPayResultParser
import com.example.businessvideobailing.databinding.ActivityVideoDetailsBinding
import com.example.businessvideobailing.logic.model.VideoDetailsModel
import com.example.businessvideobailing.ui.adapter.VideoListAdapter
import com.example.businessvideobailing.ui.dialog.AgeDialog
import com.example.businessvideobailing.ui.dialog.ShareDialog
import com.example.businessvideobailing.ui.model.VideoDetailsBean
import com.example.businessvideobailing.ui.model.WXPayResult
import com.example.businessvideobailing.ui.model.WXPaySuccess
import com.example.businessvideobailing.utils.WXUtils
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import com.taltedex.baselib.base.BaseBindingActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmField

/**
 * This path is the one the recommended-item click builds, so tapping a recommendation opens a new
 * instance of this same screen with that item's id.
 */
@Route(path = "/activity/video_details")
class VideoDetailsActivity : BaseBindingActivity<ActivityVideoDetailsBinding>() {

    /**
     * Filled from the "mVideoId" route extra, the same key the recommendation click passes; it
     * stays 0 if none is given. It feeds the details request, order creation, the share URL and
     * the target URLs.
     */
    @Autowired
    @JvmField
    var mVideoId: Int = 0

    private val videoModel by viewModels<VideoDetailsModel>()
    private val videoListAdapter by lazy { VideoListAdapter() }
    private val ageDialog by lazy { AgeDialog(this@VideoDetailsActivity) }
    /**
     * A second AgeDialog serves as the payment picker: mBlock receives the chosen label, and the
     * apply flow compares that label with the Alipay entry to choose the order type.
     */
    private val payTypeDialog: AgeDialog by lazy {
        AgeDialog(this@VideoDetailsActivity).apply {
            mTitle = "选择支付方式"
            list = listOf("支付宝", "微信")
        }
    }

    /**
     * Becomes true only in onPrepared; it gates rotation handling in onConfigurationChanged and
     * player release in onDestroy.
     */
    private var isVideoPlaying: Boolean = false
    private var isPaused = false
    /**
     * Both flags are copied from the details response; jumpToTarget checks jumpWeb first, so when
     * both are 1 only the web page opens.
     */
    private var jumpWeb = 0 //是否跳转网页  1是
    private var jumpMiniprogram = 0 //是否跳转到小程序  1是
    /**
     * Overwritten by apply_success_msg when details arrive; shown after every finished apply or
     * payment, and once on load if already applied.
     */
    private var applySuccessMsg = "报名成功"

    /**
     * Inflated without a parent and added once as the adapter header; bindVideoDetail writes the
     * video's text into it.
     */
    private val headerView: View by lazy {
        LayoutInflater.from(this@VideoDetailsActivity)
            .inflate(R.layout.header_video_details, null)
    }

    /**
     * Lazy so binding.videoPlayer exists when it is first touched in setupVideoPlayer.
     */
    private val orientationUtils: OrientationUtils by lazy {
        OrientationUtils(
            this, binding.videoPlayer
        )
    }


    /**
     * Saved from the details response so the share callback can use them later.
     */
    private var videoTitle = ""
    private var introduction = ""


    override fun initView() {
        // The isRegistered check keeps a repeat call from registering twice; this registration,
        // undone in onDestroy, is what lets onMessageEvent receive WXPaySuccess.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun initData() {
        super.initData()
        BarUtils.transparentStatusBar(this@VideoDetailsActivity)
        BarUtils.setStatusBarVisibility(this@VideoDetailsActivity, false)
        binding.shareIbtn.apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // 20dp converted with the system display metrics, e.g. density 3.0 gives a 60px
                // top margin for the share button.
                topMargin =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
            }
        }
        binding.backIbtn.setOnClickListener { finish() }
        binding.shareIbtn.setOnClickListener {
            //分享Dialog
            XPopup.Builder(this@VideoDetailsActivity).asCustom(shareDialog).show()
        }


        binding.videoPlayer.apply {
            backButton.setOnClickListener { finish() }
        }

        // The list view is disabled, then given the adapter with the header; an item click routes
        // to this screen with that item's id.
        binding.srv.apply {
            isEnabled = false
            setAdapter(videoListAdapter.apply {
                addHeaderView(headerView)
                setOnItemClickListener { adapter, view, position ->
                    ARouter.getInstance().build("/activity/video_details")
                        .withInt("mVideoId", videoListAdapter.getItem(position).id)
                        .navigation()
                }
            })
        }

        showLoading()
        videoModel.getVideoDetail(mVideoId)
        // Results where getOrNull is null leave the screen untouched; a success sets every view
        // from bean.
        videoModel.getVideoDetailLiveData.observeKt { result ->
            result.getOrNull()?.run {
                // State is copied first so jumpToTarget and sharing use this video's values.
                val bean = data
                applySuccessMsg = bean.apply_success_msg
                jumpWeb = bean.isJumpWeb
                jumpMiniprogram = bean.isJumpMiniprogram
                videoTitle = bean.title
                introduction = bean.jieshao
                setupVideoPlayer(bean.videofile, bean.fengImage)
                binding.srv.loadData(bean.recommendVideoList, bean.recommendVideoList.size)
                bindVideoDetail(bean)
                binding.applyBtn.text = bean.btnDesc
                // Already applied: a toast on load, and the button below goes straight to the
                // target without dialogs.
                if (bean.isApply == 1) {
                    applySuccessMsg.showToast()
                }
                binding.applyBtn.setOnClickListener {
                    if (bean.isApply == 1) { //已报名
                        jumpToTarget()
                    } else {
                        ageDialog.apply {
                            // Age choices come from ageRangeList; the selected string reaches
                            // mBlock as age.
                            list = bean.ageRangeList.map { it.ageRange }
                            mBlock = { age ->
                                if (bean.checkPayStatus == 1) {//先支付,在报名
                                    // Reassigned on each age choice so the payment callback
                                    // captures the latest age.
                                    payTypeDialog.mBlock = {
                                        showLoading("支付中...")
                                        videoModel.run {
                                            if (it == "支付宝") {
                                                createOrderAli(mVideoId, age, 0, 2, packageName)
                                            } else {
                                                createOrderWX(mVideoId, age, 0, 2, packageName)
                                            }
                                        }

                                    }
                                    XPopup.Builder(this@VideoDetailsActivity).asCustom(payTypeDialog).show()
                                } else {
                                    showLoading("报名中...")
                                    videoModel.createApply(bean.id, age)
                                }
                            }
                            XPopup.Builder(this@VideoDetailsActivity).asCustom(this).show()
                        }

                    }

                }
            }
        }

        // Each result observer is registered once here; a successful apply goes to the target with
        // no payment step.
        videoModel.createApplyLiveData.observeKt { result ->
            result.getOrNull()?.run {
                jumpToTarget()
            }
        }

        videoModel.createOrderAliLiveData.observeKt { result ->
            result.getOrNull()?.run {
                // The order's pay_params string is handed to the Alipay SDK on a worker thread.
                launchAliPay(data.pay_params)
            }
        }

        videoModel.createOrderWXLiveData.observeKt { result ->
            result.getOrNull()?.run {
                startWxPay(data)
            }
        }


    }

    private fun setupVideoPlayer(videoUrl: String, videoImg: String) {
        //外部辅助的旋转，帮助全屏
        orientationUtils.setEnable(false)
        // Rotation stays disabled until onPrepared enables it, so turning the device before the
        // video is ready has no effect.
        val gsyVideoOption: GSYVideoOptionBuilder = GSYVideoOptionBuilder()
        gsyVideoOption.apply {
            val imageView = ImageView(this@VideoDetailsActivity)
            // The cover image loads by Glide into a fresh ImageView used as the player thumbnail.
            GlideApp.with(imageView).load(videoImg).into(imageView)
            setThumbImageView(imageView)
            setIsTouchWiget(true)
            //关闭自动旋转
            .setRotateViewAuto(false)
            .setLockLand(false)
            setAutoFullWithSize(true)
            setShowFullAnimation(false)
            setNeedLockFull(true)
            setUrl(videoUrl)
            setCacheWithPlay(false)
            setVideoAllCallBack(object : GSYSampleCallBack() {

                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    orientationUtils.setEnable(true)
                    isVideoPlaying = true
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)

                    Debuger.printfError("***** onQuitFullscreen **** " + objects[0])
                    Debuger.printfError("***** onQuitFullscreen **** " + objects[1])
                    // Leaving fullscreen returns the orientation helper to portrait; objects[0]
                    // and objects[1] are only logged.
                    orientationUtils.backToProtVideo()
                }
            }).setLockClickListener { view, isLock ->
                onLockStateChanged(view, isLock)
            }.build(binding.videoPlayer)

            // Fullscreen clicks go through onFullscreenClick, which rotates before opening the
            // fullscreen window.
            binding.videoPlayer.fullscreenButton.setOnClickListener {
                onFullscreenClick(it)
            }
        }
    }

    private fun onFullscreenClick(view: View) {
        //直接横屏
        orientationUtils.resolveByClick()

        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        binding.videoPlayer.startWindowFullscreen(this@VideoDetailsActivity, true, true)
    }

    private fun onLockStateChanged(view: View?, lock: Boolean) {
        // While the screen is locked, sensor rotation is switched off; unlocking turns it back on.
        orientationUtils.setEnable(!lock)
    }


    /**
     * Writes title, introduction, apply count and collect state into the header; the collect
     * view's selected state means the video is collected.
     */
    private fun bindVideoDetail(bean: VideoDetailsBean) {
        headerView.apply {
            findViewById<TextView>(R.id.video_title_tv).text = bean.title
            findViewById<TextView>(R.id.video_info_tv).text = bean.jieshao
            findViewById<TextView>(R.id.apply_tv).text = bean.x_number.toString()
            findViewById<TextView>(R.id.collection_tv).apply {
                isSelected = bean.is_collect == 1
                text = bean.collect_nums.toString()
                // The count at the latest tap; the observers, registered once here, move it by one.
                var count = 0
                videoModel.batchDelCollectLiveData.observeKt { result ->
                    result.getOrNull()?.run {
                        isSelected = false
                        "取消收藏".showToast()
                        text = (count - 1).toString()
                    }
                }
                videoModel.addCollectLiveData.observeKt { result ->
                    result.getOrNull()?.run {
                        isSelected = true
                        text = (1 + count).toString()
                        "添加收藏".showToast()
                    }
                }
                setOnClickListener {
                    // The shown number is parsed at each tap, and unparseable text counts as 0.
                    // For example, text "12" tapped while selected sends batchDelCollect and shows
                    // 11 on success; while unselected it sends addCollect and shows 13.
                    count = try {
                        (text.toString()).toInt()
                    } catch (e: Exception) {
                        0
                    }

                    if (isSelected) {
                        videoModel.batchDelCollect(bean.id)

                    } else {
                        videoModel.addCollect(bean.id)
                    }
                }
            }

        }
    }

    /**
     * Portrait is restored first; if backFromWindowFull returns true, the press only left
     * fullscreen and the activity stays open.
     */
    override fun onBackPressed() {
        //先返回正常状态
        orientationUtils.backToProtVideo()
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        // The player is paused before super.onPause, and isPaused is then set so rotation is
        // ignored until onResume clears it.
        binding.videoPlayer.currentPlayer.onVideoPause()
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        binding.videoPlayer.currentPlayer.onVideoResume(false)
        super.onResume()
        isPaused = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        if (isVideoPlaying && !isPaused) {
            binding.videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only if it ever prepared; the orientation listener and EventBus
        // registration are always dropped.
        if (isVideoPlaying)
            binding.videoPlayer.currentPlayer.release()
        orientationUtils.releaseListener()
        EventBus.getDefault().unregister(this)
    }

    private val shareDialog: ShareDialog by lazy {
        ShareDialog(this@VideoDetailsActivity) { onShareResult(it) }
    }

    private fun onShareResult(isShareWx: Boolean) {
        // The share link appends this video's id to ConstBean.shareUrl, with the app icon as
        // thumbnail; the dialog's boolean picks the WeChat target.
        WXUtils.shareWebpage(
            url = ConstBean.shareUrl + "video_id=" + mVideoId,
            title = videoTitle,
            info = introduction,
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.app_icon),
            isShareWx = isShareWx
        )

    }

    /**
     * Bound to the looper of the creating thread, so handleMessage runs there even though
     * runAliPay posts from a worker thread; the !! throws if that thread has no looper.
     */
    private val handler = object : Handler(Looper.myLooper()!!) {

        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            if (msg.what == payMessageWhat) {
                @Suppress("UNCHECKED_CAST")
                val aliPayResult = AliPayResultParser(msg.obj as Map<String?, String?>)
                aliPayResult.resultStatus.run {
                    if (TextUtils.equals(this, "9000")) {
                        jumpToTarget()
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread; only events with isSuccess true lead on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WXPaySuccess) {
        if (event.isSuccess) {
            jumpToTarget()
        }
    }

    /**
     * Web page first, else mini program, else no navigation; the success toast shows in all cases.
     * The token comes from MMKV with an empty default, e.g. token "abc" and id 5 give webViewUrl +
     * "token=abc&video_id=5".
     */
    private fun jumpToTarget() {
        LogUtils.i("isJumpWeb:" + jumpWeb + "   isJumpMiniprogram:" + jumpMiniprogram + " ")

        if (jumpWeb == 1) {//跳网页
            ARouter.getInstance().build("/activity/web_view")
                .withString("mUrl", ConstBean.webViewUrl + "token=" + MMKV.defaultMMKV().decodeString("yzx_token", "") + "&video_id=" + mVideoId)
                .navigation()
        } else if (jumpMiniprogram == 1) { //跳小程序
            WXUtils.launchMiniProgram(ConstBean.miniProgramPath + "token=" + MMKV.defaultMMKV().decodeString("yzx_token", "") + "&video_id=" + mVideoId + "#/")
        }


        applySuccessMsg.showToast()

    }


    /**
     * payV2 blocks, so it runs on a new thread rather than the UI thread.
     */
    private fun launchAliPay(orderString: String) {
        val payRunnable = Runnable { runAliPay(orderString) }
        Thread(payRunnable).start()
    }

    /**
     * Read only when messages arrive, after construction, so declaring it below handler is
     * harmless.
     */
    private val payMessageWhat = 1

    private fun runAliPay(orderString: String) {
        val alipay = PayTask(this)
        // The result map travels as msg.obj and is cast back to a map in handleMessage.
        val result: Map<String, String> = alipay.payV2(orderString, true)
        val msg = Message()
        msg.what = payMessageWhat
        msg.obj = result
        handler.sendMessage(msg)
    }

    /**
     * The order's appid is registered, and the order's fields are copied into PayReq, with the
     * numeric timestamp turned into a string. The outcome returns later as a WXPaySuccess event.
     */
    private fun startWxPay(wxPayResult: WXPayResult) {
        LogUtils.i("wxPayResult:" + wxPayResult)
        val api: IWXAPI = EVApplication.mWXAPI
        api.registerApp(wxPayResult.appid)
        api.sendReq(PayReq().apply {
            appId = wxPayResult.appid
            partnerId = wxPayResult.partnerid
            prepayId = wxPayResult.prepayid
            packageValue = wxPayResult.packageX
            nonceStr = wxPayResult.noncestr
            timeStamp = wxPayResult.timestamp.toString()
            sign = wxPayResult.sign
        })
    }
}
