package com.lorrerel.view.main.entitlement;

import static org.junit.Assert.assertEquals;

import com.lorrerel.RunningApp;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.types.RequestStatus;
import com.lorrerel.profinanceapi.types.SubscriptionAction;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 56: market-data products: the filter tabs count the products, and each product's button state. */
public class EntitlementPresenterTest extends RunningApp {

    private static ProductInfo product(Map<Integer, ProductInfo> products, int id, SubscriptionAction status,
                                       RequestStatus request, boolean visible, boolean locked) {
        ProductInfo product = new ProductInfo();
        product.setStatus(status);
        product.setPriceType(request);
        product.setVisible(visible);
        product.setLocked(locked);
        products.put(id, product);
        return product;
    }

    @Test
    public void filterCountsOnlyVisibleUnlockedProductsAndStateFollowsRequest() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        Map<Integer, ProductInfo> products = ApiManager.INSTANCE.getSessionManager().getDataCache().getProducts();
        ProductInfo subscribed = product(products, 1, SubscriptionAction.SUBSCRIBE, RequestStatus.APPROVED, true, false);
        ProductInfo pending = product(products, 2, SubscriptionAction.SUBSCRIBE, RequestStatus.PROCESSING, true, false);
        ProductInfo leaving = product(products, 3, SubscriptionAction.UNSUBSCRIBE, RequestStatus.PROCESSING, true, false);
        ProductInfo rejected = product(products, 4, SubscriptionAction.SUBSCRIBE, RequestStatus.REJECTED, true, false);
        product(products, 5, SubscriptionAction.SUBSCRIBE, RequestStatus.APPROVED, false, false);
        product(products, 6, SubscriptionAction.SUBSCRIBE, RequestStatus.APPROVED, true, true);

        List<Integer> counts = new ArrayList<>();
        EntitlementView view = (EntitlementView) Proxy.newProxyInstance(EntitlementView.class.getClassLoader(),
                new Class<?>[]{EntitlementView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showMatchingCount")) counts.add((Integer) args[0]);
                    return null;
                });
        EntitlementPresenter presenter = new EntitlementPresenter();
        presenter.attachView(view);
        for (EntitlementFilter filter : new EntitlementFilter[]{EntitlementFilter.ALL, EntitlementFilter.ACTIVE,
                EntitlementFilter.CATALOGUE, EntitlementFilter.PROCESSING}) {
            presenter.setFilter(filter);
        }
        assertEquals(List.of(4, 2, 2, 2), counts);

        assertEquals(EntitlementState.ACTIVE, EntitlementState.Companion.fromProduct(subscribed));
        assertEquals(EntitlementState.PROCESSING, EntitlementState.Companion.fromProduct(pending));
        assertEquals(EntitlementState.PROCESSING, EntitlementState.Companion.fromProduct(leaving));
        assertEquals(EntitlementState.CATALOGUE, EntitlementState.Companion.fromProduct(rejected));
        presenter.dispose();
    }
}
