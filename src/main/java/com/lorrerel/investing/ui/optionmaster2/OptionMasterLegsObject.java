/*
 * Describes the option-master legs screen for one symbol as a FragmentScreen. It fixes the symbol
 * at construction, returns the legs view id resource as the tab index, and builds a fresh legs
 * fragment for that symbol each time content is requested.
 */
package com.lorrerel.investing.ui.optionmaster2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.FragmentScreen;
import com.lorrerel.profinanceapi.symbol.SymbolID;

public final class OptionMasterLegsObject implements FragmentScreen {

    private final SymbolID symbolId;
    private final int fragmentId;
    private final String fragmentTag;

    public OptionMasterLegsObject(SymbolID symbolID) {
        // This null check keeps hashCode from failing, because hashCode dereferences symbolId
        // directly.
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");

        this.symbolId = symbolID;
        this.fragmentId = R.id.investing_id_instrument_option_master_legs;
        this.fragmentTag = "InvestingOptionsMasterLegsFragment";
    }

    @Override
    public int getTabIndex() {
        return fragmentId;
    }

    @Override
    public Fragment getContentFragment() {
        // No fragment is cached, so callers get a separate instance per call.
        return OptionMasterLegsFragment.Companion.newInstance(symbolId);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OptionMasterLegsObject)) return false;
        OptionMasterLegsObject other = (OptionMasterLegsObject) o;
        // Two objects with the same symbol are equal, and they also get the same hash code because
        // hashCode uses only the symbol's hash.
        if (!Intrinsics.areEqual(symbolId, other.symbolId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.symbolId.hashCode();
    }

    @Override
    public String toString() {
        return "InvestingFragmentOptionMasterLegsObject(symbolID=" + symbolId + ")";
    }

}
