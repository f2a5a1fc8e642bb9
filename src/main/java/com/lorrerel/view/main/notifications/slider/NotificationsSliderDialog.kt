package com.lorrerel.view.main.notifications.slider

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.binding.TabPagerBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.profinanceapi.model2.Notification
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.view.main.messages.detail.NotificationContentFragment
import com.lorrerel.view.main.messages.di.NotificationsScopeProvider.INSTANCE as NotificationsScopeProvider

/**
 * Phone form of the notification detail: the notifications of the selected tab, one page each,
 * opened at the pressed one. A page that is shown is marked as read.
 */
class NotificationsSliderDialog : BaseFragment2(R.layout.fragment_notifications) {

    private val binding: TabPagerBinding by autoClearedValue(TabPagerBinding::bind)
    private val viewModel: NotificationSliderViewModel by lazy { NotificationsScopeProvider.notificationsScope.get() }
    private val notifications = mutableListOf<Notification>()

    private inner class PageAdapter : FragmentStateAdapter(this) {
        override fun getItemCount() = notifications.size

        override fun getItemId(position: Int) = notifications[position].id

        override fun containsItem(itemId: Long) = notifications.any { it.id == itemId }

        override fun createFragment(position: Int): Fragment =
            NotificationContentFragment.newInstance(notifications[position].id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabHost.visibility = View.GONE
        binding.placeholder.visibility = View.GONE
        binding.progressLoad.visibility = View.GONE
        binding.btnBack.setOnClickListener { dismiss() }

        val adapter = PageAdapter()
        binding.list.adapter = adapter
        binding.list.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                notifications.getOrNull(position)?.let { viewModel.markAsRead(it.id) }
            }
        })

        viewModel.items.observe(viewLifecycleOwner) { items ->
            // A refresh of the same notifications (one read or answered) leaves the pages, which
            // follow their notification themselves; a rebind of a shown page stops the pager.
            val changed = notifications.map { it.id } != items.notifications.map { it.id }
            notifications.clear()
            notifications.addAll(items.notifications)
            if (changed) adapter.notifyDataSetChanged()
            binding.placeholder.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
            // Only the first load carries an index; a refresh keeps the page that is shown.
            items.index?.let { binding.list.setCurrentItem(it, false) }
        }

        val args = requireArguments()
        viewModel.onCreate(args.getLong(BUNDLE_KEY_ID), args.getIntArray(BUNDLE_KEY_PRODUCT_IDS) ?: IntArray(0))
    }

    override fun onStart() {
        super.onStart()
        // The pages fill the pager: the dialog takes the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroy() {
        viewModel.dispose()
        super.onDestroy()
    }

    companion object {
        private const val BUNDLE_KEY_ID = "BUNDLE_KEY_ID"
        private const val BUNDLE_KEY_PRODUCT_IDS = "BUNDLE_KEY_PRODUCT_IDS"

        fun newInstance(notificationId: Long, productIds: Set<Int>): NotificationsSliderDialog =
            NotificationsSliderDialog().apply {
                arguments = bundleOf(BUNDLE_KEY_ID to notificationId, BUNDLE_KEY_PRODUCT_IDS to productIds.toIntArray())
            }
    }
}
