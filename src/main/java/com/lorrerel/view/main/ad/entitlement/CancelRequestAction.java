/*
 * Confirm callback of the cancel-request dialog. When invoked, it asks the fragment's presenter
 * for product info, passing the captured product's index, and returns Unit because Kotlin's
 * Function0 requires a result.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.ProductInfo;

final class CancelRequestAction extends Lambda implements Function0 {

    final ProductCardFragment fragment;

    final ProductInfo product;

    CancelRequestAction(ProductCardFragment fragment, ProductInfo product) {
        super(0);
        this.fragment = fragment;
        this.product = product;
    }

    public final void onConfirm() {
        fragment.getViewModel().onProductInfoRequested(product.getIndex());
    }

    @Override
    public Object invoke() {
        onConfirm();
        return Unit.INSTANCE;
    }
}
