/*
 * Renders menu entries whose title text and icon bitmap come straight from the item, with the
 * badge hidden, and routes their clicks. During bind it reads the selected id, visibility and row
 * size from MenuAdapter.Companion and chooses the selected or deselected look from them. Only
 * expandable items that are not already selected take part in selection tracking. Every other
 * click goes straight to the click callback and leaves the shared selected id untouched.
 */
package com.lorrerel.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.MenuItemBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.customViews.CustomBadget;
import com.lorrerel.view.main.MenuAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class MenuItemDelegate implements ViewHolderBinder {
    /**
     * Called with the clicked item on every click except a repeat tap on the expandable item that
     * is already tracked as selected.
     */
    private final Function1<MenuItem, Unit> onMenuItemClick;
    // invoked when the already selected item is clicked again
    private final Function0<Unit> onMenuItemRepeatClick;

    public MenuItemDelegate(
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
        return new MenuItemViewHolder(binding);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(@NotNull RecyclerView.ViewHolder holder, @NotNull Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        MenuItemViewHolder viewHolder = (MenuItemViewHolder)holder;
        // Items routed here must be BitmapMenuItem instances; any other type throws
        // ClassCastException.
        viewHolder.bind((MenuItem.BitmapMenuItem)item);
    }

    @Override
    public void bindViewHolderWithPayloads(@NotNull RecyclerView.ViewHolder holder, @NotNull Object item,
                                           @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        MenuItemViewHolder viewHolder = (MenuItemViewHolder)holder;
        // Payloads are ignored, so a partial update rebinds the whole row.
        viewHolder.bind((MenuItem.BitmapMenuItem)item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final MenuItemBinding binding;

        public MenuItemViewHolder(@NotNull MenuItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(@NotNull MenuItem.BitmapMenuItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Width and height come from the shared MenuAdapter values and are reapplied on each
            // bind.
            binding.container.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            MenuAdapter.Companion.getItemWidth(),
                            MenuAdapter.Companion.getItemHeight()
                    )
            );
            binding.container.setId(item.getMenuId());
            // These items carry no count, so the badge is hidden on every bind; the deselected
            // state still sets its colors, but it stays invisible.
            binding.badge.setVisibility(View.GONE);
            binding.txtTitle.setText((CharSequence)item.getText());
            // The bitmap is shown as given, with no resource lookup; the selected state later
            // tints it with a color filter.
            binding.imgIcon.setImageBitmap(item.getIcon());
            // Both the id match and a visible menu are needed; otherwise the deselected look is
            // applied.
            if (MenuAdapter.Companion.getSelectedItemId() == item.getId() && MenuAdapter.Companion.isVisible()) {
                showSelectedState();
            } else {
                showDeselectedState();
            }
            // A non-null result from the item's title function dims the row to half opacity; null
            // keeps it fully opaque.
            float alpha = item.getTitle().invoke() != null ? 0.5F : 1.0F;
            binding.container.setAlpha(alpha);
            // handle clicks
            binding.container.setOnClickListener((v) -> handleClick(item, MenuItemDelegate.this, v));
        }

        /**
         * Example: an expandable, unselected item with id 5, while the stored id is 5 and the menu
         * is visible, gives the repeat callback; if the stored id is 2, the click callback runs
         * and 5 becomes the stored id; a non-expandable item only triggers the click callback.
         */
        private final void handleClick(MenuItem.BitmapMenuItem item, MenuItemDelegate delegate, View it) {
            if (!item.isSelected() && item.isExpandable()) {
                if (MenuAdapter.Companion.getSelectedItemId() != item.getId() | !MenuAdapter.Companion.isVisible()) {
                    delegate.getOnMenuItemClick().invoke(item);
                    MenuAdapter.Companion.setSelectedItemId(item.getId());
                } else if (MenuAdapter.Companion.getSelectedItemId() == item.getId()) {
                    delegate.getOnMenuItemRepeatClick().invoke();
                }
            } else {
                // Items that are selected or not expandable skip tracking, so the shared selected
                // id keeps its previous value.
                delegate.getOnMenuItemClick().invoke(item);
            }
        }

        /**
         * Leaves the badge alone, since this delegate always hides it.
         */
        private final void showSelectedState() {
            View line = binding.line;
            Intrinsics.checkNotNullExpressionValue(line, "binding.line");
            line.setVisibility(View.VISIBLE);
            TextView textView = binding.txtTitle;
            Context context = binding.line.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.line.context");
            textView.setTextColor(ContextKt.resolveAttributeData(context, R.attr.color_menu_selected,
                    null, false, 6, null));
            ImageView imageView = binding.imgIcon;
            Context context2 = binding.line.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "binding.line.context");
            imageView.setColorFilter(ContextKt.resolveAttributeData(context2, R.attr.color_menu_selected,
                    null, false, 6, null));
            binding.imgGradient.setBackground(binding.line.getContext()
                    .getDrawable(R.drawable.main_menu_selected_background));
        }

        /**
         * Resets what the selected state changed (the line, title color, icon filter and
         * gradient), which a reused holder needs.
         */
        private final void showDeselectedState() {
            View line = binding.line;
            Intrinsics.checkNotNullExpressionValue(line, "binding.line");
            line.setVisibility(View.GONE);
            TextView textView = binding.txtTitle;
            Context context = binding.line.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.line.context");
            textView.setTextColor(ContextKt.resolveAttributeData(context, R.attr.color_menu_deselected,
                    null, false, 6, null));
            CustomBadget badge = binding.badge;
            context = binding.line.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.line.context");
            badge.setTextColor(ContextKt.resolveAttributeData(context, R.attr.color_menu_deselected,
                    null, false, 6, null));
            binding.badge.setBackground(binding.line.getContext().getDrawable(R.drawable.badge_default_bg));
            binding.imgIcon.setColorFilter(null);
            binding.imgGradient.setBackground(null);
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
