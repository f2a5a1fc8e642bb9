/*
 * Caps a LinearLayoutManager's measured height at maxCount rows, treating every row as tall as the
 * first laid-out child plus its vertical margins. setMaxCount only stores the limit. The limit is
 * read on each setMeasuredDimension call, which can shrink the proposed height but never enlarges
 * it.
 */
package com.lorrerel.view.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MaxCountLayoutManager : LinearLayoutManager {

    /**
     * Any value of zero or below means no limit, which is why the default -1 leaves the height
     * alone.
     */
    private var maxCount = -1

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)


    // Height of maxCount rows sized like the first child, plus vertical padding; 0 when there is no limit
    private fun computeMaxHeight(): Int {

        val childCount = childCount
        if (!(childCount == 0 || maxCount <= 0)) {
            var viewHeight = 0
            val view = getChildAt(0)
            if (view != null) {
                viewHeight = view.height
            }

            val layoutParams = view?.layoutParams as RecyclerView.LayoutParams
            // For example, a 40px first row with 4px top and bottom margins, maxCount 3 and 8px
            // padding on each side gives (40 + 8) * 3 + 16 = 160.
            return (viewHeight + (layoutParams.topMargin + layoutParams.bottomMargin)) * this.maxCount + this.paddingTop + this.paddingBottom
        } else {
            return 0
        }
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    override fun setMeasuredDimension(widthSize: Int, heightSize: Int) {
        val maxHeight = computeMaxHeight()
        // A zero result, from having no children yet or no limit, keeps heightSize unchanged, and
        // so does a cap at or above the proposed height.
        if (maxHeight > 0 && maxHeight < heightSize) {
            super.setMeasuredDimension(widthSize, maxHeight)
        } else {
            super.setMeasuredDimension(widthSize, heightSize)
        }
    }

}
