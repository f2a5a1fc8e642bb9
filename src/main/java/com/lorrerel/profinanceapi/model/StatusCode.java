/*
 * Couples a non-null AssignmentState with an int code; any int is accepted, and both values are
 * fixed once constructed.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.types.AssignmentState;

public final class StatusCode {

    private final AssignmentState status;
    private final int code;

    public StatusCode(AssignmentState status, int code) {

        super();
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.code = code;
    }
}
