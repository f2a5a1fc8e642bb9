/*
 * Backs a two-level expandable list in which each group is a title string and its children are the
 * SingleKeyItem list stored under that title in a map. setItems and clear replace both collections
 * at once, and neither of them notifies the list, so the caller has to trigger a refresh
 * afterwards. Each group row shows its title. Each child row shows the item's key and value text
 * and takes its view ids from the item.
 */
package com.lorrerel.view.main.symbolinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.SingleKeyItem
import java.util.ArrayList

class InfoListAdapter : BaseExpandableListAdapter() {

    private var parentItems: Array<String> = arrayOf()
    /**
     * Keyed by group title and reached through parentItems[groupPosition]. A title with no entry
     * here gives 0 in getChildrenCount, but getChild and getChildId throw on the non-null
     * assertion.
     */
    private var childItems: Map<String, ArrayList<SingleKeyItem>> = mutableMapOf()

    fun clear() {
        parentItems = arrayOf()
        childItems = mutableMapOf()
    }

    /**
     * Keeps references to the given array and map as they are, without copying them.
     */
    fun setItems(parentItem: Array<String>, childItem: Map<String, ArrayList<SingleKeyItem>>) {
        parentItems = parentItem
        childItems = childItem
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any = childItems[parentItems[groupPosition]]!![childPosition]

    /**
     * The id comes from the item's hashCode. Equal items give equal ids, which is tolerated
     * because hasStableIds returns false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childItems[parentItems[groupPosition]]!![childPosition].hashCode().toLong()

    /**
     * Inflates element_info only when there is no convertView to recycle.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View? {

        var view = convertView

        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (view == null) {
            view = inflater.inflate(R.layout.element_info, parent, false)
        }

        val txtTitle = view?.findViewWithTag<TextView>("txtTitle")
        val txtData = view?.findViewWithTag<TextView>("txtData")
        txtTitle?.text = (getChild(groupPosition, childPosition) as SingleKeyItem).keyString
        txtData?.text = (getChild(groupPosition, childPosition) as SingleKeyItem).valueString
        if (txtTitle != null) {
            val key = getChild(groupPosition, childPosition) as SingleKeyItem
            txtTitle.id = key.keyId
        }
        if (txtData != null) {
            val key = getChild(groupPosition, childPosition) as SingleKeyItem
            txtData.id = key.valueId
        }
        return view
    }


    /**
     * A group with no map entry reports 0 children instead of throwing.
     */
    override fun getChildrenCount(groupPosition: Int): Int = childItems[parentItems[groupPosition]]?.size ?: 0


    override fun getGroup(groupPosition: Int): Any = parentItems[groupPosition]

    override fun getGroupCount(): Int = parentItems.size

    /**
     * Two groups with the same title get the same id.
     */
    override fun getGroupId(groupPosition: Int): Long = parentItems[groupPosition].hashCode().toLong()

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {

        var view = convertView


        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (view == null) {
            view = inflater.inflate(R.layout.element_list_header, parent, false)
        }

        // Unlike the child row, the header's id is never changed, so lookup by resource id still
        // works on recycled views.
        val title = view?.findViewById<TextView>(R.id.groupLabelText)
        title?.text = getGroup(groupPosition) as String

        return view
    }

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
