/*
 * Shows an option strategy chart, its legs in a grid and its potential gain and loss, all fed by a
 * view model taken from a shared Koin scope. onViewCreated binds the view model's LiveData to the
 * chart, labels and grid adapter, and sends chart picks back to the view model as the underlier
 * price. Subscriptions run only between onResume and onPause. The symbol comes from the arguments
 * that newInstance fills in; without it, neither the chart nor the view model is given a symbol.
 */
package com.lorrerel.investing.ui.optionmaster2

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.binding.OptionPotentialBinding
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.header.HeaderButton
import com.lorrerel.investing.ui.quoteInfo.QuoteInfoAdapter
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.utils.ManagedLazies.managedLazy
import com.lorrerel.utils.ResetManager
import com.lorrerel.utils.extension.postVisibleItemsChanged
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter
import com.lorrerel.view.main.optionMaster.adapter.OptionsMasterChartViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

internal class OptionMasterChartFragment :
  BaseFragment2(R.layout.investing_fragment_option_master_chart) {

  private val binding: OptionPotentialBinding by autoClearedValue(
    OptionPotentialBinding::bind
  )

  // The option master scope is shared with the other option master screens.
  private val viewModel: OptionsMasterChartViewModel by lazy {
    // Linking to this fragment's scope lets the shared scope's get() resolve definitions from the
    // fragment scope as well.
    getKoin().getOrCreateScope("OPTION_MASTER", named("OPTION_MASTER"))
      .apply { linkTo(fragmentScope()) }.get()
  }

  private val lifecycleHolder = ResetManager()

  /**
   * The first access configures binding.optionFields, so only touch the adapter while the view
   * exists, as in onViewCreated. lifecycleHolder releases it in onDestroyView, so a recreated view
   * gets a new adapter set up on its own grid.
   */
  private val adapter: QuoteInfoAdapter by managedLazy(lifecycleHolder) {
    QuoteInfoAdapter(mutableListOf()).apply {
      setHasStableIds(true)

      with(binding.optionFields) {
        setHasFixedSize(true)
        // With no item animator, frequent rebinds show no change animation.
        itemAnimator = null

        // Legs are laid out five cells per row.
        layoutManager = GridLayoutManager(requireContext(), 5)
      }
    }
  }

  /**
   * The icon shows the current crosshair state. onPress toggles the crosshair and then rebuilds
   * the button so the icon swaps. The investing header holds the button; the trading app's
   * options master (MainRouter.openOptionsMasterChart) has no such header.
   */
  private fun refreshCrosshairButton() {
    val resId = if (binding.optionChart.hasCrossHair()) {
      R.drawable.ic_crosshair_off
    } else {
      R.drawable.ic_crosshair
    }
    (requireActivity() as? InvestingActivity)?.accountMenuPresenter?.setFirstButton(
      HeaderButton(
        resId, true, false, null, 0, { 0 }, { true },
        {
          binding.optionChart.setCrossHairVisible(!binding.optionChart.hasCrossHair())
          refreshCrosshairButton()
        }
      ),
      false
    )
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    refreshCrosshairButton()

    // Observed only to keep the papers state active.
    viewModel.papersState.observe(viewLifecycleOwner) { state: OptionsMasterPapersPresenter.PresenterState? -> }

    viewModel.spreadItems.observe(viewLifecycleOwner) { binding.optionChart.setOptionItems(it) }

    viewModel.potential.observe(viewLifecycleOwner) {
      when (it) {
        is OptionsMasterChartViewModel.PotentialValue.PotentialGain ->
          binding.valuePotentialGain.text = it.value
        is OptionsMasterChartViewModel.PotentialValue.PotentialLoss ->
          binding.valuePotentialLoss.text = it.value
      }
    }

    viewModel.legs.observe(viewLifecycleOwner) {
      // The size is compared before setItems, because afterwards itemCount already matches the new
      // list. Going from 4 legs to 5 takes a full notifyDataSetChanged, while 5 legs to 5 only
      // refreshes the visible items.
      val sizeChanged = it.size != adapter.itemCount
      adapter.setItems(it)
      if (sizeChanged) {
        adapter.notifyDataSetChanged()
      } else {
        binding.optionFields.postVisibleItemsChanged(0)
      }
    }

    // A transparent frame paint hides the frame around the time scale.
    binding.optionChart.timeScaleRendererSettings.framePaint.setColor(Color.TRANSPARENT)
    binding.optionChart.setOnChartListener(object : ChartBase.ChartListener {
      override fun onReset() {
        viewModel.resetUnderlierPrice()
      }

      // A null price leaves the current underlier price unchanged.
      override fun onValueSelected(price: Double?) {
        price?.let { viewModel.setUnderlierPrice(it) }
      }
    })

    // If the adapter has not been built yet, this access builds it, which also configures the
    // grid's layout manager.
    binding.optionFields.adapter = adapter

    arguments?.getString(BUNDLE_KEY_SYMBOL_ID)?.let {
      val symbolID = SymbolID(it)
      binding.optionChart.setSymbolID(symbolID)
      (requireActivity() as? InvestingActivity)?.updateTitle(
        AppResources.StringResources.getString(R.string.fragment_option_master_analyzer)
      )
      binding.optionChart
        .setAccountID(AppSettings.FeatureFlags.accountSettings.currentAccount.symbolId)
      viewModel.setSymbolId(symbolID)
    }
  }

  override fun onResume() {
    super.onResume()

    // Subscriptions start on each resume and stop on the matching pause, so they run only while
    // the fragment is resumed.
    viewModel.startSubscriptions()
  }

  override fun onPause() {
    super.onPause()

    viewModel.stopSubscriptions()
  }

  override fun onDestroyView() {
    // Releasing the adapter here means the next onViewCreated builds a new adapter for the new
    // grid instead of reusing the old one.
    lifecycleHolder.releaseAll()
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  companion object {
    const val BUNDLE_KEY_SYMBOL_ID = "BUNDLE_KEY_SYMBOL_ID"

    /**
     * The symbol is stored as its string form, and onViewCreated turns it back into a SymbolID.
     */
    fun newInstance(symbolID: SymbolID) = OptionMasterChartFragment().apply {
      arguments = bundleOf(BUNDLE_KEY_SYMBOL_ID to symbolID.toString())
    }
  }
}
