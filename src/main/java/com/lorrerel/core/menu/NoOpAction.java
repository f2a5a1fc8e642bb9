/*
 * Does nothing and returns Unit; ActionMenuItem starts with it as onPress, so an unset press has
 * no effect.
 */
package com.lorrerel.core.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();
    NoOpAction() { super(0); }
    @Override public Unit invoke() { return Unit.INSTANCE; }
}
