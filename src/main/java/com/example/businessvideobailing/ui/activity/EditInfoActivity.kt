/*
 * Lets the user edit their avatar, nickname and birthday, starting from the values in
 * mUserInfoBean, and saves them with UserInfoModel.editUserInfo. avatarUrl and the nickname and
 * birthday text fields are compared with the bean to find unsaved changes. Pressing back or the
 * title bar's left button with changes opens exitDialog, and its save choice sends the same
 * request as the right title button. When editUserInfoLiveData gives a non-null result, edited is
 * cleared, bean.data is posted on EventBus and the screen closes.
 */
package com.example.businessvideobailing.ui.activity

import androidx.activity.viewModels

import app.ext.showToast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.businessvideobailing.GlideApp
import com.example.businessvideobailing.databinding.ActivityEditLayoutBinding
import com.example.businessvideobailing.logic.model.UserInfoModel
import com.example.businessvideobailing.ui.dialog.ExitDialog
import com.example.businessvideobailing.ui.dialog.PictureSelecteDialog
import com.example.businessvideobailing.ui.model.UserInfoBean
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.lxj.xpopup.XPopup
import com.taltedex.baselib.base.BaseBindingActivity
import com.taltedex.baselib.util.LogUtil

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus

@Route(path = "/activity/edit_info")
class EditInfoActivity : BaseBindingActivity<ActivityEditLayoutBinding>() {

    private val viewModel by viewModels<UserInfoModel>()
    /**
     * Can be filled by ARouter injection. initView reads it to prefill the fields and to compare
     * against later, and because it may be null every read uses ?.
     */
    @Autowired
    @JvmField
    var mUserInfoBean: UserInfoBean? = null

    /**
     * Made on the first avatar tap. The callback puts the chosen path in avatarUrl, which is both
     * the value a save sends and the value the change check compares.
     */
    private val pictureDialog by lazy {
        PictureSelecteDialog(this) {
            avatarUrl = it
            GlideApp.with(this).load(it).into(binding.avatarImage)
        }
    }

    // While true, leaving with unsaved changes asks for confirmation first
    private var edited = true
    /**
     * Built once, on first use. Save sends the same editUserInfo call as the right title button.
     * Don't-save clears edited and closes the screen without a request.
     */
    private val exitDialog by lazy {
        ExitDialog(this).let {
            it.mContent = "您还未保存内容，返回可能会导您输入的内容消失，请确认是否保存"
            it.mEnsureString = "保存"
            it.mCancleString = "不保存"
            it.mEnsureBlock = {
                showLoading("保存中...")
                viewModel.editUserInfo(
                    avatarUrl,
                    binding.nicknameText.text.toString(),
                    binding.birthdayText.text.toString()
                )
            }
            it.mCancleBlock = {
                edited = false
                finish()
            }
            it
        }
    }

    override fun initData() {
        super.initData()
        // Only a non-null result does anything, so a failed save leaves the screen and its input
        // open. Clearing edited makes any later back press skip the change check.
        viewModel.editUserInfoLiveData.observeKt { result ->
            val bean = result.getOrNull()
            if (bean != null) {
                edited = false
                "修改成功".showToast()
                EventBus.getDefault().post(bean.data)
                finish()
            }
        }
    }

    private var avatarUrl = ""
    override fun initView() {
        // With no bean this is "", and "" != null counts as a change. So leaving a screen that had
        // no bean always asks to save.
        avatarUrl = mUserInfoBean?.image ?: ""
        binding.titleBar.setOnLeftImageClickListener {
            if (edited) {
                // This is the same three-field test as in onBackPressed, and both must change
                // together. For example, changing the nickname from A to B shows the dialog, while
                // leaving all three fields untouched simply finishes.
                if (avatarUrl != mUserInfoBean?.image ||
                    binding.nicknameText.text.toString() != mUserInfoBean?.nickName ||
                    binding.birthdayText.text.toString() != mUserInfoBean?.shengri
                ) {
                    XPopup.Builder(this).asCustom(exitDialog).show()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
        binding.titleBar.setOnRightTextViewClickListener {
            showLoading("保存中...")
            viewModel.editUserInfo(
                avatarUrl,
                binding.nicknameText.text.toString(),
                binding.birthdayText.text.toString()
            )
        }
        binding.avatarImage.setOnClickListener {
            XPopup.Builder(this).asCustom(pictureDialog).show()
        }
        // The fields are prefilled only when a bean exists. Setting them here makes them equal the
        // bean, so the change check passes until the user edits something.
        with(mUserInfoBean) {
            this?.let {
                GlideApp.with(this@EditInfoActivity).load(it.image).into(binding.avatarImage)
                binding.nicknameText.setText(it.nickName)
                binding.birthdayText.setText(it.shengri)
                binding.phoneText.setText(it.phone)
            }
        }

        // The picker hands back the chosen moment in epoch milliseconds. It is formatted as
        // yyyy-MM-dd with the default time zone and locale, for example 2000-01-15. This is the
        // form compared against shengri and sent on save.
        binding.birthdayText.setOnClickListener {
            CardDatePickerDialog.builder(this)
                .showBackNow(false)
                .setBackGroundModel(2)
                .setDisplayType(mutableListOf(0, 1, 2))
                .setTitle("选择生日")
                .setLabelText("年", "月", "日")
                .setOnChoose("选择") {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                    val dates = dateFormat.format(Date(it))
                    LogUtil.log("time:${dateFormat.format(Date(it))}")
                    binding.birthdayText.setText(dates)
                }
                .setOnCancel("取消") {
                }
                .build()
                .show()
        }
    }

    /**
     * Uses the same decision as the left title button, but goes to super.onBackPressed instead of
     * finish().
     */
    override fun onBackPressed() {
        if (edited) {
            if (avatarUrl != mUserInfoBean?.image ||
                binding.nicknameText.text.toString() != mUserInfoBean?.nickName ||
                binding.birthdayText.text.toString() != mUserInfoBean?.shengri
            ) {
                XPopup.Builder(this).asCustom(exitDialog).show()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
}
