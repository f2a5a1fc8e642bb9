/*
 * Opens a plain or TLS socket to the first reachable address from the settings, builds an encoder
 * and a decoder over its streams, and hands decoding and sending to the shared dispatcher.
 * connect2 must succeed before sendPacket does anything, because packets are dropped while no
 * encoder exists. Disconnecting runs on a separate thread that holds the connection only weakly.
 * It stops the decoder, closes the encoder, notifies the callback handler, then closes the socket,
 * in that order.
 */
package com.lorrerel.profinanceapi.client.transport;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.exception.ProtocolException;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.ssl.SslSocketFactories;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

import javax.net.ssl.SSLSocket;

/**
 * Tcp connection support class for ProFinanceApi library.
 */
public class TcpConnection extends BaseConnection {

    private Socket socket;
    private MessageEncoder sender;
    private MessageDecoder receiver;
    private MessageDispatcher dispatcher = MessageDispatcher.INSTANCE;

    /**
     * Returns an unconnected socket. In secure mode it is null when the factory fails to create
     * one (the error is logged), and connect2 then skips that address.
     */
    public Socket createSocket2(boolean secure, boolean verifyCertificates) {
        Socket socket;
        if (secure) {
            SSLSocket sslSocket = null;
            try {
                sslSocket = (SSLSocket) SslSocketFactories.createSocketFactory(verifyCertificates).createSocket();
            } catch (IOException ex) {
                ApiManager.AppContext.getLogger().logError(getClass().getName(), ex);
            }

            if (sslSocket != null) {
                sslSocket.setUseClientMode(true);
                sslSocket.setNeedClientAuth(true);
                // handshakeListener and the other listener and callback fields used in this class
                // are inherited from BaseConnection.
                sslSocket.addHandshakeCompletedListener(handshakeListener);
            }
            socket = sslSocket;
        } else {
            socket = new Socket();
        }

        return socket;
    }

    @Override
    public void disconnect() {
        // Closing happens off the caller's thread, so disconnect returns at once and isConnected
        // may still report true until the closer has run.
        Thread closeThread = new Thread(new ConnectionCloser(this));
        closeThread.start();
    }

    @Override
    public void connect2(ConnectionSettings settings, boolean verifyCertificates, String brokerPrefix, int brokerId, boolean sendResetSequences) throws ProtocolException, IOException {
        ArrayList<InetSocketAddress> addresses = settings.resolveAddresses();

        // With no resolved address there is nothing to try, so this fails before any socket is
        // created.
        if (addresses.isEmpty()) {
            throw new ProtocolException("No valid addresses found. Please check the provided server addresses or ensure proper network connectivity.");
        }

        String serverId = "";
        int serverPort = 0;

        for (InetSocketAddress addr : addresses) {
            try {
                serverId = addr.getHostName();
                serverPort = addr.getPort();
                // The socket field is replaced on every attempt, so after the loop it holds either
                // the connected socket or the one from the last address tried.
                socket = createSocket2(settings.getSecure(), verifyCertificates);
                if (socket == null)
                    continue;
                // Each address gets a 15000 ms connect timeout, so N unreachable addresses can
                // take up to N × 15 seconds.
                socket.connect(addr, 15000);
                if (socket.isConnected()) {
                    // The address actually reached and its port are written back into the
                    // settings, and the loop stops at the first success.
                    settings.setAddress(socket.getInetAddress());
                    settings.setPort(serverPort);
                    break;
                }
            } catch (ConnectException ex) {
                // A refused connection is only reported through onConnectionError when it is the
                // last address. Earlier refusals fall through to the next address, and other I/O
                // errors are just logged.
                if (addresses.indexOf(addr) == addresses.size() - 1)
                    onConnectionError(ex);
            } catch (IOException ex) {
                ApiManager.AppContext.getLogger().logError("TCP connection", ex);
            }
        }
        // This is null only when the last address tried got no socket from createSocket2.
        if (socket == null) {
            throw new ProtocolException("Connection is failed");
        }
        InputStream inputStream = socket.getInputStream();
        DataOutputStream outputStream = new DataOutputStream(socket.getOutputStream());
        // serverId and serverPort come from the last address tried, which is the connected one on
        // success.
        this.sender = new MessageEncoder(outputStream, this, brokerPrefix, brokerId, serverId, serverPort);

        receiver = new MessageDecoder(inputStream, this.messageListener, this, brokerPrefix, brokerId, serverId, serverPort);
        // The decoder is started before the connected check below, so a check failure leaves a
        // decoder already registered with the dispatcher.
        dispatcher.startDecoder(receiver);

        if (!socket.isConnected()) {
            throw new ProtocolException("Connection is failed");
        }

        if (callbackHandler != null) {
            // notify current connection was done
            callbackHandler.onConnected();
        }
    }

    @Override
    public void sendPacket(MessageBase packet) {
        // The field is read once, so the null check and the dispatch see the same encoder even if
        // connect2 replaces it concurrently.
        MessageEncoder sender = this.sender;
        if (sender == null)
            return;
        dispatcher.sendMessage(sender, packet);
    }

    @Override
    public boolean isConnected() {
        Socket socket = this.socket;
        // A socket that once connected keeps isConnected true after close, so isClosed must also
        // be checked.
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    @Override
    public void onConnectionError(Throwable ex) {
        // Errors are reported and followed by a disconnect only when a socket exists and a
        // callback is set. Otherwise they are ignored.
        if (socket != null && callback != null) {
            callback.onConnectionError(ex);
            disconnect();
        }
    }

    private static class ConnectionCloser implements Runnable {

        /**
         * A weak reference lets the connection be collected before this runs, in which case run
         * does nothing.
         */
        WeakReference<TcpConnection> ref;

        private ConnectionCloser(TcpConnection connection) {
            this.ref = new WeakReference<>(connection);
        }

        @Override
        public void run() {
            if (ref.get() != null) {
                try {
                    if (ref.get().receiver != null)
                        ref.get().receiver.stop();
                    if (ref.get().sender != null)
                        ref.get().sender.close();
                    if (ref.get().callbackHandler != null)
                        ref.get().callbackHandler.onDisconnected();
                    if (ref.get().socket != null)
                        ref.get().socket.close();
                } catch (IOException ex) {
                    ApiManager.AppContext.getLogger().logError(getClass().getName(), ex);
                }
            }
        }
    }
}
