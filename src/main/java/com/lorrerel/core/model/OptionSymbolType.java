/*
 * Mutable pair of an OptionSymbol and a SymbolInfo, both replaceable through setters after
 * construction, with equality and hashing over both fields.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.model2.SymbolInfo;

public final class OptionSymbolType {
    private OptionSymbol optionSymbol;
    private SymbolInfo option;

    public OptionSymbolType(OptionSymbol optionSymbol, SymbolInfo option) {
        this.optionSymbol = optionSymbol;
        this.option = option;
    }

    public final OptionSymbol getOptionSymbol() {
        return optionSymbol;
    }

    /**
     * Replacing the symbol changes what equals and hashCode return.
     */
    public final void setOptionSymbol(OptionSymbol optionSymbol) {
        this.optionSymbol = optionSymbol;
    }

    public final void setOption(SymbolInfo option) {
        this.option = option;
    }

    /**
     * Null-safe comparison of both fields, symbol first.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OptionSymbolType)) return false;
        OptionSymbolType otherValue = (OptionSymbolType) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(optionSymbol, otherValue.optionSymbol)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(option, otherValue.option)) return false;
        return true;
    }

    /**
     * Hashes the current field values, so calling a setter on an instance already used as a
     * hash-set element or map key leaves it under a stale hash and lookups can miss it; null
     * fields add 0.
     */
    @Override
    public int hashCode() {
        int result = optionSymbol == null ? 0 : optionSymbol.hashCode();
        result = result * 31 + (option == null ? 0 : option.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OptionSymbolType(optionSymbol=" + optionSymbol + ", option=" + option + ")";
    }
}
