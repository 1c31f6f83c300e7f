/*
 * Shows a centered two-button confirmation whose labels and message come from mCancleString,
 * mEnsureString and mContent, applied in onCreate, so they must be set before the popup is
 * created. Cancel runs mCancleBlock and then dismisses, and the exit button runs mEnsureBlock if
 * it is set or a built-in sign-out sequence otherwise, dismissing in both cases.
 */
package com.example.businessvideobailing.ui.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.example.businessvideobailing.R
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.mmkv.MMKV

class ExitDialog(context: Context) : CenterPopupView(context) {
    var mContent: String = "退出后将自动注销账号哦"
    var mEnsureString = "退出"
    var mCancleString = "取消"
    var mEnsureBlock: (() -> Unit)? = null
    var mCancleBlock: (() -> Unit)? = null

    override fun initPopupContent() {
        super.initPopupContent()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<Button>(R.id.cancle_btn).apply {
            text = mCancleString
            setOnClickListener {
                mCancleBlock?.invoke()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.content_tv).apply {
            text = mContent
        }
        findViewById<Button>(R.id.exit_btn).apply {
            text = mEnsureString
            setOnClickListener {
                // Assigning mEnsureBlock replaces the whole built-in sequence below rather than
                // adding to it.
                if(mEnsureBlock!=null){
                    mEnsureBlock?.invoke()
                }else{
                    // 默认行为：清除登录凭证并回到登录页
                    MMKV.defaultMMKV().encode("yzx_token", "")
                    // Every open activity is finished before the login route is opened through
                    // ARouter.
                    ActivityUtils.finishAllActivities()
                    ARouter.getInstance().build("/activity/login").navigation()
                }
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_exit
    }
}
