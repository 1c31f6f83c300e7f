/*
 * Provides TabsTest, the base for tests that run the main screen as a logged-in user and need list
 * gestures. MainTabsTest checks the three-page pager against the bottom navigation and the
 * two-press back exit. Everything runs on Robolectric's main looper, so the helpers either wait
 * for layout or advance its clock. The back test shifts the activity's stored press time instead
 * of waiting real seconds.
 */
package com.example.businessvideobailing

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.businessvideobailing.ui.MainActivity
import com.example.businessvideobailing.ui.fragment.HomeFragment
import com.example.businessvideobailing.ui.fragment.MyFragment
import com.example.businessvideobailing.ui.fragment.RankFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Base of the tab and list tests: the main screen as a logged-in user starts it, and list gestures. */
abstract class TabsTest : AppTest() {
    /**
     * Logs in before building the activity, so screens that need a token load their data on start.
     */
    fun mainActivity(): MainActivity {
        loggedIn()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Lets [ms] of the main thread's clock pass: delayed posts and animation frames run. */
    fun passTime(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Scrolls to the row at adapter [position] and taps it once the list has laid it out. */
    fun clickRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        // scrollToPosition only requests a layout, so the holder exists only after the next layout
        // pass.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** What a pull on the list does: the spinner shows and the screen's refresh listener runs. */
    fun pull(view: SwipeRefreshLayout) {
        // onRefresh alone does not show the spinner; tests wait for isRefreshing to turn false as
        // the sign that the reload finished.
        view.isRefreshing = true
        // The listener is a private field of SwipeRefreshLayout, so it is read by reflection.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}

class MainTabsTest : TabsTest() {

    @Test
    fun homeFirstAndBottomNavigationSwitchesPagesBothWays() {
        val main = mainActivity()
        val pager = main.binding.viewPager
        val nav = main.binding.navView
        assertEquals(listOf(RankFragment::class, HomeFragment::class, MyFragment::class), main.fragments.map { it::class })
        assertEquals(1, pager.currentItem)
        assertEquals(R.id.navigation_home_home, nav.selectedItemId)

        nav.findViewById<View>(R.id.navigation_rank_home).performClick()
        assertEquals(0, pager.currentItem)
        nav.findViewById<View>(R.id.navigation_my_home).performClick()
        assertEquals(2, pager.currentItem)
        waitUntil { main.fragments[2].isResumed }

        pager.setCurrentItem(1, false)
        // Paging without the bar still moves the bar's selection back to home.
        assertEquals(R.id.navigation_home_home, nav.selectedItemId)
    }

    @Test
    fun backOnceToastsTwiceWithinTwoSecondsFinishes() {
        val main = mainActivity()
        // Other keys are left to the system: a volume key is not taken and never finishes.
        repeat(2) { assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))) }
        assertFalse(main.isFinishing)
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // true means the activity consumed the back key instead of closing at once.
        assertTrue(main.dispatchKeyEvent(back))
        waitUntil { lastToast() == "再按一次退出" }
        assertFalse(main.isFinishing)

        // A second press after the 2 s window only toasts again.
        main.lastBackPressTime -= 2500
        // Clearing toasts makes the wait below see a toast from this press, not the earlier one
        // with the same text.
        ShadowToast.reset()
        main.dispatchKeyEvent(back)
        waitUntil { lastToast() == "再按一次退出" }
        assertFalse(main.isFinishing)

        // This press falls within the window of the one before, so the activity finishes.
        main.dispatchKeyEvent(back)
        assertTrue(main.isFinishing)
    }
}
