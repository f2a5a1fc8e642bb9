/*
 * Returns true when the cache manager reports no connection. The inactivity period item uses it as
 * its locked condition, so the switch is locked while offline.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;

final class IsConnectedCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final IsConnectedCheck INSTANCE = new IsConnectedCheck();

    IsConnectedCheck() {
        super(0);
    }

    public final Boolean isNotConnected() {
        return !ApiManager.INSTANCE.getCacheManager().isConnected();
    }

    @Override
    public Boolean invoke() {
        return this.isNotConnected();
    }
}
