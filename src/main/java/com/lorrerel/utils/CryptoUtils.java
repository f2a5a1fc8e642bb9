/*
 * Turns strings into a hex digest or into encrypted Base64 text. md5 returns a 32-character
 * lowercase hex digest, encryptBlowfish encrypts with a caller-supplied key, and encryptPbe
 * derives its key from the class's fixed password constant. md5 and encryptBlowfish pass any
 * failure to the caller unchanged through sneakyThrow. encryptPbe instead catches every Exception
 * and returns an empty string, so an empty result means encryption failed.
 */
package com.lorrerel.utils;

import com.lorrerel.profinanceapi.utils.codec.Base642;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class CryptoUtils {
  public static final Companion companion = new Companion(null);
  /**
   * Read through getPassword. encryptPbe derives its key from it, so changing this value changes
   * every output of encryptPbe.
   */
  private static final String password = "PBE_PASSWORD_PLACEHOLDER";

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final String md5(String inputString) {
      try {
        Intrinsics.checkNotNullParameter(inputString, "inputString");
        byte[] bytes = inputString.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        MessageDigest instance = MessageDigest.getInstance("MD5");
        instance.reset();
        instance.update(bytes);
        // Signum 1 reads the 16 digest bytes as a positive number. toString(16) drops leading
        // zeros, so a digest starting with byte 0x0a yields 31 digits and the loop pads it back to
        // 32.
        String bigInteger = new BigInteger(1, instance.digest()).toString(16);
        while (bigInteger.length() < 32) {
          bigInteger = "0" + bigInteger;
        }
        Intrinsics.checkNotNullExpressionValue(bigInteger, "md5Hex");
        return bigInteger;
      } catch (Throwable throwable) {
        throw sneakyThrow(throwable);
      }
    }

    public final String encryptBlowfish(String inputString, String secretKey) {
      try {
        Intrinsics.checkNotNullParameter(inputString, "inputString");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        // The key string is decoded with Base642 before use. A key the Blowfish cipher rejects
        // makes init throw InvalidKeyException, which reaches the caller.
        Key secretKeySpec = new SecretKeySpec(Base642.decode(secretKey), "Blowfish");
        Cipher instance = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE. PKCS5 padding fills to 8-byte blocks, so a 5-byte string
        // encrypts to 8 bytes and an 8-byte string to 16.
        instance.init(1, secretKeySpec);
        byte[] bytes = inputString.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        String encode = Base642.encode(instance.doFinal(bytes));
        Intrinsics.checkNotNullExpressionValue(encode, "encode(encrypt)");
        return encode;
      } catch (Throwable throwable) {
        throw sneakyThrow(throwable);
      }
    }

    public final String encryptPbe(String inputString) {
      try {
        byte[] bytes;
        // A null input is encrypted as zero bytes rather than rejected.
        if (inputString != null) {
          bytes = inputString.getBytes(Charsets.UTF_8);
          Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        } else {
          bytes = new byte[0];
        }
        SecretKeyFactory instance = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
        char[] charArray = CryptoUtils.getPassword().toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
        SecretKey generateSecret = instance.generateSecret((KeySpec) new PBEKeySpec(charArray));
        Cipher instance2 = Cipher.getInstance("PBEWithMD5AndDES");
        Key key = (Key) generateSecret;
        byte[] bytes2 = "android_id".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes2, "this as java.lang.String).getBytes(charset)");
        // The salt is the UTF-8 bytes of the literal and the iteration count is 20. Changing
        // either changes every output.
        instance2.init(1, key, (AlgorithmParameterSpec) new PBEParameterSpec(bytes2, 20));
        // Flag 2 is Base64.NO_WRAP, so the result contains no line breaks.
        byte[] encode = android.util.Base64.encode(instance2.doFinal(bytes), 2);
        Intrinsics.checkNotNullExpressionValue(encode, "encode(pbeCipher.doFinal…roid.util.Base64.NO_WRAP)");
        Charset charset = Charsets.UTF_8;
        return new String(encode, charset);
      } catch (Exception unused) {
        return "";
      }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so the cast does no check and the original Throwable, checked or not, is
      // thrown as is. The RuntimeException return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
    }
  }

  public static final String getPassword() {
    return password;
  }
}
