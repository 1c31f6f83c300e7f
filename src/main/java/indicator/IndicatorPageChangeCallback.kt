/*
 * Bridges ViewPager2 to MagicIndicator by forwarding each page event unchanged; once it is
 * registered on the pager, the tab highlight moves with swipes and selections.
 */
package indicator

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Passes the ViewPager2 page events on to the MagicIndicator, so the tabs follow the pager
 */
class IndicatorPageChangeCallback(private val magicIndicator: MagicIndicator) :
    ViewPager2.OnPageChangeCallback() {

    /**
     * During a drag, positionOffset runs from 0 to 1 toward position + 1.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        magicIndicator.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        magicIndicator.onPageScrollStateChanged(state)
    }
}
