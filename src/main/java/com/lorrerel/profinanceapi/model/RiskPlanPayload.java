package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.HistoryCache;

/**
 * An risk plan payload object class.
 *
 *
 */
public final class RiskPlanPayload {
    private final HistoryCache riskPlan;

    /**
     * Constructs of {@code RiskPlanPayload} object with a {@code HistoryCache}.
     *
     * @param riskPlan a historyCache.
     */
    public RiskPlanPayload(HistoryCache riskPlan) {
        // The argument is a HistoryCache, although the names speak of a risk plan.
        Intrinsics.checkNotNullParameter(riskPlan, "riskPlan");
        this.riskPlan = riskPlan;
    }
}
