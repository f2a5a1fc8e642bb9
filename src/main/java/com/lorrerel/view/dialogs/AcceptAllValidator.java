/*
 * Shared validator that accepts every string, including empty text, so a dialog using it closes on
 * every OK press; invoke forwards to isValid, which ignores its argument.
 */
package com.lorrerel.view.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AcceptAllValidator extends Lambda<Boolean> implements Function1<String, Boolean> {
    public static final AcceptAllValidator INSTANCE = new AcceptAllValidator();

    AcceptAllValidator() {
        super(1);
    }

    public final Boolean isValid(String it) {
        return true;
    }

    @Override
    public Boolean invoke(String text) {
        return isValid(text);
    }
}
