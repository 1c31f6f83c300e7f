/*
 * Binds VideoListItemBean rows for item_video_layout, taking the title, jieshao text and cover URL
 * from each item's nested video object and loading the cover through Glide into cover_ifv.
 */
package com.example.businessvideobailing.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.businessvideobailing.GlideApp
import com.example.businessvideobailing.R
import com.example.businessvideobailing.ui.model.VideoListItemBean
import baseadapter.LoadMoreAdapter

class VideoListAdapter :
    LoadMoreAdapter<VideoListItemBean>(R.layout.item_video_layout) {
    override fun convert(holder: BaseViewHolder, item: VideoListItemBean) {
        val bean = item.video
        holder.setText(R.id.title_tv,bean.title)
        holder.setText(R.id.info_tv,bean.jieshao)

        // The image is requested again on every bind, so a recycled row's cover is replaced by
        // this item's image.
        GlideApp.with(context)
            .load(bean.fengImage)
            .into(holder.getView<ImageView>(R.id.cover_ifv))

    }
}
