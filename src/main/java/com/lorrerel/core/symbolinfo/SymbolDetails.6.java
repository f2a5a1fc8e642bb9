package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.MultiKeyItem;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.InstrumentCache;
import com.lorrerel.profinanceapi.commission.CommissionGroup;
import com.lorrerel.profinanceapi.commission.CommissionInfo;
import com.lorrerel.profinanceapi.commission.CommissionMode;
import com.lorrerel.profinanceapi.commission.CommissionType;
import com.lorrerel.profinanceapi.commission.OrderSide;
import com.lorrerel.profinanceapi.messages.CommissionRule;
import com.lorrerel.profinanceapi.messages.CustodialInfo;
import com.lorrerel.profinanceapi.messages.FeeSchedule;
import com.lorrerel.profinanceapi.messages.InstrumentGroup2;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentField;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.utils.DoubleUtils;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.extension.NumberFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rows of the symbol information screen for the instrument held in symbolInfo.
 * buildLotSizeInfo and buildRebateInfo return null when their section is not shown. buildFeeInfo
 * always returns an item, which may be empty.
 */
public class SymbolDetails {

    private final String infinitySign;
    private final String currencyLabel;

    private SymbolInfo symbolInfo;
    private PriceLimitType symbolData;
    private TradingCalendar exchangeInfo;
    private MarginSettings intradayPosition;
    private Position account;


    /**
     * Immutable row of a period label, its display text and the raw amount. It is an inner class,
     * so each instance needs an enclosing SymbolDetails.
     */
    public final class PeriodValue {
        private final String period;
        private final String value;
        private final double amount;

        public PeriodValue(String period, String value, double amount) {
            this.period = period;
            this.value = value;
            this.amount = amount;
        }

        public final String getPeriod() { return period; }
        public final String getValue()  { return value;  }
        public final double getAmount() { return amount; }
    }

    /**
     * Derivative, crypto, spot, option and future instruments show the lot size only when the
     * instrument allows it. Every other kind always gets the row.
     */
    private SingleKeyItem buildLotSizeInfo() {

        // for these instrument kinds the lot size line is shown only when the instrument allows it
        if ((symbolInfo.isDerivative() || symbolInfo.isCrypto() || symbolInfo.isSpot()
                || symbolInfo.getInstrument().isOption() || symbolInfo.getInstrument().isFuture())
                && !symbolInfo.getInstrument().isLotSizeVisible())
            return null;

        int digits = NumberUtils.formatForInstrument(symbolInfo.getContractSize());

        // With a contract currency the row reads as the formatted contract size, a space, then the
        // currency code, such as "100 EUR". The number of digits comes from formatForInstrument
        // above.
        if (symbolInfo.hasContractCurrency()) {
            String label = StringResources.INSTANCE.getString(R.string.si_lotsize);
            String valueText;

            valueText = NumberFormatter.formatNumber(symbolInfo.getContractSize(), digits) + " " + symbolInfo.getInstrument().getContractCurrency();

            return new SingleKeyItem(label, valueText);
        }
        else {
            String label = StringResources.INSTANCE.getString(R.string.si_lotsize);
            String valueText = NumberFormatter.formatNumber(symbolInfo.getContractSize(), digits);

            return new SingleKeyItem(label, valueText);
        }
    }

    /**
     * Keys and values are appended in step, so index i of both lists forms one display row. Any
     * change that adds to one list must add to the other.
     */
    private MultiKeyItem buildRebateInfo() {

        MultiKeyItem rebateInfo = new MultiKeyItem();

        Position position = AppSettings.FeatureFlags.getSelected().getPosition();

        ArrayList<InstrumentGroup2> rebateInfoList = ApiManager.AppContext.getManagers().getPricingPlans().getRebatePlans(
                position.getRowId(),
                this.symbolInfo.getInstrument().getInstrumentId(),
                this.symbolInfo.getInstrument().getRouteId());

        // On-route symbols and routes with rebates disabled get no rebate section at all.
        // Otherwise an item is returned even when no fee produced a row.
        if ((symbolInfo.isOnRoute() || !symbolInfo.getRoute().isRebateEnabled()))
            return null;

        for (InstrumentGroup2 instrumentGroup : rebateInfoList)
        {
            InstrumentCache cache = ApiManager.AppContext.getManagers().getInstrumentCache();
            // The currency is resolved per plan group, so groups in different currencies show
            // different suffixes.
            String priceSymbol = cache.getInstrumentSettings(instrumentGroup.getCurrencyId(), this.symbolInfo.getInstrument()).getCurrency();


            for (FeeSchedule fee : instrumentGroup.getFees()) {

                String feeLabel;

                // Only per-lot and percent fees get a row. Liquidity type 32 selects the
                // remove-liquidity labels and 31 the add-liquidity ones, and any other combination
                // is skipped.
                if (fee.getCommissionType() == (byte) CommissionType.PERLOT.getId() && instrumentGroup.getLiquidityType() == 32) {
                    feeLabel = StringResources.INSTANCE.getString(R.string.si_rebate_remove_liquidity_per_lot);
                } else if (fee.getCommissionType() == (byte) CommissionType.PERLOT.getId() && instrumentGroup.getLiquidityType() == 31) {
                    feeLabel = StringResources.INSTANCE.getString(R.string.si_rebate_add_liquidity_per_lot);
                } else if (fee.getCommissionType() == (byte) CommissionType.PERCENT.getId() && instrumentGroup.getLiquidityType() == 32) {
                    feeLabel = StringResources.INSTANCE.getString(R.string.si_rebate_remove_liquidity_per_volume);
                } else if (fee.getCommissionType() == (byte) CommissionType.PERCENT.getId() && instrumentGroup.getLiquidityType() == 31) {
                    feeLabel = StringResources.INSTANCE.getString(R.string.si_rebate_add_liquidity_per_volume);
                } else {
                    continue;
                }

                List<CommissionRule> commissionRuleList = fee.getRules();
                    /* display rebate value only if rebate is present for the plan*/
                if (commissionRuleList.size() == 1
                        && c.a.m.i(commissionRuleList).getValue() == 0)
                    break;
                else {
                    rebateInfo.getKeys().add(feeLabel);
                    if (commissionRuleList.size() == 1) {
                        // Stored rule values are negated for display. A value of -0.5 shows as
                        // "0.5 %" in volume-percent mode, or as 0.5 followed by the price currency
                        // otherwise.
                        rebateInfo.getValues().add((-1 * c.a.m.i(commissionRuleList).getValue())
                                + (fee.getMode() == (byte) CommissionMode.VOLUME_PERCENT.ordinal() ?
                                " %" : (" " + priceSymbol)));
                    } else {
                        // With several tiered rules, the fee label row gets an empty value. It is
                        // followed by one row per rule, labelled with that rule's amount range.
                        rebateInfo.getValues().add("");

                        for (CommissionRule commissionRule : fee.getRules()) {
                            rebateInfo.getKeys().add(amountRangeLabel(commissionRule.getFrom(),
                                    commissionRule.getTo()));
                            rebateInfo.getValues().add((-1 * (commissionRule.getValue()))
                                    + (fee.getMode() == (byte) CommissionMode.VOLUME_PERCENT.ordinal() ?
                                    " %" : (" " + priceSymbol)));
                        }
                    }
                }
            }
        }

        return rebateInfo;
    }

    /**
     * fees list
     *
     * @return MultiKeyItem
     */
    private MultiKeyItem buildFeeInfo() {

        // Rows appear in this order: description, commission groups, swaps, custody, short
        // position interest, then the historical swap tags.
        MultiKeyItem result = new MultiKeyItem();

        Position position = AppSettings.FeatureFlags.getSelected().getPosition();

        CommissionInfo feeInfo = ApiManager.AppContext.getManagers().getPricingPlans().getCommissionInfo(
                position.getRowId(),
                symbolInfo.getInstrument().getInstrumentId(),
                symbolInfo.getInstrument().getRouteId());

        InstrumentCache cache = ApiManager.AppContext.getManagers().getInstrumentCache();

        String description = feeInfo.getDescription();
        if (description != null && description.length() > 0) {
            result.getKeys().add(StringResources.INSTANCE.getString(R.string.si_commission_info));
            result.getValues().add(description);
        }

        for (CommissionGroup feeGroup : feeInfo.getGroups()) {
            // End-of-day commission groups never produce a row here.
            if (feeGroup.getCommissionType() == CommissionType.EOD.getId()) {
                continue;
            }

            c.n<String, Boolean> feeTuple = feeLabel(feeGroup.getCommissionType());
            String baseLabel = feeTuple.c();
            boolean percentage = feeTuple.d().booleanValue();
            // The percentage flag from feeLabel adds ", %" to every label built for this group.
            String feeSuffix = percentage ? ", %" : "";

            String currency = cache.getInstrumentSettings(feeGroup.getCurrencyId(), symbolInfo.getInstrument()).getCurrency();

            // The layout depends on two flags, side and open/close dependence. With neither flag
            // set, one row covers all sides, and -1 is passed wherever no open/close split
            // applies.
            if (!feeGroup.isSideDependent() && !feeGroup.isOpenCloseDependent()) {
                String entryLabel = baseLabel + feeSuffix;
                addFeeRows(entryLabel, result, feeGroup, OrderSide.ALL.ordinal(), -1, currency);
                continue;
            }

            if (feeGroup.isSideDependent() && !feeGroup.isOpenCloseDependent()) {
                // split by side only
                String buyLabel   = baseLabel + " (" + StringResources.INSTANCE.getString(R.string.si_fee_buy)   + ")" + feeSuffix;
                String sellLabel  = baseLabel + " (" + StringResources.INSTANCE.getString(R.string.si_fee_sell)  + ")" + feeSuffix;
                String shortLabel = baseLabel + " (" + StringResources.INSTANCE.getString(R.string.si_fee_short) + ")" + feeSuffix;
                String longLabel  = baseLabel + " (" + StringResources.INSTANCE.getString(R.string.si_fee_long)  + ")" + feeSuffix;

                // Option exercise fees label the buy side as Long and the sell side as Short,
                // instead of Buy and Sell.
                if (feeGroup.getCommissionType() == CommissionType.OPTION_EXERCISE.getId()) {
                    addFeeRows(longLabel,  result, feeGroup, OrderSide.BUY.ordinal(),  -1, currency);
                    addFeeRows(shortLabel, result, feeGroup, OrderSide.SELL.ordinal(), -1, currency);
                } else {
                    addFeeRows(buyLabel,   result, feeGroup, OrderSide.BUY.ordinal(),  -1, currency);
                    addFeeRows(sellLabel,  result, feeGroup, OrderSide.SELL.ordinal(), -1, currency);
                }

                // A separate Short row is added except for the four listed types. For option
                // exercise the Short row was already produced from the sell side.
                if (feeGroup.getCommissionType() != CommissionType.PERFILL.getId()
                        && feeGroup.getCommissionType() != CommissionType.ORDER_VOLUME_PERCENT.getId()
                        && feeGroup.getCommissionType() != CommissionType.PERCENT_WITH_MIN_PD.getId()
                        && feeGroup.getCommissionType() != CommissionType.OPTION_EXERCISE.getId()) {
                    addFeeRows(shortLabel, result, feeGroup, OrderSide.SHORT.ordinal(), -1, currency);
                }
            } else if (feeGroup.isSideDependent() && feeGroup.isOpenCloseDependent()) {
                String openBuy      =           baseLabel    + " (" + StringResources.INSTANCE.getString(R.string.si_fee_open)  + " " + StringResources.INSTANCE.getString(R.string.si_fee_buy) + ")" + feeSuffix;
                String openSell     =           baseLabel    + " (" + StringResources.INSTANCE.getString(R.string.si_fee_open)  + " " + StringResources.INSTANCE.getString(R.string.si_fee_sell) + ")" + feeSuffix;
                String openShort    =           baseLabel    + " (" + StringResources.INSTANCE.getString(R.string.si_fee_open)  + " " + StringResources.INSTANCE.getString(R.string.si_fee_short) + ")" + feeSuffix;
                String closeBuy     =           baseLabel    + " (" + StringResources.INSTANCE.getString(R.string.si_fee_close) + " " + StringResources.INSTANCE.getString(R.string.si_fee_buy) + ")" + feeSuffix;
                String closeSell    =           baseLabel    + " (" + StringResources.INSTANCE.getString(R.string.si_fee_close) + " " + StringResources.INSTANCE.getString(R.string.si_fee_sell) + ")" + feeSuffix;

                addFeeRows(openBuy,      result, feeGroup, OrderSide.BUY.ordinal(),      OrderSide.OPEN.ordinal(),  currency);
                addFeeRows(openSell,     result, feeGroup, OrderSide.SELL.ordinal(),     OrderSide.OPEN.ordinal(),  currency);

                addFeeRows(closeBuy,     result, feeGroup, OrderSide.BUY.ordinal(),      OrderSide.CLOSE.ordinal(), currency);
                addFeeRows(closeSell,    result, feeGroup, OrderSide.SELL.ordinal(),     OrderSide.CLOSE.ordinal(), currency);

                // Only an opening short row is ever added in the open/close split. The listed
                // types get none.
                if (feeGroup.getCommissionType() != CommissionType.PERFILL.getId()
                        && feeGroup.getCommissionType() != CommissionType.ORDER_VOLUME_PERCENT.getId()
                        && feeGroup.getCommissionType() != CommissionType.OPTION_EXERCISE.getId()) {
                    addFeeRows(openShort, result, feeGroup, OrderSide.SHORT.ordinal(), OrderSide.OPEN.ordinal(),  currency);
                }
            } else {
                String openOnly  =           baseLabel    + " (" + StringResources.INSTANCE.getString(R.string.si_fee_open)  + ")" + feeSuffix;
                String closeOnly =           baseLabel    + " (" + StringResources.INSTANCE.getString(R.string.si_fee_close) + ")" + feeSuffix;

                addFeeRows(openOnly,  result, feeGroup, OrderSide.ALL.ordinal(), OrderSide.OPEN.ordinal(),  currency);
                addFeeRows(closeOnly, result, feeGroup, OrderSide.ALL.ordinal(), OrderSide.CLOSE.ordinal(), currency);
            }
        }

        //swap

        if (!AppSettings.FeatureFlags.isSwapsHidden()) {

            String swapDetails = symbolInfo.getInstrument().getSwapDetails();
            swapDetails = (swapDetails!=null) ? c.l.n.b((CharSequence) swapDetails).toString() : null;
            // A details string that comes out empty is treated as no details.
            if (swapDetails != null && swapDetails.length() == 0) {
                swapDetails = null;
            }

            // A rate of exactly 0.0 means no swap. Double.compare treats -0.0 as different from
            // 0.0, so -0.0 still produces a row.
            boolean hasBuySwap = Double.compare(symbolInfo.getInstrument().getSwapBuy(), 0.0D) != 0;
            boolean hasSellSwap = Double.compare(symbolInfo.getInstrument().getSwapSell(), 0.0D) != 0;
            // The details row is shown only when at least one swap rate is non-zero.
            if (swapDetails != null && (hasBuySwap || hasSellSwap)) {
                result.getKeys().add(StringResources.INSTANCE.getString(R.string.si_swap_details));
                result.getValues().add(swapDetails);
            }
            if (hasBuySwap) {
                result.getKeys().add(StringResources.INSTANCE.getString(R.string.si_swap_buy));
                result.getValues().add(formatPriceValue(symbolInfo.getInstrument().getSwapBuy(), symbolInfo));
            }
            if (hasSellSwap) {
                result.getKeys().add(StringResources.INSTANCE.getString(R.string.si_swap_sell));
                result.getValues().add(formatPriceValue(symbolInfo.getInstrument().getSwapSell(), symbolInfo));
            }
        }

        // The custody row is considered only for a positive position sequence.
        if (position.getSequence() > 0) {
            CustodialInfo custodial = ApiManager.AppContext.getManagers().getPricingPlans().findSpreadPlanEntry(
                    position.getSequence(),
                    this.symbolInfo.getInstrument().getInstrumentId(),
                    this.symbolInfo.getInstrument().getRouteId());

            // The row is hidden only when the plan entry explicitly holds 0. A missing entry or a
            // null value still shows the row, with "-" as its amount.
            boolean hidden = custodial != null && custodial.getValue() != null
                    && Double.compare(custodial.getValue(), 0.0D) == 0;

            if (!hidden) {
                String amount = (custodial != null && custodial.getValue() != null)
                        ? NumberFormatter.formatAmount(custodial.getValue(), 0) : "-";

                // Measure type 0 appends the basis-point label. A missing entry shows "-" with no
                // unit.
                String value = (custodial != null && custodial.getMeasureType() == 0)
                        ? amount + " " + StringResources.INSTANCE.getString(R.string.si_custody_measure_bp) : amount;

                result.getKeys().add(StringResources.INSTANCE.getString(R.string.si_custody));
                result.getValues().add(value);
            }
        }

        //Short Position Interest
        Double shortPositionInterest = Double.valueOf(symbolInfo.getInstrument().getShortPositionInterest());
        // A short position interest that fails DoubleUtils.isValid produces no row.
        if (!DoubleUtils.Companion.isValid(shortPositionInterest.doubleValue())) {
            shortPositionInterest = null;
        }

        if (shortPositionInterest != null) {
            double value = shortPositionInterest.doubleValue();
            result.getKeys().add(StringResources.INSTANCE.getString(R.string.si_short_position_interest));
            String formattedString = String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder), NumberUtils.formatWithDigits(value, 8, 2));
            result.getValues().add(formattedString);
        }

        // The historical swap values arrive as tag strings and are shown only when present. The
        // two swap values go through the points placeholder, while the last-updated tag is shown
        // as it is.
        String latestHistoricalLongSwap = symbolInfo.getTagValues().get(InstrumentField.LATEST_HISTORICAL_LONG_SWAP);
        if (latestHistoricalLongSwap != null) {
            result.getKeys().add(StringResources.INSTANCE.getString(R.string.si_latest_historical_long_swape));
            String formattedString = String.format(StringResources.INSTANCE.getString(R.string.points_placeholder), latestHistoricalLongSwap);
            result.getValues().add(formattedString);
        }
        String latestHistoricalShortSwap = symbolInfo.getTagValues().get(InstrumentField.LATEST_HISTORICAL_SHORT_SWAP);
        if (latestHistoricalShortSwap != null) {
            result.getKeys().add(StringResources.INSTANCE.getString(R.string.si_latest_historical_short_swape));
            String formattedString = String.format(StringResources.INSTANCE.getString(R.string.points_placeholder), latestHistoricalShortSwap);
            result.getValues().add(formattedString);
        }
        String historicalSwapLastUpdatedOn = symbolInfo.getTagValues().get(InstrumentField.HISTORICAL_SWAP_LAST_UPDATED_ON);
        if (historicalSwapLastUpdatedOn != null) {
            result.getKeys().add(StringResources.INSTANCE.getString(R.string.si_historical_swap_last_updated_on));
            result.getValues().add(historicalSwapLastUpdatedOn);
        }

        return result;
    }

}
