/*
 * Computes, as a no-argument Kotlin function, the flag that NotificationsSettingsSection hands to
 * a product checkbox through setActive. It re-reads the connection state and the cached product on
 * every call.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.ProductInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProductToggleableProvider extends Lambda implements Function0 {
    final ProductInfo product;

    @Override
    public Object invoke() {
        return this.isToggleable();
    }

    public final Boolean isToggleable() {
        boolean enabled;
        // While disconnected, the answer is always false.
        if (ApiManager.INSTANCE.getCacheManager().isConnected()) {
            ProductInfo realTimeProduct = (ProductInfo) ApiManager.INSTANCE.getSessionManager().getProductCache().getProductsById().get(this.product.getIndex());
            // When connected, a product that is missing from the cache or is enabled gives enabled
            // = true and so returns false. Only a cached product whose isEnabled is false returns
            // true.
            enabled = realTimeProduct == null || realTimeProduct.isEnabled();
            return !enabled;
        } else {
            enabled = false;
            return enabled;
        }
    }

    ProductToggleableProvider(ProductInfo product) {
        super(0);
        this.product = product;
    }

}
