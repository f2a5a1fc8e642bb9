/*
 * Returns the cache manager's current portfolio id on each invoke, and its single shared instance
 * is the initializer behind AccountFilter's lazy current id.
 */
package com.lorrerel.profinanceapi.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;

final class CurrentIdSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final CurrentIdSupplier INSTANCE = new CurrentIdSupplier();
    
    CurrentIdSupplier() {
        super(0);
    }
    
    public final Integer invoke() {
        return ApiManager.INSTANCE.getCacheManager().getCurrentPortfolioId();
    }
}
