/*
 * Builds a three-leg butterfly from option strikes around the underlying's last price. selectLegs
 * closes the presenter's orders and collects candidates through findLegCandidates. It finds the
 * first candidate whose settlement price is above the last price, then takes three adjacent
 * candidates from there; the window starts one lower for calls than for puts. It opens one order
 * per leg through the presenter, with the middle leg on the opposite side of the wings, carries
 * quantities over from the legs in the positions list, then replaces that list with the new legs.
 * The option type and side fields choose the branch and are changed through setOptionType, setSide
 * and reset.
 */
package com.lorrerel.view.main.optionMaster.strategies;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.OptionSeries;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ButterflyStrategy implements OptionStrategy {
    /**
     * Side of the butterfly. selectLegs handles only 0 and 1 and returns Failure for any other
     * value; reset sets it back to 0.
     */
    private int side;

    @Override
    public InstrumentType2 getOptionType() {
        return this.optionType;
    }

    @Override
    public OptionStrategy.
    StrategyResult selectLegs(OptionsMasterPapersPresenter papers, SymbolInfo last, Instrument instrument, List<OptionSeries> optionSeries, OptionSeries selectedSeries) {
        // Index of the first candidate whose settlement price exceeds the last price, or -1 when
        // none does; it is set by whichever branch runs.
        int first;
        // This runs before any check, so every return below, Failure included, comes after the
        // presenter's orders have been closed.
        papers.closeAllOrders();
        // Candidates are collected before the null check on last, so collectCandidates receives
        // last even when it is null.
        List<OptionSymbol> legCandidates = findLegCandidates(last, instrument, selectedSeries);
        // With no quote the method reports Success, but it opens no legs and leaves the positions
        // list as it was.
        if (last == null) return OptionStrategy.StrategyResult.Success.INSTANCE;
        Double lastPrice = last.getPrimaryCalc().getLastPrice();
        double value = lastPrice.doubleValue();
        // An infinite or NaN last price is treated like a missing one and leads to the
        // no-last-price Failure below.
        if (!(!Double.isInfinite(value) && !Double.isNaN(value))) {
            lastPrice = null;
        }
        if (lastPrice == null) {
            return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_no_last));
        }
        double price = lastPrice.doubleValue();

        OptionMaster lowerLeg;
        OptionMaster middleLeg;
        SymbolID upperId;
        Integer upperSide;

        // Each of the four type and side pairs has its own branch. The branches share the same
        // search and differ only in which window of candidates they take, whether they read call
        // or put symbol ids, and the sides of the lower and middle legs. Any other type or side
        // falls through to the final Failure.
        if (getOptionType()==InstrumentType2.OPTION_CALL_VANILLA && getSide() == 0) {
            // index of the first candidate priced above the last price
            int i = 0;
            Iterator<OptionSymbol> it = legCandidates.iterator();
            while (true) {
                if (it.hasNext()) {
                    OptionSymbol next = it.next();
                    SymbolInfo symbolInfo = next.getSymbolCall();
                    if (symbolInfo == null)
                        symbolInfo = next.getSymbolPut();
                    // The call symbol is read first, even in the put branches, with the put symbol
                    // as fallback. A candidate with neither gets Double.MAX_VALUE, which exceeds
                    // any finite price, so the search stops on it.
                    double settlementPrice = (symbolInfo != null) ? symbolInfo.getSettlementPrice() : Double.MAX_VALUE;
                    if (settlementPrice > price) {
                        first = i;
                        break;
                    }
                    i = i + 1;
                } else {
                    first = -1;
                    break;
                }
            }

            // For calls the window starts one below the found index. Example: settlement prices
            // 90, 100, 110, 120 with last price 105 give first = 2, so lower, middle and upper sit
            // at 1, 2 and 3 (100, 110, 120). If first is 0 or -1, the index becomes -1 or -2,
            // getOrNull yields null, and the method fails.
            OptionSymbol lower = CollectionsKt.getOrNull(legCandidates, (first - 1));
            if (lower == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            OptionSymbol middle = CollectionsKt.getOrNull(legCandidates, (first - 1 + 1));
            if (middle == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            OptionSymbol upper = CollectionsKt.getOrNull(legCandidates, (first - 1 + 2));
            if (upper == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            // Call branches need a call symbol id on all three candidates. If any is missing, the
            // method returns Failure before any order is opened.
            SymbolInfo symbolCall = lower.getSymbolCall();
            SymbolID lowerId = (symbolCall == null) ? null : symbolCall.getSymbolId();
            if (lowerId == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            SymbolInfo symbolCall2 = middle.getSymbolCall();
            SymbolID middleId = (symbolCall2 == null) ? null : symbolCall2.getSymbolId();
            if (middleId == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            SymbolInfo symbolCall3 = upper.getSymbolCall();
            upperId = (symbolCall3 == null) ? null : symbolCall3.getSymbolId();
            if (upperId == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            // Side 0 opens the wings on side 0 and the middle on side 1. The upper wing is opened
            // after the branches, using upperSide.
            lowerLeg = papers.openOrder(lowerId, Integer.valueOf(0));
            middleLeg = papers.openOrder(middleId, Integer.valueOf(1));
            upperSide = 0;

        } else if (getOptionType()==InstrumentType2.OPTION_CALL_VANILLA && getSide() == 1) {
            // Repeats the search of the first branch; only the sides opened below differ from it.
            int i = 0;
            Iterator<OptionSymbol> it = legCandidates.iterator();
            while (true) {
                if (it.hasNext()) {
                    OptionSymbol next = it.next();
                    SymbolInfo symbolInfo = next.getSymbolCall();
                    if (symbolInfo == null)
                        symbolInfo = next.getSymbolPut();
                    double settlementPrice = (symbolInfo != null) ? symbolInfo.getSettlementPrice() : Double.MAX_VALUE;
                    if (settlementPrice > price) {
                        first = i;
                        break;
                    }
                    i = i + 1;
                } else {
                    first = -1;
                    break;
                }
            }

            OptionSymbol lower = CollectionsKt.getOrNull(legCandidates, (first - 1));
            if (lower == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            OptionSymbol middle = CollectionsKt.getOrNull(legCandidates, (first - 1 + 1));
            if (middle == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            OptionSymbol upper = CollectionsKt.getOrNull(legCandidates, (first - 1 + 2));
            if (upper == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            SymbolInfo symbolCall = lower.getSymbolCall();
            SymbolID lowerId = (symbolCall == null) ? null : symbolCall.getSymbolId();
            if (lowerId == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            SymbolInfo symbolCall2 = middle.getSymbolCall();
            SymbolID middleId = (symbolCall2 == null) ? null : symbolCall2.getSymbolId();
            if (middleId == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            SymbolInfo symbolCall3 = upper.getSymbolCall();
            upperId = (symbolCall3 == null) ? null : symbolCall3.getSymbolId();
            if (upperId == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            // Side 1 mirrors side 0: the wings go on side 1 and the middle on side 0.
            lowerLeg = papers.openOrder(lowerId, Integer.valueOf(1));
            middleLeg = papers.openOrder(middleId, Integer.valueOf(0));
            upperSide = 1;

        } else if (getOptionType()==InstrumentType2.OPTION_PUT_VANILLA && getSide() == 0) {
            // Same search as the call branches; settlement is still read from the call symbol
            // first.
            int i = 0;
            Iterator<OptionSymbol> it = legCandidates.iterator();
            while (true) {
                if (it.hasNext()) {
                    OptionSymbol next = it.next();
                    SymbolInfo symbolInfo = next.getSymbolCall();
                    if (symbolInfo == null)
                        symbolInfo = next.getSymbolPut();
                    double settlementPrice = (symbolInfo != null) ? symbolInfo.getSettlementPrice() : Double.MAX_VALUE;
                    if (settlementPrice > price) {
                        first = i;
                        break;
                    }
                    i = i + 1;
                } else {
                    first = -1;
                    break;
                }
            }

            // For puts the window starts at the found index itself. With settlement prices 90,
            // 100, 110, 120 and last price 105, first is 2, so the legs would sit at 2, 3 and 4.
            // Index 4 does not exist, so the method fails. A first of -1 also fails here.
            OptionSymbol lower = CollectionsKt.getOrNull(legCandidates, first);
            if (lower == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            OptionSymbol middle = CollectionsKt.getOrNull(legCandidates, (first + 1));
            if (middle == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            OptionSymbol upper = CollectionsKt.getOrNull(legCandidates, (first + 2));
            if (upper == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            // Put branches need a put symbol id on each of the three candidates.
            SymbolInfo symbolPut = lower.getSymbolPut();
            SymbolID lowerId = (symbolPut == null) ? null : symbolPut.getSymbolId();
            if (lowerId == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            SymbolInfo symbolPut2 = middle.getSymbolPut();
            SymbolID middleId = (symbolPut2 == null) ? null : symbolPut2.getSymbolId();
            if (middleId == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            SymbolInfo symbolPut3 = upper.getSymbolPut();
            upperId = (symbolPut3 == null) ? null : symbolPut3.getSymbolId();
            if (upperId == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            lowerLeg = papers.openOrder(lowerId, Integer.valueOf(0));
            middleLeg = papers.openOrder(middleId, Integer.valueOf(1));
            upperSide = 0;

        } else if (getOptionType()==InstrumentType2.OPTION_PUT_VANILLA && getSide() == 1) {
            int i = 0;
            Iterator<OptionSymbol> it = legCandidates.iterator();
            while (true) {
                if (it.hasNext()) {
                    OptionSymbol next = it.next();
                    SymbolInfo symbolInfo = next.getSymbolCall();
                    if (symbolInfo == null)
                        symbolInfo = next.getSymbolPut();
                    double settlementPrice = (symbolInfo != null) ? symbolInfo.getSettlementPrice() : Double.MAX_VALUE;
                    if (settlementPrice > price) {
                        first = i;
                        break;
                    }
                    i = i + 1;
                } else {
                    first = -1;
                    break;
                }
            }

            OptionSymbol lower = CollectionsKt.getOrNull(legCandidates, first);
            if (lower == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            OptionSymbol middle = CollectionsKt.getOrNull(legCandidates, (first + 1));
            if (middle == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            OptionSymbol upper = CollectionsKt.getOrNull(legCandidates, (first + 2));
            if (upper == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            SymbolInfo symbolPut = lower.getSymbolPut();
            SymbolID lowerId = (symbolPut == null) ? null : symbolPut.getSymbolId();
            if (lowerId == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            SymbolInfo symbolPut2 = middle.getSymbolPut();
            SymbolID middleId = (symbolPut2 == null) ? null : symbolPut2.getSymbolId();
            if (middleId == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            SymbolInfo symbolPut3 = upper.getSymbolPut();
            upperId = (symbolPut3 == null) ? null : symbolPut3.getSymbolId();
            if (upperId == null) return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

            // Same sides as the call side-1 branch: the wings go on side 1 and the middle on side
            // 0.
            lowerLeg = papers.openOrder(lowerId, Integer.valueOf(1));
            middleLeg = papers.openOrder(middleId, Integer.valueOf(0));
            upperSide = 1;

        } else {
            // Reached when the type is neither vanilla call nor vanilla put, or the side is
            // neither 0 nor 1.
            return new OptionStrategy.StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
        }

        // The upper wing always takes the same side as the lower wing.
        OptionMaster upperLeg = papers.openOrder(upperId, upperSide);
        // If the presenter returns null for any leg, the positions list is left unchanged and the
        // method still returns Success.
        if (lowerLeg != null && middleLeg != null && upperLeg != null) {
            Unit unit = null;
            // The old entry at index 0 is read before the list is cleared below, and its order
            // quantity is passed to the new lower leg's setPrice. If there is no previous entry,
            // order or quantity, the new leg stays as opened.
            OptionMaster previousLower = CollectionsKt.getOrNull(getPositions(), 0);
            if (previousLower != null) {
                Order previousOrder = previousLower.getOrder();
                if (previousOrder != null) {
                    BigDecimal quantity = previousOrder.getQuantity();
                    if (quantity != null) {
                        lowerLeg.setPrice(quantity);
                    }
                }
            }
            // unit records whether the middle leg got a value from a previous position. It stays
            // null when there is no entry at index 1 or that entry's order is null.
            OptionMaster previousMiddle = CollectionsKt.getOrNull(getPositions(), 1);
            if (previousMiddle != null) {
                Order previousOrder = previousMiddle.getOrder();
                if (previousOrder != null) {
                    middleLeg.setPrice(previousOrder.getQuantity());
                    unit = Unit.INSTANCE;
                }
            }
            if (unit == null) {
                // without a previous middle leg, it takes twice its own quantity
                Order order = middleLeg.getOrder();
                // Example: an order quantity of 5 becomes 10, which OrderVolumeCalculator then
                // normalizes for the middle leg's instrument, order type and category.
                BigDecimal bigDecimal = order.getQuantity().multiply(new BigDecimal(2));
                middleLeg.setPrice(OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, bigDecimal, middleLeg.getInstrument(), true, order.getTypeId(), order.getCategory(), true, null, false, 192, null));
            }

            // Same carry-over as for the lower leg, here from index 2 to the new upper leg.
            OptionMaster a4 = CollectionsKt.getOrNull(getPositions(), 2);
            if (a4 != null) {
                Order v2 = a4.getOrder();
                if (v2 != null) {
                    BigDecimal v3 = v2.getQuantity();
                    if (v3 != null) {
                        upperLeg.setPrice(v3);
                    }
                }
            }
            // Earlier positions are dropped, so the new lower, middle and upper legs sit at
            // 0, 1 and 2.
            getPositions().clear();
            getPositions().add(0, lowerLeg);
            getPositions().add(1, middleLeg);
            getPositions().add(2, upperLeg);
        }
        return OptionStrategy.StrategyResult.Success.INSTANCE;
    }

    /**
     * Delegates to the shared collectCandidates helper. selectLegs takes adjacent entries from the
     * returned list, so the chosen legs depend on the order in which it returns candidates.
     */
    public List<OptionSymbol> findLegCandidates(SymbolInfo last, Instrument instrument, OptionSeries session) {
        return OptionStrategy.OptionStrategyKt.collectCandidates(this, last, instrument, session);
    }

    /**
     * Defaults to vanilla call, the type that reset restores; only vanilla call and vanilla put
     * lead to a leg selection.
     */
    private InstrumentType2 optionType = InstrumentType2.OPTION_CALL_VANILLA;

    /**
     * Three legs (lower, middle and upper), reported through getMaxLegs.
     */
    private int legCount = 3;

    /**
     * Holds the current legs at indices 0 to 2 after a successful selection. getPositions returns
     * this same list, so selectLegs reads the old legs from it before clearing it.
     */
    private List<OptionMaster> legs = new ArrayList();

    @Override
    public boolean accepts(boolean primary) {
        if (primary == true){
            return false;
        }
        return true;
    }

    @Override
    public  void setSide(int i) {
        side = i;
    }

    @Override
    public int getSide() {
        return side;
    }

    @Override
    public int getMaxLegs() {
        return legCount;
    }

    @Override
    public List<OptionMaster> getPositions() {
        return legs;
    }

    @Override
    public  boolean canAdjust() {
        return true;
    }

    @Override
    public void setOptionType(InstrumentType2 optionType) {
        this.optionType = optionType;
    }

    @Override
    public boolean canFlip() {
        return true;
    }

    /**
     * Clears the positions through the shared helper, then restores the call type and side 0, the
     * pair handled by the first branch of selectLegs.
     */
    @Override
    public void reset() {
        OptionStrategy.OptionStrategyKt.clearPositions(this);
        setOptionType(InstrumentType2.OPTION_CALL_VANILLA);
        setSide(0);
    }

    @Override
    public String getDescription() {
        return StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_description_butterfly);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_strategy_butterfly;
    }

    /**
     * This is a theme attribute, not a drawable; StrategyInfoFragment resolves it against a
     * context to get the chart image.
     */
    @Override
    public int getChartAttr() {
        return R.attr.option_master_strategy_chart_butterfly;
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
     * The localized strategy name, which StrategyInfoFragment shows as its header.
     */
    @Override
    public String toString() {
        return StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_butterfly);
    }


}
