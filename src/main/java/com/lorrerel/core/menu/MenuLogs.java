/*
 * Models the logs entry. Title, icon, menu id and item id are fixed, and the caller's press action
 * defines equality, hashing and toString. The badge count starts at the shared supplier that
 * returns 0. Availability comes from a single reading of the logs feature flag taken at
 * construction.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuLogs extends MenuItem.ResourceMenuItem {

   private final int titleRes;
   private final int iconRes;
   private final boolean visible;
   private final boolean enabled;
   private boolean highlighted;
   private Function0<Integer> badgeCount;
   private long itemId;
   private int menuId;
   private Function0<Unit> onPress;


   public MenuLogs(Function0<Unit> onPress) {
      super();
      Intrinsics.checkNotNullParameter(onPress, "onPress");
      this.onPress = onPress;
      this.titleRes = R.string.logs_title;
      this.iconRes = R.drawable.ic_logs;
      // The flag is read once here, and isAvailable keeps returning this snapshot even if the flag
      // later changes. Reflecting a new value therefore needs a new instance.
      this.visible = AppSettings.FeatureFlags.isLogsEnabled();
      this.menuId = R.id.id_menu_logs;
      this.enabled = true;
      this.badgeCount = (Function0)LogsBadgeCount.INSTANCE;
      this.itemId = 2131362858L;
   }

   @Override
   public long getId() {
      return this.itemId;
   }

   @Override
   public boolean isAvailable() {
      return this.visible;
   }

   @Override
   public int getMenuId() {
      return this.menuId;
   }

   /**
    * Equality and hashCode follow only the action, so two logs items sharing one callback are
    * interchangeable as set elements or map keys.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MenuLogs)) {
         return false;
      } else {
         MenuLogs that = (MenuLogs)other;
         return Intrinsics.areEqual(this.getAction(), that.getAction());
      }
   }

   /**
    * Always true, because enabled is final and set to true in the constructor.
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

   @Override
   public int getIconRes() {
      return this.iconRes;
   }

   @Override
   public Function0<Integer> getBadgeCount() {
      return this.badgeCount;
   }

   /**
    * Null is rejected, keeping getBadgeCount non-null.
    */
   @Override
   public void setBadgeCount(Function0<Integer> badgeCount) {
      Intrinsics.checkNotNullParameter(badgeCount, "<set-?>");
      this.badgeCount = badgeCount;
   }

   @Override
   public String toString() {
      return "MenuLogs(onPress=" + this.getAction() + ")";
   }
}
