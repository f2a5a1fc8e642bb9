package com.lorrerel.profinanceapi.mapping;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.types.CorporateActionType;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.BaseRecord;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.QuoteRecord;
import com.lorrerel.profinanceapi.types.TradeType;

/**
 * Builds a QuoteRecord from a position record. The base class fills the shared market-operation
 * fields first, and the position-specific fields below are then set on top of them.
 */
public final class PositionMapper extends MarketOperationMapper {
    @Override
    public Countable map(Record fields) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        QuoteRecord pos = new QuoteRecord();
        // Symbol key, status, trade type and the OPERATION_* fields first.
        this.fillMarketOperation((BaseRecord) pos, fields);
        // Each wire field goes to the record member PositionManager.applyRecord reads:
        // POSITION_ID -> timestamp (the position id; mandatory, the not-null check throws and
        // the record is not mapped without it), SUPER_POSITION_ID -> sequence (-1 = a top-level
        // position), ACCOUNT_ID -> type id (the account), AMOUNT -> amount (lots), SIDE -> trade
        // side, OPEN_TIME -> open time and date, OPEN_PRICE -> open (and price), CLOSE_PRICE ->
        // low (the second price), STOP_LOSS -> last price (the stop price), TAKE_PROFIT -> bid
        // (the target price), COMMENT -> comment, PRODUCT_TYPE -> category,
        // OPTION_EXERCISE_STATUS -> state, CORPORATE_ACTION_TYPE -> side, SWAP, COMMISSION.
        Object positionId = fields.getFieldValue(PFixField.FIELD_POSITION_ID);
        Intrinsics.checkNotNullExpressionValue(positionId, "fields.getFieldValue(PFixField.FIELD_POSITION_ID)");
        pos.setTimestamp(((Number) positionId).longValue());
        Object superPositionId = fields.getUnnecessaryFieldValue(PFixField.FIELD_SUPER_POSITION_ID, Long.valueOf(-1L));
        Intrinsics.checkNotNullExpressionValue(superPositionId, "fields.getUnnecessaryFie…LD_SUPER_POSITION_ID, -1)");
        pos.setSequence(((Number) superPositionId).longValue());
        Number accountId = fields.getUnnecessaryFieldValue(PFixField.FIELD_ACCOUNT_ID, null);
        if (accountId != null) {
            pos.setTypeId(Integer.valueOf(accountId.intValue()));
        }
        Number amount = fields.getUnnecessaryFieldValue(PFixField.FIELD_AMOUNT, null);
        if (amount != null) {
            pos.setAmount(Double.valueOf(amount.doubleValue()));
        }
        Number side = fields.getUnnecessaryFieldValue(PFixField.FIELD_SIDE, null);
        if (side != null) {
            pos.setTradeSide(Integer.valueOf(side.intValue()));
        }
        Number openTime = fields.getUnnecessaryFieldValue(PFixField.FIELD_OPEN_TIME, null);
        if (openTime != null) {
            pos.setOpenTime(Long.valueOf(openTime.longValue()));
            pos.setDateMillis(Long.valueOf(openTime.longValue()));
        }
        Number openPrice = fields.getUnnecessaryFieldValue(PFixField.FIELD_OPEN_PRICE, null);
        if (openPrice != null) {
            pos.setOpen(Double.valueOf(openPrice.doubleValue()));
            pos.setPrice(Double.valueOf(openPrice.doubleValue()));
        }
        Number closePrice = fields.getUnnecessaryFieldValue(PFixField.FIELD_CLOSE_PRICE, null);
        if (closePrice != null) {
            pos.setLow(Double.valueOf(closePrice.doubleValue()));
        }
        Number stopLoss = fields.getUnnecessaryFieldValue(PFixField.FIELD_STOP_LOSS, null);
        if (stopLoss != null) {
            pos.setLastPrice(Double.valueOf(stopLoss.doubleValue()));
        }
        Number takeProfit = fields.getUnnecessaryFieldValue(PFixField.FIELD_TAKE_PROFIT, null);
        if (takeProfit != null) {
            pos.setBid(Double.valueOf(takeProfit.doubleValue()));
        }
        String comment = fields.getUnnecessaryFieldValue(PFixField.FIELD_COMMENT, null);
        if (comment != null) {
            pos.setComment(comment);
        }
        Number productType = fields.getUnnecessaryFieldValue(PFixField.FIELD_PRODUCT_TYPE, null);
        if (productType != null) {
            pos.setCategory(TradeType.Companion.fromIndex(productType.intValue()));
        }
        // A missing exercise status reaches fromKey as -1, and a missing corporate action type as
        // 0. Both results come from the enum companions.
        Object exerciseStatus = fields.getUnnecessaryFieldValue(PFixField.FIELD_OPTION_EXERCISE_STATUS, Byte.valueOf((byte) -1));
        Intrinsics.checkNotNullExpressionValue(exerciseStatus, "fields.getUnnecessaryFie…TION_EXERCISE_STATUS, -1)");
        pos.setState(OptionExerciseStatus.Companion.fromKey(((Number) exerciseStatus).byteValue()));
        pos.setSide(CorporateActionType.Companion.findByOrdinal(((Number) fields.getUnnecessaryFieldValue(PFixField.FIELD_CORPORATE_ACTION_TYPE, Byte.valueOf((byte) 0))).byteValue()));
        Number swap = fields.getUnnecessaryFieldValue(PFixField.FIELD_SWAP, null);
        if (swap != null) {
            pos.setSwap(Double.valueOf(swap.doubleValue()));
        }
        Number commission = fields.getUnnecessaryFieldValue(PFixField.FIELD_COMMISSION, null);
        if (commission != null) {
            pos.setCommission(Double.valueOf(commission.doubleValue()));
        }
        return (Countable) pos;
    }

}
