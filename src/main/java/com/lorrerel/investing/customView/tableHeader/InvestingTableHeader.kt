/*
 * A horizontal row of TextView column headers built from TableHeaderConfig items. Clicking a
 * header moves or cycles the sort direction, appends an arrow glyph to that header's label and
 * reports the header's tag and direction to the listener. activeHeaderView and currentSort carry
 * this state between clicks, addItem and resetSort. Each header keeps its plain label in
 * contentDescription, so the glyph can be removed again.
 */
package com.lorrerel.investing.customView.tableHeader

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.lorrerel.profinanceapi.types.PriceDirection as InvestingSortDirection
import com.lorrerel.utils.extension.NumberFormatter
import androidx.core.view.updatePadding
import com.lorrerel.utils.theme.ThemeRegistry

class InvestingTableHeader : LinearLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
    }

    var listener: TableHeaderListener? = null
    /**
     * The header currently showing a glyph; its contentDescription is used to restore its plain
     * text.
     */
    private var activeHeaderView: View? = null
    private val emptyArrow: String by lazy { "" }
    private val downArrow: String by lazy { "\u25BC" } // ▼
    private val upArrow: String by lazy { "\u25B2" } // ▲
    private var textColor = ThemeRegistry.INSTANCE.themeColors.tableHeaderTextColor
    private val textPadding by lazy { NumberFormatter.dpToPx(10).toInt() }
    /**
     * When false, clicks are ignored and no header shows a glyph.
     */
    var withShowSort = true
    /**
     * When true, a NONE step sits between DOWN and UP in the cycle.
     */
    var withNone = true
    private var currentSort = InvestingSortDirection.DOWN
    /**
     * Renames the generated setter so it does not clash on the JVM with the explicit
     * setDefaultSort below.
     */
    @set:JvmName("assignDefaultSort")
    var defaultSort = currentSort
        set(value) {
            field = value
            // Setting the default also resets the live direction.
            currentSort = value
        }

    /** The call form the screens use (Java and Kotlin alike). */
    fun setDefaultSort(direction: InvestingSortDirection) {
        defaultSort = direction
    }

    /**
     * Stored in pixels and applied with COMPLEX_UNIT_PX; headers added later read it in addItem.
     */
    private var textSize: Float = NumberFormatter.spToPx(14)

    fun setTextSize(value: Float) {
        textSize = value
        children
            .filterIsInstance<TextView>()
            .forEach {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
    }

    private val arrowUp: String
        get() = downArrow

    private val arrowDown: String
        get() = upArrow

    /**
     * DOWN is shown through arrowDown and UP through arrowUp; NONE falls to the empty string, so
     * the label appears bare.
     */
    private val sortDirectionIcon: String
        get() = when (currentSort) {
            InvestingSortDirection.DOWN -> arrowDown
            InvestingSortDirection.UP -> arrowUp
            else -> emptyArrow
        }

    private fun onHeaderClick(view: View) {
        if (!withShowSort) return

        // Repeated click on the active header (or no previous sort) cycles the direction
        currentSort = if (view == activeHeaderView || activeHeaderView == null || currentSort == InvestingSortDirection.NONE) {
            nextSortDirection()
        } else {
            currentSort
        }

        (activeHeaderView as? TextView)?.text = activeHeaderView?.contentDescription

        // The previous header has just been reset to its plain label. Because this happens before
        // the new glyph is appended, repeated clicks on one header do not stack arrows.
        activeHeaderView = view
        listener?.onSortChanged(view.tag, currentSort)

        // The cast holds because addItem only creates TextViews.
        val changedText = (view as TextView).text.toString() + sortDirectionIcon
        view.text = changedText
    }

    private fun nextSortDirection() = when (currentSort) {
        InvestingSortDirection.DOWN -> if (withNone) InvestingSortDirection.NONE else InvestingSortDirection.UP
        InvestingSortDirection.NONE -> InvestingSortDirection.UP
        InvestingSortDirection.UP -> InvestingSortDirection.DOWN
    }

    /**
     * Clears the glyph but keeps activeHeaderView, so the next click on any header goes from NONE
     * to UP. The listener is not notified.
     */
    fun resetSort() {
        currentSort = InvestingSortDirection.NONE

        (activeHeaderView as? TextView)?.text = activeHeaderView?.contentDescription
    }

    fun addItem(item: TableHeaderConfig, selected: Boolean) {
        val view = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                item.weight
            )
            setTextColor(textColor)
            text = item.text
            // The config's textColor holds the header's view id; callers pass R.id values.
            id = item.textColor
            // The unadorned label, used later to strip the glyph.
            contentDescription = item.text
            gravity = item.gravity or Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@InvestingTableHeader.textSize)
        }.apply {
            updatePadding(top = textPadding, bottom = textPadding)
        }

        view.tag = item.tag
        view.setOnClickListener { onHeaderClick(it) }

        // A preselected header shows the current direction at once and becomes active, without a
        // listener call.
        if (selected && withShowSort) {
            view.text = view.text.toString() + sortDirectionIcon
            activeHeaderView = view
        }

        addView(view)
    }

    fun setItems(items: List<TableHeaderConfig>, selected: TableHeaderConfig?) {
        removeAllViews()
        // The selected item is matched by equality, so every item equal to selected gets the
        // glyph.
        items.forEach { addItem(it, it == selected) }
    }

    fun clearItems() {
        removeAllViews()
    }

    fun setColor(color: Int) {
        // Kept so that headers added later use the new colour too.
        textColor = color
        children
            .filterIsInstance<TextView>()
            .forEach { it.setTextColor(color) }
    }

    fun setOnInvestingTableListener(listener: TableHeaderListener) {
        this.listener = listener
    }

    interface TableHeaderListener { fun onSortChanged(objectTag: Any, direction: InvestingSortDirection) }
}
