/*
 * RecyclerView adapter that shows a list of Quote3 rows, all of one view type, by handing view
 * creation and binding to a single AssetsAdapter delegate looked up by layout id. The delegate map
 * is built lazily on first use and receives the caller's click and long-click callbacks plus this
 * adapter's SwipeLayoutHelper. setItems replaces the whole list and redraws every row. Binds with
 * payloads either update a row partially, skip it, or fall back to a full bind.
 */
package com.lorrerel.investing.ui.assets;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.symbolinfo.AssetRowFactory;
import com.lorrerel.investing.assets.AssetsAdapter;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AssetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Owned list that the adapter reads by position; setItems is the only writer.
     */
    private final List<Quote3> items;
    private final Lazy factories;
    /**
     * One helper per adapter instance, handed to the delegate so every row it binds shares the
     * same helper.
     */
    private final SwipeLayoutHelper swipeHelper = new SwipeLayoutHelper();

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public AssetListAdapter(final AssetRowFactory assetInfoMaker, final Function2<? super View, ? super Quote3, Unit> onItemLongClick, final Function1<? super Pair<Integer, Quote3>, Unit> onItemClick) {
        super();
        Intrinsics.checkNotNullParameter(assetInfoMaker, "assetInfoMaker");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.items = (List) new ArrayList();
        // Deferred until getFactories is first called, which is the first create or bind. The map
        // has one entry, keyed by the same layout id that getItemViewType returns, so lookups for
        // this adapter's own types always find the delegate.
        this.factories = LazyKt.lazy((Function0) new Function0() {
            public final Map<Integer, AssetsAdapter> createFactories() {
                return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(R.layout.investing_element_asset), new AssetsAdapter(assetInfoMaker, getSwipeHelper(AssetListAdapter.this), onItemLongClick, onItemClick)));
            }

            public Object invoke() {
                return createFactories();
            }
        });
    }

    /**
     * Static accessor through which the anonymous factory code reaches the private swipeHelper
     * field.
     */
    public static final /* synthetic */ SwipeLayoutHelper getSwipeHelper(AssetListAdapter $this) {
        return $this.swipeHelper;
    }

    private final Map<Integer, AssetsAdapter> getFactories() {
        return (Map) this.factories.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AssetsAdapter factory = (AssetsAdapter) getFactories().get(Integer.valueOf(getItemViewType(position)));
        if (factory != null) {
            factory.bindViewHolder(holder, this.items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // A non-empty list whose first payload is anything other than 0 returns without touching
        // the row, so the row keeps its previous content; an empty list falls through to the full
        // bind.
        if (!payloads.isEmpty()) {
            // Only a payload of 0 triggers a partial rebind of the row.
            if (!Intrinsics.areEqual(payloads.get(0), Integer.valueOf(0))) {
                return;
            }
            AssetsAdapter factory = (AssetsAdapter) getFactories().get(Integer.valueOf(getItemViewType(position)));
            if (factory != null) {
                factory.bindViewHolderWithPayloads(holder, this.items.get(position), payloads);
                return;
            }
            return;
        }
        onBindViewHolder(holder, position);
    }

    /**
     * Copies the given elements into the owned list rather than keeping the caller's reference,
     * then redraws every row without any diff.
     */
    public final void setItems(List<Quote3> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the quote's hashCode, so two quotes that hash alike get the same id.
        return (long) ((Quote3) this.items.get(position)).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AssetsAdapter factory = (AssetsAdapter) getFactories().get(Integer.valueOf(viewType));
        // Throws if viewType has no delegate; the map holds only the one layout key.
        Intrinsics.checkNotNull(factory);
        return factory.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.investing_element_asset;
    }
}
