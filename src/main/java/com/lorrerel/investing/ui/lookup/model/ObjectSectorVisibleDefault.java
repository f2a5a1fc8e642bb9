/*
 * Shared stateless default for a sector's visible check, which getMatchCondition returns; it
 * always answers false.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ObjectSectorVisibleDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final ObjectSectorVisibleDefault INSTANCE = new ObjectSectorVisibleDefault();

    ObjectSectorVisibleDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
