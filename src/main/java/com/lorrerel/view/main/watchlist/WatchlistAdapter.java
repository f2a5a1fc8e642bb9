/*
 * Lists watchlists as rows, each with a title, a modify icon and a delete icon, and reports taps
 * to the owner as row positions through three callbacks. Click listeners are attached once per
 * holder, when it is created. They read the holder's adapter position at tap time, so they stay
 * correct after rows move, without a rebind. Binding sets the title, gives the icons and the row
 * fixed view ids, and marks the selected watchlist with a theme colour. The adapter keeps the list
 * handed to the constructor by reference and never replaces it.
 */
package com.lorrerel.view.main.watchlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.WatchlistDialogBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.utils.extension.ContextKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WatchlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NotNull
    private final List<WatchlistItem> items;
    @NotNull
    private Function1<? super Integer, Unit> onClick;
    @NotNull
    private Function1<? super Integer, Unit> onChange;
    @NotNull
    private Function1<? super Integer, Unit> onDelete;

    public WatchlistAdapter(@NotNull List<WatchlistItem> items, @NotNull Function1<? super Integer, Unit> onClick, @NotNull Function1<? super Integer, Unit> onChange, @NotNull Function1<? super Integer, Unit> onDelete) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        Intrinsics.checkNotNullParameter(onDelete, "onDelete");
        this.items = items;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onDelete = onDelete;
    }

    /**
     * Looks up the position at tap time rather than capturing it at bind time, so a reused holder
     * reports the row it shows now.
     */
    private static final void onCreateViewHolder$notifyClick(WatchlistAdapter adapter, WatchlistViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        adapter.onClick.invoke(holder.getAdapterPosition());
    }

    /**
     * Same position lookup as the click handler, sent to onChange.
     */
    private static final void onCreateViewHolder$notifyChange(WatchlistAdapter adapter, WatchlistViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        adapter.onChange.invoke(holder.getAdapterPosition());
    }

    /**
     * Same position lookup, sent to onDelete.
     */
    private static final void onCreateViewHolder$notifyDelete(WatchlistAdapter adapter, WatchlistViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        adapter.onDelete.invoke(holder.getAdapterPosition());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because onCreateViewHolder only ever creates WatchlistViewHolder.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((WatchlistViewHolder) holder).bind(this.items.get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        // Ids come from WatchlistItem.hashCode, so two items with equal hashes share an id.
        return this.items.get(position).hashCode();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        WatchlistDialogBinding inflate = WatchlistDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        WatchlistViewHolder holder = new WatchlistViewHolder(inflate);
        // Listeners are set here rather than in bind, so each view gets exactly one listener for
        // the life of the holder.
        holder.getBinding().rootLayout.setOnClickListener(it -> {
            WatchlistAdapter.onCreateViewHolder$notifyClick(this, holder, it);
        });
        holder.getBinding().imgModify.setOnClickListener(it2 -> {
            WatchlistAdapter.onCreateViewHolder$notifyChange(this, holder, it2);
        });
        holder.getBinding().imgDelete.setOnClickListener(it3 -> {
            WatchlistAdapter.onCreateViewHolder$notifyDelete(this, holder, it3);
        });
        return holder;
    }

    public final class WatchlistViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final WatchlistDialogBinding binding;

        public WatchlistViewHolder(@NotNull WatchlistDialogBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(@NotNull WatchlistItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.txtTitle.setText(item.getName());
            // Every bind gives the icons the same fixed ids, so the icons of every row carry
            // identical ids.
            this.binding.imgModify.setId(R.id.id_watchlist_list_rename);
            this.binding.imgDelete.setId(R.id.id_watchlist_list_remove);
            // The else branch must undo both the id and the background, because a recycled holder
            // may still show the selected state of its previous row.
            if (item.isSelected()) {
                this.binding.rootLayout.setId(R.id.id_dialog_item_selected);
                ConstraintLayout constraintLayout = this.binding.rootLayout;
                Context context = this.binding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                // The colour comes from the color_active theme attribute of the row's context, so
                // it follows the current theme.
                constraintLayout.setBackgroundColor(ContextKt.resolveAttributeData$default(context, R.attr.color_active, null, false, 6, null));
            } else {
                this.binding.rootLayout.setId(R.id.id_dialog_item);
                this.binding.rootLayout.setBackground(null);
            }
        }

        @NotNull
        public final WatchlistDialogBinding getBinding() {
            return this.binding;
        }
    }
}
