/*
 * Shows one card per log level with its on/off state and passes a tap on a card, with that card's
 * setting, to the callback given at construction. submitList diffs the adapter's own copy against
 * the incoming list with DiffUtil, refills the copy and dispatches the changes, without scrolling.
 * Each holder draws its card filled and raised when the level is enabled, and outlined and flat
 * when it is disabled.
 */
package com.lorrerel.view.main.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.LogTypeBinding;
import com.lorrerel.utils.extension.NumberFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PressListAdapter extends RecyclerView.Adapter<PressListAdapter.PressViewHolder> {

    private final Function1<? super LogTypeSetting, Unit> onPress;
    private final List<LogTypeSetting> items = new ArrayList<>();

    public PressListAdapter(Function1<? super LogTypeSetting, Unit> onPress) {
        this.onPress = onPress;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id includes the flag, so toggling a level changes its id. For example, an enabled
        // level's id is its disabled id plus 1.
        return items.get(position).hashCode();
    }

    @Override
    public PressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogTypeBinding binding = LogTypeBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        PressViewHolder holder = new PressViewHolder(binding);
        binding.getRoot().setOnClickListener(view -> {
            // Taps on a holder that has no adapter position, such as one being removed, are
            // ignored.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            onPress.invoke(items.get(holder.getAdapterPosition()));
        });
        return holder;
    }

    private void bindItem(PressViewHolder holder, LogTypeSetting item) {
        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(PressViewHolder holder, int position) {
        bindItem(holder, items.get(position));
    }

    public void submitList(List<LogTypeSetting> items) {
        // The diff must run before this.items is cleared, because the callback reads that same
        // list as the old side.
        LogTypeDiffCallback diffUtilCallback = new LogTypeDiffCallback(this.items, items);
        DiffUtil.DiffResult diffUtilResult = DiffUtil.calculateDiff(diffUtilCallback);
        this.items.clear();
        this.items.addAll(items);
        diffUtilResult.dispatchUpdatesTo(this);
    }

    public final class PressViewHolder extends RecyclerView.ViewHolder {
        private final LogTypeBinding binding;

        public PressViewHolder(LogTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(LogTypeSetting item) {
            // Enabled means white text on a card filled with the level colour at 4dp elevation.
            // Disabled means text in the level colour on a transparent, flat card.
            if (item.getEnable()) {
                binding.txtName.setTextColor(Color.WHITE);
                binding.layout.setCardElevation(NumberFormatter.dpToPx(4));
                binding.layout.setCardBackgroundColor(item.getType().getColor());
            } else {
                binding.txtName.setTextColor(item.getType().getColor());
                binding.layout.setCardElevation(0f);
                binding.layout.setCardBackgroundColor(Color.TRANSPARENT);
            }
            // The 1dp stroke in the level colour is set in both states, so a disabled card still
            // shows its outline.
            binding.layout.setStrokeWidth((int) NumberFormatter.dpToPx(1));
            binding.layout.setStrokeColor(item.getType().getColor());
            binding.txtName.setText(item.getType().name());
        }
    }

    public final class LogTypeDiffCallback extends DiffUtil.Callback {
        private final List<LogTypeSetting> oldList;
        private final List<LogTypeSetting> newList;

        public LogTypeDiffCallback(List<LogTypeSetting> oldList, List<LogTypeSetting> newList) {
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
            LogTypeSetting oldItem = oldList.get(oldItemPosition);
            LogTypeSetting newItem = newList.get(newItemPosition);

            // Identity uses full equality, including the flag. A toggled level therefore counts as
            // a different item and is dispatched as a removal plus an insertion rather than a
            // change.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            LogTypeSetting oldItem = oldList.get(oldItemPosition);
            LogTypeSetting newItem = newList.get(newItemPosition);

            // Items matched as the same are already fully equal, so this check always agrees with
            // areItemsTheSame.
            return Objects.equals(oldItem, newItem);
        }
    }

}
