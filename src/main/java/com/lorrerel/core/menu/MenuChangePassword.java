/*
 * Defines the account-menu entry for changing the password. It is shown only when the current
 * account's details allow a password change, and pressing it runs the action the caller supplied.
 * The ids and title are fixed resources set in the constructor, and equality and hashing use only
 * that action.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MenuChangePassword extends MenuItem.ResourceMenuItem {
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
    * Reads the repository's current account. A missing account or missing details hides the entry;
    * otherwise the details' isAllowChangePassword flag decides.
    */
   @Override
   public boolean isAvailable() {
      Position account = ServerApi.INSTANCE.getSessionManager().getRepositoryManager().getCurrentAccount();
      if (account != null) {
         RuleSettings details = account.getDetails();
         if (details != null) {
            return details.isAllowChangePassword();
         }
      }

      return false;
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
    * The caller decides what a press does. The constructor only stores that action and fixes the
    * view id, the title, the enabled flag at true and an icon value of -1.
    */
   public MenuChangePassword(@NotNull Function0<Unit> onPress) {
      super();
      Intrinsics.checkNotNullParameter(onPress, "onPress");
      this.onPress = onPress;
      this.viewId = R.id.id_menu_change_password;
      this.titleRes = R.string.account_menu_title_change_password;
      this.enabled = true;
      this.sortOrder = -1;
      // The badge reads 0 until setBadgeCount swaps in another provider.
      this.countProvider = (Function0)(new Function0<Integer>() {
         public Integer invoke() {
            return 0;
         }
      });
      // The item id reuses the same resource as the view id.
      this.itemId = (long) R.id.id_menu_change_password;
   }

   @Override
   @NotNull
   public String toString() {
      return "MenuChangePassword(onPress=" + this.getAction() + ")";
   }

   @Override
   public int hashCode() {
      return this.getAction().hashCode();
   }

   /**
    * Two entries are equal when their actions are equal by equals, consistent with hashCode
    * hashing getAction.
    */
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MenuChangePassword)) {
         return false;
      } else {
         MenuChangePassword item = (MenuChangePassword)other;
         if (!Intrinsics.areEqual(this.getAction(), item.getAction())) {
            return false;
         } else {
            return true;
         }
      }
   }
}
