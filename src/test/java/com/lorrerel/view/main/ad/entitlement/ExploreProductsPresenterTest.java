package com.lorrerel.view.main.ad.entitlement;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SubscriptionManager;
import com.lorrerel.profinanceapi.model.HistoryPayload;
import com.lorrerel.profinanceapi.model2.ProductDocument;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.model2.ProductRequest;
import com.lorrerel.profinanceapi.types.RequestStatus;
import com.lorrerel.view.main.ad.product.document.content.ProductDocumentPresenter;
import com.lorrerel.view.main.ad.product.document.content.ProductDocumentView;
import com.lorrerel.view.main.ad.productdocuments.DocumentsPresenter;
import com.lorrerel.view.main.entitlement.EntitlementPresenter;
import com.lorrerel.view.main.entitlement.EntitlementState;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;

/**
 * Job 56: the server's products are listed; a subscription is processing until the broker approves
 * it; a product's documents are asked for and go with its subscription, one sent without them is
 * refused; a cancelled request leaves the product unsubscribed; the requests list tells each.
 */
public class ExploreProductsPresenterTest extends SignedInApp {

    @Test
    public void subscriptionsAreApprovedRefusedOrCancelledAndListed() throws Exception {
        Map<Integer, ProductInfo> products = cache().getProducts();
        // the three market-data products, the research ones (screener data, company events) and the notifications one under their own ids
        await(() -> products.size() == 6 && "Company events".equals(products.get(5).getCode()));
        List<ProductDocument[]> documents = new CopyOnWriteArrayList<>();
        ExploreProductsView view = (ExploreProductsView) Proxy.newProxyInstance(ExploreProductsView.class.getClassLoader(),
                new Class<?>[]{ExploreProductsView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showSelectedOrders")) documents.add((ProductDocument[]) args[1]);
                    return null;
                });
        ExploreProductsPresenter presenter = new ExploreProductsPresenter(new EntitlementPresenter());
        presenter.attachView(view);
        presenter.subscribeToEvents();
        presenter.reloadProducts();
        assertEquals(3, presenter.getProductGroups().get(0).getItems().size());
        assertEquals("Forex real-time", products.get(1).getCode());
        SubscriptionManager box = ApiManager.INSTANCE.getSessionManager().getProductBox();

        // no documents: subscribed at once, processing until the broker approves it
        presenter.toggleProduct(products.get(1));
        await(() -> EntitlementState.Companion.fromProduct(products.get(1)) == EntitlementState.PROCESSING);
        // the metals data's agreement is asked for first and goes with the subscription, which is then cancelled
        presenter.toggleProduct(products.get(2));
        await(() -> documents.size() == 1);
        assertEquals("Metals data agreement", documents.get(0)[0].getDocumentName());
        // its page has no required inputs, so once shown it counts as filled and Done subscribes
        DocumentsPresenter pages = new DocumentsPresenter();
        pages.loadDocuments(2, Arrays.asList(documents.get(0)));
        ProductDocumentPresenter page = new ProductDocumentPresenter(pages);
        page.attachView(fakeView(ProductDocumentView.class, new ArrayList<>()));
        page.loadDocument(0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        pages.onDoneClick();
        await(() -> products.get(2).getPriceType() == RequestStatus.PROCESSING);
        presenter.onProductInfoRequested(2);
        await(() -> products.get(2).getPriceType() == RequestStatus.CANCELED);
        // the index data sent without its agreement is refused
        box.subscribe(3, new ArrayList<>(), null);
        await(() -> products.get(3).getPriceType() == RequestStatus.REJECTED);
        assertEquals("The product's documents were not accepted", products.get(3).getNote());
        await(() -> EntitlementState.Companion.fromProduct(products.get(1)) == EntitlementState.ACTIVE);
        assertEquals(EntitlementState.CATALOGUE, EntitlementState.Companion.fromProduct(products.get(2)));

        List<ProductRequest> requests = new CopyOnWriteArrayList<>();
        Disposable listener = EventBus.INSTANCE.eventsOfType(HistoryPayload.class).subscribe(e -> requests.addAll(((HistoryPayload) e).getHistory()));
        box.requestRange(0, System.currentTimeMillis() + 1000);
        // forex: processing, approved; metals: processing, cancelled; index: rejected
        await(() -> requests.size() == 5);
        listener.dispose();
        presenter.unsubscribeAll();
    }
}
