/*
 * Shared stateless default for the underlier's visible check, which getMatchCondition returns; it
 * answers false until setVisibleCheck replaces it.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ObjectOptionUnderlierVisibleDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final ObjectOptionUnderlierVisibleDefault INSTANCE = new ObjectOptionUnderlierVisibleDefault();

    ObjectOptionUnderlierVisibleDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
