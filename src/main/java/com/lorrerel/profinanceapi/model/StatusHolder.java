package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.types.RequestStatus2;

/**
 * Holds one RequestStatus2, stored as given; instances compare by identity.
 */
public final class StatusHolder {

    private final RequestStatus2 status;

    public StatusHolder(RequestStatus2 status) {

        super();
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
    }

    public final RequestStatus2 getStatus() {
        return this.status;
    }
}
