/*
 * Lists the name of every SpreadType, taken from typeName, as the labels of the spread-type choice
 * item.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.SpreadType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class SpreadTypeNames extends Lambda implements Function0 {
    public static final SpreadTypeNames INSTANCE = new SpreadTypeNames();

    SpreadTypeNames() {
        super(0);
    }

    public List<String> get() {
        SpreadType[] values = SpreadType.values();
        // The list is filled in enum declaration order, matching SpreadTypeValues, so the label at
        // index i names the value at index i.
        Collection<String> arrayList = new ArrayList<>(values.length);
        for (SpreadType spreadType : values) {
            arrayList.add(spreadType.typeName());
        }
        return (List<String>)arrayList;
    }

    @Override
    public Object invoke() {
        return get();
    }

}
