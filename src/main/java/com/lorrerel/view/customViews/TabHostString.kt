/*
 * A TabLayout whose tabs always share the strip width equally: each addTab override adds the tab,
 * then sets weight 1 on every tab view.
 */
package com.lorrerel.view.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

class TabHostString : TabLayout {
    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    )

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(
        context,
        attributeSet,
        i
    )

    /**
     * Adds without selecting, so unlike the default single-argument call, the first tab is not
     * selected automatically.
     */
    override fun addTab(tab: Tab) {
        super.addTab(tab, false)
        equalizeTabWidths()
    }

    /**
     * Keeps the caller's choice of whether the new tab is selected, then equalizes the widths as
     * the other overload does.
     */
    override fun addTab(tab: Tab, z: Boolean) {
        super.addTab(tab, z)
        equalizeTabWidths()
    }

    private fun equalizeTabWidths() {
        val tabLayout = getChildAt(0) as ViewGroup
        for (i in 0 until tabCount) {
            val tabView = tabLayout.getChildAt(i)
            val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1f
            tabView.layoutParams = layoutParams
        }
    }
}
