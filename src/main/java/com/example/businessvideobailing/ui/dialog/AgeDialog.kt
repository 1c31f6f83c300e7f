/*
 * Shows a bottom popup with a title and one tappable row for each string in list, both built in
 * onCreate, and tapping a row passes that string to mBlock and dismisses the popup. mTitle and
 * list are read only in onCreate, so they must be set before the popup is created, while mBlock is
 * read when a row is tapped.
 */
package com.example.businessvideobailing.ui.dialog

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.example.businessvideobailing.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * AgeDialog
 *
 *
 * 选择年龄
 */
class AgeDialog(context: Context) : BottomPopupView(context) {

    var mTitle: String = "告诉我们你的年龄"
    var mBlock: ((String) -> Unit)? = null
    var list: List<String> = emptyList()

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.title_tv).apply {
            text = mTitle
        }
        findViewById<LinearLayoutCompat>(R.id.age_llc).apply {
            // Clears the container first so rows never stack on existing children; an empty list
            // leaves it empty, and duplicate strings each get their own row.
            removeAllViews()
            list.forEach { age ->
                TextView(context).apply {
                    textSize = 16f
                    setTextColor(ContextCompat.getColor(context, R.color.text_color_1f))
                    text = age
                    setOnClickListener {
                        mBlock?.invoke(age)
                        dismiss()
                    }
                }.also {
                    this.addView(it, LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38f,
                            Resources.getSystem().displayMetrics).toInt())
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_age_layout
    }
}
