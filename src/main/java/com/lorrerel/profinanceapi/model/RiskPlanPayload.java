package com.lorrerel.profinanceapi.model;

import c.f.b.n;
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
        n.e(riskPlan, "riskPlan");
        this.riskPlan = riskPlan;
    }
}
