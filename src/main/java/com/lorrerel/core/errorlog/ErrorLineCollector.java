/*
 * Function object that appends the JSON line it receives to the list given at construction, so the
 * caller can read that list after the file has been walked line by line.
 */
package com.lorrerel.core.errorlog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class ErrorLineCollector extends Lambda implements Function1 {
    final ArrayList<String> lines;

    ErrorLineCollector(ArrayList<String> lines) {
        super(1);
        this.lines = lines;
    }

    public final void collect(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        lines.add(json);
    }

    @Override
    public Object invoke(Object p1) {
        // A non-String argument fails the cast with ClassCastException, and a null fails the
        // not-null check in collect.
        collect((String) p1);
        return Unit.INSTANCE;
    }
}
