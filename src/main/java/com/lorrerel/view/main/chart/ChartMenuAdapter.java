/*
 * Shows a list of DataColumn items as label and value rows in a RecyclerView. onCreateViewHolder
 * inflates one ChartL1Binding row per holder, and both onBindViewHolder overloads route to
 * ItemViewHolder.bind, which writes one item into its row. The adapter keeps the list it was given
 * and reads its size and elements on each call, so changes to that list appear only after the
 * adapter is notified.
 */
package com.lorrerel.view.main.chart;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.ChartL1Binding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.resources.AppResources;

import java.util.Arrays;
import java.util.List;

public final class ChartMenuAdapter extends RecyclerView.Adapter {
    private final List<DataColumn> items;

    public ChartMenuAdapter(List<DataColumn> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ChartL1Binding binding = ChartL1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        DataColumn item = items.get(position);
        holder.bind(item, position);
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row exactly as bindHolder does.
     */
    public void bindHolderWithPayloads(ItemViewHolder holder, int position, List<Object> payloads) {
        DataColumn item = items.get(position);
        holder.bind(item, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder, which only creates
        // ItemViewHolder.
        bindHolder((ItemViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolderWithPayloads((ItemViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ChartL1Binding binding;

        public ItemViewHolder(ChartL1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The title is the item's plain text put into the colon_placeholder string, and the value
         * text and its color come straight from the item. Both views also take their IDs from the
         * item on each bind, replacing the IDs set by the row layout.
         */
        public final void bind(DataColumn item, int position) {
            String format = String.format(AppResources.StringResources.INSTANCE.getString(R.string.colon_placeholder),
                    Arrays.copyOf(new Object[]{item.getPlainText()}, 1));
            binding.txtTitle.setText(format);
            binding.txtTitle.setId(item.getKeyId());
            binding.txtValue.setId(item.getValueId());
            binding.txtValue.setText(item.getDisplayText());
            binding.txtValue.setTextColor(item.getColor());
        }
    }
}
