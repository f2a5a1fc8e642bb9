/*
 * Pages notification tabs, each page a NotificationsFragment built from the tab's selected ids.
 * submitList diffs the current tabs against the new ones, replaces the adapter's list in place and
 * dispatches the changes. DiffCallback returns a payload for each changed tab, so onBindViewHolder
 * finds the live page fragment by tag and re-filters it instead of recreating it. Page ids are tab
 * hash codes. containsItem checks those ids so FragmentStateAdapter can tell which existing
 * fragments still belong.
 */
package com.lorrerel.investing.ui.notifications2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.investing.ui.notifications.NotificationsFragment;
import com.lorrerel.view.main.messages.model.NotificationTab;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class StrategyPagerAdapter
        extends FragmentStateAdapter {
    private final Fragment fragment;
    /**
     * This mutable list belongs to the adapter and is handed out directly by getItems. Changing it
     * from outside skips the diff and notification done in submitList.
     */
    private final List<NotificationTab> items;

    /**
     * Two tabs count as the same page when their name and priority match. They count as unchanged
     * when their selected ids also match.
     */
    public final class DiffCallback
            extends DiffUtil.Callback {
        private final List<NotificationTab> newList;
        private final List<NotificationTab> oldList;

        public DiffCallback(List<NotificationTab> oldList, List<NotificationTab> newList) {
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            NotificationTab oldItem = this.oldList.get(oldItemPosition);
            NotificationTab newItem = this.newList.get(newItemPosition);
            // When name and priority match but the ids differ, DiffUtil reports a change and asks
            // getChangePayload for a payload.
            return Intrinsics.areEqual(oldItem.getSelectedIds(), newItem.getSelectedIds());
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            NotificationTab oldItem = this.oldList.get(oldItemPosition);
            NotificationTab newItem = this.newList.get(newItemPosition);
            return Intrinsics.areEqual((Object) oldItem.getName(), (Object) newItem.getName())
                    && oldItem.getPriority() == newItem.getPriority();
        }

        // A non-empty payload lets onBindViewHolder update the existing page fragment in place.
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Only the list's non-emptiness matters; the placeholder object inside carries no
            // data.
            return CollectionsKt.listOf(new Object());
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }
    }

    public StrategyPagerAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        this.items = new ArrayList<>();
    }

    @Override
    public boolean containsItem(long id) {
        Iterable<NotificationTab> tabs = this.items;
        // Returns early for an empty list, before iterating.
        if ((tabs instanceof Collection) && ((Collection) tabs).isEmpty()) {
            return false;
        }
        for (NotificationTab it : tabs) {
            // The hash code is widened to long the same way as in getItemId. For example, a tab
            // hashing to -5 matches id -5L.
            if (((long) it.hashCode()) == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        // Gives each new page the selected ids of the tab currently at that position.
        return NotificationsFragment.Companion.newInstance(this.items.get(position).getSelectedIds());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Must stay consistent with containsItem and with the "f" + id fragment tag looked up in
        // onBindViewHolder.
        return (long) this.items.get(position).hashCode();
    }

    public final NotificationTab getItem(int position) {
        return this.items.get(position);
    }

    public final List<NotificationTab> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payloads are non-empty only for partial-change binds from the diff; a full bind arrives
        // with an empty list.
        if (!payloads.isEmpty()) {
            // Page fragments are tagged "f" + item id.
            Fragment childFragment = this.fragment
                    .getChildFragmentManager()
                    .findFragmentByTag("f" + holder.getItemId());
            // If no fragment exists yet for this page, falls through to the normal full bind.
            if (childFragment != null) {
                NotificationsFragment fragment = (NotificationsFragment) childFragment;
                // Reads the tab from the already replaced list, so the page gets the new filter.
                fragment.applyProductFilter(this.items.get(position).getSelectedIds());
                return;
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    public final void submitList(List<NotificationTab> list) {
        // A null list throws, with "items" as the reported name.
        Intrinsics.checkNotNullParameter(list, "items");
        // The diff must be computed before the list is cleared. DiffCallback holds a reference to
        // this.items itself, not a copy, so computing it later would compare the new list with
        // itself.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.items, list));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtilCallback)");
        this.items.clear();
        this.items.addAll(list);
        // Dispatches only after the list is updated, so binds triggered by the updates read the
        // new tabs.
        diffResult.dispatchUpdatesTo(this);
    }
}
