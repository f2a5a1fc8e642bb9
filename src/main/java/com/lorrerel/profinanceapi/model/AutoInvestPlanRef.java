package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.AutoInvestPlan;

/**
 * An auto invest plan holder object class.
 *
 *
 */
public final class AutoInvestPlanRef {
    /**
     * Same shape as AutoInvestPlanPayload; the plan is stored as given, not copied.
     */
    private final AutoInvestPlan autoInvestPlan;

    /**
     * Constructs of {@code AutoInvestPlanRef} object with {@code AutoInvestPlan}.
     *
     * @param autoInvestPlan the automatic invest plan.
     */
    public AutoInvestPlanRef(AutoInvestPlan autoInvestPlan) {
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
