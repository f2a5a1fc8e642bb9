/*
 * Shared stateless default for the underlier's locked check, which also serves as its enabled and
 * availability check; it always answers false.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ObjectOptionUnderlierLockedDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final ObjectOptionUnderlierLockedDefault INSTANCE = new ObjectOptionUnderlierLockedDefault();

    ObjectOptionUnderlierLockedDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
