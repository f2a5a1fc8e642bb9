package com.lorrerel.di;

import android.content.Context;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.AssetRowFactory;
import com.lorrerel.profinanceapi.types.CoverageLevel;

/**
 * Factory-style definition: each call of a builds a new AssetRowFactory from the caller's
 * parameters.
 */
final class AssetRowFactoryDefinition extends o<AssetRowFactory>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, AssetRowFactory> {
   public static final AssetRowFactoryDefinition INSTANCE = new AssetRowFactoryDefinition();

   AssetRowFactoryDefinition() {
      super(2);
   }

   @Override
   public final AssetRowFactory a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$factory");
      n.e(parameters, "<name for destructuring parameter 0>");
      // The caller must pass a CoverageLevel at index 0.
      CoverageLevel coverageLevel = (CoverageLevel)parameters.a(0, z.b(CoverageLevel.class));
      Context context = org.koin.android.b.b.b_2.a(scope);
      return new AssetRowFactory(context, coverageLevel);
   }
}
