/*
 * Singleton function object that maps an EventType constant to its declared enum name.
 */
package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model.EventType;

final class AccountNameMapper extends Lambda implements Function1 {
    public static final AccountNameMapper INSTANCE = new AccountNameMapper();

    AccountNameMapper() {
        super(1);
    }

    public final CharSequence mapName(EventType it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.name();
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast before use, so a non-EventType throws ClassCastException and a null
        // fails the not-null check.
        return mapName((EventType) p1);
    }
}
