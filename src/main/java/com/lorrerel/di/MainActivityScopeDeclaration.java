/*
 * Adds the Koin scope keyed to MainActivity to the application module and fills it through
 * MainActivityScopeDefinitions. The module builder calls invoke, which casts its argument and
 * hands it to declareMainActivity. Returning Unit meets the Function1 contract.
 */
package com.lorrerel.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.MainActivity;

final class MainActivityScopeDeclaration extends Lambda implements Function1 {

    public static final MainActivityScopeDeclaration INSTANCE = new MainActivityScopeDeclaration();

    MainActivityScopeDeclaration() {
        super( 1 );
    }

    // Declares the scope bound to MainActivity and its scoped definitions.
    public final void declareMainActivity( org.koin.core.module.Module module ) {
        Intrinsics.checkNotNullParameter(module, "module");

        // TypeQualifier on MainActivity is the key for this scope, and each definition below reads
        // it back through getScopeQualifier.
        module.scope((org.koin.core.qualifier.Qualifier) new org.koin.core.qualifier.TypeQualifier(Reflection.getOrCreateKotlinClass(MainActivity.class)),
                (Function1) MainActivityScopeDefinitions.INSTANCE);
    }


    @Override
    public Object invoke( Object input ) {
        declareMainActivity( (org.koin.core.module.Module) input );
        return Unit.INSTANCE;
    }
}
