/*
 * Represents one symbol in the lookup as a selectable entry. Its SymbolInfo is resolved once in
 * the constructor, and name, description, option type, country id and exchange are copied from it
 * then. Later changes to that SymbolInfo therefore do not show in those getters. Equality and hash
 * go through SortableOptionHelper, and the enabled and selected checks are replaceable functions.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.lorrerel.investing.ui.lookup.tree.SortableOption;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolContractKt;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.utils.panel.InstrumentTypeDetails;

public final class ObjectSymbol extends BaseSeries implements SortableOption {
    private final String name;
    private final String description;
    private final InstrumentType optionType;
    private final int countryId;
    private final String exchange;
    /**
     * Never assigned, so isActive always returns false.
     */
    private boolean active;
    private final SymbolID symbolId;
    /**
     * Used only for the fallback contract lookup and for toString.
     */
    private final long contractId;
    private final SymbolInfo instrument;
    /**
     * Starts as a check that answers false; setEnabledCheck replaces it, and isAvailable returns
     * the same function.
     */
    private Function0<Boolean> enabledCheck;
    private Function0<Boolean> selectedCheck = FalseSupplier.INSTANCE;

    private final Lazy details$delegate;


    public final InstrumentTypeDetails getDetails() {
        return (InstrumentTypeDetails) details$delegate.getValue();
    }

    @Override
    public String getDateText() {
        return name;
    }

    @Override
    public String getSymbol() {
        return description;
    }

    @Override
    public int getOrder() {
        return countryId;
    }

    @Override
    public String getName() {
        return exchange;
    }

    public SymbolID getSymbolId() {
        return symbolId;
    }


    @Override
    public boolean isActive() {
        return this.active;
    }


    @Override
    public Function0<Boolean> getEnabledCheck() {
        return enabledCheck;
    }

    /** SortableOption's availability check: the node's enabled check. */
    @Override
    public Function0<Boolean> isAvailable() {
        return getEnabledCheck();
    }

    public void setEnabledCheck(Function0<Boolean> enabledCheck) {
        Intrinsics.checkNotNullParameter(enabledCheck, "<set-?>");
        this.enabledCheck = enabledCheck;
    }


    @Override
    public boolean equals(Object other) {
        // equals and hashCode both go through SortableOptionHelper and must be changed together.
        return SortableOption.SortableOptionHelper.INSTANCE.isEqualOption(this, other);
    }

    @Override
    public int hashCode() {
        return SortableOption.SortableOptionHelper.INSTANCE.computeHash(this);
    }



    @Override
    public String toString() {
        // Only the id and the contract id are printed, not the display fields.
        return "ObjectSymbol(symbolId=" + getSymbolId() + ", contractId=" + contractId + ")";
    }


    public InstrumentType getOptionType() {
        return this.optionType;
    }

    public String getDescription() {
        return description;
    }

    /** The line under the description: the instrument's name. */
    public String getSubtitle() {
        return exchange;
    }

    public int getCountryId() {
        return countryId;
    }

    /** The badge category of the option type. */
    public com.lorrerel.utils.panel.InstrumentType getInstrumentType() {
        return com.lorrerel.utils.panel.InstrumentType.of(optionType);
    }

    /** Whether the symbol is selected; false until setSelectedCheck is called. */
    public Function0<Boolean> getSelectedProvider() {
        return selectedCheck;
    }

    public void setSelectedCheck(Function0<Boolean> selectedCheck) {
        Intrinsics.checkNotNullParameter(selectedCheck, "<set-?>");
        this.selectedCheck = selectedCheck;
    }

    public ObjectSymbol(SymbolID symbolId, long contractId) {
        super(null);
        Intrinsics.checkNotNullParameter(symbolId, "symbolId");
        this.symbolId = symbolId;
        this.contractId = contractId;
        // Looks the symbol up by id first, then by its contract, and falls back to an empty one.
        SymbolInfo symbolInfo = ApiManager.Companion.getInstance().getSessionManager().getSymbols().getSymbolMap().get(getSymbolId());
        if (symbolInfo == null) {
            symbolInfo = ApiManager.Companion.getInstance().getSessionManager().getContractSymbols().get(SymbolContractKt.toSymbolContract(getSymbolId(), this.contractId));
            if (symbolInfo == null) {
                symbolInfo = new SymbolInfo(new OrderParams(), new Instrument(), new SymbolID(-1, -1L, false, 0, 12, null));
            }
        }
        // The copies below read through getQuote, which returns this field, so this assignment
        // must come first.
        this.instrument = symbolInfo;
        this.name = getQuote().getDisplayPrice();
        this.description = getQuote().getDisplayNameOrDescription();
        this.optionType = getQuote().getInstrumentType();
        // Both getOrder and getCountryId return this value, which is copied from the instrument's
        // generation.
        this.countryId = getQuote().getInstrument().getGeneration();
        String instrumentName = getQuote().getInstrument().getName();
        // A null instrument name becomes "", so getName and getSubtitle never return null.
        this.exchange = instrumentName == null ? "" : instrumentName;
        this.enabledCheck = (Function0) ObjectSymbolEnabledDefault.INSTANCE;

        // The details are built from optionType on the first getDetails call and then reused.
        this.details$delegate = LazyKt.lazy((Function0) new Function0<InstrumentTypeDetails>() {

            @Override
            public InstrumentTypeDetails invoke() {
                return InstrumentTypeDetails.Companion.from(ObjectSymbol.this.getOptionType());
            }
        });
    }


    @Override
    public SymbolInfo getQuote() {
        return this.instrument;
    }
}
