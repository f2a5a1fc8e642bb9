package com.lorrerel.profinanceapi.mapping;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.types.CorporateActionType;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.BaseRecord;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.QuoteRecord;

/**
 * Builds a QuoteRecord from a position record. The base class fills the shared market-operation
 * fields first, and the position-specific fields below are then set on top of them.
 */
public final class PositionMapper extends MarketOperationMapper {
    @Override
    public Countable map(Record fields) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        QuoteRecord pos = new QuoteRecord();
        this.fillMarketOperation((BaseRecord) pos, fields);
        // The position id is mandatory. If it is missing, the not-null check throws and the record
        // is not mapped.
        Object positionId = fields.getFieldValue(PFixField.FIELD_POSITION_ID);
        Intrinsics.checkNotNullExpressionValue(positionId, "fields.getFieldValue(PFixField.FIELD_POSITION_ID)");
        pos.setPositionId(((Number) positionId).longValue());
        // A missing super position id is stored as -1.
        Object superPositionId = fields.getUnnecessaryFieldValue(PFixField.FIELD_SUPER_POSITION_ID, Long.valueOf(-1L));
        Intrinsics.checkNotNullExpressionValue(superPositionId, "fields.getUnnecessaryFie…LD_SUPER_POSITION_ID, -1)");
        pos.setSuperPositionId(((Number) superPositionId).longValue());
        // These optional fields stay null on the record when the message omits them.
        pos.setAccountId(fields.getUnnecessaryFieldValue(PFixField.FIELD_ACCOUNT_ID, null));
        pos.setOpenTime(fields.getUnnecessaryFieldValue(PFixField.FIELD_OPEN_TIME, null));
        Byte side = fields.getUnnecessaryFieldValue(PFixField.FIELD_SIDE, null);
        pos.setSide(side == null ? (Integer) null : Integer.valueOf(side.intValue()));
        pos.setStopLoss(fields.getUnnecessaryFieldValue(PFixField.FIELD_STOP_LOSS, null));
        pos.setTakeProfit(fields.getUnnecessaryFieldValue(PFixField.FIELD_TAKE_PROFIT, null));
        pos.setOpenPrice(fields.getUnnecessaryFieldValue(PFixField.FIELD_OPEN_PRICE, null));
        pos.setAmount(fields.getUnnecessaryFieldValue(PFixField.FIELD_AMOUNT, null));
        pos.setComment(fields.getUnnecessaryFieldValue(PFixField.FIELD_COMMENT, null));
        pos.setSwap(fields.getUnnecessaryFieldValue(PFixField.FIELD_SWAP, null));
        pos.setCommission(fields.getUnnecessaryFieldValue(PFixField.FIELD_COMMISSION, null));
        pos.setExpirationDate(fields.getUnnecessaryFieldValue(PFixField.FIELD_EXPIRATION_DATE, null));
        pos.setInstrumentId(fields.getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENT_ID, null));
        pos.setClosePrice(fields.getUnnecessaryFieldValue(PFixField.FIELD_CLOSE_PRICE, null));
        OptionExerciseStatus.Companion companion = OptionExerciseStatus.Companion;
        // A missing exercise status reaches fromByte as -1, and a missing corporate action type as
        // 0. Both results come from the enum companions.
        Object exerciseStatus = fields.getUnnecessaryFieldValue(PFixField.FIELD_OPTION_EXERCISE_STATUS, Byte.valueOf((byte) -1));
        Intrinsics.checkNotNullExpressionValue(exerciseStatus, "fields.getUnnecessaryFie…TION_EXERCISE_STATUS, -1)");
        pos.setOptionExerciseStatus(companion.fromKey(((Number) exerciseStatus).byteValue()));
        pos.setCorporateActionType(CorporateActionType.Companion.findByOrdinal(((Number) fields.getUnnecessaryFieldValue(PFixField.FIELD_CORPORATE_ACTION_TYPE, Byte.valueOf((byte) 0))).byteValue()));
        pos.setStrikePrice(fields.getUnnecessaryFieldValue(PFixField.FIELD_STRIKE_PRICE, null));
        pos.setProductType(fields.getUnnecessaryFieldValue(PFixField.FIELD_PRODUCT_TYPE, null));
        pos.setTrailingOffset(fields.getUnnecessaryFieldValue(PFixField.FIELD_TRAILING_OFFSET, null));
        return (Countable) pos;
    }

}
