/*
 * Binds CourseBean rows for item_home_video_layout, reading title, jieshao and fengImage straight
 * from the item, with Glide loading the cover into cover_ifv each time a row is bound or rebound.
 */
package com.example.businessvideobailing.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.businessvideobailing.GlideApp
import com.example.businessvideobailing.R
import com.example.businessvideobailing.ui.model.CourseBean
import baseadapter.LoadMoreAdapter

class HomeVideoListAdapter :
    LoadMoreAdapter<CourseBean>(R.layout.item_home_video_layout) {
    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        holder.setText(R.id.title_tv, item.title)
        holder.setText(R.id.info_tv, item.jieshao)
        GlideApp.with(context)
            .load(item.fengImage)
            .into(holder.getView<ImageView>(R.id.cover_ifv))
    }
}
