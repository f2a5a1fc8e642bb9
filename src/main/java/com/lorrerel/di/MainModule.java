/*
 * Registers six Koin scopes on the module it receives: one keyed by the MainActivity class and
 * five keyed by string names. Each scope is filled by the singleton lambda passed next to its
 * qualifier, which Koin's scope builder runs against a ScopeDSL for that qualifier. invoke is the
 * entry point when this object is used as a module block, and it forwards the Module to
 * defineModule.
 */
package com.lorrerel.di;

import com.lorrerel.view.main.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.TypeQualifier;

// Declares the scopes of the main screen and the market operation screens.
final class MainModule extends Lambda implements Function1 {
   /**
    * One stateless instance, reused wherever this block is passed, since the object holds no
    * fields.
    */
   public static final MainModule INSTANCE = new MainModule();

   MainModule() {
      super(1);
   }

   public final void defineModule(Module module) {
      Intrinsics.checkNotNullParameter(module, "$this$module");
      // A TypeQualifier keys the scope by class, so a scope opened for MainActivity finds the
      // definitions added by MainActivityModule.
      module.scope((Qualifier)(new TypeQualifier(Reflection.getOrCreateKotlinClass(MainActivity.class))), (Function1)MainActivityModule.INSTANCE);
      // String qualifiers match only by exact value, so a scope must be opened with the same name
      // to see these definitions.
      module.scope((Qualifier)QualifierKt.named("OPTION_MASTER"), (Function1)OptionsMasterModuleDefinition.INSTANCE);
      module.scope((Qualifier)QualifierKt.named("PRODUCTS"), (Function1)ProductsModule.INSTANCE);
      module.scope((Qualifier)QualifierKt.named("MARKET_OPERATION_ORDER_MODIFY"), (Function1)OrderModifyModule.INSTANCE);
      module.scope((Qualifier)QualifierKt.named("MARKET_OPERATION_POSITION_MODIFY"), (Function1)PositionModifyModule.INSTANCE);
      module.scope((Qualifier)QualifierKt.named("MARKET_OPERATION_ORDER_ENTRY"), (Function1)OrderEntryModule.INSTANCE);
   }

   @Override
   public Object invoke(Object module) {
      // The cast assumes the caller passes a Module; anything else throws ClassCastException
      // before any scope is declared.
      this.defineModule((Module)module);
      return Unit.INSTANCE;
   }
}
