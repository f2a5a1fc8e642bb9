/*
 * Shows a list of quotes in a RecyclerView in which every row has the same view type, and hands
 * row creation and binding to one AssetAdapterDelegate. The delegate is built lazily on the first
 * bind, create or refreshItem call. It receives the context, the asset info provider, this
 * adapter's swipe helper and expansion controller, and the three click callbacks. The quote list
 * is kept by reference, so the caller changes that list and then calls refreshAll, while
 * refreshItem passes a single quote to the delegate's closeItem.
 */
package com.lorrerel.view.main.assets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.symbolinfo.AssetInfoProvider;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.utils.expansion.ExpansionController;
import com.lorrerel.utils.panel.ListItemType;
import com.lorrerel.view.adapters3.AssetAdapterDelegate;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;

import java.util.List;
import java.util.Map;

public final class AssetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Empty holder object; it carries no state and no methods.
     */
    public static final AssetListAdapterCompanion COMPANION = new AssetListAdapterCompanion(null);

    /**
     * Maps a view-type key to its delegate; it holds exactly one entry, keyed by ASSET_OPEN's key.
     */
    private final Lazy<Map<Integer, AssetAdapterDelegate>> binders;
    private final List<Quote3> items;
    /**
     * Passed to the delegate on its creation, so swipe state is shared by all rows and lasts as
     * long as this adapter.
     */
    private final SwipeLayoutHelper swipeState;
    /**
     * Passed to the delegate alongside the swipe helper, so every row works through this one
     * controller.
     */
    private final ExpansionController layoutCache;

    /**
     * Creates an object of {@link AssetListAdapter}.
     *
     * @param items quotes to be displayed.
     * @param onItemLongClick called on a long click on an item.
     * @param onItemClick called on a click on an item.
     * @param onSellExchangeClick called on a sell exchange click.
     */
    public AssetListAdapter(Context context,
            AssetInfoProvider prepareAssetFields,
            List<Quote3> items,
            Function1<? super Pair<? extends View, Quote3>, Unit> onItemLongClick,
            Function1<? super Pair<Integer, Quote3>, Unit> onItemClick,
            Function0<Unit> onSellExchangeClick) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prepareAssetFields, "prepareAssetFields");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onSellExchangeClick, "onSellExchangeClick");

        this.items = items;
        this.swipeState = new SwipeLayoutHelper();
        this.layoutCache = ExpansionController.FACTORY.create();
        // The delegate captures the constructor arguments and this adapter's own helper instances;
        // by the time the lazy block runs, both fields are already assigned.
        this.binders = LazyKt.lazy((Function0) new Function0<Map<Integer, ? extends AssetAdapterDelegate>>() {
            @Override
            public Map<Integer, ? extends AssetAdapterDelegate> invoke() {
                return MapsKt.mapOf(
                        TuplesKt.to(ListItemType.ASSET_OPEN.getKey(),
                                new AssetAdapterDelegate(context, prepareAssetFields, AssetListAdapter.this.layoutCache, AssetListAdapter.this.swipeState, onItemLongClick, onItemClick, onSellExchangeClick)));
            }
        });
    }

    private final Map<Integer, AssetAdapterDelegate> getBinders() {
        return (Map) this.binders.getValue();
    }

    public final void refreshItem(int position) {
        // The map always holds exactly one entry, so first() never meets an empty collection; a
        // position outside the list throws IndexOutOfBoundsException from items.get.
        AssetAdapterDelegate assetAdapterDelegate = (AssetAdapterDelegate) CollectionsKt.first((Iterable) getBinders().values());
        assetAdapterDelegate.closeItem(this.items.get(position));
    }

    /**
     * Rebinds every row from the caller's list, as it stands now.
     */
    public final void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItemViewType always returns ASSET_OPEN's key, so this lookup always finds the
        // delegate and the null branch is not reached.
        AssetAdapterDelegate assetAdapterDelegate = (AssetAdapterDelegate) getBinders().get(Integer.valueOf(getItemViewType(position)));
        if (assetAdapterDelegate != null) {
            assetAdapterDelegate.bindViewHolder(holder, this.items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // An empty payload list means a full rebind; otherwise only a first payload equal to a
        // boxed Integer 0 triggers a partial bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if(Intrinsics.areEqual(payloads.get(0), (Object) 0)){
            AssetAdapterDelegate assetAdapterDelegate = (AssetAdapterDelegate) getBinders().get(Integer.valueOf(getItemViewType(position)));
            if (assetAdapterDelegate != null) {
                assetAdapterDelegate.bindViewHolderWithPayloads(holder, this.items.get(position), payloads);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The quote's int hashCode is widened to long, so two quotes that are equal under hashCode
        // get the same id.
        return this.items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        AssetAdapterDelegate assetAdapterDelegate = (AssetAdapterDelegate) getBinders().get(Integer.valueOf(viewType));
        // A view type with no delegate fails here with a NullPointerException instead of producing
        // a holder.
        Intrinsics.checkNotNull((Object) assetAdapterDelegate);
        return assetAdapterDelegate.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so the adapter creates holders through a single
        // delegate.
        return ListItemType.ASSET_OPEN.getKey();
    }

    public static final class AssetListAdapterCompanion {

        private AssetListAdapterCompanion() {
        }

        /**
         * The marker argument is ignored; this only forwards to the private constructor.
         */
        public AssetListAdapterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
