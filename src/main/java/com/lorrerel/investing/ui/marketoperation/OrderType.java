/*
 * Two order kinds, each pairing a numeric order code with a name string resource and a view id.
 * color() picks each kind's theme color from ThemeRegistry.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.theme.ThemeRegistry;

public enum OrderType {
    /**
     * getOrderType returns the code given here, 1 or 3, not the ordinal.
     */
    MARKET(1, R.string.or_type_market, R.id.investing_id_market_operation_market),
    LIMIT(3, R.string.or_type_limit, R.id.investing_id_market_operation_limit);

    public static final OrderTypeCompanion Companion = new OrderTypeCompanion(null);
    private final int nameResId;
    private final int orderType;
    private final int resID;

    public static final class OrderTypeCompanion {
        private OrderTypeCompanion() {
        }

        public OrderTypeCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    OrderType(int orderType, int nameResId, int resID) {
        this.orderType = orderType;
        this.nameResId = nameResId;
        this.resID = resID;
    }

    public final int getNameResId() {
        return this.nameResId;
    }

    public final int getOrderType() {
        return this.orderType;
    }

    public final int getResID() {
        return this.resID;
    }

    /**
     * The switch uses the ordinal: MARKET is 0 and gets the market color, and LIMIT is 1 and gets
     * the limit color. Reordering the constants would swap the colors, and a new constant with no
     * case would throw NoWhenBranchMatchedException.
     */
    public final int color() {
        switch (this.ordinal()) {
            case 0:
                return ThemeRegistry.INSTANCE.getThemeColors().getMarketColor();
            case 1:
                return ThemeRegistry.INSTANCE.getThemeColors().getLimitColor();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
