/*
 * Builds a straddle: it buys or sells the call and the put of one strike, the nearest strike at or
 * below the underlying's last price among the candidates for the chosen expiry. selectLegs asks
 * the presenter to close its orders and collects candidates via findLegs. It then scans them
 * against the last price and opens one order per leg with the current side. The pair is stored in
 * positions, call at index 0 and put at index 1, and the new legs take the previous pair's order
 * amounts as their price. reset clears positions through the shared helper and restores type and
 * side.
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

//Two vanilla options, call and put, same exercise, same expiration month and same strike price.
// If both are bought, it is referred to as a long straddle; if both are sold, it is a short straddle.
public final class OptionStraddle implements OptionStrategy {
    /**
     * Default type, also restored by reset; selectLegs never reads it.
     */
    private InstrumentType2 type = InstrumentType2.OPTION_CALL_VANILLA;
    /**
     * Passed to every openOrder call; selectLegs handles only 0 and 1 and returns Failure for any
     * other value, and reset sets it back to 0.
     */
    private int side;
    /**
     * Reported by getMaxLegs; a successful selectLegs stores exactly two positions.
     */
    private int legCount = 2;
    /**
     * After a successful selectLegs this holds the call at index 0 and the put at index 1;
     * getPositions returns this same list, so callers share it.
     */
    private List<OptionMaster> positions = new ArrayList<OptionMaster>();

    @Override
    public InstrumentType2 getOptionType() {
        return this.type;
    }

    /**
     * Returns Success without opening anything when underlyingSymbol is null, and Failure when the
     * last price is unusable or no leg fits. Otherwise it returns Success, even if the presenter
     * returns null for an order and positions stay unchanged.
     */
    @Override
    public StrategyResult selectLegs(OptionsMasterPapersPresenter papers, SymbolInfo underlyingSymbol,
                             Instrument underlyingInstrument, List<OptionSeries> optionSeries, OptionSeries expDate) {

        StrategyResult result;

            // Runs before any check, so the orders are closed even when the method then returns
            // Failure.
            papers.closeAllOrders();
        List<OptionSymbol> legs = findLegs(underlyingSymbol, underlyingInstrument, expDate);

        if (underlyingSymbol != null) {
            Double underlyingLast = underlyingSymbol.getPrimaryCalc().getLastPrice();
            // An infinite or NaN last price counts as no price and leads to the no-last Failure
            // below.
            if (underlyingLast.isInfinite() || underlyingLast.isNaN())
                    underlyingLast = null;

                if (underlyingLast == null) {
                    result = new StrategyResult.Failure(AppResources.StringResources.getString(R.string.fragment_option_master_no_last));
                } else {

                    // index of the first leg whose strike is above the last price, -1 if there is none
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
                    if (i == legs.size()) {
                        i = -1;
                    }
                    // Picks the leg just before the first higher strike. Example: strikes 90, 100,
                    // 110 with last 105 stop the scan at index 2, so index 1 (strike 100) is used.
                    // If the first strike is already higher, lowerBound is -1; if none is higher,
                    // it is -2; both make getOrNull return null and end in Failure.
                    int lowerBound = i - 1;
                    OptionSymbol lowerBoundSymbol = (OptionSymbol) CollectionsKt.getOrNull(legs, lowerBound);
                    if (lowerBoundSymbol == null) {
                        return new StrategyResult.Failure(AppResources.StringResources.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }

                    // Both the put and the call of this single leg need a symbol id, or the method
                    // fails.
                    SymbolInfo symbolInfo2 = lowerBoundSymbol.getSymbolPut();
                    SymbolID symbolID = symbolInfo2 != null ? symbolInfo2.getSymbolId() : null;
                    if (symbolID == null) {
                        return new StrategyResult.Failure(AppResources.StringResources.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }
                    SymbolInfo symbolInfo3 = lowerBoundSymbol.getSymbolCall();
                    SymbolID symbolID2 = symbolInfo3 != null ? symbolInfo3.getSymbolId() : null;
                    if (symbolID2 == null) {
                        return new StrategyResult.Failure(AppResources.StringResources.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }

                    OptionMaster subscriptionCall = null;
                    OptionMaster subscriptionPut = null;

                    // Call and put get the same side, so both are bought or both are sold.
                    if (getSide() == 0) {
                        subscriptionCall = papers.openOrder(symbolID2, 0);
                        subscriptionPut = papers.openOrder(symbolID, 0);
                    } else if (getSide() == 1) {
                        subscriptionCall = papers.openOrder(symbolID2, 1);
                        subscriptionPut = papers.openOrder(symbolID, 1);
                    } else {
                        return new StrategyResult.Failure(AppResources.StringResources.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    }

                    // Reached only when both orders opened: the old position 0 (call) and 1 (put)
                    // pass their order amount to setPrice of the new call and put, skipped where
                    // the order or amount is null.
                    if (subscriptionCall != null && subscriptionPut != null) {
                        // carry over the values of the previous legs
                        OptionMaster call0 = CollectionsKt.getOrNull(getPositions(), 0);
                        Order order0 = call0 != null ? call0.getOrder() : null;
                        if (order0 != null) {
                            BigDecimal amount = order0.getAmount();
                            if (amount != null) {
                                subscriptionCall.setPrice(amount);
                            }
                        }

                        OptionMaster put0 = CollectionsKt.getOrNull(getPositions(), 1);
                        Order order1 = put0 != null ? put0.getOrder() : null;
                        if (order1 != null) {
                            BigDecimal amount = order1.getAmount();
                            if (amount != null) {
                                subscriptionPut.setPrice(amount);
                            }
                        }

                        // The old pair is replaced only after its amounts were read above.
                        this.getPositions().clear();
                        this.getPositions().add(0, subscriptionCall);
                        this.getPositions().add(1, subscriptionPut);
                    }
                    result = StrategyResult.Success.INSTANCE;
                }
        } else {
            // With no underlying symbol the candidates are still collected, but nothing is opened
            // and positions are kept.
            result = StrategyResult.Success.INSTANCE;
        }

        return result;
    }

    /**
     * Delegates to the shared collectCandidates helper; the break in selectLegs finds the nearest
     * lower strike only if this list is in ascending strike order.
     */
    public List<OptionSymbol> findLegs(SymbolInfo underlyingSymbol, Instrument underlyingInstrument, OptionSeries expDate) {
        return OptionStrategy.OptionStrategyKt.collectCandidates(
                this, underlyingSymbol, underlyingInstrument, expDate);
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
        return this.side;
    }

    @Override
    public void setSide(int side) {
        this.side = side;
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

    /**
     * Clears positions through the shared helper before restoring the field defaults.
     */
    @Override
    public void reset() {
        OptionStrategy.OptionStrategyKt.clearPositions(this);
        this.type = InstrumentType2.OPTION_CALL_VANILLA;
        this.side = 0;
    }

    @Override
    public String getDescription() {
        return AppResources.StringResources.getString(R.string.fragment_option_master_strategy_description_straddle);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_strategy_straddle;
    }

    @Override
    public int getChartAttr() {
        return R.attr.option_master_strategy_chart_straddle;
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
        return AppResources.StringResources.getString(R.string.fragment_option_master_strategy_straddle);
    }
}
