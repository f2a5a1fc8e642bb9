/*
 * Renders key-value rows, one EventDetailPhoneBinding per SingleKeyItem, and serves as the nested
 * adapter of the table layout in DealTicketAdapter. setItems only swaps the list, so callers must
 * notify the adapter afterwards.
 */
package com.lorrerel.view.main.dealticket;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.binding.EventDetailPhoneBinding;

import java.util.ArrayList;
import java.util.List;

public final class KeyValueAdapter extends RecyclerView.Adapter<KeyValueAdapter.KeyValueViewHolder> {

    /**
     * Starts empty, so the item count is 0 until setItems receives a non-empty list.
     */
    private List<SingleKeyItem> items = new ArrayList<>();

    @NonNull
    @Override
    public KeyValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EventDetailPhoneBinding itemBinding = EventDetailPhoneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new KeyValueViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyValueViewHolder holder, int position) {
        SingleKeyItem item = items.get(position);
        holder.getBinding().title.setText(item.getKeyString());
        // On every bind, the title and value views also take ids supplied by the item, replacing
        // the ids they had when inflated.
        holder.getBinding().title.setId(item.getKeyId());
        holder.getBinding().value.setText(item.getValueString());
        holder.getBinding().value.setId(item.getValueId());
    }

    public final void setItems(@NonNull List<SingleKeyItem> keyValue) {
        // an empty list keeps the items shown before
        if (!keyValue.isEmpty()) {
            // The list is stored as given, not copied, and no change notification is sent here.
            items = keyValue;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class KeyValueViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final EventDetailPhoneBinding binding;

        public KeyValueViewHolder(final @NonNull EventDetailPhoneBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        public final EventDetailPhoneBinding getBinding() {
            return binding;
        }
    }
}
