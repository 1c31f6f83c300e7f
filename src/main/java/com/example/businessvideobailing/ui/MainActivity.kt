/*
 * Hosts three routed fragments in a ViewPager2 that only the bottom navigation view can switch,
 * and asks for a second back press before finishing. Taps on the navigation view move the pager
 * through handleNavigationItem, and each page change checks the matching menu item. The menu order
 * and the fragments list must therefore line up index for index.
 */
package com.example.businessvideobailing.ui

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.example.businessvideobailing.R
import com.example.businessvideobailing.databinding.ActivityMainBinding
import com.taltedex.baselib.base.BaseBindingActivity
import app.ext.showToast

@Route(path = "/activity/main")
class MainActivity : BaseBindingActivity<ActivityMainBinding>() {
    /**
     * Built once when the activity is constructed; position i here is page i of the pager and menu
     * item i of navView.
     */
    val fragments: List<Fragment> = mutableListOf(
        ARouter.getInstance().build("/fragment/rank").navigation() as Fragment,
        ARouter.getInstance().build("/fragment/home").navigation() as Fragment,
        ARouter.getInstance().build("/fragment/my").navigation() as Fragment
    )

    override fun initView() {
        BarUtils.transparentStatusBar(this)

        setupViewPager()
    }

    @SuppressLint("RestrictedApi")
    fun setupViewPager() {
        // createFragment hands back the instances already in the list rather than new ones, and
        // the count follows the list size.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        // 禁用ViewPager的拖动切换
        binding.viewPager.isUserInputEnabled = false

        // 设置页面变化回调以更新BottomNavigationView选中项
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // getItem(position) assumes the menu has at least as many items as there are
                // pages.
                binding.navView.menu.getItem(position).isChecked = true
            }
        })

        // 设置底部导航点击监听
        binding.navView.itemIconTintList = null
        binding.navView.setOnNavigationItemSelectedListener { item ->
            handleNavigationItem(item)
            // Returning true lets the navigation view show the tapped item as selected.
            true
        }

        // 预加载页面
        binding.viewPager.offscreenPageLimit = fragments.size

        // 默认选中首页
        binding.viewPager.setCurrentItem(1)
    }

    /**
     * Item ids map to fixed pages 0 to 2 with no animation; an unknown id leaves the page
     * unchanged.
     */
    private fun handleNavigationItem(item: MenuItem) {
        when (item.itemId) {
            R.id.navigation_rank_home -> binding.viewPager.setCurrentItem(0, false)
            R.id.navigation_home_home -> binding.viewPager.setCurrentItem(1, false)
            R.id.navigation_my_home -> binding.viewPager.setCurrentItem(2, false)
        }
    }

    //上次按键时间
    var lastBackPressTime = 0L

    //两次点击间隔
    val backPressIntervalMs = 2000L

    /**
     * Only the back key counts and is consumed; other keys go on to the system. Presses 1500 ms
     * apart finish; 2500 ms apart shows the toast again and restarts the window.
     */
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, keyEvent)
        // lastBackPressTime starts at 0, so the first press always falls outside the window and
        // only shows the toast.
        if (System.currentTimeMillis() - lastBackPressTime < backPressIntervalMs) {
            finish()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            "再按一次退出".showToast()
        }
        return true
    }
}
