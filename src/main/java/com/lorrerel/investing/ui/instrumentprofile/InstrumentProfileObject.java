/*
 * Describes a profile tab for one instrument: it holds the symbol, the title and the field list,
 * and creates the profile fragment on demand. Tab hosts take its tab index as the id of the
 * fragment container and as the fragment tag. isSelectable gates the tab on the current session's
 * rule settings. Equality and hashing cover symbol, title and fields only, because the id and tag
 * are fixed for all instances.
 */
package com.lorrerel.investing.ui.instrumentprofile;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.symbolinfo.InstrumentInfoField;
import com.lorrerel.investing.ui.FragmentScreen;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.util.List;

public final class InstrumentProfileObject implements FragmentScreen {
    private final int fragmentId;
    private final String fragmentTag;
    private final List<InstrumentInfoField> fields;
    private final SymbolID symbolId;
    private final String title;

    public InstrumentProfileObject(@NotNull SymbolID symbolID, @NotNull String title, @NotNull List<? extends InstrumentInfoField> fields) {
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(fields, "fields");
        this.symbolId = symbolID;
        this.title = title;
        this.fields = (List<InstrumentInfoField>) fields;
        // A fixed resource id, so every profile screen reports the same tab index.
        this.fragmentId = R.id.investing_id_instrument_profile;
        this.fragmentTag = "InvestingInstrumentProfileFragment";
    }

    @Override
    public int getTabIndex() {
        return this.fragmentId;
    }

    @NotNull
    @Override
    public Fragment getContentFragment() {
        // Each call makes a new fragment instance and does not reuse an earlier one.
        return InstrumentProfileFragment.FACTORY.newInstance(this.symbolId, this.fields, this.title);
    }

    @Override
    public boolean isSelectable() {
        // Selectable only when the session state and its details are both present and the details
        // enable the investing profile; if either link is missing, the result is false.
        Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        if (state != null) {
            RuleSettings details = state.getDetails();
            if (details != null) {
                return details.isInvestingProfile();
            }
        }

        return false;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InstrumentProfileObject)) {
            return false;
        } else {
            InstrumentProfileObject that = (InstrumentProfileObject) other;
            if (!Intrinsics.areEqual(this.symbolId, that.symbolId)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.title, (Object) that.title)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.fields, that.fields);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.symbolId.hashCode();
        // Standard combine with a multiplier of 31. If symbol, title and fields hash to 1, 2 and
        // 3, the result is (1*31+2)*31+3 = 1026.
        int combined = result * 31 + this.title.hashCode();
        result = combined * 31;
        return result + this.fields.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "FragmentInstrumentProfileObject(symbolID=" + this.symbolId + ", title=" + this.title + ", fields=" + this.fields + ")";
    }

}
