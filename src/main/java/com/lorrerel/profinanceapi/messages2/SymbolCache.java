/*
 * Message type 413 that also serves as a lookup table of PriceCalculator objects: one concurrent
 * map keyed by instrument id, another keyed by an integer code, and a default. resolveSymbol tries
 * the instrument id, then the instrument's group id as a code, then the default. Callers fill the
 * maps through the returned map objects; the default group and code are only stored, and the
 * session id is stored and returned.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public final class SymbolCache extends MessageBase {
    private PriceCalculator defaultSymbol;
    private int defaultGroup;
    private String defaultCode;
    private ConcurrentHashMap<Integer, PriceCalculator> symbolsById = new ConcurrentHashMap<>();
    private ConcurrentHashMap<Integer, PriceCalculator> symbolsByCode = new ConcurrentHashMap<>();

    private int sessionId;

    public SymbolCache() {
        setMsgType(413);
    }

    public final PriceCalculator resolveSymbol(SymbolInfo si) {
        Intrinsics.checkNotNullParameter(si, "si");
        int instrumentId = si.getInstrument().getInstrumentId();
        PriceCalculator priceCalculator = this.symbolsById.get(instrumentId);
        if (priceCalculator != null) {
            return priceCalculator;
        }
        // -1 stands for no group: if getGroupId throws, the exception is swallowed and the default
        // is returned, and a group id that really is -1 takes the same path.
        int i = -1;
        try {
            i = (int) si.getInstrument().getGroupId();
        } catch (Exception unused) {
        }
        if (i == -1) {
            return this.defaultSymbol;
        }
        PriceCalculator symbolByCode = getSymbolByCode(i);
        // Example: instrument 12 absent from symbolsById with group 3 mapped in symbolsByCode
        // returns that calculator; with group 3 unmapped it returns defaultSymbol, which stays
        // null until setDefaultSymbol is called.
        return symbolByCode != null ? symbolByCode : this.defaultSymbol;
    }

    public final void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public final void setDefaultSymbol(PriceCalculator priceCalculator) {
        this.defaultSymbol = priceCalculator;
    }

    public final void setDefaultCode(String defaultCode) {
        this.defaultCode = defaultCode;
    }

    public final ConcurrentHashMap<Integer, PriceCalculator> getSymbolsById() {
        return this.symbolsById;
    }

    public final void setDefaultGroup(int defaultGroup) {
        this.defaultGroup = defaultGroup;
    }

    public final PriceCalculator getSymbolByCode(int code) {
        return this.symbolsByCode.get(Integer.valueOf(code));
    }

    public final ConcurrentHashMap<Integer, PriceCalculator> getSymbolsByCode() {
        return this.symbolsByCode;
    }

    public final int getSessionId() {
        return this.sessionId;
    }
}
