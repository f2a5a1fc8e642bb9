/*
 * Provides the variant of the account-manager summary entry used when results are not displayed.
 * Availability is recomputed on every call from the session's rule details and requires the
 * display-results flag to be clear. This is the exact opposite of MenuMamSummaryMain's check, so
 * for a given session state the two are never available together.
 */
package com.lorrerel.core.menu;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuMamSummaryMore extends MenuMamSummary {

   private Function0<Unit> onPress;


   /**
    * Stores the same onPress the base class received, and getAction returns this copy, which
    * equals and hashCode then use.
    */
   public MenuMamSummaryMore(Function0<Unit> onPress) {
      super(onPress);
      Intrinsics.checkNotNullParameter(onPress, "onPress");
      this.onPress = onPress;
   }

   // Shown only when MAM is enabled and results are not displayed
   @Override
   public boolean isAvailable() {
      Position rule = ApiManager.INSTANCE.getSessionManager().getSession().getState();
      RuleSettings details = rule != null?rule.getDetails():null;
      boolean mamEnabled = details != null && details.isManagedStatistics();
      // Short-circuiting guarantees details is non-null when isDisplayResults is called. A missing
      // state or missing details makes the item unavailable.
      return mamEnabled && !details.isDisplayResults();
   }

   /**
    * Only another MenuMamSummaryMore with an equal action is equal. A MenuMamSummaryMain with the
    * same action is not.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MenuMamSummaryMore)) {
         return false;
      } else {
         MenuMamSummaryMore that = (MenuMamSummaryMore)other;
         return Intrinsics.areEqual(this.getAction(), that.getAction());
      }
   }

   @Override
   public Function0<Unit> getAction() {
      return this.onPress;
   }

   @Override
   public int hashCode() {
      return this.getAction().hashCode();
   }

   @Override
   public String toString() {
      return "MenuMAMSummaryMore(onPress=" + this.getAction() + ")";
   }
}
