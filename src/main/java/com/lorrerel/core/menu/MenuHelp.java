/*
 * Models the help entry as a resource-backed menu item. The constructor fixes the title, icon,
 * menu id and item id, and availability is always true. The caller's press action alone decides
 * equality, hashing and toString. The badge count begins as the shared supplier that returns 0 and
 * can be replaced through setBadgeCount.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuHelp extends MenuItem.ResourceMenuItem {

   private final int titleRes;
   private final int iconRes;
   private final boolean visible;
   private final boolean enabled;
   private boolean pinned;
   private Function0<Integer> badgeCount;
   private long itemId;
   private int menuId;
   private Function0<Unit> onPress;


   /**
    * A null onPress fails here, keeping the action that equals and hashCode rely on non-null.
    */
   public MenuHelp(Function0<Unit> onPress) {
      super();
      Intrinsics.checkNotNullParameter(onPress, "onPress");
      this.onPress = onPress;
      this.titleRes = R.string.menu_title_help;
      this.iconRes = R.drawable.ic_menu_help;
      this.visible = true;
      this.menuId = R.id.id_menu_help;
      this.enabled = true;
      this.itemId = 2131362854L;
      this.badgeCount = (Function0)HelpBadgeCount.INSTANCE;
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
    * Instances compare equal exactly when their actions are equal, so help items sharing one
    * callback are interchangeable as set elements or map keys.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MenuHelp)) {
         return false;
      } else {
         MenuHelp that = (MenuHelp)other;
         return Intrinsics.areEqual(this.getAction(), that.getAction());
      }
   }

   /**
    * Always true, because enabled is final and assigned true in the constructor.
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
      return this.pinned;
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
    * Refuses null, so getBadgeCount stays safe to invoke for the menu.
    */
   @Override
   public void setBadgeCount(Function0<Integer> badgeCount) {
      Intrinsics.checkNotNullParameter(badgeCount, "<set-?>");
      this.badgeCount = badgeCount;
   }

   @Override
   public String toString() {
      return "MenuHelp(onPress=" + this.getAction() + ")";
   }
}
