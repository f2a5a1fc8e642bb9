/*
 * Change handler for a product checkbox, as a one-argument Kotlin function that holds the owning
 * section and the product. On any change it passes the product's index to the section's
 * onProductToggled.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.profinanceapi.model2.ProductInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProductToggleHandler extends Lambda implements Function1 {
    final NotificationsSettingsSection owner;
    final ProductInfo product;

    @Override
    public Object invoke(Object value) {
        this.onToggle((Boolean) value);
        return Unit.INSTANCE;
    }

    /**
     * The new checked value is not consulted here; the section picks the action from the product's
     * cached entitlement state.
     */
    public final void onToggle(boolean it) {
        NotificationsSettingsSection.onProductToggled(this.owner, this.product.getIndex());
    }

    ProductToggleHandler(NotificationsSettingsSection owner, ProductInfo product) {
        super(1);
        this.owner = owner;
        this.product = product;
    }
}
