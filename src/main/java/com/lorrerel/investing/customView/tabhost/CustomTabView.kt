/*
 * A TabLayout that gives every tab the same width by setting its layout weight to 1 after the tab
 * is added through either addTab overload. The one-argument overload never selects the new tab,
 * and the two-argument one keeps the caller's choice. Both constructors turn on smooth scrolling.
 */
package com.lorrerel.investing.customView.tabhost

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

class CustomTabView : TabLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.setSmoothScrollingEnabled(true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.setSmoothScrollingEnabled(true)
    }

    // Gives every tab an equal share of the tab strip
    private fun distributeTabWeights() {
        // Expects the first child to be the tab strip, with LinearLayout.LayoutParams on every tab
        // view.
        val tabStrip = getChildAt(0) as ViewGroup
        for (i in 0 until tabCount) {
            val tabView = tabStrip.getChildAt(i)
            val lp = tabView.layoutParams as LinearLayout.LayoutParams
            lp.weight = 1f
            tabView.layoutParams = lp
        }
    }

    override fun addTab(tab: Tab) {
        super.addTab(tab, false)
        distributeTabWeights()
    }

    override fun addTab(tab: Tab, setSelected: Boolean) {
        super.addTab(tab, setSelected)
        distributeTabWeights()
    }
}
