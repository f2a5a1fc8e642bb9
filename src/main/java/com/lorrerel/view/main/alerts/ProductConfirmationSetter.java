/*
 * Handles toggling of the product confirmation switch by storing the new value as the subscribe
 * preference, which SubscribeCheck reads back as the switch's checked state.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class ProductConfirmationSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public static final ProductConfirmationSetter INSTANCE = new ProductConfirmationSetter();

    ProductConfirmationSetter() {
        super(1);
    }

    public final void setProductConfirmation(boolean it) {
        AppSettings.INSTANCE.setProductConfirmationsSubscribe(it);
    }

    @Override
    public Unit invoke(Boolean checked) {
        this.setProductConfirmation(checked);
        return Unit.INSTANCE;
    }
}
