package com.lorrerel.view.main.ad.entitlement;

import b.a.a.b.AndroidSchedulers;
import b.a.b.CompositeDisposable;
import b.a.d_2;
import c.NoWhenBranchMatchedException;
import c.Unit;
import c.a.CollectionsKt;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.k.Sequence;
import c.k.SequencesKt;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.ProductCategory;
import com.lorrerel.core.model.ProductItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SubscriptionManager;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.CountPayload;
import com.lorrerel.profinanceapi.model.DocumentBatch;
import com.lorrerel.profinanceapi.model.IndexPayload;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.ProductDocument;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.view.main.entitlement.EntitlementFilter;
import com.lorrerel.view.main.entitlement.EntitlementPresenter;
import com.lorrerel.view.main.entitlement.EntitlementState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter for the explore-products screen. Every view call first checks for null, so events that
 * arrive while no view is attached only update presenter state.
 */
public final class ExploreProductsPresenter extends BasePresenter<ExploreProductsView> {
    private final EntitlementPresenter productsPresenter;
    private final CompositeDisposable subscriptions;
    private EntitlementFilter filter;
    /**
     * Stays -1 until toggleProduct meets an active product, so showSelectedOrders can receive -1.
     */
    private int selectedProductId;
    /**
     * This list is never replaced, only cleared and refilled, so a list from getProductGroups
     * always shows the latest build.
     */
    private final List<ProductCategory> productGroups;

    public ExploreProductsPresenter(EntitlementPresenter productsPresenter) {
        Intrinsics.e(productsPresenter, "productsPresenter");
        this.productsPresenter = productsPresenter;
        this.subscriptions = new CompositeDisposable();
        // Starts at ALL. setFilter also passes the new value to productsPresenter.
        this.filter = EntitlementFilter.ALL;
        this.selectedProductId = -1;
        this.productGroups = new ArrayList();
    }

    /**
     * The four static helpers below are identical. Each one only forwards a bus event to its
     * subscriber object.
     */
    private static final void dispatchProductsUpdate(Function1 handler, Object event) {
        Intrinsics.e(handler, "$tmp0");
        handler.invoke(event);
    }

    private static final void dispatchProductListReload(Function1 handler, Object event) {
        Intrinsics.e(handler, "$tmp0");
        handler.invoke(event);
    }

    private static final void dispatchPositionReload(Function1 handler, Object event) {
        Intrinsics.e(handler, "$tmp0");
        handler.invoke(event);
    }

    private static final void dispatchConnectionState(Function1 handler, Object event) {
        Intrinsics.e(handler, "$tmp0");
        handler.invoke(event);
    }

    private final class ProductFilterFunction extends Lambda implements Function1 {
        ProductFilterFunction() {
            super(1);
        }

        /**
         * Reads getFilter() on every call, so a new filter applies on the next rebuild without
         * recreating this object.
         */
        public final Boolean lambda(ProductInfo product) {
            Intrinsics.e(product, "product");
            return Boolean.valueOf(ExploreProductsPresenter.this.getFilter().filter(product));
        }

        @Override
        public Object invoke(Object product) {
            return lambda((ProductInfo) product);
        }
    }

    private final class ProductsUpdateSubscriber extends Lambda implements Function1 {
        ProductsUpdateSubscriber() {
            super(1);
        }

        public final void lambda(DocumentBatch batch) {
            ExploreProductsView view = ExploreProductsPresenter.this.getFragmentActivity();
            if (view != null) {
                // Copies the batch documents into an array and pairs them with the last selected
                // product, which may still be -1.
                view.showSelectedOrders(ExploreProductsPresenter.this.selectedProductId, (ProductDocument[]) ((Collection) batch.getDocuments()).toArray(new ProductDocument[0]));
            }
        }

        @Override
        public Object invoke(Object event) {
            lambda((DocumentBatch) event);
            return Unit.INSTANCE;
        }
    }

    private final class ProductsChangedSubscriber extends Lambda implements Function1 {
        ProductsChangedSubscriber() {
            super(1);
        }

        /**
         * The count in the payload is ignored. Any change triggers a full rebuild and refresh.
         */
        public final void lambda(CountPayload payload) {
            ExploreProductsPresenter.this.reloadProductsAndRefresh();
        }

        @Override
        public Object invoke(Object event) {
            lambda((CountPayload) event);
            return Unit.INSTANCE;
        }
    }

    private final class ProductsRemovedSubscriber extends Lambda implements Function1 {
        ProductsRemovedSubscriber() {
            super(1);
        }

        /**
         * The index in the payload is ignored. Removal is handled by rebuilding everything from
         * the cache.
         */
        public final void lambda(IndexPayload payload) {
            ExploreProductsPresenter.this.reloadProductsAndRefresh();
        }

        @Override
        public Object invoke(Object event) {
            lambda((IndexPayload) event);
            return Unit.INSTANCE;
        }
    }

    private final class ConnectionStateSubscriber extends Lambda implements Function1 {
        ConnectionStateSubscriber() {
            super(1);
        }

        public final void lambda(TypedMessage message) {
            ClientEvent event = message.getEvent();
            // Only the end of a reconnect triggers a reload, because the cache may have changed
            // while disconnected. All other client events are ignored.
            switch (event) {
                case CONNECTION_END_OF_RECONNECT:
                    ExploreProductsPresenter.this.reloadProductsAndRefresh();
                    break;
                default:
                    break;
            }
        }

        @Override
        public Object invoke(Object event) {
            lambda((TypedMessage) event);
            return Unit.INSTANCE;
        }
    }

    // Groups the filtered products by description into categories sorted by name.
    private final void buildProductGroups() {
        // Clearing first makes each build replace the groups instead of appending. If no product
        // passes the filters, the list stays empty.
        this.productGroups.clear();
        List<ProductCategory> groups = this.productGroups;
        Collection<ProductInfo> values = ApiManager.INSTANCE.getSessionManager().getDataCache().getProducts().values();
        Intrinsics.c(values, "ServerApi.repositoryMana\u2026dataCache.products.values");
        // All three predicate objects below (filter, isVisible, isLocked) are handed to the
        // sequence chain over the cached products.
        Sequence filtered = SequencesKt.b(SequencesKt.a(SequencesKt.a(CollectionsKt.s((Iterable) values), (Function1) new ProductFilterFunction()), (Function1) PromotedProductFilter.INSTANCE), (Function1) AvailableProductFilter.INSTANCE);
        // Products with the same description share one group. A LinkedHashMap keeps the order in
        // which they are found, but the final sort reorders the groups anyway.
        Map grouped = new LinkedHashMap();
        Iterator it = filtered.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            String groupKey = ((ProductInfo) element).getDescription();
            Object group = grouped.get(groupKey);
            if (group == null) {
                group = new ArrayList();
                grouped.put(groupKey, group);
            }
            ((List) group).add(element);
        }
        Collection categories = new ArrayList(grouped.size());
        for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
            String key = (String) entry.getKey();
            Iterable productList = (Iterable) entry.getValue();
            Collection items = new ArrayList(CollectionsKt.a(productList, 10));
            for (ProductInfo product : (Iterable<ProductInfo>) productList) {
                // Looked up by source id. A product with no snapshot still gets an item, using the
                // fallbacks below.
                QuoteSnapshot quoteSnapshot = (QuoteSnapshot) ((Map) ApiManager.INSTANCE.getSessionManager().getDataCache().getQuoteSnapshots()).get(product.getSourceId());
                int id = product.getIndex();
                String name = product.getCode();
                Intrinsics.c(product, "product");
                EntitlementState state = EntitlementState.Companion.fromProduct(product);
                String description = product.getShortName();
                String currency;
                // If the snapshot or its currency is missing, the currency is the empty string,
                // never null.
                if (quoteSnapshot == null || (currency = quoteSnapshot.getCurrency()) == null) {
                    currency = "";
                }
                Double minVolume = product.getMinVolume();
                Double maxVolume = product.getMaxVolume();
                // Without a snapshot, the price scale falls back to 2.
                int priceScale = quoteSnapshot != null ? quoteSnapshot.getPriceScale() : 2;
                boolean enabled = product.isEnabled();
                byte[] payload = product.getPayload();
                // ProductItem always receives an array. A null payload becomes a zero-length one.
                if (payload == null) {
                    payload = new byte[0];
                }
                items.add(new ProductItem(id, name, state, description, minVolume, maxVolume, priceScale, currency, enabled, payload));
            }
            // Items inside each group are sorted by name.
            List sortedItems = CollectionsKt.c((Collection) CollectionsKt.a((Iterable) (List) items, (Comparator) new ProductItemComparator()));
            categories.add(new ProductCategory(key, sortedItems));
        }
        // Groups are sorted by their name, which is the shared description.
        groups.addAll((Collection) CollectionsKt.k((Iterable) CollectionsKt.a((Iterable) (List) categories, (Comparator) new ProductGroupComparator())));
    }

    public final void onItemClicked(int productId) {
        // When explore is unavailable, only the error is shown and the product is not looked up.
        if (ApiManager.INSTANCE.getCacheManager().isExploreUnavailable()) {
            ExploreProductsView view = getFragmentActivity();
            if (view != null) {
                view.showError(StringResources.INSTANCE.getString(R.string.explore_warning_error));
            }
            return;
        }
        ProductInfo product = (ProductInfo) ApiManager.INSTANCE.getSessionManager().getDataCache().getProducts().get(productId);
        // An id that is not in the cache is ignored without any message.
        if (product == null) {
            return;
        }
        EntitlementState state = EntitlementState.Companion.fromProduct(product);
        switch (state) {
            case ACTIVE: {
                ExploreProductsView view = getFragmentActivity();
                if (view != null) {
                    view.showActiveProduct(product);
                }
                break;
            }
            case CATALOGUE: {
                ExploreProductsView view = getFragmentActivity();
                if (view != null) {
                    view.showCatalogueProduct(product);
                }
                break;
            }
            case PROCESSING: {
                ExploreProductsView view = getFragmentActivity();
                if (view != null) {
                    view.showProcessingProduct(product);
                }
                break;
            }
            // Any state other than these three throws, so a new EntitlementState value needs its
            // own branch here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void toggleProduct(ProductInfo product) {
        Intrinsics.e(product, "product");
        // Only an active product updates selectedProductId. For any other product the previous
        // selection is kept.
        if (product.isActive()) {
            this.selectedProductId = product.getIndex();
            SubscriptionManager.b(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), product.getIndex(), null, 2, null);
            return;
        }
        SubscriptionManager.a(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), product.getIndex(), new ArrayList(), null, 4, null);
    }

    /**
     * Does not rebuild the groups. Call reloadProducts afterwards so the list matches the new
     * filter.
     */
    public final void setFilter(EntitlementFilter value) {
        Intrinsics.e(value, "value");
        this.filter = value;
        this.productsPresenter.setFilter(value);
    }

    public final void onProductInfoRequested(int productId) {
        ProductInfo productInfo = (ProductInfo) ApiManager.INSTANCE.getSessionManager().getDataCache().getProducts().get(productId);
        if (productInfo != null) {
            SubscriptionManager.c(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), productInfo.getIndex(), null, 2, null);
        }
    }

    public final void closeProduct(ProductInfo product) {
        Intrinsics.e(product, "product");
        SubscriptionManager.a(ApiManager.INSTANCE.getSessionManager().getSubscriptionManager(), product.getIndex(), null, 2, null);
    }

    public final EntitlementFilter getFilter() {
        return this.filter;
    }

    public final List<ProductCategory> getProductGroups() {
        return this.productGroups;
    }

    /**
     * Unlike reloadProductsAndRefresh, this does not call refresh on the view.
     */
    public final void reloadProducts() {
        buildProductGroups();
        ExploreProductsView view = getFragmentActivity();
        if (view != null) {
            view.showEmptyState(this.productGroups.isEmpty());
        }
    }

    /**
     * Used by all event-driven reloads. The empty-state flag is set before refresh, so the view
     * refreshes with it already known.
     */
    public final void reloadProductsAndRefresh() {
        buildProductGroups();
        ExploreProductsView view = getFragmentActivity();
        if (view != null) {
            view.showEmptyState(this.productGroups.isEmpty());
        }
        ExploreProductsView view2 = getFragmentActivity();
        if (view2 != null) {
            view2.refresh();
        }
    }

    public final void unsubscribeAll() {
        this.subscriptions.b();
    }

    // Listens on the main thread for product and connection events from the bus.
    public final void subscribeToEvents() {
        d_2 batchEvents = EventBus.instance.eventsOfType(DocumentBatch.class).a(AndroidSchedulers.mainThread());
        Function1 onBatch = new ProductsUpdateSubscriber();
        this.subscriptions.a(batchEvents.a(event -> {
            dispatchProductsUpdate(onBatch, event);
        }));
        d_2 changeEvents = EventBus.instance.eventsOfType(CountPayload.class).a(AndroidSchedulers.mainThread());
        Function1 onChanged = new ProductsChangedSubscriber();
        this.subscriptions.a(changeEvents.a(event -> {
            dispatchProductListReload(onChanged, event);
        }));
        d_2 removeEvents = EventBus.instance.eventsOfType(IndexPayload.class).a(AndroidSchedulers.mainThread());
        Function1 onRemoved = new ProductsRemovedSubscriber();
        this.subscriptions.a(removeEvents.a(event -> {
            dispatchPositionReload(onRemoved, event);
        }));
        d_2 stateEvents = EventBus.instance.eventsOfType(TypedMessage.class).a(AndroidSchedulers.mainThread());
        Function1 onState = new ConnectionStateSubscriber();
        this.subscriptions.a(stateEvents.a(event -> {
            dispatchConnectionState(onState, event);
        }));
    }
}
