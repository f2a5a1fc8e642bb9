/*
 * Shared stateless default for a sector's selectable dependency; the constructor installs it and
 * it always answers false.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ObjectSectorSelectableDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final ObjectSectorSelectableDefault INSTANCE = new ObjectSectorSelectableDefault();

    ObjectSectorSelectableDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
