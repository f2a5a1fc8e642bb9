/*
 * Runs the client's authentication steps: the two-factor challenge and one-time-password checks as
 * named server sessions, and the connect sequence on a background thread. Each request method
 * builds a message and passes it to the heartbeat manager's startNamedSession, together with the
 * quote manager's server config. It also wraps the caller's callback in a handler that fires only
 * when the reply is of the expected message type. connect snapshots the cache manager's connector
 * into a ConnectTask. That task sets the session key and auth type, announces CONNECTION_START,
 * reconnects the active handler and hands it to the heartbeat manager.
 */
package com.lorrerel.profinanceapi.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.cluster.PFixConnector;
import com.lorrerel.profinanceapi.request.RequestSender;
import com.lorrerel.profinanceapi.exception.ProtocolException;
import com.lorrerel.profinanceapi.messages2.AccessKeyMessage;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.SessionRequest;
import com.lorrerel.profinanceapi.messages2.SuccessMessage;
import com.lorrerel.profinanceapi.messages2.TextMessage;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.types.AuthType;

import java.lang.ref.WeakReference;

public final class AuthConnector {

    /**
     * Adapts a Boolean callback to the reply-handler type; super(1) gives the Kotlin lambda an
     * arity of one.
     */
    static final class OtpResponseHandler extends Lambda<Unit> implements Function1<Countable, Unit> {
        final Function1<? super Boolean, Unit> response;

        OtpResponseHandler(Function1<? super Boolean, Unit> callback) {
            super(1);
            response = callback;
        }

        public final void handleOtpResponse(Countable countable) {
            Intrinsics.checkNotNullParameter(countable, "mess");
            // Replies of any other type are ignored, so the callback is never invoked for them.
            SuccessMessage successMessage = (SuccessMessage) (!(countable instanceof SuccessMessage) ? null : countable);
            if (successMessage == null) {
                return;
            }
            // The SuccessMessage's success value goes to the callback unchanged.
            response.invoke(successMessage.getSuccess());
        }

        @Override
        public Unit invoke(Countable countable) {
            handleOtpResponse(countable);
            return Unit.INSTANCE;
        }
    }

    /**
     * Asks the server for a two-factor challenge for the given session; the result arrives
     * asynchronously through TwoFactorResponseHandler.
     */
    public final void sendTwoFactorRequest(int sessionId, Function3<? super String, ? super byte[], ? super String, Unit> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        SessionRequest message = new SessionRequest();
        message.setSessionId(sessionId);
        ApiManager.INSTANCE.getHeartbeatManager().startNamedSession("2FARequest", ApiManager.INSTANCE.getQuoteManager().getServerConfig(), false, message, null,
                new TwoFactorResponseHandler(response));
    }

    /**
     * Sends the user's OTP tagged with the request id; response receives the server's success flag
     * only if a SuccessMessage comes back.
     */
    public final void verifyOtp(int requestId, String otp, Function1<? super Boolean, Unit> response) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(response, "response");
        AccessKeyMessage keyMessage = new AccessKeyMessage();
        keyMessage.setRequestId2(requestId);
        keyMessage.setAccessKey(otp);
        ApiManager.INSTANCE.getHeartbeatManager().startNamedSession("check2FAOTP", ApiManager.INSTANCE.getQuoteManager().getServerConfig(), false, keyMessage, null,
                new OtpResponseHandler(response));
    }

    public final void connect(String verPassword, AuthType credentials) {
        Intrinsics.checkNotNullParameter(verPassword, "verPassword");
        // Runs the connect sequence off the calling thread, so connect returns before any
        // connection work is done; the connector is read now, not when the thread runs.
        new Thread((Runnable) new ConnectTask(ApiManager.INSTANCE.getCacheManager().getConnector(), verPassword, credentials)).start();
    }

    static final class TwoFactorResponseHandler extends Lambda<Unit> implements Function1<Countable, Unit> {
        final Function3<? super String, ? super byte[], ? super String, Unit> response;

        TwoFactorResponseHandler(Function3<? super String, ? super byte[], ? super String, Unit> callback) {
            super(1);
            response = callback;
        }

        public final void handleChallengeResponse(Countable countable) {
            Intrinsics.checkNotNullParameter(countable, "mess");
            // Non-TextMessage replies are dropped; a TextMessage passes its text, data bytes and
            // link to the three-argument callback in that order.
            TextMessage textMessage = (TextMessage) (!(countable instanceof TextMessage) ? null : countable);
            TextMessage textMessage2 = textMessage;
            if (textMessage2 == null) {
                return;
            }
            response.invoke(textMessage2.getTextValue(), textMessage2.getDataBytes(), textMessage2.getLinkValue());
        }

        @Override
        public Unit invoke(Countable countable) {
            handleChallengeResponse(countable);
            return Unit.INSTANCE;
        }
    }

    /**
     * Holds the connector only weakly, so if the connector is released before the thread runs, run
     * returns without doing anything.
     */
    private static final class ConnectTask implements Runnable {
        private AuthType credentials;
        private WeakReference<PFixConnector> reference;
        private String verPassword;

        public ConnectTask(PFixConnector connector, String verPassword, AuthType credentials) {
            Intrinsics.checkNotNullParameter(verPassword, "verPassword");
            this.verPassword = verPassword;
            this.credentials = credentials;
            this.reference = new WeakReference<>(connector);
        }

        public final String getVerPassword() {
            return this.verPassword;
        }

        public final AuthType getCredentials() {
            return this.credentials;
        }

        @Override
        public void run() {
            WeakReference<PFixConnector> weakReference = this.reference;
            PFixConnector connector = weakReference.get();
            if (connector == null) {
                return;
            }
            // The session key is set first and stays set even if setting the auth type below
            // fails.
            connector.setSessionKey(getVerPassword());
            try {
                AuthType credentials = getCredentials();
                // A null AuthType leaves the connector's current auth type; a failure here is
                // logged and the connect continues.
                if (credentials != null) {
                    // getKey is narrowed to a byte, so only its low 8 bits are kept; for example,
                    // 300 becomes 44.
                    connector.setAuthType((byte) credentials.getKey());
                }
            } catch (Exception e) {
                ApiManager.INSTANCE.getPositionManager().logError("PFixConnector", e);
            }
            try {
                // the calls below may throw ProtocolException without declaring it
                if (false) {
                    throw (ProtocolException) null;
                }
                // Listeners hear CONNECTION_START before the reconnect is attempted.
                ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedMessage(ClientEvent.CONNECTION_START));
                ConnectionSession connectionSession = connector.getActiveHandler();
                if (connectionSession != null) {
                    connectionSession.reconnect();
                }
                // The handler is read again after reconnect; if none is set, the task ends without
                // sending.
                ConnectionSession it = connector.getActiveHandler();
                if (it == null) {
                    return;
                }
                ApiManager.INSTANCE.getHeartbeatManager().sendToHandler(it);
            } catch (ProtocolException e2) {
                ApiManager.INSTANCE.getPositionManager().logError("PFixConnector", e2);
                connector.stop();
            }
        }
    }
}
