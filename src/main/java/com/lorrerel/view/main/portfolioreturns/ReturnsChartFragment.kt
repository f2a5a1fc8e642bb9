package com.lorrerel.view.main.portfolioreturns

import android.os.Bundle
import android.view.View
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.binding.TitledChartBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.view.main.chart.linearChart.LinearChartItem
import com.lorrerel.view.main.chart.linearChart.LinearChartLegend

/**
 * The portfolio returns bar chart over the returns table (PortfolioManagerFragment): a bar per
 * date, its parts stacked by asset. Its attach asks the table's presenter for the returns.
 */
class ReturnsChartFragment : MvpFragment(R.layout.fragment_portfolio_growth_chart), ReturnsChartView {

    companion object Factory {
        fun newInstance() = ReturnsChartFragment()
    }

    private val binding by autoClearedValue(TitledChartBinding::bind)

    private val chartPresenter: PortfolioReturnsPresenter by lazy {
        scope.get(PortfolioReturnsPresenter::class, null, null)
    }

    override fun createPresenter(): Presenter<*> = chartPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.chart.setSymbol(null)
        binding.chart.pruneRenderers()
    }

    override fun showChart(chartData: List<LinearChartItem>, legends: List<LinearChartLegend>) {
        // one bar a month (the monthly returns), so each bar's date is the middle of its slot
        binding.chart.setData(chartData, 30 * 86400000L, legends)
        binding.chart.invalidateChart()
    }

    fun showSummary(title: String) {
        binding.titleText?.text = title
    }

    override fun selectItem(index: Int?, animate: Boolean) {
        binding.chart.selectItem(index, animate)
    }
}
