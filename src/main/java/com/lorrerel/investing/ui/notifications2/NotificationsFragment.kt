/*
 * Shows notification tabs in a ViewPager2 linked to a TabLayout, with data from a view model taken
 * from a shared notifications scope. onViewCreated sets up the pager adapter, a tab listener that
 * recolors titles and reports the pressed tab, and observers for loading, tabs and a chosen
 * notification. It then starts the view model with the optional id from the arguments. Each tabs
 * emission resubmits the list and rebuilds the mediator, whose callback builds every tab's custom
 * view. onDestroy clears the view model and then closes its scope.
 */
package com.lorrerel.investing.ui.notifications2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.binding.MenuBinding
import com.lorrerel.binding.InvestingFragmentNotificationsBinding
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.notification.NotificationContentFragment
import com.lorrerel.utils.ManagedLazies.managedLazy
import com.lorrerel.utils.ResetManager
import com.lorrerel.utils.extension.addFragment
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.parseColorOrNull
import com.lorrerel.utils.extension.setTintColor
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.view.main.messages.di.NotificationsScopeProvider
import com.lorrerel.view.main.messages.model.NotificationTab
import com.lorrerel.view.main.notifications.NotificationsViewModel

class NotificationsFragment : BaseFragment2(R.layout.investing_fragment_notifications) {
    /**
     * Resolved from the notifications scope on first access; onDestroy closes that same scope
     * after clearing the view model.
     */
    private val viewModel: NotificationsViewModel by lazy {
        NotificationsScopeProvider.INSTANCE.notificationsScope.get()
    }

    private val bindingDelegate = autoClearedValue(InvestingFragmentNotificationsBinding::bind)
    private val binding by bindingDelegate

    /**
     * Fallback for any tab whose label is null or fails to parse as a color.
     */
    private val defaultColor: String by lazy {
        StringResources.INSTANCE.getString(R.string.notifications_product_default_color)
    }

    // Released in onDestroyView: a pager adapter serves one ViewPager2, so a recreated view gets
    // a new one.
    private val lifecycleHolder = ResetManager()
    private val adapter by managedLazy(lifecycleHolder) { StrategyPagerAdapter(this) }

    private var tabMediator: TabLayoutMediator? = null

    /**
     * Called by the mediator for each pager position. It stores the NotificationTab in tab.tag so
     * that onTabSelected can read it back.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val currentTab = adapter.getItem(position)
        tab.tag = currentTab

        val view = layoutInflater.inflate(R.layout.element_notifications_tab, null)
        val binding = MenuBinding.bind(view)
        // A tab named "News" with index 3 shows "News (3)"; with index 0 or below it shows just
        // "News".
        binding.txtTitle.text =
            if (currentTab.index > 0) "${currentTab.name} (${currentTab.index})" else currentTab.name

        binding.txtTitle.setTextColor(ThemeRegistry.INSTANCE.themeColors.secondaryTextColor)

        // The tab's own color is used when it parses, otherwise the default product color
        val tabColor = currentTab.label
        // The content description is set to whichever string parsed, either the label or the
        // default.
        val color = tabColor
            ?.let {
                it.parseColorOrNull()?.also { color ->
                    binding.imgIcon.contentDescription = tabColor
                }
            }
            ?: defaultColor.parseColorOrNull()?.also { binding.imgIcon.contentDescription = defaultColor }

        color?.let { binding.imgIcon.setTintColor(it) }
        // If neither the label nor the default parses, the color is null, so the icon gets no tint
        // and is hidden.
        binding.imgIcon.visibility = color?.let { View.VISIBLE } ?: run { View.GONE }

        tab.customView = view
    }

    private fun setupTabs() {
        // Moves the pager to the view model's current tab before the new mediator attaches.
        binding.list.setCurrentItem(adapter.items.indexOf(viewModel.currentTab))
        // Drops the previous mediator so that only one links the tab bar and the pager. The false
        // argument turns off auto refresh, so tabs change only when this method rebuilds them.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tabHost, binding.list, false, ::configureTab).also { it.attach() }
    }

    override fun initData() {
        binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)
        binding.tabHost.setSelectedTabIndicatorColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
    }

    override fun onSetupViews() {
        (requireActivity() as InvestingActivity).selectMenuItem(1)
    }

    override fun initViews() {
        (requireActivity() as InvestingActivity).updateTitle(StringResources.INSTANCE.getString(R.string.fragment_notifications))

        (requireActivity() as? InvestingActivity)?.accountMenuPresenter?.hideThirdButton()
    }

    override fun onDestroy() {
        super.onDestroy()

        (requireActivity() as? InvestingActivity)?.accountMenuPresenter?.showArrowItem()
        viewModel.clear()
        NotificationsScopeProvider.INSTANCE.notificationsScope.close()
    }

    override fun onDestroyView() {
        lifecycleHolder.releaseAll()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps one page on each side of the visible page attached.
        binding.list.offscreenPageLimit = 1
        binding.list.adapter = adapter

        binding.tabHost.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.txtTitle)?.apply {
                    setTextColor(ThemeRegistry.INSTANCE.themeColors.primaryTextColor)
                }
                // The tab comes from the tag set in configureTab; any other tag value is passed as
                // null.
                viewModel.pressTab(tab.tag as? NotificationTab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.txtTitle)?.apply {
                    setTextColor(ThemeRegistry.INSTANCE.themeColors.secondaryTextColor)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        viewModel.notification.observe(viewLifecycleOwner) {
            // Null values are ignored. A non-null notification opens its content fragment in the
            // activity's main container.
            it?.let { notification ->
                requireActivity().supportFragmentManager.addFragment(
                    NotificationContentFragment.newInstance(notification.id),
                    R.id.main_container,
                    true,
                    "NotificationContentFragment"
                )
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.placeholder.visibility = View.GONE
            binding.progressLoad.visibility = if (loading) View.VISIBLE else View.GONE
        }

        viewModel.tabs.observe(viewLifecycleOwner) {
            // A null list is handled as empty, which shows the placeholder and hides the tab bar.
            val items = it ?: listOf()
            adapter.submitList(items)
            binding.placeholder.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            // The tab bar is shown only when at least one tab has a non-zero priority
            binding.tabHost.visibility =
                if (items.any { it.priority != 0 })
                    View.VISIBLE
                else
                    View.GONE
            setupTabs()
        }

        // Gives null only when there are no arguments. A null id stored by newInstance reads back
        // as 0 through Bundle.getLong.
        viewModel.onCreate(arguments?.getLong(BUNDLE_KEY_NOTIFICATION_ID))
    }

    companion object {
        private const val BUNDLE_KEY_NOTIFICATION_ID = "BUNDLE_KEY_NOTIFICATION_ID"

        /**
         * The id may be null; it is read back in onViewCreated.
         */
        fun newInstance(notificationId: Long?): NotificationsFragment {
            val fragment = NotificationsFragment()
            fragment.arguments = bundleOf(BUNDLE_KEY_NOTIFICATION_ID to notificationId)
            return fragment
        }
    }
}
