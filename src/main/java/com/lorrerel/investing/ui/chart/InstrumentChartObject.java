/*
 * Describes the instrument chart screen as a FragmentScreen. It holds the symbol, source panel,
 * market-operation symbol and default side list, and each getContentFragment call builds a new
 * InvestingChartFragment from them. Whether the screen can be selected is read live from the
 * session's state details, so the answer can change between calls. Equality and hashing use only
 * the four constructor arguments.
 */
package com.lorrerel.investing.ui.chart;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.FragmentScreen;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.utils.panel.DataPoint;

import java.util.List;

public final class InstrumentChartObject implements FragmentScreen {
    private final SymbolID symbolId;
    private final ActionSource clientPanel;
    private final SymbolID marketOperationSymbolId;
    private final List<DataPoint> defaultMarketOperationSide;
    private final int viewId;
    private final String fragmentTag;
    /**
     * Set to true in the constructor and not changed by any method here, so every fragment is
     * created with updates enabled.
     */
    private boolean updatesEnabled;

    public InstrumentChartObject(SymbolID symbolID, ActionSource clientPanel, SymbolID marketOperationSymbolID, List<DataPoint> defaultMarketOperationSide) {
        super();
        this.symbolId = symbolID;
        this.clientPanel = clientPanel;
        this.marketOperationSymbolId = marketOperationSymbolID;
        this.defaultMarketOperationSide = defaultMarketOperationSide;
        // The chart view id is also what getTabIndex reports as the tab index.
        this.viewId = R.id.investing_id_instrument_chart;
        this.fragmentTag = "InvestingChartFragment";
        this.updatesEnabled = true;
    }

    @Override
    public int getTabIndex() {
        return this.viewId;
    }

    @Override
    public Fragment getContentFragment() {
        // Each call creates a new fragment instance; nothing is cached in this object.
        Object fragment = InvestingChartFragment.Companion.newInstance(this.symbolId, this.clientPanel, this.marketOperationSymbolId, this.updatesEnabled, this.defaultMarketOperationSide);
        return (Fragment) fragment;
    }

    @Override
    public boolean isSelectable() {
        // Returns false when the session has no state or the state has no details; otherwise the
        // details' investing-chart flag decides.
        Position pos = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        if (pos != null) {
            RuleSettings details = pos.getDetails();
            if (details != null) {
                return details.isInvestingChart();
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof InstrumentChartObject)) {
            return false;
        } else {
            InstrumentChartObject other = (InstrumentChartObject) object;
            // viewId, fragmentTag and updatesEnabled are not compared, since the constructor gives
            // them the same values in every instance.
            return Intrinsics.areEqual(this.symbolId, other.symbolId) && this.clientPanel == other.clientPanel && Intrinsics.areEqual(this.marketOperationSymbolId, other.marketOperationSymbolId) && Intrinsics.areEqual(this.defaultMarketOperationSide, other.defaultMarketOperationSide);
        }
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the usual multiplier of 31, calling
        // hashCode on each directly, so all four must be non-null.
        return ((this.symbolId.hashCode() * 31 + this.clientPanel.hashCode()) * 31 + this.marketOperationSymbolId.hashCode()) * 31 + this.defaultMarketOperationSide.hashCode();
    }

    @Override
    public String toString() {
        return "FragmentInstrumentChartObject(symbolID=" + this.symbolId + ", clientPanel=" + this.clientPanel + ", marketOperationSymbolID=" + this.marketOperationSymbolId + ", defaultMarketOperationSide=" + this.defaultMarketOperationSide + ')';
    }
}
