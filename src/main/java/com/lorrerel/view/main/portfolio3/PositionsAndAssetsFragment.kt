/*
 * Shows a slider with one entry per visible PortfolioTab and serves as the PositionsView for a
 * PositionsSliderPresenter taken from the fragment's Koin scope. When the view is created, it
 * reads a one-time tab from its arguments and passes it, with the child fragment manager, to the
 * presenter. resetView builds the slider items, and setSelectedTab and setMultipleTabs update the
 * slider. Each pick is sent back to the presenter as the tab id.
 */
package com.lorrerel.view.main.portfolio3

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.SliderBoxElement
import com.lorrerel.binding.PositionsAssetsSwitchBinding
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.panel.PortfolioTab
import com.lorrerel.view.customViews.sliderBox.SliderBox
import com.lorrerel.view.main.MainActivity

/**
 * Positions & Assets to switch between Positions and Assets view
 */
class PositionsAndAssetsFragment : MvpFragment(R.layout.fragment_positions_and_assets), PositionsView {

    private val binding by autoClearedValue(PositionsAssetsSwitchBinding::bind)

    private val presenterLazy = lazy { scope.get<PositionsSliderPresenter>() }

    protected val viewModel: PositionsSliderPresenter
        get() = presenterLazy.value

    override fun createPresenter(): Presenter<*> = viewModel

    override fun setSelectedTab(panelType: PortfolioTab) {
        binding.positionsAssetsSwitch.selectById(panelType.id)
    }

    override fun setMultipleTabs(multiple: Boolean) {
        binding.positionsAssetsSwitch.isVisible = multiple
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null when the key is absent or holds another type. Removing the key
        // means a later onViewCreated reads null rather than the same tab again.
        val panelType = arguments?.getSerializable(panelKey) as? PortfolioTab
        arguments?.remove(panelKey)

        with(viewModel) {
            selectTab(panelType, childFragmentManager)
        }
    }

    override fun resetView() {
        val buttons = mutableListOf<SliderBoxElement>()

        // Filtering keeps the enum order, so a slider position matches the index in this filtered
        // list, and getItem(p).id maps back to the tab.
        PortfolioTab.values().filter { it.isVisible }.map {
            SliderBoxElement(
                getString(it.titleResId),
                it.id,
                it,
                null
            )
        }.let {
            buttons.addAll(it)
        }

        // With two visible tabs, the presenter receives 2.
        viewModel.setSliderMode(buttons.size)

        with(binding) {
            positionsAssetsSwitch.setItems(buttons)
            positionsAssetsSwitch.setOnSelectListener(object : SliderBox.OnSelectListener {
                override fun onSelect(p: Int) {
                    viewModel.selectSliderButton(
                        binding.positionsAssetsSwitch.getItem(p).id,
                        childFragmentManager
                    )
                }
            })
        }
    }

    fun getSelectedPanel(): PortfolioTab = viewModel.getSelectedTab()

    companion object {
        private const val panelKey = "BUNDLE_KEY_PANEL"

        // A null tab is stored as null and comes back as null in onViewCreated.
        fun newInstance(lastVisitedPanel: PortfolioTab?) = PositionsAndAssetsFragment().apply {
            arguments = bundleOf(panelKey to lastVisitedPanel)
        }
    }
}
