/*
 * A shared zero-argument action that does nothing and returns Unit. External links use it as their
 * default press action, and MenuInvesting passes it to runOnTablet.
 */
package com.lorrerel.core.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {

   public static final NoOpAction INSTANCE = new NoOpAction();


   NoOpAction() {
      super(0);
   }

   public final void doNothing() {}

   @Override
   public Object invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }
}
