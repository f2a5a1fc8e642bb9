/*
 * Serializes one outgoing message and writes it as a length-prefixed frame, either to the
 * encoder's current output stream or, when the encoder reports itself closed, as the body of a new
 * HTTP(S) POST. run locks the encoder's output stream so sender threads sharing it cannot
 * interleave frames, then picks the path. sendOverHttp installs the connection's stream as the
 * encoder's outputStream before calling encodeMessage, so encodeMessage writes to whatever stream
 * the encoder holds at that moment.
 */
package com.lorrerel.profinanceapi.client.transport

import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.codec.PFixField
import com.lorrerel.profinanceapi.mapping.MessageWriter
import com.lorrerel.profinanceapi.messages2.BaseMessage
import com.lorrerel.profinanceapi.messages2.Countable
import com.lorrerel.profinanceapi.messages2.MessageRequest
import com.lorrerel.profinanceapi.ssl.SslSocketFactories
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class MessageSenderThread(private val messageEncoder: MessageEncoder, private var message: Countable, private val sessionId: Long) : Thread() {
    /**
     * Size limit handed to the writer, so encoding is effectively unbounded.
     */
    private val maxSize = Integer.MAX_VALUE
    /**
     * The body is built in memory first so that its length is known before the length prefix is
     * written.
     */
    private val buffer: ByteArrayOutputStream = ByteArrayOutputStream()
    private val output: DataOutputStream = DataOutputStream(buffer)

    private fun encodeMessage()
    {
        val msgKey = message.count()

        messageEncoder.logOutgoing(message, msgKey)

        // Writers are looked up by the message's key.
        var encoder: MessageWriter? = CodecRegistry.Companion(null).getInstance().getEncoder(msgKey)

        // Clears bytes left from an earlier encode so they cannot leak into this frame.
        buffer.reset()

        // With no writer for the key, the message is wrapped in a MessageRequest and the lookup is
        // retried with the wrapper's key; if the cast or setMessage fails, the error is logged and
        // nothing is sent.
        if (encoder == null) {
            val req = MessageRequest()

            try {
                req.setMessage(message as BaseMessage)
            } catch (e: Exception) {
                ApiManager.INSTANCE.positionManager.logError("EncoderThread", e)
                return
            }

            // Replacing the field makes the write below serialize the wrapper instead of the
            // original.
            message = req
            encoder = CodecRegistry.Companion(null).getInstance().getEncoder(req.count())
        }

        // Still no writer: the message is dropped without any error.
        if (encoder == null) {
            return
        }

        encoder.write(message, maxSize, output)

        // trailer: session field tag followed by the session id
        output.writeShort(PFixField.FIELD_SESSION_ID.id.toInt())
        output.writeLong(sessionId)

        // Frame layout: 4-byte big-endian length, then body plus trailer. Example: a 20-byte body
        // plus a 2-byte tag and an 8-byte id gives writeInt(30), then 30 bytes.
        val data: ByteArray = buffer.toByteArray()

        // With a null stream the safe calls write nothing.
        messageEncoder.outputStream?.writeInt(data.size)
        messageEncoder.outputStream?.write(data)
    }

    private fun sendOverHttp() {
        // Fails with ClassCastException for any encoder that is not an HttpMessageEncoder.
        val messageEnc = messageEncoder as HttpMessageEncoder

        try {
            val protocol = if (messageEnc.isSecure) "https://" else "http://"
            val url = URL(protocol + messageEnc.host + ":" + messageEnc.port)

            if (messageEnc.isSecure) {
                // A fresh socket factory is built on every send, chosen by isVerified.
                messageEnc.socketFactory = SslSocketFactories.createSocketFactory(messageEnc.isVerified)
                messageEnc.connection = url.openConnection() as HttpsURLConnection
                // The custom hostname verifier is installed only when verification is off.
                if (!messageEnc.isVerified) (messageEnc.connection as HttpsURLConnection).hostnameVerifier = messageEnc.hostnameVerifier
                (messageEnc.connection as HttpsURLConnection).sslSocketFactory = messageEnc.socketFactory
            } else {
                messageEnc.connection = url.openConnection() as HttpURLConnection
            }
            // Write-only POST with chunked streaming; chunk length 0 selects the default chunk
            // size.
            messageEnc.connection?.requestMethod = "POST"
            messageEnc.connection?.doOutput = true
            messageEnc.connection?.doInput = false
            messageEnc.connection?.useCaches = false
            messageEnc.connection?.setChunkedStreamingMode(0)
            // The header carries the encoder's session id, not the sessionId passed to this
            // thread.
            messageEnc.connection?.addRequestProperty("X-pfs-CONNECTION-ID", messageEnc.sessionId)
            messageEnc.connection?.connect()

            if (messageEnc.connection?.outputStream != null) {
                // Redirects encodeMessage's output into the request body.
                messageEnc.outputStream = DataOutputStream(messageEnc.connection?.outputStream)

                try {
                    encodeMessage()
                } catch (e: InterruptedException) {
                    ApiManager.INSTANCE.positionManager.logError(javaClass.name, e)
                } finally {
                    // The nested finally still disconnects if closing the stream throws.
                    try {
                        messageEnc.outputStream?.close()
                    } finally {
                        messageEnc.connection?.disconnect()
                    }
                }
            }

            // Also reached when no output stream was obtained.
            messageEnc.connection?.disconnect()

        } catch (e: IOException) {
            // An IOException, including one raised by encodeMessage on this path, goes to the
            // listener instead of propagating.
            messageEnc.exceptionListener.onConnectionError(e)
        }

    }


    override fun run() {
        // If the encoder has no stream yet, nothing is sent, even on the HTTP path.
        val stream = messageEncoder.outputStream
        if (stream != null) {
            // The lock stays on this earlier stream object even after sendOverHttp swaps
            // outputStream.
            synchronized(stream) {
                try {
                    if (messageEncoder.isClosed) {
                        sendOverHttp()
                    } else {
                        encodeMessage()
                    }
                } catch (e: InterruptedException) {
                    ApiManager.INSTANCE.positionManager.logError(javaClass.name, e)
                } catch (ex: IOException) {
                    // Write failures on the direct path are reported, not rethrown.
                    messageEncoder.exceptionListener.onConnectionError(ex)
                } finally {
                    // The buffer and data stream are closed after the single pass.
                    buffer.close()
                    output.close()
                }
            }
        }
    }
}
