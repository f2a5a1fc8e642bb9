package com.lorrerel.investing.ui.lookup.model;

import c.f.a.Function0;
import c.f.b.Lambda;

final class ObjectSectorSelectableDefault extends Lambda implements Function0<Boolean> {
    public static final ObjectSectorSelectableDefault INSTANCE = new ObjectSectorSelectableDefault();

    ObjectSectorSelectableDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
