/*
 * Builds a fresh PriceRecord from five fields of one decoded record, and a missing field never
 * fails. Each read has a default, and each value is taken as Object and cast to Number, so
 * whatever numeric box the codec stored converts to the setter's type.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.PriceRecord;

/** Decodes account balance fields into a {@link PriceRecord}. */
public final class AccountBalanceDecoder implements FieldsMapper {
  @Override
  public Countable map(final Record fields) {
    PriceRecord message = new PriceRecord();

    // A missing account id or sequence id becomes -1, and a missing date or amount becomes zero.
    Object unnecessaryField = fields.getFieldOrDefault(FixField.FIELD_ACCOUNT_ID, -1);
    message.setAccountId(((Number) unnecessaryField).intValue());

    Object unnecessaryField2 = fields.getFieldOrDefault(FixField.FIELD_SEQUANCE_ID, -1L);
    message.setSequenceId(((Number) unnecessaryField2).longValue());

    Object unnecessaryField3 = fields.getFieldOrDefault(FixField.FIELD_DATE, 0L);
    message.setDate(((Number) unnecessaryField3).longValue());

    Object unnecessaryField4 = fields.getFieldOrDefault(FixField.FIELD_AVAILABLE_FUNDS, 0.0d);
    message.setAvailableFunds(((Number) unnecessaryField4).doubleValue());

    Object unnecessaryField5 = fields.getFieldOrDefault(FixField.FIELD_MAINTANCE_MARGIN, 0.0d);
    message.setMaintenanceMargin(((Number) unnecessaryField5).doubleValue());

    return message;
  }
}
