/*
 * Immutable map key that identifies a subscription by symbol, integer type and light flag. equals
 * and hashCode cover all three, so keys built from equal parts find the same entry.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.symbol.SymbolID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Key of a subscription: symbol, subscription type and light flag. */
public final class SubscriptionKey {
    /**
     * Must not be null, because hashCode calls its hashCode directly.
     */
    private final SymbolID symbolID;
    private final int subscriptionType;
    private final boolean isLight;
    
    public SubscriptionKey(SymbolID symbolID, int subscriptionType, boolean isLight) {
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        
        this.symbolID = symbolID;
        this.subscriptionType = subscriptionType;
        this.isLight = isLight;
    }
    
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubscriptionKey)) return false;
        SubscriptionKey that = (SubscriptionKey)other;
        if (!Intrinsics.areEqual(this.symbolID, that.symbolID)) return false;
        if (this.subscriptionType != that.subscriptionType) return false;
        return this.isLight == that.isLight;
    }
    
    public int hashCode() {
        int result = this.symbolID.hashCode();
        result = result * 31 + Integer.hashCode(this.subscriptionType);
        result = result * 31 + (this.isLight ? 1 : 0);
        return result;
    }
    
    public String toString() {
        return "SubscriptionKey(symbolID=" + this.symbolID 
            + ", subscriptionType=" + this.subscriptionType 
            + ", isLight=" + this.isLight + ")";
    }
    
    /**
     * Default-argument constructor: only bit 4 of mask is read, and it forces isLight to false;
     * the symbol and type are taken as passed, and the marker is ignored.
     */
    public SubscriptionKey(SymbolID symbolID, int subscriptionType, boolean isLight, int mask, DefaultConstructorMarker marker) {
        this(symbolID, subscriptionType, (mask & 4) != 0 ? false : isLight);
    }
}
