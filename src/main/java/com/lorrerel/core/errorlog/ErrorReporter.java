/*
 * Sends already serialized error JSON strings to ApiManager's heartbeat manager, labelled "error
 * report" and stamped with the current time in epoch milliseconds.
 */
package com.lorrerel.core.errorlog;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ApiManager;

import java.util.Date;

public final class ErrorReporter {
    public final void sendErrorReport(String[] errorsJsonArray) {
        Intrinsics.checkNotNullParameter(errorsJsonArray, "errorsJsonArray");
        long reportTime = new Date().getTime();
        ApiManager.INSTANCE.getHeartbeatManager().sendReport("error report", errorsJsonArray, reportTime);
    }
}
