/*
 * Configures the confirmation that ProductCardFragment.showProcessingProduct opens for a product
 * still in processing. DialogManager.createConfirmation calls invoke with the ConfirmDialog, which
 * gets a fixed title, a message built from the product, and a confirm action bound to the fragment
 * and the product.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.view.dialogs.ConfirmDialog;

final class CancelRequestDialog extends Lambda implements Function1 {

    final ProductInfo product;

    final ProductCardFragment fragment;

    CancelRequestDialog(ProductInfo product, ProductCardFragment fragment) {
        super(1);
        this.product = product;
        this.fragment = fragment;
    }

    public final void configure(ConfirmDialog confirmation) {
        Intrinsics.checkNotNullParameter(confirmation, "$this$createConfirmation");

        confirmation.title(CancelRequestTitle.INSTANCE);

        confirmation.message(new CancelRequestMessage(product));

        // Unlike the unsubscribe dialog, this one attaches no cancel handler.
        confirmation.onConfirm(new CancelRequestAction(fragment, product));
    }

    @Override
    public Object invoke(Object confirmation) {
        configure((ConfirmDialog) confirmation);
        return Unit.INSTANCE;
    }

}
