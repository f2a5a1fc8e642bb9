/*
 * Screen contract the presenter drives: showing a tapped product by its entitlement state, an
 * error message, the empty state, a full refresh, and the documents for the selected product id.
 */
package com.lorrerel.view.main.ad.entitlement;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.model2.ProductDocument;
import com.lorrerel.profinanceapi.model2.ProductInfo;

public interface ExploreProductsView extends MvpView {
    void showActiveProduct(ProductInfo product);

    void refreshProducts();

    void showCatalogueProduct(ProductInfo product);

    void showEmptyState(boolean isEmpty);

    void showError(String message);

    void showProcessingProduct(ProductInfo product);

    void showSelectedOrders(int selectedProductId, ProductDocument[] documents);
}
