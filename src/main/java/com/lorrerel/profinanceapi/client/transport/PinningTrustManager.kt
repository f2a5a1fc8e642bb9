/*
 * Checks TLS peer chains with the default X.509 trust manager built from the given keystore,
 * combined with pinning against lowercase SHA-1 hex thumbprints held by the quote manager. With
 * trustAll false, a server chain must pass both the standard check and the pin check. With
 * trustAll true and thumbprints configured, the standard check is skipped and a pin match alone
 * decides. Client chains get only the standard check, and only when trustAll is false.
 */
package com.lorrerel.profinanceapi.client.transport

import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.exception.AuthException
import com.lorrerel.profinanceapi.utils.Sha1Hasher
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PinningTrustManager @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
constructor(keystore: KeyStore, private val trustAll: Boolean) : X509TrustManager {

    private val standardTrustManager: X509TrustManager

    init {
        // Only the first trust manager the factory yields is used.
        val factory = TrustManagerFactory.getInstance("X509")
        factory.init(keystore)
        val trustManagers = factory.trustManagers
        // Failing here stops construction instead of leaving the delegate unset.
        if (trustManagers.isEmpty()) {
            throw NoSuchAlgorithmException("no trust manager found")
        }
        this.standardTrustManager = trustManagers[0] as X509TrustManager
    }

    // passes when no thumbprints are configured or any certificate of the chain matches one
    @Throws(CertificateEncodingException::class)
    private fun checkPinnedCertificates(chain: Array<X509Certificate>) {

        val thumbprints = ApiManager.INSTANCE.quoteManager.certificateThumbprints

        // An empty thumbprint set counts as already pinned, so the check passes.
        var pinned = thumbprints.isEmpty()

        for (certificate in chain) {
            // Hashes each certificate's encoded form, lowercased to match the stored form; one
            // match anywhere in the chain is enough.
            val thumbprint = Sha1Hasher.INSTANCE.sha1Hex(certificate.encoded).lowercase()
            if (thumbprints.contains(thumbprint)) {
                pinned = true
                break
            }
        }

        if (!pinned) {
            throw AuthException()
        }
    }


    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {
        if (!trustAll) {
            standardTrustManager.checkClientTrusted(chain, authType)
        }
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {
        // an unverified chain is only accepted when it is matched against configured thumbprints
        if (!trustAll || ApiManager.INSTANCE.quoteManager.certificateThumbprints.isEmpty()) {
            standardTrustManager.checkServerTrusted(chain, authType)
        }

        // The pin check runs on every server chain, after the standard check when that one runs.
        checkPinnedCertificates(chain)
    }

    /**
     * Delegated, so the issuers come from the keystore-backed manager.
     */
    override fun getAcceptedIssuers(): Array<java.security.cert.X509Certificate> = standardTrustManager.acceptedIssuers
}
