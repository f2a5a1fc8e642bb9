/*
 * Hosts a dialog screen with a paged set of Trading Central tabs, a chart with a horizontal
 * timeframe picker, and a switch that flips between that chart and an image loaded from a string
 * source. The presenter drives the screen through the TradingCentralView callbacks, and the
 * fragment reports user actions back to it: page changes, clicks, and the symbol picked in a
 * lookup dialog. Event subscriptions run from onResume to onPause, and the symbol subscription is
 * only dropped in onDestroy. Tapping the image opens it in a zoomable viewer, and dismissing that
 * viewer calls openFullScreen.
 */
package com.lorrerel.view.main.tradingcentral

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.stfalcon.imageviewer.StfalconImageViewer
import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.binding.FragmentTradingCentralBinding
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.utils.panel.Timeframe as AggregationType
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.isTablet as landscapeOrientation
import com.lorrerel.utils.extension.setLandscapeOrientation
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.chart.proChart.AggregationAdapter
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.pivotpoints.PivotPoints
import com.lorrerel.view.main.lookup.LookupFragment

/**
 * Trading Central fragment
 */
class TradingCentralFragment : MvpDialogFragment(R.layout.fragment_trading_central), TradingCentralView {

    companion object {
        fun newInstance() = TradingCentralFragment()
    }

    // Resolved lazily from the fragment's scope
    protected val presenter: TradingCentralPresenter by lazy { scope.get<TradingCentralPresenter>() }

    /**
     * Every view access in this class goes through this binding, so the view methods below need a
     * created view.
     */
    private val binding by autoClearedValue(FragmentTradingCentralBinding::bind)
    /**
     * This is assigned in setupAggregationTypes during onViewCreated, and reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var aggregationTypeAdapter: AggregationAdapter

    override fun onSetupViews() {
        presenter.openSettings()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The toolbar is shown only when the R.bool.landscape resource is false, so resource
        // qualifiers, not the newConfig argument, decide it.
        binding.toolbar.visibility =
            if (!activityContext.resources.getBoolean(R.bool.landscape)) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // This runs on fragment destruction rather than view destruction, so the symbol
        // subscription survives the view being recreated.
        presenter.unsubscribeSymbol()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(binding) {
            // Detaches the adapter and the page listener added in setupViewPager, so the destroyed
            // pager keeps no references to them.
            vpContent.adapter = null
            vpContent.clearOnPageChangeListeners()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with subscribeEvents in onResume, so events are only received while the fragment
        // is resumed.
        presenter.disposeSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swChart.isSelected = false
        // Both listener arguments are ignored, because updateVisibility reads the switch state
        // itself.
        binding.swChart.setOnCheckedChangeListener { _, _ ->
            updateVisibility()
        }

        binding.spSymbol.setOnClickListener {
            presenter.openAlerts()
        }

        binding.btnPlaceHolder.setOnClickListener {
            presenter.openInfo()
        }

        binding.imgChartScreen.setOnClickListener {
            presenter.showContent()
        }

        // The timeframe list and the pager are built before reloadAlerts, so any presenter
        // callback triggered by it finds them in place.
        setupAggregationTypes()
        setupViewPager()
        presenter.reloadAlerts()
    }

    override fun isFullscreen() = AppSettings.FeatureFlags.secureFlag

    private fun setupAggregationTypes() {
        // values() lists every timeframe in declaration order, and a click pushes the chosen one
        // straight into the chart.
        aggregationTypeAdapter = AggregationAdapter(AggregationType.values()) { aggregationType ->
            binding.proChart.setAggregationType(aggregationType)
        }

        with(binding.aggregationTypeList) {
            layoutManager = LinearLayoutManager(fragmentContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = aggregationTypeAdapter
        }
    }

    private fun setupViewPager() {
        with(binding.vpContent) {
            adapter = TradingCentralPagerAdapter(fragmentContext, childFragmentManager)
            // Keeps three pages on each side of the current one alive instead of recreating them
            // on swipe.
            offscreenPageLimit = 3
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                override fun onPageScrollStateChanged(state: Int) = Unit

                override fun onPageSelected(position: Int) {
                    // The page position is passed as an ordinal, so the pager's page order must
                    // match the order the presenter maps ordinals to.
                    presenter.setTradingCentralTypeFromOrdinal(position)
                }
            })
        }
    }

    override fun createPresenter(): Presenter<*> {
        return presenter
    }

    override fun refreshList() {
        val activeTradingLookupFragment = LookupFragment.newInstance(LookupPressMode.OPEN)
        activeTradingLookupFragment.show(requireActivity().supportFragmentManager, "ActiveTradingLookupFragment")
        // A FragmentManager keeps one listener per key, so each call replaces the previous
        // REQUEST_KEY listener. A result with no readable symbol ID is ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY", viewLifecycleOwner
        ) { _, bundle ->
            LookupFragment.readAddSymbolId(bundle)?.let {
                presenter.onSymbolChanged(it)
            }
        }
    }

    override fun showLoadingIndicator() {
        // A fresh adapter replaces the current one, so every page is rebuilt.
        binding.vpContent.adapter = TradingCentralPagerAdapter(activityContext, childFragmentManager)
    }

    /**
     * Hands the orientation back to the user. The cast throws ClassCastException if the host
     * activity is not MainActivity.
     */
    override fun hideLoadingIndicator() {
        (this.fragmentActivity as MainActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
    }

    /**
     * Called when the image viewer is dismissed. It passes the landscapeOrientation() result to
     * setLandscapeOrientation.
     */
    fun openFullScreen() {
        (this.fragmentActivity as MainActivity).setLandscapeOrientation(landscapeOrientation())
    }

    override fun showEmptyState() {
        // The safe call makes this a no-op when the pager has no adapter.
        binding.vpContent.adapter?.notifyDataSetChanged()
    }

    override fun showError() {
        binding.proChart.reloadHistory(true)
    }

    override fun hideError() {
        // Unchecking fires the switch's listener, and so updateVisibility, but only if the switch
        // was checked.
        binding.swChart.isChecked = false
    }

    override fun showTab(position: Int) {
        // A change of page also fires onPageSelected, which reports the new position to the
        // presenter.
        binding.vpContent.currentItem = position
    }

    override fun showItems(symbolID: SymbolID) {
        binding.proChart.setSymbolID(symbolID)
    }

    override fun showChart(tradingCentralIndicator: PivotPoints) {
        with(binding.proChart) {
            // Resetting first leaves only the given indicator on the chart, and invalidating last
            // redraws it.
            resetChart()
            addIndicator(tradingCentralIndicator)
            invalidateChart()
        }
    }

    fun updateVisibility() {
        // If the switch is checked, the list and chart show and the image and placeholder hide. If
        // it is unchecked, the image shows, and the placeholder shows only when the image already
        // has a drawable.
        binding.aggregationTypeList.visibility = if (binding.swChart.isChecked) View.VISIBLE else View.GONE
        binding.proChart.visibility = if (binding.swChart.isChecked) View.VISIBLE else View.GONE
        binding.txtPlaceholder.visibility = if (binding.imgChartScreen.drawable != null && !binding.swChart.isChecked) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.imgChartScreen.visibility = if (!binding.swChart.isChecked) View.VISIBLE else View.GONE
    }

    override fun closeScreen() {
        // The viewer gets a one-item list holding the image view's current drawable and animates
        // open from that view.
        StfalconImageViewer.Builder(
            context,
            listOf(binding.imgChartScreen.drawable)
        ) { view, image ->
            view.setImageDrawable(image)
        }
            .withTransitionFrom(binding.imgChartScreen)
            .withDismissListener { openFullScreen() }
            .show()
    }

    override fun setLoading(visible: Boolean) {
        binding.txtPlaceholder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSelectedIndex(index: Int) {
        binding.proChart.setAccountID(index)
    }

    /** The chart's timeframe of that many minutes. */
    override fun setPeriod(period: Int) {
        // Picks the first timeframe whose period equals the argument, for example 60 selects the
        // first one with period 60. If none matches, first throws NoSuchElementException.
        binding.proChart.setAggregationType(AggregationType.values().first { it.period == period })
    }

    override fun setTitle(title: String?) {
        val imageView = binding.imgChartScreen
        val imageLoader = Coil.imageLoader(imageView.context)
        // The title string itself is the image source handed to Coil.
        val requestBuilder = ImageRequest.Builder(imageView.context).data(title).target(imageView)
        // Caching is turned off for the chart image
        requestBuilder.memoryCachePolicy(CachePolicy.DISABLED)
        requestBuilder.listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) {}

            override fun onError(request: ImageRequest, result: ErrorResult) {
                // On failure the placeholder text appears and the image progress indicator hides.
                // On success both are hidden.
                setLoading(visible = true)
                setDateVisible(visible = false)
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                setLoading(visible = false)
                setDateVisible(visible = false)
            }

            override fun onCancel(request: ImageRequest) {}
        })
        // Loading runs asynchronously, and the result reaches the view only through the listener
        // above.
        imageLoader.enqueue(requestBuilder.build())
    }

    override fun setDateVisible(visible: Boolean) {
        // This controls the image progress indicator, not a date view.
        binding.progressLoadImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showDate(value: String) {
        // The text goes into the spSymbol view.
        binding.spSymbol.setText(value)
    }

    override fun setNextEnabled(visible: Boolean) {
        binding.progressLoad.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPreviousEnabled(visible: Boolean) {
        binding.btnPlaceHolder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setFirstEnabled(visible: Boolean) {
        // Showing or hiding the content container also cascades to the chart switch through
        // setLastEnabled.
        binding.containerContent.visibility = if (visible) View.VISIBLE else View.GONE
        setLastEnabled(visible = visible)
    }

    override fun setLastEnabled(visible: Boolean) {
        // The switch shows only when both the argument and R.bool.trading_central_show_chart are
        // true. For example, visible = true with the resource false gives GONE.
        binding.swChart.visibility = if (visible && activityContext.resources.getBoolean(R.bool.trading_central_show_chart)) View.VISIBLE else View.GONE
    }
}
