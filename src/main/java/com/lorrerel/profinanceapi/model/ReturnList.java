/*
 * Pairs an int id with a non-null list of PortfolioPerformanceReturnData. Both are fixed at
 * construction, the list is kept by reference rather than copied, and an empty list is accepted.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.PortfolioPerformanceReturnData;

import java.util.List;

public final class ReturnList {

    private final int id;
    private final List<PortfolioPerformanceReturnData> returns;


    public ReturnList(int id, List<PortfolioPerformanceReturnData> returns) {
        super();

        Intrinsics.checkNotNullParameter(returns, "returns");
        this.id = id;
        this.returns = returns;
    }

    public final int getId() {
        return this.id;
    }

    public final List<PortfolioPerformanceReturnData> getReturns() {
        return this.returns;
    }
}
