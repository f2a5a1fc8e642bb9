/*
 * Tracks whether a stream of values is rising or falling: updateTrend compares each value with the
 * one before it, and getPeriod and getBarsInfo look up session settings by the stored period index
 * and by the count.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;

import org.jetbrains.annotations.Nullable;

public final class DirectionTracker {
   private final int periodIndex;
   private int index;
   private int count;
   private double lastValue;
   @Nullable
   private Integer trend;

   public DirectionTracker(int periodIndex) {
      this.periodIndex = periodIndex;
      // Starting at NaN makes the first updateTrend leave trend null.
      this.lastValue = Double.NaN;
   }

   public final int getCount() {
      return this.count;
   }

   public final double getLastValue() {
      return this.lastValue;
   }

   @Nullable
   public final Integer getTrend() {
      return this.trend;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   @Nullable
   public final Position getPeriod() {
      return (Position)ApiManager.INSTANCE.getSessionManager().getSettings().getAccountsByCode().get(this.periodIndex);
   }

   // Trend keeps its last direction when the value is unchanged
   public final void updateTrend(double newValue) {
      // A NaN on either side clears the trend; e.g. 5 then 7 gives 1, then 6 gives -1.
      if (Double.isNaN(newValue) || Double.isNaN(this.lastValue)) {
         this.trend = null;
      } else if (newValue > this.lastValue) {
         this.trend = 1;
      } else if (newValue < this.lastValue) {
         this.trend = -1;
      }

      this.lastValue = newValue;
   }

   @Nullable
   public final SessionState getBarsInfo() {
      // The key into the account states is the count, not index.
      return ApiManager.INSTANCE.getSessionManager().getSettings().getAccountStates().get(this.count);
   }
}
