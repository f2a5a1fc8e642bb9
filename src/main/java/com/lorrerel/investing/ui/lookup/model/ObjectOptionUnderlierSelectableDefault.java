/*
 * Shared stateless default for the underlier's selectable dependency; it answers false until
 * setSelectableDependency installs another function.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ObjectOptionUnderlierSelectableDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final ObjectOptionUnderlierSelectableDefault INSTANCE = new ObjectOptionUnderlierSelectableDefault();

    ObjectOptionUnderlierSelectableDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
