package com.lorrerel.di;

import c.f.b.o;

import com.lorrerel.profinanceapi.types.CoverageLevel;

/**
 * Stateless, so one INSTANCE suffices. Like AlertsParametersProvider, it always supplies only
 * CoverageLevel.SIMPLE.
 */
final class SimpleModeParametersProvider extends o implements c.f.a.a_2 {
   public static final SimpleModeParametersProvider INSTANCE = new SimpleModeParametersProvider();

   SimpleModeParametersProvider() {
      super(0);
   }

   @Override
   public final org.koin.a.h.a_2 invoke() {
      return org.koin.a.h.b_2.a((Object)CoverageLevel.SIMPLE);
   }
}
