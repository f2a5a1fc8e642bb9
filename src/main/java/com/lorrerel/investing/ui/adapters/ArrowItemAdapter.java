/*
 * Renders expandable option-series rows in a lookup list and passes taps back to the row's item.
 * createViewHolder inflates the text layout and attaches one click listener per holder. Each bind
 * stores the current item in the holder, so the listener acts on whatever item was bound last. A
 * tap first lets the item react through its onClick, then calls the shared onUpdate callback so
 * the owner can refresh the list. Binding shows the name, an optional description, a loading
 * spinner or a direction arrow, and a start indent that grows with nesting level.
 */
package com.lorrerel.investing.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.LookupTextBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.lookup.model.OptionSeries;
import com.lorrerel.investing.ui.lookup.adapter.LookupAdapter;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArrowItemAdapter implements ViewHolderBinder {
    /**
     * Runs after every row tap, once the tapped item has handled the click.
     */
    private final Function0<Unit> onUpdate;

    public ArrowItemAdapter(Function0<Unit> onUpdate) {
        this.onUpdate = onUpdate;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        LookupTextBinding binding = LookupTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ArrowItemHolder holder = new ArrowItemHolder(binding);
        // The listener reads the item at tap time instead of capturing it, so it follows the
        // holder through recycling. It relies on bind having stored an item first.
        holder.getBinding().getRoot().setOnClickListener(view -> {
            holder.getItem().onClick();
            onUpdate.invoke();
        });
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Both lifecycle hooks hand off to the interface's shared default behaviour, passing this
        // adapter as the delegate.
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((ArrowItemHolder) holder).bind((OptionSeries) item);
    }

    /**
     * Payloads are ignored, so a partial update redraws the whole row, just like a full bind.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        ((ArrowItemHolder) holder).bind((OptionSeries) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    public final class ArrowItemHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the item from the latest bind; the click listener reads it from here.
         */
        public OptionSeries item;
        private final LookupTextBinding binding;

        public ArrowItemHolder(LookupTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final LookupTextBinding getBinding() {
            return binding;
        }

        public final void setItem(OptionSeries item) {
            this.item = item;
        }

        public final OptionSeries getItem() {
            return item;
        }

        public final void bind(OptionSeries item) {
            // Clears the item's changed flag as the row is drawn, then remembers the item for the
            // click listener.
            item.setChanged(false);
            setItem(item);
            binding.txtTitle.setText(item.getName());
            binding.txtDescription.setText(item.getDescription());
            // An empty description removes the field from layout, so the row shrinks to the title
            // alone.
            binding.txtDescription.setVisibility(item.getDescription().length() > 0 ? View.VISIBLE : View.GONE);
            binding.imgArrow.setVisibility(View.VISIBLE);
            // While loading, the progress indicator takes the arrow's place
            boolean isLoading = item.getLoadingProvider().invoke();
            binding.progressLoad.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Invisible rather than gone keeps the arrow's space while loading, so the title does
            // not shift when the spinner appears.
            binding.imgArrow.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
            // Collapsed items point right, expanded ones point down
            int arrowResId = item.isCollapsed() ? R.drawable.ic_arrow_right : R.drawable.ic_arrow_down;
            Drawable drawable = ContextCompat.getDrawable(binding.imgArrow.getContext(), arrowResId);
            binding.imgArrow.setImageDrawable(drawable);
            // Nested items are indented by their level
            ViewExtensionsKt.setPaddingStart(binding.lookupContainer, item.getLevel() * LookupAdapter.Companion.getLevelIndent());
        }
    }
}
