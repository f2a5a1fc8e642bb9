/*
 * Builds and holds the grouped product list shown on the explore screen, and turns item taps and
 * event-bus messages into view calls and product-box requests. buildProductGroups reads the
 * session data cache, keeps products that pass the current filter, are visible and are not locked,
 * groups them by description, attaches quote data and sorts items and groups by name.
 * reloadProducts and reloadProductsAndRefresh rebuild that list and report whether it is empty.
 * subscribeToEvents adds four bus subscriptions to one CompositeDisposable that unsubscribeAll
 * clears. Count, index and end-of-reconnect events trigger a rebuild, and document batches go to
 * the view with the id that toggleProduct last stored.
 */
package com.lorrerel.view.main.ad.entitlement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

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

public final class ExploreProductsPresenter extends BasePresenter<ExploreProductsView> {
    /**
     * Receives every filter change from setFilter, so both presenters hold the same filter value.
     */
    private final EntitlementPresenter productsPresenter;
    private final CompositeDisposable subscriptions;
    /**
     * Read lazily by ProductFilterFunction during each rebuild; changing it does not rebuild the
     * groups by itself.
     */
    private EntitlementFilter filter;
    /**
     * Stays -1 until toggleProduct is called with an active product, and is passed unchanged with
     * every document batch after that.
     */
    private int selectedProductId;
    /**
     * The same instance is returned by getProductGroups and is cleared and refilled in place, so a
     * holder of the reference sees each rebuild.
     */
    private final List<ProductCategory> productGroups;

    public ExploreProductsPresenter(EntitlementPresenter productsPresenter) {
        Intrinsics.checkNotNullParameter(productsPresenter, "productsPresenter");
        this.productsPresenter = productsPresenter;
        this.subscriptions = new CompositeDisposable();
        this.filter = EntitlementFilter.ALL;
        this.selectedProductId = -1;
        this.productGroups = new ArrayList();
    }

    /**
     * The dispatch helpers let the Rx lambdas call the Function1 handlers; each one checks the
     * handler and forwards the event as is.
     */
    private static final void dispatchProductsUpdate(Function1 handler, Object event) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(event);
    }

    private static final void dispatchProductListReload(Function1 handler, Object event) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(event);
    }

    private static final void dispatchPositionReload(Function1 handler, Object event) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(event);
    }

    private static final void dispatchConnectionState(Function1 handler, Object event) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(event);
    }

    /**
     * Reads the filter when the sequence is iterated, not when it is created, so a rebuild uses
     * the filter in force during that rebuild.
     */
    private final class ProductFilterFunction extends Lambda implements Function1 {
        ProductFilterFunction() {
            super(1);
        }

        public final Boolean lambda(ProductInfo product) {
            Intrinsics.checkNotNullParameter(product, "product");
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
            ExploreProductsView view = ExploreProductsPresenter.this.getView();
            if (view != null) {
                // The batch's documents are copied into an array; the id may still be -1 if no
                // active product has been toggled.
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
         * The payload is ignored; any such event causes a full rebuild and view refresh.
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
         * As with count events, the index in the payload is not used; the whole list is rebuilt.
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
            ClientEvent event = message.getType();
            // Only the end-of-reconnect event rebuilds the list; every other client event type is
            // ignored.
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
        // Cleared first, so the list ends up holding only this rebuild's groups.
        this.productGroups.clear();
        List<ProductCategory> groups = this.productGroups;
        Collection<ProductInfo> values = ApiManager.INSTANCE.getSessionManager().getDataCache().getProducts().values();
        Intrinsics.checkNotNullExpressionValue(values, "ServerApi.repositoryMana\u2026dataCache.products.values");
        // Lazy pipeline, evaluated by the loop below: products pass the current filter, then only
        // isVisible() true ones remain, then isLocked() true ones are removed.
        Sequence filtered = SequencesKt.filterNot(SequencesKt.filter(SequencesKt.filter(CollectionsKt.asSequence((Iterable) values), (Function1) new ProductFilterFunction()), (Function1) PromotedProductFilter.INSTANCE), (Function1) AvailableProductFilter.INSTANCE);
        // Maps description to its products in first-seen order; for example, products A "FX", B
        // "Metals" and C "FX" give FX to [A, C] and Metals to [B].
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
        // Sized to the number of distinct descriptions, one category per entry.
        Collection categories = new ArrayList(grouped.size());
        for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
            String key = (String) entry.getKey();
            Iterable productList = (Iterable) entry.getValue();
            // Because each group is an ArrayList, its own size is used as the capacity; 10 would
            // apply only to a non-collection iterable.
            Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(productList, 10));
            for (ProductInfo product : (Iterable<ProductInfo>) productList) {
                // The quote is looked up by the product's source id and may be null when the
                // assets map has no entry.
                QuoteSnapshot quoteSnapshot = (QuoteSnapshot) ((Map) ApiManager.INSTANCE.getSessionManager().getDataCache().getAssets()).get(product.getSourceId());
                int id = product.getIndex();
                String name = product.getCode();
                Intrinsics.checkNotNullExpressionValue(product, "product");
                EntitlementState state = EntitlementState.Companion.fromProduct(product);
                String description = product.getShortName();
                String currency;
                // A missing quote or a null currency both give an empty currency string.
                if (quoteSnapshot == null || (currency = quoteSnapshot.getCurrency()) == null) {
                    currency = "";
                }
                Double minVolume = product.getMinVolume();
                Double maxVolume = product.getMaxVolume();
                // Without a quote the price scale defaults to 2; for example, a product with no
                // asset entry gets scale 2 and currency "".
                int priceScale = quoteSnapshot != null ? quoteSnapshot.getPriceScale() : 2;
                boolean enabled = product.isEnabled();
                // A null payload becomes an empty array, so every ProductItem gets a non-null
                // payload.
                byte[] payload = product.getPayload();
                if (payload == null) {
                    payload = new byte[0];
                }
                // Note the argument order: priceScale comes before currency here.
                items.add(new ProductItem(id, name, state, description, minVolume, maxVolume, priceScale, currency, enabled, payload));
            }
            // Items within a category are sorted by name and copied into a mutable list.
            List sortedItems = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith((Iterable) (List) items, (Comparator) new ProductItemComparator()));
            categories.add(new ProductCategory(key, sortedItems));
        }
        // Categories are sorted by name, replacing the first-seen order of the map, and appended
        // to the now-empty shared list.
        groups.addAll((Collection) CollectionsKt.toList((Iterable) CollectionsKt.sortedWith((Iterable) (List) categories, (Comparator) new ProductGroupComparator())));
    }

    public final void onItemClicked(int productId) {
        // In explore mode a tap only shows the warning; the product is not looked up and no view
        // is opened.
        if (ApiManager.INSTANCE.getCacheManager().isExploreMode()) {
            ExploreProductsView view = getView();
            if (view != null) {
                view.showError(StringResources.INSTANCE.getString(R.string.explore_warning_error));
            }
            return;
        }
        // An id with no cached product does nothing.
        ProductInfo product = (ProductInfo) ApiManager.INSTANCE.getSessionManager().getDataCache().getProducts().get(productId);
        if (product == null) {
            return;
        }
        EntitlementState state = EntitlementState.Companion.fromProduct(product);
        // Exactly three entitlement states open a view; any other value throws
        // NoWhenBranchMatchedException.
        switch (state) {
            case ACTIVE: {
                ExploreProductsView view = getView();
                if (view != null) {
                    view.showActiveProduct(product);
                }
                break;
            }
            case CATALOGUE: {
                ExploreProductsView view = getView();
                if (view != null) {
                    view.showCatalogueProduct(product);
                }
                break;
            }
            case PROCESSING: {
                ExploreProductsView view = getView();
                if (view != null) {
                    view.showProcessingProduct(product);
                }
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void toggleProduct(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");
        // For an active product, the id is stored before documents are requested, so the resulting
        // DocumentBatch is shown against this product.
        if (product.isActive()) {
            this.selectedProductId = product.getIndex();
            ApiManager.INSTANCE.getSessionManager().getProductBox().requestDocuments(product.getIndex(), null);
            return;
        }
        // For an inactive product, the presenter subscribes with an empty list, and
        // selectedProductId keeps its previous value.
        ApiManager.INSTANCE.getSessionManager().getProductBox().subscribe(product.getIndex(), new ArrayList(), null);
    }

    /**
     * Stores and forwards the filter but does not rebuild; call reloadProducts or
     * reloadProductsAndRefresh to apply it to the groups.
     */
    public final void setFilter(EntitlementFilter value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.filter = value;
        this.productsPresenter.setFilter(value);
    }

    /**
     * Looks up the cached product and cancels on the product box using that product's index; an
     * unknown id does nothing.
     */
    public final void onProductInfoRequested(int productId) {
        ProductInfo productInfo = (ProductInfo) ApiManager.INSTANCE.getSessionManager().getDataCache().getProducts().get(productId);
        if (productInfo != null) {
            ApiManager.INSTANCE.getSessionManager().getProductBox().cancel(productInfo.getIndex(), null);
        }
    }

    public final void closeProduct(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");
        ApiManager.INSTANCE.getSessionManager().getProductBox().unsubscribe(product.getIndex(), null);
    }

    public final EntitlementFilter getFilter() {
        return this.filter;
    }

    /**
     * Returns the live list rather than a copy; it changes on every rebuild.
     */
    public final List<ProductCategory> getProductGroups() {
        return this.productGroups;
    }

    /**
     * Rebuilds and updates the empty state, but does not call refreshProducts, unlike
     * reloadProductsAndRefresh.
     */
    public final void reloadProducts() {
        buildProductGroups();
        ExploreProductsView view = getView();
        if (view != null) {
            view.showEmptyState(this.productGroups.isEmpty());
        }
    }

    /**
     * The bus handlers use this variant, so event-driven rebuilds always ask the view to redraw as
     * well.
     */
    public final void reloadProductsAndRefresh() {
        buildProductGroups();
        ExploreProductsView view = getView();
        if (view != null) {
            view.showEmptyState(this.productGroups.isEmpty());
        }
        ExploreProductsView view2 = getView();
        if (view2 != null) {
            view2.refreshProducts();
        }
    }

    /**
     * clear() disposes every subscription but leaves the container usable, so subscribeToEvents
     * can register again afterwards.
     */
    public final void unsubscribeAll() {
        this.subscriptions.clear();
    }

    // Listens on the main thread for product and connection events from the bus.
    public final void subscribeToEvents() {
        // Each stream is observed on the Android main thread, so the handlers touch productGroups
        // and the view only from that thread. Calling this method twice without unsubscribeAll
        // registers each handler twice.
        Observable batchEvents = EventBus.instance.eventsOfType(DocumentBatch.class).observeOn(AndroidSchedulers.mainThread());
        Function1 onBatch = new ProductsUpdateSubscriber();
        this.subscriptions.add(batchEvents.subscribe(event -> {
            dispatchProductsUpdate(onBatch, event);
        }));
        Observable changeEvents = EventBus.instance.eventsOfType(CountPayload.class).observeOn(AndroidSchedulers.mainThread());
        Function1 onChanged = new ProductsChangedSubscriber();
        this.subscriptions.add(changeEvents.subscribe(event -> {
            dispatchProductListReload(onChanged, event);
        }));
        Observable removeEvents = EventBus.instance.eventsOfType(IndexPayload.class).observeOn(AndroidSchedulers.mainThread());
        Function1 onRemoved = new ProductsRemovedSubscriber();
        this.subscriptions.add(removeEvents.subscribe(event -> {
            dispatchPositionReload(onRemoved, event);
        }));
        Observable stateEvents = EventBus.instance.eventsOfType(TypedMessage.class).observeOn(AndroidSchedulers.mainThread());
        Function1 onState = new ConnectionStateSubscriber();
        this.subscriptions.add(stateEvents.subscribe(event -> {
            dispatchConnectionState(onState, event);
        }));
    }
}
