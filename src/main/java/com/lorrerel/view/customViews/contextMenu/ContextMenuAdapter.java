/*
 * Shows context menu items as list rows, each with a title, an icon and a colour, and runs an
 * item's action when its row is tapped. Rows are bound from the shared item list by position. A
 * tap looks up the holder's current adapter position, runs that item's action and then the onClick
 * callback. Items that carry errors are drawn at half opacity and ignore taps.
 */
package com.lorrerel.view.customViews.contextMenu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.lorrerel.binding.ContextMenuBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

public final class ContextMenuAdapter extends RecyclerView.Adapter<ContextMenuAdapter.ItemViewHolder> {
    private List<ContextMenuItem> items;
    private Function0<Unit> onClick;

    public ContextMenuAdapter(List<ContextMenuItem> items, Function0<Unit> onClick) {
        this.items = items;
        this.onClick = onClick;
    }

    public ItemViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        final var binding = ContextMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        final var viewHolder = new ItemViewHolder(binding);
        // The listener captures the holder rather than a position, so each tap resolves the row's
        // current position at click time.
        binding.container.setOnClickListener(v -> onItemClicked(viewHolder));

        return viewHolder;
    }

    public void bindItem(ItemViewHolder holder, int position) {
        holder.bind(position);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Inner class, so bind reads the adapter's items list directly.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ContextMenuBinding binding;
        private final int defaultTextColor;

        public ItemViewHolder(ContextMenuBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // Resolved once per holder from the theme; it is used for the title, the icon tint and
            // the test description whenever an item's colour is null.
            this.defaultTextColor = ContextKt.resolveAttributeData(binding.getRoot().getContext(), R.attr.color_context_menu_text, null, false, 6, null);
        }

        public final ContextMenuBinding getBinding() {
            return binding;
        }

        public final void bind(final int position) {
            this.binding.container.setId(items.get(position).getItemId());
            // The description is produced lazily as the hex form of the same effective colour that
            // the title and icon use.
            ViewExtensionsKt.setTestDescription(this.binding.container, () -> {
                final var color = items.get(position).getColor() != null ? items.get(position).getColor() : defaultTextColor;
                return NumberFormatter.toHexColor(color);
            });

            this.binding.txtTitle.setText(items.get(position).getTitle());
            this.binding.txtTitle.setTextColor(items.get(position).getColor() != null ? items.get(position).getColor() : defaultTextColor);

            this.binding.imgIcon.setImageDrawable(items.get(position).getIcon());
            ContextKt.setTintColor(binding.imgIcon, items.get(position).getColor() != null ? items.get(position).getColor() : defaultTextColor);

            // Both branches set alpha because holders are recycled; a row dimmed for one item
            // would otherwise stay dimmed for the next.
            if (!items.get(position).getErrors().isEmpty()) {
                this.binding.container.setAlpha(0.5f);
            } else {
                this.binding.container.setAlpha(1f);
            }
        }

        public final int getDefaultTextColor() {
            return defaultTextColor;
        }
    }

    private void onItemClicked(ItemViewHolder holder) {
        // NO_POSITION means the holder is no longer tied to a row, so the tap is ignored.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        if (items.get(holder.getAdapterPosition()).getErrors().isEmpty()) {
            // The item's action runs before onClick, which in showContextMenu dismisses the popup.
            items.get(holder.getAdapterPosition()).getAction().invoke();
            onClick.invoke();
        }
    }
}
