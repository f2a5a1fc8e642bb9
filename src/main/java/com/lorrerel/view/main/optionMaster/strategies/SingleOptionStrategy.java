/*
 * Holds the state and labels of a one-leg strategy, but its selectLegs only closes all orders
 * through the presenter and reports Success; it opens no order and leaves positions unchanged.
 * Type and side start as call and 0, and reset restores both after the shared helper clears
 * positions.
 */
package com.lorrerel.view.main.optionMaster.strategies;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.OptionSeries;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;

import java.util.ArrayList;
import java.util.List;

public final class SingleOptionStrategy implements OptionStrategy {

    /**
     * Unlike the four-leg strategies, this defaults to call, and reset restores call.
     */
    private InstrumentType2 optionType = InstrumentType2.OPTION_CALL_VANILLA;
    private int side = 0;
    /**
     * getMaxLegs reports this single leg.
     */
    private int legCount = 1;
    /**
     * selectLegs does not fill this list; it changes only through the shared helpers such as
     * clearPositions in reset.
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
        // Defers to the shared alwaysAccepts helper rather than checking putSelected here.
        return OptionStrategy.OptionStrategyKt.alwaysAccepts(this, putSelected);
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
        // Reports flipping as unavailable, though toggleSide still delegates to the shared helper.
        return false;
    }

    @Override
    public void reset() {
        // Positions are cleared before the type and side defaults are restored.
        OptionStrategy.OptionStrategyKt.clearPositions(this);
        setOptionType(InstrumentType2.OPTION_CALL_VANILLA);
        setSide(0);
    }

    @Override
    public String toString() {
        return AppResources.INSTANCE.getString(R.string.fragment_option_master_strategy_single_option);
    }

    @Override
    public int getChartAttr() {
        return R.attr.option_master_strategy_chart_single_option;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_strategy_single_option;
    }

    @Override
    public String getDescription() {
        return AppResources.INSTANCE.getString(R.string.fragment_option_master_strategy_description_single_option);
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
    public StrategyResult selectLegs(
            OptionsMasterPapersPresenter papers,
            SymbolInfo currentSymbol,
            Instrument instrument,
            List<OptionSeries> optionDefinition,
            OptionSeries currentSeries
    ) {
        // Returns Success after closing orders whatever symbol, instrument and series are passed
        // in; none of them is read here.
        papers.closeAllOrders();
        return StrategyResult.Success.INSTANCE;
    }
}
