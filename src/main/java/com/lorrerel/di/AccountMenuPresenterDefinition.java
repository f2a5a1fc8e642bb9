/*
 * Builds an AccountMenuPresenter for the MainActivity scope. Koin calls invoke with the scope and
 * the request parameters. create then resolves a MenuPresenter from that scope and passes it to
 * the constructor. One stateless INSTANCE is shared by the scope definitions.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.menu.MenuPresenter;
import com.lorrerel.view.main.accountmenu.AccountMenuPresenter;

final class AccountMenuPresenterDefinition extends Lambda implements Function2 {

    public static final AccountMenuPresenterDefinition INSTANCE = new AccountMenuPresenterDefinition();

    AccountMenuPresenterDefinition() {
        // Arity 2 matches the two arguments Koin passes to invoke: the scope and the parameters.
        super( 2 );
    }

    /**
     * Builds AccountMenuPresenter from the MenuPresenter the scope returns for that class.
     * MenuPresenter is not one of the nine definitions registered in MainActivityScopeDefinitions.
     */
    public final AccountMenuPresenter create( org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params ) {
        Intrinsics.checkNotNullParameter(params, "it");

        // MenuPresenter is resolved with no qualifier and no parameters, so a definition for it
        // must be reachable from this scope or the lookup fails.
        return new AccountMenuPresenter((MenuPresenter) scope.get(Reflection.getOrCreateKotlinClass(MenuPresenter.class),
                null, null));
    }

    @Override
    public Object invoke( Object input1, Object input2 ) {
        return create( (org.koin.core.scope.Scope) input1, (org.koin.core.parameter.ParametersHolder) input2 );
    }
}
