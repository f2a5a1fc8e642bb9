/*
 * Opens a long-lived HTTP or HTTPS GET to the first reachable resolved address and reads the
 * server's message stream from the response body on a MessageDecoder thread. Outgoing messages go
 * through an HttpMessageEncoder created with no output stream; it carries the server-issued
 * connection id, the socket factory and the verification flag. MessageDispatcher runs each send on
 * its shared executor. Decoder errors come back through onConnectionError and are forwarded to the
 * registered ErrorListener. disconnect returns at once and closes the decoder, encoder, stream and
 * connection on a separate thread.
 */
package com.lorrerel.profinanceapi.client.transport;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;
import com.lorrerel.profinanceapi.ssl.SslSocketFactories;
import com.lorrerel.profinanceapi.exception.ProtocolException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpConnection extends BaseConnection {


    private HttpURLConnection httpConnection;
    private InputStream inputStream;
    private MessageDecoder decoder;
    private HttpMessageEncoder encoder;
    private SSLSocketFactory sslSocketFactory;
    /**
     * Copied from connect2. When true, SocketExceptions reaching onConnectionError are dropped.
     */
    private boolean ignoreSocketErrors;
    /**
     * Shared singleton, so sends from every connection go through its single executor.
     */
    private MessageDispatcher messageSender = MessageDispatcher.INSTANCE;
    /**
     * Set only after a 200 response and cleared by disconnect. isConnected also requires
     * httpConnection to be non-null.
     */
    private boolean connected = false;

    public HttpConnection() {

    }

    @Override
    public void disconnect() {
        // Cleared before the closer runs, so isConnected turns false at once while the actual
        // close happens on a new thread. The closer holds only a weak reference and does nothing
        // if this object has already been collected.
        connected = false;
        new Thread(new ConnectionCloser(this)).start();
    }

    @Override
    public void connect2(final ConnectionSettings settings, boolean sslVerify, String serverName, int cid,
                        boolean ignoreSocketErrors) throws ProtocolException, IOException {
        ArrayList<InetSocketAddress> resolvedAddresses = settings.resolveAddresses();

        String protocol = settings.getSecure() ? "https://" : "http://";
        String ipAddr = "";
        int port = 0;
        IOException lastError = null;
        boolean opened = false;

        // Try each resolved address until one connects
        Iterator addressIterator = resolvedAddresses.iterator();
        while (addressIterator.hasNext()) {
            InetSocketAddress address = (InetSocketAddress) addressIterator.next();
            try {
                // getHostName may perform a reverse lookup for an address built from an IP. The
                // host and port of the last attempt remain in these locals and are used by the
                // decoder and encoder.
                ipAddr = address.getHostName();
                port = address.getPort();
                URL settingsUrl = new URL(protocol + ipAddr + ":" + port);
                this.ignoreSocketErrors = ignoreSocketErrors;
                if (settings.getSecure()) {
                    // A new factory is made for each attempt and kept for the encoder. With
                    // sslVerify false, the hostname check is also replaced by
                    // TrustAllHostnameVerifier, which accepts any name.
                    sslSocketFactory = SslSocketFactories.createSocketFactory(sslVerify);
                    this.httpConnection = (HttpsURLConnection) settingsUrl.openConnection();
                    ((HttpsURLConnection) this.httpConnection).setSSLSocketFactory(sslSocketFactory);
                    if (!sslVerify) {
                        HostnameVerifier trustAllHostnameVerifier = new TrustAllHostnameVerifier();
                        ((HttpsURLConnection) this.httpConnection).setHostnameVerifier(trustAllHostnameVerifier);
                    }
                } else {
                    this.httpConnection = (HttpURLConnection) settingsUrl.openConnection();
                }
                this.httpConnection.setRequestMethod("GET");
                this.httpConnection.setRequestProperty("Connection", "keep-alive");
                this.httpConnection.setUseCaches(false);
                // connect only opens the link. The request is sent and the response read when
                // getHeaderField or getInputStream is first called below.
                this.httpConnection.connect();
                opened = true;
            } catch (IOException ex) {
                ApiManager.INSTANCE.getLogger().logError("HTTP connection", ex);
                lastError = ex;
                continue;
            }
            break;
        }
        // lastError keeps only the latest failure, and it is rethrown when every address fails.
        // With an empty address list there is no error to rethrow, so a ProtocolException is
        // thrown instead.
        if (!opened) {
            if (lastError != null) {
                throw lastError;
            }
            throw new ProtocolException("Connection is failed");
        }

        // Read before the body stream and handed to the encoder. It is null if the server omits
        // the header.
        String sessionID = this.httpConnection.getHeaderField("X-pfs-CONNECTION-ID");

        // For an error status of 400 or above, getInputStream throws IOException, so that case
        // leaves connect2 before the response-code check.
        this.inputStream = this.httpConnection.getInputStream();
        // The decoder reports errors to this object rather than to the listener directly, so the
        // ignoreSocketErrors filter applies to them.
        this.decoder = new MessageDecoder(this.inputStream, this.messageListener, this, serverName, cid, ipAddr, port);
        this.encoder = new HttpMessageEncoder(null, this, serverName, cid, ipAddr, port, settings.getSecure(),
                sessionID, this.sslSocketFactory, sslVerify);
        // Reading starts before the status is checked, so messages may reach the listener before
        // onConnected fires.
        this.messageSender.startDecoder(this.decoder);

        // Only a 200 counts as connected; any other status that got this far, such as 204, throws
        // ProtocolException.
        if (this.httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            if (this.callbackHandler != null) {
                this.callbackHandler.onConnected();
            }
            connected = true;
        } else {
            throw new ProtocolException("Connection is failed");
        }
    }

    @Override
    public void sendPacket(MessageBase message) {
        // Before a successful connect2 there is no encoder, and the message is dropped.
        if (this.encoder == null) {
            return;
        }
        this.messageSender.sendMessage(this.encoder, message);
    }

    @Override
    public boolean isConnected() {
        if (httpConnection == null) {
            return false;
        } else {
            return connected;
        }
    }


    @Override
    public void onConnectionError(Throwable throwable) {
        // Socket errors are dropped when ignoreSocketErrors is set. Other errors are forwarded
        // only while httpConnection is non-null, so nothing is reported once the closer has nulled
        // it.
        if ((throwable instanceof SocketException) && this.ignoreSocketErrors) {
            return;
        }
        if ((this.httpConnection != null) && (this.callback != null)) {
            this.callback.onConnectionError(throwable);
        }
    }

    /**
     * Shuts down off the caller's thread in this order: decoder, encoder, input stream, HTTP
     * connection, then onDisconnected. Each step is skipped when its object is null.
     */
    private static class ConnectionCloser implements Runnable {
        WeakReference<HttpConnection> connectionRef;


        private ConnectionCloser(HttpConnection connection) {
            connectionRef = new WeakReference<>(connection);
        }


        @Override
        public void run() {
            HttpConnection connection = connectionRef.get();
            if (connection == null) {
                return;
            }

            if (connection.decoder != null) {
                // stop clears the decoder's running flag and closes its stream, which can end a
                // read blocked on the decoder thread.
                connection.decoder.stop();
            }
            if (connection.encoder != null) {
                connection.encoder.close();
            }
            if (connection.inputStream != null) {
                try {
                    connection.inputStream.close();
                } catch (IOException ex) {
                    ApiManager.INSTANCE.getLogger().logError(getClass().getName(), ex);
                }
            }
            if (connection.httpConnection != null) {
                try {
                    connection.httpConnection.disconnect();
                    connection.httpConnection = null;
                } catch (Exception ex) {
                    ApiManager.INSTANCE.getLogger().logError(getClass().getName(), ex);
                }
            }
            if (connection.callbackHandler != null) {
                // Fires even when the earlier steps logged errors.
                connection.callbackHandler.onDisconnected();
            }
        }
    }
}
