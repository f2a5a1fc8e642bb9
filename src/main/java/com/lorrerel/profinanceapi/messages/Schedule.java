/*
 * Models one trading day as a codec record (id 33) that also carries plain Java fields for a name,
 * a day-month-year date, a holiday status and session bars. As a BarListener it stores the list
 * passed to setSessions, returns it from getBars, and then calls notifyChanged, which passes
 * itself to BarListener.DefaultImpls.dispatchBars. The four bar callbacks each store one snapshot,
 * which the matching session getter returns. DateKey wraps the date with value equality and a
 * matching hashCode.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.session.Holiday;
import com.lorrerel.profinanceapi.session.TradingSessionState;
import com.lorrerel.profinanceapi.messages2.BarListener;
import java.util.List;

public final class Schedule extends com.lorrerel.profinanceapi.codec.Record implements BarListener {
   /**
    * Shared factory for DateKey; its constructor is private, so code outside Schedule has to use
    * this instance.
    */
   public static final DateKeyFactory factory = new DateKeyFactory();
   private String name;
   private int day;
   private int month;
   private int year;
   private Holiday.HolidayStatus kind;
   /**
    * Set by onFirstBar and returned by getRegularSession; the other slots pair up the same way:
    * onMainBar with getShortenedSession, onBeforeMarketBar with getPreMarketSession, and
    * onOtherBar with getPostMarketSession.
    */
   private MarketSnapshot firstSlot;
   private MarketSnapshot secondSlot;
   private MarketSnapshot thirdSlot;
   private MarketSnapshot fourthSlot;
   /**
    * Null until setSessions is called; getBars then returns this same list, not a copy.
    */
   private List<MarketSnapshot> slots;

   public Schedule() {
      this.setId(33);
   }

   @Override
   public com.lorrerel.profinanceapi.codec.Record newUnset() {
      return (com.lorrerel.profinanceapi.codec.Record)(new Schedule());
   }

   public final String getName() {
      return this.name;
   }

   public final void setDay(int day) {
      this.day = day;
   }

   public final void setKind(Holiday.HolidayStatus kind) {
      this.kind = kind;
   }

   /**
    * Each bar callback fills one slot and overwrites the earlier bar. None of them notify, unlike
    * setSessions.
    */
   @Override
   public void onFirstBar(MarketSnapshot bar) {
      this.firstSlot = bar;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public void setSessions(List<MarketSnapshot> slots) {
      this.slots = slots;
      // The list is stored before notifying, so anything that reads getBars during the dispatch
      // sees the new list.
      this.notifyChanged();
   }

   public final int getDay() {
      return this.day;
   }

   public final void setMonth(int month) {
      this.month = month;
   }

   @Override
   public void onMainBar(MarketSnapshot bar) {
      this.secondSlot = bar;
   }

   public final int getMonth() {
      return this.month;
   }

   public final void setYear(int year) {
      this.year = year;
   }

   @Override
   public void onBeforeMarketBar(MarketSnapshot bar) {
      this.thirdSlot = bar;
   }

   public final int getYear() {
      return this.year;
   }

   @Override
   public void onOtherBar(MarketSnapshot bar) {
      this.fourthSlot = bar;
   }

   public final Holiday.HolidayStatus getKind() {
      return this.kind;
   }

   public MarketSnapshot getRegularSession() {
      return this.firstSlot;
   }

   public MarketSnapshot getShortenedSession() {
      return this.secondSlot;
   }

   public MarketSnapshot getPreMarketSession() {
      return this.thirdSlot;
   }

   public MarketSnapshot getPostMarketSession() {
      return this.fourthSlot;
   }

   @Override
   public List<MarketSnapshot> getBars() {
      return this.slots;
   }

   /**
    * The TradingSessionState key (MarketSnapshot.getCount()) of the first active slot, or the key
    * of TradingSessionState.NONE when no slot is active.
    */
   public final int getTypeKey() {
      if (this.slots != null) {
         // Slots are checked in list order: for an inactive slot, then an active one with count 2,
         // then an active one with count 5, the result is 2.
         for (MarketSnapshot slot : this.slots) {
            if (slot.getActive()) {
               return slot.getCount();
            }
         }
      }
      return TradingSessionState.NONE.getKey();
   }

   public final DateKey toDateKey() {
      // A new key is built on each call; two calls for the same date give keys that are equal but
      // not the same object.
      return new DateKey(this.day, this.month, this.year);
   }

   public void notifyChanged() {
      BarListener.DefaultImpls.dispatchBars(this);
   }

   public static final class DateKey {
      private final int day;
      private final int month;
      private final int year;

      public DateKey(int day, int month, int year) {
         this.day = day;
         this.month = month;
         this.year = year;
      }

      @Override
      public boolean equals(Object other) {
         boolean result;
         if (this != other) {
            if (other instanceof DateKey) {
               DateKey key = (DateKey)other;
               // Equal only when day, month and year all match; null or any other type is unequal.
               if (this.day == key.day && this.month == key.month && this.year == key.year) {
                  result = true;
                  return result;
               }
            }

            result = false;
         } else {
            result = true;
         }

         return result;
      }

      @Override
      public int hashCode() {
         // Folds the fields with the multiplier 31, so day 1, month 2, year 3 gives (1*31+2)*31+3
         // = 1026, consistent with equals.
         return (Integer.hashCode(this.day) * 31 + Integer.hashCode(this.month)) * 31 + Integer.hashCode(this.year);
      }

      @Override
      public String toString() {
         return "Key(day=" + this.day + ", month=" + this.month + ", year=" + this.year + ")";
      }
   }

   public static final class DateKeyFactory {
      private DateKeyFactory() {
      }

      public final Schedule.DateKey create(int day, int month, int year) {
         return new Schedule.DateKey(day, month, year);
      }
   }
}
