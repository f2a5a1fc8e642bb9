package com.lorrerel.profinanceapi;

import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.types.ErrorCode;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Session timer of a logged-in session: start arms the inactivity timeout of the connection
 * manager, stop disarms it. When it runs out the session is closed as inactive.
 */
public final class SessionUtils {
    public static final SessionUtils INSTANCE = new SessionUtils();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SessionTimeout");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> timeout;

    private SessionUtils() {
    }

    /**
     * Re-arms the timeout, so every call starts a full timeout period again.
     */
    public final synchronized void start() {
        stop();
        ConnectionManager connectionManager = ApiManager.INSTANCE.getCacheManager();
        connectionManager.setInactive(false);
        long millis = connectionManager.getTimeoutMillis();
        if (millis > 0) {
            timeout = executor.schedule(this::onTimeout, millis, TimeUnit.MILLISECONDS);
        }
    }

    public final synchronized void stop() {
        if (timeout != null) {
            timeout.cancel(false);
            timeout = null;
        }
    }

    /**
     * A reconnect that could not be made ends the session with a lost connection.
     */
    public final void onReconnectFailed() {
        stop();
        ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.ERROR_CONNECTION_LOST);
    }

    private void onTimeout() {
        synchronized (this) {
            timeout = null;
        }
        ConnectionManager connectionManager = ApiManager.INSTANCE.getCacheManager();
        connectionManager.setInactive(true);
        connectionManager.disconnect("Disconnect due to inactivity", ErrorCode.SAFE_DISCONNECT);
    }
}
