package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Login OTP validation outcome.
 */
public enum OtpResult {
  /**
   * Key 0 is also the fallback in fromKey for null and unknown keys.
   */
  FAKE_ONBOARDING((byte)0),
  SUCCESS((byte)1),
  ACTIVATE_2FA((byte)2),
  OTP_NOT_VALID((byte)3);

  public static final Helpers Companion = new Helpers(null);
  private final byte key;

  OtpResult(byte key) {
    this.key = key;
  }

  public final byte getKey() {
    return this.key;
  }

  /**
   * Resolves OTP result from backend key.
   */
  public static final class Helpers {
    private Helpers() {
    }

    public Helpers(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Converts backend key to OTP result value; unknown keys map to FAKE_ONBOARDING.
     *
     * @param key Backend key.
     */
    public final OtpResult fromKey(Byte key) {
      // A null or unknown key yields FAKE_ONBOARDING, so the result cannot be told apart from key
      // 0.
      for (OtpResult result : OtpResult.values()) {
        byte resultKey = result.getKey();
        boolean matches = key != null && resultKey == key;
        if (matches) {
          return result;
        }
      }

      return OtpResult.FAKE_ONBOARDING;
    }
  }
}
