package com.example.businessvideobailing.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.example.businessvideobailing.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

@SuppressLint("ViewConstructor")
class IndexPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    var isBold = false

    /**
     * Sets bold (only when isBold), the background layer and 3dp elevation; onLeave reverts all three.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        paint.isFakeBoldText = isBold
        setBackgroundResource(R.drawable.layer_index_bg)
        elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Cleared regardless of isBold, so isBold only affects the state set in onEnter.
        paint.isFakeBoldText = false
        setBackgroundResource(0)
        elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics)
    }

}
