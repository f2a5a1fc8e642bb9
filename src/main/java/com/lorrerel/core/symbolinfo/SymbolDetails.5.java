package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.MultiKeyItem;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentField;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.utils.DoubleUtils;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.NumberFormatter;
import java.math.RoundingMode;
import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * Builds the key/value rows of a symbol info screen from the current symbol, its positions and the
 * price-limit mode. Each builder returns null when its row does not apply, so callers can skip it.
 */
public class SymbolDetails {
    private SymbolInfo symbolInfo;
    private MarginSettings marginSettings;
    private Position intradayPosition;
    private Position deliveryPosition;
    private Position generalPosition;
    private boolean intraday;
    private PriceLimitType priceLimitType;
    /**
     * Prefixed to the lower bound of every price-range key in the tick tables.
     */
    private final String currencyLabel;
    /**
     * Used as the upper bound of the last, open-ended price range.
     */
    private final String infinitySign;

    /**
     * Shown only for equity routes that are not indices. The quantity is formatted with 8 fixed
     * decimals.
     */
    @Nullable
    private final SingleKeyItem lotStepItem() {
        SingleKeyItem item = null;
        if (!symbolInfo.isIndices() &
                (symbolInfo.getRoute().isEquity())) {
            String lotStepStr = NumberUtils.formatDecimalFixed(symbolInfo
                    .getMaxQtyDefault(AppSettings.Provider.INSTANCE.get().getAccount().getQuantityMode()), 8,false);
            item = new SingleKeyItem(
                    StringResources.Provider.INSTANCE.getString(R.string.si_lotstep),
                    lotStepStr
            );
        }
        return item;
    }


    /**
     * Built only in intraday mode and only for equity routes that are not indices.
     */
    @Nullable
    private final SingleKeyItem intradayShortItem() {
        SingleKeyItem item = null;
        if (!symbolInfo.isIndices() &
                (symbolInfo.getRoute().isEquity())) {
            if (intraday) {
                double price = symbolInfo.getInstrument().getShortPrice();
                item = new SingleKeyItem();
                item.setKey(StringResources.Provider.INSTANCE.getString(R.string.product_type_intraday) + " " +
                        StringResources.Provider.INSTANCE.getString(R.string.si_allow_short_position));
                String value;
                // Shows "yes" only when the position allows shorts and the short price is positive
                // or NaN. A zero or negative short price forces "no", and a missing position also
                // shows "no".
                if (((price <= 0.0 & DoubleUtils.Checks.isNotNaN(price)) &
                        ((intradayPosition != null) ?
                                intradayPosition.isShortAllowed() : false))) {
                    value = yesNo(false);
                } else {
                    value = yesNo(intradayPosition != null ? intradayPosition.isShortAllowed() : false);
                }
                item.setValue(value);
            }
        }
        return item;
    }

    /**
     * Same rule as the intraday row, but read from the delivery position. It is also built only in
     * intraday mode.
     */
    @Nullable
    private final SingleKeyItem deliveryShortItem() {
        SingleKeyItem item = null;
        if (!symbolInfo.isIndices() &
                (symbolInfo.getRoute().isEquity())) {
            if (intraday) {
                double price = symbolInfo.getInstrument().getShortPrice();
                item = new SingleKeyItem();
                item.setKey(StringResources.Provider.INSTANCE.getString(R.string.product_type_delivery) + " " +
                        StringResources.Provider.INSTANCE.getString(R.string.si_allow_short_position));
                String value;
                if (((price <= 0.0 & DoubleUtils.Checks.isNotNaN(price)) &
                        ((deliveryPosition != null) ?
                                deliveryPosition.isShortAllowed():false))) {
                    value = yesNo(false);
                } else {
                    value = yesNo(deliveryPosition != null ? deliveryPosition.isShortAllowed() :false);
                }
                item.setValue(value);

            }
        }
        return item;
    }

    /**
     * Non-intraday counterpart of the short rows, read from the general position.
     */
    @Nullable
    private final SingleKeyItem generalShortItem() {
        SingleKeyItem item = null;
        if (!symbolInfo.isIndices() &
                (symbolInfo.getRoute().isEquity())) {
            if (!intraday) {
                double price = symbolInfo.getInstrument().getShortPrice();
                item = new SingleKeyItem();
                item.setKey(StringResources.Provider.INSTANCE.getString(R.string.si_allow_short_position));
                String value;
                if (((price <= 0.0 & DoubleUtils.Checks.isNotNaN(price)) &
                        ((generalPosition != null) ? generalPosition.isShortAllowed():false))) {
                    value = yesNo(false);
                }
                else {
                    value = yesNo(generalPosition != null ? generalPosition.isShortAllowed() :false);
                }
                item.setValue(value);
            }
        }
        return item;
    }

    /**
     * The row exists only when the symbol carries an easy-to-borrow indicator.
     */
    @Nullable
    private final SingleKeyItem easyToBorrowItem() {
        String etb = symbolInfo.getEtbIndicator();
        SingleKeyItem item = null;
        if (etb != null) {
            item = new SingleKeyItem(StringResources.Provider.INSTANCE.getString(R.string.si_etb_indicator), etb);
        }
        return item;
    }

    /**
     * Intraday mode always labels the product as INTRADAY_DELIVERY. Otherwise the general
     * position's trade type is used, and the row is omitted when there is no position or no trade
     * type.
     */
    @Nullable
    private final SingleKeyItem productTypeItem() {
        TradeType tradeType = null;
        if( generalPosition != null) {
            tradeType = generalPosition.getTradeType();
        }
        if (intraday) {
            tradeType = TradeType.INTRADAY_DELIVERY;
        } else {
            if (tradeType == null) return null;
        }
        String label = TradeLabels.Companion.getProductTypeLabel(tradeType,
                symbolInfo.getInstrument().getProductTypeSettings());

        // A non-intraday GENERAL trade type produces no row, even though a label was already
        // built.
        if(!intraday && (generalPosition != null ? generalPosition.getTradeType() : null) == TradeType.GENERAL) {
            return null;
        }

        return new SingleKeyItem(StringResources.Provider.INSTANCE.getString(R.string.product_type), label);
    }




    /**
     * Percentage mode: the limit is the base price moved by a percentage. For example, base 100
     * with limit 5 gives 105. A NaN result, such as from a missing base price, drops the row.
     */
    @Nullable
    private final SingleKeyItem highLimitPercentItem() {
        if (priceLimitType == PriceLimitType.PERCENTEGE) {
            double hightLimit = (symbolInfo.getPrimaryCalc().getBasePrice() +
                    symbolInfo.getPrimaryCalc().getBasePrice() * symbolInfo.getLowerLimit() / 100);
            if (DoubleUtils.Checks.isNotNaN(hightLimit)) {
                String value = symbolInfo.formatPrice(hightLimit);
                return new SingleKeyItem(
                        StringResources.Provider.INSTANCE.getString(R.string.si_high_limit),
                        value
                );
            }
        }
        return null;
    }

    /**
     * Percentage mode, below the base. For example, base 100 with limit 5 gives 95.
     */
    @Nullable
    private final SingleKeyItem lowLimitPercentItem() {
        if (priceLimitType== PriceLimitType.PERCENTEGE) {
            double lowLimit = (symbolInfo.getPrimaryCalc().getBasePrice() -
                    symbolInfo.getPrimaryCalc().getBasePrice() * symbolInfo.getUpperLimit() / 100);
            if (DoubleUtils.Checks.isNotNaN(lowLimit)) {
                String value = symbolInfo.formatPrice(lowLimit);
                return new SingleKeyItem(
                        StringResources.Provider.INSTANCE.getString(R.string.si_low_limit), value);
            }
        }
        return null;
    }

    /**
     * Offset mode: the limit is counted in ticks from the base price through applyTickOffset.
     */
    @Nullable
    private final SingleKeyItem highLimitOffsetItem() {
        if (priceLimitType== PriceLimitType.OFFSET) {
            double hightLimit = symbolInfo.applyTickOffset(
                    symbolInfo.getPrimaryCalc().getBasePrice(),symbolInfo.getLowerLimit());
            if (DoubleUtils.Checks.isNotNaN(hightLimit)) {
                String value = symbolInfo.formatPrice(hightLimit);
                return new SingleKeyItem(
                        StringResources.Provider.INSTANCE.getString(R.string.si_high_limit), value);
            }
        }
        return null;
    }

    @Nullable
    private final SingleKeyItem lowLimitOffsetItem() {
        if (priceLimitType== PriceLimitType.OFFSET) {
            // The offset is negated so the low limit lands below the base price.
            double lowLimit = symbolInfo.applyTickOffset(
                    symbolInfo.getPrimaryCalc().getBasePrice(),-symbolInfo.getUpperLimit());
            if (DoubleUtils.Checks.isNotNaN(lowLimit)) {
                String value = symbolInfo.formatPrice(lowLimit);
                return new SingleKeyItem(
                        StringResources.Provider.INSTANCE.getString(R.string.si_low_limit), value);
            }
        }
        return null;
    }

    /**
     * In these modes the limits are already absolute prices and are only formatted. NaN means no
     * limit is set, and the row is omitted.
     */
    @Nullable
    private final SingleKeyItem highLimitExchangeItem() {
        if ((priceLimitType == PriceLimitType.EXCHANGE_LIMITS) ||(priceLimitType == PriceLimitType.VALIDATION_ON_FRONT_ENDS)) {
            if (DoubleUtils.Checks.isNotNaN(symbolInfo.getLowerLimit())) {
                String value = symbolInfo.formatPrice(symbolInfo.getLowerLimit());
                return new SingleKeyItem(
                        StringResources.Provider.INSTANCE.getString(R.string.si_high_limit), value);
            }
        }
        return null;
    }

    @Nullable
    private final SingleKeyItem lowLimitExchangeItem() {
        if ((priceLimitType== PriceLimitType.EXCHANGE_LIMITS) ||(priceLimitType == PriceLimitType.VALIDATION_ON_FRONT_ENDS)) {
            if (DoubleUtils.Checks.isNotNaN(symbolInfo.getUpperLimit())) {
                String value = symbolInfo.formatPrice(symbolInfo.getUpperLimit());
                return new SingleKeyItem(
                        StringResources.Provider.INSTANCE.getString(R.string.si_low_limit), value);
            }
        }
        return null;
    }

    /**
     * The limit is the reference price scaled by a percentage. For example, reference 200 with
     * limit 10 gives 220 before rounding to the tick.
     */
    @Nullable
    private final SingleKeyItem highLimitReferenceItem() {
        if (priceLimitType == PriceLimitType.PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE) {

            double lowLimitValue = symbolInfo.getPrimaryCalc().getReferencePrice() *
                    ( 1 + symbolInfo.getLowerLimit()/100 );

            if (DoubleUtils.Checks.isNotNaN(lowLimitValue)) {
                byte decimals = symbolInfo.getPriceDecimalsAt(lowLimitValue);
                // Rounding down to the tick step keeps the shown high limit inside the band.
                String value = NumberUtils.roundToStepAndFormat(
                        lowLimitValue, symbolInfo.getTickGroupAt(lowLimitValue).getPointSize(), decimals, RoundingMode.DOWN);

                return new SingleKeyItem(
                        StringResources.Provider.INSTANCE.getString(R.string.si_high_limit), value);
            }
        }
        return null;
    }

    /**
     * For example, reference 200 with limit 10 gives 180 before rounding to the tick.
     */
    @Nullable
    private final SingleKeyItem lowLimitReferenceItem() {
        if (priceLimitType == PriceLimitType.PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE) {
            double lowLimitValue = symbolInfo.getPrimaryCalc().getReferencePrice() *
                    ( 1 - symbolInfo.getUpperLimit()/100 );

            if (DoubleUtils.Checks.isNotNaN(lowLimitValue)) {
                byte decimals = symbolInfo.getPriceDecimalsAt(lowLimitValue);
                // Rounding up to the tick step keeps the shown low limit inside the band.
                String value = NumberUtils.roundToStepAndFormat(
                        lowLimitValue, symbolInfo.getTickGroupAt(lowLimitValue).getPointSize(), decimals, RoundingMode.UP);

                return new SingleKeyItem(
                        StringResources.Provider.INSTANCE.getString(R.string.si_low_limit), value);
            }
        }
        return null;
    }

    /**
     * Shown only when the instrument tags contain a normal market size.
     */
    @Nullable
    private final SingleKeyItem normalMarketSizeItem() {
        String size = symbolInfo.getTagValues().get(InstrumentField.NORMAL_MARKET_SIZE);
        if (size != null) {
            return new SingleKeyItem(StringResources.Provider.INSTANCE.getString(R.string.si_normal_market_size), size);
        }
        return null;
    }

    /**
     * Only for derivative, crypto, spot or spreadbet instruments, and only when tick cost is not
     * hidden. Otherwise returns null.
     */
    @Nullable
    private final MultiKeyItem tickCostTable() {
        List<PriceValue> tickGroups = symbolInfo.getTickGroups();
        if ( !symbolInfo.getInstrument().isTickCostHidden() &&
                ( symbolInfo.isDerivative() ||
                        symbolInfo.isCrypto() ||
                        symbolInfo.isSpot() ||
                        symbolInfo.getInstrumentType() == InstrumentType.SPREADBET ) ) {
            MultiKeyItem table = new MultiKeyItem();

            // With two or more groups, each group's price starts a range. For prices [0, 10, 100],
            // the rows are 0<=price<10, 10<=price<100 and 100<=price<infinity. Each row shows the
            // cost of the group at its lower bound.
            if (tickGroups != null && tickGroups.size() > 1) {
                table.addEntry(
                        StringResources.Provider.INSTANCE.getString(R.string.si_tickcost), "");

                // One row per price range: [previous price, next price)
                PriceValue previousBean = tickGroups.get(0);
                for (int i = 1, size = tickGroups.size(); i < size; i++) {
                    PriceValue currentBean = tickGroups.get(i);

                    String key = currencyLabel + NumberUtils.formatFixed(
                            NumberFormatter.nudgeAwayFromZero(previousBean.getPrice()), 8) +
                            " <=" + StringResources.Provider.INSTANCE.getString(R.string.si_price) + "< " +
                            NumberUtils.formatFixed(
                                    NumberFormatter.nudgeAwayFromZero(currentBean.getPrice()), 8)
                            ;

                    // stripTrailingZeros followed by toPlainString turns 0.0100 into "0.01" and
                    // keeps 10 as "10" rather than "1E+1".
                    String value = previousBean.getTickCostBD().stripTrailingZeros().toPlainString();

                    table.addEntry(key, value);
                    previousBean = currentBean;
                }

                // The last group has no next price, so its range is closed with the infinity sign.
                String key = currencyLabel + NumberUtils.formatFixed(
                        NumberFormatter.nudgeAwayFromZero(previousBean.getPrice()), 8) +
                        " <=" + StringResources.Provider.INSTANCE.getString(R.string.si_price) + "< " +
                        infinitySign;
                String value = previousBean.getTickCostBD().stripTrailingZeros().toPlainString();
                table.addEntry(key, value);
            } else {
                table.addEntry(
                        StringResources.Provider.INSTANCE.getString(R.string.si_tickcost),
                        symbolInfo.getDefaultTickGroup().getTickCostBD().stripTrailingZeros().toPlainString()
                );
            }
            return table;
        }
        return null;
    }

    /**
     * Same range layout as the tick cost table, but shows the point size. It always returns a
     * table, with no instrument-type filter.
     */
    @Nullable
    private final MultiKeyItem tickSizeTable() {
        List<PriceValue> tickSizeTable = symbolInfo.getTickGroups();
        MultiKeyItem table = new MultiKeyItem();

        if (tickSizeTable != null && tickSizeTable.size() > 1) {
            table.addEntry(
                    StringResources.Provider.INSTANCE.getString(R.string.si_ticksize), "");

            // One row per price range: [previous price, next price)
            PriceValue previousBean = tickSizeTable.get(0);
            for (int i = 1, size = tickSizeTable.size(); i < size; i++) {
                PriceValue currentBean = tickSizeTable.get(i);

                String key = currencyLabel + NumberUtils.formatFixed(
                        NumberFormatter.nudgeAwayFromZero(previousBean.getPrice()), 8) +
                        " <=" + StringResources.Provider.INSTANCE.getString(R.string.si_price) + "< " +
                        NumberUtils.formatFixed(
                                NumberFormatter.nudgeAwayFromZero(currentBean.getPrice()), 8)
                        ;
                String value = previousBean.getPointSizeBD().stripTrailingZeros().toPlainString();

                table.addEntry(key, value);

                previousBean = currentBean;
            }
            String key = currencyLabel + NumberUtils.formatFixed(
                    NumberFormatter.nudgeAwayFromZero(previousBean.getPrice()), 8) +
                    " <=" + StringResources.Provider.INSTANCE.getString(R.string.si_price) + "< " +
                    infinitySign;
            // The last group is shown as an open-ended range up to infinity.
            String value = previousBean.getPointSizeBD().stripTrailingZeros().toPlainString();
            table.addEntry(key, value);

        } else {
            // With fewer than two groups, a single row shows the default tick group's point size.
            table.addEntry(
                    StringResources.Provider.INSTANCE.getString(R.string.si_ticksize),
                    symbolInfo.getDefaultTickGroup().getPointSizeBD().stripTrailingZeros().toPlainString());
        }
        return table;
    }

}
