/*
 * Turns a Material TabLayout into a picker of instrument types. Each tab carries an InstrumentType
 * in its tag, and the nested TabSelectionListener, registered in both constructors, handles
 * selection changes. On selection it recolors the tab's label, records the type in currentType
 * and, while notifyEnabled is set, reports the type to instrumentGroupListener, using
 * InstrumentType.ALL for an untagged tab. Tabs are added unselected and given equal weight, and
 * removing all tabs clears currentType.
 */
package com.lorrerel.view.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.lorrerel.cfitradex.R
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.panel.InstrumentType

class InstrumentGroupView : TabLayout {

    /**
     * Created in the property initializer, before either constructor body runs, so both
     * constructors can register it.
     */
    private val tabListener = TabSelectionListener(this)
    var instrumentGroupListener: OnInstrumentGroupListener? = null
    private var notifyEnabled = true
    var currentType: InstrumentType? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addOnTabSelectedListener(tabListener)
        isSmoothScrollingEnabled = true
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        addOnTabSelectedListener(tabListener)
        isSmoothScrollingEnabled = true
    }

    override fun removeAllTabs() {
        // Cleared before the tabs go, so currentType does not keep a type whose tab is gone.
        currentType = null
        super.removeAllTabs()
    }

    private fun setSelectedTabColor(tab: Tab?) {
        // The label is taken as child 1 of the tab's custom ViewGroup. A tab without such a view,
        // or whose child 1 is not a TextView, keeps its color.
        val selectedTabTextView = (tab?.customView as? ViewGroup)?.getChildAt(1) as? TextView

        selectedTabTextView?.setTextColor(
            selectedTabTextView.context.resolveAttributeData(
                R.attr.color_instrument_group_selected
            )
        )
    }

    private fun equalizeTabWidths() {
        // The TabLayout's first child is the strip that holds the tab views. Weight 1 on each
        // splits the strip's spare width evenly, so with four tabs each gets a quarter of it.
        val tabStrip = getChildAt(0) as ViewGroup
        val tabCount = tabCount
        for (i in 0 until tabCount) {
            val tab = tabStrip.getChildAt(i)
            val layoutParams = tab.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1f
            tab.layoutParams = layoutParams
        }
    }

    override fun addTab(tab: Tab) {
        // Added with setSelected false, so adding a tab fires neither onTabSelected nor the
        // listener. Weights are set again after every addition so the new tab also gets its share.
        super.addTab(tab, false)

        equalizeTabWidths()
    }

    private fun setUnselectedTabColor(tab: Tab?) {
        val unselectedTabTextView = (tab?.customView as? ViewGroup)?.getChildAt(1) as? TextView
        unselectedTabTextView?.setTextColor(
            unselectedTabTextView.context.resolveAttributeData(
                R.attr.color_primary_text
            )
        )
    }

    fun setOnInstrumentGroupListener(listener: OnInstrumentGroupListener?) {
        instrumentGroupListener = listener
    }

    interface OnInstrumentGroupListener {
        fun onInstrumentTypeSelected(instrumentType: InstrumentType)
    }

    class TabSelectionListener(private val view: InstrumentGroupView) :
        TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: Tab?) {
            // Change the text color when the tab is selected
            view.setSelectedTabColor(tab)
            // A tag that is not an InstrumentType leaves currentType null, while the listener
            // still receives InstrumentType.ALL.
            val type = tab?.tag as? InstrumentType
            view.currentType = type

            if (view.notifyEnabled)
                view.instrumentGroupListener?.onInstrumentTypeSelected(
                    type
                        ?: InstrumentType.ALL
                )
        }

        override fun onTabUnselected(tab: Tab?) {
            view.setUnselectedTabColor(tab)
        }

        /**
         * Reselecting the current tab neither recolors it nor notifies the listener.
         */
        override fun onTabReselected(tab: Tab?) {
        }
    }
}
