/*
 * Stores a list of messages as one compressed field: a 2-byte tag, a 4-byte length of the
 * compressed data, one byte holding the algorithm's ordinal, then the data. Before compression,
 * each message is written into its own buffer and prefixed with its 4-byte length. Reading skips
 * the tag, which the caller has already read, takes the length, algorithm byte and data, and
 * decompresses with the algorithm that byte names. Each length-prefixed record then becomes a
 * message through the decoder that CodecRegistry holds for its message-type field. The writer's
 * algorithm is fixed per instance, but the reader follows the byte, so data in either algorithm
 * can be read.
 */
package com.lorrerel.profinanceapi.codec;

import com.github.luben.zstd.Zstd;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.mapping.FieldsMapper;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.client.transport.CodecRegistry;
import com.lorrerel.profinanceapi.utils.ByteReader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

/**
 * Compressible list of packets field
 */
public class PacketListSerializer extends FixField<List<MessageBase>> {
    /**
     * Its ordinal is the byte written on the wire, so reordering the enum constants changes which
     * algorithm existing data selects.
     */
    final CompressionAlgorithm algorithm;

    @Override
    public void write(DataOutput buffer, List<MessageBase> value) throws IOException {
        writePackets(buffer, value);
    }

    @Override
    public List<MessageBase> read(DataInput buffer) throws IOException {
        return readPackets(buffer);
    }

    /**
     * @param tag of field
     * @param algorithm compression algorithm
     */
    protected PacketListSerializer(int tag, CompressionAlgorithm algorithm) {
        super(tag);
        this.algorithm = algorithm;
    }

    /**
     * Public instances always use ZIP; ZSTD needs the protected constructor.
     */
    public PacketListSerializer(int tag) {
        this(tag, CompressionAlgorithm.ZIP);
    }

    public List<MessageBase> readPackets(DataInput buffer) throws IOException {
        int dataLength = buffer.readInt();
        byte algorithmType = buffer.readByte();
        byte[] data = readBytes(buffer, dataLength);
        // The data is consumed before the byte is checked, so even an unknown algorithm leaves the
        // input positioned after this field. With two constants, a byte of 2 or -1 throws.
        if(CompressionAlgorithm.values().length <= algorithmType || algorithmType < 0) {
            throw new IOException("Unsupported algorithm");
        } else {
            return CompressionAlgorithm.values()[algorithmType].decompress(data);
        }
    }

    /**
     * Same chunked read as in BytesSerializer; a negative length throws before anything is
     * allocated.
     */
    private static byte[] readBytes(DataInput buffer, int len) throws IOException {
        if (len < 0) {
            throw new IOException("Invalid length: " + len);
        }
        byte[] chunk = new byte[Math.min(len, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = len;
        while (remaining > 0) {
            int n = Math.min(remaining, chunk.length);
            buffer.readFully(chunk, 0, n);
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * The level handed to each message's writeTo: the highest tag written, so every field goes.
     */
    protected int getDefaultLevel() {
        return Integer.MAX_VALUE;
    }

    public void writePackets(DataOutput buffer, List<MessageBase> field) throws IOException {
        int level = this.getDefaultLevel();
        this.writePacketsCompressed(buffer, field, level);
    }

    /**
     * Compression runs first because the header needs the compressed length.
     */
    public void writePacketsCompressed(DataOutput buffer, List<MessageBase> field, int level) throws IOException {
        byte[] data = this.algorithm.compress(field, level);
        buffer.writeShort(this.getTag());
        buffer.writeInt(data.length);
        buffer.writeByte(this.algorithm.ordinal());
        buffer.write(data);
    }

    public enum CompressionAlgorithm {
        ZIP {
            @Override
            public byte[] compress(byte[] data) throws IOException {
                try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                    try (DeflaterOutputStream deflater = new DeflaterOutputStream(output);
                         DataOutputStream dataOut = new DataOutputStream(deflater)) {
                        dataOut.write(data);
                        dataOut.flush();
                    }
                    // The deflater must be closed first so that the compressed data is complete.
                    return output.toByteArray();
                }
            }

            @Override
            public List<MessageBase> decompress(byte[] data) throws IOException {
                CodecRegistry registry = CodecRegistry.Companion.getInstance();
                List list = new ArrayList<>();

                // end() in the finally block frees the Inflater's native memory on every path,
                // including errors.
                Inflater inflater = new Inflater();
                try {
                    inflater.setInput(data);

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
                    byte[] buffer = new byte[1024];

                    while (!inflater.finished()) {
                        int count = inflater.inflate(buffer);
                        // Getting no output while the Inflater still wants input or a dictionary
                        // means the data stopped before the stream ended. Without this check the
                        // loop would never exit.
                        if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                            throw new DataFormatException("Incomplete compressed data");
                        }
                        outputStream.write(buffer, 0, count);
                    }

                    outputStream.close();
                    byte[] inflated = outputStream.toByteArray();

                    ByteArrayInputStream dataInput = new ByteArrayInputStream(inflated);
                    DataInputStream dataIn = new DataInputStream(dataInput);

                    // available() is the exact number of bytes left, because the stream wraps a
                    // byte array.
                    while (dataIn.available() > 0) {
                        int recordLength = dataIn.readInt();
                        // A record length of 100 with only 40 bytes left throws instead of reading
                        // past the end of the list.
                        if (recordLength < 0 || recordLength > dataIn.available()) {
                            throw new IOException("Invalid record length: " + recordLength);
                        }
                        byte[] recordBytes = new byte[recordLength];
                        dataIn.readFully(recordBytes);
                        Record record = new Record(recordBytes);

                        // getField throws NullPointerException if a record has no message-type
                        // field, and it is not caught here.
                        FieldsMapper decoder = registry.getDecoder(record.getField(FixField.MESSAGE_TYPE_FIELD).shortValue());
                        if (decoder == null) {
                            // Records whose type has no decoder are skipped, and a null result
                            // from map is dropped.
                            continue;
                        }
                        Countable msg = decoder.map(record);
                        if (msg != null) {
                            list.add(msg);
                        }
                    }

                } catch (DataFormatException e) {
                    throw new IOException("Corrupted compressed packet list", e);
                } finally {
                    inflater.end();
                }
                return list;
            }
        },
        ZSTD {
            @Override
            public byte[] compress(byte[] data) {
                return Zstd.compress(data);
            }

            @Override
            public List<MessageBase> decompress(byte[] data) throws IOException {
                List list = new ArrayList<>();

                CodecRegistry registry = CodecRegistry.Companion.getInstance();
                // The size comes from the frame header. A negative value, or one past int range,
                // is rejected because the array length must be an int.
                long decompressedSize = Zstd.decompressedSize(data);
                if (decompressedSize < 0 || decompressedSize > Integer.MAX_VALUE) {
                    throw new IOException("Invalid decompressed size: " + decompressedSize);
                }
                byte[] decarr = Zstd.decompress(data, (int) decompressedSize);
                try (ByteArrayInputStream byteIn = new ByteArrayInputStream(decarr);
                     BufferedInputStream in = new BufferedInputStream(byteIn)) {
                    byte[] tmp = new byte[4];
                    Record record;
                    // The loop stops as soon as fewer than 4 bytes remain for a length prefix, so
                    // any trailing bytes are ignored.
                    while (in.read(tmp) == INT_SIZE) {
                        int recordLength = ByteReader.readInt32(tmp, 0);
                        if (recordLength < 0 || recordLength > in.available()) {
                            throw new IOException("Invalid record length: " + recordLength);
                        }
                        byte[] input = new byte[recordLength];
                        in.read(input);
                        record = new Record(input);
                        FieldsMapper decoder = registry.getDecoder(record.getField(FixField.MESSAGE_TYPE_FIELD).shortValue());
                        if (decoder != null) {
                            // Unlike ZIP, whatever map returns is added to the list, null
                            // included.
                            list.add(decoder.map(record));
                        }
                    }
                }
                return list;
            }
        };

        /**
         * Size in bytes of each record's length prefix.
         */
        static final int INT_SIZE = 4;

        public abstract byte[] compress(byte[] data) throws IOException;

        public abstract List<MessageBase> decompress(byte[] data) throws IOException;

        /**
         * Each message goes into its own buffer so that its length is known before the prefix is
         * written. Messages of 10 and 20 bytes give 4+10+4+20 = 38 bytes to compress.
         */
        public byte[] compress(List<MessageBase> packets, int level) throws IOException {
            ByteArrayOutputStream dataOutput = new ByteArrayOutputStream();
            DataOutputStream stream = new DataOutputStream(dataOutput);
            try {
                for (MessageBase msg : packets) {
                    ByteArrayOutputStream packetOutput = new ByteArrayOutputStream();
                    DataOutputStream packetOut = new DataOutputStream(packetOutput);
                    msg.writeTo(packetOut, level);
                    packetOut.flush();
                    packetOut.close();
                    byte[] data = packetOutput.toByteArray();
                    stream.writeInt(data.length);
                    stream.write(data);
                }

                // Calls this constant's own byte[] compress.
                return compress(dataOutput.toByteArray());
            } finally {
                stream.flush();
                stream.close();
            }
        }
    }
}
