/*
 * RecyclerView adapter for the market operation screen. getItemViewType maps each ListItem to a
 * number from 0 to 9, first by the item's getViewType id and then by its class. A lazily built map
 * turns that number into one of ten delegate objects held in fields. Creating holders, binding
 * them in full or with payloads, and attaching and detaching them are all passed to the delegate
 * for the row's type. Three delegates take the singleton builders that open dialogs for the order
 * type, quantity and operation list rows.
 */
package com.lorrerel.investing.ui.marketoperation;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.adapter.ChoiceButtonDelegate;
import com.lorrerel.investing.adapter.ChoiceItemDelegate;
import com.lorrerel.investing.adapter.FragmentAdapter;
import com.lorrerel.investing.adapter.InfoFieldGridDelegate;
import com.lorrerel.investing.adapter.KeyValueAdapter;
import com.lorrerel.investing.adapter.MarketOperationDelegate;
import com.lorrerel.investing.adapter.NumberInputDelegate;
import com.lorrerel.investing.adapter.StaticLayoutAdapter;
import com.lorrerel.investing.adapter.TextItemDelegate;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;
import java.util.Map;

/**
 * Hands creation, binding, attaching and detaching of each row to a renderer picked by view type.
 * The keys 0 to 9 in the renderer map must match what getItemViewType returns.
 */
public final class MarketOperationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final AdapterCompanion Companion = new AdapterCompanion(null);
    /**
     * Held by reference and read on every callback, so its order defines adapter positions and the
     * item count; callers that change it must notify the adapter.
     */
    private List<? extends ListItem<?>> items;
    private final FragmentManager fragmentManager;
    /**
     * Renders HeaderItem rows, view type 0.
     */
    private final TextItemDelegate sharedState = new TextItemDelegate();
    /**
     * Renders KeyValueItem rows, view type 9, inflated from the list element layout.
     */
    private final KeyValueAdapter listElement = new KeyValueAdapter(R.layout.investing_element_market_operation_list_element);
    /**
     * Renders the row whose view id is the order type id, view type 1; its builder opens the
     * market order type dialog.
     */
    private final ChoiceButtonDelegate gridItem = new ChoiceButtonDelegate(MarketTypeChoiceBuilder.INSTANCE);
    /**
     * Renders InputObject rows, view type 2.
     */
    private final NumberInputDelegate inputItem = new NumberInputDelegate();
    /**
     * Renders DividerObject rows, view type 3, from a fixed layout.
     */
    private final StaticLayoutAdapter divider = new StaticLayoutAdapter(R.layout.investing_element_market_operation_divider);
    /**
     * Renders the row whose view id is the quantity type id, view type 8; its builder opens a
     * choice dialog through QuantityChoiceBuilder.
     */
    private final ChoiceItemDelegate quantityList = new ChoiceItemDelegate(R.layout.investing_element_market_operation_quantity_list, QuantityChoiceBuilder.INSTANCE);
    /**
     * Renders ItemsObject rows, view type 6.
     */
    private final MarketOperationDelegate footerItem;
    /**
     * Renders the row whose view id is the grid items id, view type 4.
     */
    private final InfoFieldGridDelegate headerItem;
    /**
     * Renders FragmentItem rows, view type 5; it needs the FragmentManager, so it is built in the
     * constructor.
     */
    private final FragmentAdapter fragmentItem;
    /**
     * Renders any other ChoiceItem2, view type 7; its builder opens a choice dialog through
     * ListChoiceBuilder.
     */
    private final ChoiceItemDelegate operationList = new ChoiceItemDelegate(R.layout.investing_element_market_operation_list, ListChoiceBuilder.INSTANCE);
    /**
     * Holds the view type to delegate map, computed on the first getRenderersLazy call and reused
     * after that.
     */
    private final Lazy renderersLazy;

    public static final class AdapterCompanion {
        private AdapterCompanion() {
        }

        public AdapterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MarketOperationAdapter(List<? extends ListItem<?>> items, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.fragmentManager = fragmentManager;
        // The fragmentManager is not null-checked and passes straight into FragmentAdapter.
        this.fragmentItem = new FragmentAdapter(this.fragmentManager);
        this.footerItem = new MarketOperationDelegate();
        this.headerItem = new InfoFieldGridDelegate();

        // Builds the view type to renderer map on first use
        final class RenderersLambda extends Lambda implements Function0 {
            RenderersLambda() {
                super(0);
            }

            /**
             * This runs only on first access, after the constructor has returned, so every
             * delegate field read through the getters is already assigned.
             */
            public final Map<Integer, ViewHolderBinder> createRenderers() {
                // A view type returned by getItemViewType but missing here gets no renderer.
                // Binding, attaching and detaching then do nothing for that row.
                return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(0), MarketOperationAdapter.this.getSharedState()),
                        TuplesKt.to(Integer.valueOf(1), MarketOperationAdapter.this.getGridItem()),
                        TuplesKt.to(Integer.valueOf(2), MarketOperationAdapter.this.getInputItem()),
                        TuplesKt.to(Integer.valueOf(3), MarketOperationAdapter.this.getDivider()),
                        TuplesKt.to(Integer.valueOf(4), MarketOperationAdapter.this.getHeaderItem()),
                        TuplesKt.to(Integer.valueOf(5), MarketOperationAdapter.this.getFragmentItem()),
                        TuplesKt.to(Integer.valueOf(6), MarketOperationAdapter.this.getFooterItem()),
                        TuplesKt.to(Integer.valueOf(7), MarketOperationAdapter.this.getOperationList()),
                        TuplesKt.to(Integer.valueOf(8), MarketOperationAdapter.this.getQuantityList()),
                        TuplesKt.to(Integer.valueOf(9), MarketOperationAdapter.this.getListElement()));
            }

            @Override
            public Object invoke() {
                return createRenderers();
            }
        }
        // Kotlin's default lazy is synchronized, so concurrent first access still builds the map
        // only once.
        this.renderersLazy = LazyKt.lazy((Function0) new RenderersLambda());
    }

    public final TextItemDelegate getSharedState() {
        return this.sharedState;
    }

    public final KeyValueAdapter getListElement() {
        return this.listElement;
    }

    public final ChoiceButtonDelegate getGridItem() {
        return this.gridItem;
    }

    public final NumberInputDelegate getInputItem() {
        return this.inputItem;
    }

    public final StaticLayoutAdapter getDivider() {
        return this.divider;
    }

    public final ChoiceItemDelegate getQuantityList() {
        return this.quantityList;
    }

    public final MarketOperationDelegate getFooterItem() {
        return this.footerItem;
    }

    public final InfoFieldGridDelegate getHeaderItem() {
        return this.headerItem;
    }

    public final FragmentAdapter getFragmentItem() {
        return this.fragmentItem;
    }

    public final ChoiceItemDelegate getOperationList() {
        return this.operationList;
    }

    /**
     * Every adapter callback looks up its delegate through here, and the first call builds the
     * map.
     */
    private final Map<Integer, ViewHolderBinder> getRenderersLazy() {
        return (Map) this.renderersLazy.getValue();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Attaching is where a row's renderer puts in what lives outside the item data (the
        // fragment row adds its fragment). If the recomputed type has no renderer, nothing is
        // forwarded. The holder's own view type is used, since a row can be attached before it
        // has an adapter position. The base call still runs.
        ViewHolderBinder it = (ViewHolderBinder) getRenderersLazy().get(Integer.valueOf(holder.getItemViewType()));
        if (it != null) {
            it.onViewAttachedToWindow(holder);
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ViewHolderBinder it = (ViewHolderBinder) getRenderersLazy().get(Integer.valueOf(getItemViewType(position)));
        if (it != null) {
            it.bindViewHolder(holder, this.items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        if (true ^ list.isEmpty()) {
            ViewHolderBinder it = (ViewHolderBinder) getRenderersLazy().get(Integer.valueOf(getItemViewType(position)));
            if (it != null) {
                it.bindViewHolderWithPayloads(holder, this.items.get(position), list);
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
    public long getItemId(int index) {
        // The item's hashCode is widened to long, so items with equal hashCodes share an id, and
        // an item whose hashCode changes gets a new id.
        return (long) this.items.get(index).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewHolderBinder renderer = (ViewHolderBinder) getRenderersLazy().get(Integer.valueOf(viewType));
        Intrinsics.checkNotNull(renderer);
        return renderer.createViewHolder(parent);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Detach is forwarded only when the adapter position is not negative. The base call always
        // runs.
        if (holder.getAdapterPosition() >= 0) {
            ViewHolderBinder renderer = (ViewHolderBinder) getRenderersLazy().get(Integer.valueOf(getItemViewType(holder.getAdapterPosition())));
            if (renderer != null) {
                renderer.detachViewHolder(holder);
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    // Layout ids are checked first, then the item's class; -1 has no renderer
    @Override
    public int getItemViewType(int position) {
        if (this.items.get(position).getViewType() == R.id.investing_id_market_operation_quantity_type) {
            return 8;
        }
        if (this.items.get(position).getViewType() == R.id.investing_id_market_operation_grid_items) {
            return 4;
        }
        if (this.items.get(position).getViewType() == R.id.investing_id_market_operation_order_type) {
            return 1;
        }
        if (this.items.get(position) instanceof ListItem.HeaderItem) {
            return 0;
        }
        if (this.items.get(position) instanceof ListItem.KeyValueItem) {
            return 9;
        }
        if (this.items.get(position) instanceof ListItem.InputObject) {
            return 2;
        }
        if (this.items.get(position) instanceof ListItem.DividerObject) {
            return 3;
        }
        if (this.items.get(position) instanceof ListItem.FragmentItem) {
            return 5;
        }
        if (this.items.get(position) instanceof ListItem.ItemsObject) {
            return 6;
        }
        if (this.items.get(position) instanceof ListItem.ChoiceItem2) {
            return 7;
        }
        return -1;
    }
}
