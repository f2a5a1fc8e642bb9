/*
 * A RecyclerView adapter that shows a fixed list of ListItem rows. It maps each row's class to an
 * int view type and uses that type to find a ViewHolderBinder. The binder map is built lazily by
 * ViewFactoriesProvider, once per adapter, and the same binder both creates and binds holders for
 * its type. Non-empty payloads go to the binder's partial-bind path, while empty payloads trigger
 * a full bind.
 */
package com.lorrerel.view.main.position.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

public final class MarketOperationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NotNull
    private final List<ListItem<?>> items;

    /**
     * The map is built on first access and then kept for the life of this adapter.
     */
    @NotNull
    private final Lazy<Map<Integer, ViewHolderBinder>> viewFactories = LazyKt.lazy((Function0)
            ViewFactoriesProvider.INSTANCE);

    @NotNull
    private final Map<Integer, ViewHolderBinder> getViewFactories() {
        return (Map<Integer, ViewHolderBinder>) this.viewFactories.getValue();
    }

    public MarketOperationAdapter(@NotNull List<? extends ListItem<?>> items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");


        //noinspection unchecked
        this.items = (List<ListItem<?>>) (List) items;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        // If a view type has no binder, the row is left unbound instead of throwing.
        ViewHolderBinder viewFactory = (ViewHolderBinder)getViewFactories().get(getItemViewType(position));
        if (viewFactory != null)
            viewFactory.bindViewHolder(viewHolder, items.get(position));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // A non-empty payload list goes to the binder whole for a partial update. An empty list
        // falls through to the full bind below.
        if (!payloads.isEmpty()) {
            ViewHolderBinder viewFactory = (ViewHolderBinder)getViewFactories().get(getItemViewType(position));
            if (viewFactory != null)
                viewFactory.bindViewHolderWithPayloads(viewHolder, items.get(position), payloads);
            return;
        }

        onBindViewHolder(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The item's int hashCode is widened to long, so equal items get the same id.
        return ((ListItem) items.get(position)).hashCode();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        ViewHolderBinder viewFactory = getViewFactories().get(viewType);
        // checkNotNull throws if viewType has no entry, including -1 for an unmatched row.
        // ViewFactoriesProvider's keys are 2, 3, 4, 5, 6, 8, 9 and 10.
        Intrinsics.checkNotNull(viewFactory);
        return viewFactory.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = items.get(position);

        // The checks run top to bottom and the first match wins. Unlisted classes get -1. Number 7
        // is not used, and DelayItem maps to 10.
        return (item instanceof ListItem.CheckObject ? 0 :
                item instanceof ListItem.HeaderItem ? 1 :
                        item instanceof ListItem.ChoiceItem2 ? 2 :
                                item instanceof ListItem.InputObject ? 3 :
                                        item instanceof ListItem.InputPlusProfitObject ? 4 :
                                                item instanceof ListItem.SliderItem ? 5 :
                                                        item instanceof ListItem.ButtonItem ? 6 :
                                                                item instanceof ListItem.DelayItem ? 10 :
                                                                        item instanceof ListItem.InputQuantityObject ? 8 :
                                                                                item instanceof ListItem.NumberItem ? 9 :
                                                                                        -1);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
