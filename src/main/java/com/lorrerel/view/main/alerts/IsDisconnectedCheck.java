/*
 * Returns true while the cache manager reports a connection. The inactivity period item uses it as
 * its active condition, the exact opposite of IsConnectedCheck.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;

final class IsDisconnectedCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final IsDisconnectedCheck INSTANCE = new IsDisconnectedCheck();

    IsDisconnectedCheck() {
        super(0);
    }

    public final Boolean isConnected() {
        return ApiManager.INSTANCE.getCacheManager().isConnected();
    }

    @Override
    public Boolean invoke() {
        return this.isConnected();
    }
}
