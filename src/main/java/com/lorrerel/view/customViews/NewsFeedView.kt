/*
 * Shows news feeds as tabs, each tab tagged with its NewsFeed and labelled with the feed's name
 * and count. A private listener recolours the label when selection changes, stores the selected
 * feed in currentType and passes it to feedListener unless notifyEnabled is off. selectFeedTab
 * turns that flag off around a selection it makes itself, so addFeedAndSelect can move the
 * selection without notifying anyone. Added tabs are never selected automatically and share the
 * strip width equally.
 */
package com.lorrerel.view.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.lorrerel.cfitradex.R
import com.lorrerel.profinanceapi.model2.NewsFeed
import com.lorrerel.utils.extension.resolveAttributeData

class NewsFeedView : TabLayout {

    private val tabListener = TabSelectionListener()
    var feedListener: FeedListener? = null
    /**
     * Set on every selection, even when the listener is not notified. selectFeedTab skips all work
     * when this already equals the requested feed, and createTabView uses it to colour a new
     * label.
     */
    var currentType: NewsFeed? = null

    // When false, tab selection does not reach feedListener
    private var notifyEnabled: Boolean = true

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        addOnTabSelectedListener(tabListener)
        setSmoothScrollingEnabled(true)
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        addOnTabSelectedListener(tabListener)
        setSmoothScrollingEnabled(true)
    }

    private inner class TabSelectionListener : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {
            setTabSelectedColor(tab)
            currentType = tab?.tag as? NewsFeed
            if (notifyEnabled)
                (tab?.tag as? NewsFeed)?.let {
                    feedListener?.onFeedSelected(it)
                }
        }

        override fun onTabUnselected(tab: Tab?) = setTabUnselectedColor(tab)

        override fun onTabReselected(tab: Tab?) {}
    }

    private fun selectFeedTab(notifyListener: Boolean, newsType: NewsFeed) {
        // selectTab below runs onTabSelected before it returns, so the flag must be set first and
        // restored at the end.
        notifyEnabled = notifyListener

        if (currentType != newsType) {
            // The scan ends at the first index whose tab is missing or whose tag is not a
            // NewsFeed; getTabAt(tabCount) gives null, which ends the loop after the last tab.
            for (tabIndex in 0..tabCount) {
                val tab = getTabAt(tabIndex)
                val tabTag = tab?.tag as? NewsFeed ?: break

                // A matching tab that is already selected is left alone, so the listener is not
                // called for it.
                if (tabTag == newsType && tab?.isSelected == false) {
                    currentType = tabTag
                    selectTab(tab, true)
                    if (tabTag.routeId == null) {
                        scrollX = 0
                    }

                    break
                }
            }
        }

        notifyEnabled = true
    }

    fun setOnNewsFeedListener(feedListener: FeedListener?) {
        this.feedListener = feedListener
    }

    private fun createTabView(tabData: NewsFeed): View {
        val tabRoot =
            LayoutInflater.from(context).inflate(R.layout.element_news_feed, null)

        val text = tabRoot.findViewById<TextView>(R.id.txtFeed)
        // For example, a feed named Stocks with count 12 reads "Stocks (12)".
        text.text = "${tabData.name} (${tabData.count})"

        if (currentType == tabData) {
            text.setTextColor(text.context.resolveAttributeData(R.attr.color_news_feed_selected))
        }

        return tabRoot
    }

    private fun setTabSelectedColor(tab: Tab?) {
        // Expects the custom view to be a ViewGroup whose first child is the label. If it is not,
        // the cast gives null and the colour stays unchanged.
        val text = (tab?.customView as? ViewGroup?)?.getChildAt(0) as? TextView
        text?.let { it.setTextColor(it.context.resolveAttributeData(R.attr.color_news_feed_selected)) }
    }

    private fun setTabUnselectedColor(tab: Tab?) {
        val text = (tab?.customView as? ViewGroup?)?.getChildAt(0) as? TextView
        text?.let { it.setTextColor(it.context.resolveAttributeData(R.attr.color_primary_text)) }
    }

    override fun addTab(tab: Tab) {
        // Passing false stops the first tab from being selected automatically. Weights are then
        // reset for every tab, not only the new one.
        super.addTab(tab, false)
        equalizeTabWidths()
    }

    private fun equalizeTabWidths() {
        // Child 0 of the TabLayout holds one view per tab. Weight 1 on each gives every tab an
        // equal share of the spare width.
        val tabLayout = getChildAt(0) as ViewGroup
        for (i in 0 until tabCount) {
            val tabView = tabLayout.getChildAt(i)
            val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1f
            tabView.layoutParams = layoutParams
        }
    }

    fun addFeed(tabData: NewsFeed) {
        newTab().setCustomView(createTabView(tabData)).setTag(tabData).let {
            addTab(it)
        }
    }

    // Selects the tab of the given feed after the pending layout pass
    fun addFeedAndSelect(tabData: NewsFeed, notifyListener: Boolean = false) {
        // Nothing is added here. Selection happens only if a tab tagged with an equal NewsFeed
        // already exists. With the default false, feedListener is not told about this selection.
        post { selectFeedTab(notifyListener, tabData) }
    }

    override fun removeAllTabs() {
        // Cleared first so that a later selectFeedTab for the previously current feed is not
        // skipped by the equality check.
        currentType = null
        super.removeAllTabs()
    }

    interface FeedListener {
        fun onFeedSelected(feed: NewsFeed)
    }
}
