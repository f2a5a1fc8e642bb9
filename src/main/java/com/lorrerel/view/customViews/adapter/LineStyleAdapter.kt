/*
 * Supplies one row per LineStyle value, each row a LinePicker drawing that style at a line width
 * shared by all rows. setLineWidth notifies the adapter so every visible row redraws with the new
 * width.
 */
package com.lorrerel.view.customViews.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.lorrerel.cfitradex.R
import com.lorrerel.utils.panel.LineStyle
import com.lorrerel.view.customViews.LinePicker

class LineStyleAdapter(private val context: Context) : BaseAdapter() {
    private val styles = LineStyle.values()
    private var lineWidth = context.resources.getDimension(R.dimen.chart_indicator_setting_line_width1)
    private var dashStyle: LineStyle = LineStyle.SOLID

    fun setLineWidth(width: Float) {
        lineWidth = width
        notifyDataSetChanged()
    }

    override fun getCount(): Int = styles.size
    override fun getItem(position: Int): Any = styles[position]
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows are reused as they are; width and style are set again on every call, so a
        // reused row never keeps the style of its old position.
        val view: View = convertView ?: run {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.element_line, parent, false)
        }

        view.findViewById<LinePicker>(R.id.line).apply {
            setLineWidth(lineWidth)
            setDashStyle(styles[position])
        }

        return view
    }
}
