/*
 * Reads the login, email and region from a type-531 message. The login comes from FIELD_NAME and
 * the region is decoded into an OtpResult.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.types.OtpResult;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class UserInfoMessage extends MessageBase {
    {
        setMsgType(531);
    }

    public final String getLogin() {
        return (String) getUnnecessaryFieldValue(PFixField.FIELD_NAME, null);
    }

    public final String getEmail() {
        return (String) getUnnecessaryFieldValue(PFixField.FIELD_EMAIL, null);
    }

    public final OtpResult getRegion() {
        // The raw region value, possibly null, goes to fromKey as is, so an absent field is
        // handled by fromKey rather than here.
        return OtpResult.Companion.fromKey(getUnnecessaryFieldValue(PFixField.FIELD_REGION, null));
    }
}
