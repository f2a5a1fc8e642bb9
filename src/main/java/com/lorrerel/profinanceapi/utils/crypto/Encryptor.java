package com.lorrerel.profinanceapi.utils.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Logon encoding of secrets: a value is sent as the HMAC-SHA256 of its UTF-8 bytes, keyed with the
 * server's nonce and the request id, in lower-case hex. The same value, nonce and id always give
 * the same result, so the server checks a secret by encoding its own copy the same way.
 */
public final class Encryptor {
    public static final Encryptor INSTANCE = new Encryptor();

    private Encryptor() {
    }

    /**
     * Returns null for a null value; an empty value is encoded like any other.
     */
    public final String encrypt(String value, String key, long id) {
        if (value == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] secret = ((key == null ? "" : key) + ":" + id).getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            byte[] digest = mac.doFinal(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
