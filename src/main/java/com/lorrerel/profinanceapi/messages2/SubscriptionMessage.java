/*
 * Mutable record at index 441 holding a sequence number, a count, a text and trading-session
 * status values in plain fields.
 */
package com.lorrerel.profinanceapi.messages2;

public final class SubscriptionMessage extends IndexedRecord {
   private long sequence;
   private int count;
   private String text;

   public final void setSequence(long sequence) {
      this.sequence = sequence;
   }

   public final void setText(String text) {
      this.text = text;
   }

   public final long getSequence() {
      return this.sequence;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final int getCount() {
      return this.count;
   }

   public final String getText() {
      return this.text;
   }

   public SubscriptionMessage() {
      this.setIndex(441);
      // Sequence and count start at -1 instead of Java's zero default, so -1 shows the setter was
      // not called or was given -1; the instrument and status ids still start at 0 and the strings
      // at null.
      this.sequence = -1L;
      this.count = -1;
   }

   private long tradableInstrumentId;
   private int tradeSessionStatusId;
   private String tradeSessionStatusName;

   public final void setTradableInstrumentId(long tradableInstrumentId) {
      this.tradableInstrumentId = tradableInstrumentId;
   }

   public final long getTradableInstrumentId() {
      return this.tradableInstrumentId;
   }

   public final void setTradeSessionStatusId(int tradeSessionStatusId) {
      this.tradeSessionStatusId = tradeSessionStatusId;
   }

   public final void setTradeSessionStatusName(String tradeSessionStatusName) {
      this.tradeSessionStatusName = tradeSessionStatusName;
   }
}
