/*
 * Builds the investing slider entry, an action item whose availability is decided once, in the
 * constructor. That decision uses the runOnTablet check and the current session's investing rule.
 * The choices and the current selection both come from supplier functions, and the selection
 * supplier reads from the items supplier. The caller's onChange callback, exposed through
 * getCallback, is the only basis for equality, hashing and toString.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SliderBoxElement;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.utils.extension.AnyExtensionKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MenuInvesting extends MenuItem.ActionMenuItem {

   private final boolean enabled;
   private long itemId;
   private int menuId;
   private Function0<? extends List<SliderBoxElement>> itemsProvider;
   private Function0<SliderBoxElement> selectedItemProvider;
   private final Function1<SliderBoxElement, Unit> onChange;


   public MenuInvesting(Function1<? super SliderBoxElement, Unit> onChange) {
      super();
      Intrinsics.checkNotNullParameter(onChange, "onChange");
      this.onChange = (Function1<SliderBoxElement, Unit>)onChange;
      this.menuId = R.id.id_menu_investing;
      // enabled stays false unless runOnTablet, given the no-op action, returns false and the
      // session state carries details whose investing flag is set. A null state or null details
      // also leaves it false. This runs only once, so later session changes do not alter
      // isAvailable.
      boolean enabled = false;
      boolean shouldShow = !AnyExtensionKt.runOnTablet(NoOpAction.INSTANCE);
      if(shouldShow) {
         Position rule = ApiManager.INSTANCE.getSessionManager().getSession().getState();
         RuleSettings details = rule != null?rule.getDetails():null;
         boolean investingAllowed = details != null && details.isInvesting();
         if(investingAllowed) {
            enabled = true;
         }
      }

      this.enabled = enabled;
      this.itemId = 2131362855L;
      this.itemsProvider = (Function0)InvestingItemsProvider.INSTANCE;
      // Evaluated on each invoke: it calls whichever items provider getItemsProvider currently
      // returns and takes its first element. With the default provider, that element is the
      // active-trading entry. An empty list would make first throw NoSuchElementException.
      this.selectedItemProvider = (Function0)(new Function0() {
         public final SliderBoxElement getFirst() {
            return (SliderBoxElement)CollectionsKt.first((List)MenuInvesting.this.getItemsProvider().invoke());
         }

         @Override
         public Object invoke() {
            return this.getFirst();
         }
      });
   }

   @Override
   public long getId() {
      return this.itemId;
   }

   @Override
   public boolean isAvailable() {
      return this.enabled;
   }

   @Override
   public int getMenuId() {
      return this.menuId;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MenuInvesting)) {
         return false;
      } else {
         MenuInvesting that = (MenuInvesting)other;
         return Intrinsics.areEqual(this.getCallback(), that.getCallback());
      }
   }

   @Override
   public int hashCode() {
      return this.getCallback().hashCode();
   }

   @Override
   public Function1<SliderBoxElement, Unit> getCallback() {
      return this.onChange;
   }

   /**
    * The cast only adjusts the declared generic type; the same provider object stored in the
    * constructor is returned.
    */
   @Override
   public Function0<List<SliderBoxElement>> getItemsProvider() {
      return (Function0<List<SliderBoxElement>>)(Function0)this.itemsProvider;
   }

   @Override
   public Function0<SliderBoxElement> getSelectedItem() {
      return this.selectedItemProvider;
   }

   @Override
   public String toString() {
      return "MenuInvesting(onChange=" + this.getCallback() + ")";
   }
}
