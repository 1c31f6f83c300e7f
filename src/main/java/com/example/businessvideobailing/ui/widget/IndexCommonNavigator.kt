/*
 * Builds a MagicIndicator tab strip from a list of title strings. When the navigator is attached,
 * it installs an adapter that creates one rounded underline indicator and one badge-wrapped,
 * color-transitioning title per entry. The public styling fields are read only when the adapter
 * builds its views, not when they are assigned. A tap on a title only calls block with that
 * title's index, so any page change has to happen inside block.
 */
package com.example.businessvideobailing.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.constraintlayout.utils.widget.ImageFilterView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import com.example.businessvideobailing.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class IndexCommonNavigator(context: Context, private val list: List<String>, private val block: (Int) -> Unit) : CommonNavigator(context) {
    /**字体是否加粗*/
    var mIsBold = false
    var mIsAdjustMode = false
    /**
     * Parallel to list: a positive entry puts a red dot on that tab. When not empty, it needs at
     * least list.size entries or indexing throws.
     */
    var mRedList: List<Int> = emptyList()
    /**
     * Dimension fields are pixels converted from dp with the system display metrics, not the
     * view's own context.
     */
    var mLineHight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics)
    /**
     * Any value above zero switches the indicator to exact-width mode.
     */
    var mLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics)
    var mYOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics)
    /**
     * Passed to the TextView textSize setter, so it is in sp.
     */
    var mTextSize = 18f
    /**
     * Horizontal padding in pixels on both sides of every title, which widens wrap-content
     * underlines too.
     */
    var padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
    /**
     * The three color fields hold resource ids, resolved through resources.getColor when views are
     * built.
     */
    var mSelectColorRes = R.color.ev_colorPrimary
    var mNormalColorRes = R.color.text_color_78
    var mLineColor = R.color.ev_colorPrimary

    override fun onAttachToMagicIndicator() {
        super.onAttachToMagicIndicator()
        setAdjustMode(mIsAdjustMode);    //自适应模式
        scrollPivotX = 0.9f;
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = list.size

            //下划线指示器
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.lineHeight = mLineHight
                indicator.elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)
                if (mLineWidth > 0f) {
                    //下划线宽度，如果未设置则宽度等同于标题宽
                    indicator.lineWidth = mLineWidth
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                } else {
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
                }
                indicator.yOffset = mYOffset
                // Half the line height gives fully rounded ends, for example 2.5dp for the default
                // 5dp line.
                indicator.roundRadius = mLineHight / 2
                indicator.setColors(resources.getColor(mLineColor))
                return indicator
            }

            //正常文本
            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                // Every title is wrapped in a badge view, whether or not it gets a dot, so all
                // tabs share one structure.
                var badge = BadgePagerTitleView(context)
                badge.elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics)

                val title = IndexPagerTitleView(context)
                title.setNormalColor(resources.getColor(mNormalColorRes));//正常字体颜色
                title.setSelectedColor(resources.getColor(mSelectColorRes));//选中字体颜色
                title.text = list[i]//字体内容
                title.isBold = mIsBold
                title.setPadding(padding, 0, padding, 0)
                title.textSize = mTextSize
                title.setOnClickListener {//文本点击事件
                    block(i)
                }
                // For example, mRedList = [0, 2] puts a dot on the second tab only, while an empty
                // list shows no dots.
                if (mRedList.isNotEmpty() && mRedList[i] > 0) {
                    //设置红点
                    val badgeView = ImageFilterView(context)
                    // A 6dp by 6dp view with a 3dp corner radius is drawn as a circle.
                    badgeView.setRound(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics))
                    badgeView.minimumHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                    badgeView.minimumWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                    badgeView.setBackgroundResource(R.color.qmui_config_color_red)
                    badge.badgeView = badgeView
                    // Anchors the dot to the top-right corner of the title content with no offset.
                    badge.xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0)
                    badge.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, 0)
                }

                badge.setInnerPagerTitleView(title)
                return badge
            }
        }
    }
}
