/*
 * Koin definition that returns a new DealTicketPresenter with no constructor arguments; the scope
 * and parameters are checked for null and otherwise ignored.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.dealticket.DealTicketPresenter;

final class DealTicketPresenterDefinition extends Lambda<DealTicketPresenter> implements Function2<Scope, ParametersHolder, DealTicketPresenter> {
    public static final DealTicketPresenterDefinition INSTANCE = new DealTicketPresenterDefinition();

    DealTicketPresenterDefinition() {
        // Arity 2 tells the Kotlin runtime that this lambda takes the scope and the parameters
        // holder.
        super(2);
    }

    @Override
    public final DealTicketPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new DealTicketPresenter();
    }
}
