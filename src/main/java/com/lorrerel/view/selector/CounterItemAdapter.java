/*
 * Renders ResourceMenuItem entries as a menu row with a localized title, an optional drawable icon
 * and a badge count, and sends taps to the constructor's callback. Each bind, full or with
 * payloads, rewrites the whole row from the item. The badge count is read from the item's supplier
 * at that moment, so a new count appears only when the row is bound again.
 */
package com.lorrerel.view.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.MenuMoreBinding;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

public final class CounterItemAdapter implements ViewHolderBinder {
    /**
     * Called with the tapped item and shared by every holder of this adapter.
     */
    private final Function1<MenuItem, Unit> onItemClick;

    public CounterItemAdapter(Function1<? super MenuItem, Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onItemClick = (Function1<MenuItem, Unit>) onClick;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MenuMoreBinding binding = MenuMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        // attachToRoot is false above because the RecyclerView adds the row itself.
        return new CounterItemViewHolder(binding);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    public final class CounterItemViewHolder extends RecyclerView.ViewHolder {
        private final MenuMoreBinding binding;

        public CounterItemViewHolder(MenuMoreBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Rewrites every field of the row, because a recycled holder may still show its previous
         * item.
         */
        public final void bindItem(MenuItem.ResourceMenuItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            MenuMoreBinding menuMoreBinding = this.binding;
            // The title is resolved through StringResources from the item's resource id on each
            // bind.
            menuMoreBinding.txtTitle.setText(StringResources.INSTANCE.getString(item.getTitleRes()));
            // The drawable is resolved with the container's context, so it follows that view's
            // theme. An item without an icon (-1, as Change password) shows none.
            menuMoreBinding.imgIcon.setImageDrawable(item.getIconRes() != -1 ? AppCompatResources.getDrawable(menuMoreBinding.container.getContext(), item.getIconRes()) : null);
            // The count is pulled from the item's supplier at bind time and unboxed to an int.
            menuMoreBinding.badge.setCount(item.getBadgeCount().invoke().intValue());
            // The container's id becomes the item's menu id on each bind.
            menuMoreBinding.container.setId(item.getMenuId());
            // The row is drawn at half opacity whenever getTitle() yields a non-null value, and
            // fully opaque otherwise.
            menuMoreBinding.container.setAlpha(item.getTitle().invoke() != null ? 0.5f : 1.0f);
            // A new listener on each bind captures the current item, so a tap reports the item the
            // row now shows.
            menuMoreBinding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CounterItemAdapter.CounterItemViewHolder.onItemClicked(CounterItemAdapter.this, item, view);
                }
            });
        }

        private static final void onItemClicked(CounterItemAdapter adapter, MenuItem.ResourceMenuItem item, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            adapter.onItemClick.invoke(item);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((CounterItemViewHolder) viewHolder).bindItem((MenuItem.ResourceMenuItem) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, Object item, List<Object> list) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        ((CounterItemViewHolder) viewHolder).bindItem((MenuItem.ResourceMenuItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }
}
