/*
 * Koin definition function that creates a new EntitlementPresenter on each call and resolves
 * nothing from the scope. INSTANCE is the one shared copy, since the class keeps no state.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.entitlement.EntitlementPresenter;

final class EntitlementPresenterDefinition extends Lambda<EntitlementPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, EntitlementPresenter> {
    public static final EntitlementPresenterDefinition INSTANCE = new EntitlementPresenterDefinition();

    EntitlementPresenterDefinition() {
        super(2);
    }

    @Override
    public final EntitlementPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        // Both arguments are only null-checked; a null throws NullPointerException carrying the
        // given name.
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new EntitlementPresenter();
    }
}
