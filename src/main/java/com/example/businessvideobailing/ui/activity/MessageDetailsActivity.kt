/*
 * Displays one message passed in through routing: initView titles the tool bar and copies the
 * bean's sender nickname, creation time and content into three text views.
 */
package com.example.businessvideobailing.ui.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.businessvideobailing.databinding.ActivityMessageDetailsBinding
import com.example.businessvideobailing.ui.model.MessageItemBean
import com.taltedex.baselib.base.BaseBindingActivity
import kotlin.jvm.JvmField

/**
 * 消息详情：shows the sender, time and content of the message passed as mMessageBean.
 */
@Route(path = "/activity/message_details")
class MessageDetailsActivity : BaseBindingActivity<ActivityMessageDetailsBinding>() {

    /**
     * Stays null when the navigation passed no bean, and then only the title is set.
     */
    @Autowired
    @JvmField
    var mMessageBean: MessageItemBean? = null

    override fun initView() {
        binding.toolBar.setTitle("消息详情")
        mMessageBean?.let {
            binding.titleTv.text = it.adv.nickname
            binding.timeTv.text = it.createtime
            binding.contentTv.text = it.messageContent
        }
    }
}
