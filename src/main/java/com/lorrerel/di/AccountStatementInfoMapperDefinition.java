package com.lorrerel.di;

import android.content.Context;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper;
import com.lorrerel.core.sign.ExtendedSignColors;

/**
 * Factory-style definition: each call builds a new mapper from the caller's sign colors and the
 * scope's Context.
 */
final class AccountStatementInfoMapperDefinition extends o<AccountStatementInfoMapper>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, AccountStatementInfoMapper> {
   public static final AccountStatementInfoMapperDefinition INSTANCE = new AccountStatementInfoMapperDefinition();

   AccountStatementInfoMapperDefinition() {
      super(2);
   }

   @Override
   public final AccountStatementInfoMapper a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$factory");
      n.e(parameters, "<name for destructuring parameter 0>");
      // The caller must pass an ExtendedSignColors at index 0. Nothing else is read from the
      // parameters.
      ExtendedSignColors signColors = (ExtendedSignColors)parameters.a(0, z.b(ExtendedSignColors.class));
      Context context = org.koin.android.b.b.b_2.a(scope);
      return new AccountStatementInfoMapper(signColors, context);
   }
}
