/*
 * Every message goes first to the heartbeat manager's dispatchResponse. Only a CommentMessage is
 * handled after that. It is always published as a RejectNotice, and its error code then picks one
 * of four outcomes. The codes in a fixed list end handling there. An access-token error goes to
 * the reconnect queue, and an invalidation ends the session. Any other code reaches the event
 * manager and a second notification.
 */
package com.lorrerel.profinanceapi.cluster;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.RejectNotice;
import com.lorrerel.profinanceapi.model.RejectPayload;
import com.lorrerel.profinanceapi.types.ErrorCode2;
import com.lorrerel.profinanceapi.messages2.CommentMessage;
import com.lorrerel.profinanceapi.messages2.Countable;

/**
 * Routes decoded business messages. Every message is offered to the request waiting for it (by
 * request id); only CommentMessage is acted on further.
 */
public final class BusinessMessageDispatcher {
    /**
     * Created eagerly and the only instance, since the constructor is private.
     */
    public static final BusinessMessageDispatcher INSTANCE = new BusinessMessageDispatcher();

    private BusinessMessageDispatcher() {
    }

    public final void dispatch(Countable businessMessage) {
        Intrinsics.checkNotNullParameter(businessMessage, "businessMessage");
        // a reply reaches its request's callback (a report's 473, an order's 411 ...), not only an error's
        ApiManager.INSTANCE.getHeartbeatManager().dispatchResponse(businessMessage);
        if (businessMessage instanceof CommentMessage) {
            CommentMessage message = (CommentMessage) businessMessage;
            // Every comment message is published as a RejectNotice before its code is checked,
            // including the codes ignored below.
            ApiManager.INSTANCE.getNotificationManager().onEvent(new RejectNotice(message));
            short errorCode = message.getErrorCode();
            // For these listed codes, listeners receive only the RejectNotice above: no
            // RejectPayload and no event-manager call.
            if (!(errorCode == ErrorCode2.ERROR_DURING_PROCESS_HISTORY.getErrorCode()
                    || errorCode == ErrorCode2.INSTRUMENT_NOT_FOUND.getErrorCode()
                    || errorCode == ErrorCode2.INSTRUMENT_NOT_FOUND_WITH_ARGS.getErrorCode()
                    || errorCode == ErrorCode2.INSTRUMENT_NOT_VISIBLE_FOR_ACCOUNT.getErrorCode()
                    || errorCode == ErrorCode2.TICKER_FOR_SUBSCRIPTION_NOT_EXISTS.getErrorCode()
                    || errorCode == ErrorCode2.ROUTE_IS_NOT_ACTIVE.getErrorCode()
                    || errorCode == ErrorCode2.UNABLE_TO_GET_INSTRUMENT_DUE_TO_PERMISSIONS.getErrorCode()
                    || errorCode == ErrorCode2.ERROR_MARGIN_PROCESSOR.getErrorCode()
                    || errorCode == ErrorCode2.NO_PRICE_AVAILABLE.getErrorCode()
                    || errorCode == ErrorCode2.ERROR_NO_AVAILABLE_INSTRUMENT_LIST.getErrorCode()
                    || errorCode == ErrorCode2.REQUEST_NOT_SUPPORTED.getErrorCode())) {
                // The message goes to the reconnect queue instead of the event manager, and no
                // RejectPayload is published.
                if (errorCode == ErrorCode2.ACCESS_TOKEN_ERROR.getErrorCode()) {
                    ApiManager.INSTANCE.getCacheManager().getReconnectQueue().handleBusinessError(message);
                } else if (errorCode == ErrorCode2.ACCESS_TOKEN_INVALIDATE.getErrorCode()) {
                    // Only the session is invalidated; the message itself is not passed on.
                    ApiManager.INSTANCE.getCacheManager().getReconnectQueue().invalidateSession();
                } else {
                    // For any unlisted code, notification listeners receive the same message
                    // twice, once as a RejectNotice and once as a RejectPayload.
                    ApiManager.INSTANCE.getEventManager().onBusinessMessage(message);
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new RejectPayload(message));
                }
            }
        }
    }
}
