/*
 * Shows one discover algorithm full screen, with an optional row of filter tabs above it.
 * onViewCreated reads the algorithm id from the arguments and maps it to a DiscoverType. It asks
 * the presenter for that type's tabs and embeds the type's full fragment as a child, started with
 * the discover presenter's current tab filter. The presenter drives the tabs through setTabs and
 * setFilterTabsVisible. A tab tap restyles the tabs and reports the filter back, and selectTab
 * pushes a filter down into the child through applyFilter.
 */
package com.lorrerel.investing.ui.discover.algorithm

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import coil.load
import com.google.android.material.tabs.TabLayout
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.binding.AlgorithmBinding
import com.lorrerel.binding.ShadowImageItemBinding
import com.lorrerel.investing.filter.TabFilter
import com.lorrerel.investing.ui.algorithm.AlgorithmFragment as InvestingAlgorithmFragment
import com.lorrerel.investing.ui.discover.DiscoverType
import com.lorrerel.profinanceapi.model2.AlertSource
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.replaceFragment
import com.lorrerel.utils.theme.ThemeRegistry

class InvestingDiscoverAlgorithmFragment :
    MvpFragment(R.layout.investing_fragment_discover_algorithm),
    FilterViewContract {

    /**
     * Resolved from the scope on first access only, so createPresenter and every requirePresenter
     * call share one presenter instance.
     */
    private val presenterLazy = lazy { scope.get<FilterPresenter>() }
    /**
     * Stays null until onViewCreated embeds the child; while it is null, selectTab has no effect.
     */
    private var algorithmFragment: InvestingAlgorithmFragment? = null
    private val binding by autoClearedValue { AlgorithmBinding.bind(it) }

    override fun createPresenter(): Presenter<*> = requirePresenter()

    /**
     * Restyles one tab's custom view. The title is first painted in the secondary colour and then
     * switched to the accent colour only when filter equals selectedFilter, so passing null always
     * gives the unselected look. A tab without a custom view is skipped.
     */
    private fun bindTabItem(tabView: View?, filter: TabFilter, selectedFilter: TabFilter?) {
        tabView ?: return
        val tabBinding = ShadowImageItemBinding.bind(tabView)
        tabBinding.titleText.apply {
            text = filter.name
            setTextColor(ThemeRegistry.INSTANCE.themeColors.secondaryTextColor)
            if (selectedFilter == filter) {
                setTextColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
            }
        }
        tabBinding.icon.apply {
            // GONE rather than INVISIBLE, so a filter without an icon resource leaves no empty
            // slot next to its title.
            visibility = if (filter.icon != null) View.VISIBLE else View.GONE

            // Отображаем иконку
            val drawable = filter.icon?.let { ContextCompat.getDrawable(requireContext(), it) }
            load(drawable) {
                // Coil is told not to decode this image into a hardware bitmap.
                allowHardware(false)
            }
        }
    }

    override fun setFilterTabsVisible(isVisible: Boolean) {
        binding.algorithmTabHost.isVisible = isVisible
    }

    override fun setTabs(countries: List<TabFilter>, selectedCountry: TabFilter) {
        // Tabs are rebuilt from scratch on every call. Each tab carries its TabFilter as its tag,
        // which the listener in onViewCreated casts back.
        binding.algorithmTabHost.removeAllTabs()
        var selectedTab: TabLayout.Tab? = null
        countries.forEach { filter ->
            val tab = binding.algorithmTabHost.newTab()
            tab.setTag(filter)
            tab.setCustomView(
                layoutInflater.inflate(R.layout.investing_element_algorithm_filter, null).apply {
                    bindTabItem(this, filter, selectedCountry)
                })
            if (selectedCountry == filter) {
                selectedTab = tab
            }
            binding.algorithmTabHost.addTab(tab)
        }
        // Selection is posted to the view's queue instead of being done while tabs are added. If
        // selectedCountry matches no filter, nothing is selected here.
        binding.algorithmTabHost.post { selectedTab?.select() }
    }

    override fun selectTab(country: TabFilter) {
        // A tab whose filter has no AlertSource falls back to AnySource, which means no source
        // restriction.
        algorithmFragment?.applyFilter(country.filter ?: AlertSource.AnySource())
    }

    override fun onSetupViews() {
        requirePresenter().navigateBack()
    }

    override fun initData() {
        binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)
        binding.algorithmTabHost.setSelectedTabIndicatorColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments and a missing key both yield -1. For example, newInstance(3) yields 3.
        val algorithmId =
            arguments?.getInt("BUNDLE_ALGORITHM_ID", -1) ?: -1
        val type = DiscoverType.fromId(algorithmId)

        requirePresenter().filterTabsFor(type)

        // The child is created and added only while the field is still null, so a later view
        // creation reuses the held child instead of adding a second one.
        if (algorithmFragment == null) {
            val fragment =
                type?.createFullFragment(
                    requirePresenter().getDiscoverPresenter().selectedTab?.filter ?: AlertSource.AnySource()
                ) as InvestingAlgorithmFragment
            childFragmentManager.replaceFragment(
                fragment,
                R.id.containerAlgorithmFull,
                tag = "InvestingAlgorithmFragment"
            )
            algorithmFragment = fragment
        }

        // The layout takes the type's id when the type is known; otherwise it keeps its own id.
        binding.algorithmLayout.id = type?.id ?: binding.algorithmLayout.id

        // Selecting a tab repaints it as selected and hands its filter to the presenter.
        // Unselecting only repaints the tab, and reselecting does nothing.
        binding.algorithmTabHost.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customFilter = tab.tag as TabFilter
                bindTabItem(tab.customView, customFilter, customFilter)
                requirePresenter().onTabFilterSelected(tab.tag as TabFilter)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customFilter = tab.tag as TabFilter
                bindTabItem(tab.customView, customFilter, null)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    companion object {
        /**
         * Stores the id under the same key that onViewCreated reads back.
         */
        fun newInstance(algorithmId: Int): InvestingDiscoverAlgorithmFragment {
            return InvestingDiscoverAlgorithmFragment().apply {
                arguments = bundleOf("BUNDLE_ALGORITHM_ID" to algorithmId)
            }
        }
    }

    protected fun requirePresenter(): FilterPresenter {
        return presenterLazy.value
    }
}
