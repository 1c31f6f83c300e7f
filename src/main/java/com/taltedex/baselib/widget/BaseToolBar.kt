/*
 * Inflates the shared toolbar layout into itself and reads the title, right text and back flag
 * from XML once in init; screens can then replace the texts and both click handlers.
 */
package com.taltedex.baselib.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltedex.baselib.R
import com.taltedex.baselib.databinding.LayoutBaseToolbarBinding

/**
 * 通用标题栏：返回按钮、标题和右侧文字。The back button finishes the hosting activity until
 * another listener is set. A layout sets the title, the right text and whether the back button
 * shows through the BaseToolBar attributes.
 */
class BaseToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * inflate attaches the layout to this view, so the lazy findViewById calls below find its
     * children.
     */
    private val binding: LayoutBaseToolbarBinding =
        LayoutBaseToolbarBinding.bind(inflate(context, R.layout.layout_base_toolbar, this))
    val mBackIb: ImageButton by lazy { findViewById(R.id.toolbar_back) }
    val mTitleTv: TextView by lazy { findViewById(R.id.toolbar_title) }
    val mRightTv: TextView by lazy { findViewById(R.id.toolbar_right_text) }

    init {
        // For a context that is not an Activity, such as a wrapped one, the cast gives null and
        // the default click does nothing.
        mBackIb.setOnClickListener { (context as? Activity)?.finish() }
        context.obtainStyledAttributes(attrs, R.styleable.BaseToolBar).run {
            mTitleTv.text = getString(R.styleable.BaseToolBar_toolbar_title)
            mRightTv.text = getString(R.styleable.BaseToolBar_toolbar_right_text)
            // The back button stays visible when the attribute is absent, because the default
            // passed is true.
            if (!getBoolean(R.styleable.BaseToolBar_toolbar_show_back, true)) mBackIb.visibility = GONE
            // recycle returns the TypedArray to its pool, so it must not be read afterwards.
            recycle()
        }
    }

    fun setTitle(title: CharSequence?) {
        mTitleTv.text = title
    }

    fun setRightText(text: CharSequence?) {
        mRightTv.text = text
    }

    fun setOnLeftImageClickListener(listener: View.OnClickListener) {
        mBackIb.setOnClickListener(listener)
    }

    fun setOnRightTextViewClickListener(listener: View.OnClickListener) {
        mRightTv.setOnClickListener(listener)
    }
}
