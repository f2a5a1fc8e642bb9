/*
 * Turns a list of InstrumentType values into chip buttons for a RecyclerView. submitItems replaces
 * the list and the selected type, then rebinds every row. Each holder's bind styles its chip from
 * the type's color and short name, gives ALL the active color, and outlines the selected chip. A
 * tap resolves the holder's current position to a type, optionally makes it the selection, then
 * passes it to the onClick callback.
 */
package com.lorrerel.utils.extension;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.binding.InstrumentBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.panel.InstrumentType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row of instrument type filter chips. It holds its own copy of the items. The selected type
 * changes through submitItems and, with setSelectionEnabled(true), when a chip is tapped.
 */
public final class InstrumentFilterAdapter extends RecyclerView.Adapter<InstrumentFilterAdapter.SymbolViewHolder> {
    /**
     * Selected type, compared by identity in bind. It is null until submitItems runs or a tap
     * occurs with selection enabled, so no chip is outlined before then.
     */
    private InstrumentType current;
    private final Function1<InstrumentType, Unit> onClick;
    /**
     * The adapter's own copy, filled only by submitItems; adapter positions index into it.
     */
    private final ArrayList<InstrumentType> items = new ArrayList<>();
    /**
     * False by default, so taps only report through onClick without moving the selection.
     */
    private boolean selectionEnabled;

    public final class SymbolViewHolder extends RecyclerView.ViewHolder {
        private final InstrumentBinding binding;

        public SymbolViewHolder(InstrumentBinding binding) {
            super((View) binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final InstrumentBinding getBinding() {
            return this.binding;
        }

        /**
         * Every style property is set again on each bind because holders are reused across types.
         * The order is base tint and black text, then the ALL override, then the selected outline
         * last so it takes precedence.
         */
        public final void bind(final InstrumentType item) {
            Intrinsics.checkNotNullParameter(item, "item");
            Context context = this.binding.getRoot().getContext();
            MaterialButton materialButton = this.binding.imgInstrumentType;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            materialButton.setBackgroundTintList(ColorStateList.valueOf(ContextKt.resolveAttributeData$default(context, item.getColorResId(), null, false, 6, null)));
            materialButton.setText(StringResources.INSTANCE.getString(item.getShortNameResId()));
            materialButton.setTextColor(Color.BLACK);
            materialButton.setElevation(NumberFormatter.dpToPx(4));
            materialButton.setStrokeWidth(0);
            if (item == InstrumentType.ALL) {
                materialButton.setBackgroundTintList(ColorStateList.valueOf(ContextKt.resolveAttributeData$default(context, R.attr.color_active, null, false, 6, null)));
                materialButton.setTextColor(Color.WHITE);
            }
            ConstraintLayout constraintLayout = this.binding.instrumentsContainer;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.instrumentsContainer");
            // The supplier compares the adapter's current value with this item each time it is
            // invoked.
            ViewExtensionsKt.setTestDescription(constraintLayout, new Function0<String>() {
                @Override
                public final String invoke() {
                    return String.valueOf(InstrumentFilterAdapter.this.current == item);
                }
            });
            // Selected chip: transparent tint, no elevation, and a 1dp stroke and text color both
            // in color_active.
            if (InstrumentFilterAdapter.this.current == item) {
                materialButton.setTextColor(ContextKt.resolveAttributeData$default(context, R.attr.color_active, null, false, 6, null));
                materialButton.setBackgroundTintList(ColorStateList.valueOf(0));
                materialButton.setElevation(0.0f);
                materialButton.setStrokeWidth((int) NumberFormatter.dpToPx(1));
                materialButton.setStrokeColor(ColorStateList.valueOf(ContextKt.resolveAttributeData$default(context, R.attr.color_active, null, false, 6, null)));
            }
        }
    }

    public InstrumentFilterAdapter() {
        this(null, 1, null);
    }

    /**
     * Default-argument bridge. Bit 1 of mask marks onClick as omitted, and it is replaced by
     * DefaultClickHandler, which ignores clicks.
     */
    public InstrumentFilterAdapter(Function1 onClick, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? DefaultClickHandler.INSTANCE : onClick);
    }

    public InstrumentFilterAdapter(Function1<? super InstrumentType, Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = (Function1<InstrumentType, Unit>) onClick;
    }

    private static final void onItemClicked(InstrumentFilterAdapter adapter, SymbolViewHolder this_apply, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        // getBindingAdapterPosition returns -1 while the holder has no adapter position. getOrNull
        // turns that, or any index past the list's end, into null, so the tap is dropped.
        InstrumentType instrumentType = (InstrumentType) CollectionsKt.getOrNull(adapter.items, this_apply.getBindingAdapterPosition());
        if (instrumentType != null) {
            if (adapter.selectionEnabled) {
                adapter.current = instrumentType;
                // A full rebind is used because both the previously selected chip and the new one
                // change style.
                adapter.notifyDataSetChanged();
            }
            // The callback runs even when selection is disabled or the tapped type was already
            // selected.
            adapter.onClick.invoke(instrumentType);
        }
    }

    @Override
    public long getItemId(int position) {
        // The enum ordinal serves as the ID, so equal types appearing twice in items share one ID.
        return this.items.get(position).ordinal();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public SymbolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        InstrumentBinding inflate = InstrumentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        final SymbolViewHolder symbolViewHolder = new SymbolViewHolder(inflate);
        // The listener is attached once per holder and looks up the item at tap time, so rebinding
        // needs no new listener.
        symbolViewHolder.getBinding().imgInstrumentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InstrumentFilterAdapter.onItemClicked(InstrumentFilterAdapter.this, symbolViewHolder, view);
            }
        });
        return symbolViewHolder;
    }

    @Override
    public void onBindViewHolder(SymbolViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.items.get(position));
    }

    /** A tapped chip becomes the selected one before onClick runs, so a submitItems it calls wins. */
    public final void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
    }

    /**
     * current must be non-null but need not be in items; if it is absent, no chip is outlined. The
     * list is copied, so later changes to the caller's list don't show until the next call.
     */
    public final void submitItems(List<? extends InstrumentType> items, InstrumentType current) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(current, "current");
        this.current = current;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
