/*
 * Koin definition creating a TicketViewModel from the Android context; the adapter AlertPresenter
 * definition resolves this type from its scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.adapter.TicketViewModel;

final class TicketViewModelDefinition extends Lambda<TicketViewModel> implements Function2<Scope, ParametersHolder, TicketViewModel> {
    public static final TicketViewModelDefinition INSTANCE = new TicketViewModelDefinition();

    TicketViewModelDefinition() {
        super(2);
    }

    @Override
    public final TicketViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the context is injected, and a new view model is built per invoke. A missing
        // Android context throws out of whichever resolution requested it, such as the adapter
        // alert presenter's.
        return new TicketViewModel(ModuleExtKt.androidContext(scope));
    }
}
