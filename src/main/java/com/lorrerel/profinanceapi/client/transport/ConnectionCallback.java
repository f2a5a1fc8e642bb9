/*
 * Notified when a transport finishes connecting and again when it has closed.
 */
package com.lorrerel.profinanceapi.client.transport;

public interface ConnectionCallback {

    void onConnected();

    void onDisconnected();
}
