/*
 * A TabLayout for picking an instrument group, where each tab's tag is meant to be an
 * InstrumentType. Selecting a tab tints its label with activeTabColor, records the tag in
 * currentType and reports the type to instrumentGroupListener. Unselecting a tab restores
 * normalTabColor. Tabs added through the one-argument addTab are not selected by adding, and every
 * tab is stretched to an equal share of the width. removeAllTabs clears currentType.
 */
package com.lorrerel.investing.customView

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.lorrerel.utils.panel.InstrumentType
import com.lorrerel.utils.theme.ThemeRegistry

class InvestingInstrumentGroupView : TabLayout {
    var instrumentGroupListener: InstrumentGroupListener? = null
    /**
     * Gates the listener call in onTabSelected; it starts true, so every selection is reported.
     */
    private var selectedListener = true
    /**
     * Both colours are read from the theme when the view is built; setting them later only affects
     * tabs tinted after that.
     */
    var activeTabColor: Int = ThemeRegistry.INSTANCE.themeColors.tabTextEnableColor
    var normalTabColor: Int = ThemeRegistry.INSTANCE.themeColors.tabTextDisableColor

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Each constructor registers the selection listener, so a view inflated through either
        // path recolours and reports.
        addOnTabSelectedListener(TabSelectionListener())
        this.setSmoothScrollingEnabled(true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addOnTabSelectedListener(TabSelectionListener())
        this.setSmoothScrollingEnabled(true)
    }

    // The tab's custom view holds its label as the second child
    private fun tintTabText(tab: Tab?) {
        (tab?.customView as? ViewGroup)
            ?.getChildAt(1)
            ?.let { it as? TextView }
            ?.setTextColor(activeTabColor)
    }

    // Gives every tab an equal share of the tab strip
    private fun distributeTabWeights() {
        // Expects the TabLayout's first child to be the strip holding the tab views in order, each
        // with LinearLayout.LayoutParams; any other layout type makes the cast throw.
        val tabStrip = getChildAt(0) as ViewGroup
        for (i in 0 until tabCount) {
            val tabView = tabStrip.getChildAt(i)
            val lp = tabView.layoutParams as LinearLayout.LayoutParams
            lp.weight = 1f
            tabView.layoutParams = lp
        }
    }
    /**
     * Null when no tab is selected, or when the selected tab's tag is not an InstrumentType.
     */
    var currentType: InstrumentType? = null

    override fun addTab(tab: Tab) {
        // Passing false means adding a tab never selects it, so no listener call happens here; the
        // caller has to select a tab explicitly.
        super.addTab(tab, false)
        distributeTabWeights()
    }

    override fun removeAllTabs() {
        currentType = null
        super.removeAllTabs()
    }

    fun setOnInstrumentGroupListener(listener: InstrumentGroupListener?) {
        this.instrumentGroupListener = listener
    }

    private inner class TabSelectionListener: OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {
            tintTabText(tab)
            // A missing or foreign tag leaves currentType null, while the listener below receives
            // InstrumentType.ALL instead.
            currentType = tab?.tag as? InstrumentType
            if (selectedListener)
                instrumentGroupListener?.onInstrumentGroupSelected(tab?.tag as? InstrumentType ?: InstrumentType.ALL)
        }

        override fun onTabUnselected(tab: Tab?) {
            tintTabTextColor(tab)
        }

        override fun onTabReselected(tab: Tab?) {}
    }

    /**
     * Same lookup as tintTabText, the second child of the custom view; nothing happens if the
     * custom view is not a ViewGroup or that child is not a TextView.
     */
    private fun tintTabTextColor(tab: Tab?) {
        (tab?.customView as? ViewGroup)
            ?.getChildAt(1)
            ?.let { it as? TextView }
            ?.setTextColor(normalTabColor)
    }

    interface InstrumentGroupListener {
        fun onInstrumentGroupSelected(type: InstrumentType)
    }
}
