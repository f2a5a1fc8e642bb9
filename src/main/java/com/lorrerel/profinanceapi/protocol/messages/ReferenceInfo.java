package com.lorrerel.profinanceapi.protocol.messages;

import com.lorrerel.profinanceapi.messages2.Countable;

/**
 * Message type 96 as ReferenceMapper decodes it: the exchange reference of an instrument. Every
 * field stays null when the server leaves it out.
 */
public final class ReferenceInfo implements Countable {
    private Object exchangeSymbol;
    private Object exchangeCode;
    private Object name;
    private Object sourceCode;
    private Object description;
    private Object categoryId;

    @Override
    public int count() {
        return 96;
    }

    public final void setExchangeSymbol(Object exchangeSymbol) {
        this.exchangeSymbol = exchangeSymbol;
    }

    public final void setExchangeCode(Object exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public final void setName(Object name) {
        this.name = name;
    }

    public final void setSourceCode(Object sourceCode) {
        this.sourceCode = sourceCode;
    }

    public final void setDescription(Object description) {
        this.description = description;
    }

    public final void setCategoryId(Object categoryId) {
        this.categoryId = categoryId;
    }
}
