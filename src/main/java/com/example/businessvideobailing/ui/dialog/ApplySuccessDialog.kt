/*
 * Shows a centered confirmation popup in which onCreate puts mTitle into content_tv and
 * initPopupContent wires goto_btn to run mBlock and then dismiss. mTitle takes effect only if it
 * is set before the popup is created.
 */
package com.example.businessvideobailing.ui.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.example.businessvideobailing.R
import com.lxj.xpopup.core.CenterPopupView

class ApplySuccessDialog(context: Context) : CenterPopupView(context) {
    var list: List<String> = emptyList()
    var mTitle: String = "等待老师主动联系,注意接听电话"
    var mBlock: (() -> Unit)? = null

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<Button>(R.id.goto_btn).apply {
            setOnClickListener {
                // When mBlock is not set, the button only dismisses the popup.
                mBlock?.invoke()
                dismiss()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.content_tv).apply {
            text = mTitle
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_apply_success_layout
    }
}
