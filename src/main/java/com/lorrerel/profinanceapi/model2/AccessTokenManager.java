/*
 * Keeps the access and refresh tokens in memory and renews them through a one-thread scheduler.
 * setTokens stores new values, cancels any pending renewal and schedules a repeating one that
 * first fires (expiresIn - 30) seconds later. Each firing sends a refresh request over a named
 * heartbeat session; a reply whose count() is 451 is applied back through setTokens, which
 * restarts the cycle, while an error stops the session and the schedule. handleBusinessError and
 * invalidateSession wipe the tokens, stop renewal and disconnect through the cache manager, and
 * refreshAsync sends the same request on demand from a new thread.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.protocol.MessageFactory;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.messages2.CommentMessage;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.TokenMessage;
import com.lorrerel.profinanceapi.types.ErrorCode;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Holds the access and refresh tokens and refreshes them on a schedule. */
public final class AccessTokenManager {
    
    public static final Companion Companion = new Companion(null);
    
    /**
     * Connection of a running refresh; releaseSession stops it and sets the field back to null.
     */
    private ConnectionSession session;
    
    private String clientId;
    
    /**
     * Token lifetime in seconds, as scheduleRefresh's arithmetic shows; updateTokens fills it from
     * the access-token lifetime.
     */
    private long expiresIn;
    
    /**
     * Filled from setTokens' fourth argument, which updateTokens takes from the refresh-token
     * lifetime; clearTokens resets it to 0 and nothing in this class reads it.
     */
    private long tokenIssuedAt;
    
    /**
     * Handle of the current repeating refresh, null until the first scheduleRefresh; cancelling it
     * does not reset it to null.
     */
    private ScheduledFuture<?> refreshFuture;
    
    /**
     * Single thread, so two scheduled refreshes never run at the same moment.
     */
    private final ScheduledExecutorService scheduler;
    
    /**
     * Built once so every schedule reuses the same task, which refreshes with the no-op callbacks.
     */
    private final Runnable refreshTask;
    
    /**
     * An empty string means no token; hasAccessToken tests exactly that.
     */
    private String accessToken = "";
    
    private String refreshToken = "";
    
    public AccessTokenManager() {
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
        Intrinsics.checkNotNullExpressionValue(service, "newScheduledThreadPool(1)");
        this.scheduler = service;
        // Mask 3 sets both low bits, so both callbacks fall back to the shared no-op instances.
        this.refreshTask = () -> sendRefreshRequest$default(this, null, null, 3, null);
    }
    
    /**
     * Fills in defaulted callbacks: bit 1 of mask replaces onSuccess with NoOpAction, bit 2
     * replaces onError with NoOpErrorAction, and the marker is ignored; for example mask 2 keeps
     * onSuccess and uses the no-op error action.
     */
    static void sendRefreshRequest$default(AccessTokenManager manager, Function0 onSuccess, Function0 onError,
            int mask, Object marker) {
        manager.sendRefreshRequest((mask & 1) != 0 ? (Function0) NoOpAction.instance : onSuccess,
            (mask & 2) != 0 ? (Function0) NoOpErrorAction.instance : onError);
    }
    
    /**
     * Goes through setTokens, so applying a reply also restarts the refresh schedule.
     */
    private final void updateTokens(TokenMessage tokenMessage) {
        setTokens(tokenMessage.getAccessToken(), tokenMessage.getRefreshToken(), 
            tokenMessage.getAccessTokenLifeTime(), tokenMessage.getRefreshTokenLifeTime());
    }
    
    /**
     * Opens a session named "RefreshToken" that carries a request built from the current refresh
     * token, with the two handlers below as its error and reply callbacks.
     */
    private final void sendRefreshRequest(Function0<Unit> onSuccess, Function0<Unit> onError) {
        final class OnRefreshError extends Lambda implements Function0 {
            OnRefreshError() {
                super(0);
            }
            
            public final void handle() {
                // The session and the schedule are both stopped before the caller's onError runs,
                // so a failed refresh leaves no renewal pending.
                AccessTokenManager.this.releaseSession();
                AccessTokenManager.this.cancelScheduledRefresh();
                onError.invoke();
            }
            
            @Override
            public Object invoke() {
                handle();
                return Unit.INSTANCE;
            }
        }
        final class OnRefreshResponse extends Lambda implements Function1 {
            OnRefreshResponse() {
                super(1);
            }
            
            public final void handle(Countable response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // Only a reply whose count() is 451 is treated as a token message; for any other
                // reply this handler neither releases the session nor calls onSuccess.
                if (response.count() == 451) {
                    // The cast relies on count 451 meaning a TokenMessage; tokens are stored and
                    // rescheduled first, then the session is stopped and onSuccess runs.
                    AccessTokenManager.this.updateTokens((TokenMessage) response);
                    AccessTokenManager.this.releaseSession();
                    onSuccess.invoke();
                }
            }
            
            @Override
            public Object invoke(Object response) {
                handle((Countable) response);
                return Unit.INSTANCE;
            }
        }
        ApiManager.INSTANCE.getHeartbeatManager().startNamedSession("RefreshToken", ApiManager.INSTANCE.getQuoteManager().getServerConfig(),
            true, (MessageBase) this.buildRefreshRequest(), (Function0) new OnRefreshError(),
            (Function1) new OnRefreshResponse());
    }
    
    private final void scheduleRefresh() {
        // Refresh 30 seconds before the token lifetime runs out
        long delayMs = (this.expiresIn - 30L) * 1000L;
        
        // Cancelling the old handle first makes the new schedule replace it instead of running
        // beside it; true interrupts a run already in progress.
        if (this.refreshFuture != null) {
            this.refreshFuture.cancel(true);
        }
        
        // Fixed delay means each run starts delayMs after the previous run ends, not on a fixed
        // clock.
        this.refreshFuture = this.scheduler.scheduleWithFixedDelay(this.refreshTask, delayMs, delayMs, 
            TimeUnit.MILLISECONDS);
    }
    
    /**
     * With no session held, this only resets the field.
     */
    private final void releaseSession() {
        ConnectionSession current = this.session;
        if (current != null) {
            current.stop();
        }
        this.session = null;
    }
    
    private final TokenMessage buildRefreshRequest() {
        // Uses the refresh token held at call time, which is empty after clearTokens.
        return MessageFactory.factory.createRefreshTokenRequest(this.refreshToken);
    }
    
    public final String getClientId() { return this.clientId; }
    
    /**
     * Sends the request from a new thread so the caller does not wait on session setup; both
     * callbacks must be non-null.
     */
    public final void refreshAsync(Function0<Unit> onSuccess, Function0<Unit> onError) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        (new Thread(() -> sendRefreshRequest(onSuccess, onError))).start();
    }
    
    /**
     * Drops the tokens, stops renewal, then disconnects with the message's comment as the reason
     * and no error code.
     */
    public final void handleBusinessError(CommentMessage businessMessage) {
        Intrinsics.checkNotNullParameter(businessMessage, "businessMessage");
        this.clearTokens();
        this.cancelScheduledRefresh();
        ApiManager.INSTANCE.getCacheManager().disconnect(businessMessage.getComment(), null);
    }
    
    public final void setClientId(String clientId) { this.clientId = clientId; }
    
    /**
     * Replaces all four token values and restarts the refresh schedule from now; a null token
     * string fails the Kotlin null check before anything is stored.
     */
    public final void setTokens(String accessToken, String refreshToken, long expiresIn, long tokenIssuedAt) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.tokenIssuedAt = tokenIssuedAt;
        this.cancelScheduledRefresh();
        this.scheduleRefresh();
    }
    
    public final String getAccessToken() { return this.accessToken; }
    
    /**
     * Interrupts a running refresh but keeps the handle; with no schedule, or a schedule already
     * cancelled, it does nothing.
     */
    public final void cancelScheduledRefresh() {
        if (this.refreshFuture != null) {
            this.refreshFuture.cancel(true);
        }
    }
    
    /**
     * True for any non-empty token, whether or not its lifetime has run out; clearTokens makes it
     * false.
     */
    public final boolean hasAccessToken() {
        return this.accessToken.length() > 0;
    }
    
    /**
     * Resets token state only; a pending refresh keeps running unless cancelScheduledRefresh is
     * also called, as both callers here do.
     */
    public final void clearTokens() {
        this.accessToken = "";
        this.refreshToken = "";
        this.expiresIn = 0L;
        this.tokenIssuedAt = 0L;
    }
    
    /**
     * Same teardown as handleBusinessError, but disconnects with ERROR_ACCESS_TOKEN_INVALIDATE and
     * no comment.
     */
    public final void invalidateSession() {
        this.clearTokens();
        this.cancelScheduledRefresh();
        ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.ERROR_ACCESS_TOKEN_INVALIDATE);
    }
    
    public static final class Companion {
        
        private Companion() {}
        
        public Companion(DefaultConstructorMarker marker) { this(); }
    }

    /**
     * Written by setLoginName and not read anywhere in this class.
     */
    private String loginName;

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
