/*
 * Keeps the product cache in step with server messages and sends product subscription commands.
 * storeProduct merges product definitions into the active cache. handleUpdate sends each status
 * response one of two ways: to the history list when its request id matches the range request
 * started by requestRange, or otherwise onto the cached product. When a product becomes APPROVED
 * while the cache manager is READY, filterSubscriptions resends the market-data subscriptions that
 * the product covers. Subscribe, unsubscribe, cancel and document requests are passed to the
 * heartbeat manager, and results are reported as events through the notification manager.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.messages.ContractExtras;
import com.lorrerel.profinanceapi.messages.Document2;
import com.lorrerel.profinanceapi.messages.InstrumentFilterFields;
import com.lorrerel.profinanceapi.messages.SubscribeGroup;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.DocumentList;
import com.lorrerel.profinanceapi.messages2.OrderListMessage;
import com.lorrerel.profinanceapi.messages2.ResponseInfo;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.model.CountPayload;
import com.lorrerel.profinanceapi.model.DocumentBatch;
import com.lorrerel.profinanceapi.model.HistoryPayload;
import com.lorrerel.profinanceapi.model.IndexPayload;
import com.lorrerel.profinanceapi.model2.ProductDefinition;
import com.lorrerel.profinanceapi.model2.ProductDocument;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.model2.ProductRequest;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.SymbolList;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.DataFeedType;
import com.lorrerel.profinanceapi.types.RequestStatus;
import com.lorrerel.profinanceapi.types.SubscriptionAction;
import com.lorrerel.profinanceapi.utils.SequenceCounter;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Subscriptions and products manager.
 */
public final class SubscriptionManager {
    /**
     * Bit 2 of the mask means the callback was not supplied and is replaced by null before
     * delegating; the last argument is not read.
     */
    public static /* synthetic */ void cancel$default(SubscriptionManager subscriptionManager, int productId, Function1 callback, int mask, Object unused) {
        if ((mask & 2) != 0) {
            callback = null;
        }
        subscriptionManager.cancel(productId, callback);
    }

    public static /* synthetic */ void requestDocuments$default(SubscriptionManager subscriptionManager, int productId, Function1 callback, int mask, Object unused) {
        if ((mask & 2) != 0) {
            callback = null;
        }
        subscriptionManager.requestDocuments(productId, callback);
    }

    /**
     * Here the callback is the third parameter, so bit 4 of the mask marks it as omitted.
     */
    public static /* synthetic */ void subscribe$default(SubscriptionManager subscriptionManager, int productId, List documents, Function1 callback, int mask, Object unused) {
        if ((mask & 4) != 0) {
            callback = null;
        }
        subscriptionManager.subscribe(productId, documents, callback);
    }

    public static /* synthetic */ void unsubscribe$default(SubscriptionManager subscriptionManager, int productId, Function1 callback, int mask, Object unused) {
        if ((mask & 2) != 0) {
            callback = null;
        }
        subscriptionManager.unsubscribe(productId, callback);
    }

    /**
     * Only products already in the active cache are updated; unknown ids are ignored. Missing kind
     * or security type become NONE. A missing expiry keeps the previous created date. Synchronized
     * so concurrent updates to the same product do not interleave.
     */
    private final synchronized void applyProductUpdate(ResponseInfo message) {
        ProductInfo product = ApiManager.INSTANCE.getSessionManager().getActiveCache().getSessionInfoById().get(message.getProductId());
        if (product != null) {
            product.setIndex(message.getProductId());
            SubscriptionAction productKind = message.getProductKind();
            if (productKind == null) {
                productKind = SubscriptionAction.NONE;
            }
            product.setStatus(productKind);
            RequestStatus securityType = message.getSecurityType();
            if (securityType == null) {
                securityType = RequestStatus.NONE;
            }
            product.setPriceType(securityType);
            Long expiry = message.getExpiry();
            // Expiry is read as milliseconds since the epoch.
            Date date = expiry == null ? null : new Date(expiry.longValue());
            if (date == null) {
                date = product.getCreatedDate();
            }
            product.setCreatedDate(date);
            product.setNote(message.getComment());
            ApiManager.INSTANCE.getSessionManager().getActiveCache().getSessionInfoById().put(message.getProductId(), product);
            // Subscriptions are refreshed only when the product has just been approved and the
            // cache manager is READY; otherwise the product is stored without touching
            // subscriptions.
            if (product.getPriceType() == RequestStatus.APPROVED && ApiManager.INSTANCE.getCacheManager().getState() == ConnectionManager.ConnectionState.READY) {
                filterSubscriptions(product);
            }
            int index = product.getIndex();
            String code = product.getCode();
            RequestStatus priceType = product.getPriceType();
            SubscriptionAction status = product.getStatus();
            String note = product.getNote();
            Date createdDate = product.getCreatedDate();
            // A null created date becomes the current time only for the event; the cached product
            // keeps null.
            if (createdDate == null) {
                createdDate = new Date();
            }
            ProductRequest it = new ProductRequest(index, code, status, priceType, createdDate, note, false, 64, null);
            ApiManager.INSTANCE.getNotificationManager().onEvent(new HistoryPayload(CollectionsKt.mutableListOf(new ProductRequest[]{it})));
            ApiManager.INSTANCE.getNotificationManager().onEvent(new CountPayload(product.getIndex()));
        }
    }

    /**
     * Appends one history entry per response for the pending range request; the product is looked
     * up in the data cache, and an unknown product adds nothing. The end-of-response check still
     * runs, so the last message always triggers the event.
     */
    private final void addUpdate(ResponseInfo message) {
        ProductInfo product = ApiManager.INSTANCE.getSessionManager().getDataCache().getSessionInfoById().get(message.getProductId());
        if (product != null) {
            List<ProductRequest> list = getUpdates();
            int productId = message.getProductId();
            String code = product.getCode();
            RequestStatus securityType = message.getSecurityType();
            RequestStatus requestStatus = securityType == null ? RequestStatus.NONE : securityType;
            SubscriptionAction productKind = message.getProductKind();
            SubscriptionAction status = productKind == null ? SubscriptionAction.NONE : productKind;
            String comment = message.getComment();
            Long expiry = message.getExpiry();
            // A missing expiry is recorded as the current time.
            list.add(new ProductRequest(productId, code, status, requestStatus, new Date(expiry == null ? new Date().getTime() : expiry.longValue()), comment, false, 64, null));
        }
        if (message.isResponseEnd()) {
            // The accumulated list itself is passed to the event, and it is cleared by the next
            // requestRange.
            ApiManager.INSTANCE.getNotificationManager().onEvent(new HistoryPayload(this.updates));
        }
    }

    /**
     * Keeps products that are locked, visible and of feed type NOTIFICATION.
     */
    public final List<ProductInfo> getNotificationProducts() {
        Collection<ProductInfo> values = ApiManager.INSTANCE.getSessionManager().getDataCache().getSessionInfoById().values();
        Iterable products = (Iterable) values;
        Collection result = new ArrayList();
        for (Object element : products) {
            ProductInfo it = (ProductInfo) element;
            if (it.isLocked() && it.getFeedType() == DataFeedType.NOTIFICATION && it.isVisible()) {
                result.add(element);
            }
        }
        return (List) result;
    }

    /**
     * A product counts as subscribed only when its price type is APPROVED and its status is
     * SUBSCRIBE.
     */
    public final List<ProductInfo> getSubscribedProducts() {
        Collection<ProductInfo> values = ApiManager.INSTANCE.getSessionManager().getDataCache().getSessionInfoById().values();
        Iterable products = (Iterable) values;
        Collection result = new ArrayList();
        for (Object element : products) {
            ProductInfo it = (ProductInfo) element;
            if (it.getPriceType() == RequestStatus.APPROVED && it.getStatus() == SubscriptionAction.SUBSCRIBE) {
                result.add(element);
            }
        }
        return (List) result;
    }

    /**
     * Converts each document in order, reports the batch under the message's request id and
     * returns the same list.
     */
    public final List<ProductDocument> processDocuments(DocumentList message) {
        Iterable<Document2> documents = (Iterable) message.getDocuments();
        Collection converted = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(documents, 10));
        for (Document2 document : documents) {
            converted.add(new ProductDocument(document.getDocumentId(), document.getName(), document.getDocumentContent()));
        }
        List<ProductDocument> result = (List) converted;
        ApiManager.INSTANCE.getNotificationManager().onEvent(new DocumentBatch(message.getRequestId(), result));
        return result;
    }

    /**
     * History entries collected for the current range request.
     */
    private final List<ProductRequest> updates = new ArrayList();

    /**
     * Unsubscribe sends an empty document list along with the UNSUBSCRIBE action.
     */
    public final void unsubscribe(int productId, Function1<? super Countable, Unit> callback) {
        ApiManager.INSTANCE.getHeartbeatManager().sendDocuments(productId, SubscriptionAction.UNSUBSCRIBE, new ArrayList(), callback);
    }

    public final void subscribe(int productId, List<ProductDocument> documents, Function1<? super Countable, Unit> callback) {
        ApiManager.INSTANCE.getHeartbeatManager().sendDocuments(productId, SubscriptionAction.SUBSCRIBE, documents, callback);
    }

    /**
     * The id is stored and the list cleared before the request is sent, so replies carrying this
     * id are collected by handleUpdate into an empty list rather than applied to products.
     */
    public final void requestRange(long from, long to) {
        int requestId = SequenceCounter.Companion.nextId();
        setRequestId(Integer.valueOf(requestId));
        getUpdates().clear();
        ApiManager.INSTANCE.getHeartbeatManager().sendIntAndTwoLongs(requestId, from, to);
    }

    /**
     * Null means no range request is pending, and then every update is applied to products.
     */
    public final void setRequestId(Integer requestId) {
        this.requestId = requestId;
    }

    /**
     * Collects each subscribed instrument message in which any item, through its route's linked
     * instrument ids, reaches a cached symbol that the product matches. The LinkedHashSet keeps
     * first-seen order and drops repeats. The break leaves only the scan of one item's ids; later
     * items of the same message are still checked but cannot add it twice.
     */
    public final void filterSubscriptions(ProductInfo product) {
        Set subMessages = new LinkedHashSet();
        Collection<OrderListMessage> subscribed = (Collection<OrderListMessage>) SubscriptionManager2.getSubscribedInstruments().values();
        for (OrderListMessage message : subscribed) {
            for (SubscribeGroup item : message.getItems()) {
                ApiManager.INSTANCE.getCacheManager().getConnector();
                HashSet<Integer> container = ApiManager.INSTANCE.getSessionManager().getDataCache().getLinkedIds().get(item.getRouteId());
                if (container != null) {
                    for (Integer instrumentId : container) {
                        SymbolInfo symbol = ApiManager.INSTANCE.getSessionManager().getDataCache().getPositionsByKey().get(new SymbolID(instrumentId.intValue(), item.getTradableInstrumentId(), false, 0, 12, null));
                        if (symbol != null && product.matchesSymbol(symbol)) {
                            subMessages.add(message);
                            break;
                        }
                    }
                }
            }
        }
        SubscriptionManager2 subscribeBox = ApiManager.INSTANCE.getSessionManager().getSubscribeBox();
        // Unsubscribe is sent before subscribe so the matched instruments are requested again
        // under the product's new state; with no matches, both calls get empty lists.
        subscribeBox.sendUnsubscribe(CollectionsKt.toList(subMessages));
        subscribeBox.subscribe(CollectionsKt.toList(subMessages));
    }

    /**
     * Reuses the cached product or creates a new one, and a null field in the message keeps the
     * product's current value. Fields are copied across names: lotSize to sourceId, name to code,
     * symbol to description, description to shortName, isin to title, tradable to active, settled
     * to locked, active to visible and visible to enabled.
     */
    public final void storeProduct(com.lorrerel.profinanceapi.messages2.ProductInfo message) {
        ProductInfo product = ApiManager.INSTANCE.getSessionManager().getActiveCache().getSessionInfoById().get(message.getProductId());
        if (product == null) {
            product = new ProductInfo();
        }
        product.setIndex(message.getProductId());
        product.setOrderType(message.getType());
        Integer lotSize = message.getLotSize();
        product.setSourceId(lotSize == null ? product.getSourceId() : lotSize);
        String name = message.getName();
        product.setCode(name == null ? product.getCode() : name);
        String symbol = message.getSymbol();
        product.setDescription(symbol == null ? product.getDescription() : symbol);
        String description = message.getDescription();
        product.setShortName(description == null ? product.getShortName() : description);
        Double minQuantity = message.getMinQuantity();
        product.setMinVolume(minQuantity == null ? product.getMinVolume() : minQuantity);
        Double maxQuantity = message.getMaxQuantity();
        product.setMaxVolume(maxQuantity == null ? product.getMaxVolume() : maxQuantity);
        Boolean tradable = message.getTradable();
        product.setActive(tradable == null ? product.isActive() : tradable.booleanValue());
        byte[] payload = message.getPayload();
        product.setPayload(payload == null ? product.getPayload() : payload);
        Boolean settled = message.getSettled();
        product.setLocked(settled == null ? product.isLocked() : settled.booleanValue());
        String isin = message.getIsin();
        product.setTitle(isin == null ? product.getTitle() : isin);
        Boolean active = message.getActive();
        product.setVisible(active == null ? product.isVisible() : active.booleanValue());
        Boolean visible = message.getVisible();
        product.setEnabled(visible == null ? product.isEnabled() : visible.booleanValue());
        // Each entry appends a new SymbolList to its market category's list, so storing the same
        // message twice leaves two lists in that category.
        for (ContractExtras contractExtras : message.getDocuments()) {
            List<SymbolList> symbols = (List) product.getGroupedEntries().get(contractExtras.getMarketCategory());
            if (symbols == null) {
                symbols = new ArrayList();
            }
            SymbolList symbolList = new SymbolList();
            symbolList.setSymbols(ArraysKt.toList(contractExtras.getTradingExchanges()));
            symbolList.setTotalCount(contractExtras.getCountryId());
            Unit unit = Unit.INSTANCE;
            symbols.add(symbolList);
            product.getGroupedEntries().put(contractExtras.getMarketCategory(), symbols);
        }
        // Definitions, unlike grouped entries, are replaced entirely on each message.
        Iterable<InstrumentFilterFields> filters = (Iterable) message.getDocumentTypes();
        Collection definitions = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(filters, 10));
        for (InstrumentFilterFields it : filters) {
            // A missing flag counts as false
            definitions.add(new ProductDefinition(it.getInstrumentKind(), it.getInstrumentIds(), it.getExchangeIds(), Intrinsics.areEqual((Object) it.getQuotesEnabled(), (Object) true), Intrinsics.areEqual((Object) it.getTradesEnabled(), (Object) true), Intrinsics.areEqual((Object) it.getDepthEnabled(), (Object) true), Intrinsics.areEqual((Object) it.getChartsEnabled(), (Object) true), Intrinsics.areEqual((Object) it.getNewsEnabled(), (Object) true), Intrinsics.areEqual((Object) it.getHistoryEnabled(), (Object) true), it.getSymbols()));
        }
        product.setDefinitions((List) definitions);
        ApiManager.INSTANCE.getSessionManager().getActiveCache().getSessionInfoById().put(message.getProductId(), product);
        ApiManager.INSTANCE.getNotificationManager().onEvent(new IndexPayload(product.getIndex()));
    }

    public final List<ProductRequest> getUpdates() {
        return this.updates;
    }

    /**
     * A response whose request id matches the pending range request goes only to the history list.
     * Any other response updates the product and is forwarded to the event manager only once the
     * session is reconnectable.
     */
    public final void handleUpdate(ResponseInfo message, ConnectionSession dataHandler) {
        int id = message.getRequestId();
        Integer pendingId = this.requestId;
        if (pendingId != null && id == pendingId.intValue()) {
            addUpdate(message);
        } else {
            applyProductUpdate(message);
            if (dataHandler.isReconnectable()) {
                ApiManager.INSTANCE.getEventManager().onTradeMessage(message);
            }
        }
    }

    /**
     * Sends the product id with the callback to ask for its documents.
     */
    public final void requestDocuments(int productId, Function1<? super Countable, Unit> callback) {
        ApiManager.INSTANCE.getHeartbeatManager().sendIntWithCallback(productId, callback);
    }

    /**
     * Cancel, like unsubscribe, sends an empty document list along with its action.
     */
    public final void cancel(int productId, Function1<? super Countable, Unit> callback) {
        ApiManager.INSTANCE.getHeartbeatManager().sendDocuments(productId, SubscriptionAction.CANCEL, new ArrayList(), callback);
    }

    private Integer requestId;
}
