/*
 * Bundles commission amounts keyed by commission type with a total and a count. It is a value
 * object compared on all three.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.commission.CommissionType;
import java.util.Map;
import java.util.Objects;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Commission {
    @NotNull
    private final Map<CommissionType, Double> commissionByType;
    /**
     * Stored as passed, not computed from commissionByType; the class does not check it against
     * the sum of the map.
     */
    private double totalCommission;
    /**
     * Passed in separately; it is not derived from the size of the map.
     */
    private final int commissionsCount;

    public Commission(@NotNull Map<CommissionType, Double> commissionByType, double totalCommission,
            int commissionsCount) {
        super();
        this.commissionByType = commissionByType;
        this.totalCommission = totalCommission;
        this.commissionsCount = commissionsCount;
    }

    @NotNull
    public final Map<CommissionType, Double> getCommissionByType() {
        return commissionByType;
    }

    public final double getTotalCommission() {
        return totalCommission;
    }

    public final int getCommissionsCount() {
        return commissionsCount;
    }

    /**
     * Map equality compares entries; the total goes through Double.equals, so two NaN totals
     * compare equal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Commission)) {
            return false;
        }
        Commission commission = (Commission) other;
        if (!Objects.equals(commissionByType, commission.commissionByType)) {
            return false;
        }
        if (!Double.valueOf(totalCommission).equals(Double.valueOf(commission.totalCommission))) {
            return false;
        }
        return commissionsCount == commission.commissionsCount;
    }

    /**
     * Mixes the same three fields with a 31 multiplier, matching equals.
     */
    @Override
    public int hashCode() {
        return (commissionByType.hashCode() * 31 + Double.hashCode(totalCommission)) * 31
                + Integer.hashCode(commissionsCount);
    }

    @NotNull
    @Override
    public String toString() {
        return "Commission(commissionByType=" + commissionByType + ", totalCommission=" + totalCommission
                + ", commissionsCount=" + commissionsCount + ")";
    }
}
