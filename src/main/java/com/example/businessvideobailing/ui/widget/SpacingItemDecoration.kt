/*
 * Adds equal padding around every list item.
 */
package com.example.businessvideobailing.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距：each item gets half of [spacePx] on every side, so neighbours end up [spacePx] apart.
 */
class SpacingItemDecoration(private val spacePx: Int) : RecyclerView.ItemDecoration() {
    /**
     * Odd values lose a pixel: spacePx 9 gives 4 per side, so neighbours end up 8 apart.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacePx / 2, spacePx / 2, spacePx / 2, spacePx / 2)
    }
}
