/*
 * Offers two spread display types, each with a localized label from typeName.
 */
package com.lorrerel.utils.panel;

import kotlin.NoWhenBranchMatchedException;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

public enum SpreadType {
    NONE, LINE_WITH_PRICE;

    public static final SpreadTypeFactory Companion = new SpreadTypeFactory();

    public final String typeName() {
        switch (this) {
            case NONE:
                return StringResources.INSTANCE.getString(R.string.spread_type_none);
            case LINE_WITH_PRICE:
                return StringResources.INSTANCE.getString(R.string.spread_type_line_with_price);
            // Reached only by a constant without a case; both current constants are covered.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Holds no methods, and the private constructor leaves the Companion field as its only
     * instance.
     */
    public static final class SpreadTypeFactory {
        private SpreadTypeFactory() {
        }
    }
}
