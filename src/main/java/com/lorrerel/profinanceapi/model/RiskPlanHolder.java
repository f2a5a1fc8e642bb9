package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.HistoryCache;

/**
 * An risk plan holder object class.
 *
 *
 */
public final class RiskPlanHolder {
    /**
     * Same shape as RiskPlanPayload; only this class exposes the stored HistoryCache through a
     * getter.
     */
    private final HistoryCache riskPlan;

    /**
     * Constructs of {@code RiskPlanHolder} object with a {@code HistoryCache}.
     *
     * @param riskPlan a historyCache.
     */
    public RiskPlanHolder(HistoryCache riskPlan) {
        Intrinsics.checkNotNullParameter(riskPlan, "riskPlan");
        this.riskPlan = riskPlan;
    }

    /**
     * Returns the risk plan.
     *
     * @return the risk plan.
     */
    public final HistoryCache getRiskPlan() {
        return this.riskPlan;
    }
}
