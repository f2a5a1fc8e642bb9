/*
 * Derives a buy price and a sell price from a bid/ask pair. The chosen side comes from fixingType,
 * then per-side offsets and an adjustment are applied. PIPS offsets are counted in tick steps when
 * the symbol has tick groups, and otherwise scaled by the default group's point size. Other units
 * leave the scale at 1, and the default branches scale basis points by the price. If a price the
 * chosen mode needs is NaN, the result is NaN. Otherwise the result can be rounded to the point
 * size of the tick group that contains it.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.types.FixedPriceSide;
import com.lorrerel.profinanceapi.types.ValueUnit;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

public final class PriceCalculator {
    private FixedPriceSide fixingType = FixedPriceSide.NOT_FIXED;
    private double adjustment;
    private double bidOffset;
    private int decimalPlaces = -1;
    private double askOffset;
    private ValueUnit offsetUnit = ValueUnit.PIPS;
    private int rounding = -1;

    public final int getDecimalPlaces() {
        return this.decimalPlaces;
    }

    public final void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public final double getBidOffset() {
        return this.bidOffset;
    }

    public final void setBidOffset(double bidOffset) {
        this.bidOffset = bidOffset;
    }

    public final double getAskOffset() {
        return this.askOffset;
    }

    public final void setAskOffset(double askOffset) {
        this.askOffset = askOffset;
    }

    public final FixedPriceSide getFixingType() {
        return this.fixingType;
    }

    public final void setFixingType(FixedPriceSide fixedPriceSide) {
        this.fixingType = fixedPriceSide;
    }

    public final ValueUnit getOffsetUnit() {
        return this.offsetUnit;
    }

    public final void setOffsetUnit(ValueUnit valueUnit) {
        this.offsetUnit = valueUnit;
    }

    public final void setAdjustment(double adjustment) {
        this.adjustment = adjustment;
    }

    public final int getRounding() {
        return this.rounding;
    }

    public final void setRounding(int rounding) {
        this.rounding = rounding;
    }

    /**
     * A positive adjustment raises the buy price, while calculateSellPrice subtracts it. The
     * default branch covers ASK, the initial NOT_FIXED and any other unlisted fixing type. Example
     * with PIPS, no tick groups and point size 0.0001: ask 1.2000 plus askOffset 2 gives 1.2002.
     */
    public final double calculateBuyPrice(double bid, double ask, SymbolInfo symbolInfo, boolean round) {
        double pipSize;
        if (this.offsetUnit == ValueUnit.PIPS) {
            pipSize = symbolInfo.getDefaultTickGroup().getPointSize();
        } else {
            pipSize = 1.0d;
        }
        // Pip offsets are counted in ticks when the symbol has tick groups
        boolean useTicks = false;
        if (this.offsetUnit == ValueUnit.PIPS) {
            List<PriceValue> tickGroups = symbolInfo.getTickGroups();
            if (tickGroups != null && !tickGroups.isEmpty()) {
                useTicks = true;
            }
        }
        double price;
        switch (this.fixingType) {
            case BID:
                if (Double.isNaN(bid)) {
                    return Double.NaN;
                }
                if (useTicks) {
                    // The bid offset and the adjustment are added together as a single tick count
                    // before applyTickOffset shifts the bid.
                    price = symbolInfo.applyTickOffset(bid, this.bidOffset + this.adjustment);
                    break;
                }
                price = bid + this.bidOffset * pipSize + this.adjustment * pipSize;
                break;
            case BID_ASK:
                if (Double.isNaN(bid) || Double.isNaN(ask)) {
                    return Double.NaN;
                }
                if (useTicks) {
                    long bidTicks = symbolInfo.getTicksForPrice(bid);
                    long askTicks = symbolInfo.getTicksForPrice(ask);
                    // The midpoint is taken in tick counts, with offsets and adjustment added
                    // before halving. Example: bid 100 ticks, ask 104 ticks, zero offsets and
                    // adjustment 2 give 103 ticks. String.valueOf keeps the short decimal form,
                    // which new BigDecimal(double) would expand.
                    double midTicks = (bidTicks + this.askOffset + askTicks + this.bidOffset + this.adjustment) / 2;
                    price = symbolInfo.ticksToPrice(new BigDecimal(String.valueOf(midTicks))).doubleValue();
                    break;
                }
                price = (ask + this.askOffset * pipSize + bid + this.bidOffset * pipSize + this.adjustment * pipSize) / 2;
                break;
            case LIMEN:
                if (Double.isNaN(bid) || Double.isNaN(ask)) {
                    return Double.NaN;
                }
                if (useTicks) {
                    double askTicks = symbolInfo.getTicksForPrice(ask) + this.askOffset;
                    double spreadTicks = askTicks - (symbolInfo.getTicksForPrice(bid) + this.bidOffset) - this.adjustment;
                    // A negative spread means the offset prices cross. The buy price then rises by
                    // half the overlap. Example: ask 100 ticks, bid 102 ticks, adjustment 0 give a
                    // spread of -2, so the target is 101 ticks.
                    double targetTicks = spreadTicks < 0.0d ? askTicks - spreadTicks / 2 : askTicks;
                    price = symbolInfo.ticksToPrice(new BigDecimal(String.valueOf(targetTicks))).doubleValue();
                    break;
                }
                price = ask + this.askOffset * pipSize;
                double spread = price - (bid + this.bidOffset * pipSize) - this.adjustment * pipSize;
                // Same rule without ticks: with no crossing, the buy price stays at the offset
                // ask.
                if (spread < 0.0d) {
                    price -= spread / 2.0d;
                }
                break;
            default:
                if (Double.isNaN(ask)) {
                    return Double.NaN;
                }
                double offset;
                if (this.offsetUnit != ValueUnit.BASIS_POINTS && this.offsetUnit != ValueUnit.BASIS_POINTS_POST_EXECUTION) {
                    if (useTicks) {
                        price = symbolInfo.applyTickOffset(ask, this.askOffset);
                        break;
                    }
                    offset = this.askOffset * pipSize;
                } else {
                    // A basis point is 1/10000 of the ask. Example: ask 200 and askOffset 5 give
                    // an offset of 0.1, so the price is 200.1.
                    offset = this.askOffset * ask / 10000;
                }
                price = offset + ask;
                break;
        }
        // Rounding looks up the tick group for the computed price, not the default group used for
        // pipSize.
        return round ? NumberUtils.roundToTick(price, symbolInfo.getPriceValueFor(price).getPointSize()) : price;
    }

    /**
     * Mirrors calculateBuyPrice, but the adjustment is subtracted. ASK is an explicit case here,
     * and the default branch covers BID, NOT_FIXED and any other unlisted type.
     */
    public final double calculateSellPrice(double bid, double ask, SymbolInfo symbolInfo, boolean round) {
        double pipSize;
        if (this.offsetUnit == ValueUnit.PIPS) {
            pipSize = symbolInfo.getDefaultTickGroup().getPointSize();
        } else {
            pipSize = 1.0d;
        }
        // Pip offsets are counted in ticks when the symbol has tick groups
        boolean useTicks = false;
        if (this.offsetUnit == ValueUnit.PIPS) {
            List<PriceValue> tickGroups = symbolInfo.getTickGroups();
            if (tickGroups != null && !tickGroups.isEmpty()) {
                useTicks = true;
            }
        }
        double price;
        switch (this.fixingType) {
            case BID_ASK:
                if (Double.isNaN(ask) || Double.isNaN(bid)) {
                    return Double.NaN;
                }
                if (useTicks) {
                    long askTicks = symbolInfo.getTicksForPrice(ask);
                    long bidTicks = symbolInfo.getTicksForPrice(bid);
                    // Because the adjustment is subtracted here and added on the buy side, equal
                    // inputs put the buy midpoint a full adjustment above the sell midpoint.
                    // Example: adjustment 2 ticks gives buy 103 and sell 101 for bid 100 and ask
                    // 104.
                    double midTicks = (askTicks + this.askOffset + bidTicks + this.bidOffset - this.adjustment) / 2;
                    price = symbolInfo.ticksToPrice(new BigDecimal(String.valueOf(midTicks))).doubleValue();
                    break;
                }
                price = (ask + this.askOffset * pipSize + bid + this.bidOffset * pipSize - this.adjustment * pipSize) / 2;
                break;
            case LIMEN:
                if (Double.isNaN(ask) || Double.isNaN(bid)) {
                    return Double.NaN;
                }
                if (useTicks) {
                    double askTicks = symbolInfo.getTicksForPrice(ask) + this.askOffset;
                    double bidTicks = symbolInfo.getTicksForPrice(bid) + this.bidOffset;
                    double spreadTicks = askTicks - bidTicks - this.adjustment;
                    // When the offset prices cross, the sell price drops from the bid by half the
                    // overlap. Example: bid 102 and ask 100 ticks give 101, the same point the buy
                    // side reaches.
                    double targetTicks = spreadTicks < 0.0d ? bidTicks + spreadTicks / 2 : bidTicks;
                    price = symbolInfo.ticksToPrice(new BigDecimal(String.valueOf(targetTicks))).doubleValue();
                    break;
                }
                double askPrice = ask + this.askOffset * pipSize;
                price = bid + this.bidOffset * pipSize;
                double spread = askPrice - price - this.adjustment * pipSize;
                if (spread < 0.0d) {
                    price += spread / 2;
                }
                break;
            case ASK:
                if (Double.isNaN(ask)) {
                    return Double.NaN;
                }
                if (useTicks) {
                    price = symbolInfo.applyTickOffset(ask, this.askOffset - this.adjustment);
                    break;
                }
                price = ask + this.askOffset * pipSize - this.adjustment * pipSize;
                break;
            default:
                if (Double.isNaN(bid)) {
                    return Double.NaN;
                }
                if (this.offsetUnit != ValueUnit.BASIS_POINTS && this.offsetUnit != ValueUnit.BASIS_POINTS_POST_EXECUTION) {
                    if (useTicks) {
                        price = symbolInfo.applyTickOffset(bid, this.bidOffset);
                        break;
                    }
                    price = bid + this.bidOffset * pipSize;
                    break;
                }
                // Unlike the pip branch, a basis-point offset is subtracted from the bid. Example:
                // bid 200 and bidOffset 5 give 199.9.
                price = bid - this.bidOffset * bid / 10000;
                break;
        }
        // Rounds with the point size of the tick group containing the result, as on the buy side.
        return round ? NumberUtils.roundToTick(price, symbolInfo.getPriceValueFor(price).getPointSize()) : price;
    }
}
