/*
 * Decides whether the biometric authentication switch is visible. It needs a non-empty cached
 * username, then either biometric access enabled in settings or one specific broker, and finally a
 * session that is not a guest session.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.Broker;

final class SubscriptionCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final SubscriptionCheck INSTANCE = new SubscriptionCheck();

    SubscriptionCheck() {
        super(0);
    }

    public final Boolean isSubscriptionAvailable() {
        boolean hasUsername;
        Boolean available;
        // An empty username makes the result false without reading settings or the broker.
        if (ApiManager.INSTANCE.getCacheManager().getUsername().length() > 0) {
            hasUsername = true;
        } else {
            hasUsername = false;
        }
        if (!hasUsername) {
            available = false;
        } else {
            boolean tradingAllowed;
            // Either condition is enough: a matching broker passes even with biometric access off.
            if (AppSettings.INSTANCE.getBiometricAccessEnabled() || ApiManager.INSTANCE.getCacheManager().getBroker() == Broker.ALIOR) {
                tradingAllowed = true;
            } else {
                tradingAllowed = false;
            }
            // Guests never get this option
            available = Boolean.valueOf(tradingAllowed & (ApiManager.INSTANCE.getCacheManager().isGuest() ^ true));
        }
        // Example: with a username set and biometric access on, a guest session gives false and a
        // non-guest session gives true.
        return available.booleanValue();
    }

    @Override
    public Boolean invoke() {
        return this.isSubscriptionAvailable();
    }
}
