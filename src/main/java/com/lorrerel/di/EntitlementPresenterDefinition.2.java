package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.entitlement.EntitlementPresenter;

/**
 * Builds an EntitlementPresenter with no dependencies. Scope and parameters are only passed to e,
 * and each call returns a new instance.
 */
final class EntitlementPresenterDefinition extends Lambda<EntitlementPresenter>
        implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, EntitlementPresenter> {
    public static final EntitlementPresenterDefinition INSTANCE = new EntitlementPresenterDefinition();

    EntitlementPresenterDefinition() {
        super(2);
    }

    @Override
    public final EntitlementPresenter invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
        Intrinsics.e(scope, "$this$scoped");
        Intrinsics.e(parameters, "it");
        return new EntitlementPresenter();
    }
}
