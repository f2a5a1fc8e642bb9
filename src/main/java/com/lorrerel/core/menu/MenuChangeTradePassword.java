/*
 * Defines the account-menu entry for changing the trade password. Whether it is shown depends only
 * on the cache manager's lock mode, and pressing it runs the caller's action. Equality and hashing
 * use only that action.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.types.Constants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MenuChangeTradePassword extends MenuItem.ResourceMenuItem {
   private int viewId;
   private final int titleRes;
   private final boolean enabled;
   private boolean checked;
   private final int sortOrder;
   @NotNull
   private Function0<Integer> countProvider;
   private long itemId;
   @NotNull
   private Function0<Unit> onPress;

   @Override
   public long getId() {
      return this.itemId;
   }

   @Override
   @NotNull
   public Function0<Integer> getBadgeCount() {
      return this.countProvider;
   }

   @Override
   public void setBadgeCount(@NotNull Function0<Integer> badgeCount) {
      Intrinsics.checkNotNullParameter(badgeCount, "<set-?>");
      this.countProvider = badgeCount;
   }

   /**
    * The entry is shown only when the lock mode equals Constants.HOLDER.getTwo(); any other mode
    * hides it, and no account state is checked.
    */
   @Override
   public boolean isAvailable() {
      return ServerApi.INSTANCE.getCacheManager().getLockMode() == Constants.HOLDER.getTwo();
   }

   @Override
   public boolean isSelected() {
      return this.enabled;
   }

   @Override
   public boolean isHighlighted() {
      return this.checked;
   }

   @Override
   public int getTitleRes() {
      return this.titleRes;
   }

   @Override
   public int getIconRes() {
      return this.sortOrder;
   }

   @Override
   public int getMenuId() {
      return this.viewId;
   }

   @Override
   @NotNull
   public Function0<Unit> getAction() {
      return this.onPress;
   }

   /**
    * Stores the caller's action and fixes the view id, the title, the enabled flag at true and an
    * icon value of -1.
    */
   public MenuChangeTradePassword(@NotNull Function0<Unit> onPress) {
      super();
      Intrinsics.checkNotNullParameter(onPress, "onPress");
      this.onPress = onPress;
      this.viewId = R.id.id_menu_change_trade_password;
      this.titleRes = R.string.account_menu_title_change_trade_password;
      this.enabled = true;
      this.sortOrder = -1;
      // The badge reads 0 until setBadgeCount replaces this provider.
      this.countProvider = (Function0)(new Function0<Integer>() {
         public Integer invoke() {
            return 0;
         }
      });
      // The item id reuses the same resource as the view id.
      this.itemId = (long) R.id.id_menu_change_trade_password;
   }

   @Override
   @NotNull
   public String toString() {
      return "MenuChangeTradePassword(onPress=" + this.getAction() + ")";
   }

   @Override
   public int hashCode() {
      return this.getAction().hashCode();
   }

   /**
    * Entries are equal when their actions are equal by equals, consistent with hashCode hashing
    * getAction.
    */
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MenuChangeTradePassword)) {
         return false;
      } else {
         MenuChangeTradePassword item = (MenuChangeTradePassword)other;
         if (!Intrinsics.areEqual(this.getAction(), item.getAction())) {
            return false;
         } else {
            return true;
         }
      }
   }
}
