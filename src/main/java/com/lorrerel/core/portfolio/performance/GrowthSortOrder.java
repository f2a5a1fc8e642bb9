/*
 * Lists the columns a growth table can be sorted by. Each column is paired with the comparator to
 * use for a given direction and with three resource ids: its label string and the view ids of its
 * key and value cells. GrowthRowFactory reads these ids to label the cells it builds.
 * getComparator returns a new comparator instance on each call.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.GrowthDateItem;
import com.lorrerel.utils.panel.SortDirection;

import java.util.Comparator;

public enum GrowthSortOrder {
    DATE(R.string.portfolio_manager_title_date, R.id.id_portfolio_manager_grows_date_key, R.id.id_portfolio_manager_grows_date_value) {
        @Override
        public Comparator<GrowthDateItem> getComparator(SortDirection sortDirectionType) {
            Intrinsics.checkNotNullParameter(sortDirectionType, "sortDirectionType");
            // SORT_DIRECTION_DOWN gives oldest date first, and any other direction gives newest
            // first; a null direction is rejected.
            if (sortDirectionType == SortDirection.SORT_DIRECTION_DOWN) {
                return new DateAscComparator();
            }
            return new DateDescComparator();
        }
    },
    PORTFOLIO_BALANCE(R.string.portfolio_manager_title_balance, R.id.id_portfolio_manager_grows_balance_key, R.id.id_portfolio_manager_grows_balance_value) {
        @Override
        public Comparator<GrowthDateItem> getComparator(SortDirection sortDirectionType) {
            Intrinsics.checkNotNullParameter(sortDirectionType, "sortDirectionType");
            // SORT_DIRECTION_DOWN gives lowest balance first, and any other direction gives
            // highest first.
            if (sortDirectionType == SortDirection.SORT_DIRECTION_DOWN) {
                return new BalanceAscComparator();
            }
            return new BalanceDescComparator();
        }
    };
    
    public static final Companion Companion = new Companion(null);
    private final int keyResId;
    private final int strResId;
    private final int valueResId;
    
    public abstract Comparator<GrowthDateItem> getComparator(SortDirection sortDirectionType);

    /**
     * Arguments come in the order label string, key view id, value view id, and each constant
     * passes them that way.
     */
    GrowthSortOrder(int strResId, int keyResId, int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    public final int getStrResId() {
        return this.strResId;
    }

    public final int getKeyResId() {
        return this.keyResId;
    }

    public final int getValueResId() {
        return this.valueResId;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
