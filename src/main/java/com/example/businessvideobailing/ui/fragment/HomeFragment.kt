/*
 * Runs the home screen: it asks HomeModel for a banner list and a video category list, then fills
 * the screen from whichever result arrives. Banner results feed a carousel whose page changes
 * update the title and intro texts and the page index used by the detail button. Category results
 * build one list fragment per category and link a tab strip and a ViewPager2 so each follows the
 * other. A null result skips that part of the screen and leaves the rest as it is.
 */
package com.example.businessvideobailing.ui.fragment

import android.content.res.Resources
import android.util.TypedValue
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.example.businessvideobailing.GlideApp
import com.example.businessvideobailing.databinding.FragmentHomeLayoutBinding
import com.example.businessvideobailing.logic.model.HomeModel
import com.example.businessvideobailing.ui.model.CategoryBean
import com.example.businessvideobailing.ui.model.VideoListItemBean
import com.example.businessvideobailing.ui.widget.IndexCommonNavigator
import com.taltedex.baselib.base.BaseBindingFragment
import com.taltedex.baselib.network.model.BaseResultBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils

import indicator.IndicatorPageChangeCallback

@Route(path = "/fragment/home")
class HomeFragment : BaseBindingFragment<FragmentHomeLayoutBinding>() {

    /**
     * Created lazily by the viewModels delegate and scoped to this fragment, so both requests and
     * observers share one HomeModel.
     */
    val homeModel by viewModels<HomeModel>()

    /**
     * Both requests start before their observers are attached. A failed result turns into null
     * through getOrNull, and the handlers ignore it.
     */
    override fun initData() {
        super.initData()
        showLoading()
        homeModel.run {
            getVideoCategoryList()
            getBannerList()
            getBannerListLiveData.observeKt(block = {
                onBannerResult(it.getOrNull())
            })
            getVideoCategoryListLiveData.observeKt(block = {
                onCategoryResult(it.getOrNull())
            })

        }
    }

    private fun onBannerResult(result: BaseResultBean<MutableList<VideoListItemBean>>?) {
        result ?: return
        // Index of the banner page currently selected, used by the detail button
        var mPosition = 0
        // The lambda reads mPosition when the button is tapped, not when it is set, so it follows
        // the latest page selection.
        binding.toBtn.setOnClickListener { btn ->
            ARouter.getInstance().build("/activity/video_details").withInt(
                "mVideoId",result.data[mPosition].video.id).navigation()
        }
        LogUtils.i("it.data.data:${result.data}")
        binding.banner.run {
            // Each page loads its item's image URL into the holder's ImageView through Glide.
            val bannerAdapter = object : BannerImageAdapter<VideoListItemBean>(result.data) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: VideoListItemBean,
                    position: Int,
                    size: Int
                ) {
                    LogUtils.i("image:${data.image}")
                    GlideApp.with(holder.itemView).load(data.image).into(holder.imageView)
                }
            }
            // Tapping a banner page opens the detail screen for that page's video id, using the
            // same route and key as toBtn.
            bannerAdapter.setOnBannerListener { data:VideoListItemBean, position ->
                ARouter.getInstance().build("/activity/video_details")
                    .withInt("mVideoId", data.video.id).navigation()
            }
            // Passing false uses the indicator view from the layout instead of one placed inside
            // the banner.
            setAdapter(bannerAdapter)
                .setIndicator(binding.bannerIndicator,false)
                .setIndicatorSelectedWidth(BannerUtils.dp2px(4f))
                .setBannerGalleryEffect(0,13,0,1f)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // Called many times during a drag, so the texts switch to the page at the
                        // reported position while the user is still scrolling.
                        val video = result.data[position].video
                        binding.videoTitleTv.text = video.title
                        binding.videoInfoTv.text = video.jieshao
                    }

                    override fun onPageSelected(position: Int) {
                        // This is the only place mPosition changes. The toBtn click handler
                        // depends on it to open the selected video.
                        mPosition = position
                    }

                    override fun onPageScrollStateChanged(state: Int) = Unit
                })
        }
    }

    private fun onCategoryResult(result: BaseResultBean<MutableList<CategoryBean>>?) {
        result ?: return
        setupTabs(result.data)
    }

    private fun setupTabs(categories: MutableList<CategoryBean>) {
        // Every category page is built up front through ARouter, in category order, with the
        // category id under "mId". The cast throws if the route does not return a Fragment.
        val fragmentList = categories.map {
            ARouter.getInstance().build("/fragment/video_list").withInt(
                "mId",
                it.id
            ).navigation() as Fragment
        }
        // If the fragment is no longer attached to an activity, no tabs or pages are set up.
        activity?.let {
            binding.run {
                viewPager2.adapter = VideoPagerAdapter(it, fragmentList)
                tab.run {
                    // Tab titles come from the same category list, so tab index n matches page n.
                    // A tab click moves the pager to that index.
                    navigator = IndexCommonNavigator(
                        requireActivity(),
                        categories.map { it.name },
                        { position -> viewPager2.setCurrentItem(position) }).apply {

                        // Converts dp to pixels with the system density. At density 3.0, 2.5 dp
                        // gives 7.5 px and 30 dp gives 90 px.
                        mLineHight =
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5F,
                                Resources.getSystem().displayMetrics)

                        mLineWidth =
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30F,
                                Resources.getSystem().displayMetrics)

                        mYOffset = 0F
                        mTextSize = 14F
                        mIsAdjustMode = true
                    }
                }
                // Sends pager swipes back to the tab strip. Together with the tab click callback,
                // this keeps both in sync.
                viewPager2.registerOnPageChangeCallback(IndicatorPageChangeCallback(tab))
            }
        }
    }


    override fun initView() {
        binding.run {
            // Rounds the banner corners by 6 dp, which is 18 px at density 3.0.
            binding.banner.setBannerRound2(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6F,
                Resources.getSystem().displayMetrics))
            messageIbtn.setOnClickListener {
                openMessageList(it)
            }
        }
    }

    private class VideoPagerAdapter(activity: FragmentActivity,
                                    private val fragments: List<Fragment>
    ) : FragmentStateAdapter(activity) {

        /**
         * One page per category tab, each a VideoListFragment for that category's id.
         */
        override fun getItemCount(): Int = fragments.size
        /**
         * Returns the prebuilt instance for the position rather than creating a new fragment.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    /**
     * Opens the message list screen through its ARouter path.
     */
    private fun openMessageList(v: View) {
        ARouter.getInstance().build("/activity/message_list").navigation()
    }
}
