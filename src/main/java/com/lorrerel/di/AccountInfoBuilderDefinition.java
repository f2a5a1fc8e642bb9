package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.symbolinfo.AccountInfoBuilder;

/**
 * The parameters argument is never read; each AccountInfoBuilder depends only on the resolving
 * scope. MarketOperationFormatterDefinition resolves this type.
 */
final class AccountInfoBuilderDefinition extends o<AccountInfoBuilder>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, AccountInfoBuilder> {
   public static final AccountInfoBuilderDefinition INSTANCE = new AccountInfoBuilderDefinition();

   AccountInfoBuilderDefinition() {
      super(2);
   }

   /**
    * Every call builds a new AccountInfoBuilder.
    */
   @Override
   public final AccountInfoBuilder a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new AccountInfoBuilder(org.koin.android.b.b.b_2.a(scope));
   }
}
