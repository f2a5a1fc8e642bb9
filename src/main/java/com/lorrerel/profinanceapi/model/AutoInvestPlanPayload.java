package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.AutoInvestPlan;

/**
 * An auto invest plan payload object class.
 *
 * @property autoInvestPlan the automatic invest plan.
 *
 */
public final class AutoInvestPlanPayload {
    /**
     * AutoInvestPlanPayload, AutoInvestPlanRef and AutoInvestPlanCopy share this shape; only the
     * class tells them apart.
     */
    private final AutoInvestPlan autoInvestPlan;

    /**
     * Constructs of {@code AutoInvestPlanPayload} object with {@code AutoInvestPlan}.
     *
     * @param autoInvestPlan the automatic invest plan.
     */
    public AutoInvestPlanPayload(AutoInvestPlan autoInvestPlan) {
        // The plan is stored as given, not copied.
        Intrinsics.checkNotNullParameter(autoInvestPlan, "autoInvestPlan");
        this.autoInvestPlan = autoInvestPlan;
    }

    /**
     * Returns an automatic invest plan.
     *
     * @return the automatic invest plan.
     */
    public final AutoInvestPlan getAutoInvestPlan() {
        return this.autoInvestPlan;
    }
}
