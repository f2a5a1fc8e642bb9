package com.lorrerel.profinanceapi.model2;

import java.util.HashMap;
import com.lorrerel.profinanceapi.messages.FundsRecord;
import com.lorrerel.profinanceapi.messages.FundsRecordExt;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The figures of one asset group of an account (its tier is the asset id): balances, margins,
 * profits and counts as the server reports them, with the asset's snapshot (currency, scale) as
 * its position. The cache fills it from each update and keeps a figure the update leaves out.
 */
public final class AccountMetrics {
    private QuoteSnapshot position;
    private final Map<String, String> labels = new LinkedHashMap<>();
    private double profit;
    private double equityBase;
    private double freeMarginBase;
    private double rate;
    private double leverage;
    private double exposureValue;
    private double equityShare;
    private double askSize;
    private double lastPrice;
    private double swapFee;
    private double floatingPnl;
    private double credit;
    private double balance;
    private double marginLevel;
    private double freeMargin;
    private List<FundsRecord> positionList = new ArrayList<>();
    private List<FundsRecordExt> orderList = new ArrayList<>();
    private double marginUsed;
    private double usedMarginRaw;
    private double tax;
    private double marginRequired;
    private double balanceAdjusted;
    private double creditLine;
    private double lockedMargin;
    private double ordersValue;
    private double positionValue;
    private double openRisk;
    private double maintenance;
    private double pendingValue;
    private double reserveValue;
    private int sortKey;
    private double marginCallLevel;
    private double stopOutLevel;
    private double reserved;
    private double bonus;
    private double deposit;
    private double fee;
    private double interest;
    private double pendingOrders;
    private double openProfit;
    private double dividend;
    private double buyingPower;
    private double altBuffer;
    private double cashOut;
    private double accruedInterest;
    private double settlementAmount;
    private double pendingBuyAmount;
    private double pendingSellAmount;
    private double dayProfit;
    private double dayLoss;
    private double riskScore;
    private boolean flagged;
    private double loss;
    private double gain;
    private double netPnl;
    private double hedgeValue;
    private double buyValue;
    private double tradeValue;
    private double marginLevelLimit;
    private double sellValue;
    private double spreadTotal;
    private double marginCall;
    private double equityCache;
    private double reserveLiability;
    private int pendingCount;
    private int closedOrders;
    private int rejectedCount;
    private double yieldValue;
    private double swapTotal;
    private double taxTotal;
    private double bonusTotal;
    private double depositTotal;
    private double withdrawalTotal;
    private double adjustmentTotal;
    private int tier;
    private double marginTotal;
    private double balanceTotal;

    public QuoteSnapshot getPosition() {
        return position;
    }

    public void setPosition(QuoteSnapshot position) {
        this.position = position;
    }

    /**
     * The asset's currency, null without a snapshot.
     */
    public String getCurrency() {
        return position != null ? position.getCurrency() : null;
    }

    /**
     * Decimals of the asset's amounts: the snapshot's price scale, 2 without a snapshot.
     */
    public int getPrecision() {
        return position != null ? position.getPriceScale() : 2;
    }

    /**
     * The projected balance of the group: the balance total the cache sums over the streams.
     */
    public double getTotalValue() {
        return balanceTotal;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getEquityBase() {
        return equityBase;
    }

    public void setEquityBase(double equityBase) {
        this.equityBase = equityBase;
    }

    public double getFreeMarginBase() {
        return freeMarginBase;
    }

    public void setFreeMarginBase(double freeMarginBase) {
        this.freeMarginBase = freeMarginBase;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getLeverage() {
        return leverage;
    }

    public void setLeverage(double leverage) {
        this.leverage = leverage;
    }

    public double getExposureValue() {
        return exposureValue;
    }

    public void setExposureValue(double exposureValue) {
        this.exposureValue = exposureValue;
    }

    public double getEquityShare() {
        return equityShare;
    }

    public void setEquityShare(double equityShare) {
        this.equityShare = equityShare;
    }

    public double getAskSize() {
        return askSize;
    }

    public void setAskSize(double askSize) {
        this.askSize = askSize;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public double getSwapFee() {
        return swapFee;
    }

    public void setSwapFee(double swapFee) {
        this.swapFee = swapFee;
    }

    public double getFloatingPnl() {
        return floatingPnl;
    }

    public void setFloatingPnl(double floatingPnl) {
        this.floatingPnl = floatingPnl;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getMarginLevel() {
        return marginLevel;
    }

    public void setMarginLevel(double marginLevel) {
        this.marginLevel = marginLevel;
    }

    public double getFreeMargin() {
        return freeMargin;
    }

    public void setFreeMargin(double freeMargin) {
        this.freeMargin = freeMargin;
    }

    public List<FundsRecord> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<FundsRecord> positionList) {
        this.positionList = positionList;
    }

    public List<FundsRecordExt> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<FundsRecordExt> orderList) {
        this.orderList = orderList;
    }

    public double getMarginUsed() {
        return marginUsed;
    }

    public void setMarginUsed(double marginUsed) {
        this.marginUsed = marginUsed;
    }

    public double getUsedMarginRaw() {
        return usedMarginRaw;
    }

    public void setUsedMarginRaw(double usedMarginRaw) {
        this.usedMarginRaw = usedMarginRaw;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getMarginRequired() {
        return marginRequired;
    }

    public void setMarginRequired(double marginRequired) {
        this.marginRequired = marginRequired;
    }

    public double getBalanceAdjusted() {
        return balanceAdjusted;
    }

    public void setBalanceAdjusted(double balanceAdjusted) {
        this.balanceAdjusted = balanceAdjusted;
    }

    public double getCreditLine() {
        return creditLine;
    }

    public void setCreditLine(double creditLine) {
        this.creditLine = creditLine;
    }

    public double getLockedMargin() {
        return lockedMargin;
    }

    public void setLockedMargin(double lockedMargin) {
        this.lockedMargin = lockedMargin;
    }

    public double getOrdersValue() {
        return ordersValue;
    }

    public void setOrdersValue(double ordersValue) {
        this.ordersValue = ordersValue;
    }

    public double getPositionValue() {
        return positionValue;
    }

    public void setPositionValue(double positionValue) {
        this.positionValue = positionValue;
    }

    public double getOpenRisk() {
        return openRisk;
    }

    public void setOpenRisk(double openRisk) {
        this.openRisk = openRisk;
    }

    public double getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(double maintenance) {
        this.maintenance = maintenance;
    }

    public double getPendingValue() {
        return pendingValue;
    }

    public void setPendingValue(double pendingValue) {
        this.pendingValue = pendingValue;
    }

    public double getReserveValue() {
        return reserveValue;
    }

    public void setReserveValue(double reserveValue) {
        this.reserveValue = reserveValue;
    }

    public int getSortKey() {
        return sortKey;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public double getMarginCallLevel() {
        return marginCallLevel;
    }

    public void setMarginCallLevel(double marginCallLevel) {
        this.marginCallLevel = marginCallLevel;
    }

    public double getStopOutLevel() {
        return stopOutLevel;
    }

    public void setStopOutLevel(double stopOutLevel) {
        this.stopOutLevel = stopOutLevel;
    }

    public double getReserved() {
        return reserved;
    }

    public void setReserved(double reserved) {
        this.reserved = reserved;
    }

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getPendingOrders() {
        return pendingOrders;
    }

    public void setPendingOrders(double pendingOrders) {
        this.pendingOrders = pendingOrders;
    }

    public double getOpenProfit() {
        return openProfit;
    }

    public void setOpenProfit(double openProfit) {
        this.openProfit = openProfit;
    }

    public double getDividend() {
        return dividend;
    }

    public void setDividend(double dividend) {
        this.dividend = dividend;
    }

    public double getBuyingPower() {
        return buyingPower;
    }

    public void setBuyingPower(double buyingPower) {
        this.buyingPower = buyingPower;
    }

    public double getAltBuffer() {
        return altBuffer;
    }

    public void setAltBuffer(double altBuffer) {
        this.altBuffer = altBuffer;
    }

    public double getCashOut() {
        return cashOut;
    }

    public void setCashOut(double cashOut) {
        this.cashOut = cashOut;
    }

    public double getAccruedInterest() {
        return accruedInterest;
    }

    public void setAccruedInterest(double accruedInterest) {
        this.accruedInterest = accruedInterest;
    }

    public double getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(double settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public double getPendingBuyAmount() {
        return pendingBuyAmount;
    }

    public void setPendingBuyAmount(double pendingBuyAmount) {
        this.pendingBuyAmount = pendingBuyAmount;
    }

    public double getPendingSellAmount() {
        return pendingSellAmount;
    }

    public void setPendingSellAmount(double pendingSellAmount) {
        this.pendingSellAmount = pendingSellAmount;
    }

    public double getDayProfit() {
        return dayProfit;
    }

    public void setDayProfit(double dayProfit) {
        this.dayProfit = dayProfit;
    }

    public double getDayLoss() {
        return dayLoss;
    }

    public void setDayLoss(double dayLoss) {
        this.dayLoss = dayLoss;
    }

    public double getRiskScore() {
        return riskScore;
    }

    public void setRiskScore(double riskScore) {
        this.riskScore = riskScore;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public double getLoss() {
        return loss;
    }

    public void setLoss(double loss) {
        this.loss = loss;
    }

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public double getNetPnl() {
        return netPnl;
    }

    public void setNetPnl(double netPnl) {
        this.netPnl = netPnl;
    }

    public double getHedgeValue() {
        return hedgeValue;
    }

    public void setHedgeValue(double hedgeValue) {
        this.hedgeValue = hedgeValue;
    }

    public double getBuyValue() {
        return buyValue;
    }

    public void setBuyValue(double buyValue) {
        this.buyValue = buyValue;
    }

    public double getTradeValue() {
        return tradeValue;
    }

    public void setTradeValue(double tradeValue) {
        this.tradeValue = tradeValue;
    }

    public double getMarginLevelLimit() {
        return marginLevelLimit;
    }

    public void setMarginLevelLimit(double marginLevelLimit) {
        this.marginLevelLimit = marginLevelLimit;
    }

    public double getSellValue() {
        return sellValue;
    }

    public void setSellValue(double sellValue) {
        this.sellValue = sellValue;
    }

    public double getSpreadTotal() {
        return spreadTotal;
    }

    public void setSpreadTotal(double spreadTotal) {
        this.spreadTotal = spreadTotal;
    }

    public double getMarginCall() {
        return marginCall;
    }

    public void setMarginCall(double marginCall) {
        this.marginCall = marginCall;
    }

    public double getEquityCache() {
        return equityCache;
    }

    public void setEquityCache(double equityCache) {
        this.equityCache = equityCache;
    }

    public double getReserveLiability() {
        return reserveLiability;
    }

    public void setReserveLiability(double reserveLiability) {
        this.reserveLiability = reserveLiability;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public int getClosedOrders() {
        return closedOrders;
    }

    public void setClosedOrders(int closedOrders) {
        this.closedOrders = closedOrders;
    }

    public int getRejectedCount() {
        return rejectedCount;
    }

    public void setRejectedCount(int rejectedCount) {
        this.rejectedCount = rejectedCount;
    }

    public double getYieldValue() {
        return yieldValue;
    }

    public void setYieldValue(double yieldValue) {
        this.yieldValue = yieldValue;
    }

    public double getSwapTotal() {
        return swapTotal;
    }

    public void setSwapTotal(double swapTotal) {
        this.swapTotal = swapTotal;
    }

    public double getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(double taxTotal) {
        this.taxTotal = taxTotal;
    }

    public double getBonusTotal() {
        return bonusTotal;
    }

    public void setBonusTotal(double bonusTotal) {
        this.bonusTotal = bonusTotal;
    }

    public double getDepositTotal() {
        return depositTotal;
    }

    public void setDepositTotal(double depositTotal) {
        this.depositTotal = depositTotal;
    }

    public double getWithdrawalTotal() {
        return withdrawalTotal;
    }

    public void setWithdrawalTotal(double withdrawalTotal) {
        this.withdrawalTotal = withdrawalTotal;
    }

    public double getAdjustmentTotal() {
        return adjustmentTotal;
    }

    public void setAdjustmentTotal(double adjustmentTotal) {
        this.adjustmentTotal = adjustmentTotal;
    }

    public int getTier() {
        return tier;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public double getMarginTotal() {
        return marginTotal;
    }

    public void setMarginTotal(double marginTotal) {
        this.marginTotal = marginTotal;
    }

    public double getBalanceTotal() {
        return balanceTotal;
    }

    public void setBalanceTotal(double balanceTotal) {
        this.balanceTotal = balanceTotal;
    }

    /**
     * Same figure as getDepositTotal.
     */
    public double getAccruedCoupon() {
        return depositTotal;
    }

    /**
     * Same figure as getAccruedInterest.
     */
    public double getAdjustments() {
        return accruedInterest;
    }

    /**
     * Same figure as getBalance.
     */
    public double getBalanceAlias() {
        return balance;
    }

    /**
     * Same figure as getAltBuffer.
     */
    public double getCashIn() {
        return altBuffer;
    }

    /**
     * Same figure as getTaxTotal.
     */
    public double getConvexity() {
        return taxTotal;
    }

    /**
     * Same figure as getGain.
     */
    public double getCreditLimit() {
        return gain;
    }

    /**
     * Same figure as getLastPrice.
     */
    public double getDebt() {
        return lastPrice;
    }

    /**
     * Same figure as getSettlementAmount.
     */
    public double getDividendsPaid() {
        return settlementAmount;
    }

    /**
     * Same figure as getSwapTotal.
     */
    public double getDuration() {
        return swapTotal;
    }

    /**
     * Same figure as getAskSize.
     */
    public double getFeeCharged() {
        return askSize;
    }

    /**
     * Same figure as getHedgeValue.
     */
    public double getFeeRate() {
        return hedgeValue;
    }

    /**
     * Same figure as getPendingSellAmount.
     */
    public double getFeesPaid() {
        return pendingSellAmount;
    }

    /**
     * Same figure as getPendingBuyAmount.
     */
    public double getInterestPaid() {
        return pendingBuyAmount;
    }

    /**
     * Same figure as getNetPnl.
     */
    public double getInterestRate() {
        return netPnl;
    }

    /**
     * Same figure as getAdjustmentTotal.
     */
    public double getLowValue() {
        return adjustmentTotal;
    }

    /**
     * Same figure as getBonusTotal.
     */
    public double getModifiedDuration() {
        return bonusTotal;
    }

    /**
     * Same figure as getWithdrawalTotal.
     */
    public double getPeakValue() {
        return withdrawalTotal;
    }

    /**
     * Same figure as getBuyValue.
     */
    public double getSpreadValue() {
        return buyValue;
    }

    /**
     * Same figure as getSpreadTotal.
     */
    public double getStopPrice() {
        return spreadTotal;
    }

    /**
     * Same figure as getSellValue.
     */
    public double getTargetPrice() {
        return sellValue;
    }

    /**
     * Same figure as getDayProfit.
     */
    public double getTaxesPaid() {
        return dayProfit;
    }

    /**
     * Same figure as getDayLoss.
     */
    public double getTradeMargin() {
        return dayLoss;
    }

    /**
     * Same figure as getBuyingPower.
     */
    public double getUnusedBalance() {
        return buyingPower;
    }

    /**
     * Same figure as getOpenProfit.
     */
    public double getWithdrawal() {
        return openProfit;
    }

    private boolean hasInvalidValuations;
    private int positionCount;
    private double stockDepositMargin;
    private double totalBalance;
    private double totalDerivResult;
    private double totalDerivativeValue;
    private double totalPremiumValue;
    private double totalSettlement;
    private double totalVariationMargin;

    public final void setHasInvalidValuations(boolean hasInvalidValuations) {
        this.hasInvalidValuations = hasInvalidValuations;
    }

    public final void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public final void setStockDepositMargin(double stockDepositMargin) {
        this.stockDepositMargin = stockDepositMargin;
    }

    public final void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public final void setTotalDerivResult(double totalDerivResult) {
        this.totalDerivResult = totalDerivResult;
    }

    public final void setTotalDerivativeValue(double totalDerivativeValue) {
        this.totalDerivativeValue = totalDerivativeValue;
    }

    public final void setTotalPremiumValue(double totalPremiumValue) {
        this.totalPremiumValue = totalPremiumValue;
    }

    public final void setTotalSettlement(double totalSettlement) {
        this.totalSettlement = totalSettlement;
    }

    public final void setTotalVariationMargin(double totalVariationMargin) {
        this.totalVariationMargin = totalVariationMargin;
    }

    private double accStockValue = Double.NaN;
    private double accStocksLiquidity2 = Double.NaN;
    private Iterable<FundsRecord> availableFundsEquities = new ArrayList<>();
    private Iterable<FundsRecordExt> availableFundsOptions = new ArrayList<>();
    private double blockedForFixedIncome = Double.NaN;
    private int closedCount;
    private double cost = Double.NaN;
    /** Broker-defined extra figures by field name. */
    private final Map<String, String> customFields = new HashMap<>();
    private double dailyProfit = Double.NaN;
    private double feeCharged2 = Double.NaN;
    private double fixedIncomeOrdersReq = Double.NaN;
    private double fixedIncomeValue = Double.NaN;
    private double initialMarginReqPercent = Double.NaN;
    private double initialMarginWithoutWaived = Double.NaN;
    private double liveLeverage = Double.NaN;
    private int marginCallLevel2;
    private double marginDelta = Double.NaN;
    private double netMargin = Double.NaN;
    private int openCount;
    private double optionPremiumReq = Double.NaN;
    private double optionsValue = Double.NaN;
    private double ordersValue2 = Double.NaN;
    private String pendingOrders2;
    private double pendingValue2 = Double.NaN;
    private int positionsCount;
    private Double relativeDailyLossLimit;
    private double stockOrdersReq = Double.NaN;
    private double stocksLiquidity = Double.NaN;
    private double stocksValue = Double.NaN;
    private double stopOutValue = Double.NaN;
    private double totalPositionsValue = Double.NaN;

    public final double getAccStockValue() {
        return this.accStockValue;
    }

    public final double getAccStocksLiquidity2() {
        return this.accStocksLiquidity2;
    }

    /** The group's available funds, which AccountCache.applyAssetAccountGroup keeps as its free margin. */
    public final double getAvailableFunds() {
        return this.freeMargin;
    }

    public final Iterable<FundsRecord> getAvailableFundsEquities() {
        return this.availableFundsEquities;
    }

    public final Iterable<FundsRecordExt> getAvailableFundsOptions() {
        return this.availableFundsOptions;
    }

    public final double getBlockedForFixedIncome() {
        return this.blockedForFixedIncome;
    }

    /** The value of the group's open positions held in full, as PositionUpdater sums it (setTotalDerivativeValue). */
    public final double getBuffer() {
        return this.totalDerivativeValue;
    }

    public final int getClosedCount() {
        return this.closedCount;
    }

    public final double getCost() {
        return this.cost;
    }

    public final Map<String, String> getCustomFields() {
        return this.customFields;
    }

    public final double getDailyProfit() {
        return this.dailyProfit;
    }

    /** The open P/L: the profit of the group's open positions, as PositionUpdater sums it (setTotalBalance). */
    public final double getEquityTotal() {
        return this.totalBalance;
    }

    public final double getFeeCharged2() {
        return this.feeCharged2;
    }

    public final double getFixedIncomeOrdersReq() {
        return this.fixedIncomeOrdersReq;
    }

    public final double getFixedIncomeValue() {
        return this.fixedIncomeValue;
    }

    public final double getInitialMarginReqPercent() {
        return this.initialMarginReqPercent;
    }

    public final double getInitialMarginWithoutWaived() {
        return this.initialMarginWithoutWaived;
    }

    public final double getLiveLeverage() {
        return this.liveLeverage;
    }

    public final int getMarginCallLevel2() {
        return this.marginCallLevel2;
    }

    public final double getMarginDelta() {
        return this.marginDelta;
    }

    /** The open gross P/L: the same sum of the open positions' profit. */
    public final double getMarginFree() {
        return this.totalBalance;
    }

    public final double getNetMargin() {
        return this.netMargin;
    }

    public final int getOpenCount() {
        return this.openCount;
    }

    public final double getOptionPremiumReq() {
        return this.optionPremiumReq;
    }

    public final double getOptionsValue() {
        return this.optionsValue;
    }

    public final double getOrdersValue2() {
        return this.ordersValue2;
    }

    public final String getPendingOrders2() {
        return this.pendingOrders2;
    }

    public final double getPendingValue2() {
        return this.pendingValue2;
    }

    public final int getPositionsCount() {
        return this.positionsCount;
    }

    public final Double getRelativeDailyLossLimit() {
        return this.relativeDailyLossLimit;
    }

    public final double getStockOrdersReq() {
        return this.stockOrdersReq;
    }

    public final double getStocksLiquidity() {
        return this.stocksLiquidity;
    }

    public final double getStocksValue() {
        return this.stocksValue;
    }

    public final double getStopOutValue() {
        return this.stopOutValue;
    }

    public final double getTotalPositionsValue() {
        return this.totalPositionsValue;
    }

    /** The account this group belongs to, as PositionUpdater sets it. */
    private Position accountInfo;

    public void setAccountInfo(Position accountInfo) {
        this.accountInfo = accountInfo;
    }

    /** The trailing-drawdown stop level; null when the account has none. */
    private Double trailingDrawdownLevel;

    public Double getTrailingDrawdownLevel() {
        return this.trailingDrawdownLevel;
    }

    public void setTrailingDrawdownLevel(Double trailingDrawdownLevel) {
        this.trailingDrawdownLevel = trailingDrawdownLevel;
    }
}
