/*
 * Shows a dialog for picking one palette color from ChartColor plus an opacity percentage, and
 * passes the result to a callback. The caller configures it through the init lambda or the chained
 * initialColor and setOnColorSelected, then calls show. show builds the Dialog from a binding,
 * fills a GridView through ColorAdapter and wires a seek bar whose track is a
 * transparent-to-opaque gradient of the chosen color. selectedColor is the shared state: grid
 * clicks replace its RGB while keeping the current alpha, and seek bar moves change only its
 * alpha. OK delivers selectedColor, and Cancel closes the dialog without calling back.
 */
package com.lorrerel.view.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.graphics.ColorUtils
import com.lorrerel.binding.DialogColorPickerBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.core.ui.DialogState
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.isTablet
import com.lorrerel.utils.panel.ChartColor
import java.lang.ref.WeakReference

class ColorPickerDialog private constructor() : DialogHost {

    /**
     * Runs the caller's configuration block against the new instance, so setters called inside it
     * take effect before show.
     */
    constructor(init: kotlin.jvm.functions.Function1<com.lorrerel.view.dialogs.ColorPickerDialog, kotlin.Unit>) : this() {
        init(this)
    }
    private val colors = ChartColor.all().map { it.color }.toIntArray()

    private var selectedIndex = 0
    private var selectedColor = colors.first()
    private var onColorSelected: (Int) -> Unit = {}


    private var borderColor = Color.BLACK

    private var dialog: Dialog? = null
    private var state: DialogState = DialogState.NONE

    override fun getDialog(): Dialog? = dialog

    override fun getState(): DialogState = state

    override fun setState(state: DialogState) {
        this.state = state
    }

    fun initialColor(init: DialogHost.() -> Int) = apply {
        selectedColor = this.init()
        // The palette holds opaque colors, so the index is looked up with alpha forced to 0xFF. A
        // color not in the palette gives -1, and then no grid cell shows the selection border.
        selectedIndex = colors.indexOf(ColorUtils.setAlphaComponent(selectedColor, 0xFF))
    }

    fun setOnColorSelected(init: (Int) -> Unit) = apply {
        this.onColorSelected = init
    }

    private fun adjustGridHeight(grid: GridView) {
        val colorSize = grid.context.resources.getDimensionPixelSize(R.dimen.dialog_color_pick_element_size)
        val isTablet = isTablet()
        val isLandscape = grid.context.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Shows 3 rows on a tablet in landscape, otherwise 4. For example, 48px cells
        // and 4 rows give a height of 192px.
        val rowCount = if (isTablet && isLandscape) 3 else 4
        val height = colorSize * rowCount
        with(grid) {
            val params = layoutParams
            params.height = height
            // Assigning layoutParams back makes the grid lay out again with the new height.
            layoutParams = params
        }
    }

    /**
     * Horizontal gradient from the color at alpha 0 to the same color at alpha 0xFF, used as the
     * seek bar track so the bar shows the whole opacity range.
     */
    private fun createSwatchDrawable(color: Int) = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(ColorUtils.setAlphaComponent(color, 0), ColorUtils.setAlphaComponent(color, 0xFF))
    ).apply {
        shape = GradientDrawable.RECTANGLE
        setSize(100.dpToPx.toInt(), 14.dpToPx.toInt())
        cornerRadii = floatArrayOf(
            8.dpToPx, 8.dpToPx,
            8.dpToPx, 8.dpToPx,
            8.dpToPx, 8.dpToPx,
            8.dpToPx, 8.dpToPx
        )
        // Stroke width is half of 1dp in whole pixels, for example 3px per dp gives 1px. It uses
        // borderColor, so show must resolve that before building a swatch.
        setStroke(1.dpToPx.toInt().shr(1), borderColor)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only recomputes the row count for the new orientation, and does nothing before show has
        // created the dialog.
        dialog?.findViewById<GridView>(R.id.colorPickerList)?.let { adjustGridHeight(it) }
    }

    override fun show(weakContext: WeakReference<Context>) {
        // If the context has already been collected, nothing is shown and dialog stays as it was.
        val safeContext = weakContext.get() ?: return

        borderColor = safeContext.resolveAttributeData(R.attr.color_picker_alpha_border)

        val customDialog = Dialog(safeContext, R.style.AlertDialogStyle)

        val view = DialogColorPickerBinding.inflate(customDialog.layoutInflater)
        customDialog.apply {
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawable(ColorDrawable(0))
            // The title feature is requested before setContentView, which Android requires of
            // window features.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setContentView(view.root)
            adjustGridHeight(view.colorPickerList)
        }

        customDialog.run {
            val adapter = ColorAdapter(safeContext, colors)
            adapter.setSelectedPosition(selectedIndex)
            view.colorPickerList.adapter = adapter
            view.colorPickerList.setSelection(selectedIndex)
        }

        view.run {
            alphaPick.progressDrawable = createSwatchDrawable(selectedColor)
            // Alpha 0..255 maps to a 0..100 progress with integer division, for example 128 * 100
            // / 255 = 50. Going back, 50 * 255 / 100 = 127, so a round trip can lose a step.
            alphaPick.progress = Color.alpha(selectedColor) * 100 / 0xFF

            colorPickerList.setOnItemClickListener { _, _, position, _ ->
                selectedColor = ColorUtils.setAlphaComponent(ChartColor.at(position).color, alphaPick.progress * 0xFF / 100)
                alphaPick.progressDrawable = createSwatchDrawable(selectedColor)
                val colorAdapter = colorPickerList.adapter as ColorAdapter
                colorAdapter.setSelectedPosition(position)
                // Redraws every visible cell so the old border disappears and the new one appears.
                colorAdapter.notifyDataSetChanged()
            }

            // The listener is attached after the initial progress is set, so that assignment
            // cannot alter selectedColor.
            view.alphaPick.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only the alpha changes. The track needs no rebuild because its gradient
                    // already spans every opacity.
                    selectedColor = ColorUtils.setAlphaComponent(selectedColor, progress * 0xFF / 100)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })

            btnCancel.setOnClickListener { customDialog.dismiss() }
            btnOk.setOnClickListener {
                onColorSelected(selectedColor)
                customDialog.dismiss()
            }

        }

        // Stored only after full setup, so isShowing and dismiss see no dialog until it is shown.
        dialog = customDialog
        dialog?.show()
    }

    override fun dismiss() {
        // Closes through cancel on the current dialog, and is a no-op if it was never shown.
        dialog?.cancel()
    }

    override fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }



    /**
     * Grid adapter over raw color ints. It marks the cell at selectedPosition, which show and the
     * click handler keep in step with the picked color.
     */
    class ColorAdapter(private val context: Context, private val colorIds: IntArray) : BaseAdapter() {

        private var selectedPosition = 0

        fun setSelectedPosition(position: Int) {
            selectedPosition = position
        }

        override fun getCount(): Int = colorIds.size
        override fun getItem(position: Int): Any = colorIds[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses a recycled cell when one is offered, so every state set below must be reset
            // for each position.
            val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.element_color_picker, parent, false)
            // The border is shown for the selected cell and hidden otherwise, which clears it from
            // recycled cells.
            view.findViewById<ImageView>(R.id.selectedBorder)?.visibility =
                if (selectedPosition == position) View.VISIBLE else View.GONE
            view.findViewById<ImageView>(R.id.btnColor)?.setImageResource(R.drawable.color_picker_round)
            // SRC_IN keeps the round drawable's shape and fills it entirely with the palette
            // color.
            view.findViewById<ImageView>(R.id.btnColor)?.setColorFilter(colorIds[position], PorterDuff.Mode.SRC_IN)
            return view
        }
    }


}
