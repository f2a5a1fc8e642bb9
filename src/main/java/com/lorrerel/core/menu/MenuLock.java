/*
 * Models the trading-lock entry, whose availability and icon are both recomputed on every call
 * from live state rather than stored. It is available while the cache manager's lock mode differs
 * from Constants.HOLDER.getZero(). Its icon follows SymbolChecker's trade-allowed check. Title,
 * menu id and item id are fixed, and the caller's press action alone defines equality, hashing and
 * toString.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.Constants;
import com.lorrerel.utils.SymbolChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuLock extends MenuItem.ResourceMenuItem {

   private final int titleRes;
   private final boolean enabled;
   private boolean highlighted;
   private Function0<Integer> badgeCount;
   private long itemId;
   private int menuId;
   private Function0<Unit> onPress;


   public MenuLock(Function0<Unit> onPress) {
      super();
      Intrinsics.checkNotNullParameter(onPress, "onPress");
      this.onPress = onPress;
      this.titleRes = R.string.menu_title_blocking;
      this.menuId = R.id.id_menu_lock;
      this.enabled = true;
      this.badgeCount = (Function0)LockBadgeCount.INSTANCE;
      this.itemId = 2131362857L;
   }

   @Override
   public long getId() {
      return this.itemId;
   }

   /**
    * Checked on each call, so the answer follows whatever lock mode the cache manager holds at the
    * moment of asking.
    */
   @Override
   public boolean isAvailable() {
      return ApiManager.INSTANCE.getCacheManager().getLockMode() != Constants.HOLDER.getZero();
   }

   @Override
   public int getMenuId() {
      return this.menuId;
   }

   /**
    * Items are equal exactly when their actions are equal; icon and availability play no part.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MenuLock)) {
         return false;
      } else {
         MenuLock that = (MenuLock)other;
         return Intrinsics.areEqual(this.getAction(), that.getAction());
      }
   }

   /**
    * Always true, since enabled is final and set to true in the constructor.
    */
   @Override
   public boolean isSelected() {
      return this.enabled;
   }

   @Override
   public Function0<Unit> getAction() {
      return this.onPress;
   }

   @Override
   public boolean isHighlighted() {
      return this.highlighted;
   }

   @Override
   public int hashCode() {
      return this.getAction().hashCode();
   }

   @Override
   public int getTitleRes() {
      return this.titleRes;
   }

   /**
    * Shows the unlock icon while trading is unlocked and the lock icon otherwise. Mask 3 takes
    * defaults for both null arguments.
    */
   @Override
   public int getIconRes() {
      return SymbolChecker.isTradeAllowed$default(SymbolChecker.INSTANCE, null, null, 3, null)?R.drawable.ic_menu_unlock:R.drawable.ic_menu_lock;
   }

   @Override
   public Function0<Integer> getBadgeCount() {
      return this.badgeCount;
   }

   /**
    * Null suppliers are refused so the badge lookup can always be invoked.
    */
   @Override
   public void setBadgeCount(Function0<Integer> badgeCount) {
      Intrinsics.checkNotNullParameter(badgeCount, "<set-?>");
      this.badgeCount = badgeCount;
   }

   @Override
   public String toString() {
      return "MenuLock(onPress=" + this.getAction() + ")";
   }
}
