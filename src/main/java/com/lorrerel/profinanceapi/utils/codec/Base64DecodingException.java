package com.lorrerel.profinanceapi.utils.codec;

/**
 * Thrown by Base642.decode for input that is not valid Base64; the message names the rule broken.
 */
public class Base64DecodingException extends Exception {
    public Base64DecodingException(String message) {
        super(message);
    }
}
