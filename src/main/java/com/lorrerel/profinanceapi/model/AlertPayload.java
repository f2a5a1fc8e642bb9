package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.Alert;

/**
 * An alert payload object class.
 *
 *
 */
public final class AlertPayload {
    /**
     * AlertPayload, AlertNotice, AlertWarning and AlertError share this shape; only the class
     * tells them apart.
     */
    private final Alert alert;

    /**
     * Constructs of {@code AlertPayload} object.
     *
     * @param alert an alert.
     */
    public AlertPayload(Alert alert) {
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
