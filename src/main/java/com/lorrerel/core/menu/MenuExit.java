/*
 * Models the logout entry of the menu as a resource-backed item. Title, icon, menu id and item id
 * are fixed in the constructor, and the entry is always available. The press action supplied by
 * the caller is the only input to equality, hashing and toString. The badge-count supplier starts
 * as the shared one that returns 0 and is replaceable through setBadgeCount.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuExit extends MenuItem.ResourceMenuItem {

   private final int titleRes;
   private final int iconRes;
   private final boolean visible;
   private boolean expanded;
   private boolean highlighted;
   private Function0<Integer> badgeCount;
   private long itemId;
   private int menuId;
   private Function0<Unit> onPress;


   /**
    * The null check on onPress runs before any field is used, so later calls to getAction can rely
    * on a non-null value.
    */
   public MenuExit(Function0<Unit> onPress) {
      super();
      Intrinsics.checkNotNullParameter(onPress, "onPress");
      this.onPress = onPress;
      this.titleRes = R.string.menu_title_logout;
      this.iconRes = R.drawable.ic_menu_logout;
      this.visible = true;
      this.menuId = R.id.id_menu_exit;
      this.badgeCount = (Function0)ExitBadgeCount.INSTANCE;
      this.itemId = 2131362852L;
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
    * Equality depends only on the action, not on badge or highlight state. For example, two
    * MenuExit objects created with the same lambda instance are equal and share a hash code.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MenuExit)) {
         return false;
      } else {
         MenuExit that = (MenuExit)other;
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
    * Rejects a null supplier, so callers of getBadgeCount always get something they can invoke.
    */
   @Override
   public void setBadgeCount(Function0<Integer> badgeCount) {
      Intrinsics.checkNotNullParameter(badgeCount, "<set-?>");
      this.badgeCount = badgeCount;
   }

   @Override
   public String toString() {
      return "MenuExit(onPress=" + this.getAction() + ")";
   }
}
