/*
 * Counts the session's alerts that are ACTIVE and whose action is NOTIFY or PLACE_ORDER_NOTIFY,
 * and serves as the default badge count of MenuAlerts. Its shared INSTANCE holds no state, and
 * each call reads the session again.
 */
package com.lorrerel.core.menu;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.types.ActiveState;
import com.lorrerel.profinanceapi.types.NotificationType2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;

final class AlertCountSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final AlertCountSupplier INSTANCE = new AlertCountSupplier();

    AlertCountSupplier() {
        // Arity 0 matches the no-argument Function0 contract.
        super(0);
    }

    /**
     * Counts the active alerts that notify the user.
     */
    @Override
    public Integer invoke() {
        Iterable<Alert> values = ApiManager.INSTANCE.getSessionManager().getSession().getAlerts().values();
        Collection<Alert> result = new ArrayList<>();

        for (Alert alert : values) {
            boolean condition = false;
            // Both tests must pass. For example, an ACTIVE NOTIFY alert, an ACTIVE
            // PLACE_ORDER_NOTIFY alert and an alert that is not ACTIVE give a count of 2.
            if (alert.getAlertStatus() == ActiveState.ACTIVE) {
                if (alert.getAction() == NotificationType2.NOTIFY
                        || alert.getAction() == NotificationType2.PLACE_ORDER_NOTIFY) {
                    condition = true;
                }
            }
            if (condition) {
                result.add(alert);
            }
        }
        
        return kotlin.collections.CollectionsKt.toMutableList(result).size();
    }
}
