/*
 * Binds MessageItemBean rows for item_message_layout: the sender's nickname and avatar come from
 * the nested adv object, while the message text and creation time come from the item itself.
 */
package com.example.businessvideobailing.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.businessvideobailing.GlideApp
import com.example.businessvideobailing.R
import com.example.businessvideobailing.ui.model.MessageItemBean
import baseadapter.LoadMoreAdapter

class MessageListAdapter :
    LoadMoreAdapter<MessageItemBean>(R.layout.item_message_layout) {
    override fun convert(holder: BaseViewHolder, item: MessageItemBean) {
        holder.setText(R.id.title_tv, item.adv.nickname)
        holder.setText(R.id.content_tv, item.messageContent)
        // createtime is shown exactly as stored, with no formatting applied.
        holder.setText(R.id.time_tv, item.createtime)

        GlideApp.with(context)
            .load(item.adv.avatar)
            .into(holder.getView<ImageView>(R.id.avatar_ifv))
    }
}
