/*
 * Names the four columns of the returns screen: two for whole periods (DATE, PORTFOLIO_RETURN) and
 * two for single instruments (SYMBOL_NAME, RETURN). Each carries a title string resource and the
 * view ids for its key and value. Each column also picks the comparator used to sort by it, with
 * period and instrument sorting kept in separate methods.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.ReturnsAssetItem;
import com.lorrerel.core.model.ReturnsDateItem;
import com.lorrerel.utils.panel.SortDirection;

import java.util.Comparator;

public enum PortfolioReturnColumn {
    DATE(R.string.portfolio_manager_title_date,
            R.id.id_portfolio_manager_return_date_key,
            R.id.id_portfolio_manager_return_date_value),
    PORTFOLIO_RETURN(R.string.portfolio_manager_title_returns,
            R.id.id_portfolio_manager_return_portfolio_returns_key,
            R.id.id_portfolio_manager_return_portfolio_returns_value),
    SYMBOL_NAME(R.string.portfolio_manager_title_symbol,
            R.id.id_portfolio_manager_return_symbol_name_key,
            R.id.id_portfolio_manager_return_symbol_name_value),
    RETURN(R.string.portfolio_manager_title_return_percent,
            R.id.id_portfolio_manager_return_returns_key,
            R.id.id_portfolio_manager_return_returns_value);

    public static final PortfolioReturnColumnCompanion Companion = new PortfolioReturnColumnCompanion(null);
    private final int strResId;
    private final int keyResId;
    private final int valueResId;

    PortfolioReturnColumn(int strResId, int keyResId, int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    public final int getStrResId() {
        return strResId;
    }

    public final int getKeyResId() {
        return keyResId;
    }

    public final int getValueResId() {
        return valueResId;
    }

    /**
     * Only SORT_DIRECTION_DOWN selects the first comparator; any other direction selects the
     * second. Instrument columns have no period ordering and fall back to
     * PortfolioReturnComparator, which sorts ascending by period return.
     */
    public final Comparator<ReturnsDateItem> getMainComparator(SortDirection sortDirectionType) {
        Intrinsics.checkNotNullParameter(sortDirectionType, "sortDirectionType");
        switch (this) {
            case DATE:
                return sortDirectionType == SortDirection.SORT_DIRECTION_DOWN ?new ReturnsDateDescComparator<>() :new ReturnsDateAscComparator<>();
            case PORTFOLIO_RETURN:
                return sortDirectionType == SortDirection.SORT_DIRECTION_DOWN ?new PortfolioReturnDescComparator<>():new PortfolioReturnAscComparator<>();
            default:
                return new PortfolioReturnComparator<>();
        }
    }


    /**
     * Period columns fall back to AssetReturnComparator, which sorts ascending by instrument
     * value. SYMBOL_NAME and RETURN choose by direction, with SORT_DIRECTION_DOWN taking the first
     * option.
     */
    public final Comparator<ReturnsAssetItem> getAssetComparator(SortDirection sortDirectionType) {
        Intrinsics.checkNotNullParameter(sortDirectionType, "sortDirectionType");
        switch (this) {
            case SYMBOL_NAME:
                return sortDirectionType == SortDirection.SORT_DIRECTION_DOWN ?new SymbolNameDescComparator<>() :new SymbolNameAscComparator<>();
            case RETURN:
                return sortDirectionType == SortDirection.SORT_DIRECTION_DOWN ?new ReturnDescComparator<>() :new ReturnAscComparator<>();
            default:
                return new AssetReturnComparator<>();
        }
    }


    /**
     * Holds no members; the public constructor taking a DefaultConstructorMarker only forwards to
     * the private one.
     */
    public static final class PortfolioReturnColumnCompanion {
        private PortfolioReturnColumnCompanion() {}

        public PortfolioReturnColumnCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
