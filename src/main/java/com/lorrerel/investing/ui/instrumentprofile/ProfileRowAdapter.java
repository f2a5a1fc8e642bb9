/*
 * Binds a list of DataColumn rows to a title view and a value view per row in a RecyclerView. A
 * plain bind draws the whole row; a bind whose first payload is CHANGE_PAYLOAD_VALUES redraws only
 * the value text, id and color. The adapter keeps the list it was given and setItems refills it in
 * place, so callers must notify changes themselves.
 */
package com.lorrerel.investing.ui.instrumentprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.lorrerel.binding.InstrumentProfileElementBinding;
import com.lorrerel.core.model.DataColumn;

import java.util.Collection;
import java.util.List;

public final class ProfileRowAdapter extends RecyclerView.Adapter<ProfileRowAdapter.RowViewHolder> {
    // Payload that rebinds only the value column of a row
    public static final int CHANGE_PAYLOAD_VALUES = 0;
    /**
     * Must be mutable, because setItems clears and refills it.
     */
    private final List<DataColumn> items;
    public static final ProfileAdapterFactory FACTORY = new ProfileAdapterFactory();

    public ProfileRowAdapter(@NotNull List<DataColumn> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    private final void bindTitle(RowViewHolder holder, DataColumn item) {
        holder.getBinding().txtTitle.setText((CharSequence) item.getPlainText());
        // The title view's id becomes the row's key id, while bindValues gives the value view the
        // row's value id.
        holder.getBinding().txtTitle.setId(item.getKeyId());
    }

    private final void bindValues(RowViewHolder holder, DataColumn item) {
        holder.getBinding().txtValue.setText((CharSequence) item.getDisplayText());
        holder.getBinding().txtValue.setId(item.getValueId());
        holder.getBinding().txtValue.setTextColor(item.getColor());
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position, @NonNull List payloads) {
        this.bindItem(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The key id doubles as the stable id, so rows need distinct key ids while stable ids are
        // on.
        return (long)((DataColumn)this.items.get(position)).getKeyId();
    }

    public void bindItem(@NonNull RowViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.bindTitle(holder, this.items.get(position));
        this.bindValues(holder, this.items.get(position));
    }

    public void bindItem(@NonNull RowViewHolder holder, int position, @NonNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only the first payload is inspected. If it is not the values payload, the row is left as
        // it was.
        if (!payloads.isEmpty()) {
            Object payload = payloads.get(0);
            if (Intrinsics.areEqual(payload, Integer.valueOf(CHANGE_PAYLOAD_VALUES))) {
                this.bindValues(holder, this.items.get(position));
            }
        } else {
            // With no payloads, the base class falls through to the two-argument onBindViewHolder,
            // which binds the whole row.
            super.onBindViewHolder(holder, position, payloads);
        }

    }

    public final void setItems(@NotNull List<DataColumn> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // clear and addAll keep the same list reference, and the adapter is not notified here.
        this.items.clear();
        this.items.addAll((Collection)items);
    }

    @NotNull
    public RowViewHolder inflateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, because RecyclerView adds the row view itself.
        InstrumentProfileElementBinding binding = InstrumentProfileElementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new RowViewHolder(binding);
    }

    public static final class RowViewHolder extends RecyclerView.ViewHolder {
        private final InstrumentProfileElementBinding binding;

        public RowViewHolder(@NotNull InstrumentProfileElementBinding binding) {
            super((View)binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        @NotNull
        public final InstrumentProfileElementBinding getBinding() {
            return this.binding;
        }
    }

    public static final class ProfileAdapterFactory {
        private ProfileAdapterFactory() {
        }
    }
}
