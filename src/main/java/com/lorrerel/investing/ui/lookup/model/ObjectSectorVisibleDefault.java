package com.lorrerel.investing.ui.lookup.model;

import c.f.a.Function0;
import c.f.b.Lambda;

final class ObjectSectorVisibleDefault extends Lambda implements Function0<Boolean> {
    public static final ObjectSectorVisibleDefault INSTANCE = new ObjectSectorVisibleDefault();

    ObjectSectorVisibleDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
