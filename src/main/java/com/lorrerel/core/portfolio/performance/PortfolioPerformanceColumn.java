/*
 * Enumerates the columns of the portfolio performance view. Each constant pairs a header string
 * resource and the view ids for its key and value with the comparator that sorts rows by that
 * column. PortfolioRowFactory.createRow switches on a constant to build the row's value, then
 * stamps the row with getStrResId's text and the two ids. Each constant overrides getComparator,
 * so a caller picks the sort order from the selected column. The nine constants and the factory's
 * switch must stay in step, because a constant with no case there yields no row.
 */
package com.lorrerel.core.portfolio.performance;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.model2.OrderBinding;

import java.util.Comparator;

public enum PortfolioPerformanceColumn {
    ASSET_NAME(R.string.portfolio_manager_title_asset, R.id.id_portfolio_manager_performance_asset_key, R.id.id_portfolio_manager_performance_asset_value) {
        @Override
        public Comparator<OrderBinding> getComparator() {
            return new AssetNameComparator();
        }
    },
    DESCRIPTION(R.string.portfolio_manager_title_description, R.id.id_portfolio_manager_performance_description_key, R.id.id_portfolio_manager_performance_description_value) {
        @Override
        public Comparator<OrderBinding> getComparator() {
            return new DescriptionComparator();
        }
    },
    ASSET_SYMBOL_TYPE(R.string.portfolio_manager_title_symbol_type, R.id.id_portfolio_manager_performance_symbol_type_key, R.id.id_portfolio_manager_performance_symbol_type_value) {
        @Override
        public Comparator<OrderBinding> getComparator() {
            return new SymbolTypeComparator();
        }
    },
    ASSET_TRADING_EXCHANGE(R.string.portfolio_manager_title_trading_exchange, R.id.id_portfolio_manager_performance_trading_exchange_key, R.id.id_portfolio_manager_performance_trading_exchange_value) {
        @Override
        public Comparator<OrderBinding> getComparator() {
            return new TradingExchangeComparator();
        }
    },
    ASSET_VALUE_IN_PORTFOLIO(R.string.portfolio_manager_title_value_in_portfolio, R.id.id_portfolio_manager_performance_value_in_portfolio_key, R.id.id_portfolio_manager_performance_value_in_portfolio_value) {
        @Override
        public Comparator<OrderBinding> getComparator() {
            return new ValueInPortfolioComparator();
        }
    },
    ASSET_TARGET_ALLOCATION(R.string.portfolio_manager_title_target_allocation, R.id.id_portfolio_manager_performance_target_allocation_key, R.id.id_portfolio_manager_performance_target_allocation_value) {
        @Override
        public Comparator<OrderBinding> getComparator() {
            return new TargetAllocationComparator();
        }
    },
    ASSET_CURRENT_PRICE(R.string.portfolio_manager_title_current_price, R.id.id_portfolio_manager_performance_current_price_key, R.id.id_portfolio_manager_performance_current_price_value) {
        @Override
        public Comparator<OrderBinding> getComparator() {
            return new CurrentPriceComparator();
        }
    },
    ASSET_QUANTITY(R.string.portfolio_manager_title_quantity, R.id.id_portfolio_manager_performance_quantity_key, R.id.id_portfolio_manager_performance_quantity_value) {
        @Override
        public Comparator<OrderBinding> getComparator() {
            return new QuantityComparator();
        }
    },
    ASSET_ALLOCATION_IN_PORTFOLIO(R.string.portfolio_manager_title_allocation_in_portfolio, R.id.id_portfolio_manager_performance_allocation_in_portfolio_key, R.id.id_portfolio_manager_performance_allocation_in_portfolio_value) {
        @Override
        public Comparator<OrderBinding> getComparator() {
            return new AssetAllocationComparator();
        }
    };
    
    /**
     * Holds no members; its private constructor keeps this the only instance.
     */
    public static final ColumnCompanion Companion = new ColumnCompanion();
    /**
     * View id given to the row's key through SingleKeyItem.setKeyId.
     */
    private final int keyResId;
    /**
     * String resource whose text createRow sets as the row's key label.
     */
    private final int strResId;
    /**
     * View id given to the row's value through SingleKeyItem.setValueId.
     */
    private final int valueResId;

    /**
     * Every call builds a fresh comparator; none of them keep fields, so one instance can be
     * reused across sorts.
     */
    public abstract Comparator<OrderBinding> getComparator();

    /**
     * Parameters come in the order header string, key id, value id, which is the order every
     * constant passes them, not the order the fields are declared.
     */
    PortfolioPerformanceColumn(int strResId, int keyResId, int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    public final int getKeyResId() {
        return this.keyResId;
    }

    public final int getStrResId() {
        return this.strResId;
    }

    public final int getValueResId() {
        return this.valueResId;
    }

    public static final class ColumnCompanion {
        private ColumnCompanion() {
        }
    }
}
