package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.protocol.reports.ReportPager.RequestState;

/**
 * Holds one RequestState, stored as given; instances compare by identity.
 */
public final class StatusHolder {

    private final RequestState status;

    public StatusHolder(RequestState status) {

        super();
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
    }

    public final RequestState getStatus() {
        return this.status;
    }
}
