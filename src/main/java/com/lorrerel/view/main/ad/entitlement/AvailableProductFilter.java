package com.lorrerel.view.main.ad.entitlement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.ProductInfo;

/**
 * True for a product whose isLocked() returns true; the presenter drops those (filterNot), so only
 * products with isLocked() false appear in the groups.
 */
final class AvailableProductFilter extends Lambda implements Function1 {
    public static final AvailableProductFilter INSTANCE = new AvailableProductFilter();

    AvailableProductFilter() {
        super(1);
    }

    public final Boolean lambda(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");
        return Boolean.valueOf(product.isLocked());
    }

    @Override
    public Object invoke(Object product) {
        return lambda((ProductInfo) product);
    }
}
