/*
 * Mutable pair of a string value and a ProductCategory, both non-null, with equals, hashCode and
 * toString based on both. Both fields have setters and both feed hashCode, so changing one while
 * an instance sits in a hash collection changes its hash.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.types.ProductCategory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data wrapper for a value and its expiration type.
 */
public final class ValueExpType {
    
    private String value;
    
    private ProductCategory expType;
    
    public ValueExpType(String value, ProductCategory expType) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(expType, "expType");
        this.value = value;
        this.expType = expType;
    }
    
    public final String getValue() { return this.value; }
    
    public final void setExpType(ProductCategory expType) {
        Intrinsics.checkNotNullParameter(expType, "<set-?>");
        this.expType = expType;
    }
    
    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
    
    public final ProductCategory getExpType() { return this.expType; }
    
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ValueExpType)) return false;
        ValueExpType that = (ValueExpType)other;
        if (!Intrinsics.areEqual(this.value, that.value)) return false;
        // expType is compared by reference.
        return this.expType == that.expType;
    }
    
    public int hashCode() {
        int result = this.value.hashCode();
        result = result * 31 + this.expType.hashCode();
        return result;
    }
    
    public String toString() {
        return "ValueExpType(value=" + this.value + ", expType=" + this.expType + ")";
    }
    
    /**
     * Default-argument constructor: bit 1 of mask gives an empty value, bit 2 gives
     * ProductCategory.DEFAULT, and the marker is ignored.
     */
    public ValueExpType(String value, ProductCategory expType, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : value, (mask & 2) != 0 ? ProductCategory.DEFAULT : expType);
    }
    
    /**
     * Mask 3 defaults both fields, so the nulls passed are never used and the result holds an
     * empty value with ProductCategory.DEFAULT.
     */
    public ValueExpType() { this(null, null, 3, null); }
}
