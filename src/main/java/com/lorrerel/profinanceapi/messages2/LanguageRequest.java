/*
 * Message type 472 built by three setters that store a session level, a language string and a
 * compression flag as boxed fields.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageRequest extends MessageBase {
    public LanguageRequest() {
        setMsgType(472);
    }

    public final void setSessionLevel(int level) {
        setField(FixField.SESSION_LEVEL, Integer.valueOf(level));
    }

    public final void setLanguage(String lang) {
        // A null language is rejected at once with an exception, before any field is written.
        Intrinsics.checkNotNullParameter(lang, "lang");
        setField(FixField.LANGUAGE, lang);
    }

    public final void setCompressed(boolean compressed) {
        setField(FixField.COMPRESSED, Boolean.valueOf(compressed));
    }
}
