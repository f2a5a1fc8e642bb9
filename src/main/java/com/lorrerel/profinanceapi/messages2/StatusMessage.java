/*
 * Message of type 515 reporting a request's status. The request id and the status are each read
 * once through a kotlin Lazy on first access and then cached; the status combines the required
 * FIELD_STATUS with the optional FIELD_ACCOUNT_REQUEST_ID through RequestStatus2.FACTORY.
 * getUserId reads its field on each call and may return null.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.lorrerel.profinanceapi.types.RequestStatus2;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class StatusMessage extends MessageBase {

    private final Lazy requestIdLazy;
    private final Lazy statusLazy;

    {
        setMsgType(515);

        // Both Lazy fields are set in the initializer because they are final, and their providers
        // are inner classes bound to this message.
        requestIdLazy = LazyKt.lazy(new RequestIdProvider());
        statusLazy = LazyKt.lazy(new StatusProvider());
    }

    public final Integer getRequestId2() {
        // PFixField.FIELD_REQUEST_ID_2
        return (Integer) requestIdLazy.getValue();
    }

    public final RequestStatus2 getStatus() {
        // PFixField.FIELD_STATUS
        return (RequestStatus2) statusLazy.getValue();
    }

    private final class RequestIdProvider extends Lambda implements Function0 {
        RequestIdProvider() {
            super(0);
        }

        /**
         * No null check is made, so the cached request id may be null, and a value of another
         * Number type throws ClassCastException on the cast.
         */
        public final Integer loadRequestId() {
            // PFixField.FIELD_REQUEST_ID_2
            return (Integer) StatusMessage.this.getFieldValue(PFixField.FIELD_REQUEST_ID_2);
        }

        @Override
        public Object invoke() {
            return loadRequestId();
        }
    }

    private final class StatusProvider extends Lambda implements Function0 {
        StatusProvider() {
            super(0);
        }

        public final RequestStatus2 loadStatus() {
            RequestStatus2.Factory factory = RequestStatus2.FACTORY;
            // PFixField.FIELD_STATUS
            Object value = StatusMessage.this.getFieldValue(PFixField.FIELD_STATUS);
            Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_STATUS)");
            int intValue = ((Number) value).intValue();
            // PFixField.FIELD_ACCOUNT_REQUEST_ID
            Object value2 = StatusMessage.this.getUnnecessaryFieldValue(PFixField.FIELD_ACCOUNT_REQUEST_ID, Integer.valueOf(-1));
            Intrinsics.checkNotNullExpressionValue(value2, "getUnnecessaryFieldValue…E_ACCOUNT_REQUEST_ID, -1)");
            // For example, status 3 with the -1 default for the account request id reaches the
            // factory as create(3, -1).
            return factory.create(intValue, ((Number) value2).intValue());
        }

        @Override
        public Object invoke() {
            return loadStatus();
        }
    }

    public final Integer getUserId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_USER_ID, null);
    }
}
