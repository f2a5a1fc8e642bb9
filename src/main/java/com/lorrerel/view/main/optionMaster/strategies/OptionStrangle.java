/*
 * Builds a strangle from a put on one strike and a call on the next candidate strike for the
 * chosen expiry, both bought or both sold according to side. selectLegs asks the presenter to
 * close its orders and collects candidates via findLegs. It finds the first strike above the
 * underlying's last price and opens the put there and the call on the following leg. The two are
 * stored in positions, put at index 0 and call at index 1. Amounts from the previous pair's orders
 * carry over into the new legs' prices, and reset clears positions and restores the put type and
 * side 0.
 */
package com.lorrerel.view.main.optionMaster.strategies;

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
import kotlin.collections.CollectionsKt;

//Two vanilla options, call and put, same exercise, same expiration month, different strike price.
// If a call with a higher strike price and a put with a lower strike price are bought,
// it is referred to as a long strangle; if both are sold, it is a short strangle.
public final class OptionStrangle implements OptionStrategy {
    /**
     * Default type, the put, also restored by reset; selectLegs never reads it.
     */
    private InstrumentType2 type = InstrumentType2.OPTION_PUT_VANILLA;
    /**
     * Passed to every openOrder call; only 0 and 1 are handled, any other value makes selectLegs
     * return Failure.
     */
    private int side;
    /**
     * Reported by getMaxLegs; a successful selectLegs stores exactly two positions.
     */
    private int legCount = 2;
    /**
     * After a successful selectLegs this holds the put at index 0 and the call at index 1;
     * getPositions hands out this same list.
     */
    private List<OptionMaster> positions = new ArrayList<OptionMaster>();

    @Override
    public InstrumentType2 getOptionType() {
        return this.type;
    }

    /**
     * Returns Success without opening anything when underlyingSymbol is null, Failure when the
     * last price is unusable or a leg or symbol id is missing, and Success otherwise.
     */
    @Override
    public StrategyResult selectLegs(OptionsMasterPapersPresenter papers, SymbolInfo underlyingSymbol,
                             Instrument underlyingInstrument, List<OptionSeries> optionSeries, OptionSeries expDate) {
        StrategyResult result;
        // Runs before any check, so the orders are closed even on the Failure paths.
        papers.closeAllOrders();
        List<OptionSymbol> legs = findLegs(underlyingSymbol, underlyingInstrument, expDate);
        if (underlyingSymbol == null) {
            result = StrategyResult.Success.INSTANCE;
        } else {
            Double underlyingLast = underlyingSymbol.getPrimaryCalc().getLastPrice();
            // An infinite or NaN last price counts as no price and leads to the no-last Failure.
            if (underlyingLast.isInfinite() || underlyingLast.isNaN())
                underlyingLast = null;
            if (underlyingLast == null) {
                result = new StrategyResult.Failure(AppResources.StringResources.getString(R.string.fragment_option_master_no_last));
            } else {
                // index of the first leg whose strike is above the last price
                int i = 0;
                // A leg's strike is its call's settlement price, or its put's when the call is
                // missing; a leg with neither counts as Double.MAX_VALUE and always stops the
                // scan.
                for (Object legsObj : legs) {
                    OptionSymbol legs1 = (OptionSymbol) legsObj;
                    SymbolInfo symbolInfo = legs1.getSymbolCall();
                    if (symbolInfo == null) {
                        symbolInfo = legs1.getSymbolPut();
                    }
                    double strikePrice2 = symbolInfo != null ? symbolInfo.getSettlementPrice() : Double.MAX_VALUE;
                    if (strikePrice2 > underlyingLast) {
                        break;
                    }
                    i++;
                }
                // The put leg is the first strike above the last price and the call leg the one
                // after it. Example: strikes 90, 100, 110, 120 with last 105 stop the scan at
                // index 2, so the put uses 110 and the call 120. If no strike is higher, i equals
                // legs.size() and getOrNull returns null, giving Failure.
                int lowerBound = i;
                OptionSymbol lowerBoundSymbol = (OptionSymbol) CollectionsKt.getOrNull(legs, lowerBound);
                if (lowerBoundSymbol == null) {
                    result = new StrategyResult.Failure(AppResources.StringResources.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                } else {
                    i = lowerBound + 1;
                    int upperBound = i;
                    OptionSymbol upperBoundSymbol = (OptionSymbol) CollectionsKt.getOrNull(legs, upperBound);
                    // Also fails when the put leg is the last candidate, since there is no
                    // following leg for the call.
                    if (upperBoundSymbol == null) {
                        result = new StrategyResult.Failure(AppResources.StringResources.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    } else {
                        // The put must come from the lower leg and the call from the upper one,
                        // each with a symbol id, or the method fails.
                        SymbolInfo symbolInfo2 = lowerBoundSymbol.getSymbolPut();
                        SymbolID symbolID = symbolInfo2 != null ? symbolInfo2.getSymbolId() : null;
                        if (symbolID == null) {
                            result = new StrategyResult.Failure(AppResources.StringResources.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                        } else {
                            SymbolInfo symbolInfo3 = upperBoundSymbol.getSymbolCall();
                            SymbolID symbolID2 = symbolInfo3 != null ? symbolInfo3.getSymbolId() : null;
                            if (symbolID2 == null) {
                                result = new StrategyResult.Failure(AppResources.StringResources.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                            } else {
                                OptionMaster subscriptionCall = null;
                                OptionMaster subscriptionPut = null;
                                // The put is opened before the call, both with the same side.
                                if (getSide() == 0) {
                                    subscriptionPut = papers.openOrder(symbolID, 0);
                                    subscriptionCall = papers.openOrder(symbolID2, 0);
                                } else if (getSide() == 1) {
                                    subscriptionPut = papers.openOrder(symbolID, 1);
                                    subscriptionCall = papers.openOrder(symbolID2, 1);
                                } else {
                                    return new StrategyResult.Failure(AppResources.StringResources.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                                }
                                // Old position 0 (put) and 1 (call) pass their order amount to
                                // setPrice of the new put and call, skipped where the order or
                                // amount is null.
                                if (subscriptionCall != null && subscriptionPut != null) {
                                    // carry over the values of the previous legs
                                    OptionMaster put0 = CollectionsKt.getOrNull(getPositions(), 0);
                                    Order order0 = put0 != null ? put0.getOrder() : null;
                                    if (order0 != null) {
                                        BigDecimal amount = order0.getAmount();
                                        if (amount != null) {
                                            subscriptionPut.setPrice(amount);
                                        }
                                    }

                                    OptionMaster call0 = CollectionsKt.getOrNull(getPositions(), 1);
                                    Order order1 = call0 != null ? call0.getOrder() : null;
                                    if (order1 != null) {
                                        BigDecimal amount = order1.getAmount();
                                        if (amount != null) {
                                            subscriptionCall.setPrice(amount);
                                        }
                                    }

                                    // The old pair is replaced only after its amounts were read
                                    // above.
                                    this.getPositions().clear();
                                    this.getPositions().add(0, subscriptionPut);
                                    this.getPositions().add(1, subscriptionCall);
                                }

                                // Returned even when either openOrder gave null; positions then
                                // keep the previous legs.
                                result = StrategyResult.Success.INSTANCE;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Delegates to the shared collectCandidates helper; the scan in selectLegs finds the nearest
     * higher strike only if this list is in ascending strike order.
     */
    public List<OptionSymbol> findLegs(SymbolInfo underlyingSymbol, Instrument underlyingInstrument, OptionSeries expDate) {
        return OptionStrategy.OptionStrategyKt.collectCandidates(this, underlyingSymbol, underlyingInstrument, expDate);
    }

    @Override
    public void setSide(int side) {
        this.side = side;
    }

    @Override
    public void setOptionType(InstrumentType2 type) {
        this.type = type;
    }

    @Override
    public boolean accepts(boolean callOrPut) {
        return OptionStrategy.OptionStrategyKt.alwaysAccepts(this, callOrPut);
    }

    @Override
    public int getSide() {
        return side;
    }

    @Override
    public int getMaxLegs() {
        return this.legCount;
    }

    @Override
    public List<OptionMaster> getPositions() {
        return this.positions;
    }

    @Override
    public boolean canAdjust() {
        return false;
    }

    @Override
    public boolean canFlip() {
        return true;
    }

    @Override
    public void reset() {
        // Clears positions through the shared helper before restoring the put type and side 0.
        OptionStrategy.OptionStrategyKt.clearPositions(this);
        this.type = InstrumentType2.OPTION_PUT_VANILLA;
        this.side = 0;
    }

    @Override
    public String getDescription() {
        return AppResources.StringResources.getString(R.string.fragment_option_master_strategy_description_strangle);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_strategy_strangle;
    }

    @Override
    public int getChartAttr() {
        return R.attr.option_master_strategy_chart_strangle;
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

    @Override
    public String toString() {
        return AppResources.StringResources.getString(R.string.fragment_option_master_strategy_strangle);
    }
}
