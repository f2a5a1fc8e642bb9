package com.lorrerel.view.main.metrics.assets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.mvp.BaseMvpActivity
import com.lorrerel.binding.ElementPortfolioMetricsAssetsBinding
import com.lorrerel.core.model.MetricAssetItem

/**
 * The assets of the selected metric, shown (phones) in the container under that metric's row of
 * the portfolio metrics list; one element_portfolio_metrics_assets row per asset.
 */
class PortfolioMetricAssetsFragment : Fragment() {

    private val presenter: MetricsAssetsPresenter by lazy {
        (requireActivity() as BaseMvpActivity).scope.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context, RecyclerView.VERTICAL, false)
            // The list sits inside a row of the outer list, which does the scrolling.
            isNestedScrollingEnabled = false
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as RecyclerView).adapter = AssetsAdapter(presenter.assets)
    }

    private class AssetsAdapter(private val assets: List<MetricAssetItem>) : RecyclerView.Adapter<AssetViewHolder>() {
        override fun getItemCount(): Int = assets.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder =
            AssetViewHolder(ElementPortfolioMetricsAssetsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
            val asset = assets[position]
            holder.binding.txtSymbolName.text = asset.column0.displayText
            holder.binding.txtValue.text = asset.column1.displayText
            // A column without a colour of its own keeps the layout's text colour.
            asset.column1.color.takeIf { it != 0 }?.let { holder.binding.txtValue.setTextColor(it) }
        }
    }

    private class AssetViewHolder(val binding: ElementPortfolioMetricsAssetsBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        fun newInstance(): PortfolioMetricAssetsFragment = PortfolioMetricAssetsFragment()
    }
}
