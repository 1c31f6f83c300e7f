/*
 * Shows a paged list of recommended videos for the route argument mId. initData loads page 1
 * through VideoListModel and observes its LiveData. Pull-to-refresh and the adapter's load-more
 * callback both reissue that request with a page number, so the one observer delivers every page
 * into binding.srv. Tapping an item routes to the video details screen with its id.
 */
package com.example.businessvideobailing.ui.fragment

import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.businessvideobailing.databinding.BaseListLayoutBinding
import com.example.businessvideobailing.logic.model.VideoListModel
import com.example.businessvideobailing.ui.adapter.HomeVideoListAdapter
import com.taltedex.baselib.base.BaseBindingFragment
import kotlin.jvm.JvmField

@Route(path = "/fragment/video_list")
class VideoListFragment : BaseBindingFragment<BaseListLayoutBinding>() {

    @Autowired
    @JvmField
    var mId = 0

    /**
     * 初始化 [ViewModel]
     */
    private val viewModel: VideoListModel by viewModels()

    /**
     * 视频列表适配器
     */
    private val homeVideoListAdapter by lazy { HomeVideoListAdapter() }

    override fun initView() {
        binding.srv.apply {
            // Clears the background on the shared layout; the ranking screen sets an image on it
            // instead.
            setBackgroundResource(0)
            homeVideoListAdapter.setOnItemClickListener { adapter, view, position ->
                openVideoDetails(adapter, view, position)
            }
            // The adapter supplies the page number to fetch, and it is forwarded unchanged
            // together with mId.
            homeVideoListAdapter.setLoadMoreListener {
                loadMoreVideoList(it)
            }
            setAdapter(homeVideoListAdapter)
            setOnRefreshListener {
                refreshVideoList()
            }
        }
    }

    /**
     * 跳转至视频详情界面
     */
    private fun openVideoDetails(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ARouter.getInstance().build("/activity/video_details")
            .withInt("mVideoId", homeVideoListAdapter.getItem(position).id).navigation()
    }

    override fun initData() {
        super.initData()
        showLoading()
        viewModel.getVideoRecommendList(mId, 1)
        viewModel.getVideoRecommendListLiveData.observeKt {
            //返回成功的数据
            val resultBean = it.getOrNull()
            if (resultBean != null) {
                // The count passed is the response's total rather than this page's size. A failed
                // result gives null, so nothing is loaded.
                binding.srv.loadData(
                    resultBean.data.data,
                    resultBean.data.total
                )
            }
        }
    }

    /**
     * 下拉刷新视频列表的方法
     */
    private fun refreshVideoList() {
        // A refresh always restarts from page 1 and shows no loading indicator.
        viewModel.getVideoRecommendList(mId, 1)
    }

    /**
     * 视频列表进行分页的方法
     */
    private fun loadMoreVideoList(page: Int) {
        viewModel.getVideoRecommendList(mId, page)
    }
}
