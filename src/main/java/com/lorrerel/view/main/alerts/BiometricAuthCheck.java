/*
 * Supplies the checked state of the biometric authentication switch by asking the app settings
 * whether the login cached by the API manager belongs to a biometric user.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;

final class BiometricAuthCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final BiometricAuthCheck INSTANCE = new BiometricAuthCheck();

    BiometricAuthCheck() {
        super(0);
    }

    public final Boolean isBiometricAuthEnabled() {
        // areEqual against true turns a null answer into false.
        return Intrinsics.areEqual(AppSettings.INSTANCE.isBiometricUser(ApiManager.INSTANCE.getCacheManager().getLogin()),
                Boolean.valueOf(true));
    }

    @Override
    public Boolean invoke() {
        return this.isBiometricAuthEnabled();
    }
}
