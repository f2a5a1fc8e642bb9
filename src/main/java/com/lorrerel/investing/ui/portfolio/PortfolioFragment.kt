/*
 * Builds the investing portfolio screen: a collapsing app bar above a ViewPager2 of tabs, plus an
 * optional pie chart and an account info panel hosted as child fragments. The presenter owns the
 * tab list and selection. onViewCreated passes it the tab requested in the arguments, then builds
 * the adapter from presenter.tabs and links it to the TabLayout. Page changes go back to the
 * presenter through selectTab, and app bar offsets go to the adapter's guideline. The offset
 * listener is added in onViewCreated and removed in onDestroyView.
 */
package com.lorrerel.investing.ui.portfolio

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.binding.AccountPagerBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.investing.ui.accountinfo.InvestingAccountInfoFragment
import com.lorrerel.investing.ui.pieChart.PieChartFragment
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.replaceFragment
import com.lorrerel.utils.theme.ThemeRegistry

class PortfolioFragment : MvpFragment(R.layout.investing_fragment_portfolio), AppBarLayout.OnOffsetChangedListener,
    TabsView {

    private val binding: AccountPagerBinding by autoClearedValue(AccountPagerBinding::bind)
    /**
     * Resolved from scope on first access. createPresenter and onViewCreated both read this one
     * instance.
     */
    private val presenter: TabsPresenter by lazy { scope.get() }
    /**
     * Null until onViewCreated creates the panel, so onSetupViews forwards nothing before then.
     */
    private var accountInfoFragment: InvestingAccountInfoFragment? = null

    override fun createPresenter(): Presenter<*> = presenter

    companion object {
        private const val BUNDLE_KEY_PANEL = "BUNDLE_KEY_PANEL"
        /**
         * The tab goes into the Bundle and is read back with getSerializable, so Tab values must
         * be Serializable.
         */
        fun newInstance(tab: Tab) = PortfolioFragment().apply {
            arguments = bundleOf(BUNDLE_KEY_PANEL to tab)
        }
    }

    /**
     * AppBarLayout reports verticalOffset as 0 when fully expanded and negative while collapsing.
     * With a 300px toolbar and a 100px minimum, the adapter gets 200 when expanded and 0 when the
     * offset reaches -200.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val maxOffset = binding.collapsingToolbar.height
        val minOffset =
            requireContext().resources.getDimensionPixelOffset(R.dimen.investing_portfolio_collapsing_min_height)
        // The safe cast makes this a no-op if no TabsAdapter is attached yet.
        val tabsAdapter = binding.viewPager.adapter as? TabsAdapter
        tabsAdapter?.updateGuideline(maxOffset - minOffset + verticalOffset)
    }

    override fun onSetupViews() {
        accountInfoFragment?.onSetupViews()
    }

    override fun initData() {
        binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)
        binding.tabLayout.setTabTextColors(
            ThemeRegistry.INSTANCE.themeColors.tabBarText,
            ThemeRegistry.INSTANCE.themeColors.selectedTabColor
        )
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeRegistry.INSTANCE.themeColors.selectedTabColor)
        // In explore mode the frame is transparent, which hides the border colour.
        val frameColor = when {
            ApiManager.INSTANCE.cacheManager.isExploreMode -> Color.TRANSPARENT
            else -> ThemeRegistry.INSTANCE.themeColors.borderColor
        }
        binding.frame.setBackgroundColor(frameColor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.investing_fragment_portfolio, container, false)
    }

    override fun onDestroyView() {
        // Removed before super while the binding is still valid, so the app bar stops calling back
        // into a destroyed view.
        binding.appBar.removeOnOffsetChangedListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activeTab = arguments?.getSerializable(BUNDLE_KEY_PANEL) as? Tab
        // The requested tab is applied once. A later view recreation passes null to updateTabs.
        arguments?.remove(BUNDLE_KEY_PANEL)
        presenter.updateTabs(activeTab)

        val adapter = TabsAdapter(
            getFragmentActivity(),
            childFragmentManager,
            lifecycle,
            presenter.tabs
        )
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            configureTab(adapter, tab, position)
        }).attach()

        // Swiping is off, so pages change only through tab taps or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        // The whole pager area is hidden when the presenter supplies no tabs.
        binding.containerViewPager.isGone = presenter.tabs.isEmpty()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                presenter.selectTab(position)
            }
        })

        // The chart stays hidden unless the session flag is exactly true; a null state or null
        // details keep it hidden.
        binding.containerPieChart.isGone = true
        val pieChartFragment = PieChartFragment.newInstance()
        if (ApiManager.INSTANCE.sessionManager.session.state?.details?.isInvestingPie == true) {
            binding.containerPieChart.isVisible = true
            childFragmentManager.replaceFragment(
                pieChartFragment as Fragment,
                binding.containerPieChart.id,
                false,
                "InvestingPieChartFragment"
            )
        }

        accountInfoFragment = InvestingAccountInfoFragment.create()
        childFragmentManager.replaceFragment(
            accountInfoFragment as Fragment,
            binding.accountInfoContainer.id,
            tag = "InvestingAccountInfoFragment"
        )

        binding.appBar.addOnOffsetChangedListener(this)

        // Tabs are matched by runtime class, not equality. Passing false jumps to the page without
        // smooth scrolling.
        presenter.selectedTab?.let { tab ->
            binding.viewPager.setCurrentItem(presenter.tabs.indexOfFirst { it.javaClass == tab.javaClass }, false)
        }
    }

    private fun configureTab(adapter: TabsAdapter, tab: TabLayout.Tab, position: Int) {
        // The content description is the full resource name of the tab's id, taken from the
        // adapter.
        tab.contentDescription = requireContext().resources.getResourceName(adapter.getTabId(position))
        tab.text = adapter.getTitle(position)
    }
}
