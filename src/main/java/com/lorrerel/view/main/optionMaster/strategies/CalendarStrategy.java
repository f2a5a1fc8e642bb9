/*
 * Builds a two-leg calendar spread for the option master screen. selectLegs first calls
 * closeAllOrders on the presenter, then takes candidate strikes from two neighbouring series in
 * seriesList. It picks one strike relative to the underlying's last price, finds the same strike
 * in the other series, and opens one order per leg through the presenter. The new pair replaces
 * the contents of the positions list, which is the same list instance that getPositions returns.
 * The option type and side fields choose which of four branches runs, and reset restores them to
 * call and side 0; the remaining members return fixed flags and resources or delegate to
 * OptionStrategy.OptionStrategyKt helpers.
 */
package com.lorrerel.view.main.optionMaster.strategies;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.OptionSeries;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds side, option type and positions as mutable instance state, so an instance keeps its last
 * selection until reset or the next selectLegs call.
 */
public final class CalendarStrategy implements OptionStrategy {

    /**
     * Side value read by getSide; selectLegs handles only 0 and 1, and any other value makes it
     * return a Failure.
     */
    private int variant;
    private InstrumentType2 optionType = InstrumentType2.OPTION_CALL_VANILLA;
    /**
     * Fixed at 2 and returned by getMaxLegs; nothing in this class changes it.
     */
    private int legCount = 2;
    /**
     * Backing list for getPositions. selectLegs clears it and inserts exactly two entries when
     * both orders open, and leaves it as it was otherwise.
     */
    private List<OptionMaster> legViews = new ArrayList();

    /**
     * Returns Success or a Failure carrying a localized message. closeAllOrders runs before any
     * check, so orders are closed even when a Failure is returned later. When baseSymbolInfo is
     * null, no price check or leg selection runs, and Success is returned with positions
     * untouched.
     */
    @Override
    public StrategyResult selectLegs(OptionsMasterPapersPresenter papers, SymbolInfo baseSymbolInfo, Instrument underlying, List<OptionSeries> seriesList, OptionSeries dateSeries) {
        // legs gets candidates from the series at the lower index of the pair and longLegs from
        // the one at the higher index; the strike is picked from legs and then matched in
        // longLegs.
        List<OptionSymbol> legs = new ArrayList();
        List<OptionSymbol> longLegs = new ArrayList();
        papers.closeAllOrders();
        OptionSeries seriesShort;
        Double lastD;
        // The last expiry is paired with the previous one, any other expiry with the next one
        if (CollectionsKt.indexOf((List) seriesList, (Object) dateSeries) + 1 == seriesList.size()) {
            Integer num = CollectionExtensionsKt.indexOfOrNull(seriesList, dateSeries);
            if (num != null) {
                int intValue = num.intValue();
                // Example: with four series and dateSeries at index 3, this reads index 2; with a
                // single series it reads index -1, getOrNull gives null and a Failure is returned.
                seriesShort = (OptionSeries) CollectionsKt.getOrNull((List) seriesList, intValue - 1);
                if (seriesShort == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
            } else {
                seriesShort = null;
            }
            legs.addAll(collectCandidates(baseSymbolInfo, underlying, seriesShort));
            longLegs.addAll(collectCandidates(baseSymbolInfo, underlying, dateSeries));
        } else {
            legs.addAll(collectCandidates(baseSymbolInfo, underlying, dateSeries));

            Integer num = CollectionExtensionsKt.indexOfOrNull(seriesList, dateSeries);
            if (num != null) {
                int intValue = num.intValue();
                // Example: dateSeries at index 0 of three series pairs with index 1. The last
                // index is handled by the branch above, so it does not come here.
                seriesShort = (OptionSeries) CollectionsKt.getOrNull((List) seriesList, intValue + 1);
                if (seriesShort == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
            } else {
                seriesShort = null;
            }
            longLegs.addAll(collectCandidates(baseSymbolInfo, underlying, seriesShort));
        }
        // Price lookup and leg selection run only with a non-null baseSymbolInfo.
        if (baseSymbolInfo != null) {
            lastD = baseSymbolInfo.getPrimaryCalc().getLastPrice();
            double lastValue = lastD.doubleValue();
            // An infinite or NaN last price is treated like a missing one and ends in the
            // no-last-price Failure.
            if (Double.isInfinite(lastValue) || Double.isNaN(lastValue)) {
                lastD = null;
            }
            if (lastD == null) {
                String message = StringResources.INSTANCE.getString(R.string.fragment_option_master_no_last);
                return new StrategyResult.Failure(message);
            }
            double last = lastD;
            InstrumentType2 it = getOptionType();
            // The four branches share the same scan and strike matching. They differ in whether
            // the near strike is the one before the first strike above the last price (calls) or
            // that strike itself (puts), whether symbol IDs come from the call or the put symbol,
            // and which leg gets the second openOrder argument 1 versus 0.
            if (it == InstrumentType2.OPTION_CALL_VANILLA && getSide() == 0) {
                // index of the first strike priced above the last price
                int strikeIndex = -1;
                int position = 0;
                for (OptionSymbol item : legs) {
                    SymbolInfo symbolInfo = item.getSymbolCall();
                    if (symbolInfo == null) {
                        symbolInfo = item.getSymbolPut();
                    }
                    // A leg with neither symbol gets Double.MAX_VALUE, so it always counts as
                    // above the last price and ends the scan at its position.
                    double settlementPrice = symbolInfo != null ? symbolInfo.getSettlementPrice() : Double.MAX_VALUE;
                    if (settlementPrice > last) {
                        strikeIndex = position;
                        break;
                    }
                    position++;
                }
                // Takes the strike just below the first one above the last price. Example:
                // settlement prices 90, 100, 110 and last 105 give strikeIndex 2, so this picks
                // 100. If no strike is above the last price, strikeIndex stays -1 and index -2
                // gives null; if the very first strike is above it, index -1 gives null; both end
                // in Failure.
                OptionSymbol nearLeg = (OptionSymbol) CollectionsKt.getOrNull((List) legs, strikeIndex - 1);
                if (nearLeg == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
                OptionSymbol farLeg = null;
                // Takes the first candidate in longLegs whose strike equals the near strike;
                // Intrinsics.areEqual accepts nulls, so two null strikes also match.
                for (OptionSymbol candidate : longLegs) {
                    if (Intrinsics.areEqual((Object) candidate.getStrikePrice(), (Object) nearLeg.getStrikePrice())) {
                        farLeg = candidate;
                        break;
                    }
                }
                if (farLeg == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
                // Call branches take IDs from the call symbols of both legs; a missing call symbol
                // or ID on either leg fails before any order is opened.
                SymbolID nearSymbolId;
                SymbolInfo symbolCall = nearLeg.getSymbolCall();
                if (symbolCall == null || (nearSymbolId = symbolCall.getSymbolId()) == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
                SymbolID farSymbolId;
                SymbolInfo symbolCall2 = farLeg.getSymbolCall();
                if (symbolCall2 == null || (farSymbolId = symbolCall2.getSymbolId()) == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
                // Side 0 opens the near leg with argument 1 and the far leg with 0; the side 1
                // branches swap these values.
                OptionMaster open = papers.openOrder(nearSymbolId, 1);
                OptionMaster shortOrder = papers.openOrder(farSymbolId, 0);
                // If either openOrder returns null, the positions list keeps its old contents and
                // the method still returns Success.
                if (open != null && shortOrder != null) {
                    // Prices are read from the current first two positions before the new pair is
                    // inserted, because those entries are removed before add(0, ...) and
                    // add(1, ...). If a position has no order or no order price, the new order
                    // keeps the price openOrder gave it.
                    OptionMaster first = (OptionMaster) CollectionsKt.getOrNull((List) getPositions(), 0);
                    if (first != null) {
                        Order order = first.getOrder();
                        BigDecimal v = order != null ? order.getPrice() : null;
                        if (v != null) {
                            open.setPrice(v);
                        }
                    }
                    OptionMaster second = (OptionMaster) CollectionsKt.getOrNull((List) getPositions(), 1);
                    if (second != null) {
                        Order order2 = second.getOrder();
                        BigDecimal v2 = order2 != null ? order2.getPrice() : null;
                        if (v2 != null) {
                            shortOrder.setPrice(v2);
                        }
                    }
                    // Clearing before the indexed adds keeps the list at exactly two entries, with
                    // the near leg at index 0 and the far leg at index 1.
                    getPositions().clear();
                    getPositions().add(0, open);
                    getPositions().add(1, shortOrder);
                }
            } else if (getOptionType() == InstrumentType2.OPTION_CALL_VANILLA && getSide() == 1) {
                int strikeIndex = -1;
                int position = 0;
                for (OptionSymbol item : legs) {
                    SymbolInfo symbolInfo = item.getSymbolCall();
                    if (symbolInfo == null) {
                        symbolInfo = item.getSymbolPut();
                    }
                    double settlementPrice = symbolInfo != null ? symbolInfo.getSettlementPrice() : Double.MAX_VALUE;
                    if (settlementPrice > last) {
                        strikeIndex = position;
                        break;
                    }
                    position++;
                }
                OptionSymbol nearLeg = (OptionSymbol) CollectionsKt.getOrNull((List) legs, strikeIndex - 1);
                if (nearLeg == null) {
                    String message = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(message);
                }
                OptionSymbol farLeg = null;
                for (OptionSymbol candidate : longLegs) {
                    if (Intrinsics.areEqual((Object) candidate.getStrikePrice(), (Object) nearLeg.getStrikePrice())) {
                        farLeg = candidate;
                        break;
                    }
                }
                if (farLeg == null) {
                    String message = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(message);
                }
                SymbolInfo call = nearLeg.getSymbolCall();
                SymbolID nearSymbolId;
                if (call == null || (nearSymbolId = call.getSymbolId()) == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
                SymbolInfo call2 = farLeg.getSymbolCall();
                SymbolID farSymbolId;
                if (call2 == null || (farSymbolId = call2.getSymbolId()) == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
                // Reversed from side 0: near leg gets 0, far leg gets 1. Prices of the existing
                // positions 0 and 1 carry over to the new near and far orders as in the first
                // branch.
                OptionMaster open = papers.openOrder(nearSymbolId, 0);
                OptionMaster callOrder = papers.openOrder(farSymbolId, 1);
                if (open != null && callOrder != null) {
                    OptionMaster first = (OptionMaster) CollectionsKt.getOrNull((List) getPositions(), 0);
                    if (first != null) {
                        Order order = first.getOrder();
                        BigDecimal v2 = order != null ? order.getPrice() : null;
                        if (v2 != null) {
                            open.setPrice(v2);
                        }
                    }
                    OptionMaster second = (OptionMaster) CollectionsKt.getOrNull((List) getPositions(), 1);
                    if (second != null) {
                        Order order2 = second.getOrder();
                        BigDecimal v3 = order2 != null ? order2.getPrice() : null;
                        if (v3 != null) {
                            callOrder.setPrice(v3);
                        }
                    }
                    getPositions().clear();
                    getPositions().add(0, open);
                    getPositions().add(1, callOrder);
                }
            } else if (getOptionType() == InstrumentType2.OPTION_PUT_VANILLA && getSide() == 0) {
                int strikeIndex = -1;
                int position = 0;
                for (OptionSymbol item : legs) {
                    SymbolInfo symbolInfo = item.getSymbolCall();
                    if (symbolInfo == null) {
                        symbolInfo = item.getSymbolPut();
                    }
                    double settlementPrice = symbolInfo != null ? symbolInfo.getSettlementPrice() : Double.MAX_VALUE;
                    if (settlementPrice > last) {
                        strikeIndex = position;
                        break;
                    }
                    position++;
                }
                // Unlike the call branches there is no -1 here. Example: prices 90, 100, 110 with
                // last 105 pick 110. When no strike is above the last price, index -1 gives null
                // and a Failure is returned, while a first strike above the price is accepted.
                OptionSymbol nearLeg = (OptionSymbol) CollectionsKt.getOrNull((List) legs, strikeIndex);
                if (nearLeg == null) {
                    String message = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(message);
                }
                OptionSymbol farLeg = null;
                for (OptionSymbol candidate : longLegs) {
                    if (Intrinsics.areEqual((Object) candidate.getStrikePrice(), (Object) nearLeg.getStrikePrice())) {
                        farLeg = candidate;
                        break;
                    }
                }
                if (farLeg == null) {
                    String message = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(message);
                }
                SymbolID nearSymbolId;
                // Put branches need the put symbol on both legs, so a matching strike that has
                // only a call symbol fails here.
                SymbolInfo symbolPut3 = nearLeg.getSymbolPut();
                if (symbolPut3 == null || (nearSymbolId = symbolPut3.getSymbolId()) == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
                SymbolID farSymbolId;
                SymbolInfo symbolPut4 = farLeg.getSymbolPut();
                if (symbolPut4 == null || (farSymbolId = symbolPut4.getSymbolId()) == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
                // Same argument pattern as the call side 0 branch: near leg 1, far leg 0.
                OptionMaster open = papers.openOrder(nearSymbolId, 1);
                OptionMaster shortOrder2 = papers.openOrder(farSymbolId, 0);
                if (open != null && shortOrder2 != null) {
                    OptionMaster first = (OptionMaster) CollectionsKt.getOrNull((List) getPositions(), 0);
                    if (first != null) {
                        Order order = first.getOrder();
                        BigDecimal v4 = order != null ? order.getPrice() : null;
                        if (v4 != null) {
                            open.setPrice(v4);
                        }
                    }
                    OptionMaster second = (OptionMaster) CollectionsKt.getOrNull((List) getPositions(), 1);
                    if (second != null) {
                        Order order2 = second.getOrder();
                        BigDecimal v5 = order2 != null ? order2.getPrice() : null;
                        if (v5 != null) {
                            shortOrder2.setPrice(v5);
                        }
                    }
                    getPositions().clear();
                    getPositions().add(0, open);
                    getPositions().add(1, shortOrder2);
                }
            } else if (getOptionType() == InstrumentType2.OPTION_PUT_VANILLA && getSide() == 1) {
                int strikeIndex = -1;
                int position = 0;
                for (OptionSymbol item : legs) {
                    SymbolInfo symbolInfo = item.getSymbolCall();
                    if (symbolInfo == null) {
                        symbolInfo = item.getSymbolPut();
                    }
                    double settlementPrice = symbolInfo != null ? symbolInfo.getSettlementPrice() : Double.MAX_VALUE;
                    if (settlementPrice > last) {
                        strikeIndex = position;
                        break;
                    }
                    position++;
                }
                OptionSymbol nearLeg = (OptionSymbol) CollectionsKt.getOrNull((List) legs, strikeIndex);
                if (nearLeg == null) {
                    String message = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(message);
                }
                OptionSymbol farLeg = null;
                for (OptionSymbol candidate : longLegs) {
                    if (Intrinsics.areEqual((Object) candidate.getStrikePrice(), (Object) nearLeg.getStrikePrice())) {
                        farLeg = candidate;
                        break;
                    }
                }
                if (farLeg == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
                SymbolID nearSymbolId;
                SymbolInfo symbolPut5 = nearLeg.getSymbolPut();
                if (symbolPut5 == null || (nearSymbolId = symbolPut5.getSymbolId()) == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
                SymbolID farSymbolId;
                SymbolInfo symbolPut6 = farLeg.getSymbolPut();
                if (symbolPut6 == null || (farSymbolId = symbolPut6.getSymbolId()) == null) {
                    String s = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                    return new StrategyResult.Failure(s);
                }
                // Near leg 0, far leg 1, as in the call side 1 branch.
                OptionMaster open = papers.openOrder(nearSymbolId, 0);
                OptionMaster response = papers.openOrder(farSymbolId, 1);
                if (open != null && response != null) {
                    OptionMaster first = (OptionMaster) CollectionsKt.getOrNull((List) getPositions(), 0);
                    if (first != null) {
                        Order order = first.getOrder();
                        BigDecimal v6 = order != null ? order.getPrice() : null;
                        if (v6 != null) {
                            open.setPrice(v6);
                        }
                    }
                    OptionMaster second = (OptionMaster) CollectionsKt.getOrNull((List) getPositions(), 1);
                    if (second != null) {
                        Order order2 = second.getOrder();
                        BigDecimal v7 = order2 != null ? order2.getPrice() : null;
                        if (v7 != null) {
                            response.setPrice(v7);
                        }
                    }
                    getPositions().clear();
                    getPositions().add(0, open);
                    getPositions().add(1, response);
                }
            } else {
                String message = StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs);
                return new StrategyResult.Failure(message);
            }
        }

        // Also reached when baseSymbolInfo is null or when one of the openOrder calls returned
        // null.
        return StrategyResult.Success.INSTANCE;
    }

    /**
     * Passes this strategy to the shared helper; a null series from selectLegs is handed on
     * unchanged.
     */
    public List<OptionSymbol> collectCandidates(SymbolInfo symbolInfo, Instrument instrument, OptionSeries series) {
        return OptionStrategy.OptionStrategyKt.collectCandidates(this, symbolInfo, instrument, series);
    }

    @Override
    public int getSide() {
        return this.variant;
    }

    @Override
    public void setSide(int variant) {
        this.variant = variant;
    }

    @Override
    public InstrumentType2 getOptionType() {
        return this.optionType;
    }

    @Override
    public void setOptionType(InstrumentType2 instrumentType2) {
        this.optionType = instrumentType2;
    }

    /**
     * Returns true only when real is false.
     */
    @Override
    public boolean accepts(boolean real) {
        return !real;
    }

    @Override
    public int getMaxLegs() {
        return this.legCount;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers are seen by selectLegs, which
     * reads indexes 0 and 1 to carry prices over.
     */
    @Override
    public List<OptionMaster> getPositions() {
        return this.legViews;
    }

    /**
     * Both capability flags are constant true for this strategy.
     */
    @Override
    public boolean canAdjust() {
        return true;
    }

    @Override
    public boolean canFlip() {
        return true;
    }

    /**
     * Clears positions through the shared helper, then restores the same type and side that the
     * fields start with.
     */
    @Override
    public void reset() {
        OptionStrategy.OptionStrategyKt.clearPositions(this);
        setOptionType(InstrumentType2.OPTION_CALL_VANILLA);
        setSide(0);
    }

    /**
     * Description, icon and chart attribute are fixed resources that do not depend on type or
     * side.
     */
    @Override
    public String getDescription() {
        return StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_description_calendar);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_strategy_calendar;
    }

    @Override
    public int getChartAttr() {
        return R.attr.option_master_strategy_chart_calendar;
    }

    @Override
    public String getTypeLabel() {
        return OptionStrategy.OptionStrategyKt.getTypeLabel(this);
    }

    @Override
    public String getSideLabel() {
        return OptionStrategy.OptionStrategyKt.getSideLabel(this);
    }

    @Override
    public void toggleType() {
        OptionStrategy.OptionStrategyKt.toggleType(this);
    }

    @Override
    public void toggleSide() {
        OptionStrategy.OptionStrategyKt.toggleSide(this);
    }

    /**
     * Returns the localized strategy name and no state, so instances with different type or side
     * print the same text.
     */
    @Override
    public String toString() {
        return StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_calendar);
    }
}
