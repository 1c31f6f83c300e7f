/*
 * Shows a video ranking list in the shared list layout. initData requests the ranking through
 * RankModel and observes its LiveData, and each successful result is fed into binding.srv.
 * Pull-to-refresh reissues the same request, so one observer handles both the first load and
 * refreshes. Tapping a row routes to the video details screen with that item's id.
 */
package com.example.businessvideobailing.ui.fragment

import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.businessvideobailing.R
import com.example.businessvideobailing.databinding.BaseListLayoutBinding
import com.example.businessvideobailing.logic.model.RankModel
import com.example.businessvideobailing.ui.adapter.RankListAdapter
import com.taltedex.baselib.base.BaseBindingFragment

@Route(path = "/fragment/rank")
class RankFragment : BaseBindingFragment<BaseListLayoutBinding>() {

    /**
     * 初始化 [ViewModel]
     */
    private val viewModel: RankModel by viewModels()

    /**
     * 排行榜视频列表适配器
     */
    private val rankAdapter by lazy { RankListAdapter() }

    override fun initView() {
        binding.srv.apply {
            setBackgroundResource(R.mipmap.rank_bg)
            // The adapter and view arguments are ignored; the id comes from rankAdapter's own item
            // at the tapped position.
            rankAdapter.setOnItemClickListener { adapter, view, position ->
                openVideoDetails(adapter, view, position)
            }
            setAdapter(rankAdapter)
            setOnRefreshListener {
                refreshRankList()
            }
        }
    }

    /**
     * 跳转至视频详情界面
     */
    private fun openVideoDetails(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Sends the tapped item's id as the int extra mVideoId.
        ARouter.getInstance().build("/activity/video_details")
            .withInt("mVideoId", rankAdapter.getItem(position).id).navigation()
    }

    override fun initData() {
        super.initData()
        showLoading()
        viewModel.getVideoRankingList()
        viewModel.getVideoRankingListLiveData.observeKt {
            //返回成功的数据
            val resultBean = it.getOrNull()
            if (resultBean != null) {
                // No load-more listener is set on this screen, and the list's own size is passed
                // as the total count. A failed result gives null, so nothing is loaded and the
                // list keeps its current items.
                binding.srv.loadData(resultBean.data, resultBean.data.size)
            }
        }
    }

    /**
     * 下拉刷新排行榜列表的方法
     */
    private fun refreshRankList() {
        // Unlike the first load, a refresh shows no loading indicator.
        viewModel.getVideoRankingList()
    }
}
