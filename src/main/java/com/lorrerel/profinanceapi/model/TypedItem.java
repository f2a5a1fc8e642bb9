/*
 * Pairs an int id with a non-null ReportPage value; both are final and have getters, and the class
 * keeps identity equality.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.types.ReportPage;

public final class TypedItem {

    private final int id;
    private final ReportPage type;

    public TypedItem(int id, ReportPage type) {
        super();

        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
    }

    public final int getId() {
        return this.id;
    }

    public final ReportPage getType() {
        return this.type;
    }
}
