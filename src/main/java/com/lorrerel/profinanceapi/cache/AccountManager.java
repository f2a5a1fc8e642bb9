/*
 * Holds the account's login password, its trade-unlock flag and the state of a pending password
 * change, and passes password requests to the heartbeat manager reached through ApiManager.
 * handleOneTimeMessage combines the password stored by setPassword with the server's token and
 * account id into the hash sent for login. submitPasswordChange records a SHA-256 hex hash of the
 * new password and raises the pending flag. handleStatusMessage lowers that flag and, on
 * STATUS_OK, hands the hash to the cache manager, so each submit expects one status reply.
 * Trade-password replies set tradeAllowed through handleUnlockMessage, and reset returns all four
 * fields to their starting values.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.protocol.MessageFactory;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.cluster.ClusterNodeHandler;
import com.lorrerel.profinanceapi.cluster.PFixConnector;
import com.lorrerel.profinanceapi.messages2.LoginMessage;
import com.lorrerel.profinanceapi.messages2.ChangePasswordMessage;
import com.lorrerel.profinanceapi.messages2.PasswordPolicyMessage;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.SessionRequest2;
import com.lorrerel.profinanceapi.messages2.TradingStatus;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.MessagePayload;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.request.RequestSender;
import com.lorrerel.profinanceapi.types.PasswordStatus;
import com.lorrerel.profinanceapi.utils.SequenceCounter;
import com.lorrerel.profinanceapi.utils.crypto.Encryptor;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AccountManager {
    /**
     * Kept in memory from setPassword until reset. While it is still empty, handleOneTimeMessage
     * passes an empty string to Encryptor.encrypt.
     */
    private String password = "";
    /**
     * Written by submitPasswordChange and handleStatusMessage and read through
     * getPasswordChangePending; volatile makes each write visible to readers on other threads.
     */
    private volatile boolean passwordChangePending;
    /**
     * Hash from the latest submit. A second submit before the status reply overwrites it, so only
     * the newest hash can reach the cache manager.
     */
    private String pendingPasswordHash = "";
    /**
     * False until a trade-password reply arrives or setTradeAllowed is called.
     */
    private boolean tradeAllowed;

    /**
     * The field is assigned before sendSimple is called; handleOneTimeMessage reads it once the
     * server's token arrives.
     */
    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        this.password = password;
        ApiManager.INSTANCE.getHeartbeatManager().sendSimple();
    }

    /**
     * Passes null as the verification password, which submitPasswordChange accepts because it
     * checks only its first two arguments.
     */
    public final void changePassword(String newPassword, String oldPassword) {
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
        this.submitPasswordChange(newPassword, oldPassword, (String) null);
    }

    public final void changePasswordWithVerification(String newPassword, String oldPassword, String verificationPassword) {
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
        Intrinsics.checkNotNullParameter(verificationPassword, "verificationPassword");
        this.submitPasswordChange(newPassword, oldPassword, verificationPassword);
    }

    /**
     * Opens a named session. Its reply goes to PasswordResponseHandler, which reports either the
     * status with length limits or a failure. The session goes to the current server.
     */
    public final void recoverPassword(String login, String code, String password, Function0<Unit> failureCallback, Function3<? super PasswordStatus, ? super Integer, ? super Integer, Unit> response) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(response, "response");
        // Each request takes a fresh sequence id and the alias of the current server
        // configuration.
        ChangePasswordMessage message = MessageFactory.factory.createLoginRequest(SequenceCounter.Companion.nextId(), login, code, password, ApiManager.INSTANCE.getQuoteManager().getServerConfig().getAlias());
        // failureCallback is given both to the session and to the handler. The handler also calls
        // it when the reply is not a PasswordLengthMessage, and skips it when it is null.
        ApiManager.INSTANCE.getHeartbeatManager().startNamedSession("RecoverPasswordChange", ApiManager.INSTANCE.getQuoteManager().getServerConfig(), false, (MessageBase) message, failureCallback, (Function1) (new PasswordResponseHandler(response, failureCallback)));
    }

    public final void requestPasswordRecoveryCode(String login, String email) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(email, "email");
        SessionRequest2 message = MessageFactory.factory.createEmailRequest(SequenceCounter.Companion.nextId(), login, email);
        // The session goes to the current server with no callbacks, so the reply is not handled
        // here.
        ApiManager.INSTANCE.getHeartbeatManager().startNamedSession("RecoverPasswordCode", ApiManager.INSTANCE.getQuoteManager().getServerConfig(), false, (MessageBase) message, (Function0) null, (Function1) null);
    }

    /**
     * Only the hash from Encryptor and the account id go to sendLogin; this method does not send
     * the stored password itself.
     */
    public final void handleOneTimeMessage(LoginMessage oneTimeMessage) {
        Intrinsics.checkNotNullParameter(oneTimeMessage, "oneTimeMessage");
        long accountId = oneTimeMessage.getAccountId();
        String token = oneTimeMessage.getToken();
        String hash = Encryptor.INSTANCE.encrypt(this.password, token, accountId);
        ApiManager.INSTANCE.getHeartbeatManager().sendLogin(hash, accountId);
    }

    public final void handleStatusMessage(PasswordPolicyMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Cleared whatever the status, so the pending flag drops even when the change was refused.
        this.passwordChangePending = false;
        if (message.getStatus() == PasswordStatus.STATUS_OK) {
            ApiManager.INSTANCE.getQuoteManager().onPasswordChanged();
            // The hash reaches the cache manager only once the server confirms the change with
            // STATUS_OK.
            ApiManager.INSTANCE.getCacheManager().setPasswordHash(this.pendingPasswordHash);
        }

        // The reply is posted in every case, wrapped in MessagePayload, so listeners see refusals
        // too.
        ApiManager.INSTANCE.getNotificationManager().onEvent((Object) (new MessagePayload(message)));
    }

    public final void handleUnlockMessage(TradingStatus unlockMessageResponse) {
        Intrinsics.checkNotNullParameter(unlockMessageResponse, "unlockMessageResponse");
        // An absent flag counts as locked.
        this.tradeAllowed = unlockMessageResponse.isTradingUnlocked();
        // The event carries no outcome; listeners read getTradeAllowed or isTradeUnlocked to learn
        // it.
        TypedMessage event = new TypedMessage(ClientEvent.TRADE_ALLOWED);
        ApiManager.INSTANCE.getNotificationManager().onEvent((Object) event);
    }

    /**
     * Chooses the session for sendCredentials: the server connection's own handler, else the
     * primary node's handler when it is connected, else null. Example: with the handler null and
     * the primary node connected, the primary node's session is used; with the primary node
     * disconnected, null is passed.
     */
    public final void sendPasswordChange(String oldPassword, String newPassword) {
        Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        PFixConnector connector = ApiManager.INSTANCE.getCacheManager().getServerConnection();
        ConnectionSession handler = connector == null ? null : connector.getHandler();
        // Fall back to the primary node's session when it is connected
        if (handler == null) {
            PFixConnector fallbackConnector = ApiManager.INSTANCE.getCacheManager().getServerConnection();
            if (fallbackConnector != null) {
                ClusterNodeHandler primaryNode = fallbackConnector.getPrimaryNode();
                if (primaryNode != null) {
                    ConnectionSession it = primaryNode.getHandler();
                    handler = it == null || !it.isConnected() ? null : it;
                }
            }
        }

        ApiManager.INSTANCE.getHeartbeatManager().sendCredentials(handler, oldPassword, newPassword);
    }

    public final void submitPasswordChange(String newPassword, String oldPassword, String verificationPassword) {
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
        // The hash and the pending flag are set before the send, so a status reply finds them in
        // place.
        this.pendingPasswordHash = StringUtils.sha256Hex(newPassword);
        this.passwordChangePending = true;
        PFixConnector connector = ApiManager.INSTANCE.getCacheManager().getServerConnection();
        ConnectionSession handler = connector == null ? null : connector.getHandler();
        // Fall back to the primary node's session when it is connected
        if (handler == null) {
            PFixConnector fallbackConnector = ApiManager.INSTANCE.getCacheManager().getServerConnection();
            if (fallbackConnector != null) {
                ClusterNodeHandler primaryNode = fallbackConnector.getPrimaryNode();
                if (primaryNode != null) {
                    ConnectionSession it = primaryNode.getHandler();
                    handler = it != null && it.isConnected() ? it : null;
                }
            }
        }

        // verificationPassword may be null here, as changePassword passes it. The protocol version
        // and a new sequence id go with the request.
        ApiManager.INSTANCE.getHeartbeatManager().sendPasswordChange(handler, ApiManager.INSTANCE.getProtocolVersion(), oldPassword, newPassword, verificationPassword, SequenceCounter.Companion.nextId());
    }

    public final boolean getPasswordChangePending() {
        return this.passwordChangePending;
    }

    /**
     * Sends the entered trade password to the server. There is no result here: the reply is the
     * TradingStatus that handleUnlockMessage stores before posting ClientEvent.TRADE_ALLOWED.
     */
    public final void checkPassword(String tradePassword) {
        Intrinsics.checkNotNullParameter(tradePassword, "tradePassword");
        ApiManager.INSTANCE.getHeartbeatManager().sendTradePassword(tradePassword);
    }

    /** Whether the last trade-password reply unlocked trading (= getTradeAllowed()). */
    public final boolean isTradeUnlocked() {
        return this.tradeAllowed;
    }

    public final boolean getTradeAllowed() {
        return this.tradeAllowed;
    }

    public final void setTradeAllowed(boolean tradeAllowed) {
        // Lets callers set the flag without a server reply; the next handleUnlockMessage
        // overwrites it.
        this.tradeAllowed = tradeAllowed;
    }

    public final void reset() {
        this.passwordChangePending = false;
        this.password = "";
        this.tradeAllowed = false;
        this.pendingPasswordHash = "";
    }

    /**
     * Trade-password change: the 440 request with the old and the new password (the server
     * answers with a 440, posted as MessageHolderB) (= sendPasswordChange(old, new)).
     */
    public final void changeTradePassword(String oldPassword, String newPassword) {
        sendPasswordChange(oldPassword, newPassword);
    }
}
