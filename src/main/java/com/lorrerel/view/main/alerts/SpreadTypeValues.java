/*
 * Supplies every SpreadType constant as a list in declaration order, the same order
 * SpreadTypeNames uses, so the choice item's labels and values line up.
 */
package com.lorrerel.view.main.alerts;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.SpreadType;

import java.util.List;

final class SpreadTypeValues extends Lambda implements Function0 {
    public static final SpreadTypeValues INSTANCE = new SpreadTypeValues();

    SpreadTypeValues() {
        super(0);
    }

    public List<SpreadType> get() {
        return ArraysKt.toList(SpreadType.values());
    }

    @Override
    public Object invoke() {
        return get();
    }

}
