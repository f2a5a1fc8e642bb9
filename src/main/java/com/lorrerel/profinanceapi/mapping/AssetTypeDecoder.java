package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;

import java.util.HashMap;

/** Decodes asset type fields into a {@link QuoteSnapshot} that is reused per asset type id. */
public final class AssetTypeDecoder implements FieldsMapper {
  /**
   * Holds one snapshot per asset type id for the life of this decoder. Entries are never removed.
   */
  private final HashMap<Long, QuoteSnapshot> assetTypes = new HashMap<>();

  @Override
  public Countable map(final Record fields) {
    Long assetTypeID = fields.getField(FixField.FIELD_ASSET_TYPE_ID);
    // A repeated id returns the same instance updated in place, so callers holding an earlier
    // result see the new values.
    QuoteSnapshot data = assetTypes.get(assetTypeID);

    if (data == null) {
      data = new QuoteSnapshot();
      assetTypes.put(assetTypeID, data);
    }

    // Narrows the id to int. For example, 2147483648 becomes -2147483648.
    data.setAccountId((int) assetTypeID.longValue());
    Object unnecessaryField = fields.getFieldOrDefault(FixField.FIELD_NAME, "");
    data.setCurrency((String) unnecessaryField);
    data.setSymbol(fields.getFieldOrDefault(FixField.FIELD_CODE, ""));
    // An asset held as an instrument names it (route and tradable id), which its balance is valued at.
    data.setExchangeId(fields.getFieldOrDefault(FixField.FIELD_ROUTE_ID, null));
    data.setInstrumentId(fields.getFieldOrDefault(FixField.FIELD_TRADABLE_INSTRUMENT_ID, null));
    Object unnecessaryField2 = fields.getField(FixField.FIELD_MIN_CHANGE);
    // The minimum change has no fallback and must be numeric. It is stored as the price.
    data.setPrice(((Number) unnecessaryField2).doubleValue());
    data.setMaxPeriod(fields.getFieldOrDefault(FixField.FIELD_MAX_PERIOD, null));
    data.setDefaultRemoveDelay(fields.getFieldOrDefault(FixField.FIELD_DEFAULT_REMOVE_DELAY, null));
    data.setExtremumRemoveDelay(fields.getFieldOrDefault(FixField.FIELD_EXTREMUM_REMOVE_DELAY, null));

    return data;
  }
}
