/*
 * Turns an instrument record into an InstrumentInfo. Most fields are optional, read with null as
 * the fallback and copied straight through. Byte-coded fields become enum constants or Integer
 * codes. The route id and tradable instrument id, which are the only required fields, form a
 * SymbolID key. The not-seen flag may be forced by the cache manager reached through
 * ApiManager.INSTANCE.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.RateType;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.protocol.messages.InstrumentInfo;
import com.lorrerel.profinanceapi.messages2.Countable;
import org.jetbrains.annotations.NotNull;

public final class InstrumentMapper implements FieldsMapper {
    @Override
    @NotNull
    public Countable map(@NotNull Record pFixFields) {
        InstrumentInfo instrument = new InstrumentInfo();
        instrument.setExchange(pFixFields.getUnnecessaryField(PFixField.FIELD_EXCHANGE, null));
        instrument.setExchangeSymbol(pFixFields.getUnnecessaryField(PFixField.FIELD_EXCHANGE_SYMBOL, null));
        instrument.setProduct(pFixFields.getUnnecessaryField(PFixField.FIELD_PRODUCT, null));
        instrument.setInstrumentSymbol(pFixFields.getUnnecessaryField(PFixField.FIELD_INSTRUMENT_SYMBOL, null));
        instrument.setDisplayName(pFixFields.getUnnecessaryField(PFixField.FIELD_DISPLAY_NAME, null));
        instrument.setDescription(pFixFields.getUnnecessaryField(PFixField.FIELD_DESCRIPTION, null));
        instrument.setVirtualInstrument(pFixFields.getUnnecessaryField(PFixField.FIELD_VIRTUAL_INSTRUMENT, null));

        Byte instrumentType = pFixFields.getUnnecessaryField(PFixField.FIELD_INSTRUMENT_TYPE, null);
        // A code at or past the number of InstrumentType constants yields null instead of
        // throwing: with four constants, a code of 4 gives null and 2 gives the third constant.
        instrument.setInstrumentType(instrumentType != null && InstrumentType.values().length > instrumentType.byteValue()
                ? InstrumentType.values()[instrumentType.byteValue()] : null);

        Byte deliveryMethod = pFixFields.getUnnecessaryField(PFixField.FIELD_DELIVERY_METHOD, null);
        // Widening keeps the sign, so a byte of -1 is stored as -1, not 255, and the same holds
        // for trading and execution mode.
        instrument.setDeliveryMethod(deliveryMethod == null ? null : Integer.valueOf(deliveryMethod.byteValue()));
        Byte tradingMode = pFixFields.getUnnecessaryField(PFixField.FIELD_TRADING_MODE, null);
        instrument.setTradingMode(tradingMode == null ? null : Integer.valueOf(tradingMode.byteValue()));
        Byte executionMode = pFixFields.getUnnecessaryField(PFixField.FIELD_EXECUTION_MODE, null);
        instrument.setExecutionMode(executionMode == null ? null : Integer.valueOf(executionMode.byteValue()));

        instrument.setRoundLot(pFixFields.getUnnecessaryField(PFixField.FIELD_ROUND_LOT, null));
        instrument.setCustomMultiplier(pFixFields.getUnnecessaryField(PFixField.FIELD_CUSTOM_MULTIPLIER, null));
        instrument.setQuantityDecimals(pFixFields.getUnnecessaryField(PFixField.FIELD_QUANTITY_DECIMALS, null));
        instrument.setPriceDecimals(pFixFields.getUnnecessaryField(PFixField.FIELD_PRICE_DECIMALS, null));
        instrument.setVolumeFactor(pFixFields.getUnnecessaryField(PFixField.FIELD_VOLUME_FACTOR, null));

        Byte rateMode = pFixFields.getUnnecessaryField(PFixField.FIELD_RATE_MODE, null);
        // These bytes index RateType directly, so a value past the last constant throws.
        instrument.setRateMode(rateMode == null ? null : RateType.values()[rateMode.byteValue()]);
        instrument.setLotSize(pFixFields.getUnnecessaryField(PFixField.FIELD_LOT_SIZE, null));
        Byte rateType = pFixFields.getUnnecessaryField(PFixField.FIELD_RATE_TYPE, null);
        instrument.setRateType(rateType == null ? null : RateType.values()[rateType.byteValue()]);

        // Both ids are required: a missing one throws NullPointerException on unboxing before the
        // key is built.
        int routeId = ((Number) pFixFields.getFieldValue(PFixField.FIELD_ROUTE_ID)).intValue();
        long tradableInstrumentId = ((Number) pFixFields.getFieldValue(PFixField.FIELD_TRADABLE_INSTRUMENT_ID)).longValue();
        // Mask 12 makes the last two constructor parameters take their defaults.
        instrument.setInstrumentKey(new SymbolID(routeId, tradableInstrumentId, false, 0, 12, null));
        instrument.setSortIndex(pFixFields.getUnnecessaryField(PFixField.FIELD_SORT_INDEX, null));
        instrument.setMarketId(pFixFields.getUnnecessaryField(PFixField.FIELD_MARKET_ID, null));

        boolean notSeen;
        // When the cache manager forces not-seen, every instrument is marked not seen and the
        // record's own flag is ignored; otherwise an absent flag counts as false.
        if (!ApiManager.INSTANCE.getCacheManager().isNotSeenForced()) {
            notSeen = ((Boolean) pFixFields.getUnnecessaryField(PFixField.FIELD_NOT_SEEN, false)).booleanValue();
        } else {
            notSeen = true;
        }
        instrument.setNotSeen(notSeen);

        return instrument;
    }
}
