/*
 * Reads length-prefixed records from an input stream on its own thread and hands each decoded
 * message to a MessageListener. Each frame is parsed into a Record, its message type is looked up
 * in the CodecRegistry, and it is mapped to a Countable and delivered; a MessageRequest is first
 * unwrapped to its inner message. Unknown types and mapping failures for a single message are
 * logged and skipped. Stream, SSL and other errors clear running and go to the ErrorListener.
 * start launches the thread, stop ends the loop by clearing the flag and closing the stream, and
 * the stream is closed again when the loop exits.
 */
package com.lorrerel.profinanceapi.client.transport;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.mapping.FieldsMapper;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.MessageRequest;
import com.lorrerel.profinanceapi.exception.ProtocolException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import javax.net.ssl.SSLException;

public final class MessageDecoder implements Runnable {
    public final static DecoderCompanion COMPANION = new DecoderCompanion();


    private final String messageId;

    private final String host;

    private final int port;

    private final int clientId;

    /**
     * volatile because stop runs on a different thread from the read loop.
     */
    private volatile boolean running;

    private final InputStream inStream;

    private final MessageListener messageListener;

    private final ErrorListener exceptionListener;

    /**
     * Counts EOFExceptions from record handling and is never reset. The first ten are tolerated,
     * and the eleventh fails the connection.
     */
    private int eofCount;

    private final long lastReadTime;


    public MessageDecoder(InputStream inStream,
                          MessageListener messageListener,
                          ErrorListener exceptionListener,
                          String mId,
                          int clientId,
                          String host,
                          int port) {
        this.inStream = inStream;
        this.messageListener = messageListener;
        this.exceptionListener = exceptionListener;
        messageId = mId;
        this.clientId = clientId;
        this.host = host;
        this.port = port;
        lastReadTime = -1;
    }

    // Big-endian 4-byte length prefix
    private final int decodeLength(byte[] head) {
        // Example: the bytes 00 00 01 2C give 300. Masking with 0xFF stops sign extension of bytes
        // above 0x7F, but a first byte of 0x80 or more still gives a negative int, which run
        // rejects.
        return (head[0] & 0xFF) << 24 | (head[1] & 0xFF) << 16 | (head[2] & 0xFF) << 8 | head[3] & 0xFF;
    }

    private final void logMessage(Record record, int messageType) {
        ApiManager.INSTANCE.getLogger().logLogMessage(messageId, host, port, record, messageType, clientId);
    }

    /**
     * Closing the stream can make a read blocked in run fail with an IOException. run then reports
     * it through the ErrorListener even though running is already false.
     */
    public final void stop() {
        running = false;
        try {
            inStream.close();
        } catch (IOException ex) {
            ApiManager.INSTANCE.getLogger().logError("ClientMessageDecoder", ex);
        }
    }

    /**
     * Does nothing if already running. running is set before the thread starts so the loop does
     * not exit immediately.
     */
    public final void start() {
        if (!running) {
            Thread thread = new Thread(this);
            running = true;
            thread.start();
        }
    }


    public void run() {
        byte[] head = new byte[4];
        try {
            while (running) {
                try {
                    int len;
                    // read may return fewer bytes than requested, so the header and the body are
                    // each filled in a loop until complete.
                    int curLen = 0;
                    while (running) {
                        int tmpLen = inStream.read(head, curLen, head.length - curLen);
                        if (tmpLen < 0) {

                            // lastReadTime is fixed at -1, so this condition always holds. End of
                            // stream while reading a header throws SocketException, which is
                            // caught below and reported.
                            if (lastReadTime <= 0 || System.currentTimeMillis() - lastReadTime > 12000) {
                                throw new SocketException("Connection lost");
                            } else {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException ex) {
                                    ApiManager.INSTANCE.getLogger().logError(getClass().getName(), ex);
                                }
                                continue;
                            }
                        }

                        curLen += tmpLen;
                        if (curLen >= head.length) {
                            break;
                        }
                    }

                    len = decodeLength(head);
                    // Lengths outside 1..300000000 are reported as a ProtocolException, and break
                    // leaves the outer loop. running stays true, and the finally block closes the
                    // stream.
                    if (len > 300000000 || len <= 0) {
                        exceptionListener.onConnectionError(new ProtocolException("Problem with server connection"));
                        break;
                    }

                    // The whole body is allocated up front, so a length near the limit allocates
                    // about 300 MB at once.
                    byte[] body = new byte[len];
                    curLen = 0;
                    while (running) {
                        int tmpLen = inStream.read(body, curLen, body.length - curLen);
                        if (tmpLen < 0) {
                            // Unlike the header read, end of stream inside a body fails
                            // immediately.
                            throw new SocketException("Connection lost");
                        }

                        curLen += tmpLen;
                        if (curLen >= body.length) {
                            break;
                        }
                    }


                    try {
                        Record record = new Record(body);
                        // If getField returns null, the NullPointerException on shortValue is not
                        // inside the per-message catch. It reaches the generic catch and fails the
                        // connection.
                        Short messageType = (Short) record.getField(FixField.MESSAGE_TYPE);
                        if (CodecRegistry.Companion.getInstance().getDecoder(messageType.shortValue()) == null) {
                            // Unknown types are skipped without logging the record and without
                            // counting as an error.
                            ApiManager.INSTANCE.getLogger().logDebug("ClientMessageDecoder", "Unknown message type: " + messageType);

                        } else {
                            // Only known types are logged, and they are logged before mapping.
                            logMessage(record, messageType.shortValue());
                            FieldsMapper decoder = CodecRegistry.Companion.getInstance().getDecoder(messageType.shortValue());
                            if (decoder == null) {
                                continue;
                            }

                            // The record was read whole, so a failure while mapping or handling
                            // this one message is logged and the stream goes on with the next;
                            // it does not end the connection.
                            try {
                                Countable message = decoder.map(record);
                                if (message == null) {
                                    // continue inside the try moves on to the next frame, so a
                                    // null mapping is silently skipped.
                                    continue;
                                }

                                if (message instanceof MessageRequest) {
                                    // The inner message is delivered in place of the request; the
                                    // cast expects it to be Countable.
                                    messageListener.onMessage((Countable)((MessageRequest) message).getMessage());
                                } else {
                                    messageListener.onMessage(message);
                                }
                            } catch (RuntimeException ex) {
                                ApiManager.INSTANCE.getLogger().logError("ClientMessageDecoder: message type " + messageType, ex);
                            }
                        }
                    } catch (SSLException ex) {
                        // SSLException and EOFException are both subclasses of IOException, so
                        // their catches must come before the IOException one. SSL failures are
                        // logged and end the loop.
                        ApiManager.INSTANCE.getLogger().logError(getClass().getName(), ex);
                        running = false;
                        exceptionListener.onConnectionError(ex);
                    } catch (EOFException ex) {
                        if (eofCount < 10) {
                            ++eofCount;
                        } else {
                            running = false;
                            exceptionListener.onConnectionError(new SocketException(ex.getMessage()));
                        }
                        // Logged at info level for every EOF, including the one that fails the
                        // connection.
                        ApiManager.INSTANCE.getLogger().logInfo("EOFException", "EOF " + messageId);
                    } catch (IOException ex) {
                        ApiManager.INSTANCE.getLogger().logError(getClass().getName(), ex);
                        running = false;
                        exceptionListener.onConnectionError(ex);
                    } catch (Exception ex) {
                        // Any other exception outside the mapping step, such as a
                        // ClassCastException on the type field, ends the loop without being logged
                        // here.
                        running = false;
                        exceptionListener.onConnectionError(ex);
                    }

                } catch (IOException ex) {
                    // Catches IOExceptions from the raw reads, including the SocketException
                    // thrown at end of stream.
                    running = false;
                    exceptionListener.onConnectionError(ex);
                }
            }

        } finally {
            // The stream is closed however the loop ends, even if stop already closed it.
            try {
                inStream.close();
            } catch (IOException ex) {
                ApiManager.INSTANCE.getLogger().logError(getClass().getName(), ex);
            }
        }
    }


    public static final class DecoderCompanion {
        private DecoderCompanion() {
        }
    }
}
