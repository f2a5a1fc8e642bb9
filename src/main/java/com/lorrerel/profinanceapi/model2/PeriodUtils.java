/*
 * Maps a period value onto a base period and a bar count, limited to the values an IntervalSet
 * allows. makeBasePeriod classifies the value by sign and divisibility, then checks the base
 * against the set. When the base is not allowed, it asks pickPeriod for a substitute and
 * recomputes the bar count. BasePeriodExtended carries the result, and two small helpers test and
 * flag period values.
 */
package com.lorrerel.profinanceapi.model2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PeriodUtils {
   @NotNull
   public static final PeriodUtils INSTANCE = new PeriodUtils();

   private PeriodUtils() {
   }

   // Returns the period before the first larger one (checked from the second on), else the largest
   public final int pickPeriod(final int periodMs, @NotNull final IntervalSet allowedPeriods) {
      // An empty set returns the request unchanged, and a single value returns that value whatever
      // the request. Otherwise the list is sorted in place. With [1, 5, 60], a request of 30
      // returns 5, 0 returns 1 because index 0 is never compared, and 100 returns 60.
      ArrayList<Integer> periods = allowedPeriods.getValues();
      if (periods.size() == 0) {
         return periodMs;
      }

      if (periods.size() != 1) {
         List<Integer> sortedPeriods = periods;
         Collections.sort(sortedPeriods);
         int size = periods.size();
         for (int i = 1; i < size; i++) {
            if (periods.get(i) > periodMs) {
               return periods.get(i - 1);
            }
         }

         return periods.size() > 0 ? sortedPeriods.get(sortedPeriods.size() - 1) : periodMs;
      }

      return periods.get(0);
   }

   // Splits the period into a base period and a bar count, falling back to an allowed base period
   @NotNull
   public final PeriodUtils.BasePeriodExtended makeBasePeriod(int periodMs, int baseType, int baseValue, @Nullable IntervalSet allowedValues) {
      if (allowedValues == null) {
         allowedValues = IntervalSet.getDefault();
      }

      int barsCount;
      int basePeriod;
      // Negative values become a bar count on base 0, and 0 or 2011 give one bar on base 0.
      // Multiples of 10093 give five bars per 10093 on base 0. Values divisible by 525960, 43200,
      // 10080 or 1440 use base 1440 with integer division, so 2880 gives 2 bars. Anything else
      // uses base 1.
      if (periodMs < 0) {
         barsCount = Math.abs(periodMs);
         basePeriod = 0;
      } else if (periodMs != 0 && periodMs != 2011) {
         if (periodMs % 10093 != 0) {
            if (periodMs % 525960 != 0 && periodMs % 43200 != 0 && periodMs % 10080 != 0 && periodMs % 1440 != 0) {
               barsCount = periodMs / 1;
               basePeriod = 1;
            } else {
               barsCount = periodMs / 1440;
               basePeriod = 1440;
            }
         } else {
            barsCount = periodMs / 10093 * 5;
            basePeriod = 0;
         }
      } else {
         barsCount = 1;
         basePeriod = 0;
      }

      if (!allowedValues.hasValue(basePeriod)) {
         // Base 0 is never substituted: only a multiple of 10093, negative ones included, can
         // still be allowed, and then only if the set holds the full period.
         if (basePeriod == 0) {
            return periodMs % 10093 == 0
                    ? new PeriodUtils.BasePeriodExtended(allowedValues.hasValue(periodMs), basePeriod, barsCount)
                    : new PeriodUtils.BasePeriodExtended(false, basePeriod, barsCount);
         }

         // Otherwise the allowed base from pickPeriod replaces it: 2880 with allowed [1, 5, 60]
         // picks 60 and gives 48 bars, marked allowed. A pick of 0 keeps the old base and count.
         int pickedPeriod = this.pickPeriod(basePeriod, allowedValues);
         if (pickedPeriod != 0) {
            barsCount = periodMs / pickedPeriod;
            basePeriod = pickedPeriod;
         }

         return new PeriodUtils.BasePeriodExtended(allowedValues.hasValue(pickedPeriod), basePeriod, barsCount);
      }

      return new PeriodUtils.BasePeriodExtended(true, basePeriod, barsCount);
   }

   public final boolean isMinuteBased(int ticks) {
      // For example, 2880 gives true, while 60 and 20186 give false.
      return ticks >= 1440 && ticks % 10093 != 0;
   }

   public final short toPeriodFlag(int periodType) {
      // Period type 0 maps to 8, 1 maps to 0, and any other value maps to 4.
      int flag = 4;
      if (periodType != 0) {
         if (periodType == 1) {
            flag = 0;
         }
      } else {
         flag = 8;
      }

      return (short)flag;
   }

   public static final class BasePeriodExtended {
      /**
       * Has no getter; it is visible only through equals, hashCode and toString.
       */
      private boolean allowed;
      private int basePeriod;
      private int barsCount;

      public BasePeriodExtended(boolean allowed, int basePeriod, int barsCount) {
         this.allowed = allowed;
         this.basePeriod = basePeriod;
         this.barsCount = barsCount;
      }

      public final int getBasePeriod() {
         return this.basePeriod;
      }

      public final int getBarsCount() {
         return this.barsCount;
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof BasePeriodExtended)) {
            return false;
         } else {
            BasePeriodExtended that = (BasePeriodExtended)other;
            if (this.allowed != that.allowed) {
               return false;
            } else if (this.basePeriod != that.basePeriod) {
               return false;
            } else {
               return this.barsCount == that.barsCount;
            }
         }
      }

      @Override
      @NotNull
      public String toString() {
         boolean allowed = this.allowed;
         int basePeriod = this.basePeriod;
         int barsCount = this.barsCount;
         return "BasePeriodExtended(allowed=" + allowed + ", basePeriod=" + basePeriod + ", barsCount=" + barsCount + ")";
      }

      @Override
      public int hashCode() {
         int result = this.allowed ? 1 : 0;
         result = result * 31 + Integer.hashCode(this.basePeriod);
         result = result * 31 + Integer.hashCode(this.barsCount);
         return result;
      }
   }
}
