/*
 * Receives failures from transports, decoders and encoders, such as lost sockets or protocol
 * errors.
 */
package com.lorrerel.profinanceapi.client.transport;

public interface ErrorListener {
    void onConnectionError(Throwable throwable);
}
