/*
 * Predicate that returns a product's isVisible() value. buildProductGroups keeps only the products
 * for which it is true, after the entitlement filter and before locked products are dropped. A
 * null product is rejected by the parameter check.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.ProductInfo;

final class PromotedProductFilter extends Lambda implements Function1 {
    public static final PromotedProductFilter INSTANCE = new PromotedProductFilter();

    PromotedProductFilter() {
        super(1);
    }

    public final Boolean lambda(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");
        return Boolean.valueOf(product.isVisible());
    }

    @Override
    public Object invoke(Object product) {
        return lambda((ProductInfo) product);
    }
}
