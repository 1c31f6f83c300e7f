/*
 * Subclasses the GSY standard video player only to supply the app's own layout resource. Both
 * constructors end at the two-argument super constructor, and the init override just defers to the
 * base class.
 */
package com.example.businessvideobailing.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.example.businessvideobailing.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class CustomVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context) : this(context, null)

    override fun init(context: Context) {
        super.init(context)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.video_layout_normal
    }
}
