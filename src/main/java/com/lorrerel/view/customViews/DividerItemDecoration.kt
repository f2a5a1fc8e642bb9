package com.lorrerel.view.customViews

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

class DividerItemDecoration(
    private val spanCount: Int,
    private val verticalDivider: Drawable? = null,
    private val horizontalDivider: Drawable? = null,
    private val insetY: Int = 0,
    private val insetX: Int = 0
) :
    ItemDecoration() {

    /**
     * Take spanCount 3. Adapter positions 0, 3 and 6 get no left offset, and values 0–2 get no top
     * offset. A null divider gives an offset of 0.
     */
    override fun getItemOffsets(
        rect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(rect, view, recyclerView, state)
        if (recyclerView.getChildAdapterPosition(view) % spanCount != 0)
            rect.left = verticalDivider?.intrinsicWidth ?: 0
        if (recyclerView.getChildAdapterPosition(view) >= spanCount)
            rect.top = horizontalDivider?.intrinsicHeight ?: 0
    }

    override fun onDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        drawVertical(canvas, recyclerView)
        drawHorizontal(canvas, recyclerView)
    }

    private fun drawVertical(
        c: Canvas,
        parent: RecyclerView
    ) {
        val top = parent.paddingTop + insetY
        val bottom = parent.height - parent.paddingBottom - insetY
        // Vertical lines are drawn only at the right edge of the first spanCount - 1 children. Each
        // line spans the full height minus padding and insetY, and drawing stops early when there
        // are fewer children.
        for (i in 0 until spanCount - 1) {
            val child = parent.getChildAt(i) ?: return
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin
            val right = left + (verticalDivider?.intrinsicWidth ?: 0)
            verticalDivider?.setBounds(left, top, right, bottom)
            verticalDivider?.draw(c)
        }
    }

    private fun drawHorizontal(
        c: Canvas,
        parent: RecyclerView
    ) {
        val left = parent.paddingLeft + insetX
        val right = parent.width - parent.paddingRight - insetX

        val childCount = parent.childCount
        // This gives one divider fewer than the number of rows. For example, 7 children at span 3
        // give 2 dividers, and 6 children give 1.
        var lastIndex = childCount / spanCount
        if (childCount % spanCount == 0)
            lastIndex--
        for (i in 0 until lastIndex) {
            // The first child of each row sets the line's vertical position.
            val child = parent.getChildAt(i * spanCount) ?: return
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + (horizontalDivider?.intrinsicHeight ?: 0)
            horizontalDivider?.setBounds(left, top, right, bottom)
            horizontalDivider?.draw(c)
        }
    }
}
