/*
 * Backs a ViewPager2 with one NotificationItemsFragment per NotificationTab, each created with
 * that tab's selected ids. submitItems diffs the old and new tab lists, replaces the contents and
 * dispatches the changes. Tabs are matched by name and priority, and they count as changed when
 * their selected ids differ. A changed tab gets a non-empty payload, and onBindViewHolder then
 * pushes the new ids into the existing fragment instead of rebuilding it. Item ids are the tabs'
 * hash codes, and containsItem checks them against the current list.
 */
package com.lorrerel.view.main.notifications;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import kotlin.collections.CollectionsKt;

import com.lorrerel.view.main.messages.model.NotificationTab;
import com.lorrerel.view.main.notifications.items.NotificationItemsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class NotificationPagerAdapter extends FragmentStateAdapter {

    private final Fragment fragment;
    /**
     * Owned here and changed in place by submitItems; getItems returns this same list.
     */
    private final List<NotificationTab> items;

    public NotificationPagerAdapter(Fragment fragment) {
        super(fragment);
        this.fragment = fragment;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The tab's hash code, widened to long, is the id, and FragmentStateAdapter keys its
        // fragments and their saved state by it.
        return items.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Scans linearly; FragmentStateAdapter calls this to decide which fragments to keep, so it
        // must agree with getItemId.
        for (NotificationTab item : items) {
            if (item.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        return NotificationItemsFragment.Companion.newInstance(items.get(position).getSelectedIds());
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position, List<Object> payloads) {
        // Payloads are non-empty only for partial changes, which here come from getChangePayload;
        // a full bind gets an empty list.
        if (!payloads.isEmpty()) {
            // FragmentStateAdapter tags its fragments as "f" + item id
            Fragment itemFragment = fragment.getChildFragmentManager().findFragmentByTag("f" + holder.getItemId());
            if (itemFragment != null) {
                ((NotificationItemsFragment) itemFragment).setProductIds(items.get(position).getSelectedIds());
                // The ids were pushed into the live fragment, so it is not rebuilt; a fragment
                // that is not found falls back to the normal bind below.
                return;
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    public final void submitItems(List<NotificationTab> newItems) {
        ItemDiffCallback diffUtilCallback = new ItemDiffCallback(items, newItems);
        // The diff runs before items is touched, because the callback holds items as its old list
        // by reference. Clearing first would compare the new list with itself. For example, old
        // [A, B] and new [A', B], where A' has A's name and priority but other ids, give one
        // change at position 0.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtilCallback);

        items.clear();
        items.addAll(newItems);

        // Dispatched after the swap, so the counts RecyclerView then reads already match the new
        // list.
        diffResult.dispatchUpdatesTo(this);
    }

    public final NotificationTab getItem(int position) {
        return items.get(position);
    }

    public final List<NotificationTab> getItems() {
        return items;
    }

    public final class ItemDiffCallback extends DiffUtil.Callback {

        private final List<NotificationTab> oldList;
        private final List<NotificationTab> newList;

        public ItemDiffCallback(List<NotificationTab> oldList, List<NotificationTab> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            NotificationTab oldItem = oldList.get(oldItemPosition);
            NotificationTab newItem = newList.get(newItemPosition);
            // Identity is name plus priority; "X" with priority 1 and "X" with priority 2 are
            // different tabs, so one is removed and the other inserted.
            return Objects.equals(oldItem.getName(), newItem.getName()) && oldItem.getPriority() == newItem.getPriority();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            NotificationTab oldItem = oldList.get(oldItemPosition);
            NotificationTab newItem = newList.get(newItemPosition);
            return Objects.equals(oldItem.getSelectedIds(), newItem.getSelectedIds());
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Any non-empty payload works; this object only marks the change as partial, so
            // onBindViewHolder updates the fragment in place.
            return CollectionsKt.listOf(new Object());
        }
    }

}
