/*
 * Bottom sheet with two share targets that reports the choice through callback: true for wx_iv,
 * false for friend_iv, then closes. Cancel closes the sheet without calling back, so the caller
 * gets no result.
 */
package com.example.businessvideobailing.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.businessvideobailing.R
import com.lxj.xpopup.core.BottomPopupView

class ShareDialog(context: Context, private val callback: (Boolean) -> Unit) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share_layout
    }


    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<ImageView>(R.id.cancle_iv).setOnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.wx_iv).setOnClickListener { onWxClick(it) }
        findViewById<TextView>(R.id.friend_iv).setOnClickListener { onFriendClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onWxClick(view: View) {
        // The callback runs before dismiss, so the caller acts while the sheet is still on screen.
        callback(true)
        dismiss()
    }

    private fun onFriendClick(view: View) {
        callback(false)
        dismiss()
    }
}
