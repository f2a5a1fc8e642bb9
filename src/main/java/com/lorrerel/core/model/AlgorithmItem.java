/*
 * Holds one screener result: a required Quote, an optional ScreenerSort sub-type and an optional
 * watchlist flag. Equality and hashing cover all three fields, so items with equal fields compare
 * and hash alike.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.model2.Quote;
import com.lorrerel.profinanceapi.types.ScreenerSort;

import kotlin.jvm.internal.Intrinsics;

public final class AlgorithmItem {

    private final ScreenerSort algorithmSubType;

    private final Quote algorithmInfo;
    private final Boolean inWatchlist;

    /**
     * algorithmInfo must be non-null, and checkNotNullParameter throws a NullPointerException
     * otherwise. algorithmSubType and inWatchlist may both be null.
     */
    public AlgorithmItem(ScreenerSort algorithmSubType, Quote algorithmInfo, Boolean inWatchlist) {
        Intrinsics.checkNotNullParameter(algorithmInfo, "algorithmInfo");
        this.algorithmSubType = algorithmSubType;
        this.algorithmInfo = algorithmInfo;
        this.inWatchlist = inWatchlist;
    }

    public final Quote getAlgorithmInfo() {
        return this.algorithmInfo;
    }

    public final Boolean getInWatchlist() {
        return this.inWatchlist;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlgorithmItem)) {
            return false;
        }
        AlgorithmItem other = (AlgorithmItem) obj;
        // The sub-type is compared by reference, so two items whose sub-types are both null match
        // here.
        if (this.algorithmSubType != other.algorithmSubType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.algorithmInfo, other.algorithmInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inWatchlist, other.inWatchlist)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ScreenerSort subType = this.algorithmSubType;
        // A null sub-type or a null flag contributes 0. For example, a null sub-type with a null
        // flag gives (0 * 31 + infoHash) * 31 + 0.
        int subTypeHash = subType == null ? 0 : subType.hashCode();
        int infoHash = this.algorithmInfo.hashCode();
        int result = ((subTypeHash * 31) + infoHash) * 31;
        Boolean watchlist = this.inWatchlist;
        return result + (watchlist != null ? watchlist.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AlgorithmItem(algorithmSubType=" + this.algorithmSubType + ", algorithmInfo=" + this.algorithmInfo + ", isInWatchlist=" + this.inWatchlist + ")";
    }
}
