package com.lorrerel.di;

import c.f.b.o;

import com.lorrerel.profinanceapi.types.CoverageLevel;

/**
 * Stateless, hence the shared INSTANCE. It always supplies the single value CoverageLevel.SIMPLE.
 */
final class AlertsParametersProvider extends o implements c.f.a.a_2 {
   public static final AlertsParametersProvider INSTANCE = new AlertsParametersProvider();

   AlertsParametersProvider() {
      super(0);
   }

   @Override
   public final org.koin.a.h.a_2 invoke() {
      return org.koin.a.h.b_2.a((Object)CoverageLevel.SIMPLE);
   }
}
