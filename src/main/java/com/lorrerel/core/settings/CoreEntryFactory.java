/*
 * Singleton function object whose invoke creates a new AccountManager each time. Any single shared
 * instance has to come from the code that holds the result.
 */
package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings2.AccountManager;

final class CoreEntryFactory extends Lambda implements Function0 {
    public static final CoreEntryFactory INSTANCE = new CoreEntryFactory();

    CoreEntryFactory() {
        super(0);
    }

    public final AccountManager create() {
        return new AccountManager();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
