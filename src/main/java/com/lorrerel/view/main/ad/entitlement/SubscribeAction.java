/*
 * Confirm callback of the subscribe dialog. It calls toggleProduct on the presenter for the
 * captured product, the same call showCatalogueProduct makes directly when confirmations are off.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.ProductInfo;

final class SubscribeAction extends Lambda implements Function0 {

    final ProductCardFragment fragment;

    final ProductInfo product;

    SubscribeAction(ProductCardFragment fragment, ProductInfo product) {
        super(0);
        this.fragment = fragment;
        this.product = product;
    }

    public final void onConfirm() {
        fragment.getViewModel().toggleProduct(product);
    }

    @Override
    public Object invoke() {
        onConfirm();
        return Unit.INSTANCE;
    }

}
