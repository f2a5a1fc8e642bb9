/*
 * Supplies the trust managers for the TLS contexts: a static block opens the Android system CA
 * store once, and createTrustManagers wraps that shared store in a PinningTrustManager carrying
 * the caller's verification flag. Failures while loading the store or building the manager are
 * logged through the ApiManager position manager, not thrown.
 */
package com.lorrerel.profinanceapi.ssl;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.client.transport.PinningTrustManager;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.TrustManager;

public abstract class CertificateTrustManagers {
    private static KeyStore androidCaStore;

    static {
        try {
            androidCaStore = KeyStore.getInstance("AndroidCAStore");
            // Loading with a null stream and null password fills the Android CA store from the
            // installed system certificates.
            androidCaStore.load(null, null);
        } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException e) {
            ApiManager.INSTANCE.getPositionManager().logError(CertificateTrustManagers.class.getName(), e);
        }
    }

    private CertificateTrustManagers() {
    }

    public static TrustManager[] createTrustManagers(boolean verifyCertificates) {
        PinningTrustManager pinningTrustManager = null;
        try {
            pinningTrustManager = new PinningTrustManager(androidCaStore, verifyCertificates);
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            ApiManager.INSTANCE.getPositionManager().logError(CertificateTrustManagers.class.getName(), e);
        }
        return new TrustManager[]{pinningTrustManager};
    }

}
