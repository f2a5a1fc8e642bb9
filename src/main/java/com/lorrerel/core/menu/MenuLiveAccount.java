/*
 * Models the live-account entry. Title, icon, menu id and item id are fixed, and the caller's
 * press action defines equality, hashing and toString. The badge-count supplier starts as the
 * shared one returning 0. Availability is not stored but read from the live-account feature flag
 * on every isAvailable call, so its answer can change during the item's lifetime whenever the
 * flag's value does.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuLiveAccount extends MenuItem.ResourceMenuItem {

   private final int titleRes;
   private final int iconRes;
   private boolean expanded;
   private boolean highlighted;
   private Function0<Integer> badgeCount;
   private long itemId;
   private int menuId;
   private Function0<Unit> onPress;


   public MenuLiveAccount(Function0<Unit> onPress) {
      super();
      Intrinsics.checkNotNullParameter(onPress, "onPress");
      this.onPress = onPress;
      this.titleRes = R.string.menu_title_live_account;
      this.iconRes = R.drawable.ic_menu_live_account;
      this.menuId = R.id.id_menu_live_account;
      this.badgeCount = (Function0)LiveAccountBadgeCount.INSTANCE;
      this.itemId = 2131362856L;
   }

   @Override
   public long getId() {
      return this.itemId;
   }

   /**
    * Contrast with MenuLogs, which samples its feature flag only once, at construction.
    */
   @Override
   public boolean isAvailable() {
      return AppSettings.FeatureFlags.isShowMenuLiveAccount();
   }

   @Override
   public int getMenuId() {
      return this.menuId;
   }

   /**
    * Equality follows only the action. Two MenuLiveAccount objects built from the same callback
    * are equal and hash alike, regardless of flag state.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MenuLiveAccount)) {
         return false;
      } else {
         MenuLiveAccount that = (MenuLiveAccount)other;
         return Intrinsics.areEqual(this.getAction(), that.getAction());
      }
   }

   @Override
   public boolean isSelected() {
      return this.expanded;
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

   @Override
   public int getIconRes() {
      return this.iconRes;
   }

   @Override
   public Function0<Integer> getBadgeCount() {
      return this.badgeCount;
   }

   /**
    * A null supplier is rejected, keeping getBadgeCount non-null for every caller.
    */
   @Override
   public void setBadgeCount(Function0<Integer> badgeCount) {
      Intrinsics.checkNotNullParameter(badgeCount, "<set-?>");
      this.badgeCount = badgeCount;
   }

   @Override
   public String toString() {
      return "MenuLiveAccount(onPress=" + this.getAction() + ")";
   }
}
