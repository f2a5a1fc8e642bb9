package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.MultiKeyItem;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.commission.CommissionUnit;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.EsmStage;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.business.types.MarginType;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.messages.CalcParams;
import com.lorrerel.profinanceapi.messages.TickLimits;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import java.util.Arrays;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * Builds the display rows of a symbol's details: margin requirements, price limit warnings, the
 * ESM flag, the high price limit, and value and amount labels. Methods that read symbolInfo throw
 * when it has not been set.
 */
public class SymbolDetails {

    /**
     * Holds the account that supplies the base currency for currency-valued prices. It may be
     * null.
     */
    private Position account;
    /**
     * Decides whether a high price limit item is built.
     */
    private PriceLimitType symbolData;
    private SymbolInfo symbolInfo;
    private final String currencyLabel;
    private final String infinitySign;

    private final MultiKeyItem buildMarginLines(MarginSettings settings) {
        MultiKeyItem marginData = new MultiKeyItem(null, null, 0, 0, 0, null, null, null, 0, 511, null);
        if (settings == null) {
            return marginData;
        }
        String marginLabel = TradeLabels.INSTANCE.getLabel(settings.getCategory(), InstrumentType.GENERAL) + " ";
        boolean isShortSell = settings.isShortSellAllowed();
        boolean isHedged = settings.isHedged();

        MarginType commissionUnit = settings.getMarginType();
        // This margin type produces no rows, and neither does null settings.
        if (commissionUnit == MarginType.MARGIN_PRICE_BASED_MULTIPLE_COEF) {
            return marginData;
        }
        // These types are always fully paid, so a single 100% row is shown and the tiers are not
        // read.
        if (commissionUnit == MarginType.MARGIN_FULLY_PAID || commissionUnit == MarginType.MARGIN_STOCK || commissionUnit == MarginType.MARGIN_FIXED_INCOME_PRE_PAID) {
            marginData.addEntry(marginLabel + StringResources.INSTANCE.getString(R.string.si_margin_req), "100%");
        } else if (commissionUnit == MarginType.MARGIN_PT_RISK_MODULE) {
            marginData.addEntry(marginLabel + StringResources.INSTANCE.getString(R.string.si_margin_req), StringResources.INSTANCE.getString(R.string.si_margin_lorrerel_risk_module));
        } else {
            int i = 0;
            // Only these two tiered types list every tier, each prefixed with its tier label. All
            // other types show one untitled row.
            boolean showEnabledRows = commissionUnit == MarginType.MARGIN_PFS_TIERED || commissionUnit == MarginType.MARGIN_TIERED_PRICE_BASED_CUSTOM_COEF_WITH_RANGE_IN_QTY;
            List<CalcParams> tiers = settings.getTags();
            // Without tiers only the first entry is shown
            Iterable iterable = !showEnabledRows ? CollectionsKt.take(tiers, 1) : tiers;
            for (Object item : iterable) {
                CalcParams settingsItem = (CalcParams) item;
                int index = i;
                i++;
                // The counter has wrapped past Integer.MAX_VALUE, so the tier index would no
                // longer be valid.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                boolean fEnabled = settingsItem.isEnabled();
                String itemName = tierLabel(index, settings.getTags().size());
                if (!showEnabledRows) {
                    itemName = null;
                }
                if (itemName == null) {
                    itemName = "";
                }
                // The number of rows per tier follows the flags: one row when neither is set, day
                // and overnight rows when hedged, buy and sell rows when short selling, and all
                // four rows when both are set.
                if (!isShortSell && !isHedged) {
                    double minPrice;
                    double vAverage;
                    double sRate;
                    // For MARGIN_PFS_ACC the first value is the active account's cost and the
                    // other two are 0. Without an active account all three are 0.
                    if (commissionUnit == MarginType.MARGIN_PFS_ACC) {
                        Position account = ApiManager.INSTANCE.getSessionManager().getDataCache().getActiveAccount();
                        if (account != null) {
                            minPrice = account.getCost();
                            Double yield = account.getYield();
                            if (yield != null) {
                                yield.doubleValue();
                                Double.valueOf(0.0d);
                            }
                            account.getWeight();
                            sRate = 0.0d;
                            vAverage = 0.0d;
                        } else {
                            vAverage = 0.0d;
                            sRate = 0.0d;
                            minPrice = 0.0d;
                        }
                    } else {
                        minPrice = settingsItem.getMinPrice();
                        vAverage = settingsItem.getMaxPrice();
                        sRate = settingsItem.getStep();
                    }
                    marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_margin_req), formatMarginValues(settings, minPrice, vAverage, sRate, symbolInfo));
                } else if (!isShortSell && isHedged) {
                    // NSE VaR values go through applyLotCoefficient before display.
                    if (commissionUnit == MarginType.MARGIN_NSE_VAR) {
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_day), formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getMinPrice()), applyLotCoefficient(settingsItem, settingsItem.getMaxPrice()), applyLotCoefficient(settingsItem, settingsItem.getStep()), symbolInfo));
                        String overnightLabel = itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_overnigth);
                        // An enabled tier shows its overnight values without applyLotCoefficient.
                        // A disabled tier shows them with it.
                        if (fEnabled) {
                            marginData.addEntry(overnightLabel, formatMarginValues(settings, settingsItem.getRate(), settingsItem.getSpread(), settingsItem.getDiscount(), symbolInfo));
                        } else {
                            marginData.addEntry(overnightLabel, formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getRate()), applyLotCoefficient(settingsItem, settingsItem.getSpread()), applyLotCoefficient(settingsItem, settingsItem.getDiscount()), symbolInfo));
                        }
                    } else {
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_day), formatMarginValues(settings, settingsItem.getMinPrice(), settingsItem.getMaxPrice(), settingsItem.getStep(), symbolInfo));
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_overnigth), formatMarginValues(settings, settingsItem.getRate(), settingsItem.getSpread(), settingsItem.getDiscount(), symbolInfo));
                    }
                } else if (isShortSell && !isHedged) {
                    if (commissionUnit == MarginType.MARGIN_NSE_VAR) {
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_buy), formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getMinPrice()), applyLotCoefficient(settingsItem, settingsItem.getMaxPrice()), applyLotCoefficient(settingsItem, settingsItem.getStep()), symbolInfo));
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_sell), formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getFee()), applyLotCoefficient(settingsItem, settingsItem.getTax()), applyLotCoefficient(settingsItem, settingsItem.getMargin()), symbolInfo));
                    } else {
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_buy), formatMarginValues(settings, settingsItem.getMinPrice(), settingsItem.getMaxPrice(), settingsItem.getStep(), symbolInfo));
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_sell), formatMarginValues(settings, settingsItem.getFee(), settingsItem.getTax(), settingsItem.getMargin(), symbolInfo));
                    }
                } else {
                    if (commissionUnit == MarginType.MARGIN_NSE_VAR) {
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_day_buy), formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getMinPrice()), applyLotCoefficient(settingsItem, settingsItem.getMaxPrice()), applyLotCoefficient(settingsItem, settingsItem.getStep()), symbolInfo));
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_day_sell), formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getFee()), applyLotCoefficient(settingsItem, settingsItem.getTax()), applyLotCoefficient(settingsItem, settingsItem.getMargin()), symbolInfo));
                        // As in the hedged case, an enabled tier passes the overnight buy and sell
                        // values unchanged.
                        if (fEnabled) {
                            marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_overnight_buy), formatMarginValues(settings, settingsItem.getRate(), settingsItem.getSpread(), settingsItem.getDiscount(), symbolInfo));
                            marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_overnight_sell), formatMarginValues(settings, settingsItem.getPremium(), settingsItem.getWeight(), settingsItem.getFactor(), symbolInfo));
                        } else {
                            marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_overnight_buy), formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getRate()), applyLotCoefficient(settingsItem, settingsItem.getSpread()), applyLotCoefficient(settingsItem, settingsItem.getDiscount()), symbolInfo));
                            marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_overnight_sell), formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getPremium()), applyLotCoefficient(settingsItem, settingsItem.getWeight()), applyLotCoefficient(settingsItem, settingsItem.getFactor()), symbolInfo));
                        }
                    } else {
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_day_buy), formatMarginValues(settings, settingsItem.getMinPrice(), settingsItem.getMaxPrice(), settingsItem.getStep(), symbolInfo));
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_day_sell), formatMarginValues(settings, settingsItem.getFee(), settingsItem.getTax(), settingsItem.getMargin(), symbolInfo));
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_overnight_buy), formatMarginValues(settings, settingsItem.getRate(), settingsItem.getSpread(), settingsItem.getDiscount(), symbolInfo));
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_overnight_sell), formatMarginValues(settings, settingsItem.getPremium(), settingsItem.getWeight(), settingsItem.getFactor(), symbolInfo));
                    }
                }
            }
        }
        return marginData;
    }

    /**
     * Builds a header row followed by one row per threshold band. Band i runs from threshold i up
     * to threshold i+1, and the last band is open-ended. Each row shows the lower band's
     * lastChange with "+" for high warnings or "-" for low ones. The sign is prepended whatever
     * the sign of the value. Returns null when there are no warnings. Throws when symbolInfo has
     * not been set.
     */
    private final MultiKeyItem buildLimitWarnings(boolean isHigh) {
        SymbolInfo symbolInfo = this.symbolInfo;
        if (symbolInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbolInfo");
            symbolInfo = null;
        }
        List<TickLimits> arrayList = symbolInfo.getInstrument().getLimitWarnings();
        MultiKeyItem tierData = new MultiKeyItem(null, null, 0, 0, 0, null, null, null, 0, 511, null);
        if (arrayList != null && !arrayList.isEmpty()) {
            String string = StringResources.INSTANCE.getString(isHigh ? R.string.si_high_limit_warning : R.string.si_low_limit_warning);
            String sPrefix = isHigh ? "+" : "-";
            tierData.addEntry(string, "");
            // limit always holds the band's lower entry and moves one step on each pass, so the
            // loop needs at least one element. The emptiness check above guarantees that.
            TickLimits limit = arrayList.get(0);
            int size = arrayList.size();
            int i = 1;
            while (i < size) {
                TickLimits item = arrayList.get(i);
                String key = this.currencyLabel + limit.getThreshold() + " <=" + StringResources.INSTANCE.getString(R.string.si_last) + "< " + item.getThreshold();
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                StringResources stringResources = StringResources.INSTANCE;
                Object[] formatArgs = new Object[1];
                Double lastChange = limit.getLastChange();
                // A null lastChange on any warning throws here rather than producing a row.
                Intrinsics.checkNotNullExpressionValue(lastChange, "previousWarning.lastChange");
                formatArgs[0] = NumberFormatter.formatNumber$default(lastChange.doubleValue(), 2, null, null, 6, null);
                String percentFormat = stringResources.getString(R.string.percent_placeholder);
                String sValue = String.format(percentFormat, Arrays.copyOf(formatArgs, 1));
                Intrinsics.checkNotNullExpressionValue(sValue, "format(format, *args)");
                tierData.addEntry(key, sPrefix + sValue);
                i++;
                limit = item;
            }
            // The last threshold has no upper bound, so it is closed with the infinity sign.
            String key2 = this.currencyLabel + limit.getThreshold() + " <=" + StringResources.INSTANCE.getString(R.string.si_last) + "< " + this.infinitySign;
            StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
            StringResources stringResources2 = StringResources.INSTANCE;
            Object[] formatArgs2 = new Object[1];
            Double lastChange2 = limit.getLastChange();
            Intrinsics.checkNotNullExpressionValue(lastChange2, "previousWarning.lastChange");
            formatArgs2[0] = NumberFormatter.formatNumber$default(lastChange2.doubleValue(), 2, null, null, 6, null);
            String percentFormat2 = stringResources2.getString(R.string.percent_placeholder);
            String sValue2 = String.format(percentFormat2, Arrays.copyOf(formatArgs2, 1));
            Intrinsics.checkNotNullExpressionValue(sValue2, "format(format, *args)");
            tierData.addEntry(key2, sPrefix + sValue2);
            return tierData;
        }
        return null;
    }

    /**
     * Returns null when the symbol has no ESM flag.
     */
    private final SingleKeyItem buildEsmItem() {
        SymbolInfo symbolInfo = this.symbolInfo;
        if (symbolInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("symbolInfo");
            symbolInfo = null;
        }
        EsmStage esmFlag = symbolInfo.getEsmFlag();
        if (esmFlag == null) {
            return null;
        }
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_esm_flag), EnumLabelsKt.toEsmStageLabel(esmFlag), 0, 0, 0, null, null, 0, null, 508, null);
    }

    private final SingleKeyItem buildHighLimitItem(PriceCalculator priceCalculator) {
        // An item is produced only for limits expressed as a percent change from the previous
        // close. Other limit types return null.
        if (this.symbolData == PriceLimitType.PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE) {
            SymbolInfo symbolInfo = this.symbolInfo;
            if (symbolInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("symbolInfo");
                symbolInfo = null;
            }
            // The base price is the average price, or the session close when the average is NaN.
            Double basePrice = QuoteData.getAveragePriceAt$default(symbolInfo.getPrimaryCalc(), priceCalculator, false, 2, null);
            if (!StringUnescaper.NumberChecks.isNotNaN(basePrice.doubleValue())) {
                basePrice = null;
            }
            double basePrice2;
            if (basePrice != null) {
                basePrice2 = basePrice;
            } else {
                SymbolInfo symbolInfo2 = this.symbolInfo;
                if (symbolInfo2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("symbolInfo");
                    symbolInfo2 = null;
                }
                basePrice2 = QuoteData.getSessionCloseAt$default(symbolInfo2.getPrimaryCalc(), priceCalculator, false, 2, null);
            }
            double one = 1;
            SymbolInfo symbolInfo3 = this.symbolInfo;
            if (symbolInfo3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("symbolInfo");
                symbolInfo3 = null;
            }
            // The base price is raised by the symbol's limit percentage. A base of 200 with a
            // limit of 5 gives 210. A NaN result yields no item.
            double highLimitPrice = basePrice2 * (one + symbolInfo3.getLowerLimit() / 100);
            if (StringUnescaper.NumberChecks.isNotNaN(highLimitPrice)) {
                String string = StringResources.INSTANCE.getString(R.string.si_high_limit);
                SymbolInfo symbolInfo4 = this.symbolInfo;
                if (symbolInfo4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("symbolInfo");
                    symbolInfo4 = null;
                }
                String highLimitText = SymbolInfo.formatPriceWithType$default(symbolInfo4, highLimitPrice, false, false, null, 14, null);
                return new SingleKeyItem(string, highLimitText, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    private final String formatPriceValue(double price, SymbolInfo symbolInfo) {
        String ccy;
        String result;
        int digits = ApiManager.INSTANCE.getSessionManager().getFormatSettings().getAmountPrecision();
        String detailText = "";
        // The value unit is stored as an int and matched against CommissionUnit ordinals, so the
        // order of that enum matters here.
        if (symbolInfo.getInstrument().getValueUnit() == CommissionUnit.CCY.ordinal()) {
            StringBuilder sb = new StringBuilder().append(NumberFormatter.formatFixed$default(price, digits, null, 2, null)).append(' ');
            Position settings = this.account;
            // The base currency is optional. With no account, no details or no currency, only the
            // number and a trailing space are shown.
            if (settings != null) {
                RuleSettings account = settings.getDetails();
                if (account != null) {
                    ccy = account.getBaseCurrency();
                    if (ccy != null) {
                        detailText = ccy;
                    }
                }
            }
            result = sb.append((Object) detailText).toString();
        } else if (symbolInfo.getInstrument().getValueUnit() == CommissionUnit.PERCENT.ordinal()) {
            result = NumberUtils.formatWithDigits(price, 2, 2) + '%';
        } else if (symbolInfo.getInstrument().getValueUnit() == CommissionUnit.TICKS.ordinal()) {
            // For ticks, the number of digits is derived from the value itself rather than from
            // the amount precision.
            int lastDigit = NumberUtils.getLastDigit(price);
            StringBuilder sb = new StringBuilder().append(NumberFormatter.formatFixed$default(price, lastDigit, null, 2, null)).append(' ');
            String string = StringResources.INSTANCE.getString(R.string.wl_spread_ticks);
            result = sb.append((Object) string).toString();
        } else {
            result = detailText;
        }
        return result;
    }

    /**
     * The settlement code is compared with SettlementType ordinals. Any other code gives an empty
     * label.
     */
    private final String deliveryTypeLabel(int deliveryType) {
        if (deliveryType == SymbolInfo.SettlementType.CASH.ordinal()) {
            return StringResources.INSTANCE.getString(R.string.si_cash);
        }
        if (deliveryType == SymbolInfo.SettlementType.PHYSICALLY.ordinal()) {
            return StringResources.INSTANCE.getString(R.string.si_physically);
        }
        return "";
    }

    /**
     * A max of -1 means unbounded and is shown as the infinity sign. The four-space indent sets
     * the row under its heading. For example, min 10 and max -1 give "    10 <= Amount < "
     * followed by the infinity sign.
     */
    private final String amountRangeLabel(int min, int max) {
        String lockedString = StringResources.INSTANCE.getString(R.string.si_amount);
        String formatNumber = max == -1 ? this.infinitySign : NumberFormatter.formatInteger(max, 0);
        return "    " + NumberFormatter.formatInteger(min, 0) + " <= " + lockedString + " < " + formatNumber;
    }

    private final String formatMarginValues(MarginSettings buyItem, double buyValue, double buyAvr, double sellItem, SymbolInfo symbolInfo) {
        String valueSuffix;
        MarginType commissionUnit = buyItem.getMarginType();
        // Only futures, settlement and fixed custom currency values carry a currency unit; every
        // other margin type is shown with a "%" suffix.
        boolean isPercentValue = commissionUnit != MarginType.MARGIN_FUTURES && commissionUnit != MarginType.MARGIN_SETLEMENT && commissionUnit != MarginType.MARGIN_FIXED_CUSTOM_CCY_VALUE;
        double fullValue = 100.0d;
        // Fully paid long options show 100 only when the symbol is an option, otherwise 0. The
        // passed values are ignored in both cases.
        if (commissionUnit == MarginType.MARGIN_LONG_OPTIONS_FULLY_PAID) {
            buyValue = !symbolInfo.isOptions() ? 0.0d : fullValue;
            buyAvr = 0.0d;
            sellItem = 0.0d;
        } else if (isPercentValue && commissionUnit != MarginType.MARGIN_PFS_ACC) {
            buyAvr *= 100.0d;
            buyValue *= 100.0d;
            sellItem *= 100.0d;
        } else if (commissionUnit == MarginType.MARGIN_SETLEMENT && StringUnescaper.NumberChecks.isNotNaN(symbolInfo.getInstrument().getSettlementCoefficient())) {
            buyValue = (symbolInfo.getInstrument().getSettlementOffset() + symbolInfo.getInstrument().getSettlementCoefficient()) * (symbolInfo.getDefaultTickGroup().getTickCost() * symbolInfo.getContractSize().doubleValue());
            sellItem *= buyValue;
        }
        String buyInstrument = symbolInfo.getInstrumentCurrency();
        if (commissionUnit == MarginType.MARGIN_FIXED_CUSTOM_CCY_VALUE) {
            Integer commissionTier = buyItem.getCommissionTier();
            if (commissionTier != null) {
                // The tier selects the unit currency. -2 means the settlement currency and -1 the
                // product currency. Any other value is looked up among the cached quote snapshots,
                // and a missing snapshot or currency leaves the unit empty. A null tier keeps the
                // instrument currency.
                switch (commissionTier.intValue()) {
                    case -2:
                        buyInstrument = symbolInfo.getInstrument().getSettlementCurrency();
                        break;
                    case -1:
                        buyInstrument = symbolInfo.getInstrument().getProductCurrency();
                        break;
                    default:
                        QuoteSnapshot quoteSnapshot = (QuoteSnapshot) ApiManager.INSTANCE.getSessionManager().getDataCache().getQuoteSnapshots().get(commissionTier.intValue());
                        if (quoteSnapshot != null) {
                            buyInstrument = quoteSnapshot.getCurrency();
                            if (buyInstrument == null) {
                                buyInstrument = "";
                            }
                        } else {
                            buyInstrument = "";
                        }
                        break;
                }
            }
        }
        // Small offset against floating-point error before rounding
        String buyText = NumberUtils.formatWithDigits(buyValue + 1.0E-11d, 8, 0);
        String sellText = NumberUtils.formatWithDigits(buyAvr + 1.0E-11d, 8, 0);
        String sellText2 = NumberUtils.formatWithDigits(sellItem + 1.0E-11d, 8, 0);
        // When all three values print the same, one value is shown, such as "5%" or "10 USD".
        // Otherwise all three are shown, as "5%/6%/7%".
        if (Intrinsics.areEqual((Object) buyText, (Object) sellText2) && Intrinsics.areEqual((Object) buyText, (Object) sellText)) {
            StringBuilder sb = new StringBuilder().append(buyText);
            String unitSuffix = isPercentValue ? "%" : new StringBuilder().append(' ').append((Object) buyInstrument).toString();
            valueSuffix = sb.append(unitSuffix).toString();
        } else {
            StringBuilder sb = new StringBuilder().append(buyText)
                    .append(isPercentValue ? "%" : " " + buyInstrument).append('/').append(sellText)
                    .append(isPercentValue ? "%" : " " + buyInstrument).append('/').append(sellText2);
            String unitSuffix = isPercentValue ? "%" : new StringBuilder().append(' ').append((Object) buyInstrument).toString();
            valueSuffix = sb.append(unitSuffix).toString();
        }
        return valueSuffix;
    }

}
