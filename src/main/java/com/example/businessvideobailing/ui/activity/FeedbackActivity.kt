/*
 * Takes feedback text and an optional picture path and sends them with UserInfoModel.saveFeedback.
 * Submit refuses empty text. The picture dialog sets imagePath and shows a preview. A non-null
 * result in saveFeedbackLiveData shows a toast and closes the screen.
 */
package com.example.businessvideobailing.ui.activity

import androidx.activity.viewModels

import app.ext.showToast

import com.alibaba.android.arouter.facade.annotation.Route
import com.example.businessvideobailing.GlideApp
import com.example.businessvideobailing.databinding.ActivityFeedbackLayoutBinding
import com.example.businessvideobailing.logic.model.UserInfoModel
import com.example.businessvideobailing.ui.dialog.PictureSelecteDialog
import com.lxj.xpopup.XPopup
import com.taltedex.baselib.base.BaseBindingActivity

@Route(path = "/activity/feedback")
class FeedbackActivity : BaseBindingActivity<ActivityFeedbackLayoutBinding>() {

    private val viewModel by viewModels<UserInfoModel>()

    /**
     * Stays empty until a picture is chosen and is sent as it is, so submitting without a picture
     * sends "".
     */
    private var imagePath = ""

    private val pictureDialog by lazy {
        PictureSelecteDialog(this) {
            imagePath = it
            GlideApp.with(this).load(it).into(binding.pictureImage)
        }
    }

    override fun initData() {
        super.initData()
        // A null result, such as a failure, keeps the screen and the typed text.
        viewModel.saveFeedbackLiveData.observeKt {
            if (it.getOrNull() != null) {
                "提交成功".showToast()
                finish()
            }
        }
    }

    override fun initView() {
        binding.submitButton.setOnClickListener {
            // isEmpty only rejects "", so text made only of spaces is still submitted.
            if (binding.feedbackInput.text.toString().isEmpty()) {
                "请输入你的意见反馈".showToast()
            } else {
                showLoading("提交中")
                viewModel.saveFeedback(
                    binding.feedbackInput.text.toString(),
                    imagePath
                )
            }
        }
        binding.pictureImage.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(pictureDialog.apply {
                    // Cropping is turned off on the single lazy dialog each time, just before it
                    // is shown.
                    enableCrop = false
                })
                .show()
        }
    }
}
