/*
 * Immutable record of one product: an id, a name, an EntitlementState action, a description, two
 * Double prices that hashCode treats as nullable, a precision int, a currency, a default flag and
 * image bytes. equals, hashCode and toString all cover the ten fields.
 */
package com.lorrerel.core.model;

import com.lorrerel.view.main.entitlement.EntitlementState;

import java.util.Arrays;

public final class ProductItem {
    private final int productId;
    private final String name;
    private final EntitlementState actionType;
    private final String description;
    /**
     * Boxed Double, so the price may be absent; null matches null in equals and hashes to 0.
     */
    private final Double productProPrice;
    private final Double productNonProPrice;
    private final int precision;
    private final String currency;
    private final boolean isDefault;
    /**
     * The getter returns this same array, so writes through it change the item's hash and printed
     * form.
     */
    private final byte[] image;

    public ProductItem(int productId, String name, EntitlementState actionType, String description,
                       Double productProPrice, Double productNonProPrice, int precision,
                       String currency, boolean isDefault, byte[] image) {
        this.productId = productId;
        this.name = name;
        this.actionType = actionType;
        this.description = description;
        this.productProPrice = productProPrice;
        this.productNonProPrice = productNonProPrice;
        this.precision = precision;
        this.currency = currency;
        this.isDefault = isDefault;
        this.image = image;
    }

    public final int getProductId() {
        return productId;
    }

    public final String getName() {
        return name;
    }

    public final EntitlementState getActionType() {
        return actionType;
    }

    public final String getDescription() {
        return description;
    }

    public final Double getProductProPrice() {
        return productProPrice;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch. The action
     * type is compared with !=, so it matches only the same instance; strings and prices use a
     * null-safe equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProductItem)) return false;
        ProductItem otherValue = (ProductItem) other;
        if (productId != otherValue.productId) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) name, (Object) otherValue.name)) return false;
        if (actionType != otherValue.actionType) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) description, (Object) otherValue.description)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) productProPrice, (Object) otherValue.productProPrice)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) productNonProPrice, (Object) otherValue.productNonProPrice)) return false;
        if (precision != otherValue.precision) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) currency, (Object) otherValue.currency)) return false;
        if (isDefault != otherValue.isDefault) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(image, otherValue.image)) return false;
        return true;
    }

    public final Double getProductNonProPrice() {
        return productNonProPrice;
    }

    /**
     * Returned as stored; nothing in this class uses it to round or format the prices.
     */
    public final int getPrecision() {
        return precision;
    }

    public final String getCurrency() {
        return currency;
    }

    /**
     * Unlike equals, this calls hashCode directly on name, actionType, description and currency,
     * so each of them must be non-null; the prices add 0 when null and the flag adds 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(productId);
        result = result * 31 + name.hashCode();
        result = result * 31 + actionType.hashCode();
        result = result * 31 + description.hashCode();
        result = result * 31 + (productProPrice == null ? 0 : productProPrice.hashCode());
        result = result * 31 + (productNonProPrice == null ? 0 : productNonProPrice.hashCode());
        result = result * 31 + Integer.hashCode(precision);
        result = result * 31 + currency.hashCode();
        result = result * 31 + (isDefault ? 1 : 0);
        // Arrays.hashCode hashes the contents of the bytes and gives 0 for a null array, so image
        // may be null at this step.
        result = result * 31 + Arrays.hashCode(image);
        return result;
    }

    public final boolean isDefault() {
        return isDefault;
    }

    public final byte[] getImage() {
        return image;
    }

    /**
     * Uses Arrays.toString for the image, so the bytes print as a bracketed list, or as "null"
     * when there is no array, instead of an array identity string.
     */
    @Override
    public String toString() {
        return "ProductItem(productId=" + productId + ", name=" + name + ", actionType=" + actionType
                + ", description=" + description + ", productProPrice=" + productProPrice + ", productNonProPrice=" + productNonProPrice + ", precision=" + precision
                + ", currency=" + currency + ", isDefault=" + isDefault + ", image=" + Arrays.toString(image) + ")";
    }
}
