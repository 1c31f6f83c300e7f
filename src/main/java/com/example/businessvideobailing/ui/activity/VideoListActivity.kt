/*
 * Shows a paged list of videos in one of two modes chosen by mIsCollection: the user's collected
 * videos or the ones they applied for. The first load, pull-to-refresh and load-more all go
 * through loadPage, which sends the request to the ViewModel call for the current mode. Each of
 * the two LiveData observers feeds non-null results into the list. Tapping a row opens the video
 * details route with that video's id.
 */
package com.example.businessvideobailing.ui.activity

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.businessvideobailing.databinding.ActivityVideoListBinding
import com.example.businessvideobailing.logic.model.VideoListModel
import com.example.businessvideobailing.ui.adapter.VideoListAdapter
import com.taltedex.baselib.base.BaseBindingActivity
import kotlin.jvm.JvmField

@Route(path = "/activity/video_list")
class VideoListActivity : BaseBindingActivity<ActivityVideoListBinding>() {

    /**
     * ARouter's injection fills this from the route extra of the same name. If no value is
     * supplied it stays true, which selects the collection mode.
     */
    @Autowired
    @JvmField
    var mIsCollection = true

    //  ViewModel
    private val viewModel by viewModels<VideoListModel>()
    //  视频列表Adapter
    private val videoListAdapter by lazy { VideoListAdapter() }

    override fun initData() {
        super.initData()
        showLoading()
        //  加载数据
        loadPage(1)
        viewModel.getCollectListLiveData.observeKt()
        { result ->
            val baseResultBean = result.getOrNull()
            if (baseResultBean != null) {
                binding.srv.loadData(
                    baseResultBean.data.data,
                    baseResultBean.data.total
                )
            }
        }
        viewModel.getApplyListLiveData.observeKt()
        { result ->
            val baseResultBean = result.getOrNull()
            if (baseResultBean != null) {
                binding.srv.loadData(
                    baseResultBean.data.data,
                    baseResultBean.data.total
                )
            }
        }
    }

    override fun initView() {
        binding.apply {
            // A value of true gives the title 收藏, and false gives 已报名.
            toolBar.setTitle( if (mIsCollection) "收藏" else "已报名")
            srv.apply {
                videoListAdapter.setOnItemClickListener { _, _, position ->
                    ARouter.getInstance().build("/activity/video_details")
                        .withInt("mVideoId", videoListAdapter.getItem(position).vedioId)
                        .navigation()
                }
                setAdapter(videoListAdapter)
            }
            binding.srv.setOnRefreshListener { onRefresh() }
            //  分页加载
            videoListAdapter.setLoadMoreListener {
                loadPage(it)
            }
        }
    }

    /**
     * 下拉刷新
     */
    private fun onRefresh() {
        loadPage(1)
    }

    /**
     * 加载数据
     */
    private fun loadPage(page: Int) {
        // Example: with mIsCollection false, loadPage(3) calls getApplyList(3), so its result
        // arrives through getApplyListLiveData.
        if (mIsCollection) {
            viewModel.getCollectList(page)
        } else {
            viewModel.getApplyList(page)
        }
    }
}
