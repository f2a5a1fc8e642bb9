/*
 * Shared base for the two account-manager summary entries. It fixes the title, icon, item id and
 * menu id, and keeps the press action plus a checked flag that setChecked changes. It defines no
 * equals or hashCode of its own. Subclasses supply those along with their own availability rule.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class MenuMamSummary extends MenuItem.ResourceMenuItem {

   private final int titleRes;
   private final int iconRes;
   private boolean checked;
   private boolean highlighted;
   private long itemId;
   private int menuId;
   private boolean visible;
   private Function0<Unit> onPress;


   public MenuMamSummary(Function0<Unit> onPress) {
      super();
      Intrinsics.checkNotNullParameter(onPress, "onPress");
      this.onPress = onPress;
      this.titleRes = R.string.account_manager_mam_summery;
      this.iconRes = R.drawable.ic_mam_summary;
      this.itemId = 2131362859L;
      this.menuId = R.id.id_menu_mam_summary;
   }

   @Override
   public long getId() {
      return this.itemId;
   }

   /**
    * Both subclasses override this with checks against the current session's rule details.
    */
   @Override
   public boolean isAvailable() {
      return this.visible;
   }

   @Override
   public int getMenuId() {
      return this.menuId;
   }

   @Override
   public Function0<Unit> getAction() {
      return this.onPress;
   }

   /**
    * checked starts false and changes only through setChecked. It is the only mutable state this
    * class exposes a setter for.
    */
   @Override
   public boolean isChecked() {
      return this.checked;
   }

   @Override
   public boolean isHighlighted() {
      return this.highlighted;
   }

   @Override
   public void setChecked(boolean checked) {
      this.checked = checked;
   }

   @Override
   public int getTitleRes() {
      return this.titleRes;
   }

   @Override
   public int getIconRes() {
      return this.iconRes;
   }
}
