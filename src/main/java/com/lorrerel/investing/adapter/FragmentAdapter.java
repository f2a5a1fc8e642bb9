package com.lorrerel.investing.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.MarketOperationFragmentBinding;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row that hosts a ListItem.FragmentItem's fragment. The row's container takes the item's id, the
 * fragment goes in when the row is attached to the window and comes out when it is detached, both
 * under the tag "market_operation_fragment_" + id. With a null fragmentManager the row stays empty.
 */
public final class FragmentAdapter implements ViewHolderBinder {
    private final FragmentManager fragmentManager;

    public FragmentAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MarketOperationFragmentBinding binding = MarketOperationFragmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FragmentViewHolder(binding);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        FragmentViewHolder fragmentHolder = (FragmentViewHolder) holder;
        fragmentHolder.item = (ListItem.FragmentItem) item;
        fragmentHolder.binding.frameLayout.setId(fragmentHolder.item.getId());
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        FragmentViewHolder fragmentHolder = (FragmentViewHolder) holder;
        ListItem.FragmentItem item = fragmentHolder.item;
        if (item == null || this.fragmentManager == null) {
            return;
        }
        WeakReference<Fragment> reference = item.getFragment();
        Fragment fragment = reference != null ? reference.get() : null;
        if (fragment != null) {
            this.fragmentManager.beginTransaction().replace(item.getId(), fragment, tagOf(item)).commitNowAllowingStateLoss();
        }
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        FragmentViewHolder fragmentHolder = (FragmentViewHolder) holder;
        ListItem.FragmentItem item = fragmentHolder.item;
        if (item == null || this.fragmentManager == null) {
            return;
        }
        Fragment fragment = this.fragmentManager.findFragmentByTag(tagOf(item));
        if (fragment != null) {
            this.fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    private static String tagOf(ListItem.FragmentItem item) {
        return "market_operation_fragment_" + item.getId();
    }

    public static final class FragmentViewHolder extends RecyclerView.ViewHolder {
        final MarketOperationFragmentBinding binding;
        ListItem.FragmentItem item;

        public FragmentViewHolder(MarketOperationFragmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
