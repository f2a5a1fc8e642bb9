package com.lorrerel.profinanceapi.client.transport;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The sessions a connector opened. A registered session also waits in the queue until the
 * connector has initialised the session data; status 0 means the sessions are ready.
 */
public final class SessionRegistry {
    public static final Companion Companion = new Companion(null);
    private static SessionRegistry instance = new SessionRegistry();

    private final Set<ConnectionSession> sessions = Collections.synchronizedSet(new LinkedHashSet<>());
    private final ConcurrentLinkedQueue<ConnectionSession> queue = new ConcurrentLinkedQueue<>();
    private volatile byte status = -1;

    public final void register(ConnectionSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        sessions.add(session);
        queue.add(session);
    }

    public final Set<ConnectionSession> getSessions() {
        return sessions;
    }

    public final ConcurrentLinkedQueue<ConnectionSession> getQueue() {
        return queue;
    }

    public final byte getStatus() {
        return status;
    }

    public final void setStatus(byte status) {
        this.status = status;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SessionRegistry getInstance() {
            return instance;
        }

        /**
         * A new connector run starts with an empty registry.
         */
        public final void reset() {
            instance = new SessionRegistry();
        }
    }
}
