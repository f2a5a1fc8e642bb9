/*
 * Drives the order-input list. Each item's class maps to an integer view type, and a
 * ViewHolderBinder for that type is looked up in a map that ViewTypeFactories builds lazily on
 * first access. That binder both creates and binds the row's view holder. A partial rebind runs
 * only when the first payload is -1, the value the fragment posts through postVisibleItemsChanged.
 * Other non-empty payloads leave the row untouched.
 */
package com.lorrerel.investing.ui.paperorder.entry;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class OrderInputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion companion = new Companion(null);

    /**
     * Holds the view-type-to-binder map, created once on the first getItemFactories call.
     */
    private final Lazy itemFactories;

    private final List<ListItem<?>> items;

    private final Map<Integer, ViewHolderBinder> getItemFactories() {
        return (Map) this.itemFactories.getValue();
    }

    public OrderInputAdapter(List<? extends ListItem<?>> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The list is held by reference, so changes its owner makes appear after a notify call.
        this.items = (List<ListItem<?>>) (List) items;
        this.itemFactories = LazyKt.lazy((Function0) ViewTypeFactories.INSTANCE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // If no binder is registered for the type, the lookup is null and the row stays unbound.
        ViewHolderBinder viewHolderBinder = (ViewHolderBinder) getItemFactories().get(getItemViewType(position));
        if (viewHolderBinder != null) {
            viewHolderBinder.bindViewHolder(holder, this.items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Empty payloads fall through to the full bind at the end.
        if (!((Collection<?>) payloads).isEmpty()) {
            // only the -1 payload triggers a partial rebind
            if (Intrinsics.areEqual(payloads.get(0), Integer.valueOf(-1))) {
                ViewHolderBinder viewHolderBinder = (ViewHolderBinder) getItemFactories().get(getItemViewType(position));
                if (viewHolderBinder != null) {
                    // Only the first payload is tested, but the whole payload list is passed to
                    // the binder.
                    viewHolderBinder.bindViewHolderWithPayloads(holder, this.items.get(position), payloads);
                    return;
                }
                return;
            }
            return;
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The item's hashCode, widened to long, is the stable id; items with equal hash codes
        // share an id.
        return this.items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Object factory = getItemFactories().get(viewType);
        // A view type with no registered factory throws here. The types returned by
        // getItemViewType (2, 3, 4 and 5) all have entries in ViewTypeFactories.
        Intrinsics.checkNotNull(factory);
        return ((ViewHolderBinder) factory).createViewHolder(parent);
    }

    // view types are the keys registered in ViewTypeFactories
    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins. An item of any other class falls back to 3
        // and is drawn by the decimal-input delegate.
        ListItem<?> item = items.get(position);
        if (item instanceof ListItem.ChoiceItem2) {
            return 2;
        }
        if (item instanceof ListItem.InputObject) {
            return 3;
        }
        if (item instanceof ListItem.InputQuantityObject) {
            return 5;
        }
        if (item instanceof ListItem.InputPlusProfitObject) {
            return 4;
        }
        return 3;
    }
}
