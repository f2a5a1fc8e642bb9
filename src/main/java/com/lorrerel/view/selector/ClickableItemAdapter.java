/*
 * Renders BitmapMenuItem entries in a menu list as a title, an optional bitmap icon and a
 * clickable container, and sends each tap to the callback given at construction. createViewHolder
 * inflates one MenuMoreBinding per row. Both bind methods rewrite the whole row, and recycle and
 * detach use the ViewHolderBinder defaults.
 */
package com.lorrerel.view.selector;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.MenuMoreBinding;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

public final class ClickableItemAdapter implements ViewHolderBinder {
    /**
     * Called with the tapped item and shared by every holder of this adapter.
     */
    private final Function1<MenuItem, Unit> onItemClick;

    public ClickableItemAdapter(Function1<? super MenuItem, Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onItemClick = (Function1<MenuItem, Unit>) onClick;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself.
        MenuMoreBinding binding = MenuMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new ClickableItemViewHolder(binding);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    public final class ClickableItemViewHolder extends RecyclerView.ViewHolder {
        private final MenuMoreBinding binding;

        public ClickableItemViewHolder(MenuMoreBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Rewrites every field of the row, because a recycled holder may still show its previous
         * item.
         */
        public final void bindItem(MenuItem.BitmapMenuItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            MenuMoreBinding menuMoreBinding = this.binding;
            menuMoreBinding.txtTitle.setText(item.getText());
            Bitmap icon = item.getIcon();
            if (icon != null) {
                menuMoreBinding.imgIcon.setImageBitmap(icon);
            } else {
                // Clearing matters on recycled rows: without it, an item with no bitmap would keep
                // the previous item's icon.
                menuMoreBinding.imgIcon.setImageDrawable(null);
            }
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
                    ClickableItemAdapter.ClickableItemViewHolder.onItemClicked(ClickableItemAdapter.this, item, view);
                }
            });
        }

        private static final void onItemClicked(ClickableItemAdapter adapter, MenuItem.BitmapMenuItem item, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            adapter.onItemClick.invoke(item);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((ClickableItemViewHolder) viewHolder).bindItem((MenuItem.BitmapMenuItem) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, Object item, List<Object> list) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(list, "payloads");
        ((ClickableItemViewHolder) viewHolder).bindItem((MenuItem.BitmapMenuItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }
}
