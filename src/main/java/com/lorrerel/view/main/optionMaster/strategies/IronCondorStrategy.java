/*
 * Builds a four-leg strategy from one option series. selectLegs closes existing orders, gets
 * strike candidates through the shared OptionStrategyKt helpers and locates the first candidate
 * struck above the underlying's last price. From that index it takes four consecutive candidates:
 * a put, a put, a call and a call. Type, side and positions are instance state shared with the
 * helpers (reset, toggles, labels). Before the positions list is replaced, prices from legs
 * already held are copied slot by slot onto the new legs, so slots 0 to 3 keep a fixed meaning
 * across calls.
 */
package com.lorrerel.view.main.optionMaster.strategies;

import kotlin.collections.CollectionsKt;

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

public final class IronCondorStrategy implements OptionStrategy {

    /**
     * Starts as put, and reset sets it back to put; toggleType can change it.
     */
    private InstrumentType2 optionType = InstrumentType2.OPTION_PUT_VANILLA;
    /**
     * Only 0 and 1 are handled in selectLegs; any other value returns the cannot-find-legs
     * failure.
     */
    private int side = 0;
    /**
     * Reported by getMaxLegs and equal to the number of slots selectLegs fills.
     */
    private int legCount = 4;
    /**
     * The current legs in slot order; read for prices, then cleared and refilled by selectLegs.
     */
    private List<OptionMaster> positions = new ArrayList<>();

    @Override
    public InstrumentType2 getOptionType() {
        return optionType;
    }

    @Override
    public void setSide(int v) {
        side = v;
    }

    @Override
    public void setOptionType(InstrumentType2 it) {
        optionType = it;
    }

    @Override
    public boolean accepts(boolean putSelected) {
        // True only when a put is not selected.
        return !putSelected;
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
        return positions;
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
        // Clears positions, then restores the put type and side 0 that the fields start with.
        OptionStrategy.OptionStrategyKt.clearPositions(this);
        setOptionType(InstrumentType2.OPTION_PUT_VANILLA);
        setSide(0);
    }

    @Override
    public String toString() {
        return AppResources.INSTANCE.getString(R.string.fragment_option_master_strategy_iron_condor);
    }

    @Override
    public int getChartAttr() {
        return R.attr.option_master_strategy_chart_iron_condor;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_strategy_iron_condor;
    }

    @Override
    public String getDescription() {
        return AppResources.INSTANCE.getString(R.string.fragment_option_master_strategy_description_iron_condor);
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

    public List<OptionSymbol> findLegCandidates(
            SymbolInfo symbolInfo,
            Instrument instrument,
            OptionSeries optionSeries
    ) {
        // Uses the shared collectCandidates helper; selectLegs calls this before its null check on
        // currentSymbol.
        return OptionStrategy.OptionStrategyKt.collectCandidates(this, symbolInfo, instrument, optionSeries);
    }

    @Override
    public StrategyResult selectLegs(
            OptionsMasterPapersPresenter papers,
            SymbolInfo currentSymbol,
            Instrument instrument,
            List<OptionSeries> optionDefinition,
            OptionSeries currentSeries
    ) {
        // Closing happens first, so orders are closed even on the failure and early-success paths
        // below.
        papers.closeAllOrders();

        List<OptionSymbol> candidates = findLegCandidates(currentSymbol, instrument, currentSeries);

        // A null symbol reports Success with positions unchanged.
        if (currentSymbol == null) return StrategyResult.Success.INSTANCE;

        Double underlyingPrice = currentSymbol.getPrimaryCalc().getLastPrice();
        // Non-finite prices are treated like a missing one and return the no-last-price failure.
        if (Double.isInfinite(underlyingPrice) || Double.isNaN(underlyingPrice)) underlyingPrice = null;
        if (underlyingPrice == null)
            return new StrategyResult.Failure(AppResources.INSTANCE.getString(R.string.fragment_option_master_no_last));

        // index of the first candidate whose strike lies above the underlying price, -1 if none does
        int atmIndex = -1;
        // Takes the first candidate in list order whose strike, read from the call or else the
        // put, is above the last price; a candidate with neither side gets Double.MAX_VALUE and
        // always qualifies. Example: strikes 90, 100, 110, 120, 130, 140 with a last price of 105
        // give atmIndex 2.
        for (int i = 0, n = candidates.size(); i < n; i++) {
            OptionSymbol pos = candidates.get(i);
            SymbolInfo symbolInfo = pos.getSymbolCall();
            if (symbolInfo == null) symbolInfo = pos.getSymbolPut();
            double strike = symbolInfo != null ? symbolInfo.getSettlementPrice() : Double.MAX_VALUE;
            if (strike > underlyingPrice) {
                atmIndex = i;
                break;
            }
        }

        OptionSymbol outerPut = CollectionsKt.getOrNull(candidates, atmIndex);
        // In the example the legs are 110, 120, 130 and 140, four separate candidates. An atmIndex
        // of -1, or fewer than three candidates after it, leaves a null here and gives the failure
        // below.
        OptionSymbol innerPut = CollectionsKt.getOrNull(candidates, atmIndex + 1);
        OptionSymbol innerCall = CollectionsKt.getOrNull(candidates, atmIndex + 2);
        OptionSymbol outerCall = CollectionsKt.getOrNull(candidates, atmIndex + 3);

        if (outerPut == null || innerPut == null || innerCall == null || outerCall == null) {
            return new StrategyResult.Failure(AppResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
        }

        // Put legs need a put symbol and call legs a call symbol on their candidate; otherwise the
        // id is null and selection fails.
        SymbolID outerPutId = outerPut.getSymbolPut() != null ? outerPut.getSymbolPut().getSymbolId() : null;
        SymbolID innerPutId = innerPut.getSymbolPut() != null ? innerPut.getSymbolPut().getSymbolId() : null;
        SymbolID innerCallId = innerCall.getSymbolCall() != null ? innerCall.getSymbolCall().getSymbolId() : null;
        SymbolID outerCallId = outerCall.getSymbolCall() != null ? outerCall.getSymbolCall().getSymbolId() : null;

        if (outerPutId == null || innerPutId == null || innerCallId == null || outerCallId == null)
            return new StrategyResult.Failure(AppResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));

        int finalSide = getSide();
        OptionMaster outerPutPosition, innerPutPosition, innerCallPosition;
        Integer outerCallSide;
        // For side 0 the outer legs open with 1 and the inner ones with 0; side 1 swaps this, so
        // inner and outer legs always differ.
        if (finalSide == 0) {
            outerPutPosition = papers.openOrder(outerPutId, 1);
            innerPutPosition = papers.openOrder(innerPutId, 0);
            innerCallPosition = papers.openOrder(innerCallId, 0);
            outerCallSide = 1;
        } else if (finalSide == 1) {
            outerPutPosition = papers.openOrder(outerPutId, 0);
            innerPutPosition = papers.openOrder(innerPutId, 1);
            innerCallPosition = papers.openOrder(innerCallId, 1);
            outerCallSide = 0;
        } else {
            return new StrategyResult.Failure(AppResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
        }
        // Uses the side value picked in the branch above.
        OptionMaster outerCallPosition = papers.openOrder(outerCallId, outerCallSide);

        // A null from any open still gives Success, with positions left as they were.
        if (outerPutPosition == null || innerPutPosition == null || innerCallPosition == null || outerCallPosition == null)
            return StrategyResult.Success.INSTANCE;

        // carry prices over from the legs already held
        OptionMaster first = CollectionsKt.getOrNull(getPositions(), 0);
        // The old slot i's order price is set on the new slot i leg; a missing slot, order or
        // price keeps the price as opened. If three legs were held, for example, every leg except
        // the outer call gets a carried-over price.
        if (first != null) {
            Order o = first.getOrder();
            if (o != null) {
                BigDecimal price = o.getPrice();
                if (price != null)
                    outerPutPosition.setPrice(price);
            }
        }
        OptionMaster second = CollectionsKt.getOrNull(getPositions(), 1);
        if (second != null) {
            Order o = second.getOrder();
            if (o != null) {
                BigDecimal price = o.getPrice();
                if (price != null)
                    innerPutPosition.setPrice(price);
            }
        }
        OptionMaster third = CollectionsKt.getOrNull(getPositions(), 2);
        if (third != null) {
            Order o = third.getOrder();
            if (o != null) {
                BigDecimal price = o.getPrice();
                if (price != null)
                    innerCallPosition.setPrice(price);
            }
        }
        OptionMaster four = CollectionsKt.getOrNull(getPositions(), 3);
        if (four != null) {
            Order o = four.getOrder();
            if (o != null) {
                BigDecimal price = o.getPrice();
                if (price != null)
                    outerCallPosition.setPrice(price);
            }
        }

        // Earlier entries are removed first, so the new legs fill slots 0 to 3, in this order.
        getPositions().clear();
        getPositions().add(0, outerPutPosition);
        getPositions().add(1, innerPutPosition);
        getPositions().add(2, innerCallPosition);
        getPositions().add(3, outerCallPosition);

        // Returned only after all four legs are opened and stored.
        return StrategyResult.Success.INSTANCE;
    }
}
