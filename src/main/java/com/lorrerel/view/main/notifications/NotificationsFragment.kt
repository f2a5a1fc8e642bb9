/*
 * Shows notification tabs in a ViewPager2 with a TabLayout strip, and sends the chosen
 * notification either to a slider dialog or to a detail pane. onViewCreated sets up the pager
 * adapter, the tab listener and three view-model observers, then calls viewModel.onCreate with the
 * message id that newInstance stored in the arguments. Each tabs emission fills the adapter, then
 * setupTabs rebuilds the TabLayoutMediator. Tab presses go back to the view model through
 * pressTab, and its notification stream drives navigation. The view model comes from
 * NotificationsScopeProvider's scope, which onDestroy closes.
 */
package com.lorrerel.view.main.notifications

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.binding.TabPagerBinding
import com.lorrerel.binding.IconTitleBinding
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.parseColorOrNull
import com.lorrerel.utils.extension.popBackStackTo
import com.lorrerel.utils.extension.replaceFragment
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.setTintColor
import com.lorrerel.utils.extension.isPhone as wrapState
import com.lorrerel.utils.theme.ThemeRegistry.INSTANCE as ThemeRegistry
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.messages.di.NotificationsScopeProvider.INSTANCE as NotificationsScopeProvider
import com.lorrerel.view.main.messages.model.NotificationTab
import com.lorrerel.view.main.messages.detail.NotificationContentFragment
import com.lorrerel.view.main.notifications.items.NotificationItemsFragment
import com.lorrerel.view.main.notifications.slider.NotificationsSliderDialog

class NotificationsFragment : BaseFragment2(R.layout.fragment_notifications) {

    private var pagerAdapter: NotificationPagerAdapter? = null
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Resolved from the notifications scope on first access; onDestroy clears it and then closes
     * that scope, which ties the scope's lifetime to this fragment.
     */
    private val viewModel: NotificationsViewModel by lazy { NotificationsScopeProvider.notificationsScope.get() }

    private val binding: TabPagerBinding by autoClearedValue(TabPagerBinding::bind)

    /**
     * Color string used for tab icons whose own label is missing or does not parse as a color.
     */
    private val defaultProductColor by lazy {
        AppResources.getString(R.string.notifications_product_default_color)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as MainActivity).setLoading(false)
        runOnPhone { (requireActivity() as MainActivity).hideContent() }

        pagerAdapter = NotificationPagerAdapter(this)

        binding.btnBack.visibility = if (wrapState()) View.VISIBLE else View.GONE

        binding.list.offscreenPageLimit = 1
        binding.list.adapter = pagerAdapter

        binding.btnBack.setOnClickListener {
            goBack()
        }

        binding.tabHost.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView
                    ?.findViewById<TextView>(R.id.txtTitle)
                    ?.setTextColor(ThemeRegistry.currentTheme.tabBarTextActive)

                // A missing tag, or one that is not a NotificationTab, is passed on as null.
                viewModel.pressTab(tab.tag as? NotificationTab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView
                    ?.findViewById<TextView>(R.id.txtTitle)
                    ?.setTextColor(ThemeRegistry.currentTheme.tabBarText)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        viewModel.notification.observe(viewLifecycleOwner) { item ->

            if (wrapState()) {
                // In the wrapState() branch a null notification opens nothing; otherwise the
                // slider gets the id plus the current tab's selectedIds, or an empty set when
                // there is no current tab.
                val id = item?.id ?: return@observe
                NotificationsSliderDialog
                    .newInstance(
                        id, viewModel.currentTab?.selectedIds ?: emptySet()
                    )
                    .show(childFragmentManager, "NotificationSliderFragment")

            } else {

                // Every NotificationItemsFragment child gets the new selection, and a null id is
                // passed on to each of them as well.
                childFragmentManager.fragments.forEach { fragment ->
                    if (fragment is NotificationItemsFragment) {
                        fragment.setSelectedId(item?.id)
                    }
                }

                // The detail goes into the activity's detailContainer, not into this fragment's
                // children; a null id still replaces the fragment there.
                requireActivity().supportFragmentManager.replaceFragment(
                    NotificationContentFragment.newInstance(item?.id),
                    R.id.detailContainer,
                    tag = "NotificationContentFragment"
                )
            }
        }

        // The placeholder is hidden on every loading change; the tabs observer decides whether to
        // show it again once tabs arrive.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.placeholder.visibility = View.GONE
            binding.progressLoad.visibility = if (loading) View.VISIBLE else View.GONE
        }

        viewModel.tabs.observe(viewLifecycleOwner) { tabs ->
            val tabs = tabs.orEmpty()

            pagerAdapter?.submitItems(tabs)

            binding.placeholder.visibility =
                if (tabs.isEmpty()) View.VISIBLE else View.GONE
            // The tab strip is only shown when at least one tab has a non-zero priority
            binding.tabHost.visibility =
                if (tabs.isNotEmpty() && !tabs.all { it.priority == 0 }) View.VISIBLE else View.GONE

            setupTabs()
        }
        // A null messageId stored by newInstance reads back as null: the inbox then opens no message.
        viewModel.onCreate(arguments?.get("BUNDLE_KEY_BROKER_MESSAGE_ID") as? Long)
    }

    private fun setupTabs() {
        val pager = binding.list
        // Does nothing until the adapter exists.
        val items = pagerAdapter?.items ?: return
        val index = items.indexOf(viewModel.currentTab)
        pager.setCurrentItem(index)

        // With autoRefresh set to false, the mediator does not rebuild tabs when adapter data
        // changes. The tabs observer calls this method after each submitItems instead, and the old
        // mediator is detached first so that only one stays bound to the strip.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            binding.tabHost,
            pager,
            false
        ) { tab, position ->

            val item = pagerAdapter?.getItem(position) ?: return@TabLayoutMediator

            // onTabSelected reads this tag back to tell the view model which tab was pressed.
            tab.tag = item

            val view =
                layoutInflater.inflate(R.layout.element_notifications_tab, null)

            val binding = IconTitleBinding.bind(view)
            // A tab named Alerts with index 3 shows "Alerts (3)"; with index 0 or below it shows
            // only "Alerts".
            binding.txtTitle.text = if (item.index > 0) {
                "${item.name} (${item.index})"
            } else {
                item.name
            }
            binding.txtTitle.setTextColor(ThemeRegistry.currentTheme.tabBarText)

            val imgIcon = binding.imgIcon

            // Fall back to the default product color when the tab has no valid color of its own
            val srcColor = item.label?.parseColorOrNull()
            // Example: the label #FF0000 tints the icon and becomes its description. A null or
            // unparsable label uses defaultProductColor instead, and if that also fails to parse,
            // the icon is hidden and its description is left unset.
            val color =
                if (item.label == null || srcColor == null) {
                    defaultProductColor.parseColorOrNull()
                        ?.also { imgIcon.contentDescription = defaultProductColor }

                } else {
                    imgIcon.contentDescription = item.label
                    srcColor
                }
            color?.let { imgIcon.setTintColor(color) }
            imgIcon.visibility = if (color != null) View.VISIBLE else View.GONE

            tab.customView = view
        }
        tabMediator?.attach()
    }

    /**
     * Acts only through runOnPhone; the back button that calls it is visible only when wrapState()
     * is true.
     */
    fun goBack() = runOnPhone {
        parentFragmentManager.popBackStackTo(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is cleared before the scope it came from is closed.
        viewModel.clear()
        NotificationsScopeProvider.notificationsScope.close()
    }

    override fun onDestroyView() {
        // Detaching drops the mediator's hold on the destroyed TabLayout and pager; a new one is
        // built on the next tabs emission.
        tabMediator?.detach()
        tabMediator = null
        (requireActivity() as MainActivity).setLoading(true)
        runOnPhone { (requireActivity() as MainActivity).showContent() }
        super.onDestroyView()
    }

    companion object {
        fun newInstance(messageId: Long?): NotificationsFragment =
            NotificationsFragment().apply {
                // Uses the same key that onViewCreated reads, and a null messageId is stored as
                // is.
                arguments = bundleOf("BUNDLE_KEY_BROKER_MESSAGE_ID" to messageId)
            }
    }

}
