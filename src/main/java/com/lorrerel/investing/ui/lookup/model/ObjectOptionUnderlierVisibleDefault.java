package com.lorrerel.investing.ui.lookup.model;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Default visibility check. It returns false until setVisibleCheck replaces it.
 */
final class ObjectOptionUnderlierVisibleDefault extends Lambda implements Function0<Boolean> {
    public static final ObjectOptionUnderlierVisibleDefault INSTANCE = new ObjectOptionUnderlierVisibleDefault();

    ObjectOptionUnderlierVisibleDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
