/*
 * Converts byte arrays to and from Base64 text using the standard alphabet. Encoding sizes its
 * output up front, turns each 3-byte group into 4 characters, puts a newline after every full
 * line, and pads a trailing 1 or 2 bytes with '='. Decoding first strips whitespace in place and
 * requires a length divisible by four. It then decodes the final quadruple to learn the padding,
 * and so the output length, before decoding the earlier quadruples from the start. Both directions
 * share the two lookup tables filled by the static initializer.
 */
package com.lorrerel.profinanceapi.utils.codec;

/**
 * Base64 encoder and decoder using the standard alphabet.
 */
public class Base642
{
    static int lineLength = 76;
    /**
     * Maps an input byte to its 6-bit value, or -1 for any byte outside the alphabet, including
     * '='.
     */
    private static final byte[] decodeTable;
    private static final char[] encodeTable;
    
    /**
     * Uses 76-character lines, which gives 19 quartets per line.
     */
    public static String encode(final byte[] array) {
        return encode(array, 76);
    }
    
    public static String encode(final byte[] data, final int requestedLineLength) {
        int lineWidth = 0;
        // Any width below 4 cannot hold one quartet, so it is treated as unlimited and the output
        // becomes a single line.
        if (requestedLineLength >= 4) {
            lineWidth = requestedLineLength;
        }
        else {
            lineWidth = Integer.MAX_VALUE;
        }
        if (data == null) {
            return null;
        }
        final int dataBits = data.length * 8;
        if (dataBits == 0) {
            return "";
        }
        // The remainder is 0, 8 or 16 bits, meaning zero, one or two leftover bytes, each needing
        // one padded quartet.
        final int bytesWithBitsCount = dataBits % 24;
        final int numberTriplets = dataBits / 24;
        int numberQuartets = numberTriplets;
        if (bytesWithBitsCount != 0) {
            ++numberQuartets;
        }
        final int quartetsPerLine = lineWidth / 4;
        // Only lines that are followed by more data get a newline. With width 76, 57 bytes give 19
        // quartets and no newline, while 58 bytes give 20 quartets and one newline.
        final int numberLines = (numberQuartets - 1) / quartetsPerLine;
        final char[] encodedData = new char[numberQuartets * 4 + numberLines];
        int j = 0;
        int outputsCount = 0;
        int tripletCount = 0;
        // every full line holds quartetsPerLine quartets and ends with a line break
        for (int lineCount = 0; lineCount < numberLines; ++lineCount) {
            for (int lineChar = 0; lineChar < quartetsPerLine; ++lineChar) {
                final byte k0 = data[j++];
                final byte k1 = data[j++];
                final byte k2 = data[j++];
                final byte b0 = (byte)(k0 & 0x3);
                final byte b1 = (byte)(k1 & 0xF);
                // For a negative byte, the shift sign-extends; XOR with 192 clears the two
                // extended bits, so the cast yields 0..63. For example, -1 gives 63.
                final byte b2 = (byte)((k0 & 0xFFFFFF80) == 0x0 ? k0 >> 2 : k0 >> 2 ^ 192);
                final byte b3 = (byte)((k1 & 0xFFFFFF80) == 0x0 ? k1 >> 4 : k1 >> 4 ^ 240);
                final byte k3 = (byte)((k2 & 0xFFFFFF80) == 0x0 ? k2 >> 6 : k2 >> 6 ^ 252);
                // Worked example: "Man" (77, 97, 110) gives indices 19, 1<<4|6=22, 1<<2|1=5 and
                // 46, which is "TWFu".
                encodedData[outputsCount++] = Base642.encodeTable[b2];
                encodedData[outputsCount++] = Base642.encodeTable[b0 << 4 | b3 & 0xFF];
                encodedData[outputsCount++] = Base642.encodeTable[k3 & 0xFF | b1 << 2];
                encodedData[outputsCount++] = Base642.encodeTable[k2 & 0x3F];
                ++tripletCount;
            }
            encodedData[outputsCount++] = '\n';
        }
        // Encodes the triplets left over after the last full line, with no trailing newline.
        for (; tripletCount < numberTriplets; ++tripletCount) {
            final byte k0 = data[j++];
            final byte k1 = data[j++];
            final byte k2 = data[j++];
            final byte b0 = (byte)(k0 & 0x3);
            final byte b1 = (byte)(k1 & 0xF);
            final byte b2 = (byte)((k0 & 0xFFFFFF80) == 0x0 ? k0 >> 2 : k0 >> 2 ^ 192);
            final byte b3 = (byte)((k1 & 0xFFFFFF80) == 0x0 ? k1 >> 4 : k1 >> 4 ^ 240);
            final byte k3 = (byte)((k2 & 0xFFFFFF80) == 0x0 ? k2 >> 6 : k2 >> 6 ^ 252);
            encodedData[outputsCount++] = Base642.encodeTable[b2];
            encodedData[outputsCount++] = Base642.encodeTable[b3 & 0xFF | b0 << 4];
            encodedData[outputsCount++] = Base642.encodeTable[b1 << 2 | k3 & 0xFF];
            encodedData[outputsCount++] = Base642.encodeTable[k2 & 0x3F];
        }
        // A single leftover byte gives two characters and "=="; its low two bits fill the high
        // part of the second index.
        if (bytesWithBitsCount == 8) {
            final byte k0 = data[j];
            final byte b0 = (byte)(k0 & 0x3);
            final byte b2 = (byte)((k0 & 0xFFFFFF80) != 0x0 ? k0 >> 2 ^ 192 : k0 >> 2);
            encodedData[outputsCount++] = Base642.encodeTable[b2];
            encodedData[outputsCount++] = Base642.encodeTable[b0 << 4];
            encodedData[outputsCount++] = '=';
            encodedData[outputsCount++] = '=';
        }
        else if (bytesWithBitsCount == 16) {
            // Two leftover bytes give three characters and one "="; the third index has zeros in
            // its low two bits.
            final byte k0 = data[j];
            final byte k1 = data[j + 1];
            final byte b1 = (byte)(k1 & 0xF);
            final byte b0 = (byte)(k0 & 0x3);
            final byte b2 = (byte)((k0 & 0xFFFFFF80) != 0x0 ? k0 >> 2 ^ 192 : k0 >> 2);
            final byte b3 = (byte)((k1 & 0xFFFFFF80) == 0x0 ? k1 >> 4 : k1 >> 4 ^ 240);
            encodedData[outputsCount++] = Base642.encodeTable[b2];
            encodedData[outputsCount++] = Base642.encodeTable[b3 & 0xFF | b0 << 4];
            encodedData[outputsCount++] = Base642.encodeTable[b1 << 2];
            encodedData[outputsCount++] = '=';
        }
        return new String(encodedData);
    }
    
    /**
     * Treats space, carriage return, newline and tab as ignorable.
     */
    protected static boolean isWhitespace(final byte b) {
        return b == 32 || b == 13 || b == 10 || b == 9;
    }
    
    /**
     * A null string decodes to an empty array rather than null.
     */
    public static final byte[] decode(final String s) throws Base64DecodingException {
        if (s == null) {
            return new byte[0];
        }
        return decode(s.getBytes());
    }
    
    protected static boolean isPadding(final byte b) {
        return b == 61;
    }
    
    protected static final byte[] decode(final byte[] array) throws Base64DecodingException {
        // Compacts the array in place, so the caller's byte array is overwritten with the stripped
        // content.
        final int strippedLength = stripWhitespace(array);
        if (strippedLength % 4 != 0) {
            throw new Base64DecodingException("decoding.divisible.four");
        }
        final int numberQuadruple = strippedLength / 4;
        if (numberQuadruple == 0) {
            return new byte[0];
        }
        final int lastData = numberQuadruple - 1;
        byte[] decodedData = null;
        int modulus = 0;
        int bi1 = 0;
        // the last quadruple may carry padding, so it is decoded first
        int byteIndex = lastData * 4;
        // The first two characters of the last quadruple must always be valid, since padding only
        // ever replaces the last one or two.
        final byte d1 = Base642.decodeTable[array[byteIndex++]];
        final byte d2 = Base642.decodeTable[array[byteIndex++]];
        if (d1 == -1 || d2 == -1) {
            throw new Base64DecodingException("decoding.general");
        }
        // The raw bytes are kept alongside their table values so they can be tested for '='
        // directly.
        final byte d3 = array[byteIndex++];
        final byte d4 = array[byteIndex++];
        final byte d5 = Base642.decodeTable[d3];
        final byte d6 = Base642.decodeTable[d4];
        // No padding, so the quadruple contributes three full bytes and the output is 3 bytes per
        // quadruple.
        if (d5 != -1 && d6 != -1) {
            decodedData = new byte[lastData * 3 + 3];
            bi1 = lastData * 3;
            decodedData[bi1++] = (byte)(d1 << 2 | d2 >> 4);
            decodedData[bi1++] = (byte)((d2 & 0xF) << 4 | (d5 >> 2 & 0xF));
            decodedData[bi1++] = (byte)(d5 << 6 | d6);
        }
        else if (isPadding(d3) && isPadding(d4)) {
            // With "==", only one byte is encoded, and the low four bits of the second character
            // must be zero. For example, "TQ==" gives 19<<2 | 16>>4 = 77.
            if ((d2 & 0xF) != 0x0) {
                throw new Base64DecodingException("decoding.general");
            }
            decodedData = new byte[lastData * 3 + 1];
            decodedData[lastData * 3] = (byte)(d1 << 2 | d2 >> 4);
        }
        else {
            // Only "x=" is accepted here; '=' followed by a data character, or an invalid third or
            // fourth character, is rejected.
            if (isPadding(d3) || !isPadding(d4)) {
                throw new Base64DecodingException("decoding.general");
            }
            // With one '=', two bytes are encoded, so the low two bits of the third character must
            // be unused.
            modulus = d5 & 0x3;
            if (modulus != 0) {
                throw new Base64DecodingException("decoding.general");
            }
            decodedData = new byte[lastData * 3 + 2];
            decodedData[lastData * 3] = (byte)(d1 << 2 | d2 >> 4);
            decodedData[lastData * 3 + 1] = (byte)((d2 & 0xF) << 4 | (d5 >> 2 & 0xF));
        }
        byteIndex = 0;
        int decodedIndex = 0;
        // Decodes every earlier quadruple from the start; these must contain no padding or invalid
        // bytes.
        for (int quadruple = lastData; quadruple > 0; --quadruple) {
            final byte b1 = Base642.decodeTable[array[byteIndex++]];
            final byte b2 = Base642.decodeTable[array[byteIndex++]];
            final byte b3 = Base642.decodeTable[array[byteIndex++]];
            final byte b4 = Base642.decodeTable[array[byteIndex++]];
            if (b1 == -1 || b2 == -1 || b3 == -1 || b4 == -1) {
                throw new Base64DecodingException("decoding.general");
            }
            decodedData[decodedIndex++] = (byte)(b1 << 2 | b2 >> 4);
            decodedData[decodedIndex++] = (byte)((b2 & 0xF) << 4 | (b3 >> 2 & 0xF));
            decodedData[decodedIndex++] = (byte)(b4 & 0xFF | b3 << 6);
        }
        return decodedData;
    }
    
    /**
     * Returns the count of kept bytes, which now occupy the front of the array. A null array
     * counts as zero.
     */
    protected static int stripWhitespace(final byte[] array) {
        if (array == null) {
            return 0;
        }
        int pos = 0;
        for (final byte b : array) {
            if (!isWhitespace(b)) {
                array[pos++] = b;
            }
        }
        return pos;
    }
    
    static {
        // Indices 0..254 are covered, all starting at -1; the loops below then assign A-Z, a-z,
        // 0-9 to 0..61.
        decodeTable = new byte[255];
        encodeTable = new char[64];
        for (int i = 0; i < 255; ++i) {
            Base642.decodeTable[i] = -1;
        }
        for (int i = 90; i >= 65; --i) {
            Base642.decodeTable[i] = (byte)(i - 65);
        }
        for (int i = 122; i >= 97; --i) {
            Base642.decodeTable[i] = (byte)(26 + i - 97);
        }
        for (int i = 57; i >= 48; --i) {
            Base642.decodeTable[i] = (byte)(52 + i - 48);
        }
        // '+' and '/' complete the alphabet as values 62 and 63, and the encode table below
        // mirrors this order.
        Base642.decodeTable[43] = 62;
        Base642.decodeTable[47] = 63;
        for (int i = 0; i <= 25; ++i) {
            Base642.encodeTable[i] = (char)(65 + i);
        }
        int i = 0;
        for (int j = 26; j <= 51; ++j, ++i) {
            Base642.encodeTable[j] = (char)(97 + i);
        }
        i = 0;
        for (int j = 52; j <= 61; ++j, ++i) {
            Base642.encodeTable[j] = (char)(48 + i);
        }
        Base642.encodeTable[62] = '+';
        Base642.encodeTable[63] = '/';
    }
}
