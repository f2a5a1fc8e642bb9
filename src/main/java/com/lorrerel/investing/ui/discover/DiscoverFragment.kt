/*
 * Shows a discover screen that the presenter drives through FilterView: the presenter builds the
 * filter tabs, fills the preview list and toggles tabs, placeholder and toolbar. User actions flow
 * back into presenter methods: tab choices, thematic item taps, algorithm tags and symbols picked
 * in the lookup screen. Both adapters are lazy fields of the fragment and outlive its views.
 * Lifecycle callbacks are forwarded in pairs: onCreate and onDestroy start and dispose presenter
 * work, and onResume and onPause subscribe and unsubscribe algorithm updates.
 */
package com.lorrerel.investing.ui.discover

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import coil.load
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.MvpPresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.binding.ShadowImageItemBinding
import com.lorrerel.binding.ThematicListBinding
import com.lorrerel.investing.filter.TabFilter
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.algorithm.AlgorithmFragment
import com.lorrerel.investing.ui.lookup.LookupFragment
import com.lorrerel.investing.ui.lookup.groups.LookupGroupType
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode
import com.lorrerel.profinanceapi.model2.AlertSource
import com.lorrerel.utils.extension.addFragment
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.theme.ThemeRegistry

class DiscoverFragment : MvpFragment(R.layout.investing_fragment_discover),
    AlgorithmFragment.TagListener, FilterView {

    companion object {
        fun create() = DiscoverFragment()
    }

    /**
     * Returns the lazily created presenter, so the MVP base class and this fragment's own calls
     * share one instance.
     */
    override fun createPresenter(): MvpPresenter<*> = presenter

    protected val presenter: InvestingDiscoverPresenter by lazy {
        scope.get<InvestingDiscoverPresenter>()
    }

    private val binding by autoClearedValue(ThematicListBinding::bind)

    /**
     * Kept across views; onViewCreated gives each new discoverList its vertical layout manager.
     */
    private val previewAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        PreviewAdapter(childFragmentManager)
    }

    // Each view gets its own: a layout manager serves one list only.
    private val layoutManager
        get() = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)

    /**
     * The first access happens in onViewCreated, which sets up listThematic for each view: item
     * animations off, a staggered layout manager of its own.
     */
    private val itemAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        // The adapter reads presenter.thematicFilters once, when it is created, and sends each
        // item tap straight to presenter.onItemSelected.
        ThematicAdapter(requireContext(), presenter.thematicFilters) {
            presenter.onItemSelected(it)
        }
    }

    override fun setTabsVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden tabs take no space in the layout.
        binding.tabHost.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun selectTab(index: Int) {
        // An index outside the tab range gives null and is ignored.
        binding.tabHost.getTabAt(index)?.select()
    }

    override fun onTagSelected(panelTag: String) {
        presenter.onFilterSelected(DiscoverType.fromTag(panelTag))
    }

    override fun setTabs(tabs: List<TabFilter>, current: TabFilter) {
        // Clears earlier tabs so that each call rebuilds the row instead of appending to it.
        binding.tabHost.removeAllTabs()

        var selectTab: Tab? = null

        tabs.forEach { tab ->
            val tabItem = binding.tabHost.newTab().apply {
                // The selection listener casts this tag back to TabFilter, so any tab added
                // without one would fail there.
                setTag(tab)
                setCustomView(layoutInflater.inflate(
                    R.layout.investing_element_algorithm_filter, null
                ).also { bindTab(it, tab, current) })

                // Equality with current picks the tab to select. If several match, the last one
                // wins; if none matches, selectTab stays null and the posted select does nothing.
                if (current == tab) {
                    selectTab = this
                }
            }
            binding.tabHost.addTab(tabItem)
        }

        //select initial one
        binding.tabHost.post {
            selectTab?.select()
        }
    }

    override fun setItems(panels: List<DiscoverType>, filter: AlertSource) {
        // The adapter is attached only here, so the list stays empty until the presenter first
        // delivers items.
        binding.discoverList.adapter = previewAdapter
        previewAdapter.updateItems(filter, panels)
    }

    private fun openLookup() {
        val lookupFragment = LookupFragment.newInstance(
            type = LookupPressMode.OPEN,
            sections = listOf(
                LookupGroupType.ALREADY_ADDED,
                LookupGroupType.COMMON
            )
        )
        requireActivity().supportFragmentManager.addFragment(
            lookupFragment,
            Router.get(),
            true,
            "InvestingLookupFragment"
        )

        // The listener is set on the activity's manager, where LookupFragment was added, and is
        // tied to the view lifecycle so it is dropped with the view. Setting it again for the same
        // key replaces the earlier listener, so repeated clicks do not stack. A bundle without a
        // symbol id is skipped.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            LookupFragment.getAddSymbolId(bundle)?.let {
                presenter.onSymbolClicked(it)
            }
        }
    }

    override fun setErrorVisible(isVisible: Boolean) {
        itemAdapter.notifyDataSetChanged()
        binding.collapsingToolbar.isVisible = isVisible
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding.placeholder.isVisible = isVisible
    }

    override fun setContentVisible(isVisible: Boolean) {
        binding.placeholder.isVisible = isVisible
    }

    override fun initData() {
        // Colors are read from the current theme when this runs and are not reapplied unless
        // initData is called again.
        binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)
        binding.thematicTitleText.setTextColor(ThemeRegistry.INSTANCE.themeColors.primaryTextColor)
        binding.tabHost.setSelectedTabIndicatorColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts presenter work once per fragment instance; clearDisposables in onDestroy is its
        // counterpart.
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clearDisposables()
    }

    override fun onDestroyView() {
        // Detaching the rows removes their preview fragments, whose containers go with the list.
        ThematicListBinding.bind(requireView()).discoverList.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Undoes the subscription made in onResume, so algorithm updates arrive only while the
        // fragment is resumed.
        presenter.unsubscribeAlgorithms()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        presenter.subscribeAlgorithms()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.discoverList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.listThematic.apply {
            setHasFixedSize(true)
            itemAnimator = null
            // Reads the getter, so this list gets a new two-span staggered grid that scrolls
            // horizontally.
            layoutManager = this@DiscoverFragment.layoutManager
        }
        binding.listThematic.adapter = itemAdapter
        binding.lookupButton.rootFrame.setOnClickListener {
            openLookup()
        }

        binding.tabHost.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                // Passing the tab's filter as both arguments makes bindTab match. For example,
                // choosing a tab tagged X calls bindTab(view, X, X), and the title turns to the
                // accent color.
                bindTab(tab.customView, tab.tag as TabFilter, tab.tag as TabFilter)
                presenter.selectTab(tab.tag as TabFilter)
            }

            override fun onTabUnselected(tab: Tab) {
                // With selected set to null, the comparison in bindTab fails and the title goes
                // back to the secondary color.
                bindTab(tab.customView, tab.tag as TabFilter, null)
            }

            override fun onTabReselected(tab: Tab) {
            }
        })

        // Called last, after the adapters and listeners are in place.
        presenter.loadThematicList()
    }

    // Colors the tab title and shows the filter icon; the selected filter gets the accent color
    private fun bindTab(view: View?, filter: TabFilter, selected: TabFilter?) {
        view?.let { tabView ->
            ShadowImageItemBinding.bind(tabView).apply {
                titleText.apply {
                    text = filter.name
                    setTextColor(ThemeRegistry.INSTANCE.themeColors.secondaryTextColor)

                    // The secondary color is set first and overwritten only on a match, so every
                    // rebind resets a tab that was selected before.
                    if (selected == filter) setTextColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
                }

                icon.apply {
                    // A filter without an icon hides the view, but load still runs with the null
                    // drawable.
                    visibility = if (filter.icon != null) View.VISIBLE else View.GONE
                    val logoDrawable = filter.icon?.let { ContextCompat.getDrawable(icon.context, it) }

                    icon.load(logoDrawable) {
                        // With crossfade off, a rebind on selection swaps the image at once.
                        crossfade(false)
                    }
                }
            }
        }
    }

}
