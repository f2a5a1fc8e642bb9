/*
 * Shows log entries in a RecyclerView and passes each long press on a row, with that row's entry,
 * to the callback given at construction. The adapter keeps its own copy of the entries in items.
 * submitList diffs that copy against the incoming list with DiffUtil, replaces the contents,
 * dispatches the changes and then asks RecyclerViewHelpers to scroll to the top. Each view holder
 * fills the log row binding from one entry. The long-press listener looks up the entry at the
 * holder's position at the moment of the press.
 */
package com.lorrerel.view.main.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.LogBinding;
import com.lorrerel.core.logging.LogObject;
import com.lorrerel.utils.extension.RecyclerViewHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongPressListAdapter extends RecyclerView.Adapter<LongPressListAdapter.ItemViewHolder> {

    /**
     * Receives the pressed row's root view and the entry shown in it.
     */
    private final Function2<? super View, ? super LogObject, Unit> onLongPress;
    /**
     * Owned by the adapter and refilled in place by submitList, never swapped for the caller's
     * list.
     */
    private final List<LogObject> items = new ArrayList<>();

    public LongPressListAdapter(Function2<? super View, ? super LogObject, Unit> onLongPress) {
        this.onLongPress = onLongPress;
    }

    private void bindItem(ItemViewHolder holder, LogObject item) {
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The entry's int hash is widened to a long, so entries with equal hashes share an id.
        return items.get(position).hashCode();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogBinding binding = LogBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        ItemViewHolder holder = new ItemViewHolder(binding);
        binding.getRoot().setOnLongClickListener(view -> {
            // A holder whose row is being removed has no adapter position; returning false reports
            // the long press as not handled.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return false;
            }
            // The position is read at press time rather than captured when the holder is created,
            // because a recycled holder shows different rows over its life.
            onLongPress.invoke(binding.getRoot(), items.get(holder.getAdapterPosition()));
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, items.get(position));
    }

    public void submitList(
            RecyclerView view,
            List<LogObject> items
    ) {
        // The diff is computed before the clear, because the callback holds a reference to
        // this.items itself. Clearing first would make it compare the new list with itself.
        ItemDiffCallback diffUtilCallback = new ItemDiffCallback(this.items, items);
        DiffUtil.DiffResult diffUtilResult = DiffUtil.calculateDiff(diffUtilCallback);
        this.items.clear();
        this.items.addAll(items);
        // Updates are dispatched only after items holds the new entries, so binds triggered by the
        // notifications read the new data.
        diffUtilResult.dispatchUpdatesTo(this);
        RecyclerViewHelpers.scrollToTopIfNeeded(view, true);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final LogBinding binding;

        public ItemViewHolder(LogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Indicator colour comes from the entry's level, the title from its date and the message
         * from its content.
         */
        public void bind(LogObject item) {
            binding.imgIndicator.setBackgroundColor(item.getType().getColor());
            binding.txtTitle.setText(item.getDate());
            binding.txtMessage.setText(item.getContent());
        }
    }

    public final class ItemDiffCallback extends DiffUtil.Callback {
        private final List<LogObject> oldList;
        private final List<LogObject> newList;

        public ItemDiffCallback(List<LogObject> oldList, List<LogObject> newList) {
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
            LogObject oldItem = oldList.get(oldItemPosition);
            LogObject newItem = newList.get(newItemPosition);

            // Entries are identified only by their log id (AppLogger numbers them as they are
            // registered), so two entries with the same id count as one item.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            LogObject oldItem = oldList.get(oldItemPosition);
            LogObject newItem = newList.get(newItemPosition);

            // Only the id is compared, so an entry whose title or message changed but whose id did
            // not is never rebound.
            return oldItem.getId() == newItem.getId();
        }
    }
}
