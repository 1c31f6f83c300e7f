/*
 * Binds VideoListItemBean rows for item_course_layout, taking the title, jieshao text and cover
 * image from each item's nested video object.
 */
package com.example.businessvideobailing.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.businessvideobailing.GlideApp
import com.example.businessvideobailing.R
import com.example.businessvideobailing.ui.model.VideoListItemBean
import baseadapter.LoadMoreAdapter

class CourseListAdapter :
    LoadMoreAdapter<VideoListItemBean>(R.layout.item_course_layout) {
    override fun convert(holder: BaseViewHolder, item: VideoListItemBean) {
        // Every field shown here is read through item.video; nothing is taken from the outer bean
        // itself.
        val bean = item.video
        holder.setText(R.id.title_tv, bean.title)
        holder.setText(R.id.info_tv, bean.jieshao)

        GlideApp.with(context)
            .load(bean.fengImage)
            .into(holder.getView<ImageView>(R.id.cover_ifv))

    }
}
