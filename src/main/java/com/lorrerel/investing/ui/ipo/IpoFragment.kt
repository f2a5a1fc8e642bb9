/*
 * Shows a list of IPO holdings as the view half of an MVP pair: the presenter pushes items, tabs,
 * headers and text into it, and user input flows back to the presenter. That input comes from the
 * upcoming/listed slider, the country filter tabs, table-header sorting and row actions. The list
 * adapter is created lazily on first use and attaches itself to the RecyclerView at that moment. A
 * ResetManager releases the adapter when the view is destroyed, so a recreated view gets a fresh
 * one. Presenter event subscriptions follow the resume/pause cycle, and the first load is
 * requested at the end of onViewCreated.
 */
package com.lorrerel.investing.ui.ipo

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.google.android.material.tabs.TabLayout
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.model.SliderBoxElement
import com.lorrerel.core.symbolinfo.InfoMaker
import com.lorrerel.core.symbolinfo.IpoColumn
import com.lorrerel.binding.ShadowImageItemBinding
import com.lorrerel.binding.InvestingFragmentIpoBinding
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.investing.filter.TabFilter
import com.lorrerel.profinanceapi.model2.HoldingSnapshot
import com.lorrerel.profinanceapi.types.PriceDirection
import com.lorrerel.utils.ResetManager
import com.lorrerel.utils.ManagedLazies.managedLazy
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.postVisibleItemsChanged
import com.lorrerel.utils.extension.runLayoutAnimation
import com.lorrerel.utils.extension.showBalloon
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import com.lorrerel.view.customViews.sliderBox.SliderBox

class IpoFragment :
    MvpFragment(R.layout.investing_fragment_ipo), ListingView {

    /**
     * Resolved from the scope once and reused, so createPresenter hands the MVP base this same
     * instance.
     */
    protected val presenter: InvestingIpoPresenter by lazy {
        scope.get<InvestingIpoPresenter>()
    }


    /**
     * Every method below reaches its views through this binding, so each one must run only while
     * the fragment's view exists.
     */
    private val binding: InvestingFragmentIpoBinding by autoClearedValue(InvestingFragmentIpoBinding::bind)
    /**
     * Owns the managed lazy values; releaseAll in onDestroyView resets them so the adapter is
     * rebuilt against the next view's list.
     */
    private val lifecycleHelper = ResetManager()
    /**
     * Built on first access, for example by showItems or showTableHeaders. The apply block then
     * attaches it to binding.list, so the list has no adapter until something touches this
     * property. It starts empty but with the presenter's subscribed issues.
     */
    private val adapter by managedLazy(lifecycleHelper) {
        val infoMaker = scope.get<InfoMaker>()
        ListingAdapter(
            infoMaker,
            emptyList(),
            presenter.getSubscribedIssues(),
            { view, actionView, item ->
                view.showContextMenu {
                    addChartInfoItem(true) {
                        presenter.onIpoSelected(item)
                    }
                    addWatchlistItem(item.lookupInstrument()) {
                        actionView.performClick()
                    }
                    addRemoveFromWatchlistItem(item.lookupInstrument()) {
                        actionView.performClick()
                    }
                }
            },
            { id, item ->
                when (id) {
                    0 -> presenter.onIpoSelected(item)
                    1 -> presenter.onOrdersChanged(item.lookupInstrument())
                    3 -> presenter.openIpoRequest(item)
                }
            },
        ).apply listAdapter@{
            // Stable ids let RecyclerView match rows to items across replaceItems calls.
            setHasStableIds(true)
            binding.list.apply {
                setHasFixedSize(true)
                // With no off-screen cache and no item animator, rows leaving the screen go
                // straight to the pool and changes appear without animation.
                setItemViewCacheSize(0)
                itemAnimator = null
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = this@listAdapter
            }
        }
    }


    override fun createPresenter() = presenter

    override fun showTab(type: ListingTab) {
        this.binding.modeSwitch.setSelected(type.key)
    }

    override fun showItems(items: List<HoldingSnapshot>) {
        // Full replace: open swipes are closed and the recycled pool is cleared so no stale
        // holders are reused, then the fall-down layout animation replays.
        adapter.replaceItems(items)
        adapter.closeAllSwipes()
        binding.list.recycledViewPool.clear()
        binding.list.runLayoutAnimation(R.anim.layout_animation_fall_down)
    }

    override fun showFilterOptions(countries: List<TabFilter>, current: TabFilter) {
        // Rebuilds every tab from scratch. Each tab keeps its TabFilter as its tag, which the
        // selection listener casts back. TabLayout selects the first tab added to an empty host,
        // which fires onTabSelected and setTabFilter for that filter. The tab equal to current is
        // then selected in a post. If no filter equals current, the first tab stays selected; if
        // several are equal, the last one wins.
        binding.countryTabHost.removeAllTabs()
        var selectTab: TabLayout.Tab? = null
        countries.forEach {
            val binding = binding.countryTabHost
            val tab = binding.newTab().apply { setTag(it) }
            // Inflated without a parent; bindCountryTab colours it by comparing this filter with
            // current.
            val dialog = layoutInflater.inflate(R.layout.investing_element_algorithm_filter, null)
            bindCountryTab(dialog, it, current)
            tab.setCustomView(dialog)
            if (current == it) {
                selectTab = tab
            }
            binding.addTab(tab)
        }
        binding.countryTabHost.post {
            selectTab?.select()
        }
    }

    override fun showTableHeaders(
        items: List<TableHeaderConfig>,
        selected: TableHeaderConfig,
        data: List<IpoColumn>
    ) {
        // Headers are cleared before the default sort and items are set, so old columns never mix
        // with new ones; the adapter gets the matching column data last.
        binding.tableHeader.clearItems()
        binding.tableHeader.setDefaultSort(presenter.getSortDirection())
        binding.tableHeader.withShowSort = true
        binding.tableHeader.setItems(items, selected)
        adapter.setFields(data)
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.progressLoad.isVisible = refreshing
    }

    override fun showMessage(value: String) {
        binding.btnCalendar.text = value
    }

    override fun showWatchlist(items: List<HoldingSnapshot>) {
        // Same reset as showItems, but redraws with notifyDataSetChanged instead of the layout
        // animation.
        adapter.replaceItems(items)
        adapter.closeAllSwipes()
        binding.list.recycledViewPool.clear()
        adapter.notifyDataSetChanged()
    }

    override fun setEmptyVisible(visible: Boolean) {
        binding.placeholder.isVisible = visible
    }

    override fun setFiltersVisible(visible: Boolean) {
        binding.countryTabHost.isVisible = visible
    }

    override fun showSearchResults(items: List<HoldingSnapshot>) {
        // Swaps items without closing swipes or clearing the pool, then posts a change notice for
        // the visible rows starting at position 0.
        adapter.replaceItems(items)
        binding.list.postVisibleItemsChanged(0)
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.btnCalendar.isVisible = visible
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        binding.placeholder.isVisible = enabled
    }

    override fun onSetupViews() {
        presenter.navigateBack()
    }

    override fun initData() {
        binding.btnCalendar.setTextColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
        TextViewCompat.setCompoundDrawableTintList(
            binding.btnCalendar,
            ColorStateList.valueOf(ThemeRegistry.INSTANCE.themeColors.accentColor)
        )
        binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)
    }

    override fun onDestroyView() {
        // Lazies are released before the base teardown, so the adapter bound to this view's list
        // is not reused afterwards.
        lifecycleHelper.releaseAll()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with subscribeEvents in onResume, so presenter events are subscribed only while
        // the fragment is resumed.
        presenter.cancelAll()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All listeners are registered before refreshView at the end, so callbacks triggered by
        // the presenter's first refresh reach them.
        binding.tableHeader.setOnInvestingTableListener(object :
            InvestingTableHeader.TableHeaderListener {
            override fun onSortChanged(tag: Any, direction: PriceDirection) {
                presenter.applySort(tag, direction)
            }
        })

        binding.txtTitle.text = AppResources.getString(R.string.investing_ipo)
        binding.btnInfo.setOnClickListener {
            it.showBalloon(AppResources.getString(R.string.investing_ipo_tooltip))
        }
        binding.modeSwitch.setItems(arrayListOf(
            SliderBoxElement(
                getString(R.string.investing_upcoming),
                R.id.investing_id_upcoming, null, null
            ),
            SliderBoxElement(
                getString(R.string.investing_listed),
                R.id.investing_id_listed, null, null
            ),
        ))
        binding.modeSwitch.setTint(ThemeRegistry.INSTANCE.themeColors.accentColor)
        binding.modeSwitch.setDisableTextColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
        binding.modeSwitch.setOnSelectListener(
            object : SliderBox.OnSelectListener {
                override fun onSelect(index: Int) {
                    // Dispatches on the element id rather than the index, so reordering the slider
                    // items keeps the mapping correct.
                    when (binding.modeSwitch.getItem(index).id) {
                        R.id.investing_id_upcoming -> presenter.showUpcoming()
                        R.id.investing_id_listed -> presenter.showListed()
                    }
                }
            }
        )
        binding.btnCalendar.setOnClickListener {
            presenter.showSortOptions()
        }
        binding.countryTabHost.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The cast relies on every tab having been created in showFilterOptions with a
                // TabFilter tag.
                val tag = tab.tag as TabFilter
                // Passing the tag as both filter and selected gives the primary text colour;
                // onTabUnselected passes null, which gives the secondary colour.
                bindCountryTab(tab.customView, tag, tag)
                presenter.setTabFilter(tag)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                bindCountryTab(tab.customView, tab.tag as TabFilter, null)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        presenter.refreshView()
    }

    private fun bindCountryTab(view: View?, filter: TabFilter, selected: TabFilter?) {
        // A tab without a custom view is left untouched. Text starts in the secondary colour and
        // switches to primary only when selected equals filter. A filter with no icon passes a
        // null drawable to load.
        if (view != null) {
            val tabBinding = ShadowImageItemBinding.bind(view)
            tabBinding.titleText.apply {
                text = filter.name
                setTextColor(ThemeRegistry.INSTANCE.themeColors.secondaryTextColor)
                if (selected == filter) {
                    setTextColor(ThemeRegistry.INSTANCE.themeColors.primaryTextColor)
                }
            }
            val drawable: Drawable? = filter.icon?.let {
                ContextCompat.getDrawable(requireContext(), it)
            }
            tabBinding.icon.apply {
                load(drawable) {
                    // Asks Coil for a software bitmap instead of a hardware one.
                    allowHardware(false)
                }
            }
        }
    }

    companion object {
        fun newInstance() = IpoFragment()
    }

}
