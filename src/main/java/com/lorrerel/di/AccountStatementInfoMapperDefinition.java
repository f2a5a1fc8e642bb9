/*
 * Creates a new AccountStatementInfoMapper on each request, as a Koin factory definition. It
 * combines an ExtendedSignColors that the caller passes with the Android Context that Koin holds,
 * so every get call must supply the colors as its first parameter.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper;
import com.lorrerel.core.sign.ExtendedSignColors;

final class AccountStatementInfoMapperDefinition extends Lambda<AccountStatementInfoMapper>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AccountStatementInfoMapper> {
   public static final AccountStatementInfoMapperDefinition INSTANCE = new AccountStatementInfoMapperDefinition();

   AccountStatementInfoMapperDefinition() {
      super(2);
   }

   @Override
   public final AccountStatementInfoMapper invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      // Index 0 must hold an ExtendedSignColors. If no parameter was passed, Koin throws, and a
      // value of another type fails on the cast.
      ExtendedSignColors signColors = (ExtendedSignColors)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(ExtendedSignColors.class));
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      return new AccountStatementInfoMapper(signColors, context);
   }
}
