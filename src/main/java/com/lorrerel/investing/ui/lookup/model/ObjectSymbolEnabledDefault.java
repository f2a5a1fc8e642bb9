package com.lorrerel.investing.ui.lookup.model;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Default for enabledCheck. It returns false until setEnabledCheck replaces it.
 */
final class ObjectSymbolEnabledDefault extends Lambda implements Function0<Boolean> {
    public static final ObjectSymbolEnabledDefault INSTANCE = new ObjectSymbolEnabledDefault();

    ObjectSymbolEnabledDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
