/*
 * Shows a zoomable heatmap of drawing objects and lets the user step into child nodes, open
 * charts, order entry or info from a tile, and step back again. The history list is the shared
 * state that makes this work: tapping a node or opening a chart or info pushes the current node,
 * and both onBackPressed and the algorithm observer pop it. onResume registers a zoom listener and
 * starts the view model, and onPause undoes both. onViewCreated wires the heatmap listener, the
 * buttons and the LiveData observers, and all of these go through showDrawingObject or loadList to
 * change what is drawn.
 */
package com.lorrerel.view.main.heatmap

import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources.INSTANCE as StringResources
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.binding.HeatmapScreenBinding
import com.lorrerel.profinanceapi.model2.SymbolDetails as HeatmapAlgorithm
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.buildTooltip
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.isTablet
import com.lorrerel.utils.extension.popBackStackTo
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import com.otaliastudios.zoom.ZoomEngine
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.heatmap.model.LayoutNode as DrawingObject
import com.lorrerel.view.main.heatmap.model.IndustryHeatmap
import com.lorrerel.view.main.heatmap.model.StockTile
import com.lorrerel.view.main.heatmap.model.WeightedItem
import com.lorrerel.view.main.heatmap.view.Heatmap
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

class HeatmapFragment : BaseFragment2(R.layout.fragment_heatmap) {
    companion object {
        fun newInstance() = HeatmapFragment()
    }

    private val viewModel: HeatmapViewModel by inject()
    private val binding: HeatmapScreenBinding by autoClearedValue(HeatmapScreenBinding::bind)
    /**
     * This is set only between onResume and onPause. It is reset to null on pause, so each resume
     * registers a fresh listener.
     */
    private var zoomListenerRef: WeakReference<ZoomEngine.Listener>? = null
    /**
     * This is a stack of nodes the user has left, in the order they were left. The most recent
     * entry is removed and shown first.
     */
    private var history: MutableList<DrawingObject> = mutableListOf()

    /**
     * Back first restores the most recently left node. The fragment back stack is popped only when
     * history is empty, with target 2 on tablets and 1 on phones.
     */
    fun onBackPressed() {
        if (history.size > 0) {
            showDrawingObject(drawingObject = history.removeLast())
        }
        else if (isTablet()) {
            parentFragmentManager.popBackStackTo(2)
        }
        else {
            parentFragmentManager.popBackStackTo(1)
        }
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed from the engine before the reference is dropped, so the engine
        // stops calling into the binding while the fragment is paused.
        zoomListenerRef?.get()?.let {
            binding.zoomView.engine.removeListener(it)
        }
        zoomListenerRef = null
        viewModel.clearSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        // onIdle repaints the heatmap once zooming or panning settles, not on every matrix change,
        // because onUpdate does nothing.
        zoomListenerRef = WeakReference(object : ZoomEngine.Listener {
            override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
            }

            override fun onIdle(engine: ZoomEngine) {
                binding.heatmapView.invalidate()
            }

        })
        zoomListenerRef?.get()?.let {
            binding.zoomView.engine.addListener(it)
        }
        viewModel.start()
    }

    /**
     * On tablets the activity is put into its loading state here. onViewCreated turns that state
     * off again on the tablet path.
     */
    override fun onDestroy() {
        runOnTablet {
            (requireActivity() as MainActivity).setLoading(true)
        }
        viewModel.stop()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showInfoTooltip(view: View) {
        view.buildTooltip(
            text = StringResources.getString(R.string.fragment_heatmap_tooltip)
        ).showAlignBottom(view)
    }

    private fun updateTitle() {
        // If no drawing object is set, such as before the first list loads, the generic heatmap
        // title is used.
        val title = binding.heatmapView.drawingObject?.name ?: StringResources.getString(R.string.fragment_heatmap_title)
        binding.txtTitle.text = title
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        runOnPhone {
            (requireActivity() as MainActivity).setTabletLayout(true)
        }
        runOnTablet {
            (requireActivity() as MainActivity).setLoading(false)
        }
        super.onViewCreated(view, savedInstanceState)

        binding.heatmapView.setHeatmapListener(object : Heatmap.HeatmapListener {
            override fun onSelectionChanged(numOfItems: Int) {
                // The placeholder is visible only when the selection has exactly zero items.
                binding.placeholder.visibility = if (numOfItems == 0) View.VISIBLE else View.GONE
            }

            override fun onCellTapped(item: WeightedItem) {
                // Tapping a node drills down: the current node is pushed, then the child is shown.
                // Tapping a stock tile also pushes the current node so back can return to it. The
                // push happens even when the tile has no symbol id, but the chart opens only when
                // it has one.
                if (item is DrawingObject) {
                    binding.heatmapView.drawingObject?.let { history.add(it) }
                    showDrawingObject(item)
                }
                else if (item is StockTile) {
                    binding.heatmapView.drawingObject?.let { history.add(it) }
                    item.symbolInfo?.symbolId?.let { symbolId ->
                        (requireActivity() as MainActivity).getRouter().openTabletChart(symbolId, true)
                    }
                }
            }

            override fun onInstrumentLongPress(tile: StockTile, x: Float, y: Float) {
                if (tile == null) return
                // A tile without symbol info gets no context menu.
                val instrument = tile.symbolInfo ?: return

                // Get the cell color mapping information
                val drawingObject = binding.heatmapView.heatmapMainRenderer.colors
                // The tile's colour is computed from its average market value and passed to the
                // menu header through setSymbol.
                val cellTo = drawingObject.colorFor(tile.marketValue?.avgValue, 1.0)

                // Define a temporary view for positioning the context menu
                val tooltipView = View(requireContext())
                val root = FrameLayout.LayoutParams(
                    dpToPx(1).toInt(), dpToPx(1).toInt()
                )
                tooltipView.layoutParams = root
                tooltipView.x = x
                tooltipView.y = y
                binding.zoomContainer.addView(tooltipView)

                // Stop updates while the popup is open
                binding.heatmapView.pauseUpdates()
                // Prepare clean up
                val viewTreeObserver = tooltipView.viewTreeObserver
                // The menu is shown from a global layout callback so that the anchor has been laid
                // out at x/y before the menu positions itself against it. The listener removes
                // itself at the end, so the menu opens once per long press.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                    override fun onGlobalLayout() {
                        // onDone removes the anchor view and resumes updates. This pairs with the
                        // addView and pauseUpdates calls above.
                        tooltipView.showContextMenu(onDone = {
                            binding.zoomContainer.removeView(tooltipView)
                            // Resume heatmap updates
                            binding.heatmapView.resumeUpdates()
                        }) {
                            // Set drawingObject details in the context menu
                            open()

                            setSymbol(instrument, cellTo, tile.changeText)

                            // Chart action
                            addChartItem(true) {
                                // Store drawing object history
                                binding.heatmapView.drawingObject?.let { history.add(it) }
                                // Open chart
                                (requireActivity() as MainActivity).getRouter().openTabletChart(instrument.symbolId, true)
                            }

                            // Order entry action
                            addOrderEntryItem(instrument) {
                                (requireActivity() as MainActivity).getRouter().openOrderEntry(
                                    instrument.symbolId,
                                    ActionSource.MOB_WL_OE
                                )
                            }

                            // Information action
                            addSymbolInfoItem {
                                // Only phones record history before opening info. On tablets the
                                // current node is not pushed here.
                                runOnPhone {
                                    // Store drawingObject history
                                    binding.heatmapView.drawingObject?.let { history.add(it) }
                                }
                                (requireActivity() as MainActivity).getRouter().openInfo(instrument.symbolId)
                            }

                            // Add to watchlist
                            addWatchlistItem(instrument) {
                                // Adding and removing from the watchlist both make the same
                                // showInstrument call. They differ only in which menu item
                                // triggers it.
                                DialogManager.showInstrument(instrument, true, null)
                            }
                            // Remove from watchlist
                            addRemoveFromWatchlistItem(instrument) {
                                DialogManager.showInstrument(instrument, true, null)
                            }
                        }

                        // Clean up
                        if (viewTreeObserver.isAlive) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                viewTreeObserver.removeOnGlobalLayoutListener(this)
                            } else {
                                viewTreeObserver.removeGlobalOnLayoutListener(this)
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                tooltipView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            } else {
                                tooltipView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                            }
                        }
                    }
                })

            }
        })

        // Set up title
        updateTitle()

        // Back button listener
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        // Show info tooltip
        binding.btnInfo.setOnClickListener {
            showInfoTooltip(it)
        }

        // DrawingObject selection
        binding.listValue.setOnClickListener {
            // Algorithms are loaded at click time, and the current selection is used as the
            // default. The chosen value goes to the view model, and the observer on
            // selectedAlgorithmLiveData below reacts to the change.
            val items = viewModel.loadAlgorithms()
            DialogManager.createChoiceItem<HeatmapAlgorithm> {
                itemsTitle { items.map { it.localizedName } }
                itemsValue { items }
                itemDefault { viewModel.selectedAlgorithmLiveData.value }
                onSelected { viewModel.selectAlgorithm(it) }
            }
        }

        // Heatmap state observers
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            // Only the Refresh state triggers a redraw. Other states are ignored here.
            if (it == HeatmapViewModel.HeatmapState.Refresh) {
                binding.heatmapView.triggerUpdate()
            }
        }

        // Selected algorithm observer
        viewModel.selectedAlgorithmLiveData.observe(viewLifecycleOwner) {
            // A null algorithm hides the selector. Otherwise the selector is shown only when more
            // than one algorithm exists.
            if (it != null) {
                binding.listValue.text = it.localizedName
                binding.listValue.visibility = if (viewModel.loadAlgorithms().size > 1) View.VISIBLE else View.GONE
                // When the view is recreated, for example after returning from a chart opened from
                // a tile, LiveData re-delivers the current algorithm. The node pushed before
                // navigating away is then popped and shown instead of reloading. With empty
                // history, zoom is reset and the list for the algorithm id is loaded.
                if (history.size > 0) {
                    showDrawingObject(drawingObject = history.removeLast())
                } else {
                    binding.zoomView.engine.zoomTo(0f, true)
                    binding.heatmapView.loadList(it.id)
                }
            } else {
                binding.listValue.visibility = View.GONE
            }
        }
    }

    /**
     * The selector and info button appear only for an IndustryHeatmap. The selector also needs
     * more than one algorithm, so for example with two algorithms and a non-industry node both are
     * hidden.
     */
    private fun showDrawingObject(drawingObject: DrawingObject?) {
        binding.heatmapView.drawingObject = drawingObject
        binding.listValue.visibility = if (viewModel.loadAlgorithms().size > 1 && drawingObject is IndustryHeatmap) View.VISIBLE else View.GONE
        binding.btnInfo.visibility = if (drawingObject is IndustryHeatmap) View.VISIBLE else View.GONE
        binding.heatmapView.forceLayout()
        // The zoom reset is posted so it runs after the layout request from forceLayout has been
        // queued.
        binding.zoomView.post {
            binding.zoomView.engine.zoomTo(0f, true)
        }
        // The title is updated last because it reads heatmapView.drawingObject, which is set on
        // the first line of this method.
        updateTitle()
    }


}
