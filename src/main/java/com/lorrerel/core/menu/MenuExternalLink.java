/*
 * Models a configurable external-link entry in the tools section, with a bitmap icon instead of
 * resource ids. Its id, text, title, subtitle, icon, visibility flag, selection and press action
 * are all filled in through setters after construction. Only the menu id, the category and
 * availability, which is always true, are fixed. Equality, hashing and toString depend solely on
 * the press action current at the time of the call.
 */
package com.lorrerel.core.menu;

import android.graphics.Bitmap;

import com.lorrerel.cfitradex.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuExternalLink extends MenuItem.BitmapMenuItem {

   /**
    * Stays -1 until setId assigns a real id, so a link whose id was never set reports -1 from
    * getId.
    */
   private long id;
   private final boolean enabled;
   private int menuId;
   private String subtitle;
   private Bitmap icon;
   private final MenuSection type;
   private String text;
   private boolean selected;
   private String title;
   private boolean visible;
   private Function0<Unit> onPress;


   public MenuExternalLink(Function0<Unit> onPress) {
      super();
      Intrinsics.checkNotNullParameter(onPress, "onPress");
      this.onPress = onPress;
      this.id = -1L;
      this.enabled = true;
      this.menuId = R.id.id_menu_external_link;
      this.text = "";
      this.type = MenuSection.TOOLS;
   }

   // Bit 0 of the mask selects the default no-op action instead of the given one
   public MenuExternalLink(Function0 onPress, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (Function0)NoOpAction.INSTANCE : onPress);
   }

   /**
    * Every link built through this constructor shares the singleton no-op action. Any two such
    * links are therefore equal until setOnPress gives one of them a different action.
    */
   public MenuExternalLink() {
      this(null, 1, null);
   }

   @Override
   public long getId() {
      return this.id;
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
      } else if(!(other instanceof MenuExternalLink)) {
         return false;
      } else {
         MenuExternalLink that = (MenuExternalLink)other;
         return Intrinsics.areEqual(this.getAction(), that.getAction());
      }
   }

   @Override
   public boolean isSelected() {
      return this.selected;
   }

   @Override
   public Function0<Unit> getAction() {
      return this.onPress;
   }

   @Override
   public int hashCode() {
      return this.getAction().hashCode();
   }

   public void setId(long id) {
      this.id = id;
   }

   @Override
   public MenuSection getCategory() {
      return this.type;
   }

   @Override
   public String getText() {
      return this.text;
   }

   @Override
   public Bitmap getIcon() {
      return this.icon;
   }

   /**
    * Returns the value stored by setTitle, while getDescription returns the value stored by
    * setSubtitle. Both start as null.
    */
   @Override
   public String getSubtitle() {
      return this.title;
   }

   @Override
   public String getDescription() {
      return this.subtitle;
   }

   /**
    * Reports the flag written by setVisible, which is false until something sets it.
    */
   @Override
   public boolean isExpandable() {
      return this.visible;
   }

   public void setIcon(Bitmap icon) {
      this.icon = icon;
   }

   /**
    * text must remain non-null. It starts as the empty string and null assignments are refused.
    */
   public void setText(String text) {
      Intrinsics.checkNotNullParameter(text, "<set-?>");
      this.text = text;
   }

   /**
    * hashCode is derived from the action. Replacing it while the link is held in a hash-based set
    * or map leaves the entry filed under its old hash.
    */
   public void setOnPress(Function0<Unit> onPress) {
      Intrinsics.checkNotNullParameter(onPress, "<set-?>");
      this.onPress = onPress;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   @Override
   public String toString() {
      return "MenuExternalLink(onPress=" + this.getAction() + ")";
   }
}
