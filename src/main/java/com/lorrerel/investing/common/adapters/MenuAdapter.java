package com.lorrerel.investing.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.MenuItemBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ContextKt;

/**
 * Row of the investing bottom menu (view type 0 of investing.ui.menu.MenuAdapter): the item's icon,
 * title and badge, drawn in the selected colours while the item is checked. A click hands the item
 * to onMenuItemClick, which selects it through the menu presenter.
 */
public final class MenuAdapter implements ViewHolderBinder {
    private final Function1<MenuItem, Unit> onMenuItemClick;

    public MenuAdapter(Function1<MenuItem, Unit> onMenuItemClick) {
        Intrinsics.checkNotNullParameter(onMenuItemClick, "onMenuItemClick");
        this.onMenuItemClick = onMenuItemClick;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new MenuViewHolder(MenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((MenuViewHolder) holder).bind((MenuItem) item);
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        private final MenuItemBinding binding;

        public MenuViewHolder(MenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(final MenuItem item) {
            Context context = this.binding.container.getContext();
            this.binding.container.setId(item.getMenuId());
            this.binding.txtTitle.setText(item.getLabel());
            if (item instanceof MenuItem.ResourceMenuItem) {
                MenuItem.ResourceMenuItem resourceItem = (MenuItem.ResourceMenuItem) item;
                this.binding.imgIcon.setImageDrawable(AppCompatResources.getDrawable(context, resourceItem.getIconRes()));
                this.binding.badge.setCount(resourceItem.getBadgeCount().invoke());
            } else {
                this.binding.imgIcon.setImageDrawable(null);
                this.binding.badge.setCount(0);
            }
            int color = ContextKt.resolveAttributeData$default(context, item.isChecked() ? R.attr.color_menu_selected : R.attr.color_menu_deselected, null, false, 6, null);
            this.binding.line.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
            this.binding.badge.setActive(item.isChecked());
            this.binding.txtTitle.setTextColor(color);
            this.binding.imgIcon.setColorFilter(color);
            this.binding.container.setEnabled(item.isEnabled());
            this.binding.container.setOnClickListener(v -> MenuAdapter.this.onMenuItemClick.invoke(item));
        }
    }
}
