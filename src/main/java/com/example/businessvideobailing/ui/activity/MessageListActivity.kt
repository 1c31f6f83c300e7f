/*
 * Shows a paged list of system messages. It asks for page 1 on start and feeds each non-null
 * result's items and total into the list view. Later pages are requested through the adapter's
 * load-more callback. Pull-to-refresh asks for page 1 again, and tapping a row opens the message
 * details route with that row's item.
 */
package com.example.businessvideobailing.ui.activity

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.businessvideobailing.databinding.BaseBarListLayoutBinding
import com.example.businessvideobailing.logic.model.HomeModel
import com.example.businessvideobailing.ui.adapter.MessageListAdapter
import com.taltedex.baselib.base.BaseBindingActivity

@Route(path = "/activity/message_list")
class MessageListActivity : BaseBindingActivity<BaseBarListLayoutBinding>() {
    //  ViewModel
    private val viewModel by viewModels<HomeModel>()
    //  adapter
    private val messageListAdapter by lazy { MessageListAdapter() }

    override fun initData() {
        super.initData()
        showLoading()
        // Page numbering starts at 1, and pull-to-refresh below reuses this same call with 1.
        viewModel.getSystemMessageList(1)
        viewModel.getSystemMessageListLiveData.observeKt { result ->
            val messageBaseResultBean = result.getOrNull()
            // A failed result gives null here, so the list keeps what it already shows.
            if (null != messageBaseResultBean) {
                binding.srv.loadData(
                    messageBaseResultBean.data.data,
                    messageBaseResultBean.data.total
                )
            }
        }
    }

    override fun initView() {
        //  消息列表
        binding.srv.apply {
            messageListAdapter.setLoadMoreListener {
                viewModel.getSystemMessageList(it)
            }
            messageListAdapter.setOnItemClickListener {_, _, position ->
                ARouter.getInstance().build("/activity/message_details")
                    .withObject("mMessageBean",messageListAdapter.getItem(position))
                    .navigation()
            }
            setAdapter(messageListAdapter)
        }
        binding.srv.setOnRefreshListener { viewModel.getSystemMessageList(1) }
    }
}
