/*
 * Shows a collapsible quote panel for one symbol, with bid, ask and last price, size and venue,
 * inside a dialog fragment whose layout resource is stored in its arguments. QuotePresenter drives
 * it through the QuoteView methods: it fills each cell, toggles the loading, status and delay
 * states, and opens or closes the panel. Opening and closing resize the container that hosted the
 * inflated view, with rules that differ for the chart layout and the oe layout. onResume
 * subscribes the presenter to updates and onPause calls its onDestroy, while onViewCreated binds
 * the views before passing the stored symbol to the presenter.
 */
package com.lorrerel.view.main.datasource

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.showBalloon
import com.lorrerel.view.customViews.Placeholder
import com.lorrerel.view.customViews.StateDrawables

/**
 * The layoutResId constructor value goes to the base class, but onCreateView inflates the id
 * stored in the arguments, which only newInstance fills.
 */
class DataSourceFragment constructor(
    @LayoutRes layoutResId: Int = 0
) : MvpDialogFragment(layoutResId), QuoteView {


    /**
     * Holds the parent ViewGroup given to onCreateView; showOpen and showClosed change its layout
     * params, and showOpen also reads the width of its own parent.
     */
    private var container: ViewGroup? = null
    private var openButton: ConstraintLayout? = null
    private var tableLayout: TableLayout? = null
    private var delayButton: ImageButton? = null
    private var infoButton: ImageView? = null
    private var openImage: ImageView? = null
    private var table: ConstraintLayout? = null
    private var tableRoot: FrameLayout? = null
    private var placeholder: Placeholder? = null
    private var titleDataSource: TextView? = null
    private var bidPriceValue: TextView? = null
    private var askPriceValue: TextView? = null
    private var lastPriceValue: TextView? = null
    private var bidSizeValue: TextView? = null
    private var askSizeValue: TextView? = null
    private var lastSizeValue: TextView? = null
    private var bidVenueValue: TextView? = null
    private var askVenueValue: TextView? = null
    private var lastVenueValue: TextView? = null
    private var titleView: TextView? = null
    private var loadProgress: ProgressBar? = null

    /**
     * Resolved from scope on first access to value, so no presenter is fetched until a lifecycle
     * method, a listener or setSymbol needs it.
     */
    private val presenter = lazy { scope.get<QuotePresenter>(QuotePresenter::class, null, null) }

    /**
     * Fullscreen mode follows the secure feature flag and does not depend on the layout in use.
     */
    override fun isFullscreen(): Boolean =
        AppSettings.FeatureFlags.secureFlag

    companion object {
        private const val keyLayoutResId = "BUNDLE_KEY_LAYOUT_RES_ID"
        private const val keySymbolId = "BUNDLE_KEY_SYMBOL_ID"

        /**
         * Returns null when QuotePresenter reports no data source for the symbol, so callers must
         * handle having no panel. The symbol is stored in its string form and rebuilt with
         * SymbolID in onViewCreated.
         */
        fun newInstance(symbolID: SymbolID, @LayoutRes layoutResId: Int): DataSourceFragment? {
            return if (QuotePresenter.isDataSourceAvailable(symbolID)) {
                DataSourceFragment(layoutResId).apply {
                    arguments = bundleOf(
                        keyLayoutResId to layoutResId,
                        keySymbolId to symbolID.toString()
                    )
                }
            } else
                null
        }
    }

    override fun createPresenter(): Presenter<*> {
        return requirePresenter()
    }

    /**
     * The presenter calls this when the data source may not be shown, and the dialog simply
     * closes.
     */
    override fun showDataSourceNotAllowed() {
        dismiss()
    }

    /**
     * When collapsed, the table is hidden and the title is always shown. The container wraps its
     * content in the chart layout and fills the width in the other layouts.
     */
    override fun showClosed() {
        openImage?.isSelected = false
        table?.visibility = View.GONE
        val layoutParams = container?.layoutParams
        layoutParams?.width = if (arguments?.getInt(keyLayoutResId) == R.layout.fragment_data_source_chart)
            ConstraintLayout.LayoutParams.WRAP_CONTENT else ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams?.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        container?.layoutParams = layoutParams
        setTitleVisible(true)
    }

    override fun showOpen() {
        table?.visibility = View.VISIBLE
        openImage?.isSelected = true
        val layoutParams = container?.layoutParams
        if (arguments?.getInt(keyLayoutResId) == R.layout.fragment_data_source_chart) {
            // In the chart layout the panel takes 92% of the parent's width, capped at 350dp
            val parent = container?.parent as View
            // Example: a 1000px parent at density 2 gives 920px against a 700px cap, so the width
            // becomes 700px; a 600px parent gives 552px.
            val availableWidth = parent.width
            layoutParams?.width = Math.min((availableWidth * 0.92).toInt(), 350.dpToPx().toInt())
        } else {
            layoutParams?.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        }
        layoutParams?.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        container?.layoutParams = layoutParams
        // While open, the title stays visible only in the oe layout; the other layouts hide it.
        setTitleVisible(arguments?.getInt(keyLayoutResId) == R.layout.fragment_data_source_oe)
    }

    /**
     * Blanks all nine cells with the same no-value string that the setters use for null.
     */
    override fun showDelayed() {
        val noValue = StringResources.getString(R.string.no_value_one)
        bidPriceValue?.text = noValue
        askPriceValue?.text = noValue
        lastPriceValue?.text = noValue
        bidSizeValue?.text = noValue
        askSizeValue?.text = noValue
        lastSizeValue?.text = noValue
        bidVenueValue?.text = noValue
        askVenueValue?.text = noValue
        lastVenueValue?.text = noValue
    }

    /**
     * The new symbol is also written into the arguments, when they exist, so a later onViewCreated
     * hands the latest symbol to the presenter instead of the first one.
     */
    fun setSymbol(symbolID: SymbolID) {
        arguments?.putString(keySymbolId, symbolID.toString())
        presenter.value.setSymbol(symbolID)

    }

    /**
     * While loading, the info button is removed and the open button is dimmed to half opacity;
     * both return to normal when loading ends.
     */
    override fun setLoading(isLoading: Boolean) {
        infoButton?.visibility = if (!isLoading) View.VISIBLE else View.GONE
        val newAlpha = if (isLoading) 0.5F else 1F
        openButton?.alpha = newAlpha
    }

    /**
     * A blank status shows the table root and hides the placeholder. Any other text hides the
     * table root with INVISIBLE, which keeps its space, and shows that text in the placeholder.
     */
    override fun setStatus(statusText: String) {
        this.placeholder?.setText(statusText.orEmpty())
        this.tableRoot?.visibility = if (statusText.isNullOrBlank()) View.VISIBLE else View.INVISIBLE
        this.placeholder?.visibility = if (statusText.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    override fun setVisible(isVisible: Boolean) {
        delayButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Nothing is shown if the info button has not been bound yet.
     */
    override fun showWarnings(text: String) {
        infoButton?.run {
            showBalloon(text)
        }
    }

    fun setTitleVisible(isVisible: Boolean) {
        titleView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Each cell setter writes its text, or the no-value string when the text is null, into one
     * cell; a cell that has not been bound is skipped.
     */
    override fun setBid(text: String?) {
        bidPriceValue?.text = text ?: StringResources.getString(R.string.no_value_one)
    }

    /**
     * Despite the method name, true means loading: the table becomes invisible but keeps its
     * space, and the progress bar is shown.
     */
    override fun setEnabled(isLoading: Boolean) {
        tableLayout?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        loadProgress?.visibility = if (isLoading) View.VISIBLE else View.GONE

    }

    override fun setAsk(text: String?) {
        askPriceValue?.text = text ?: StringResources.getString(R.string.no_value_one)
    }

    override fun setLast(text: String?) {
        lastPriceValue?.text = text ?: StringResources.getString(R.string.no_value_one)
    }

    override fun setBidSize(text: String?) {
        bidSizeValue?.text = text ?: StringResources.getString(R.string.no_value_one)
    }

    override fun setAskSize(text: String?) {
        askSizeValue?.text = text ?: StringResources.getString(R.string.no_value_one)
    }

    override fun setLastSize(text: String?) {
        lastSizeValue?.text = text ?: StringResources.getString(R.string.no_value_one)
    }

    override fun setBidVenue(text: String?) {
        bidVenueValue?.text = text ?: StringResources.getString(R.string.no_value_one)
    }

    override fun setAskVenue(text: String?) {
        askVenueValue?.text = text ?: StringResources.getString(R.string.no_value_one)
    }

    override fun setLastVenue(text: String?) {
        lastVenueValue?.text = text ?: StringResources.getString(R.string.no_value_one)
    }

    /**
     * Picks the collapse icon: the data source icon for the chart layout and the arrow for the
     * other layouts. showOpen and showClosed toggle its selected state.
     */
    override fun initListeners() {
        openImage?.setImageDrawable(
            if (arguments?.getInt(keyLayoutResId) ==
                R.layout.fragment_data_source_chart
            ) {
                StateDrawables.IconGroups.DataSourceIcons.INSTANCE.getDataSource(appContext)
            } else {
                StateDrawables.IconGroups.DataSourceIcons.INSTANCE.getArrow(appContext)
            }
        )
    }

    /**
     * The presenter's onResume is called again after each configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.value.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.container = container
        // Inflation uses the layout id from the arguments, not the constructor value, and the view
        // is not attached to the container.
        return inflater.inflate(arguments?.getInt(keyLayoutResId) ?: -1, container, false)
    }

    /**
     * The presenter's onDestroy runs on every pause, before the base class pauses. onResume
     * subscribes again, so updates flow only while the fragment is resumed.
     */
    override fun onPause() {
        presenter.value.onDestroy()
        super.onPause()
    }

    override fun onResume() {
        presenter.value.subscribeToUpdates()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        openButton = view.findViewById(R.id.btnOpen)
        tableLayout = view.findViewById(R.id.tableLayout)
        delayButton = view.findViewById(R.id.btnDelay)
        infoButton = view.findViewById(R.id.btnInfo)
        openImage = view.findViewById(R.id.imgOpen)
        table = view.findViewById(R.id.table)
        tableRoot = view.findViewById(R.id.tableRoot)
        placeholder = view.findViewById(R.id.placeholder)
        titleDataSource = view.findViewById(R.id.txtTitleDataSource)
        bidPriceValue = view.findViewById(R.id.txtValueBidPrice)
        askPriceValue = view.findViewById(R.id.txtValueAskPrice)
        lastPriceValue = view.findViewById(R.id.txtValueLastPrice)
        bidSizeValue = view.findViewById(R.id.txtValueBidSize)
        askSizeValue = view.findViewById(R.id.txtValueAskSize)
        lastSizeValue = view.findViewById(R.id.txtValueLastSize)
        bidVenueValue = view.findViewById(R.id.txtValueBidVenue)
        askVenueValue = view.findViewById(R.id.txtValueAskVenue)
        lastVenueValue = view.findViewById(R.id.txtValueLastVenue)
        titleView = view.findViewById(R.id.txtTitle)
        loadProgress = view.findViewById(R.id.progressLoad)

        // Views are bound before this call, so any override of this class that the base class
        // reaches from it finds them already set.
        super.onViewCreated(view, savedInstanceState)
        // The oe layout hides the data source title but keeps its space by using INVISIBLE.
        titleDataSource?.visibility = if (arguments?.getInt(keyLayoutResId) ==
            R.layout.fragment_data_source_oe
        ) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        openButton?.setOnClickListener {
            presenter.value.onPause4()
        }
        delayButton?.setOnClickListener {
            it.showBalloon(StringResources.getString(R.string.fragment_market_operation_delayed_data))
        }
        // The data source change is reported before the stored symbol is set. With no arguments or
        // no stored symbol, setSymbol is skipped.
        presenter.value.onDataSourceChanged()
        arguments?.getString(keySymbolId)?.let { presenter.value.setSymbol(SymbolID(it)) }

    }

    /**
     * Returns the lazily resolved presenter, resolving it on first call; createPresenter hands
     * this same instance to the base class.
     */
    protected fun requirePresenter(): QuotePresenter = presenter.value

}
