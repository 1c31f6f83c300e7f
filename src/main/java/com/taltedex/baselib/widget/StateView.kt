/*
 * Shows one page state over a light background: either a lone progress spinner while loading, or
 * an image with a message for empty and error results. setSate maps a numeric code to an image and
 * default text, and a message stored earlier with setMessage replaces that text.
 */
package com.taltedex.baselib.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltedex.baselib.R
import com.taltedex.baselib.ext.otherwise
import com.taltedex.baselib.ext.yes

class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Each view is looked up on first use, which must come after init has inflated the layout.
     */
    val mStateIv: ImageView by lazy { findViewById(R.id.state_image) }
    val mStateTv: TextView by lazy { findViewById(R.id.state_text) }
    val mProgressBar: ProgressBar by lazy { findViewById(R.id.state_progress) }

    var mMessage = ""

    init {
        init(context, attrs, defStyleAttr)
    }

    fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(getContext(), R.layout.layout_state_view, this)
        setBackgroundColor(Color.parseColor("#f9f9f9"))
    }

    /**
     * 展示ui文本
     */
    fun showContent(image: Int, s: String?) {
        // Null or empty text selects the loading look, which hides the image and text and ignores
        // the image argument; e.g. setSate(0) calls showContent(0, "") and only the spinner shows.
        s.isNullOrEmpty().yes {
            mProgressBar.visibility = VISIBLE
            mStateIv.visibility = GONE
            mStateTv.visibility = GONE

        }.otherwise {
            mProgressBar.visibility = GONE
            mStateIv.visibility = VISIBLE
            mStateTv.visibility = VISIBLE
            mStateIv.setImageResource(image)
            mStateTv.text = s
        }

    }

    /**
     * 单独设置message
     */
    fun setMessage(message: String) {
        // The message is kept until it is changed and is used for every later code 1 to 4 in place
        // of the default text.
        mMessage = message
    }

    /**
     * 设置加载状态
     */
    fun setSate(sate: Int) {
        // Codes outside 0 to 4 leave the view unchanged.
        when (sate) {
            0 -> showContent(0, "")
            1 ->
                showContent(R.mipmap.state_empty,
                    if (mMessage.isEmpty()) "空空如也" else mMessage)

            2 ->
                showContent(
                    R.mipmap.state_net_error,
                    if (mMessage.isEmpty()) "网络错误，请检查网络" else mMessage
                )

            3 ->
                showContent(
                    R.mipmap.state_server_error,
                    if (mMessage.isEmpty()) "服务器开小差了~请稍后重试" else mMessage
                )

            4 ->
                showContent(R.mipmap.state_not_found,
                    if (mMessage.isEmpty()) "页面跑丢了，去看看别的吧" else mMessage)
        }
    }

    companion object
}
