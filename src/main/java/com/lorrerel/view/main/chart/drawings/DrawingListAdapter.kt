/*
 * Binds a two-level list of drawing tools to an Android expandable list. Groups are DrawingGroup
 * keys and children are DrawingType items. setItems loads a map into the group order and the child
 * lookup, then asks the list to redraw. On each bind, getChildView inflates or reuses a row, fills
 * in its title and icon, and sets its buttons for the ADD group or for the other groups. Taps on a
 * row or its buttons go to the onClick callback as a DrawingClickData with an action code, the
 * item and an optional position.
 */
package com.lorrerel.view.main.chart.drawings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.DrawingClickData
import com.lorrerel.utils.extension.replaceContents
import com.lorrerel.utils.extension.replaceMapContents
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingGroup as EDrawingType

class DrawingListAdapter(private val onClick: (DrawingClickData) -> Unit = {}) : BaseExpandableListAdapter() {

    // These action codes go into DrawingClickData so the callback can tell which control fired.
    // The row code is private, while the edit, delete and add codes are public so callers can
    // compare against them.
    companion object {
        private const val ACTION_ROW_CLICKED: Int = 0
        const val ACTION_BUTTON_EDIT: Int = 1
        const val ACTION_BUTTON_DELETE: Int = 2
        const val ACTION_BUTTON_ADD: Int = 3
    }

    // The index in this list is the groupPosition used by every lookup. Its order follows the key
    // iteration order of the map passed to setItems.
    private var groups: MutableList<EDrawingType> = mutableListOf()
    // A null list counts as zero children in getChildrenCount, so the list never asks getItem,
    // whose !! would throw, for a child of that group.
    private var itemsByGroup: MutableMap<EDrawingType, List<DrawingType>?> = mutableMapOf()

    // Group ids are positions and child ids are item hash codes, so equal items in one group
    // report the same id.
    override fun hasStableIds(): Boolean = true

    fun getItem(groupPosition: Int, childPosition: Int): DrawingType {
        return itemsByGroup[groups[groupPosition]]!![childPosition]
    }

    // The keys become the group order and the map becomes the child source, both written through
    // the replace extension helpers. Then every visible row is rebuilt.
    fun setItems(item: Map<EDrawingType, List<DrawingType>?>) {
        groups.replaceContents(item.keys.toMutableList())
        itemsByGroup.replaceMapContents(item)
        notifyDataSetChanged()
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
            ?: inflater.inflate(R.layout.element_drawing, parent, false)

        val data = getItem(groupPosition, childPosition)

        val title = data.getName()
        val txtTitle = retView?.findViewById<TextView>(R.id.txtTitle)
        val iconIdentifier = retView?.findViewById<ImageView>(R.id.imgIcon)
        val btnAdd = retView?.findViewById<ImageView>(R.id.btnAdd)
        val btnDelete = retView?.findViewById<ImageView>(R.id.btnDelete)
        val btnEdit = retView?.findViewById<ImageView>(R.id.btnEdit)
        val constrContainer = retView?.findViewById<ConstraintLayout>(R.id.container)

        txtTitle?.text = title
        iconIdentifier?.setImageResource(data.iconResId)
        // Rows are chosen by group identity, not by position. The ADD group gets edit and delete
        // with the active colour, and every other group gets only the add button.
        if (groups[groupPosition] == EDrawingType.ADD) {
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
            // Clearing the background stops a row recycled from the ADD group from keeping the
            // active colour.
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
        onClick(DrawingClickData(ACTION_BUTTON_EDIT, getItem(groupPosition, childPosition), childPosition))
    }

    private fun onDeleteClicked(groupPosition: Int, childPosition: Int, view: View) {
        onClick(DrawingClickData(ACTION_BUTTON_DELETE, getItem(groupPosition, childPosition), childPosition))
    }

    private fun onAddClicked(groupPosition: Int, childPosition: Int, view: View) {
        // Add is offered only outside the ADD group, so no position inside the active list exists
        // yet and null is sent.
        onClick(DrawingClickData(ACTION_BUTTON_ADD, getItem(groupPosition, childPosition), null))
    }

    // A row tap carries the child index only in the ADD group. For example, tapping the third ADD
    // row sends 2, while a tap in any other group sends null.
    private fun onRowClicked(groupPosition: Int, childPosition: Int, view: View) {
        onClick(
            DrawingClickData(
                ACTION_ROW_CLICKED,
                getItem(groupPosition, childPosition),
                if (groups[groupPosition] == EDrawingType.ADD) childPosition else null,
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
            ?: inflater.inflate(R.layout.element_drawing_header, parent, false)
        val txtGroupTitle = retView?.findViewById<TextView>(R.id.groupLabelText)
        // The header shows the group's nameString and its child count. For example, a group
        // holding three items reads "<nameString> (3)".
        txtGroupTitle?.text = "${(getGroup(groupPosition) as EDrawingType).nameString} (${getChildrenCount(groupPosition)})"
        return retView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
