/*
 * A RecyclerView adapter over a list of untyped info rows. It reports every row as view type 0 and
 * uses the single InfoRowDelegate from SimpleViewFactories, created lazily once per adapter, to
 * create and bind every holder. An empty payload list triggers a full bind, and a first payload
 * equal to 0 triggers the delegate's partial bind.
 */
package com.lorrerel.view.main.position.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.adapters5.InfoRowDelegate;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

public final class SimpleMarketOperationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NotNull
    private final List<Object> items;

    public SimpleMarketOperationAdapter(@NotNull List<Object> items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");

        // The list is kept as passed, without copying.
        this.items = items;
    }

    @NotNull
    private final Map<Integer, InfoRowDelegate> getViewFactories() {
        return (Map<Integer, InfoRowDelegate>) this.viewFactories.getValue();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        InfoRowDelegate viewFactory = getViewFactories().get(getItemViewType(position));
        // A missing delegate leaves the row unbound.
        if (viewFactory != null)
            viewFactory.bindViewHolder(viewHolder, this.items.get(position));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // Only the first payload element is compared, using boxed equality with Integer 0, and the
        // whole list is then passed to the delegate.
        if (!payloads.isEmpty()) {
            // only a payload of 0 triggers a partial rebind
            if (Intrinsics.areEqual(payloads.get(0), Integer.valueOf(0))) {
                InfoRowDelegate viewFactory = getViewFactories().get(getItemViewType(position));
                if (viewFactory != null)
                    viewFactory.bindViewHolderWithPayloads(viewHolder, this.items.get(position), payloads);
                return;
            }
        } else {
            onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row object's hashCode, widened to long, serves as its id.
        return (long)this.items.get(position).hashCode();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        InfoRowDelegate viewFactory = getViewFactories().get(viewType);
        // checkNotNull throws for any type without a delegate. Only key 0 exists, which matches
        // getItemViewType.
        Intrinsics.checkNotNull(viewFactory);
        return viewFactory.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is type 0, the single key built by SimpleViewFactories.
        return 0;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * This field initializer runs before the constructor body even though it is declared last, so
     * the map is available to every method.
     */
    private final Lazy<Map<Integer, InfoRowDelegate>> viewFactories = LazyKt.lazy((Function0)
            com.lorrerel.view.main.position.adapter.SimpleViewFactories.INSTANCE);
}
