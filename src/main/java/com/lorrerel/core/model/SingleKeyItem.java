/*
 * Represents one key/value row through DataColumn, where getPlainText returns the key and
 * getDisplayText returns the value, together with two ids, a color, a name, an optional tooltip
 * text or id and an arbitrary attached object. Key, value and name are kept non-null by the
 * constructor and by setKey and setValue. name has no setter, so it keeps its constructed value.
 * equals and hashCode read all nine fields, and for the attached object they rely on its own
 * equals and hashCode.
 */
package com.lorrerel.core.model;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingleKeyItem implements DataColumn {
   private String key;
   private String value;
   private int keyId;
   private int valueId;
   /**
    * Defaults to -1 when built through the mask or no-argument constructor; setColor and
    * setColorValue both write it.
    */
   private int color;
   private String name;
   private String tooltip;
   private int tooltipId;
   private Object dataObject;

   /**
    * Key, value and name are checked before any field is assigned, and a null one throws; tooltip
    * and dataObject may be null.
    */
   public SingleKeyItem(String key, String value, int keyId, int valueId, int color, String name, String tooltip, int tooltipId, Object dataObject) {
      super();
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(name, "name");
      this.key = key;
      this.value = value;
      this.keyId = keyId;
      this.valueId = valueId;
      this.color = color;
      this.name = name;
      this.tooltip = tooltip;
      this.tooltipId = tooltipId;
      this.dataObject = dataObject;
   }

   // Every argument whose bit is set in defaultsMask is replaced by its default value
   public SingleKeyItem(String key, String value, int keyId, int valueId, int color, String name, String tooltip, int tooltipId, Object dataObject, int defaultsMask, DefaultConstructorMarker marker) {
      // Defaults differ per parameter: empty strings for key, value and name, 0 for the three ids,
      // -1 for color, and null for tooltip and dataObject. Substitution happens before the
      // nine-argument constructor runs, so a null key whose bit 1 is set never reaches the null
      // check.
      this((defaultsMask & 1) != 0 ? "" : key,
            (defaultsMask & 2) != 0 ? "" : value,
            (defaultsMask & 4) != 0 ? 0 : keyId,
            (defaultsMask & 8) != 0 ? 0 : valueId,
            (defaultsMask & 16) != 0 ? -1 : color,
            (defaultsMask & 32) != 0 ? "" : name,
            (defaultsMask & 64) != 0 ? null : tooltip,
            (defaultsMask & 128) != 0 ? 0 : tooltipId,
            (defaultsMask & 256) != 0 ? null : dataObject);
   }

   @Override
   public String getDisplayText() {
      return this.value;
   }

   @Override
   public void setColor(int color) {
      this.color = color;
   }

   @Override
   public void setIds(int keyId, int valueId) {
      this.keyId = keyId;
      this.valueId = valueId;
   }

   public final void setDataObject(Object dataObject) {
      this.dataObject = dataObject;
   }

   public final void setKey(String key) {
      // Rejects null so that hashCode can call key.hashCode() without a null check.
      Intrinsics.checkNotNullParameter(key, "<set-?>");
      this.key = key;
   }

   @Override
   public void addRowsTo(ArrayList<SingleKeyItem> list) {
      // Passes this row and the list to DataColumn.ColumnHelper.addRowsTo, which decides what gets
      // added.
      DataColumn.ColumnHelper.addRowsTo(this, list);
   }

   @Override
   public String getPlainText() {
      return this.key;
   }

   public final void setKeyId(int keyId) {
      this.keyId = keyId;
   }

   public final void setValue(String value) {
      // Same null rule as setKey, which hashCode relies on when it hashes value directly.
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.value = value;
   }

   @Override
   public int getKeyId() {
      return this.keyId;
   }

   public final void setTooltip(String tooltip) {
      this.tooltip = tooltip;
   }

   public final void setValueId(int valueId) {
      this.valueId = valueId;
   }

   @Override
   public int getValueId() {
      return this.valueId;
   }

   public final void setColorValue(int color) {
      this.color = color;
   }

   @Override
   public int getColor() {
      return this.color;
   }

   public final void setTooltipId(int tooltipId) {
      this.tooltipId = tooltipId;
   }

   @Override
   public Object getDataObject() {
      return this.dataObject;
   }

   @Override
   public String getTooltip() {
      return this.tooltip;
   }

   @Override
   public int getTooltipId() {
      return this.tooltipId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SingleKeyItem)) {
         return false;
      } else {
         SingleKeyItem that = (SingleKeyItem)other;
         if (!Intrinsics.areEqual(this.key, that.key)) {
            return false;
         } else if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
         } else if (this.keyId != that.keyId) {
            return false;
         } else if (this.valueId != that.valueId) {
            return false;
         } else if (this.color != that.color) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.tooltip, that.tooltip)) {
            return false;
         } else if (this.tooltipId != that.tooltipId) {
            return false;
         } else {
            return Intrinsics.areEqual(this.dataObject, that.dataObject);
         }
      }
   }

   @Override
   public int hashCode() {
      // key, value and name are hashed directly because every path that sets them refuses null,
      // and Integer.hashCode returns the int itself. The trailing * 31 makes room for the tooltip
      // hash added next.
      int result = (((((this.key.hashCode() * 31 + this.value.hashCode()) * 31 + Integer.hashCode(this.keyId)) * 31 + Integer.hashCode(this.valueId)) * 31 + Integer.hashCode(this.color)) * 31 + this.name.hashCode()) * 31;
      String currentTooltip = this.tooltip;
      int tooltipHash;
      if (currentTooltip == null) {
         tooltipHash = 0;
      } else {
         tooltipHash = currentTooltip.hashCode();
      }

      // Each step adds one field's hash and then multiplies by 31 before the next field, so the
      // last hash, dataObject's, is added without a multiply.
      result = ((result + tooltipHash) * 31 + Integer.hashCode(this.tooltipId)) * 31;
      Object currentDataObject = this.dataObject;
      int dataObjectHash;
      if (currentDataObject != null) {
         dataObjectHash = currentDataObject.hashCode();
      } else {
         dataObjectHash = 0;
      }

      return result + dataObjectHash;
   }

   public final String getKey() {
      return this.key;
   }

   public final String getValue() {
      return this.value;
   }

   /**
    * The key and value under the names the list adapters and TradeNotifier read them by.
    */
   public final String getKeyString() {
      return this.key;
   }

   public final String getValueString() {
      return this.value;
   }

   /**
    * These getItem accessors return the same fields as getKeyId, getValueId, getColor and
    * getDataObject, under different names.
    */
   public final int getItemKeyId() {
      return this.keyId;
   }

   public final int getItemValueId() {
      return this.valueId;
   }

   public final int getItemColor() {
      return this.color;
   }

   public final Object getItemDataObject() {
      return this.dataObject;
   }

   @Override
   public String toString() {
      return "SingleKeyItem(key=" + this.key + ", value=" + this.value + ", keyId=" + this.keyId + ", valueId=" + this.valueId + ", color=" + this.color + ", name=" + this.name + ", tooltip=" + this.tooltip + ", tooltipId=" + this.tooltipId + ", dataObject=" + this.dataObject + ")";
   }

   /**
    * Mask 511 sets all nine bits, so every argument is replaced: key, value and name become empty
    * strings, the ids 0, color -1, and tooltip and dataObject stay null.
    */
   public SingleKeyItem() {
      this((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (Object)null, 511, (DefaultConstructorMarker)null);
   }
}
