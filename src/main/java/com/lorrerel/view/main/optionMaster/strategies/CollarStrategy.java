/*
 * Builds a collar from option candidates around the underlying's last price. It scans the
 * candidates for the first strike above that price, takes that candidate's put, the next
 * candidate's call, and an order on the underlying itself, and opens all three through the
 * presenter. Each leg's amount comes from an existing entry at the same index in the positions
 * list, or else from a normalized common volume. The new legs then replace that list, so repeated
 * calls keep earlier amounts. The side field flips the direction of all three legs together, and
 * reset restores the defaults.
 */
package com.lorrerel.view.main.optionMaster.strategies;

import kotlin.collections.CollectionsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.OptionSeries;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CollarStrategy implements OptionStrategy {
    /**
     * Option type reported to callers. It starts as a vanilla put, reset sets it back, and
     * selectLegs never reads it.
     */
    private InstrumentType2 optionType = InstrumentType2.OPTION_PUT_VANILLA;

    @Override
    public StrategyResult selectLegs(OptionsMasterPapersPresenter papers, SymbolInfo underlying,
                                      Instrument lastParallax, List<OptionSeries> optionSeries,
                                      OptionSeries selectedSeries) {
        // Runs before any check, so existing orders are closed even when the method returns early
        // or reports a failure.
        papers.closeAllOrders();

        // The scan below takes the first match in list order, so the order returned by
        // collectCandidates decides which strikes become legs.
        List<OptionSymbol> candidates = resolveLegs(underlying, lastParallax, selectedSeries);

        StrategyResult result;
        SymbolInfo underlyingSymbolInfo = underlying;
        if (underlyingSymbolInfo == null) {
            // no underlying symbol: nothing to build, no legs are added
            return StrategyResult.Success.INSTANCE;
        }
        // An infinite or NaN last price is treated like a missing one and ends in the "no last"
        // failure.
        Double lastValue = underlyingSymbolInfo.getPrimaryCalc().getLastPrice();
        Double lastPrice = null;
        if (!(lastValue.isInfinite()) && !(lastValue.isNaN())) {
            lastPrice = lastValue;
        }
        if (lastPrice == null) {
            result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_no_last));
        } else {
            SymbolID symbolID_osp;
            SymbolID symbolID_osc;
            OptionMaster marketOperation_leg_0;
            OptionMaster marketOperation_leg_1;
            double lastPriceValue = lastPrice.doubleValue();
            // index of the first candidate whose strike lies above the last price, -1 if none
            int nearestLowerIndex = -1;
            {
                int index = 0;
                Iterator<OptionSymbol> iterator = candidates.iterator();
                while (iterator.hasNext()) {
                    double strikeValue;
                    OptionSymbol next = iterator.next();
                    SymbolInfo symbolcall = next.getSymbolCall();
                    // The strike is read as the settlement price of the call symbol, or of the put
                    // symbol when the call is absent.
                    if (symbolcall == null) {
                        symbolcall = next.getSymbolPut();
                    }
                    if (symbolcall != null) {
                        strikeValue = symbolcall.getSettlementPrice();
                    } else {
                        // A candidate with neither symbol counts as above any finite last price,
                        // so the scan stops on it.
                        strikeValue = Double.MAX_VALUE;
                    }
                    // The test is strict. With strikes 90, 100, 110, 120 and a last price of 100,
                    // the 100 strike is skipped and the index lands on 110, which makes the 110
                    // put leg 0 and the 120 call leg 1.
                    if (strikeValue > lastPriceValue) {
                        nearestLowerIndex = index;
                        break;
                    }
                    index++;
                }
            }
            // getOrNull returns null for -1, so a last price above every strike ends here in a
            // failure.
            OptionSymbol leg0 = CollectionsKt.getOrNull(candidates, nearestLowerIndex);
            if (leg0 == null) {
                result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            } else {
                // When leg 0 is the final candidate, no call strike lies above it and the strategy
                // fails.
                OptionSymbol leg1 = CollectionsKt.getOrNull(candidates, nearestLowerIndex + 1);
                if (leg1 == null) {
                    result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                } else if (getSide() == 0) {
                    SymbolInfo symbolput = leg0.getSymbolPut();
                    // The put must come from leg 0 and carry a symbol id. A candidate that has
                    // only a call fails here even though the scan accepted it.
                    if (symbolput == null || (symbolID_osp = symbolput.getSymbolId()) == null) {
                        result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    } else {
                        SymbolInfo symbolcall2 = leg1.getSymbolCall();
                        if (symbolcall2 == null || (symbolID_osc = symbolcall2.getSymbolId()) == null) {
                            result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                        } else {
                            SymbolID symbolID_base = underlyingSymbolInfo.getSymbolId();
                            marketOperation_leg_0 = papers.openOrder(symbolID_osp, 0);
                            marketOperation_leg_1 = papers.openOrder(symbolID_osc, 1);
                            OptionMaster marketOperation_leg_2 = papers.openOrder(symbolID_base, 0);
                            // If the presenter returns null for any leg, the amounts and the
                            // positions list stay untouched, yet the method still reports success.
                            if (marketOperation_leg_0 != null && marketOperation_leg_1 != null && marketOperation_leg_2 != null) {
                                Order order_leg_0 = marketOperation_leg_0.getOrder();
                                Order order_leg_1 = marketOperation_leg_1.getOrder();
                                Order order_leg_2 = marketOperation_leg_2.getOrder();
                                // common volume of all legs, expressed in lots of each leg
                                BigDecimal newVolumeMaster = StringUnescaper.NumberUtils.getGcdOf(new BigDecimal[]{order_leg_0.getAmount().multiply(marketOperation_leg_0.getInstrument().getContractSize()), order_leg_1.getAmount().multiply(marketOperation_leg_1.getInstrument().getContractSize()), order_leg_2.getAmount().multiply(marketOperation_leg_2.getInstrument().getContractSize())}).divide(marketOperation_leg_0.getInstrument().getContractSize(), RoundingMode.HALF_EVEN);
                                // Same notional array as above, divided by the call leg's contract
                                // size so that its lots cover the same common amount.
                                BigDecimal newVolume_2 = StringUnescaper.NumberUtils.getGcdOf(new BigDecimal[]{order_leg_0.getAmount().multiply(marketOperation_leg_0.getInstrument().getContractSize()), order_leg_1.getAmount().multiply(marketOperation_leg_1.getInstrument().getContractSize()), order_leg_2.getAmount().multiply(marketOperation_leg_2.getInstrument().getContractSize())}).divide(marketOperation_leg_1.getInstrument().getContractSize(), RoundingMode.HALF_EVEN);
                                // Divided by the underlying's contract size. The three
                                // recomputations must stay identical apart from the divisor, or
                                // the legs would stop matching.
                                BigDecimal newVolume_3 = StringUnescaper.NumberUtils.getGcdOf(new BigDecimal[]{order_leg_0.getAmount().multiply(marketOperation_leg_0.getInstrument().getContractSize()), order_leg_1.getAmount().multiply(marketOperation_leg_1.getInstrument().getContractSize()), order_leg_2.getAmount().multiply(marketOperation_leg_2.getInstrument().getContractSize())}).divide(marketOperation_leg_2.getInstrument().getContractSize(), RoundingMode.HALF_EVEN);

                                // keep the amounts of existing positions, otherwise use the normalized common volume
                                // (mask 192: defaults for the last two parameters)
                                OptionMaster leg0Ex = CollectionsKt.getOrNull(getPositions(), 0);
                                Order parallaxLeg0Order = leg0Ex != null ? leg0Ex.getOrder() : null;
                                BigDecimal value_master = parallaxLeg0Order != null ? parallaxLeg0Order.getAmount() : null;
                                // setPrice receives an amount here, not a price. This is either
                                // the earlier amount at index 0 or the normalized volume for the
                                // put.
                                marketOperation_leg_0.setPrice(value_master != null ? value_master : OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, newVolumeMaster, marketOperation_leg_0.getInstrument(), true, order_leg_0.getOrderType(), order_leg_0.getCategory(), true, null, false, 192, null));
                                OptionMaster leg1Ex2 = CollectionsKt.getOrNull(getPositions(), 1);
                                Order parallaxLeg1Order = leg1Ex2 != null ? leg1Ex2.getOrder() : null;
                                BigDecimal value_2 = parallaxLeg1Order != null ? parallaxLeg1Order.getAmount() : null;
                                marketOperation_leg_1.setPrice(value_2 != null ? value_2 : OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, newVolume_2, marketOperation_leg_1.getInstrument(), true, order_leg_1.getOrderType(), order_leg_1.getCategory(), true, null, false, 192, null));
                                OptionMaster leg2Ex3 = CollectionsKt.getOrNull(getPositions(), 2);
                                Order parallaxLeg2Order = leg2Ex3 != null ? leg2Ex3.getOrder() : null;
                                BigDecimal value_3 = parallaxLeg2Order != null ? parallaxLeg2Order.getAmount() : null;
                                marketOperation_leg_2.setPrice(value_3 != null ? value_3 : OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, newVolume_3, marketOperation_leg_2.getInstrument(), true, order_leg_2.getOrderType(), order_leg_2.getCategory(), true, null, false, 192, null));
                                // Earlier entries are removed, then the new legs go in at 0, 1
                                // and 2 in the order put, call, underlying. The next call reads
                                // indices 0 to 2 under that same order.
                                getPositions().clear();
                                getPositions().add(0, marketOperation_leg_0);
                                getPositions().add(1, marketOperation_leg_1);
                                getPositions().add(2, marketOperation_leg_2);
                            }
                            result = StrategyResult.Success.INSTANCE;
                        }
                    }
                } else if (getSide() == 1) {
                    SymbolInfo symbolput2 = leg0.getSymbolPut();
                    if (symbolput2 == null || (symbolID_osp = symbolput2.getSymbolId()) == null) {
                        result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    } else {
                        SymbolInfo symbolcall3 = leg1.getSymbolCall();
                        if (symbolcall3 == null || (symbolID_osc = symbolcall3.getSymbolId()) == null) {
                            result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                        } else {
                            SymbolID symbolID_base2 = underlyingSymbolInfo.getSymbolId();
                            // Same put and call symbols as side 0, opened with the opposite values
                            // 1, 0 and 1.
                            marketOperation_leg_0 = papers.openOrder(symbolID_osp, 1);
                            marketOperation_leg_1 = papers.openOrder(symbolID_osc, 0);
                            OptionMaster marketOperation_leg_22 = papers.openOrder(symbolID_base2, 1);
                            if (marketOperation_leg_0 != null && marketOperation_leg_1 != null && marketOperation_leg_22 != null) {
                                Order order_leg_02 = marketOperation_leg_0.getOrder();
                                Order order_leg_12 = marketOperation_leg_1.getOrder();
                                Order order_leg_22 = marketOperation_leg_22.getOrder();
                                // Same notional and divisor scheme as in side 0, with leg 0's
                                // contract size as the divisor.
                                BigDecimal newVolumeMaster2 = StringUnescaper.NumberUtils.getGcdOf(new BigDecimal[]{order_leg_02.getAmount().multiply(marketOperation_leg_0.getInstrument().getContractSize()), order_leg_12.getAmount().multiply(marketOperation_leg_1.getInstrument().getContractSize()), order_leg_22.getAmount().multiply(marketOperation_leg_22.getInstrument().getContractSize())}).divide(marketOperation_leg_0.getInstrument().getContractSize(), RoundingMode.HALF_EVEN);
                                BigDecimal newVolume_2_2 = StringUnescaper.NumberUtils.getGcdOf(new BigDecimal[]{order_leg_02.getAmount().multiply(marketOperation_leg_0.getInstrument().getContractSize()), order_leg_12.getAmount().multiply(marketOperation_leg_1.getInstrument().getContractSize()), order_leg_22.getAmount().multiply(marketOperation_leg_22.getInstrument().getContractSize())}).divide(marketOperation_leg_1.getInstrument().getContractSize(), RoundingMode.HALF_EVEN);
                                BigDecimal newVolume_3_3 = StringUnescaper.NumberUtils.getGcdOf(new BigDecimal[]{order_leg_02.getAmount().multiply(marketOperation_leg_0.getInstrument().getContractSize()), order_leg_12.getAmount().multiply(marketOperation_leg_1.getInstrument().getContractSize()), order_leg_22.getAmount().multiply(marketOperation_leg_22.getInstrument().getContractSize())}).divide(marketOperation_leg_22.getInstrument().getContractSize(), RoundingMode.HALF_EVEN);

                                // An entry saved by an earlier call on either side is reused at
                                // the same index, so its amount carries over after toggling the
                                // side.
                                OptionMaster leg0Ex4 = CollectionsKt.getOrNull(getPositions(), 0);
                                Order parallaxLeg0Order2 = leg0Ex4 != null ? leg0Ex4.getOrder() : null;
                                BigDecimal value_master2 = parallaxLeg0Order2 != null ? parallaxLeg0Order2.getAmount() : null;
                                marketOperation_leg_0.setPrice(value_master2 != null ? value_master2 : OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, newVolumeMaster2, marketOperation_leg_0.getInstrument(), true, order_leg_02.getOrderType(), order_leg_02.getCategory(), true, null, false, 192, null));

                                OptionMaster leg1Ex5 = CollectionsKt.getOrNull(getPositions(), 1);
                                Order parallaxLeg1Order2 = leg1Ex5 != null ? leg1Ex5.getOrder() : null;
                                BigDecimal value_2_2 = parallaxLeg1Order2 != null ? parallaxLeg1Order2.getAmount() : null;
                                marketOperation_leg_1.setPrice(value_2_2 != null ? value_2_2 : OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, newVolume_2_2, marketOperation_leg_1.getInstrument(), true, order_leg_12.getOrderType(), order_leg_12.getCategory(), true, null, false, 192, null));

                                OptionMaster leg2Ex6 = CollectionsKt.getOrNull(getPositions(), 2);
                                Order parallaxLeg2Order2 = leg2Ex6 != null ? leg2Ex6.getOrder() : null;
                                BigDecimal value_3_3 = parallaxLeg2Order2 != null ? parallaxLeg2Order2.getAmount() : null;
                                marketOperation_leg_22.setPrice(value_3_3 != null ? value_3_3 : OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, newVolume_3_3, marketOperation_leg_22.getInstrument(), true, order_leg_22.getOrderType(), order_leg_22.getCategory(), true, null, false, 192, null));

                                // The replacement keeps the index order put, call, underlying,
                                // which the reads above depend on.
                                getPositions().clear();
                                getPositions().add(0, marketOperation_leg_0);
                                getPositions().add(1, marketOperation_leg_1);
                                getPositions().add(2, marketOperation_leg_22);
                            }
                            result = StrategyResult.Success.INSTANCE;
                        }
                    }
                } else {
                    // Any side value other than 0 or 1 fails without opening orders, after the
                    // earlier closeAllOrders has already run.
                    result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                }
            }
        }
        return result;
    }

    /**
     * Side returned by getSide and branched on in selectLegs. Only 0 and 1 produce legs, and reset
     * sets it to 0.
     */
    private int mode;

    /**
     * Public wrapper around collectCandidates that passes this strategy along with the underlying,
     * the last instrument and the selected series. The series list given to selectLegs is not
     * used.
     */
    public List<OptionSymbol> resolveLegs(SymbolInfo underlying, Instrument last,
                                          OptionSeries selectedSeries) {
        return OptionStrategyKt.collectCandidates(this, underlying, last, selectedSeries);
    }

    /**
     * Reported by getMaxLegs. It matches the three legs that selectLegs stores.
     */
    private int legCount = 3;

    /**
     * Backing list returned by getPositions and changed in place. selectLegs reads and rewrites
     * indices 0 to 2, so callers holding the reference see every update.
     */
    private List<OptionMaster> legs = new ArrayList<>();

    @Override
    public InstrumentType2 getOptionType() {
        return this.optionType;
    }

    @Override
    public void setSide(int mode) {
        this.mode = mode;
    }

    @Override
    public void setOptionType(InstrumentType2 instrumentType2) {
        this.optionType = instrumentType2;
    }

    /**
     * Returns true only when putAvailable is false.
     */
    @Override
    public boolean accepts(boolean putAvailable) {
        return !putAvailable;
    }

    @Override
    public int getSide() {
        return mode;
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
    public boolean canAdjust() {
        return false;
    }

    @Override
    public boolean canFlip() {
        return true;
    }

    /**
     * Clears the positions through the shared helper, then restores the vanilla put type and side
     * 0, so the next selectLegs falls back to computed volumes.
     */
    @Override
    public void reset() {
        OptionStrategyKt.clearPositions(this);
        setOptionType(InstrumentType2.OPTION_PUT_VANILLA);
        setSide(0);
    }

    @Override
    public String getDescription() {
        return StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_description_collar);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_strategy_collar;
    }

    @Override
    public int getChartAttr() {
        return R.attr.option_master_strategy_chart_collar;
    }

    @Override
    public String getTypeLabel() {
        // Label, side label and the toggles delegate to shared helpers that read and set this
        // strategy's type and side through its accessors.
        return OptionStrategyKt.getTypeLabel(this);
    }

    @Override
    public String getSideLabel() {
        return OptionStrategyKt.getSideLabel(this);
    }

    @Override
    public void toggleType() {
        OptionStrategyKt.toggleType(this);
    }

    @Override
    public void toggleSide() {
        OptionStrategyKt.toggleSide(this);
    }

    @Override
    public String toString() {
        return StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_collar);
    }
}
