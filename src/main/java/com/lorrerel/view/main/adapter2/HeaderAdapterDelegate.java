/*
 * Creates and binds header rows for groups of ObjectSector items. A click on each header's layout
 * runs the onUpdate callback without touching any item state. bind sets the header's title text,
 * colour and visibility from the item and gives the layout the item's id.
 */
package com.lorrerel.view.main.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ActiveTradingLookupGroupBinding;
import com.lorrerel.investing.ui.lookup.model.ObjectSector;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.theme.ThemeRegistry;

import java.util.List;

public final class HeaderAdapterDelegate implements ViewHolderBinder {
    /**
     * Runs on every header click; the header changes nothing before calling it and passes it
     * nothing.
     */
    private final Function0<Unit> onUpdate;

    public HeaderAdapterDelegate(final Function0<Unit> onUpdate) {
        Intrinsics.checkNotNullParameter(onUpdate, "onUpdate");
        this.onUpdate = onUpdate;
    }

    /**
     * The click only notifies: it neither reads nor changes the holder's item, so the same
     * callback fires for every header.
     */
    private static final void onLayoutClick(HeaderAdapterDelegate delegate, View view) {
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        delegate.onUpdate.invoke();
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ActiveTradingLookupGroupBinding activeTradingLookupGroupBindingInflate = ActiveTradingLookupGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(activeTradingLookupGroupBindingInflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        final Holder adapter_rec = new Holder(activeTradingLookupGroupBindingInflate);
        HeaderAdapterDelegate delegate = this;
        // The listener is attached once at creation, so rebinding a recycled header never adds a
        // second one.
        adapter_rec.getBinding().layout.setOnClickListener(view -> onLayoutClick(delegate, view));
        return adapter_rec;
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        // Uses the interface's default recycle handling; headers add none of their own.
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((Holder) holder).bind((ObjectSector) item);
    }

    /**
     * Payloads are checked for null but ignored, so any partial update rebinds the whole header.
     */
    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((Holder) holder).bind((ObjectSector) item);
    }

    @Override // com.lorrerel.utils.expansion.ViewHolderBinder
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class Holder extends RecyclerView.ViewHolder {
        /**
         * Written by each bind; this class defines no getter for it, so nothing in this class
         * reads it back.
         */
        public ObjectSector item;
        private final ActiveTradingLookupGroupBinding binding;

        public Holder(ActiveTradingLookupGroupBinding binding) {
            super((View) binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ActiveTradingLookupGroupBinding getBinding() {
            return this.binding;
        }

        public final void setItem(ObjectSector objectSector) {
            Intrinsics.checkNotNullParameter(objectSector, "<set-?>");
            this.item = objectSector;
        }

        public final void bind(ObjectSector item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Every bind clears the item's changed flag, so binding changes the model, not just
            // the view.
            item.setChanged(false);
            setItem(item);
            // The colour is read from ThemeRegistry on every bind, so a theme change shows up as
            // soon as headers are rebound.
            this.binding.txtTitle.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getHeaderTextColor());
            TextView textView = this.binding.txtTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.txtTitle");
            // An empty date text removes the title from the
            // layout instead of leaving a blank gap.
            textView.setVisibility((((CharSequence) item.getDateText()).length() > 0 ? 1 : null) != null ? View.VISIBLE : View.GONE);
            this.binding.txtTitle.setText((CharSequence) item.getDateText());
            // The layout's view id becomes the item's id, so each bound header view carries the id
            // of the group it shows and takes a new id when it is recycled for another group.
            this.binding.layout.setId(item.getId());
        }
    }
}
