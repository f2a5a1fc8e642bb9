/*
 * Holds margin and trading settings for one level of a settings chain. Most boxed fields use null
 * to mean "not set". Their getters return this level's value, then ask the parent, which repeats
 * the lookup up the chain, and finally fall back to a fixed default. Primitive fields, and a few
 * boxed ones such as stopPrice, maxPositions and commissionTier, are read from this level only and
 * never inherited. The margin-model predicates all go through getMarginType, so they see inherited
 * models too. Every inheriting getter recurses into the parent, so parent links set with setParent
 * must not form a loop.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.types.HedgingType;
import com.lorrerel.profinanceapi.types.MarginModel;
import com.lorrerel.profinanceapi.types.ProfitMode;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.messages.CalcParams;
import com.lorrerel.profinanceapi.messages.LeverageMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Settings whose unset values are taken from the parent settings, if any.
 */
public final class MarginSettings {
    /**
     * Null means "not set". setMaxLeverage turns a negative value into null, so a negative input
     * makes this level defer to its parent.
     */
    private Double maxLeverage;
    private Double marginRatio;
    /**
     * Stays -1 until set. Like the other primitive fields, it is never taken from the parent.
     */
    private int minLotSize = -1;
    private long expiryTime = -1;
    private Boolean submissionAllowed;
    private Boolean shortSellAllowed;
    private Boolean intradayAllowed;
    private Boolean fixedIncomeAllowed;
    private Boolean cashAccount;
    private Boolean borrowingEnabled;
    private Boolean partialFillAllowed;
    private Boolean tradingHalted;
    private Boolean marginActive;
    private Boolean pendingCancel;
    private Boolean closed;
    /**
     * A primitive boolean has no unset state, so isDeferred never consults the parent, unlike the
     * boxed flags.
     */
    private boolean deferred;
    private Boolean hedged;
    private HedgingType orderType;
    private MarginModel marginType;
    private Double limitPrice;
    private Double stopPrice;
    /**
     * Starts as an empty list. setPendingOrders replaces the reference with the caller's list.
     */
    private List<LeverageMessage> pendingOrders = CollectionsKt.emptyList();
    private Integer commissionTier;
    private ProfitMode profitLossMode;
    private Integer maxPositions;
    private int quantity = -1;
    private int priority = -1;
    private long timestamp = -1;
    /**
     * Defaults to GENERAL and is read from this level only.
     */
    private TradeType category = TradeType.GENERAL;
    /**
     * Defaults to Integer.MAX_VALUE until setHoldLimit is called.
     */
    private int holdLimit = Integer.MAX_VALUE;
    private MarginSettings parent;
    /**
     * Starts as a fresh mutable list, one per instance. setTags swaps in the caller's list
     * reference.
     */
    private List<CalcParams> tags = new ArrayList();
    private Boolean shortSellOverride;

    public MarginSettings() {
    }

    public final void setParent(MarginSettings parent) {
        this.parent = parent;
    }

    public final boolean isCashAccount() {
        Boolean inherited;
        // Resolution runs through the whole chain. For example, if this level and its parent are
        // unset and the grandparent is true, the result is true. With no value anywhere the result
        // is false.
        Boolean cashAccount = this.cashAccount;
        if (cashAccount != null) {
            return cashAccount.booleanValue();
        }
        if (this.parent != null) {
            MarginSettings marginSettings2 = this.parent;
            inherited = marginSettings2 != null ? Boolean.valueOf(marginSettings2.isCashAccount()) : null;
        } else {
            inherited = null;
        }
        if (inherited != null) {
            return inherited.booleanValue();
        }
        return false;
    }

    public final void setCashAccount(boolean cashAccount) {
        this.cashAccount = Boolean.valueOf(cashAccount);
    }

    public final boolean isSubmissionAllowed() {
        Boolean submissionAllowed = this.submissionAllowed;
        if (submissionAllowed != null) {
            return submissionAllowed.booleanValue();
        }
        if (this.parent != null) {
            MarginSettings marginSettings = this.parent;
            submissionAllowed = marginSettings != null ? Boolean.valueOf(marginSettings.isSubmissionAllowed()) : null;
            if (submissionAllowed != null) {
                return submissionAllowed.booleanValue();
            }
        }
        // Submission defaults to true when no level sets it, unlike the other boolean flags, which
        // default to false.
        return true;
    }

    public final void setSubmissionAllowed(boolean submissionAllowed) {
        this.submissionAllowed = Boolean.valueOf(submissionAllowed);
    }

    public final boolean isShortSellAllowed() {
        Boolean inherited;
        Boolean shortSellAllowed = this.shortSellAllowed;
        if (shortSellAllowed != null) {
            return shortSellAllowed.booleanValue();
        }
        if (this.parent != null) {
            MarginSettings marginSettings2 = this.parent;
            inherited = marginSettings2 != null ? Boolean.valueOf(marginSettings2.isShortSellAllowed()) : null;
        } else {
            inherited = null;
        }
        if (inherited != null) {
            return inherited.booleanValue();
        }
        return false;
    }

    public final void setShortSellAllowed(boolean shortSellAllowed) {
        this.shortSellAllowed = Boolean.valueOf(shortSellAllowed);
    }

    public final boolean isIntradayAllowed() {
        Boolean inherited;
        Boolean intradayAllowed = this.intradayAllowed;
        if (intradayAllowed != null) {
            return intradayAllowed.booleanValue();
        }
        if (this.parent != null) {
            MarginSettings marginSettings2 = this.parent;
            inherited = marginSettings2 != null ? Boolean.valueOf(marginSettings2.isIntradayAllowed()) : null;
        } else {
            inherited = null;
        }
        if (inherited != null) {
            return inherited.booleanValue();
        }
        return false;
    }

    public final void setIntradayAllowed(boolean intradayAllowed) {
        this.intradayAllowed = Boolean.valueOf(intradayAllowed);
    }

    public final boolean isFixedIncomeAllowed() {
        MarginSettings marginSettings;
        Boolean fixedIncomeAllowed = this.fixedIncomeAllowed;
        if (fixedIncomeAllowed != null) {
            return fixedIncomeAllowed.booleanValue();
        }
        // The parent's own getter recurses further, so the nearest ancestor that has a value wins.
        if (this.parent != null && (marginSettings = this.parent) != null) {
            return marginSettings.isFixedIncomeAllowed();
        }
        return false;
    }

    public final void setFixedIncomeAllowed(boolean fixedIncomeAllowed) {
        this.fixedIncomeAllowed = Boolean.valueOf(fixedIncomeAllowed);
    }

    public final void setBorrowingEnabled(boolean borrowingEnabled) {
        this.borrowingEnabled = Boolean.valueOf(borrowingEnabled);
    }

    public final Double getMaxLeverage() {
        // Unlike the boolean getters, this returns null when no level in the chain has a value.
        Double value = this.maxLeverage;
        if (value != null) {
            return value;
        }
        if (this.parent != null) {
            MarginSettings marginSettings = this.parent;
            if (marginSettings != null) {
                return marginSettings.getMaxLeverage();
            }
            return null;
        }
        // Reached only with no parent, when value is null, so the result is null.
        return value;
    }

    // Negative values are stored as "not set"
    public final void setMaxLeverage(Double maxLeverage) {
        // For example, setMaxLeverage(-1.0) stores null, so getMaxLeverage then reports the
        // parent's value.
        if (maxLeverage != null && maxLeverage.doubleValue() < 0.0d) {
            maxLeverage = null;
        }
        this.maxLeverage = maxLeverage;
    }

    /**
     * Not inherited: returns this level's stop price, or null if it was never set or was set to a
     * negative value.
     */
    public final Double getStopPrice() {
        return this.stopPrice;
    }

    public final void setStopPrice(Double stopPrice) {
        if (stopPrice != null && stopPrice.doubleValue() < 0.0d) {
            stopPrice = null;
        }
        this.stopPrice = stopPrice;
    }

    public final Integer getMaxPositions() {
        return this.maxPositions;
    }

    public final void setMaxPositions(Integer maxPositions) {
        // A negative count is stored as null, so getMaxPositions returns null rather than the
        // negative number.
        if (maxPositions != null && maxPositions.intValue() < 0) {
            maxPositions = null;
        }
        this.maxPositions = maxPositions;
    }

    public final List<CalcParams> getTags() {
        return this.tags;
    }

    public final void setTags(List<CalcParams> tags) {
        // Stores the given list itself, so later changes the caller makes to that list show up in
        // getTags.
        this.tags = tags;
    }

    public final Boolean getShortSellOverride() {
        MarginSettings marginSettings;
        Boolean shortSellOverride = this.shortSellOverride;
        // The result has three states. It is null only when no level in the chain sets an
        // override, so callers must handle null.
        if (shortSellOverride != null || this.parent == null || (marginSettings = this.parent) == null) {
            return shortSellOverride;
        }
        return marginSettings.getShortSellOverride();
    }

    public final void setShortSellOverride(Boolean shortSellOverride) {
        this.shortSellOverride = shortSellOverride;
    }

    public final void setMarginRatio(double marginRatio) {
        this.marginRatio = Double.valueOf(marginRatio);
    }

    public final int getMinLotSize() {
        return this.minLotSize;
    }

    public final void setMinLotSize(int minLotSize) {
        this.minLotSize = minLotSize;
    }

    public final long getExpiryTime() {
        return this.expiryTime;
    }

    public final void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public final boolean isMarginActive() {
        Boolean inherited;
        Boolean marginActive = this.marginActive;
        if (marginActive != null) {
            return marginActive.booleanValue();
        }
        if (this.parent != null) {
            MarginSettings marginSettings2 = this.parent;
            inherited = marginSettings2 != null ? Boolean.valueOf(marginSettings2.isMarginActive()) : null;
        } else {
            inherited = null;
        }
        if (inherited != null) {
            return inherited.booleanValue();
        }
        return false;
    }

    public final void setMarginActive(boolean marginActive) {
        this.marginActive = Boolean.valueOf(marginActive);
    }

    public final boolean isDeferred() {
        return this.deferred;
    }

    public final void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    public final void setHedged(boolean hedged) {
        this.hedged = Boolean.valueOf(hedged);
    }

    public final HedgingType getOrderType() {
        // With no value anywhere in the chain, the result is HedgingType.NONE.
        HedgingType hedgingType = this.orderType;
        if (hedgingType != null) {
            return hedgingType;
        }
        if (this.parent == null) {
            return HedgingType.NONE;
        }
        if (this.parent != null) {
            MarginSettings marginSettings = this.parent;
            return marginSettings != null ? marginSettings.getOrderType() : HedgingType.NONE;
        }
        return HedgingType.NONE;
    }

    public final void setOrderType(HedgingType hedgingType) {
        this.orderType = hedgingType;
    }

    public final MarginModel getMarginType() {
        // With no value in the chain, this falls back to MARGIN_FULLY_PAID. A fresh instance with
        // no parent therefore reports isMarginFullyPaid() as true.
        MarginModel marginModel = this.marginType;
        if (marginModel != null) {
            return marginModel;
        }
        if (this.parent != null) {
            MarginSettings marginSettings = this.parent;
            MarginModel marginType = marginSettings != null ? marginSettings.getMarginType() : null;
            if (marginType != null) {
                return marginType;
            }
        }
        return MarginModel.MARGIN_FULLY_PAID;
    }

    public final void setMarginType(MarginModel marginModel) {
        this.marginType = marginModel;
    }

    public final void setTradingHalted(boolean tradingHalted) {
        this.tradingHalted = Boolean.valueOf(tradingHalted);
    }

    public final void setPartialFillAllowed(boolean partialFillAllowed) {
        this.partialFillAllowed = Boolean.valueOf(partialFillAllowed);
    }

    public final void setLimitPrice(double limitPrice) {
        this.limitPrice = Double.valueOf(limitPrice);
    }

    public final ProfitMode getProfitLossMode() {
        // With no value in the chain, this falls back to USE_PROFIT_LOSS.
        ProfitMode profitMode = this.profitLossMode;
        if (profitMode != null) {
            return profitMode;
        }
        if (this.parent != null) {
            MarginSettings marginSettings = this.parent;
            ProfitMode profitLossMode = marginSettings != null ? marginSettings.getProfitLossMode() : null;
            if (profitLossMode != null) {
                return profitLossMode;
            }
        }
        return ProfitMode.USE_PROFIT_LOSS;
    }

    public final void setProfitLossMode(ProfitMode profitMode) {
        this.profitLossMode = profitMode;
    }

    public final Integer getCommissionTier() {
        return this.commissionTier;
    }

    public final void setCommissionTier(Integer commissionTier) {
        this.commissionTier = commissionTier;
    }

    public final List<LeverageMessage> getPendingOrders() {
        return this.pendingOrders;
    }

    public final void setPendingOrders(List<LeverageMessage> pendingOrders) {
        this.pendingOrders = pendingOrders;
    }

    public final void setPendingCancel(boolean pendingCancel) {
        this.pendingCancel = Boolean.valueOf(pendingCancel);
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final TradeType getCategory() {
        return this.category;
    }

    public final void setCategory(TradeType tradeType) {
        this.category = tradeType;
    }

    public final void setClosed(boolean closed) {
        this.closed = Boolean.valueOf(closed);
    }

    public final int getHoldLimit() {
        return this.holdLimit;
    }

    public final void setHoldLimit(int holdLimit) {
        this.holdLimit = holdLimit;
    }

    public final boolean isMarginStock() {
        // This and the predicates below compare the inherited margin model, so they follow the
        // parent chain.
        return getMarginType() == MarginModel.MARGIN_STOCK;
    }

    public final boolean isMarginFullyPaid() {
        return getMarginType() == MarginModel.MARGIN_FULLY_PAID;
    }

    public final boolean isMarginLongOptionsFullyPaid() {
        return getMarginType() == MarginModel.MARGIN_LONG_OPTIONS_FULLY_PAID;
    }

    public final boolean isMarginPriceBasedCustomCoef() {
        return getMarginType() == MarginModel.MARGIN_PRICE_BASED_CUSTOM_COEF;
    }

    public final boolean isMarginPriceBasedMultipleCoef() {
        return getMarginType() == MarginModel.MARGIN_PRICE_BASED_MULTIPLE_COEF;
    }

    public final boolean isMarginFixedIncomePrePaid() {
        return getMarginType() == MarginModel.MARGIN_FIXED_INCOME_PRE_PAID;
    }

    /** The number of open positions valued under this plan whose adjusted profit was positive. */
    private long profitCount;

    /**
     * The plan blocks a position's full value (the fully-paid margin model), so its profit adds
     * nothing to the margin.
     */
    public final boolean isFullValueMargin() {
        return isMarginFullyPaid();
    }

    /**
     * Long positions are paid in full (the long-options-fully-paid margin model), so only a
     * short's loss counts in the margin.
     */
    public final boolean isLossOnlyForShort() {
        return isMarginLongOptionsFullyPaid();
    }

    /** The plan's margin model, as getMarginType(). */
    public final MarginModel getMarginModel() {
        return getMarginType();
    }

    /** A plan without margin (MARGIN_NONE) takes no profit or loss into the margin. */
    public final boolean isProfitDisabled() {
        return getMarginType() == MarginModel.MARGIN_NONE;
    }

    /** How profit enters the margin, as getProfitLossMode(). */
    public final ProfitMode getProfitMode() {
        return getProfitLossMode();
    }

    /**
     * Positions are valued at the current price (converted at the current cross rate), except
     * under the settlement margin model, where they keep their open price.
     */
    public final boolean useCurrentPrice() {
        // True for every margin model except MARGIN_SETLEMENT, including the fully-paid default.
        return getMarginType() != MarginModel.MARGIN_SETLEMENT;
    }

    /** Counts an open position of this plan whose adjusted profit is positive. */
    public final void onProfit() {
        this.profitCount++;
    }

    public final long getProfitCount() {
        return this.profitCount;
    }

    /** This level's value, then the parent's, then false. */
    public final boolean isHedged() {
        if (this.hedged != null) {
            return this.hedged.booleanValue();
        }
        return this.parent != null && this.parent.isHedged();
    }
}
