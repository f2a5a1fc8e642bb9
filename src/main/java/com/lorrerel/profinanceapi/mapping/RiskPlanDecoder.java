/*
 * Decodes a risk plan record into an EntryListMessage: first the plan's id, description, name and
 * three spread flags, then one ProfileSettings per entry of group list 44. Each group gets its key
 * ids, optional rule values, one CalcParams row per entry of its group list 32, and its leverage
 * entries from group list 120. Plan-level fields default to the fresh message's own values, so an
 * absent field leaves that value unchanged. Decoding also writes to shared session state: each
 * group's product type is added to the session's derived risk group types.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages.CalcParams;
import com.lorrerel.profinanceapi.messages.LeverageMessage;
import com.lorrerel.profinanceapi.messages.ProfileSettings;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.EntryListMessage;
import com.lorrerel.profinanceapi.types.VarCoefficientType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps no state of its own: every map call builds its own message, and the only shared state it
 * touches is the session's risk group type set, reached through ApiManager.
 */
public final class RiskPlanDecoder implements FieldsMapper {

    @Override
    public Countable map(Record record) {
        Intrinsics.checkNotNullParameter(record, "fields");
        EntryListMessage entryListMessage = new EntryListMessage();

        // The default is the new message's own id, so a record without a plan id keeps it; the
        // Number cast widens any numeric wire type to long.
        Object riskPlanId = record.getUnnecessaryFieldValue(FixField.FIELD_RISK_PLAN_ID, Long.valueOf(entryListMessage.getRiskPlanId()));
        Intrinsics.checkNotNullExpressionValue(riskPlanId, "fields.getUnnecessaryFie…N_ID, message.riskPlanID)");
        entryListMessage.setRiskPlanId(((Number) riskPlanId).longValue());
        // RiskPlanStore keys the plan by getId() and labels it with getTitle().
        entryListMessage.setId(entryListMessage.getRiskPlanId());

        // Description and name default to the message's current strings; if the field is absent
        // and that default is null, the null check throws NullPointerException and no message is
        // returned.
        Object description = record.getUnnecessaryFieldValue(FixField.FIELD_DESCRIPTION, entryListMessage.getDescription());
        Intrinsics.checkNotNullExpressionValue(description, "fields.getUnnecessaryFie…ION, message.description)");
        entryListMessage.setDescription((String) description);

        Object name = record.getUnnecessaryFieldValue(FixField.FIELD_NAME, entryListMessage.getName());
        Intrinsics.checkNotNullExpressionValue(name, "fields.getUnnecessaryFie…FIELD_NAME, message.name)");
        entryListMessage.setName((String) name);
        // The title is copied after the name is decoded, so it matches the wire name or, when that
        // is absent, the default.
        entryListMessage.setTitle(entryListMessage.getName());

        // Each spread flag defaults to the message's current value; the Boolean cast throws
        // ClassCastException if the record holds the flag as a number.
        Object allowInterMonthSpread = record.getUnnecessaryFieldValue(FixField.FIELD_ALLOW_INTER_MONTH_SPREAD, Boolean.valueOf(entryListMessage.isAllowInterMonthSpread()));
        Intrinsics.checkNotNullExpressionValue(allowInterMonthSpread, "fields.getUnnecessaryFie…ge.allowInterMonthSpread)");
        entryListMessage.setAllowInterMonthSpread(((Boolean) allowInterMonthSpread).booleanValue());

        Object interCommoditySpreadChange = record.getUnnecessaryFieldValue(FixField.FIELD_ALLOW_INTER_COMMODITY_SPREAD_CHANGE, Boolean.valueOf(entryListMessage.isAllowInterCommoditySpreadChange()));
        Intrinsics.checkNotNullExpressionValue(interCommoditySpreadChange, "fields.getUnnecessaryFie…terCommoditySpreadChange)");
        entryListMessage.setAllowInterCommoditySpreadChange(((Boolean) interCommoditySpreadChange).booleanValue());

        Object deliveryMonthSpreadChange = record.getUnnecessaryFieldValue(FixField.FIELD_ALLOW_DELIVERY_MONTH_SPREAD_CHANGE, Boolean.valueOf(entryListMessage.isAllowDeliveryMonthSpreadChange()));
        Intrinsics.checkNotNullExpressionValue(deliveryMonthSpreadChange, "fields.getUnnecessaryFie…eliveryMonthSpreadChange)");
        entryListMessage.setAllowDeliveryMonthSpreadChange(((Boolean) deliveryMonthSpreadChange).booleanValue());

        // risk plan groups
        List<? extends Record> riskPlanGroups = record.getGroupList(44);
        // Without group list 44 the message keeps no groups and the session's risk group types are
        // not touched.
        if (riskPlanGroups != null) {
            // Groups are decoded in list order and appended in that order, one ProfileSettings
            // each.
            for (Record groupFields : riskPlanGroups) {
                ProfileSettings profileSettings = new ProfileSettings();

                // The plan entry's key, in RiskPlanStore's HashedKey slots: route id (index),
                // instrument type id (mode), contract id (sequence), tradable id (timestamp),
                // instrument id (count) and product type (code). An absent id is -1, the
                // store's wildcard, so a group without an instrument applies to every one.
                profileSettings.setIndex(intField(groupFields, FixField.FIELD_ROUTE_ID));
                profileSettings.setMode(intField(groupFields, FixField.FIELD_INSTRUMENT_TYPE_ID));
                // Contract and tradable ids go through longField and keep their full range; the
                // other three ids go through intField.
                profileSettings.setSequence(longField(groupFields, FixField.FIELD_CONTRACT_ID));
                profileSettings.setTimestamp(longField(groupFields, FixField.FIELD_TRADABLE_INSTRUMENT_ID));
                profileSettings.setCount(intField(groupFields, FixField.FIELD_INSTRUMENT_ID));
                // Product type (TradeType index; absent = 0, GENERAL).
                Object productType = groupFields.getUnnecessaryFieldValue(FixField.FIELD_PRODUCT_TYPE, null);
                // byteValue keeps only the low 8 bits, so a product type of 300 would be stored as
                // 44.
                profileSettings.setCode(Byte.valueOf(productType == null ? (byte) 0 : ((Number) productType).byteValue()));

                // Rule values, each left null when absent (the store then keeps its default):
                // margin type -> MarginModel key (limit), maximum position quantity -> hold limit
                // (depth), maximum positions count -> max positions (priority), short positions
                // status -> short selling allowed (visible, non-zero = allowed), trading status
                // -> order submission allowed (gate, non-zero = allowed), commission type ->
                // commission tier (offset), stop-out level -> stop level (scale).
                Object marginType = groupFields.getUnnecessaryFieldValue(FixField.FIELD_MARGIN_TYPE, null);
                // Each rule is set only when present; intValue drops any fraction, so a value of
                // 2.9 would become 2.
                if (marginType != null) {
                    profileSettings.setLimit(Integer.valueOf(((Number) marginType).intValue()));
                }
                Object maxPositionAmount = groupFields.getUnnecessaryFieldValue(FixField.FIELD_MAX_POSITION_AMOUNT, null);
                if (maxPositionAmount != null) {
                    profileSettings.setDepth(Integer.valueOf(((Number) maxPositionAmount).intValue()));
                }
                Object maxPositionsCount = groupFields.getUnnecessaryFieldValue(FixField.FIELD_MAX_POSITIONS_COUNT, null);
                if (maxPositionsCount != null) {
                    profileSettings.setPriority(Integer.valueOf(((Number) maxPositionsCount).intValue()));
                }
                Object shortPositionsStatus = groupFields.getUnnecessaryFieldValue(FixField.FIELD_SHORT_POSITIONS_STATUS, null);
                if (shortPositionsStatus != null) {
                    // Any non-zero status counts as allowed: 1 or 2 gives true, and only 0 gives
                    // false.
                    profileSettings.setVisible(Boolean.valueOf(((Number) shortPositionsStatus).intValue() != 0));
                }
                Object tradingStatus = groupFields.getUnnecessaryFieldValue(FixField.FIELD_TRADING_STATUS, null);
                if (tradingStatus != null) {
                    profileSettings.setGate(Boolean.valueOf(((Number) tradingStatus).intValue() != 0));
                }
                Object commissionType = groupFields.getUnnecessaryFieldValue(FixField.FIELD_COMMISSION_TYPE, null);
                if (commissionType != null) {
                    profileSettings.setOffset(Integer.valueOf(((Number) commissionType).intValue()));
                }
                Object stopOutLevel = groupFields.getUnnecessaryFieldValue(FixField.FIELD_STOP_OUT_LEVEL, null);
                if (stopOutLevel != null) {
                    // Stop-out is the only rule kept as a double, so a level of 50.5 stays 50.5.
                    profileSettings.setScale(Double.valueOf(((Number) stopOutLevel).doubleValue()));
                }

                // coefficient groups
                List<? extends Record> coefficientGroups = groupFields.getGroupList(32);
                // Without group list 32 the group has no coefficient rows; filterNotNull drops
                // null entries.
                if (coefficientGroups != null) {
                    List coefficientFields = CollectionsKt.filterNotNull(coefficientGroups);
                    if (coefficientFields != null) {
                        Iterator it = coefficientFields.iterator();
                        while (it.hasNext()) {
                            // buildCoefficients runs once per remaining entry, so a list of three
                            // records gives three rows, appended in list order.
                            profileSettings.getRecords().add(buildCoefficients((Record) it.next()));
                        }
                    }
                }
                // leverage entries
                List leverages = null;
                // Only list entries that are LeverageMessage instances are kept; any other record
                // is dropped without error, so the stored list can be empty even when group list
                // 120 is present.
                List<? extends Record> leverageGroups = groupFields.getGroupList(120);
                if (leverageGroups != null) {
                    Iterable leverageItems = leverageGroups;
                    Collection filtered = (Collection) new ArrayList();
                    for (Object element : leverageItems) {
                        if (element instanceof LeverageMessage) {
                            filtered.add(element);
                        }
                    }
                    leverages = (List) filtered;
                }
                // A missing leverage group yields an empty list, so getLeverages is never null
                // after decoding.
                // The store reads them as getEntries() (the plan's leverage tiers).
                profileSettings.setEntries(leverages != null ? leverages : CollectionsKt.emptyList());
                // The group is appended only after its fields, coefficients and leverages are all
                // filled in.
                entryListMessage.getRiskPlanGroups().add(profileSettings);
                // Every product type that has a plan group is a risk group type of the session.
                ApiManager.INSTANCE.getSessionManager().getDerivedSettings().getRiskGroupTypes().add((int) profileSettings.getCode().byteValue());
            }
        }
        // Returns the message even when no groups were decoded.
        return entryListMessage;
    }

    /** An int id field, -1 when absent. */
    private static int intField(Record record, FixField<?> field) {
        // Passing null as the default lets absence be told apart from any wire value; a wire value
        // of -1 therefore looks the same as an absent one.
        Object value = record.getUnnecessaryFieldValue(field, null);
        // intValue on a long value keeps its low 32 bits; for example 4294967297L becomes 1.
        return value == null ? -1 : ((Number) value).intValue();
    }

    /** A long id field, -1 when absent. */
    private static long longField(Record record, FixField<?> field) {
        // Same as intField but keeps the full long value, so large ids are not truncated.
        Object value = record.getUnnecessaryFieldValue(field, null);
        return value == null ? -1L : ((Number) value).longValue();
    }

    /**
     * Builds one coefficient row from a group-32 record; every missing numeric field becomes zero
     * and the missing flag false, so an empty record gives an all-zero row with the var
     * coefficient type CalcParams starts with.
     */
    private final CalcParams buildCoefficients(Record record) {
        CalcParams calcParams = new CalcParams();

        // The defaults are boxed Byte and Short, and the Number casts narrow whatever numeric
        // value is stored.
        calcParams.setMarginType(((Number) record.getUnnecessaryFieldValue(FixField.FIELD_COEFF_MARGIN_TYPE, (byte) 0)).byteValue());
        calcParams.setSide(((Number) record.getUnnecessaryFieldValue(FixField.FIELD_COEFF_SIDE, (byte) 0)).byteValue());
        calcParams.setLevel(((Number) record.getUnnecessaryFieldValue(FixField.FIELD_COEFF_LEVEL, (short) 0)).shortValue());

        // Eight margin sizes follow: initial and hold for each of long, short, overnight long and
        // overnight short, each defaulting to 0.0 when absent.
        Object initMarginSize = record.getUnnecessaryFieldValue(FixField.FIELD_INIT_MARGINGSIZE, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(initMarginSize, "coeffFieldset.getUnneces…LD_INIT_MARGINGSIZE, 0.0)");
        calcParams.setInitMarginSize(((Number) initMarginSize).doubleValue());

        Object holdMarginSize = record.getUnnecessaryFieldValue(FixField.FIELD_HOLD_MARGINGSIZE, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(holdMarginSize, "coeffFieldset.getUnneces…LD_HOLD_MARGINGSIZE, 0.0)");
        calcParams.setHoldMarginSize(((Number) holdMarginSize).doubleValue());

        Object initMarginSizeShort = record.getUnnecessaryFieldValue(FixField.FIELD_INIT_MARGINGSIZE_SHORT, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(initMarginSizeShort, "coeffFieldset.getUnneces…T_MARGINGSIZE_SHORT, 0.0)");
        calcParams.setInitMarginSizeShort(((Number) initMarginSizeShort).doubleValue());

        Object holdMarginSizeShort = record.getUnnecessaryFieldValue(FixField.FIELD_HOLD_MARGINGSIZE_SHORT, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(holdMarginSizeShort, "coeffFieldset.getUnneces…D_MARGINGSIZE_SHORT, 0.0)");
        calcParams.setHoldMarginSizeShort(((Number) holdMarginSizeShort).doubleValue());

        Object initMarginSizeOvernight = record.getUnnecessaryFieldValue(FixField.FIELD_INIT_MARGINGSIZE_OVERNIGHT, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(initMarginSizeOvernight, "coeffFieldset.getUnneces…RGINGSIZE_OVERNIGHT, 0.0)");
        calcParams.setInitMarginSizeOvernight(((Number) initMarginSizeOvernight).doubleValue());

        Object holdMarginSizeOvernight = record.getUnnecessaryFieldValue(FixField.FIELD_HOLD_MARGINGSIZE_OVERNIGHT, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(holdMarginSizeOvernight, "coeffFieldset.getUnneces…RGINGSIZE_OVERNIGHT, 0.0)");
        calcParams.setHoldMarginSizeOvernight(((Number) holdMarginSizeOvernight).doubleValue());

        Object initMarginSizeOvernightShort = record.getUnnecessaryFieldValue(FixField.FIELD_INIT_MARGINGSIZE_OVERNIGHT_SHORT, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(initMarginSizeOvernightShort, "coeffFieldset.getUnneces…IZE_OVERNIGHT_SHORT, 0.0)");
        calcParams.setInitMarginSizeOvernightShort(((Number) initMarginSizeOvernightShort).doubleValue());

        Object holdMarginSizeOvernightShort = record.getUnnecessaryFieldValue(FixField.FIELD_HOLD_MARGINGSIZE_OVERNIGHT_SHORT, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(holdMarginSizeOvernightShort, "coeffFieldset.getUnneces…IZE_OVERNIGHT_SHORT, 0.0)");
        calcParams.setHoldMarginSizeOvernightShort(((Number) holdMarginSizeOvernightShort).doubleValue());

        Object varCoeff = record.getUnnecessaryFieldValue(FixField.FIELD_VAR_COEFF, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(varCoeff, "coeffFieldset.getUnneces…eld.FIELD_VAR_COEFF, 0.0)");
        calcParams.setVarCoeff(((Number) varCoeff).doubleValue());

        // The Boolean cast expects the flag stored as a boolean; a number would throw
        // ClassCastException.
        Object onlyInTradeDay = record.getUnnecessaryFieldValue(FixField.FIELD_ONLY_IN_TRADE_DAY, false);
        Intrinsics.checkNotNullExpressionValue(onlyInTradeDay, "coeffFieldset.getUnneces…ONLY_IN_TRADE_DAY, false)");
        calcParams.setOnlyInTradeDay(((Boolean) onlyInTradeDay).booleanValue());

        // The default is null and the value is cast to Byte, so a type stored as another numeric
        // class throws ClassCastException.
        VarCoefficientType varCoeffType = VarCoefficientType.Companion.fromKey((Byte) record.getUnnecessaryFieldValue(FixField.FIELD_VAR_COEFF_TYPE, null));
        // When fromKey returns null, the row keeps the var coefficient type CalcParams already
        // holds.
        calcParams.setVarCoeffType(varCoeffType != null ? varCoeffType : calcParams.getVarCoeffType());

        // Warning margin sizes come in four variants (long, short, overnight and overnight short),
        // each 0.0 when absent.
        Object warnMarginSize = record.getUnnecessaryFieldValue(FixField.FIELD_WARN_MARGINGSIZE, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(warnMarginSize, "coeffFieldset.getUnneces…LD_WARN_MARGINGSIZE, 0.0)");
        calcParams.setWarnMarginSize(((Number) warnMarginSize).doubleValue());

        Object warnMarginSizeShort = record.getUnnecessaryFieldValue(FixField.FIELD_WARN_MARGINGSIZE_SHORT, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(warnMarginSizeShort, "coeffFieldset.getUnneces…N_MARGINGSIZE_SHORT, 0.0)");
        calcParams.setWarnMarginSizeShort(((Number) warnMarginSizeShort).doubleValue());

        Object warnMarginSizeOvernight = record.getUnnecessaryFieldValue(FixField.FIELD_WARN_MARGINGSIZE_OVERNIGHT, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(warnMarginSizeOvernight, "coeffFieldset.getUnneces…RGINGSIZE_OVERNIGHT, 0.0)");
        calcParams.setWarnMarginSizeOvernight(((Number) warnMarginSizeOvernight).doubleValue());

        Object warnMarginSizeOvernightShort = record.getUnnecessaryFieldValue(FixField.FIELD_WARN_MARGINGSIZE_OVERNIGHT_SHORT, (Double) 0.0d);
        Intrinsics.checkNotNullExpressionValue(warnMarginSizeOvernightShort, "coeffFieldset.getUnneces…IZE_OVERNIGHT_SHORT, 0.0)");
        calcParams.setWarnMarginSizeOvernightShort(((Number) warnMarginSizeOvernightShort).doubleValue());

        // The caller adds this row to the group's records.
        return calcParams;
    }
}
