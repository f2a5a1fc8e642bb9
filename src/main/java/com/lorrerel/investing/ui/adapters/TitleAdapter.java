/*
 * Renders section header rows of the lookup list. Unlike the other lookup adapters, a tap on the
 * header's main container only calls onUpdate, and the bound sector item is stored but never
 * consulted on click. Each bind recolours the title from the current theme, sets its text, and
 * gives the container the sector's id as its view id.
 */
package com.lorrerel.investing.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.LookupGroupBinding;
import com.lorrerel.investing.ui.lookup.model.ObjectSector;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.theme.ThemeRegistry;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TitleAdapter implements ViewHolderBinder {
    private final Function0<Unit> onUpdate;

    public TitleAdapter(Function0<Unit> onUpdate) {
        this.onUpdate = onUpdate;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LookupGroupBinding binding = LookupGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        TitleHolder holder = new TitleHolder(binding);
        // The listener sits on containerMain rather than the root view, and it passes nothing
        // about the item to the callback.
        holder.getBinding().containerMain.setOnClickListener(view -> onUpdate.invoke());
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((TitleHolder) holder).bind((ObjectSector) item);
    }

    /**
     * Payloads are ignored and the whole header is rebound.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        ((TitleHolder) holder).bind((ObjectSector) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    public final class TitleHolder extends RecyclerView.ViewHolder {
        public ObjectSector item;
        private final LookupGroupBinding binding;

        public TitleHolder(LookupGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final LookupGroupBinding getBinding() {
            return binding;
        }

        public final void setItem(ObjectSector item) {
            this.item = item;
        }

        public final void bind(ObjectSector item) {
            // Clears the sector's changed flag as the header is drawn.
            item.setChanged(false);
            setItem(item);
            // The theme's text color is read again on every bind, so headers pick up a theme
            // change when they are rebound.
            binding.txtTitle.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getTextColor());
            // The title row is hidden when there is no title text
            binding.txtTitle.setVisibility(item.getName().length() > 0 ? View.VISIBLE : View.GONE);
            binding.txtTitle.setText(item.getName());
            // The container's view id becomes the sector id, so each bound header's container can
            // be looked up by that id.
            binding.containerMain.setId(item.getId());
        }
    }
}
