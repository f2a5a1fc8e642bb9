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
 * Maps a risk-plan record into an EntryListMessage. Each risk plan group becomes one
 * ProfileSettings, and each coefficient group inside it becomes one CalcParams. As a side effect,
 * non-null risk group types are added to the shared session settings.
 */
public final class RiskPlanDecoder implements FieldsMapper {

    @Override
    public Countable map(Record record) {
        Intrinsics.checkNotNullParameter(record, "fields");
        EntryListMessage entryListMessage = new EntryListMessage();

        // Each optional header field falls back to the value the new message already holds, so an
        // absent field leaves that default in place. Any numeric box is accepted, because the
        // value is read through Number.
        Object riskPlanId = record.getUnnecessaryFieldValue(FixField.FIELD_RISK_PLAN_ID, Long.valueOf(entryListMessage.getRiskPlanId()));
        // Throws here if the lookup returns null, instead of failing later with an unboxing
        // NullPointerException.
        Intrinsics.checkNotNullExpressionValue(riskPlanId, "fields.getUnnecessaryFie…N_ID, message.riskPlanID)");
        entryListMessage.setRiskPlanId(((Number) riskPlanId).longValue());

        Object description = record.getUnnecessaryFieldValue(FixField.FIELD_DESCRIPTION, entryListMessage.getDescription());
        Intrinsics.checkNotNullExpressionValue(description, "fields.getUnnecessaryFie…ION, message.description)");
        entryListMessage.setDescription((String) description);

        Object name = record.getUnnecessaryFieldValue(FixField.FIELD_NAME, entryListMessage.getName());
        Intrinsics.checkNotNullExpressionValue(name, "fields.getUnnecessaryFie…FIELD_NAME, message.name)");
        entryListMessage.setName((String) name);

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
        // A null group list leaves riskPlanGroups empty. Otherwise groups are appended in record
        // order, one ProfileSettings per group.
        if (riskPlanGroups != null) {
            for (Record groupFields : riskPlanGroups) {
                ProfileSettings profileSettings = new ProfileSettings();

                // Identifier fields fall back to the defaults of the new ProfileSettings, as the
                // header fields do.
                Object routeId = groupFields.getUnnecessaryFieldValue(FixField.FIELD_ROUTE_ID, Integer.valueOf(profileSettings.getRouteId()));
                Intrinsics.checkNotNullExpressionValue(routeId, "fieldSet.getUnnecessaryF…D, riskPlanGroup.routeID)");
                profileSettings.setRouteId(((Number) routeId).intValue());

                Object instrumentTypeId = groupFields.getUnnecessaryFieldValue(FixField.FIELD_INSTRUMENT_TYPE_ID, Integer.valueOf(profileSettings.getInstrumentTypeId()));
                Intrinsics.checkNotNullExpressionValue(instrumentTypeId, "fieldSet.getUnnecessaryF…anGroup.instrumentTypeID)");
                profileSettings.setInstrumentTypeId(((Number) instrumentTypeId).intValue());

                Object tradableId = groupFields.getUnnecessaryFieldValue(FixField.FIELD_TRADABLE_INSTRUMENT_ID, profileSettings.getTradableId());
                Intrinsics.checkNotNullExpressionValue(tradableId, "fieldSet.getUnnecessaryF…riskPlanGroup.tradableID)");
                profileSettings.setTradableId(((Number) tradableId).longValue());

                Object instrumentId = groupFields.getUnnecessaryFieldValue(FixField.FIELD_INSTRUMENT_ID, Integer.valueOf(profileSettings.getInstrumentId()));
                Intrinsics.checkNotNullExpressionValue(instrumentId, "fieldSet.getUnnecessaryF…skPlanGroup.instrumentID)");
                profileSettings.setInstrumentId(((Number) instrumentId).intValue());

                Object contractId = groupFields.getUnnecessaryFieldValue(FixField.FIELD_CONTRACT_ID, profileSettings.getContractId());
                Intrinsics.checkNotNullExpressionValue(contractId, "fieldSet.getUnnecessaryF…riskPlanGroup.contractID)");
                profileSettings.setContractId(((Number) contractId).longValue());

                // These settings default to null, so an absent field is stored as null rather than
                // a value. Readers must treat null as "not set".
                profileSettings.setMarginType(groupFields.getUnnecessaryFieldValue(FixField.FIELD_MARGIN_TYPE, null));
                profileSettings.setMaxOrderAmount(groupFields.getUnnecessaryFieldValue(FixField.FIELD_MAX_ORDER_AMOUNT, null));
                profileSettings.setTradingStatus(groupFields.getUnnecessaryFieldValue(FixField.FIELD_TRADING_STATUS, null));
                profileSettings.setShortPositionsStatus(groupFields.getUnnecessaryFieldValue(FixField.FIELD_SHORT_POSITIONS_STATUS, null));
                profileSettings.setCommissionType(groupFields.getUnnecessaryFieldValue(FixField.FIELD_COMMISSION_TYPE, null));
                profileSettings.setCommissionValue(groupFields.getUnnecessaryFieldValue(FixField.FIELD_COMMISSION_VALUE, null));
                profileSettings.setSwapType(groupFields.getUnnecessaryFieldValue(FixField.FIELD_SWAP_TYPE, null));
                profileSettings.setSwapBuy(groupFields.getUnnecessaryFieldValue(FixField.FIELD_SWAP_BUY, null));
                profileSettings.setSwapSell(groupFields.getUnnecessaryFieldValue(FixField.FIELD_SWAP_SELL, null));
                profileSettings.setMarketOrdersStatus(groupFields.getUnnecessaryFieldValue(FixField.FIELD_MARKET_ORDERS_STATUS, null));
                profileSettings.setStopOrdersStatus(groupFields.getUnnecessaryFieldValue(FixField.FIELD_STOP_ORDERS_STATUS, null));
                profileSettings.setMinLot(groupFields.getUnnecessaryFieldValue(FixField.FIELD_MIN_LOT, null));
                profileSettings.setMaxLot(groupFields.getUnnecessaryFieldValue(FixField.FIELD_MAX_LOT, null));
                profileSettings.setLotStep(groupFields.getUnnecessaryFieldValue(FixField.FIELD_LOT_STEP, null));
                profileSettings.setOvernightStatus(groupFields.getUnnecessaryFieldValue(FixField.FIELD_OVERNIGHT_STATUS, null));
                profileSettings.setMaxPositionAmount(groupFields.getUnnecessaryFieldValue(FixField.FIELD_MAX_POSITION_AMOUNT, null));
                profileSettings.setLimitOrdersStatus(groupFields.getUnnecessaryFieldValue(FixField.FIELD_LIMIT_ORDERS_STATUS, null));
                profileSettings.setStopLimitOrdersStatus(groupFields.getUnnecessaryFieldValue(FixField.FIELD_STOP_LIMIT_ORDERS_STATUS, null));
                profileSettings.setMaxDailyLoss(groupFields.getUnnecessaryFieldValue(FixField.FIELD_MAX_DAILY_LOSS, null));
                profileSettings.setExpirationStatus(groupFields.getUnnecessaryFieldValue(FixField.FIELD_EXPIRATION_STATUS, null));
                profileSettings.setMaxOrdersCount(groupFields.getUnnecessaryFieldValue(FixField.FIELD_MAX_ORDERS_COUNT, null));
                profileSettings.setMaxPositionLifetime(groupFields.getUnnecessaryFieldValue(FixField.FIELD_MAX_POSITION_LIFETIME, null));
                profileSettings.setStopOutLevel(groupFields.getUnnecessaryFieldValue(FixField.FIELD_STOP_OUT_LEVEL, null));
                profileSettings.setMaxPositionsCount(groupFields.getUnnecessaryFieldValue(FixField.FIELD_MAX_POSITIONS_COUNT, null));
                profileSettings.setMaxDailyVolume(groupFields.getUnnecessaryFieldValue(FixField.FIELD_MAX_DAILY_VOLUME, null));

                // coefficient groups
                List<? extends Record> coefficientGroups = groupFields.getGroupList(32);
                if (coefficientGroups != null) {
                    List coefficientFields = CollectionsKt.filterNotNull(coefficientGroups);
                    // A null result adds no coefficients, the same as an absent coefficient group.
                    if (coefficientFields != null) {
                        Iterator it = coefficientFields.iterator();
                        while (it.hasNext()) {
                            // Coefficients are appended to the list the ProfileSettings already
                            // holds, in group order.
                            profileSettings.getCoefficients().add(buildCoefficients((Record) it.next()));
                        }
                    }
                }
                // leverage entries
                List leverages = null;
                // Only elements that are LeverageMessage instances are kept. Any other element is
                // dropped without notice.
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
                profileSettings.setLeverages(leverages != null ? leverages : CollectionsKt.emptyList());
                entryListMessage.getRiskPlanGroups().add(profileSettings);
                // The type is not taken from this record here; it is whatever ProfileSettings
                // holds. Every decoded group with a non-null type adds to the global session
                // settings, so decoding has an effect beyond the returned message.
                Byte riskGroupType = profileSettings.getRiskGroupType();
                if (riskGroupType != null) {
                    ApiManager.INSTANCE.getSessionManager().getSettings().getRiskGroupTypes().add((int) riskGroupType.byteValue());
                }
            }
        }
        return entryListMessage;
    }

    /**
     * Builds one CalcParams from a coefficient group. Absent numeric fields become zero,
     * onlyInTradeDay becomes false, and the var coefficient type keeps the CalcParams default.
     */
    private final CalcParams buildCoefficients(Record record) {
        CalcParams calcParams = new CalcParams();

        // Values are narrowed with byteValue and shortValue, so a wider stored number is
        // truncated. For example, 300 read as a byte gives 44.
        calcParams.setMarginType(((Number) record.getUnnecessaryFieldValue(FixField.FIELD_COEFF_MARGIN_TYPE, (byte) 0)).byteValue());
        calcParams.setSide(((Number) record.getUnnecessaryFieldValue(FixField.FIELD_COEFF_SIDE, (byte) 0)).byteValue());
        calcParams.setLevel(((Number) record.getUnnecessaryFieldValue(FixField.FIELD_COEFF_LEVEL, (short) 0)).shortValue());

        // Every margin size defaults to 0.0 when missing. The null check only fails if the lookup
        // itself returns null.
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

        Object onlyInTradeDay = record.getUnnecessaryFieldValue(FixField.FIELD_ONLY_IN_TRADE_DAY, false);
        Intrinsics.checkNotNullExpressionValue(onlyInTradeDay, "coeffFieldset.getUnneces…ONLY_IN_TRADE_DAY, false)");
        calcParams.setOnlyInTradeDay(((Boolean) onlyInTradeDay).booleanValue());

        // The field is looked up with a null default. When fromValue returns null, the type
        // CalcParams already holds is kept.
        VarCoefficientType varCoeffType = VarCoefficientType.Companion.fromKey((Byte) record.getUnnecessaryFieldValue(FixField.FIELD_VAR_COEFF_TYPE, null));
        calcParams.setVarCoeffType(varCoeffType != null ? varCoeffType : calcParams.getVarCoeffType());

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

        return calcParams;
    }
}
