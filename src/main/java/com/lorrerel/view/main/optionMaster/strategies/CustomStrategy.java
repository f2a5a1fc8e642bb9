/*
 * Opens a single call order at the candidate just before the first one priced above the
 * underlying's last price, and keeps it as the only position. selectLegs calls closeAllOrders on
 * the presenter and walks the strike-sorted candidates from OptionStrategyKt.collectCandidates. It
 * replaces positions only when the presenter returns a leg. Type and side feed the shared labels
 * and toggles but do not change which order selectLegs opens.
 */
package com.lorrerel.view.main.optionMaster.strategies;

import kotlin.collections.CollectionsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.OptionSeries;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.core.resources.AppResources.StringResources;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.strategies.OptionStrategy.OptionStrategyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CustomStrategy implements OptionStrategy {
    private int side;
    @NotNull
    private InstrumentType2 optionType = InstrumentType2.OPTION_CALL_VANILLA;
    /**
     * There is no leg limit; getMaxLegs reports Integer.MAX_VALUE.
     */
    private final int maxLegs = Integer.MAX_VALUE;

    @NotNull
    private final List<OptionMaster> positions = new ArrayList();

    @Override
    public boolean accepts(boolean putAvailable) {
        // Accepted whether or not a put is available.
        return OptionStrategyKt.alwaysAccepts(this, putAvailable);
    }

    @Override
    public boolean canAdjust() {
        // Neither adjusting nor flipping is offered, unlike CoveredStockStrategy.
        return false;
    }

    @Override
    public boolean canFlip() {
        return false;
    }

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

    @Override
    @NotNull
    public StrategyResult selectLegs(@NotNull OptionsMasterPapersPresenter papers, @Nullable SymbolInfo activeSymbol, @Nullable Instrument activeInstrument, @NotNull List<OptionSeries> optionSeries, @Nullable OptionSeries selectedSeries) {
        StrategyResult result;
        done: {
            papers.closeAllOrders();
            List<OptionSymbol> candidates = this.findCandidates(activeSymbol, activeInstrument, selectedSeries);
            if (activeSymbol != null) {
                Double primaryCalculation = activeSymbol.getPrimaryCalc().getLastPrice();
                double lastPrice = primaryCalculation.doubleValue();
                // an infinite or NaN price counts as no price
                if (Double.isInfinite(lastPrice) || Double.isNaN(lastPrice)) {
                    primaryCalculation = null;
                }
                if (primaryCalculation == null) { result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_no_last)); break done; }
                double p = ((Number)primaryCalculation).doubleValue();
                // idx counts candidates. The increment in the loop header runs only when the loop
                // continues, so a break leaves idx at the first candidate priced above p.
                int idx = 0;
                boolean found = false;

                for(Iterator<OptionSymbol> iterator = candidates.iterator(); iterator.hasNext(); ++idx) {
                    OptionSymbol candidate = iterator.next();
                    SymbolInfo call = candidate.getSymbolCall();
                    if (call == null) {
                        call = candidate.getSymbolPut();
                    }

                    SymbolInfo pair = call;
                    // A candidate with neither a call nor a put counts as Double.MAX_VALUE, above
                    // any finite p, and so ends the search.
                    if ((pair != null ? pair.getSettlementPrice() : Double.MAX_VALUE) > p) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // Without a match, idx would equal the candidate count and select the last
                    // candidate. Setting -1 makes getOrNull(-2) return null and the selection
                    // fail, as an empty list also does.
                    idx = -1;
                }

                // the candidate just before the first one priced above the underlying
                OptionSymbol os = CollectionsKt.getOrNull(candidates, idx - 1);

                // With prices 90, 100 and 110 and p = 105, the break leaves idx at 2 and the 100
                // candidate is used. With p = 85 the search stops at idx 0 and getOrNull(-1)
                // fails.
                if (os == null) {
                    result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    break done;
                }

                // Only the call is used, even when optionType is put, and it is opened with 0
                // whatever the side. A candidate with only a put fails here.
                SymbolInfo leg = os.getSymbolCall();
                SymbolID legId;
                if (leg == null || (legId = leg.getSymbolId()) == null) {
                    result = new StrategyResult.Failure(StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
                    break done;
                }

                OptionMaster op = papers.openOrder(legId, Integer.valueOf(0));

                // A null order from the presenter leaves positions unchanged and still returns
                // Success.
                if (op != null) {
                    this.getPositions().clear();
                    this.getPositions().add(0, op);
                }
            }

            // Also reached when activeSymbol is null, with nothing opened and positions untouched.
            result = StrategyResult.Success.INSTANCE;
        }

        return result;
    }

    @NotNull
    public String getDescription() {
        String description = StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_description_custom);
        return description;
    }

    public int getIconRes() {
        return R.drawable.ic_strategy_custom;
    }

    public int getChartAttr() {
        return R.attr.option_master_strategy_chart_custom;
    }

    @NotNull
    public String toString() {
        // Printing or listing the strategy shows its localized name.
        String name = StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_custom);
        return name;
    }

    @NotNull
    public String getTypeLabel() {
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
