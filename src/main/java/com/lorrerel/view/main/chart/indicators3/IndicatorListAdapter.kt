/*
 * Binds a two-level list of indicators to an Android expandable list. Groups are EIndicatorType
 * keys and children are IndicatorKind items. setItems takes the caller's map as the data source.
 * On each bind, getChildView inflates or reuses a row, sets its title, and sets its buttons by
 * position: the first group is the active list and all later groups are available lists. Taps on a
 * row or its buttons go to the onClick callback as an IndicatorClickData with an action code, the
 * item and an optional position.
 */
package com.lorrerel.view.main.chart.indicators3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.IndicatorClickData
import com.lorrerel.core.resources.StringResources
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind

class IndicatorListAdapter(private val onClick: (IndicatorClickData) -> Unit = {}) : BaseExpandableListAdapter() {

    // These action codes go into IndicatorClickData so the callback can tell which control fired.
    // The row code stays private, and the edit, delete and add codes are public for callers.
    companion object {
        private const val ACTION_ROW_CLICKED: Int = 0
        const val ACTION_BUTTON_EDIT: Int = 1
        const val ACTION_BUTTON_DELETE: Int = 2
        const val ACTION_BUTTON_ADD: Int = 3
    }

    // The index in this list is the groupPosition used everywhere. Group 0, the first key in the
    // map's iteration order, is treated as the active list.
    private var groups: MutableList<EIndicatorType> = mutableListOf()
    // A null list counts as zero children in getChildrenCount, so getItem's !! is not reached
    // through the list for such a group.
    private var itemsByGroup: MutableMap<EIndicatorType, List<IndicatorKind>?> = mutableMapOf()

    // Group ids are positions and child ids are item hash codes, so equal items in one group share
    // an id.
    override fun hasStableIds(): Boolean = true

    fun getItem(groupPosition: Int, childPosition: Int): IndicatorKind {
        return itemsByGroup[groups[groupPosition]]!![childPosition]
    }

    // clear() empties the objects held until now, which for itemsByGroup is the map passed in the
    // previous call. After that, both fields point at new data, and itemsByGroup is the caller's
    // own map, so later changes the caller makes to it show up here.
    fun setItems(item: MutableMap<EIndicatorType, List<IndicatorKind>?>) {
        groups.clear()
        itemsByGroup.clear()
        groups = item.keys.toMutableList()
        itemsByGroup = item
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return getItem(groupPosition, childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return getItem(groupPosition, childPosition).hashCode().toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup,
    ): View? {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE).let { it as LayoutInflater }
        // A recycled convertView is reused as it is. Because of this, the code below sets every
        // visibility and background in both branches, so a row never keeps another group's state.
        val retView: View? = convertView
            ?: inflater.inflate(R.layout.element_indicator, parent, false)

        val data = getItem(groupPosition, childPosition)

        // The title joins the short name with the localized name, in the form "<shortName>
        // (<localized name>)".
        val title = "${data.shortName()} (${StringResources.INSTANCE.getString(data.nameResID)})"
        val txtTitle = retView?.findViewById<TextView>(R.id.txtTitle)
        val btnAdd = retView?.findViewById<ImageView>(R.id.btnAdd)
        val btnDelete = retView?.findViewById<ImageView>(R.id.btnDelete)
        val btnEdit = retView?.findViewById<ImageView>(R.id.btnEdit)
        val constrContainer = retView?.findViewById<ConstraintLayout>(R.id.container)

        txtTitle?.text = title
        // Rows are chosen by position, not by group key. Whatever group comes first gets edit and
        // delete with the active colour.
        if (groupPosition == 0) {
            // active list
            btnAdd?.visibility = View.GONE
            btnDelete?.visibility = View.VISIBLE
            btnEdit?.visibility = View.VISIBLE
            constrContainer?.setBackgroundColor(parent.context.resolveAttributeData(R.attr.color_active))
        } else {
            // available list
            btnAdd?.visibility = View.VISIBLE
            btnDelete?.visibility = View.GONE
            btnEdit?.visibility = View.GONE
            // Clearing the background stops a row recycled from group 0 from keeping the active
            // colour.
            constrContainer?.background = null
        }

        // The listeners capture the positions from this bind. Rebinding a recycled row replaces
        // them, so a tap reports the row's current positions.
        btnEdit?.setOnClickListener { onEditClicked(groupPosition, childPosition, it) }
        btnDelete?.setOnClickListener { onDeleteClicked(groupPosition, childPosition, it) }
        btnAdd?.setOnClickListener { onAddClicked(groupPosition, childPosition, it) }
        constrContainer?.setOnClickListener { onRowClicked(groupPosition, childPosition, it) }
        return retView;
    }

    private fun onEditClicked(groupPosition: Int, childPosition: Int, view: View) {
        onClick(IndicatorClickData(ACTION_BUTTON_EDIT, getItem(groupPosition, childPosition), childPosition))
    }

    private fun onDeleteClicked(groupPosition: Int, childPosition: Int, view: View) {
        onClick(IndicatorClickData(ACTION_BUTTON_DELETE, getItem(groupPosition, childPosition), childPosition))
    }

    private fun onAddClicked(groupPosition: Int, childPosition: Int, view: View) {
        // Add is offered only outside group 0, so there is no active-list position to send and
        // null is used.
        onClick(IndicatorClickData(ACTION_BUTTON_ADD, getItem(groupPosition, childPosition), null))
    }

    // A row tap carries the child index only in group 0. For example, tapping the second active
    // row sends 1, while a tap in any later group sends null.
    private fun onRowClicked(groupPosition: Int, childPosition: Int, view: View) {
        onClick(
            IndicatorClickData(
                ACTION_ROW_CLICKED,
                getItem(groupPosition, childPosition),
                if (groupPosition == 0) childPosition else null,
            ),
        )
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return itemsByGroup[groups[groupPosition]]?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE).let { it as LayoutInflater }
        val retView: View? = convertView
            ?: inflater.inflate(R.layout.element_indicator_header, parent, false)
        val txtGroupTitle = retView?.findViewById<TextView>(R.id.groupLabelText)
        // The header shows the group's nameString and its child count. For example, a group with
        // four indicators reads "<nameString> (4)".
        txtGroupTitle?.text = "${(getGroup(groupPosition) as EIndicatorType).nameString} (${getChildrenCount(groupPosition)})"
        return retView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
