/*
 * Base for outgoing-message encoders. It holds the output stream, the error listener, identifiers
 * used for logging and a closed flag, and it logs outgoing messages and closes the stream. Users
 * drive it through its getters and setters, and close only closes the stream, leaving the closed
 * flag unchanged.
 */
package com.lorrerel.profinanceapi.client.transport;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.Countable;

import java.io.DataOutputStream;
import java.io.IOException;

public class MessageEncoder {

    private String host;
    private int port;
    private boolean closed;


    public static final EncoderCompanion COMPANION = new EncoderCompanion();

    private static final String TAG = "ClientMessageEncoder";
    private DataOutputStream output;
    private ErrorListener exceptionListener;
    private String mId;
    private int sequenceNumber;

    /**
     * sequenceNumber is stored once and written, together with mId, host and port, into every
     * logOutgoing entry.
     */
    public MessageEncoder(DataOutputStream output, ErrorListener exceptionListener, String mId, int sequenceNumber, String host, int port) {
        this.output = output;
        this.exceptionListener = exceptionListener;
        this.mId = mId;
        this.sequenceNumber = sequenceNumber;
        this.host = host;
        this.port = port;
    }

    public final DataOutputStream getOutputStream() {
        return output;
    }

    public final void logOutgoing(Countable message, int messageType) {
        ApiManager.INSTANCE.getLogger().logSnapshotMessage(mId, host, port, message, messageType, sequenceNumber);
    }

    public final void setOutputStream(DataOutputStream output) {
        this.output = output;
    }

    public void setClosed(boolean value) {
        closed = value;
    }

    public final ErrorListener getExceptionListener() {
        return this.exceptionListener;
    }

    public final String getHost() {
        return this.host;
    }

    public final int getPort() {
        return this.port;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * A null stream is tolerated. A failing close is printed to standard error and is not reported
     * to exceptionListener.
     */
    public void close() {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    public static final class EncoderCompanion {
        private EncoderCompanion() {
        }
    }
}
