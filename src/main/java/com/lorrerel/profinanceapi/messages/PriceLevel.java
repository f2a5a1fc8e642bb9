/*
 * Record with id 42 describing one price level; unlike the other messages, its kind, price, amount
 * and count live in plain Java fields rather than in the record's field storage, so its setters
 * never call setField.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class PriceLevel extends Record {
    private int count;
    private byte kind;
    private double price;
    private double amount;

    public PriceLevel() {
        setId(42);
    }

    @Override
    public Record newUnset() {
        return new PriceLevel();
    }

   /**
    * Only count is readable; it is 0 until setCount runs.
    */
   public final int getCount() {
        return this.count;
    }

    public final void setKind(byte kind) {
        this.kind = kind;
    }

   public final void setPrice(double price) {
        this.price = price;
    }

    public final void setCount(int count) {
        this.count = count;
    }

   public final void setAmount(double amount) {
        this.amount = amount;
    }
}
