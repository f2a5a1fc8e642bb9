/*
 * Adapter delegate that hosts a fragment inside a list row. bind gives the row's container the
 * item's view id; recycleViewHolder then commits a replace of that container with the item's
 * fragment, tagged with the id's resource name, and detachViewHolder looks that tag up and removes
 * the fragment. Both fragment steps read the bound item, so they need bind to have run first. Both
 * commit with commitNowAllowingStateLoss, so the change happens synchronously even after state has
 * been saved, and a null fragment manager turns both into no-ops.
 */
package com.lorrerel.view.adapters4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.FragmentBinding;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.lang.ref.WeakReference;
import java.util.List;

public final class FragmentDelegate implements ViewHolderBinder {
    /**
     * May be null; both fragment transactions are then skipped.
     */
    private final FragmentManager fragmentManager;

    public FragmentDelegate(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row comes from the view binding, which exposes the container that later receives the
        // fragment.
        FragmentBinding inflate = FragmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new FragmentViewHolder(inflate);
    }

    // Puts the item's fragment into its container, tagged with the container's resource name.
    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FragmentViewHolder vh = (FragmentViewHolder) holder;
        // The fragment is held weakly; if the reference is null or already cleared, nothing is
        // added.
        WeakReference<Fragment> reference = vh.getItem().getFragment();
        if (reference != null) {
            Fragment fragment = reference.get();
            if (fragment != null) {
                FragmentManager fragmentManager2 = this.fragmentManager;
                if (fragmentManager2 != null) {
                    FragmentTransaction transaction = fragmentManager2.beginTransaction();
                    if (transaction != null) {
                        // replace targets the container by the id set in bind, and the tag is that
                        // id's resource name in the package:type/entry form, which
                        // detachViewHolder rebuilds to find the fragment; the id must be a real
                        // resource, as getResourceName throws for unknown ids.
                        FragmentTransaction replaced = transaction.replace(vh.getItem().getViewId(), fragment, vh.getBinding().container.getContext().getResources().getResourceName(vh.getItem().getViewId()));
                        if (replaced != null) {
                            replaced.commitNowAllowingStateLoss();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((FragmentViewHolder) holder).bind((ListItem.FragmentItem) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((FragmentViewHolder) holder).bind((ListItem.FragmentItem) item);
    }

    // Removes the fragment that was tagged with the container's resource name.
    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FragmentViewHolder vh = (FragmentViewHolder) holder;
        FragmentManager fragmentManager2 = this.fragmentManager;
        if (fragmentManager2 != null) {
            // Rebuilds the same tag as recycleViewHolder from the bound item's view id; if no
            // fragment carries it, nothing is removed.
            Fragment fragment = fragmentManager2.findFragmentByTag(vh.getBinding().container.getContext().getResources().getResourceName(vh.getItem().getViewId()));
            if (fragment != null) {
                this.fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }
    }

    public final class FragmentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by bind; getItem throws until then.
         */
        public ListItem.FragmentItem item;
        private final FragmentBinding binding;

        public FragmentViewHolder(FragmentBinding binding) {
            super((View) binding.getRoot());
            this.binding = binding;
        }

        public final FragmentBinding getBinding() {
            return this.binding;
        }

        public final void setItem(ListItem.FragmentItem fragmentItem) {
            Intrinsics.checkNotNullParameter(fragmentItem, "<set-?>");
            this.item = fragmentItem;
        }

        public final ListItem.FragmentItem getItem() {
            ListItem.FragmentItem fragmentItem = this.item;
            if (fragmentItem != null) {
                return fragmentItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void bind(ListItem.FragmentItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            // The container takes the item's view id so the fragment transaction can locate it by
            // that id.
            this.binding.container.setId(item.getViewId());
        }
    }
}
