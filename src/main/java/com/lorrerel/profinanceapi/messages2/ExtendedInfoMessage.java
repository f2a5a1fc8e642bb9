/*
 * Reads and writes profile and contact details on a type-530 message. Each accessor maps to one
 * PFixField key through MessageBase's setField and getUnnecessaryFieldValue. Text values pass
 * through unchanged, while the code, broker and recovery question are turned into a string or a
 * byte key on the way in.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.types.RecoveryQuestion;
import com.lorrerel.profinanceapi.codec.PFixField;
import kotlin.jvm.internal.Intrinsics;

public final class ExtendedInfoMessage extends MessageBase {
    {
        setMsgType(530);
    }

    public final void setCode(int value) {
        // The code is stored as decimal text, so setCode(42) writes the string "42", not a number.
        setField(PFixField.FIELD_CODE, String.valueOf(value));
    }

    public final void setBroker(Broker extResource) {
        // A null broker makes the Kotlin check throw before anything is written. The key is then
        // cast to byte, which keeps only its low 8 bits.
        Intrinsics.checkNotNullParameter(extResource, "extResource");
        setField(PFixField.FIELD_BROKER, Byte.valueOf((byte) extResource.getKey()));
    }

    public final void setRecoveryQuestion(RecoveryQuestion question) {
        // A null question passes null to setField. Otherwise its byte key is stored, the same form
        // getStatus reads back.
        setField(PFixField.FIELD_RECOVERY_QUESTION, question == null ? null : Byte.valueOf(question.getKey()));
    }

    public final void setDescription(String description) {
        // The description is stored under FIELD_NAME, so getDescription reads back exactly this
        // value.
        setField(PFixField.FIELD_NAME, description);
    }

    public final String getDescription() {
        // The getters supply null as the default, so an absent field returns null. The String cast
        // assumes a text value was stored there.
        return (String) getUnnecessaryFieldValue(PFixField.FIELD_NAME, null);
    }

    public final void setAddress(String address) {
        setField(PFixField.FIELD_ADDRESS, address);
    }

    public final String getNote() {
        return (String) getUnnecessaryFieldValue(PFixField.FIELD_NOTE, null);
    }

    public final void setNote(String note) {
        setField(PFixField.FIELD_NOTE, note);
    }

    public final String getCountry() {
        return (String) getUnnecessaryFieldValue(PFixField.FIELD_COUNTRY, null);
    }

    public final void setCountry(String country) {
        setField(PFixField.FIELD_COUNTRY, country);
    }

    public final String getCity() {
        return (String) getUnnecessaryFieldValue(PFixField.FIELD_CITY, null);
    }

    public final void setCity(String city) {
        setField(PFixField.FIELD_CITY, city);
    }

    public final String getStreet() {
        return (String) getUnnecessaryFieldValue(PFixField.FIELD_STREET, null);
    }

    public final void setStreet(String street) {
        setField(PFixField.FIELD_STREET, street);
    }

    public final String getPhone() {
        return (String) getUnnecessaryFieldValue(PFixField.FIELD_PHONE, null);
    }

    public final void setPhone(String phone) {
        setField(PFixField.FIELD_PHONE, phone);
    }

    public final RecoveryQuestion getStatus() {
        // getStatus decodes the byte that setRecoveryQuestion writes back into a RecoveryQuestion
        // through fromKey. An absent field returns null without calling fromKey.
        Byte b = getUnnecessaryFieldValue(PFixField.FIELD_RECOVERY_QUESTION, null);
        if (b == null) {
            return null;
        }
        return RecoveryQuestion.Companion.fromKey(b.byteValue());
    }

    public final void setFax(String fax) {
        setField(PFixField.FIELD_FAX, fax);
    }
}
