/*
 * Tells a product checkbox whether it is checked, as a no-argument Kotlin function. Only the
 * captured product's index is used: each call looks the product up again in the session's product
 * cache. It answers true only when the product is present and its entitlement state is ACTIVE.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.view.main.entitlement.EntitlementState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProductActiveProvider extends Lambda implements Function0 {
    final ProductInfo product;

    @Override
    public Object invoke() {
        return this.isActive();
    }

    public final Boolean isActive() {
        // A product missing from the cache counts as unchecked rather than causing an error.
        ProductInfo product = (ProductInfo) ApiManager.INSTANCE.getSessionManager().getProductCache().getProductsById().get(this.product.getIndex());
        return product != null && EntitlementState.Companion.fromProduct(product) == EntitlementState.ACTIVE;
    }

    ProductActiveProvider(ProductInfo product) {
        super(0);
        this.product = product;
    }

}
