/*
 * Supplies the checked state of the product confirmation switch from the stored subscribe
 * preference, which ProductConfirmationSetter writes when the user toggles the switch.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class SubscribeCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final SubscribeCheck INSTANCE = new SubscribeCheck();

    SubscribeCheck() {
        super(0);
    }

    public final Boolean isSubscribeUnsubscribeConfirmed() {
        return AppSettings.INSTANCE.getProductConfirmationsSubscribe();
    }

    @Override
    public Boolean invoke() {
        return this.isSubscribeUnsubscribeConfirmed();
    }
}
