/*
 * Paints a divider drawable under each visible child of a RecyclerView, spanning from the left
 * padding plus the start inset to the width minus the end inset, with both insets falling back to
 * defaultInset. Children whose view type is excluded, or the last adapter item when skipLast is
 * set, get none.
 */
package com.lorrerel.view.customViews

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

// working for vertical LinearLayoutManager
class ListDividerDecoration @JvmOverloads constructor(
    private val divider: Drawable?,
    private val defaultInset: Int = 0,
    private val startInset: Int? = null,
    private val endInset: Int? = null,
    private val excludedViewTypes: List<Int> = emptyList(),
    private val skipLast: Boolean = false
): RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + (startInset ?: defaultInset)
        val right = parent.width - (endInset ?: defaultInset)

        val childCount = parent.childCount
        val itemCount = parent.adapter?.itemCount ?: 0

        for (i in 0 until childCount) {

            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (skipLast && position == itemCount - 1) continue
            if (itemCount <= 0 || itemCount < i + 1) break
            if (position == RecyclerView.NO_POSITION) continue
            val viewType = parent.adapter?.getItemViewType(position)

            if (viewType in excludedViewTypes) continue

            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts at the child's bottom margin edge and is as tall as the
            // drawable's intrinsic height: bottom 200, margin 8 and height 2 give bounds from 208
            // to 210.
            val top = (child.bottom + params.bottomMargin)
            val bottom = (top + (divider?.intrinsicHeight ?: 0))

            divider?.setBounds(left, top, right, bottom)
            divider?.draw(canvas)
        }
    }
}
