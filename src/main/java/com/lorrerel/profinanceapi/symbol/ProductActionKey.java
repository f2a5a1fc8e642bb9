/*
 * Serializable key of a long id, a trade type and a corporate action type. equals compares all
 * three, and hashCode caches its value after the first call.
 */
package com.lorrerel.profinanceapi.symbol;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.types.CorporateActionType;
import com.lorrerel.profinanceapi.types.TradeType;

import java.io.Serializable;

public final class ProductActionKey implements Serializable {

    private long id = -1L;
    private TradeType productType;
    private CorporateActionType corporateActionType;
    private int hash;
    private boolean hashDirty;

    public ProductActionKey(long id, TradeType productType, CorporateActionType corporateActionType) {

        super();
        // Starts from GENERAL and NONE and then replaces them with the checked arguments; a null
        // argument throws before the constructor returns.
        this.productType = TradeType.GENERAL;
        this.corporateActionType = CorporateActionType.NONE;
        this.hashDirty = true;
        Intrinsics.checkNotNullParameter(productType, "productType");
        Intrinsics.checkNotNullParameter(corporateActionType, "corporateActionType");
        this.id = id;
        this.productType = productType;
        this.corporateActionType = corporateActionType;
    }

    private final void computeHash() {

        // The id is truncated to int and both ordinals are weighted by 31, so id 10 with ordinals
        // 1 and 2 hashes to 10 + 31 + 62 = 103. Swapping the two ordinals gives the same hash, but
        // equals still tells those keys apart.
        this.hash = (int)this.id + this.productType.ordinal() * 31 + this.corporateActionType.ordinal() * 31;
        this.hashDirty = false;
    }

    public boolean equals(Object other) {

        ProductActionKey that = other instanceof ProductActionKey ? (ProductActionKey)other : null;
        if (that == null) {
            return false;
        }
        that = (ProductActionKey)other;
        return that.id == this.id
                && that.productType == this.productType
                && that.corporateActionType == this.corporateActionType;
    }

    // The hash is computed lazily on first use.
    public int hashCode() {
        if (this.hashDirty) {
            this.computeHash();
        }

        return this.hash;
    }
}
