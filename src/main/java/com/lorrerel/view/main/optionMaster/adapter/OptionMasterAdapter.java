/*
 * Feeds a RecyclerView with one row per DataColumn, each row showing a title and a colored value
 * from an inflated OptionChartInfoBinding. RecyclerView calls onCreateViewHolder and the
 * onBindViewHolder overloads, which hand off to the public createHolder, bindHolder and
 * bindHolderWithPayloads. The payload path repaints only the value text and color. The items list
 * is shared state: setItems rewrites it in place, so the list given to the constructor must be
 * mutable and is changed by it.
 */
package com.lorrerel.view.main.optionMaster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.OptionChartInfoBinding;
import com.lorrerel.core.model.DataColumn;

import java.util.List;

public final class OptionMasterAdapter extends RecyclerView.Adapter<OptionMasterAdapter.ItemViewHolder> {

    public static final Companion Companion = new Companion();

    /**
     * Held by reference, so the caller's list and this field are the same object that setItems
     * clears and refills.
     */
    private final List<DataColumn> items;

    public OptionMasterAdapter(List<DataColumn> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's hashCode widened to long, so equal DataColumns share an id, and
        // unequal ones can collide too.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        OptionChartInfoBinding binding = OptionChartInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DataColumn item = items.get(position);
        View divider = holder.getBinding().divider;
        Intrinsics.checkNotNullExpressionValue(divider, "binding.divider");

        // The divider is hidden after every fifth row and after the last row.
        final boolean shouldShowDivider;

        // Uses the holder's adapter position, not the position argument. With seven items,
        // positions 4 and 6 hide the divider: (4+1)%5 is 0, and 6+1 equals the size.
        if ((holder.getAdapterPosition() + 1) % 5 == 0) {
            shouldShowDivider = false;
        } else if (items.size() == holder.getAdapterPosition() + 1) {
            shouldShowDivider = false;
        } else {
            shouldShowDivider = true;
        }
        divider.setVisibility(shouldShowDivider ? View.VISIBLE : View.GONE);

        holder.getBinding().txtTitle.setText(item.getPlainText());
        // The title and value views take their view ids from the item, so the ids change with each
        // rebind.
        holder.getBinding().txtTitle.setId(item.getKeyId());
        holder.getBinding().txtValue.setId(item.getValueId());
        holder.getBinding().txtValue.setText(item.getDisplayText());
        holder.getBinding().txtValue.setTextColor(item.getColor());
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List payloads) {
        bindHolderWithPayloads(holder, position, payloads);
    }

    public void bindHolderWithPayloads(ItemViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (!payloads.isEmpty()) {
            // A payload of 0 requests a partial refresh of the value only.
            if (Intrinsics.areEqual(payloads.get(0), 0)) {
                updateText(holder, position);
            }
        } else {
            // With no payloads, the base class falls through to the two-argument onBindViewHolder,
            // which does a full bind. A non-empty payload list whose first entry is not 0 leaves
            // the row unchanged.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * This method does not notify the RecyclerView, so the rows on screen only change after a
     * notify call or a rebind.
     */
    public final void setItems(List<? extends DataColumn> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Leaves the title, the view ids and the divider as they were.
     */
    private void updateText(ItemViewHolder holder, int position) {
        DataColumn item = items.get(position);
        holder.getBinding().txtValue.setText(item.getDisplayText());
        holder.getBinding().txtValue.setText(item.getDisplayText());
        holder.getBinding().txtValue.setTextColor(item.getColor());
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final OptionChartInfoBinding binding;

        public OptionChartInfoBinding getBinding() {
            return binding;
        }

        public ItemViewHolder(OptionChartInfoBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
