/*
 * Computes SHA-1 digests with a fresh MessageDigest per call and renders them as upper-case
 * hexadecimal, two characters per byte, so sha1Hex always returns 40 characters.
 */
package com.lorrerel.profinanceapi.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Hasher {
    public static final Sha1Hasher INSTANCE = new Sha1Hasher();
    private static final char[] HEX_DIGITS;

    private Sha1Hasher() {
    }

    static {
        char[] chars = "0123456789ABCDEF".toCharArray();
        HEX_DIGITS = chars;
    }

    private final byte[] digest(byte[] bytes, String algorithm) throws NoSuchAlgorithmException {
        // NoSuchAlgorithmException propagates to the caller unchanged.
        MessageDigest instance = MessageDigest.getInstance(algorithm);
        instance.update(bytes);
        byte[] digest = instance.digest();
        return digest;
    }

    private final String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 15 after the shift discards sign extension: byte -1 shifts to -1,
            // masked to 15, giving F, so that byte prints as FF.
            sb.append(HEX_DIGITS[(b >> 4) & 15]);
            sb.append(HEX_DIGITS[b & 15]);
        }
        String hex = sb.toString();
        return hex;
    }

    public final byte[] sha1(byte[] input) throws NoSuchAlgorithmException {
        return digest(input, "SHA-1");
    }

    public final String sha1Hex(byte[] encoded) throws NoSuchAlgorithmException {
        return toHex(sha1(encoded));
    }
}
