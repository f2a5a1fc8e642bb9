/*
 * Describes the option-master chart screen for one symbol as a FragmentScreen. The constructor
 * fixes the symbol, getTabIndex hands back a view id resource, and getContentFragment builds the
 * chart fragment for that symbol on demand.
 */
package com.lorrerel.investing.ui.optionmaster2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.FragmentScreen;
import com.lorrerel.profinanceapi.symbol.SymbolID;

public final class OptionMasterChartObject implements FragmentScreen {

	private final SymbolID symbolId;
	private final int fragmentId;
	private final String fragmentTag;

	public OptionMasterChartObject(SymbolID symbolID) {
		// A null symbol is rejected here, and hashCode relies on that because it calls
		// symbolId.hashCode() without its own check.
		Intrinsics.checkNotNullParameter(symbolID, "symbolID");

		this.symbolId = symbolID;
		this.fragmentId = R.id.investing_id_instrument_option_master_chart;
		this.fragmentTag = "InvestingOptionsMasterChartFragment";
	}

	@Override
	public int getTabIndex() {
		return fragmentId;
	}

	@Override
	public Fragment getContentFragment() {
		// Each call creates a new fragment rather than reusing one.
		return OptionMasterChartFragment.Companion.newInstance(symbolId);
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof OptionMasterChartObject)) return false;
		OptionMasterChartObject other = (OptionMasterChartObject) o;
		// Equality rests on the symbol alone, since the id and tag are the same constants for
		// every instance.
		if (!Intrinsics.areEqual(symbolId, other.symbolId)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		return this.symbolId.hashCode();
	}

	@Override
	public String toString() {
		return "InvestingOptionsMasterChartObject(symbolID=" + symbolId + ")";
	}

}
