/*
 * Builds a two-leg position: one option at the strike whose price is nearest the underlying's last
 * price, plus the underlying itself, for the strategy's call or put type and its side. selectLegs
 * first calls closeAllOrders on the presenter and takes candidates from
 * OptionStrategyKt.collectCandidates. It keys them by the settlement price of their call or put in
 * a TreeMap ordered by PriceComparator, opens both orders through the presenter and stores them in
 * positions at indices 0 and 1. A later selectLegs reuses the amounts held by those stored legs,
 * so positions carries state from one call to the next until reset clears it.
 */
package com.lorrerel.view.main.optionMaster.strategies;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.OptionSeries;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.core.resources.AppResources.StringResources;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator;
import com.lorrerel.profinanceapi.utils.StringUnescaper.NumberUtils;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.strategies.OptionStrategy.OptionStrategyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public final class CoveredStockStrategy implements OptionStrategy {
    /**
     * Side is expected to be 0 or 1: reset sets 0, and selectLegs only builds legs for 0 and 1, so
     * any other value ends in a Failure.
     */
    private int side;
    /**
     * Only OPTION_CALL_VANILLA and OPTION_PUT_VANILLA lead to legs in selectLegs; any other type
     * gives a Failure.
     */
    private InstrumentType2 optionType = InstrumentType2.OPTION_CALL_VANILLA;
    /**
     * One option leg and one underlying leg, stored at positions 0 and 1.
     */
    private final int maxLegs = 2;

    @NotNull
    private final List<OptionMaster> positions = new ArrayList();

    @Override
    public boolean accepts(boolean putAvailable) {
        // Offered only when no put is available; a true argument gives false.
        return !putAvailable;
    }

    @Override
    public boolean canAdjust() {
        return true;
    }

    @Override
    public boolean canFlip() {
        return true;
    }

    /**
     * Brings the strategy back to a fresh instance's state: no legs, call type, side 0.
     */
    @Override
    public void reset() {
        OptionStrategyKt.clearPositions(this);
        setOptionType(InstrumentType2.OPTION_CALL_VANILLA);
        setSide(0);
    }

    @Override
    public int getMaxLegs() {
        return maxLegs;
    }

    @NotNull
    @Override
    public List<OptionMaster> getPositions() {
        return positions;
    }

    @NotNull
    public List<OptionSymbol> findCandidates(@Nullable SymbolInfo activeSymbol, @Nullable Instrument activeInstrument, @Nullable OptionSeries selectedSeries) {
        // Candidates come back in ascending strike order, or as an empty list when any input is
        // missing.
        return OptionStrategyKt.collectCandidates(this, activeSymbol, activeInstrument, selectedSeries);
    }

    @Override
    public int getSide() {
        return side;
    }

    @Override
    @NotNull
    public InstrumentType2 getOptionType() {
        return optionType;
    }

    @Override
    public void setSide(int value) {
        side = value;
    }

    @Override
    public void setOptionType(@NotNull InstrumentType2 value) {
        optionType = value;
    }

    /**
     * Every exit sets result and leaves the labelled block through break done. closeAllOrders runs
     * before anything else, so even a Failure follows it. A null activeSymbol skips all the work
     * and returns Success without touching positions.
     */
    @Override
    @NotNull
    public StrategyResult selectLegs(@NotNull OptionsMasterPapersPresenter papers, @Nullable SymbolInfo activeSymbol, @Nullable Instrument activeInstrument, @NotNull List<OptionSeries> optionSeries, @Nullable OptionSeries selectedSeries) {
        StrategyResult result;
        done: {
            papers.closeAllOrders();
            List<OptionSymbol> candidates = this.findCandidates(activeSymbol, activeInstrument, selectedSeries);
            if (activeSymbol != null) {
                // getLastPrice gives a boxed Double, which is unboxed here only to test it for NaN
                // and infinity.
                Double underlyingPrice = activeSymbol.getPrimaryCalc().getLastPrice();
                double lastPrice = underlyingPrice.doubleValue();
                // an infinite or NaN price counts as no price
                if (Double.isInfinite(lastPrice) || Double.isNaN(lastPrice)) {
                    underlyingPrice = null;
                }
                if (underlyingPrice == null) {
                    result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_no_last));
                    break done;
                }

                double p = underlyingPrice;
                // candidates keyed by the price of their call, or of their put when there is no call
                NavigableMap<Double, OptionSymbol> candidatesByPrice = new TreeMap<>(new PriceComparator<Double>());
                Iterable<OptionSymbol> candidateIterable = candidates;
                // The map is sized for the candidate count, with a floor of 16. Candidates whose
                // call or put share a settlement price collapse to the last one put, and
                // candidates with neither get the null key.
                Map<Double, OptionSymbol> pricedCandidates = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(candidateIterable, 10)), 16));
                for (OptionSymbol candidate : candidateIterable) {
                    SymbolInfo pair = candidate.getSymbolCall();
                    if (pair == null) {
                        pair = candidate.getSymbolPut();
                    }
                    // The call's settlement price wins whenever a call exists, even if the put
                    // also has one.
                    pricedCandidates.put(pair != null ? Double.valueOf(pair.getSettlementPrice()) : null, candidate);
                }
                // The TreeMap re-sorts by price, and PriceComparator places a null key below every
                // price.
                candidatesByPrice.putAll(pricedCandidates);

                // This is the greatest price not above p: with keys 100 and 105 and p = 102 it is
                // 100, and with p below every key it is null, which fails.
                Double low = candidatesByPrice.floorKey(p);
                if (low == null) {
                    result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    break done;
                }
                else {
                    double lowDouble = ((Number)low).doubleValue();
                    // This is the least price not below p. If p is above every key it is null and
                    // selection fails, so p must lie within the range of candidate prices.
                    Double high = candidatesByPrice.ceilingKey(p);
                    if (high == null) {
                        result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                        break done;
                    } else {
                        double highDouble = ((Number)high).doubleValue();
                        // Low is picked only when it lies strictly below p and strictly closer
                        // than high; ties and exact matches go to high. With keys 100 and 105: p =
                        // 102 gives 100 (2 < 3), p = 103 gives 105, and p = 102.5 gives 105
                        // because 2.5 is not below 2.5. With p = 100, low and high are both 100.
                        OptionSymbol atm = candidatesByPrice.get((p - lowDouble < highDouble - p || highDouble - p < (double)0) && p - lowDouble > (double)0 ? lowDouble : highDouble);
                        if (atm == null) {
                            result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                            break done;
                        } else {
                            OptionMaster leg0;
                            OptionMaster leg1;
                            // Four layouts follow. The underlying always gets the strategy's side.
                            // A call gets the opposite side (call, 0: option 1, stock 0; call, 1:
                            // option 0, stock 1). A put gets the same side (put, 0: both 0; put,
                            // 1: both 1).
                            if (this.getOptionType() == InstrumentType2.OPTION_CALL_VANILLA && this.getSide() == 0) {
                                SymbolInfo call = atm.getSymbolCall();
                                SymbolID callId;
                                if (call == null || (callId = call.getSymbolId()) == null) {
                                    result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                                    break done;
                                }

                                // The option order is requested first; if it comes back null, the
                                // underlying's order is never requested.
                                leg0 = papers.openOrder(callId, Integer.valueOf(1));
                                if (leg0 == null) {
                                    result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                                    break done;
                                }

                                leg1 = papers.openOrder(activeSymbol.getSymbolId(), Integer.valueOf(0));
                                if (leg1 == null) {
                                    result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                                    break done;
                                }
                            }
                            else {
                                SymbolID optionId;
                                Integer optionSide;
                                SymbolID stockId;
                                Integer stockSide;
                                // In the three remaining layouts only the option order is opened
                                // inside the branch. The stock order follows the chain, and both
                                // results are checked together afterwards.
                                if (this.getOptionType() == InstrumentType2.OPTION_CALL_VANILLA && this.getSide() == 1) {
                                    SymbolInfo call = atm.getSymbolCall();
                                    if (call == null || (optionId = call.getSymbolId()) == null) {
                                        result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                                        break done;
                                    }

                                    optionSide = 0;
                                    leg0 = papers.openOrder(optionId, optionSide);
                                    stockId = activeSymbol.getSymbolId();
                                    stockSide = 1;
                                }
                                else if (this.getOptionType() == InstrumentType2.OPTION_PUT_VANILLA && this.getSide() == 0) {
                                    SymbolInfo put = atm.getSymbolPut();
                                    SymbolID putId;
                                    if (put == null || (putId = put.getSymbolId()) == null) {
                                        result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                                        break done;
                                    }

                                    leg0 = papers.openOrder(putId, Integer.valueOf(0));
                                    stockId = activeSymbol.getSymbolId();
                                    stockSide = 0;
                                }
                                else {
                                    // Any type other than call or put, or a side other than 0 or
                                    // 1, lands here and fails.
                                    if (this.getOptionType() != InstrumentType2.OPTION_PUT_VANILLA || this.getSide() != 1) {
                                        result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                                        break done;
                                    }

                                    SymbolInfo put = atm.getSymbolPut();

                                    if (put == null || (optionId = put.getSymbolId()) == null) {
                                        result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                                        break done;
                                    }

                                    optionSide = 1;
                                    leg0 = papers.openOrder(optionId, optionSide);
                                    stockId = activeSymbol.getSymbolId();
                                    stockSide = 1;
                                }
                                // Reached only by the three layouts above, each of which has set
                                // stockId and stockSide.
                                leg1 = papers.openOrder(stockId, stockSide);
                            }

                            if (leg0 == null || leg1 == null) {
                                // return if one leg cannot be attributed
                                result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                                break done;
                            }

                            Order orderLeg0 = leg0.getOrder();
                            Order orderLeg1 = leg1.getOrder();

                            BigDecimal[] lotSizes = new BigDecimal[2];
                            // Each entry is a leg's order amount multiplied by its instrument's
                            // contract size.
                            BigDecimal eV1 = orderLeg0.getAmount().multiply(leg0.getInstrument().getContractSize());
                            lotSizes[0] = eV1;
                            BigDecimal eV2 = orderLeg1.getAmount().multiply(leg1.getInstrument().getContractSize());
                            lotSizes[1] = eV2;

                            // The value from getGcdOf is divided by this leg's contract size.
                            // BigDecimal.divide with a RoundingMode keeps the scale of the
                            // dividend and rounds half-even. A zero contract size throws
                            // ArithmeticException.
                            BigDecimal price0 = NumberUtils.getGcdOf(lotSizes).divide(leg0.getInstrument().getContractSize(), RoundingMode.HALF_EVEN);

                            // These are the same two products as in lotSizes, built again; only
                            // the divisor below differs.
                            BigDecimal[] lotSizes1 = new BigDecimal[2];
                            eV1 = orderLeg0.getAmount().multiply(leg0.getInstrument().getContractSize());
                            lotSizes1[0] = eV1;
                            eV2 = orderLeg1.getAmount().multiply(leg1.getInstrument().getContractSize());
                            lotSizes1[1] = eV2;

                            // For example, a getGcdOf result of 100 with contract sizes 100 for
                            // leg0 and 1 for leg1 gives price0 = 1 and price1 = 100.
                            BigDecimal price1 = NumberUtils.getGcdOf(lotSizes1).divide(leg1.getInstrument().getContractSize(), RoundingMode.HALF_EVEN);

                            // Keep the amount of an existing leg, otherwise use the normalized computed one
                            OptionMaster savedLeg0 = CollectionsKt.getOrNull(this.getPositions(), 0);
                            Order savedOrder0;
                            BigDecimal amLeg0;
                            // The fallback is used when there was no earlier leg at this index, or
                            // its order or amount is null. A saved amount is taken from whichever
                            // leg sat at this index, even if type or side changed since.
                            if (savedLeg0 == null || (savedOrder0 = savedLeg0.getOrder()) == null || (amLeg0 = savedOrder0.getAmount()) == null) {
                                // Normalizes the computed volume price0 against leg0's instrument,
                                // order type and category, and the result is handed to the leg
                                // through setPrice.
                                amLeg0 = OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, price0, leg0.getInstrument(), true, orderLeg0.getTypeId(), orderLeg0.getCategory(), true, null, false, 192, null);
                            }
                            leg0.setPrice(amLeg0);

                            OptionMaster savedLeg1 = CollectionsKt.getOrNull(this.getPositions(), 1);
                            Order savedOrder1;
                            BigDecimal amLeg1;
                            if (savedLeg1 == null || (savedOrder1 = savedLeg1.getOrder()) == null || (amLeg1 = savedOrder1.getAmount()) == null) {
                                // Same normalization for the underlying's leg, using price1.
                                amLeg1 = OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, price1, leg1.getInstrument(), true, orderLeg1.getTypeId(), orderLeg1.getCategory(), true, null, false, 192, null);
                            }
                            leg1.setPrice(amLeg1);

                            // Must come after the saved amounts are read. Earlier legs are
                            // removed before the new legs go in at 0 and 1.
                            this.getPositions().clear();
                            this.getPositions().add(0, leg0);
                            this.getPositions().add(1, leg1);

                            result = StrategyResult.Success.INSTANCE;
                            break done;
                        }
                    }
                }
            }

            // Reached only when activeSymbol is null: the result is Success, no legs are opened
            // and positions keep their old contents.
            result = StrategyResult.Success.INSTANCE;
        }

        return result;
    }

    @NotNull
    public String getDescription() {
        // The text comes from string resources and does not depend on the current legs.
        String description = StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_description_covered_stock);
        return description;
    }

    public int getIconRes() {
        return R.drawable.ic_strategy_covered_stock;
    }

    public int getChartAttr() {
        // Returns a theme attribute id for the chart as is, not a resolved value.
        return R.attr.option_master_strategy_chart_covered_stock;
    }

    @NotNull
    public String toString() {
        // Printing or listing the strategy shows its localized name.
        String name = StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_covered_stock);
        return name;
    }

    @NotNull
    public String getTypeLabel() {
        // The label and toggle methods share one implementation in OptionStrategyKt. Toggling
        // changes only side and optionType; the stored legs stay as they are until selectLegs runs
        // again.
        return OptionStrategyKt.getTypeLabel(this);
    }

    @NotNull
    public String getSideLabel() {
        return OptionStrategyKt.getSideLabel(this);
    }

    public void toggleType() {
        OptionStrategyKt.toggleType(this);
    }

    public void toggleSide() {
        OptionStrategyKt.toggleSide(this);
    }
}
