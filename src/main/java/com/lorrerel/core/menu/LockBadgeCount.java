/*
 * The badge-count supplier MenuLock starts with. It keeps no state, and every invoke returns the
 * Integer 0 through getCount.
 */
package com.lorrerel.core.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LockBadgeCount extends Lambda implements Function0 {

   public static final LockBadgeCount INSTANCE = new LockBadgeCount();


   LockBadgeCount() {
      super(0);
   }

   public final Integer getCount() {
      return Integer.valueOf(0);
   }

   @Override
   public Object invoke() {
      return this.getCount();
   }
}
