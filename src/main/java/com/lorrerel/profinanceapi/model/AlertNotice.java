package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.Alert;

/**
 * An alert notice object class.
 *
 *
 */
public final class AlertNotice {
    /**
     * Same shape as AlertPayload; only the class tells the variants apart.
     */
    private final Alert alert;

    /**
     * Constructs of {@code AlertNotice} object.
     *
     * @param alert an alert.
     */
    public AlertNotice(Alert alert) {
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
