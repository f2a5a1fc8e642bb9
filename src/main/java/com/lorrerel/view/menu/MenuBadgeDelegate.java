/*
 * Renders resource-based main menu entries with a badge count and routes their clicks. Selection
 * is not stored in the holder. MenuAdapter.Companion holds the selected item id, the menu
 * visibility and the row size, and bind reads them to choose the selected or deselected look.
 * Clicks go through handleClick, which picks one of the two callbacks passed to the constructor
 * and may write a new selected id back into MenuAdapter.Companion. handleClick itself restyles no
 * row.
 */
package com.lorrerel.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.MenuItemBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.customViews.CustomBadget;
import com.lorrerel.view.main.MenuAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class MenuBadgeDelegate implements ViewHolderBinder {
    /**
     * Called with the clicked item whenever handleClick does not treat the click as a repeat of
     * the current selection.
     */
    private final Function1<MenuItem, Unit> onMenuItemClick;
    // invoked when the already selected item is clicked again
    private final Function0<Unit> onMenuItemRepeatClick;

    public MenuBadgeDelegate(
            @NotNull Function1<? super MenuItem, Unit> onMenuItemClick,
            @NotNull Function0<Unit> onMenuItemRepeateClick
    ) {
        Intrinsics.checkNotNullParameter(onMenuItemClick, "onMenuItemClick");
        Intrinsics.checkNotNullParameter(onMenuItemRepeateClick, "onMenuItemRepeateClick");
        this.onMenuItemClick = (Function1<MenuItem, Unit>)onMenuItemClick;
        this.onMenuItemRepeatClick = onMenuItemRepeateClick;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MenuItemBinding binding = MenuItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new MenuBadgeViewHolder(binding);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(@NotNull RecyclerView.ViewHolder holder, @NotNull Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        MenuBadgeDelegate.MenuBadgeViewHolder viewHolder = (MenuBadgeDelegate.MenuBadgeViewHolder)holder;
        // Items routed to this delegate must be ResourceMenuItem instances; any other type throws
        // ClassCastException here.
        viewHolder.bind((MenuItem.ResourceMenuItem)item);
    }

    @Override
    public void bindViewHolderWithPayloads(@NotNull RecyclerView.ViewHolder holder, @NotNull Object item,
                                           @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        MenuBadgeDelegate.MenuBadgeViewHolder viewHolder = (MenuBadgeDelegate.MenuBadgeViewHolder)holder;
        // Payloads are ignored, so a partial update rebinds the whole row.
        viewHolder.bind((MenuItem.ResourceMenuItem)item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class MenuBadgeViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final MenuItemBinding binding;

        public MenuBadgeViewHolder(@NotNull MenuItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(@NotNull MenuItem.ResourceMenuItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The size comes from values shared through MenuAdapter.Companion, so every row gets
            // the same width and height, and they are reapplied on each bind.
            binding.container.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            MenuAdapter.Companion.getItemWidth(),
                            MenuAdapter.Companion.getItemHeight()
                    )
            );
            binding.container.setId(item.getMenuId());
            binding.txtTitle.setText((CharSequence)AppResources.StringResources.INSTANCE
                    .getString(item.getTitleRes()));
            binding.imgIcon.setImageDrawable(
                    AppCompatResources.getDrawable(binding.container.getContext(),
                            item.getIconRes()));
            // The selected look needs both conditions: for example, with shared id 3 and item id
            // 3, a hidden menu still gives the deselected look.
            if (MenuAdapter.Companion.getSelectedItemId() == item.getId() && MenuAdapter.Companion.isVisible()) {
                showSelectedState();
            } else {
                showDeselectedState();
            }
            // The badge count is a function called at bind time, so the badge shows the count as
            // of the latest bind, not a live value.
            this.binding.badge.setCount(item.getBadgeCount().invoke());
            // A non-null result from the item's title function dims the row to half opacity; null
            // leaves it fully opaque.
            float alpha = item.getTitle().invoke() != null ? 0.5F : 1.0F;
            this.binding.container.setAlpha(alpha);
            // A fresh listener is set on each bind and captures the current item, so a reused
            // holder reports the item it now shows.
            binding.container.setOnClickListener((v) -> MenuBadgeDelegate.MenuBadgeViewHolder.handleClick(item, MenuBadgeDelegate.this, v));
        }

        /**
         * Each bind runs exactly one of the two state methods; between them they reset the line,
         * the badge's active flag, the title color, the icon filter and the gradient, which a
         * reused holder needs. Only this method sets the badge text color and background.
         */
        private final void showDeselectedState() {
            View line = this.binding.line;
            Intrinsics.checkNotNullExpressionValue(line, "binding.line");
            line.setVisibility(View.GONE);
            this.binding.badge.setActive(false);
            TextView textView = this.binding.txtTitle;
            Context context = this.binding.line.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.line.context");
            textView.setTextColor(ContextKt.resolveAttributeData(context, R.attr.color_menu_deselected,
                    null, false, 6, null));
            CustomBadget badge = this.binding.badge;
            context = this.binding.line.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.line.context");
            badge.setTextColor(ContextKt.resolveAttributeData(context, R.attr.color_menu_deselected,
                    null, false, 6, null));
            this.binding.badge.setBackground(this.binding.line.getContext().getDrawable(R.drawable.badge_default_bg));
            this.binding.imgIcon.setColorFilter(null);
            this.binding.imgGradient.setBackground(null);
        }

        private final void showSelectedState() {
            View line = this.binding.line;
            Intrinsics.checkNotNullExpressionValue(line, "binding.line");
            line.setVisibility(View.VISIBLE);
            this.binding.badge.setActive(true);
            TextView textView = this.binding.txtTitle;
            Context context = this.binding.line.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.line.context");
            textView.setTextColor(ContextKt.resolveAttributeData(context, R.attr.color_menu_selected,
                    null, false, 6, null));
            ImageView imageView = this.binding.imgIcon;
            Context context2 = this.binding.line.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "binding.line.context");
            imageView.setColorFilter(ContextKt.resolveAttributeData(context2, R.attr.color_menu_selected,
                    null, false, 6, null));
            // The selected background goes on the gradient view; the deselected state clears it to
            // null.
            this.binding.imgGradient.setBackground(this.binding.line.getContext()
                    .getDrawable(R.drawable.main_menu_selected_background));
        }

        /**
         * An already selected item goes straight to the click callback. Otherwise the click
         * callback runs and the item's id becomes the shared selected id when the id differs from
         * the stored one, the item is highlighted, or the menu is hidden. Example: stored id 3,
         * item id 3, not highlighted, menu visible, gives the repeat callback; with the menu
         * hidden, it gives the click callback and the id stays 3.
         */
        private static final void handleClick(MenuItem.ResourceMenuItem item, MenuBadgeDelegate delegate, View it) {
            if (item.isSelected()) {
                delegate.getOnMenuItemClick().invoke(item);
            } else if (MenuAdapter.Companion.getSelectedItemId() != item.getId()
                    | item.isHighlighted() | !MenuAdapter.Companion.isVisible()) {
                delegate.getOnMenuItemClick().invoke(item);
                MenuAdapter.Companion.setSelectedItemId(item.getId());
            } else if (MenuAdapter.Companion.getSelectedItemId() == item.getId()) {
                delegate.getOnMenuItemRepeatClick().invoke();
            }
        }

        @NotNull
        public final MenuItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Read by the holders' click handlers rather than by the delegate itself.
     */
    @NotNull
    public final Function1<MenuItem, Unit> getOnMenuItemClick() {
        return onMenuItemClick;
    }

    @NotNull
    public final Function0<Unit> getOnMenuItemRepeatClick() {
        return onMenuItemRepeatClick;
    }
}
