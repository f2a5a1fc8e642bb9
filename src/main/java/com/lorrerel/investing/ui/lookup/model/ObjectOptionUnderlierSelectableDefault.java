package com.lorrerel.investing.ui.lookup.model;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Default for selectableDependency. It returns false until setSelectableDependency replaces it.
 */
final class ObjectOptionUnderlierSelectableDefault extends Lambda implements Function0<Boolean> {
    public static final ObjectOptionUnderlierSelectableDefault INSTANCE = new ObjectOptionUnderlierSelectableDefault();

    ObjectOptionUnderlierSelectableDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
