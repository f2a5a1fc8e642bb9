/*
 * Abstract base for mappers that fill a BaseRecord with market operation fields from a Record.
 * fillMarketOperation copies account, quantity, operation id, prices, balance and comment as
 * nullable boxed values. It sets side, status, order type and trade type only when they are
 * present. It finishes with the symbol key built by the inherited buildInstrumentKey.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.BaseRecord;
import com.lorrerel.profinanceapi.types.TradeType;

import kotlin.jvm.internal.Intrinsics;

public abstract class MarketOperationMapper extends InstrumentKeyFactory {

	   /**
	    * Writes into a BaseRecord the caller supplies and returns nothing, so the caller owns the
	    * object.
	    */
	   public final void fillMarketOperation(BaseRecord marketOperationMessage, Record fields) {
	      Intrinsics.checkNotNullParameter(marketOperationMessage, "marketOperationMessage");
	      Intrinsics.checkNotNullParameter(fields, "fields");
	      // With a null default, an absent field is written as null, overwriting any earlier
	      // value. The cast needs the exact boxed type, so an account id that arrives as Long
	      // would throw ClassCastException.
	      marketOperationMessage.setAccountId((Integer)fields.getFieldOrDefault(FixField.FIELD_ACCOUNT_ID, (Object)null));
	      marketOperationMessage.setQuantity((Double)fields.getFieldOrDefault(FixField.FIELD_OPERATION_QUANTITY, (Object)null));
	      marketOperationMessage.setOperationId((Long)fields.getFieldOrDefault(FixField.FIELD_OPERATION_ID, (Object)null));
	      marketOperationMessage.setPrice((Double)fields.getFieldOrDefault(FixField.FIELD_OPERATION_PRICE, (Object)null));
	      marketOperationMessage.setStopPrice((Double)fields.getFieldOrDefault(FixField.FIELD_OPERATION_STOP_PRICE, (Object)null));
	      marketOperationMessage.setBalance((Double)fields.getFieldOrDefault(FixField.FIELD_OPERATION_BALANCE, (Object)null));
	      marketOperationMessage.setComment((String)fields.getFieldOrDefault(FixField.FIELD_OPERATION_COMMENT, (Object)null));
	      Byte byteValue = (Byte)fields.getFieldOrDefault(FixField.FIELD_OPERATION_SIDE, (Object)null);
	      if (byteValue != null) {
	         // Integer.valueOf widens the byte with its sign kept, so -1 stays -1. When the field
	         // is absent, the record's earlier side value is left untouched.
	         marketOperationMessage.setSide(Integer.valueOf(byteValue));
	      }

	      byteValue = (Byte)fields.getFieldOrDefault(FixField.FIELD_OPERATION_STATUS, (Object)null);
	      if (byteValue != null) {
	         marketOperationMessage.setStatus(Integer.valueOf(byteValue));
	      }

	      byteValue = (Byte)fields.getFieldOrDefault(FixField.FIELD_OPERATION_ORDER_TYPE, (Object)null);
	      if (byteValue != null) {
	         marketOperationMessage.setOrderType(Integer.valueOf(byteValue));
	      }

	      // The trade type arrives as an ordinal and is only applied when it is in range
	      byteValue = (Byte)fields.getFieldOrDefault(FixField.FIELD_TRADE_TYPE, (Object)null);
	      // With three constants, for example, a byte of 2 selects the third and a byte of 3 is
	      // skipped. values() builds a fresh array on each call.
	      if (byteValue != null && TradeType.values().length > byteValue) {
	         marketOperationMessage.setTradeType(TradeType.values()[byteValue]);
	      }

	      // Set last from the same record, so the symbol key reflects whatever fields
	      // buildInstrumentKey reads from it.
	      marketOperationMessage.setSymbolId(this.buildInstrumentKey(fields));
	   }

}
