/*
 * Binds a list of DataColumn entries to rows of an inflated OptionsInfoHeaderBinding, each row
 * showing a title and a coloured value. A full bind sets the title from the plain text, the value
 * from the display text and colour, and gives both views the ids carried by the column. A bind
 * with payload 0 refreshes only the value text and colour and leaves the title and ids from the
 * last full bind. The list is held by reference, so the owner's changes appear once the adapter is
 * notified.
 */
package com.lorrerel.view.main.optionMaster.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.OptionsInfoHeaderBinding;
import com.lorrerel.core.model.DataColumn;

import java.util.List;

public final class OptionLabelAdapter extends RecyclerView.Adapter<OptionLabelAdapter.OptionLabelViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * The same list the caller passed in, read on every bind and by getItemCount and getItemId.
     */
    private final List<DataColumn> items;

    public OptionLabelAdapter(List<DataColumn> items) {
        super();
        // A null list fails here at construction rather than at the first bind.
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    /**
     * Touches only txtValue, so it depends on an earlier full bind of this holder having set the
     * title and the view ids.
     */
    private final void updateHolder(OptionLabelViewHolder holder, int position) {
        DataColumn dataColumn = this.items.get(position);
        holder.getBinding().txtValue.setText((CharSequence)dataColumn.getDisplayText());
        holder.getBinding().txtValue.setText((CharSequence)dataColumn.getDisplayText());
        holder.getBinding().txtValue.setTextColor(dataColumn.getColor());
    }

    @Override
    public OptionLabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter((Object)parent, "parent");
        OptionsInfoHeaderBinding optionsInfoHeaderBinding = OptionsInfoHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue((Object)optionsInfoHeaderBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new OptionLabelViewHolder(optionsInfoHeaderBinding);
    }

    @Override
    public void onBindViewHolder(OptionLabelViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A full bind sets every field of the row, so a recycled holder carries nothing over from
        // the row it showed before.
        DataColumn dataColumn = this.items.get(position);
        holder.getBinding().txtTitle.setText((CharSequence)dataColumn.getPlainText());
        // The view ids come from the data, so each row's title and value views take the ids that
        // their column supplies.
        holder.getBinding().txtTitle.setId(dataColumn.getKeyId());
        holder.getBinding().txtValue.setId(dataColumn.getValueId());
        holder.getBinding().txtValue.setText((CharSequence)dataColumn.getDisplayText());
        holder.getBinding().txtValue.setTextColor(dataColumn.getColor());
    }

    @Override
    public void onBindViewHolder(OptionLabelViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only the first payload is checked, and any other value leaves the row as it is. An empty
        // list goes to the base class, which in RecyclerView forwards to the two-argument bind
        // above.
        if (!payloads.isEmpty()) {
            // Payload 0 asks for a value-only rebind
            if (Intrinsics.areEqual(payloads.get(0), 0)) {
                this.updateHolder(holder, position);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The item's hashCode is widened to long, so two items with equal hash codes get the same
        // id. RecyclerView uses these ids only when stable ids are enabled.
        return this.items.get(position).hashCode();
    }

    /**
     * Keeps the binding so that binds reach txtTitle and txtValue directly.
     */
    public static final class OptionLabelViewHolder extends RecyclerView.ViewHolder {

        private final OptionsInfoHeaderBinding binding;

        public OptionLabelViewHolder(OptionsInfoHeaderBinding binding) {
            super((View)binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final OptionsInfoHeaderBinding getBinding() {
            return this.binding;
        }
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
