/*
 * Hostname verifier whose verify returns true for every hostname and session, so no name check
 * takes place.
 */
package com.lorrerel.profinanceapi.client.transport;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
