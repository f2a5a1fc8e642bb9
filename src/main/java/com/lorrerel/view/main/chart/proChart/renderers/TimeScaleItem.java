/*
 * Holds one time-axis label, with its text, x position, left and right borders, typeface and
 * period kind, and gives it value equality over all six fields.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Typeface;

import com.lorrerel.view.main.chart.proChart.model.Period;

import java.util.Objects;

public final class TimeScaleItem {
   private Period dataChangeType;
   private float leftBorder;
   private float rightBorder;
   private String text;
   private float x;
   private Typeface typeface;

   public TimeScaleItem(Period dataChangeType, float leftBorder, float rightBorder, String text, float x, Typeface typeface) {
      this.dataChangeType = dataChangeType;
      this.leftBorder = leftBorder;
      this.rightBorder = rightBorder;
      this.text = text;
      this.x = x;
      this.typeface = typeface;
   }

   public final float getLeftBorder() {
      return this.leftBorder;
   }

   public final float getRightBorder() {
      return this.rightBorder;
   }

   public final String getText() {
      return this.text;
   }

   public final float getX() {
      return this.x;
   }

   public final Typeface getTypeface() {
      return this.typeface;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TimeScaleItem)) {
         return false;
      } else {
         TimeScaleItem item = (TimeScaleItem)other;
         if (this.dataChangeType != item.dataChangeType) {
            return false;
         } else if (Float.compare(this.leftBorder, item.leftBorder) != 0) {
            return false;
         } else if (Float.compare(this.rightBorder, item.rightBorder) != 0) {
            return false;
         } else if (!Objects.equals(this.text, item.text)) {
            return false;
         } else if (Float.compare(this.x, item.x) != 0) {
            return false;
         } else {
            return Objects.equals(this.typeface, item.typeface);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the fields in order with the usual 31 multiplier; unlike equals, it calls
      // hashCode on dataChangeType, text and typeface directly, so all three must be non-null.
      return ((((this.dataChangeType.hashCode() * 31 + Float.hashCode(this.leftBorder)) * 31 + Float.hashCode(this.rightBorder)) * 31 + this.text.hashCode()) * 31 + Float.hashCode(this.x)) * 31 + this.typeface.hashCode();
   }

   @Override
   public String toString() {
      return "TerceraChartTimeScaleRendererItem(dataChangeType=" + this.dataChangeType + ", leftBorder=" + this.leftBorder + ", rightBorder=" + this.rightBorder + ", text=" + this.text + ", x=" + this.x + ", typeface=" + this.typeface + ")";
   }
}
