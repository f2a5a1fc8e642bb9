/*
 * Decodes a session status record into a SubscriptionMessage holding the tradable instrument id,
 * status id and status name, and returns that message even when decoding fails partway, after
 * logging the error.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.logging.LogSink;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.SubscriptionMessage;
import kotlin.jvm.internal.Intrinsics;

final public class InstrumentMsgDecoder implements FieldsMapper {
    @Override
    public Countable map(Record record) {
        Intrinsics.checkNotNullParameter(record, "fields");
        SubscriptionMessage sm = new SubscriptionMessage();

        try {
            // Absent ids default to -1; the Number cast widens whatever numeric type the record
            // holds.
            Object tradableId = record.getUnnecessaryFieldValue(FixField.FIELD_TRADABLE_INSTRUMENT_ID, Long.valueOf(-1L));
            Intrinsics.checkNotNullExpressionValue(tradableId, "fields.getUnnecessaryFie…RUMENT_ID, (-1).toLong())");
            sm.setTradableInstrumentId(((Number) tradableId).longValue());

            Object sessionStatusId = record.getUnnecessaryFieldValue(FixField.FIELD_TRADE_SESSION_STATUS_ID, -1);
            Intrinsics.checkNotNullExpressionValue(sessionStatusId, "fields.getUnnecessaryFie…DE_SESSION_STATUS_ID, -1)");
            sm.setTradeSessionStatusId(((Number) sessionStatusId).intValue());

            // Read last, so if this step throws, both ids are already set on the returned message.
            sm.setTradeSessionStatusName((String) record.getFieldValue(FixField.FIELD_TRADE_SESSION_STATUS_NAME));

        } catch (Exception e) {
            LogSink logSink = ApiManager.INSTANCE.getPositionManager();
            String localizedMessage = e.getLocalizedMessage();
            // A null exception message is logged as an empty string.
            logSink.logInfo("InstrumentMsgDecoder", localizedMessage == null ? "" : localizedMessage);
        }
        return sm;
    }
}
