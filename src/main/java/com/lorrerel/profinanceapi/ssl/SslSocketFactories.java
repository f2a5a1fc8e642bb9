/*
 * Produces SSL socket factories from two lazily built, cached TLS contexts, one with certificate
 * verification and one without. createSocketFactory asks getInstance for the cached holder
 * matching the flag, takes its SSLContext, and wraps that context's socket factory in a
 * CipherFilterSocketFactory, so every factory returned for the same flag shares one context.
 */
package com.lorrerel.profinanceapi.ssl;

import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SslSocketFactories {
    /**
     * Holder for the non-verifying mode; stays null until first requested.
     */
    private static SslSocketFactories plainInstance = null;
    private static SslSocketFactories verifiedInstance = null;
    private boolean verifyCertificates = false;
    private final SSLContext sslContext;

    private SslSocketFactories(boolean verifyCertificates) {
        this.verifyCertificates = verifyCertificates;
        SSLContext context = null;
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            // Null key managers and a null random source make init use the defaults, so only the
            // trust side is customised here.
            instance.init(null, CertificateTrustManagers.createTrustManagers(this.verifyCertificates), null);
            context = instance;
        } catch (Exception e) {
            // An Error is unchecked, so it escapes getInstance before the cached field is
            // assigned, and the next call tries construction again.
            throw new Error("Failed to initialize the client-side SSLContext", e);
        }
        this.sslContext = context;
    }

    public static SSLSocketFactory createSocketFactory(boolean verifyCertificates) {
        return new CipherFilterSocketFactory(getSslContext(verifyCertificates).getSocketFactory());
    }

    // One lazily created instance per verification mode.
    private static synchronized SslSocketFactories getInstance(boolean verifyCertificates) {
        SslSocketFactories sslSocketFactories;
        synchronized (SslSocketFactories.class) {
            if (verifyCertificates) {
                if (verifiedInstance == null) {
                    verifiedInstance = new SslSocketFactories(verifyCertificates);
                }
                sslSocketFactories = verifiedInstance;
            } else {
                if (plainInstance == null) {
                    plainInstance = new SslSocketFactories(verifyCertificates);
                }
                sslSocketFactories = plainInstance;
            }
        }
        return sslSocketFactories;
    }

    private static SSLContext getSslContext(boolean verifyCertificates) {
        SSLContext context = getInstance(verifyCertificates).sslContext;
        Objects.requireNonNull(context, "Can't getTrade SSl contest, please check pfix ssl settings");
        return context;
    }
}
