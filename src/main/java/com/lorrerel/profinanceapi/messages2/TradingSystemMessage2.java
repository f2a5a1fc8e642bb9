/*
 * Type 97 message exposing a trading-system id and a trading-system type read from its fields.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.types.SubscriptionState;
import com.lorrerel.profinanceapi.codec.FixField;

public final class TradingSystemMessage2 extends MessageBase {

   public final long getTradingSystemId() {
      Object value = this.getField(FixField.FIELD_TRADING_SYSTEM_ID);
      return ((Number)value).longValue();
   }

   public final SubscriptionState getTradingSystemType() {
      // The stored number is narrowed to a byte and used as an ordinal into SubscriptionState, the
      // reverse of TradingSystemRequest's encoding; a value outside the enum's range throws
      // ArrayIndexOutOfBoundsException.
      return SubscriptionState.values()[((Number)this.getField(FixField.FIELD_TRADING_SYSTEM_TYPE)).byteValue()];
   }

   public TradingSystemMessage2() {
      this.setMsgType(97);
   }
}
