/*
 * Mutable holder that pairs an opening projected balance with a map from integer keys to double
 * amounts, with equality, hashing and a string form based on both values.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Statistics for specific account operations. */
public final class AccountStatistic {
    
    private double beginProjectedBalance;
    
    /**
     * Kept as given, not copied, so changes made through the getter or through the caller's
     * reference show up in equals and hashCode.
     */
    private Map<Integer, Double> accountOperationStatistics;
    
    public AccountStatistic(double beginProjectedBalance, Map<Integer, Double> accountOperationStatistics) {
        Intrinsics.checkNotNullParameter(accountOperationStatistics, "accountOperationStatistics");
        this.beginProjectedBalance = beginProjectedBalance;
        this.accountOperationStatistics = accountOperationStatistics;
    }
    
    public final double getBeginProjectedBalance() { return this.beginProjectedBalance; }
    
    public final void setBeginProjectedBalance(double balance) { this.beginProjectedBalance = balance; }
    
    public final Map<Integer, Double> getAccountOperationStatistics() { return this.accountOperationStatistics; }
    
    public boolean equals(Object o) {
        if (this == o) 
            return true;
        
        if (!(o instanceof AccountStatistic)) 
            return false;
        
        AccountStatistic other = (AccountStatistic)o;
        
        // Boxed Doubles compare with Double.equals, so NaN equals NaN and 0.0 differs from -0.0,
        // unlike ==.
        if (!Intrinsics.areEqual((Object)Double.valueOf(this.beginProjectedBalance), 
            (Object)Double.valueOf(other.beginProjectedBalance))) {
            return false;
        }
        
        return Intrinsics.areEqual(accountOperationStatistics, other.accountOperationStatistics);
    }
    
    public int hashCode() {
        // Built from the same two fields as equals, so equal instances hash alike.
        int result = Double.hashCode(this.beginProjectedBalance);
        result = result * 31 + accountOperationStatistics.hashCode();
        return result;
    }
    
    public String toString() {
        return "AccountStatistic(beginProjectedBalance=" + this.beginProjectedBalance 
            + ", accountOperationStatistics=" + this.accountOperationStatistics + ")";
    }
    
    /**
     * Kotlin default-argument constructor: bit 1 of mask gives a 0.0 balance, bit 2 a new empty
     * LinkedHashMap, and the marker is ignored.
     */
    public AccountStatistic(double beginProjectedBalance, Map accountOperationStatistics, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0D : beginProjectedBalance,
            (mask & 2) != 0 ? (Map)(new LinkedHashMap()) : accountOperationStatistics);
    }
    
    /**
     * Mask 3 defaults both fields, giving balance 0.0 and an empty map that keeps insertion order;
     * the null passed is never used.
     */
    public AccountStatistic() { this(0, null, 3, null); }
}
