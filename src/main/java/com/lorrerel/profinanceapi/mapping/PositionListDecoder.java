/*
 * Builds a SymbolCache from one record. Top-level fields give its session id, default code and
 * default group, with -1 as the group when the counter account id is absent. Each SpreadFields
 * child in group 27 then becomes a PriceCalculator, filed by instrument id, by type id, or as the
 * default.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.SpreadFields;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.SymbolCache;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.types.FixedPriceSide;
import com.lorrerel.profinanceapi.types.ValueUnit;

import java.util.List;
import java.util.stream.Collectors;

/** Decodes spread settings into a {@link SymbolCache}. */
public final class PositionListDecoder implements FieldsMapper {
  @Override
  public Countable map(final Record fields) {
    SymbolCache message = new SymbolCache();
    message.setSessionId((int) ((Number) fields.getField(FixField.FIELD_ASSET_TYPE_ID)).longValue());
    message.setDefaultCode(fields.getFieldOrDefault(FixField.FIELD_CODE, ""));
    Object unnecessaryField = fields.getFieldOrDefault(FixField.FIELD_COUNTER_ACCOUNT_ID, -1);
    message.setDefaultGroup(((Number) unnecessaryField).intValue());
    // group 27 holds the spread records
    List<?> children = fields.getChildren(27);

    // Children of other types are dropped; a missing group gives a null list and no calculators.
    List<SpreadFields> spreads = children == null? null : children.stream()
      .filter(it -> it instanceof SpreadFields)
      .map(it -> (SpreadFields) it)
      .collect(Collectors.toList());

    if (spreads != null)
      for (SpreadFields spread : spreads) {
        PriceCalculator ps = new PriceCalculator();
        // A positive instrument id wins over the type id; when neither is positive, both keep the
        // calculator's defaults.
        if (spread.getInstrumentId() > 0)
          ps.setDecimalPlaces(spread.getInstrumentId());
        else if (spread.getInstrumentTypeId() > 0)
          ps.setRounding(spread.getInstrumentTypeId());
        // A spread mode past the end of FixedPriceSide maps to NOT_FIXED.
        ps.setFixingType(spread.getSpreadMode() < FixedPriceSide.values().length ? FixedPriceSide.values()[spread.getSpreadMode()] : FixedPriceSide.NOT_FIXED);
        ps.setAdjustment(spread.getSpread());
        ps.setBidOffset(spread.getBidShift());
        ps.setAskOffset(spread.getAskShift());
        ps.setOffsetUnit(ValueUnit.Companion.fromIndex(spread.getSpreadMeasure()));
        // Filing re-reads the values stored above. Instrument id 12 goes into symbolsById under
        // 12, and id 0 with type id 3 goes into symbolsByCode under 3. Anything else replaces the
        // default symbol, so the last such record wins.
        if (ps.getDecimalPlaces() > 0)
          message.getSymbolsById().put(spread.getInstrumentId(), ps);
        else if (ps.getRounding() > 0)
          message.getSymbolsByCode().put(spread.getInstrumentTypeId(), ps);
        else
          message.setDefaultSymbol(ps);
      }

    return message;
  }
}
