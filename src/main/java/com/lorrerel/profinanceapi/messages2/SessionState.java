/*
 * Holds per-session connection bookkeeping in an IndexedRecord with index 416. It keeps a map of
 * PriceLevel entries keyed by integer, plus retry, port, connection and last-update values that
 * callers set.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.messages.PriceLevel;
import java.util.HashMap;

public final class SessionState extends IndexedRecord {
	/**
	 * Created once in the constructor and never reassigned here. getSubscriptions hands out this
	 * same HashMap, so caller edits change this state, and sharing it across threads needs the
	 * caller's own locking.
	 */
	private HashMap<Integer, PriceLevel> subscriptions;
	private int maxRetries;
	private int port;
	private int retryCount;
	private long lastUpdate;

	private boolean connected;

	public SessionState() {
		super();
		setIndex(416);
		subscriptions = new HashMap<>();
	}

	public final void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public final void setConnected(boolean connected) {
		this.connected = connected;
	}

	public final HashMap<Integer, PriceLevel> getSubscriptions() {
		return subscriptions;
	}

	public final void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public final long getLastUpdate() {
		return lastUpdate;
	}

	public final void setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	public final void setPort(int port) {
		this.port = port;
	}
}
