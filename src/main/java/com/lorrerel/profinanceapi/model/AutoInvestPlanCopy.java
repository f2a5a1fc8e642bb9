package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.AutoInvestPlan;

/**
 * An auto invest plan copy object class.
 *
 * @property autoInvestPlan the automatic invest plan.
 *
 */
public final class AutoInvestPlanCopy {
    /**
     * Despite the class name, the plan is stored as given, not copied.
     */
    private final AutoInvestPlan autoInvestPlan;


    /**
     * Constructs of {@code AutoInvestPlanCopy} object with {@code AutoInvestPlan}.
     *
     * @param autoInvestPlan the automatic invest plan.
     */
    public AutoInvestPlanCopy(AutoInvestPlan autoInvestPlan) {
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
