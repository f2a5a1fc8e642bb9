/*
 * Extends MessageEncoder with the HTTP details needed to send messages: the server-issued session
 * id, the SSL socket factory, the verification flag, whether the link is secure, and an optional
 * HttpURLConnection. It starts in the closed state and, as HttpConnection builds it, with no
 * output stream. Both the connection and the stream are set later through setters.
 */
package com.lorrerel.profinanceapi.client.transport;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

import javax.net.ssl.SSLSocketFactory;

public final class HttpMessageEncoder extends MessageEncoder {

    private String sessionId;
    private SSLSocketFactory socketFactory;
    private boolean verified;
    private boolean secure;
    private HttpURLConnection connection;
    private TrustAllHostnameVerifier hostnameVerifier;

    public HttpMessageEncoder(DataOutputStream outputStream,
                              ErrorListener exceptionListener,
                              String id,
                              int cid,
                              String host,
                              int port,
                              boolean secure,
                              String sessionID,
                              SSLSocketFactory socketFactory,
                              boolean verified) {
        // outputStream may be null. cid goes to the base class as the sequence number written into
        // outgoing log entries.
        super(outputStream, exceptionListener, id, cid, host, port);

        this.sessionId = sessionID;
        this.socketFactory = socketFactory;
        this.verified = verified;
        this.secure = secure;
        // Created whatever the value of verified, and exposed by getHostnameVerifier.
        hostnameVerifier = new TrustAllHostnameVerifier();
        // Stays closed until setClosed(false) is called.
        setClosed(true);
    }


    public final void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    public final void setSocketFactory(SSLSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    /**
     * Closes the output stream, then disconnects and forgets the current connection, then lets the
     * base class close the stream again. The closed flag is not changed.
     */
    @Override
    public void close() {
        DataOutputStream output = getOutputStream();
        if (output != null) {
            try {
                output.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // A local copy is taken so that a concurrent setConnection(null) cannot cause a null
        // dereference. The disconnect and clearing happen while holding that connection's monitor.
        HttpURLConnection connection = this.connection;
        if (connection != null) {
            synchronized (connection) {
                connection.disconnect();
                setConnection(null);
            }
        }


        super.close();
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final SSLSocketFactory getSocketFactory() {
        return this.socketFactory;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final boolean isSecure() {
        return this.secure;
    }

    public final HttpURLConnection getConnection() {
        return this.connection;
    }

    public final TrustAllHostnameVerifier getHostnameVerifier() {
        return this.hostnameVerifier;
    }


}
