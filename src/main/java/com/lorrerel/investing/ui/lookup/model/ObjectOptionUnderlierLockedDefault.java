package com.lorrerel.investing.ui.lookup.model;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Default for the check returned by getEnabledCheck. It always returns false, because the field
 * holding it is final.
 */
final class ObjectOptionUnderlierLockedDefault extends Lambda implements Function0<Boolean> {
    public static final ObjectOptionUnderlierLockedDefault INSTANCE = new ObjectOptionUnderlierLockedDefault();

    ObjectOptionUnderlierLockedDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
