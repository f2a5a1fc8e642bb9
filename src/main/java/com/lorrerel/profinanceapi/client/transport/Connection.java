/*
 * Contract for a transport to the server. A session first wires its callback, error, message and
 * handshake listeners and then calls connect2, which may throw ProtocolException or IOException.
 * After that, sendPacket sends messages and disconnect tears the link down.
 */
package com.lorrerel.profinanceapi.client.transport;

import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;

import java.io.IOException;

import com.lorrerel.profinanceapi.exception.ProtocolException;

public interface Connection {


    void disconnect();

    void setHandshakeListener(javax.net.ssl.HandshakeCompletedListener listener);

    void sendPacket(MessageBase message);

    void connect2(ConnectionSettings settings, boolean sslVerify, String serverName, int cid, boolean ignoreSocketErrors) throws ProtocolException, IOException;

    void setCallback(ConnectionCallback callback);

    void setErrorListener(ErrorListener callback);

    void setMessageListener(MessageListener listener);

    boolean isConnected();

}
