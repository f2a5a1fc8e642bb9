/*
 * Shows a modal color picker with a grid of ChartColor palette entries and a seek bar that sets
 * the alpha, and passes the chosen color to a callback on OK. Callers build it through the
 * init-lambda constructor, calling setInitialColor and setOnColorSelected inside it, then call
 * show, which builds a new Dialog each time. selectedColor and selectedIndex are the shared state.
 * Grid clicks set a palette color with the current alpha, seek bar moves rewrite only the alpha,
 * and onConfirmClick hands selectedColor on.
 */
package com.lorrerel.investing.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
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
import com.lorrerel.binding.InvestingDialogColorPickerBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.core.ui.DialogState
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.isTablet
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.panel.ChartColor
import com.lorrerel.view.dialogs.DialogHost
import java.lang.ref.WeakReference

class ColorPickerDialog private constructor() : DialogHost {
    private var onColorSelected: (selectedColor: Int) -> Unit = {}
    /**
     * Palette order defines grid positions; selectedColor starts at the first entry, so
     * ChartColor.all() must not be empty.
     */
    private val colors = ChartColor.all().map { it.color }.toIntArray()
    private var selectedColor = colors.first()
    private var activeColor: Int = Color.BLACK
    private var selectedIndex = 0

    private var state: DialogState = DialogState.NONE

    private var dialog: Dialog? = null

    override fun getState(): DialogState = state

    override fun setState(state: DialogState) {
        this.state = state
    }

    override fun getDialog(): Dialog? = dialog

    /**
     * The no-arg constructor is private, so this is the way in; init runs after the property
     * initializers, so setInitialColor inside it overrides the defaults.
     */
    constructor(init: ColorPickerDialog.() -> Unit) : this() {
        init()
    }

    /**
     * Does nothing until show has built the dialog; after that it reapplies the row count for the
     * new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val colorGridView = dialog?.findViewById<GridView>(R.id.colorPickerList) ?: return
        adjustGridHeight(colorGridView)
    }

    override fun show(weakContext: WeakReference<Context>) {
        val ctx = weakContext.get() ?: return
        activeColor =
            ctx.resolveAttributeData(R.attr.investing_color_active_button)
        val dialog = Dialog(ctx, R.style.InvestingDialogStyle)
        val binding = InvestingDialogColorPickerBinding.inflate(dialog.layoutInflater)

        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)

        dialog.setContentView(binding.root)
        // Set the height of the GridView
        adjustGridHeight(binding.colorPickerList)

        binding.colorPickerList.adapter = ColorAdapter(ctx, colors).apply { setSelectedPosition(selectedIndex) }
        binding.colorPickerList.setSelection(selectedIndex)
        binding.alphaSeekBar.progressDrawable = createGradientDrawable(selectedColor)
        // Maps alpha 0..255 to percent with integer division: alpha 128 gives 12800 / 255 = 50.
        binding.alphaSeekBar.progress = Color.alpha(selectedColor) * 100 / 255

        binding.colorPickerList.setOnItemClickListener { _, _, i, _ ->
            selectedColor = ColorUtils.setAlphaComponent(ChartColor.at(i).color, 255 * binding.alphaSeekBar.progress/100)
            binding.alphaSeekBar.progressDrawable = createGradientDrawable(selectedColor)
            (binding.colorPickerList.adapter as ColorAdapter).apply {
                setSelectedPosition(i)
                notifyDataSetChanged()
            }
        }

        // The listener is attached after the progress was set above, so that initial value does
        // not rewrite selectedColor's alpha.
        binding.alphaSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only the alpha changes here; the track drawable stays, since it always runs from
                // alpha 0 to 255 of the same base color.
                selectedColor = ColorUtils.setAlphaComponent(selectedColor, 255 * progress/100)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.cancelButton.setOnClickListener { dismissDialog(dialog, it) }
        binding.okButton.setOnClickListener { onConfirmClick(dialog, it) }

        this.dialog = dialog
        this.dialog?.show()
    }

    /**
     * Sizes the grid to a fixed number of visible rows, three for a landscape tablet and four
     * otherwise, each row one element size tall.
     */
    private fun adjustGridHeight(gridView: GridView) {
        val context = gridView.context
        val elementHeight =
            context.resources.getDimensionPixelSize(R.dimen.dialog_color_pick_element_size)
        val isTablet = isTablet()
        val isLandscape =
            context.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        val layoutParams = gridView.layoutParams
        layoutParams.height = if (isTablet && isLandscape) {
            elementHeight * 3 // Adjust number of rows for tablets in landscape
        } else {
            elementHeight * 4 // Default number of rows for phones/tablet in portrait
        }
        gridView.layoutParams = layoutParams
    }

    fun setInitialColor(init: DialogHost.() -> Int): ColorPickerDialog {
        selectedColor = init()
        // Alpha is forced to 255 before the lookup so a translucent color still finds its palette
        // entry; a color not in the palette gives -1, and then no cell shows the selected border.
        selectedIndex = colors.indexOf(ColorUtils.setAlphaComponent(selectedColor, 255))
        return this
    }

    fun setOnColorSelected(init: (selectedColor: Int) -> Unit): ColorPickerDialog {
        this.onColorSelected = init
        return this
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * The callback runs before dismissal with the color as it stands, including any alpha set on
     * the seek bar.
     */
    private fun onConfirmClick(dialog: Dialog, view: View) {
        onColorSelected(selectedColor)
        dialog.dismiss()
    }

    override fun dismiss() {
        dialog?.cancel()
    }

    override fun isShowing(): Boolean = dialog?.isShowing == true

    /**
     * Builds the seek bar track as a left-to-right gradient from the color at alpha 0 to the same
     * color at alpha 255, bordered in the theme's active-button color.
     */
    private fun createGradientDrawable(color: Int): GradientDrawable {
        val transparentColor = ColorUtils.setAlphaComponent(color, 0)
        val colors = intArrayOf(transparentColor, ColorUtils.setAlphaComponent(color, 255))
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setSize(100.dpToPx.toInt(), 14.dpToPx.toInt()) // Set the drawable size
        gradientDrawable.cornerRadii = floatArrayOf(8.dpToPx, 8.dpToPx, 8.dpToPx, 8.dpToPx, 8.dpToPx, 8.dpToPx, 8.dpToPx, 8.dpToPx)
        gradientDrawable.setStroke(4.dpToPx.toInt() / 2, activeColor)
        return gradientDrawable
    }

    class ColorAdapter(
        private val context: Context,
        private val colors: IntArray
    ) : BaseAdapter() {
        /**
         * Read in getView to show the border on one cell; after changing it, callers must call
         * notifyDataSetChanged for the grid to redraw.
         */
        private var selectedPosition = 0 // Track the selected position

        fun setSelectedPosition(pos: Int) {
            selectedPosition = pos
        }

        override fun getCount(): Int {
            return colors.size
        }

        override fun getItem(position: Int): Any {
            return colors[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var view = convertView

            // Inflates only when no recycled view is given; a reused view gets its border
            // visibility and tint reset below, so an old selection does not carry over.
            if (view == null) {
                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                view = inflater.inflate(R.layout.investing_element_color_picker, parent, false)
            }

            val selectedBorder: ImageView? = view?.findViewById(R.id.selectedBorder)
            selectedBorder?.visibility =
                if (selectedPosition == position) View.VISIBLE else View.GONE

            val colorView: ImageView? = view?.findViewById(R.id.btnColor)
            colorView?.setImageResource(R.drawable.investing_color_picker_round)
            colorView?.setColorFilter(colors[position], android.graphics.PorterDuff.Mode.SRC_IN)

            return view
        }
    }
}
