/*
 * Type 98 message built by setting a trading-system id and a type, both written into the shared
 * field map.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.types.SubscriptionState;
import com.lorrerel.profinanceapi.codec.FixField;

public final class TradingSystemRequest extends MessageBase {

   public final void setTradingSystemId(long tradingSystemId) {
      this.setField(FixField.FIELD_TRADING_SYSTEM_ID, Long.valueOf(tradingSystemId));
   }

   public final void setTradingSystemType(SubscriptionState value) {
      // The enum is sent as its ordinal narrowed to a byte, so reordering SubscriptionState
      // constants changes the value sent.
      this.setField(FixField.FIELD_TRADING_SYSTEM_TYPE, Byte.valueOf((byte)value.ordinal()));
   }

   public TradingSystemRequest() {
      this.setMsgType(98);
   }
}
