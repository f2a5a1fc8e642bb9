package com.lorrerel.view.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lorrerel.cfitradex.R
import com.lorrerel.core.ui.DialogState
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.panel.Timeframe
import java.lang.ref.WeakReference

/**
 * The chart's timeframe picker: one row per timeframe, the applied one in bold. Tapping a row picks
 * it and closes the dialog; the box at the row's end marks it as a favourite (shown in the
 * aggregation bar), at most maxFavorites of them.
 */
class AggregationChoiceDialog(init: AggregationChoiceDialog.() -> Unit) : DialogHost {
    private var dialog: Dialog? = null
    private var state = DialogState.NONE
    private var selected: Timeframe? = null
    private var items: List<Timeframe> = emptyList()
    private val favorites = LinkedHashSet<Timeframe>()
    private var maxFavorites = Int.MAX_VALUE
    private var onFavoritesChanged: (Set<Timeframe>) -> Unit = {}
    private var onItemClicked: (Timeframe) -> Unit = {}

    init {
        init()
    }

    fun itemSelected(init: () -> Timeframe?) {
        selected = init()
    }

    fun itemsValue(init: () -> List<Timeframe>) {
        items = init()
    }

    fun itemsFavorites(init: () -> List<Timeframe>) {
        favorites.clear()
        favorites.addAll(init())
    }

    fun maxFavorites(init: () -> Int) {
        maxFavorites = init()
    }

    /** Runs with the whole favourite set after each change. */
    fun favoritesChanged(listener: (Set<Timeframe>) -> Unit) {
        onFavoritesChanged = listener
    }

    fun itemClicked(listener: (Timeframe) -> Unit) {
        onItemClicked = listener
    }

    override fun getDialog(): Dialog? = dialog

    override fun setState(state: DialogState) {
        this.state = state
    }

    override fun getState(): DialogState = state

    override fun isShowing(): Boolean = dialog?.isShowing ?: false

    override fun dismiss() {
        dialog?.cancel()
    }

    override fun show(weakContext: WeakReference<Context>) {
        val context = weakContext.get() ?: return
        val dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(context.resolveAttributeData(R.attr.color_primary)))
        val padding = 16.dpToPx().toInt()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        items.forEach { timeframe ->
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding / 2, padding, padding / 2)
            }
            val title = TextView(context).apply {
                text = context.getString(timeframe.stringResId)
                if (timeframe == selected) setTypeface(typeface, Typeface.BOLD)
                setOnClickListener {
                    onItemClicked(timeframe)
                    dialog.dismiss()
                }
            }
            val favorite = CheckBox(context).apply {
                isChecked = timeframe in favorites
                setOnCheckedChangeListener { box, checked ->
                    if (checked && timeframe !in favorites && favorites.size >= maxFavorites) {
                        // The limit is reached: the box goes back and nothing changes.
                        box.isChecked = false
                        return@setOnCheckedChangeListener
                    }
                    val changed = if (checked) favorites.add(timeframe) else favorites.remove(timeframe)
                    if (changed) onFavoritesChanged(favorites.toSet())
                }
            }
            row.addView(title, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(favorite)
            list.addView(row)
        }
        dialog.setContentView(ScrollView(context).apply { addView(list) })
        this.dialog = dialog
        dialog.show()
    }
}
