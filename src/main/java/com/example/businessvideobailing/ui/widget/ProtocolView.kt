/*
 * A checkbox whose label is a fixed agreement sentence with two tappable spans. Every constructor
 * path ends in initView, which wires the spans to toasts. setupAgreementText rebuilds the same
 * label and points the spans at a web-view route, passing the given URL and title.
 */
package com.example.businessvideobailing.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatCheckBox
import app.ext.applyClickableText
import app.ext.showToast
import com.alibaba.android.arouter.launcher.ARouter
import com.example.businessvideobailing.R

class ProtocolView : AppCompatCheckBox {

    constructor(context: Context) : this(context, null, 0)

    fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
        setTextColor(resources.getColor(R.color.text_color_1f))
        textSize = 12f
        text = "我已阅读并同意用户协议及隐私协议"
        // Spans are given as character indices into the hard-coded sentence, where 用户协议 starts at
        // index 7 and 隐私协议 at 12, so editing the text means updating these ranges.
        applyClickableText(range = IntRange(7, 11), colorRes = R.color.ev_colorPrimary, clickAction = {
            isChecked = !isChecked
            "点击了用户协议".showToast()
        })

        applyClickableText(range = IntRange(12, 16), colorRes = R.color.ev_colorPrimary, clickAction = {
            isChecked = !isChecked
            "点击了隐私协议".showToast()
        })
    }

    //设置协议地址
    fun setupAgreementText(userUrl: String, privacy: String) {
        compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
        setTextColor(resources.getColor(R.color.text_color_1f))
        textSize = 12f
        // Assigning text replaces the earlier text along with its spans, so only the spans applied
        // below remain.
        text = "我已阅读并同意用户协议及隐私协议"
        applyClickableText(range = IntRange(7, 11), colorRes = R.color.ev_colorPrimary, clickAction = {
            isChecked = !isChecked
            ARouter.getInstance().build("/activity/web_view").withString("mUrl", userUrl).withString("mTitle", "用户协议").navigation()
        })

        applyClickableText(range = IntRange(12, 16), colorRes = R.color.ev_colorPrimary, clickAction = {
            isChecked = !isChecked
            ARouter.getInstance().build("/activity/web_view").withString("mUrl", privacy).withString("mTitle", "隐私协议").navigation()
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(
        context, attrs, defStyleAttr
    ) {
        // initView runs exactly once per instance, because the one- and two-argument constructors
        // delegate here.
        initView(context, attrs, defStyleAttr)
    }
}
