package com.lorrerel.profinanceapi;

import com.lorrerel.profinanceapi.types.ErrorCode;

/**
 * The logged-in session's life: start begins a session that has not timed out, stop ends it, and a
 * reconnect that could not be made ends it with a lost connection. The user's inactivity is watched
 * by the screens' stay-signed-in prompts (MainPresenter.scheduleKeepAlive,
 * InvestingPresenter.scheduleReconnect), which the user's activity re-arms and whose expiry ends the
 * session; this class arms no timer of its own.
 */
public final class SessionUtils {
    public static final SessionUtils INSTANCE = new SessionUtils();

    private SessionUtils() {
    }

    /**
     * A new session (or the one resumed) starts as not timed out.
     */
    public final void start() {
        ApiManager.INSTANCE.getCacheManager().setInactive(false);
    }

    /**
     * Ends the session. Having no timer of its own, it cancels nothing; a timed-out mark stays for
     * the disconnect that follows.
     */
    public final void stop() {
    }

    /**
     * A reconnect that could not be made ends the session with a lost connection.
     */
    public final void onReconnectFailed() {
        stop();
        ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.ERROR_CONNECTION_LOST);
    }
}
