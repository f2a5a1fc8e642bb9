/*
 * Every createSocket overload delegates to the wrapped factory and then passes the new socket
 * through filterCipherSuites, so sockets layered over an existing connection are filtered as well
 * as fresh ones.
 */
package com.lorrerel.profinanceapi.ssl

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * SSLSocketFactory wrapper that removes the ECDHE RSA SHA384/SHA256 CBC cipher suites
 * from the sockets it creates.
 */
class CipherFilterSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * Sockets that are not SSLSockets come back untouched; a listed suite that was not enabled is
     * simply absent, and toMutableSet keeps the remaining suites in their original order.
     */
    private fun filterCipherSuites(socket: Socket): Socket {
        if (socket is SSLSocket) {
            val enabledCiphers = socket.enabledCipherSuites.toMutableSet()
            enabledCiphers.remove("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384")
            enabledCiphers.remove("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256")
            socket.enabledCipherSuites = enabledCiphers.toTypedArray()
        }
        return socket
    }

    /**
     * These lists come straight from the delegate, so they can still name the two removed suites.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    /**
     * An unconnected socket is filtered here before any handshake can start.
     */
    override fun createSocket(): Socket = filterCipherSuites(delegate.createSocket())
    override fun createSocket(host: String?, port: Int): Socket = filterCipherSuites(delegate.createSocket(host, port))
    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        filterCipherSuites(delegate.createSocket(host, port, localHost, localPort))
    override fun createSocket(host: InetAddress?, port: Int): Socket = filterCipherSuites(delegate.createSocket(host, port))
    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        filterCipherSuites(delegate.createSocket(address, port, localAddress, localPort))
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        filterCipherSuites(delegate.createSocket(s, host, port, autoClose))
}
