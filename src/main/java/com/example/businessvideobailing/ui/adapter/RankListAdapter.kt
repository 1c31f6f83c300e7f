/*
 * Binds CourseBean rows for a ranked list, marking the first three positions with rank icons and
 * pushing the first row down with a large top margin. Because holders are recycled, each bind
 * first resets the icon's visibility and the card's top margin to 10dp and then applies the case
 * for its position, so no row keeps state from an earlier position.
 */
package com.example.businessvideobailing.ui.adapter

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.businessvideobailing.GlideApp
import com.example.businessvideobailing.R
import com.example.businessvideobailing.ui.model.CourseBean
import baseadapter.LoadMoreAdapter

class RankListAdapter :
    LoadMoreAdapter<CourseBean>(R.layout.item_rank_layout) {
    override fun convert(holder: BaseViewHolder, item: CourseBean) {
        val view = holder.getView<ImageView>(R.id.index_iv)
        // Only positions 0, 1 and 2 show the rank icon; position 5, for example, hides it with
        // GONE.
        view.visibility = if (holder.layoutPosition <= 2) View.VISIBLE else View.GONE

        holder.getView<View>(R.id.item_qcl).apply {
            // Converts dp to pixels with the system display metrics and truncates, so at density
            // 2.0, 10dp becomes 20px and 180dp becomes 360px.
            val topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
            ).toInt()
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.topMargin = topMargin
            }
        }

        // The rank comes from layoutPosition, the row's place in the RecyclerView, and only
        // position 0 overrides the 10dp margin set above.
        when (holder.layoutPosition) {
            0 ->
                view.apply {
                    setImageResource(R.mipmap.first_icon)

                    // 第一名留出更大的顶部间距
                    holder.getView<View>(R.id.item_qcl).apply {
                        val topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 180f, Resources.getSystem().displayMetrics
                        ).toInt()
                        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            this.topMargin = topMargin
                        }
                    }
                }
            1 -> view.setImageResource(R.mipmap.second_icon)
            2 -> view.setImageResource(R.mipmap.three_icon)
            else -> view.setImageResource(0)
        }

        holder.setText(R.id.title_tv, item.title)
        holder.setText(R.id.info_tv, item.jieshao)
        GlideApp.with(context)
            .load(item.fengImage)
            .into(holder.getView<ImageView>(R.id.cover_ifv))
    }
}
