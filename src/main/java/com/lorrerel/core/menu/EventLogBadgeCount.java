/*
 * A zero-argument function that serves as the default badge-count supplier for MenuEventLog. Each
 * invocation returns 0, boxed as an Integer.
 */
package com.lorrerel.core.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EventLogBadgeCount extends Lambda implements Function0 {

   public static final EventLogBadgeCount INSTANCE = new EventLogBadgeCount();


   EventLogBadgeCount() {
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
