package com.lorrerel.core.crypto;

import android.util.Base64;

import com.lorrerel.RunningApp;

import org.junit.Test;

import java.security.GeneralSecurityException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The wrapping the app puts around stored secrets (recover-password fields, the API's secure manager). */
public class AesGcmCipherTest extends RunningApp {

    @Test
    public void aWrappedValueUnwrapsToItselfWithAFreshIvEachTime() {
        String secret = "Tr4de-pässwörd!";
        String first = AesGcmCipher.INSTANCE.wrapValue(secret);
        String second = AesGcmCipher.INSTANCE.wrapValue(secret);
        assertNotEquals(secret, first);
        assertNotEquals(first, second);
        assertEquals(secret, AesGcmCipher.INSTANCE.unwrapValue(first));
        assertEquals(secret, AesGcmCipher.INSTANCE.unwrapValue(second));
        assertEquals("", AesGcmCipher.INSTANCE.wrapValue(""));
        assertEquals("", AesGcmCipher.INSTANCE.unwrapValue(""));
    }

    @Test
    public void anAlteredValueIsRejectedInsteadOfReadAsText() {
        byte[] raw = Base64.decode(AesGcmCipher.INSTANCE.wrapValue("secret"), Base64.DEFAULT);
        raw[raw.length - 1] ^= 1;
        try {
            AesGcmCipher.INSTANCE.unwrapValue(Base64.encodeToString(raw, Base64.DEFAULT));
            fail("tampered value was accepted");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof GeneralSecurityException);
        }
    }
}
