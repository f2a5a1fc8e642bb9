/*
 * Chooses two strikes from a list of option candidates around the underlying's last price, opens
 * one order on each through the presenter, and stores the resulting leg items as this strategy's
 * positions. The option type and side fields decide which two candidates are used, whether each
 * order uses the call or the put symbol, and which side each order is opened on. They default to a
 * call with side 0, and reset sets them back to that. selectLegs closes the presenter's orders
 * before any check, then returns Failure when the last price or a needed leg is missing and
 * Success otherwise. The legs list holds the only leg state; it is exposed directly through
 * getPositions, and selectLegs rewrites it only when both orders open.
 */
package com.lorrerel.view.main.optionMaster.strategies;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.OptionSeries;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class VerticalSpreadStrategy implements OptionStrategy {
    /**
     * Holds the value returned by getSide; selectLegs handles only 0 and 1 and fails for any other
     * value.
     */
    private int legIndex;
    private InstrumentType2 type = InstrumentType2.OPTION_CALL_VANILLA;
    /**
     * Reported as getMaxLegs; selectLegs fills exactly this many entries, with the lower leg at
     * index 0 and the higher leg at index 1.
     */
    private final int ratio = 2;
    /**
     * Mutable list handed out by getPositions, so callers see changes made here and can change it
     * themselves.
     */
    private final List<OptionMaster> legs = new ArrayList();

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public InstrumentType2 getOptionType() {
        return this.type;
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public StrategyResult selectLegs(OptionsMasterPapersPresenter presenter, SymbolInfo symbol, Instrument position, List<OptionSeries> optionSeriesList, OptionSeries filter) {
        SymbolID lowerId;
        SymbolID higherId;
        OptionMaster lowerLegItem;
        Integer higherSide;
        Intrinsics.checkNotNullParameter(presenter, "papers");
        Intrinsics.checkNotNullParameter(optionSeriesList, "optionSeries");
        // Runs before any check, so existing orders are closed even when the method later fails or
        // returns early for a null symbol.
        presenter.closeAllOrders();
        // Candidates come from the shared collectCandidates helper; the index arithmetic below
        // picks legs purely by their position in this list.
        List<OptionSymbol> candidates = buildLegs(symbol, position, filter);
        // A null symbol counts as success: no legs are chosen, and this method leaves the leg list
        // unchanged.
        if (symbol == null) {
            return StrategyResult.Success.INSTANCE;
        }
        Double last = symbol.getPrimaryCalc().getLastPrice();
        // Infinite and NaN prices are treated as a missing price, so they lead to the
        // no-last-price failure instead of reaching the comparisons below.
        if (last.isInfinite() || last.isNaN()) {
            last = null;
        }
        if (last == null) {
            return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_no_last));
        }
        double lastValue = last.doubleValue();
        // Four type and side combinations are handled. Each scans for strikeIndex, the first
        // candidate whose settlement price exceeds the last price, then takes two legs at fixed
        // offsets from it. Any other combination fails.
        if (getOptionType() == InstrumentType2.OPTION_CALL_VANILLA && getSide() == 0) {
            // index of the first candidate priced above the last price
            int strikeIndex = -1;
            int current = 0;
            // The settlement price is read from the call symbol, falling back to the put symbol. A
            // candidate with neither compares as Double.MAX_VALUE and so counts as above the last
            // price. If no candidate qualifies, strikeIndex stays -1.
            for (OptionSymbol candidate : candidates) {
                SymbolInfo info = candidate.getSymbolCall();
                if (info == null) {
                    info = candidate.getSymbolPut();
                }
                if ((info != null ? info.getSettlementPrice() : Double.MAX_VALUE) > lastValue) {
                    strikeIndex = current;
                    break;
                }
                current++;
            }
            // Calls take the candidate just below strikeIndex and the one two places above it.
            // Example: with settlement prices 90, 95, 100, 105, 110, 115 and a last price of 97,
            // strikeIndex is 2, so the legs are 95 (index 1) and 110 (index 4). A strikeIndex of 0
            // or -1 makes this index negative, getOrNull returns null, and the method fails.
            OptionSymbol lowerLeg = CollectionsKt.getOrNull(candidates, strikeIndex - 1);
            if (lowerLeg == null) {
                return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            }
            OptionSymbol higherLeg = CollectionsKt.getOrNull(candidates, strikeIndex + 2);
            if (higherLeg == null) {
                return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            }
            // Both call legs need a call symbol with an id; the put side of these candidates is
            // not used for the orders.
            SymbolInfo symbolCall = lowerLeg.getSymbolCall();
            if (symbolCall == null || (lowerId = symbolCall.getSymbolId()) == null) {
                return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            }
            SymbolInfo symbolCall2 = higherLeg.getSymbolCall();
            if (symbolCall2 == null || (higherId = symbolCall2.getSymbolId()) == null) {
                return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            }
            // With side 0 the lower leg is opened on side 0 and the higher leg on side 1; the call
            // side 1 branch below swaps both.
            lowerLegItem = presenter.openOrder(lowerId, 0);
            higherSide = 1;
        } else {
            if (getOptionType() != InstrumentType2.OPTION_CALL_VANILLA || getSide() != 1) {
                if (getOptionType() == InstrumentType2.OPTION_PUT_VANILLA && getSide() == 0) {
                    int strikeIndex = -1;
                    int current = 0;
                    for (OptionSymbol candidate : candidates) {
                        SymbolInfo info = candidate.getSymbolCall();
                        if (info == null) {
                            info = candidate.getSymbolPut();
                        }
                        if ((info != null ? info.getSettlementPrice() : Double.MAX_VALUE) > lastValue) {
                            strikeIndex = current;
                            break;
                        }
                        current++;
                    }
                    // Puts take the candidate at strikeIndex itself and the one three places above
                    // it. With the same prices and a last price of 97, the legs are 100 (index 2)
                    // and 115 (index 5). When no candidate exceeds the last price, index -1 gives
                    // null and the method fails.
                    OptionSymbol lowerLeg = CollectionsKt.getOrNull(candidates, strikeIndex);
                    if (lowerLeg == null) {
                        return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }
                    OptionSymbol higherLeg = CollectionsKt.getOrNull(candidates, strikeIndex + 3);
                    if (higherLeg == null) {
                        return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }
                    // Put legs' orders use the put symbol id; a candidate without one fails here.
                    SymbolInfo symbolPut2 = lowerLeg.getSymbolPut();
                    if (symbolPut2 == null || (lowerId = symbolPut2.getSymbolId()) == null) {
                        return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }
                    SymbolInfo symbolPut3 = higherLeg.getSymbolPut();
                    if (symbolPut3 == null || (higherId = symbolPut3.getSymbolId()) == null) {
                        return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }
                    // For puts the sides run the other way: side 0 opens the lower leg on side 1
                    // and the higher leg on side 0.
                    lowerLegItem = presenter.openOrder(lowerId, 1);
                    higherSide = 0;
                } else {
                    // Reached for any type and side pair other than the four handled ones,
                    // including a side outside 0 and 1.
                    if (getOptionType() != InstrumentType2.OPTION_PUT_VANILLA || getSide() != 1) {
                        return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }
                    int strikeIndex = -1;
                    int current = 0;
                    for (OptionSymbol candidate : candidates) {
                        SymbolInfo info = candidate.getSymbolCall();
                        if (info == null) {
                            info = candidate.getSymbolPut();
                        }
                        if ((info != null ? info.getSettlementPrice() : Double.MAX_VALUE) > lastValue) {
                            strikeIndex = current;
                            break;
                        }
                        current++;
                    }
                    OptionSymbol lowerLeg = CollectionsKt.getOrNull(candidates, strikeIndex);
                    if (lowerLeg == null) {
                        return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }
                    OptionSymbol higherLeg = CollectionsKt.getOrNull(candidates, strikeIndex + 3);
                    if (higherLeg == null) {
                        return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }
                    SymbolInfo symbolPut4 = lowerLeg.getSymbolPut();
                    if (symbolPut4 == null || (lowerId = symbolPut4.getSymbolId()) == null) {
                        return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }
                    SymbolInfo symbolPut5 = higherLeg.getSymbolPut();
                    if (symbolPut5 == null || (higherId = symbolPut5.getSymbolId()) == null) {
                        return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }
                    // Put with side 1 takes the same legs as put with side 0, but opens the lower
                    // leg on side 0 and the higher leg on side 1.
                    lowerLegItem = presenter.openOrder(lowerId, 0);
                    higherSide = 1;
                }
            } else {
                // Call with side 1 takes the same legs as call with side 0, with the two order
                // sides swapped.
                int strikeIndex = -1;
                int current = 0;
                for (OptionSymbol candidate : candidates) {
                    SymbolInfo info = candidate.getSymbolCall();
                    if (info == null) {
                        info = candidate.getSymbolPut();
                    }
                    if ((info != null ? info.getSettlementPrice() : Double.MAX_VALUE) > lastValue) {
                        strikeIndex = current;
                        break;
                    }
                    current++;
                }
                OptionSymbol lowerLeg = CollectionsKt.getOrNull(candidates, strikeIndex - 1);
                if (lowerLeg == null) {
                    return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                }
                OptionSymbol higherLeg = CollectionsKt.getOrNull(candidates, strikeIndex + 2);
                if (higherLeg == null) {
                    return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                }
                SymbolInfo symbolCall3 = lowerLeg.getSymbolCall();
                if (symbolCall3 == null || (lowerId = symbolCall3.getSymbolId()) == null) {
                    return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                }
                SymbolInfo symbolCall4 = higherLeg.getSymbolCall();
                if (symbolCall4 == null || (higherId = symbolCall4.getSymbolId()) == null) {
                    return new StrategyResult.Failure(AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                }
                lowerLegItem = presenter.openOrder(lowerId, 1);
                higherSide = 0;
            }
        }
        // The higher order is opened in every branch that gets this far, whatever the lower order
        // returned.
        OptionMaster higherLegItem = presenter.openOrder(higherId, higherSide);
        // If either order did not open, Success is still returned and this method does not touch
        // the leg list.
        if (!(lowerLegItem == null || higherLegItem == null)) {
            // Prices already entered on the previous legs carry over: the order price of the old
            // entry at index 0 goes to the new lower leg, and that of index 1 to the new higher
            // leg. A missing old entry, order or price leaves the new leg's price as openOrder set
            // it.
            OptionMaster existingLower = CollectionsKt.getOrNull(getPositions(), 0);
            if (existingLower != null) {
                Order lowerOrder = existingLower.getOrder();
                if (lowerOrder != null) {
                    BigDecimal it5 = lowerOrder.getPrice();
                    if (it5 != null) {
                        lowerLegItem.setPrice(it5);
                    }
                }
            }
            OptionMaster existingHigher = CollectionsKt.getOrNull(getPositions(), 1);
            if (existingHigher != null) {
                Order higherOrder = existingHigher.getOrder();
                if (higherOrder != null) {
                    BigDecimal it6 = higherOrder.getPrice();
                    if (it6 != null) {
                        higherLegItem.setPrice(it6);
                    }
                }
            }
            // Inserting at 0 and 1 keeps the lower leg first and the higher leg second. Entries
            // already in the list are removed first, since their orders were closed above.
            getPositions().clear();
            getPositions().add(0, lowerLegItem);
            getPositions().add(1, higherLegItem);
        }
        return StrategyResult.Success.INSTANCE;
    }

    public List<OptionSymbol> buildLegs(SymbolInfo symbol, Instrument position, OptionSeries filter) {
        return OptionStrategy.OptionStrategyKt.collectCandidates(this, symbol, position, filter);
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public boolean accepts(boolean afterMarketHours) {
        // Returns true only when afterMarketHours is false.
        return !afterMarketHours;
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public int getSide() {
        return this.legIndex;
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public void setSide(int legIndex) {
        this.legIndex = legIndex;
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public void setOptionType(InstrumentType2 instrumentType2) {
        Intrinsics.checkNotNullParameter(instrumentType2, "<set-?>");
        this.type = instrumentType2;
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public int getMaxLegs() {
        return this.ratio;
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public List<OptionMaster> getPositions() {
        return this.legs;
    }

    /**
     * Fixed answers: this strategy always allows adjusting and flipping.
     */
    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public boolean canAdjust() {
        return true;
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public boolean canFlip() {
        return true;
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public void reset() {
        // Positions are cleared first, then type and side go back to the field defaults, a call
        // with side 0.
        OptionStrategy.OptionStrategyKt.clearPositions(this);
        setOptionType(InstrumentType2.OPTION_CALL_VANILLA);
        setSide(0);
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public String getDescription() {
        return AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_description_vertical_spread);
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public int getIconRes() {
        return R.drawable.ic_strategy_vertical_spread;
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public int getChartAttr() {
        return R.attr.option_master_strategy_chart_vertical_spread;
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public String getTypeLabel() {
        // The label text is built by the shared helper from this strategy instance.
        return OptionStrategy.OptionStrategyKt.getTypeLabel(this);
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public String getSideLabel() {
        return OptionStrategy.OptionStrategyKt.getSideLabel(this);
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public void toggleType() {
        // Type and side changes are made by shared helpers that are given this instance; the
        // chosen legs depend on both values as they stand when selectLegs runs.
        OptionStrategy.OptionStrategyKt.toggleType(this);
    }

    @Override // com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
    public void toggleSide() {
        OptionStrategy.OptionStrategyKt.toggleSide(this);
    }

    @Override
    public String toString() {
        // Returns the localized strategy name, so printing the strategy shows its display name.
        return AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_vertical_spread);
    }
}
