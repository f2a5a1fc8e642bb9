package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.Alert;

/**
 * An alert warning object class.
 *
 *
 */
public final class AlertWarning {
    /**
     * Same shape as AlertPayload; only the class tells the variants apart.
     */
    private final Alert alert;

    /**
     * Constructs of {@code AlertWarning} object.
     *
     * @param alert an alert.
     */
    public AlertWarning(Alert alert) {
        Intrinsics.checkNotNullParameter(alert, "alert");
        this.alert = alert;
    }

    /**
     * Returns an alert.
     *
     * @return the alert.
     */
    public final Alert getAlert() {
        return this.alert;
    }
}
