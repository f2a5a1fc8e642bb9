/*
 * Holds the listener and callback references that concrete connections share. Subclasses read
 * these protected fields to report connecting and disconnecting, errors, decoded messages and TLS
 * handshakes. The setters only store the reference, so passing null clears it, and
 * onConnectionError is left for subclasses to implement.
 */
package com.lorrerel.profinanceapi.client.transport;

public abstract class BaseConnection implements Connection, ErrorListener {

    protected MessageListener messageListener;
    protected ConnectionCallback callbackHandler;
    protected ErrorListener callback;
    protected javax.net.ssl.HandshakeCompletedListener handshakeListener;

    public void setCallback(ConnectionCallback callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public void setErrorListener(ErrorListener callback) {
        this.callback = callback;
    }

    public void setMessageListener(MessageListener listener) {
        this.messageListener = listener;
    }

   public void setHandshakeListener(javax.net.ssl.HandshakeCompletedListener handshakeListener){
        this.handshakeListener = handshakeListener;
   }

}
