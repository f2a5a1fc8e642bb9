/*
 * Turns one SymbolInfo into the label-and-value rows of a symbol information screen, one requested
 * field per call. resolve reloads state through loadSymbol when the symbol or the live current
 * account has changed, then switches on the field to a private builder. That builder returns a
 * SingleKeyItem, a MultiKeyItem table, or null when the field does not apply. loadSymbol caches
 * the symbol, the account, margin settings per trade type, the intraday flag that picks
 * intraday-and-delivery or general variants, the exchange calendar and the price limit type.
 * Builders also read global singletons, so one of the public methods must run before any builder.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.ExerciseStyle;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.types.TradingMode;
import com.lorrerel.profinanceapi.messages2.SessionSchedule;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.ssl.ChartPeriod;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.utils.LocalizedLabels;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.NumberFormatter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import kotlin.collections.CollectionsKt;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.VarCoefficientType;
import com.lorrerel.profinanceapi.messages.CalcParams;
import com.lorrerel.profinanceapi.protocol.groups.SessionPeriod;
import java.util.Calendar;
import com.lorrerel.core.model.MultiKeyItem;
import com.lorrerel.profinanceapi.commission.CommissionUnit;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.EsmStage;
import com.lorrerel.profinanceapi.messages.TickLimits;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.EnumLabelsKt;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import com.lorrerel.profinanceapi.messages.LeverageMessage;
import com.lorrerel.profinanceapi.messages.MarketSnapshot;
import com.lorrerel.profinanceapi.messages.SessionWindow;
import com.lorrerel.profinanceapi.messages.Schedule;
import com.lorrerel.profinanceapi.commission.CommissionGroup;
import com.lorrerel.profinanceapi.commission.CommissionInterval;
import com.lorrerel.profinanceapi.commission.CommissionMode;
import com.lorrerel.profinanceapi.commission.OrderSide;
import com.lorrerel.profinanceapi.session.Holiday;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.PositionMode;
import com.lorrerel.profinanceapi.utils.StringUnescaper.NumberChecks;
import java.util.Iterator;
import com.lorrerel.profinanceapi.types.InstrumentField;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DoubleUtils;
import java.math.RoundingMode;
import org.jetbrains.annotations.Nullable;
import com.lorrerel.profinanceapi.commission.CommissionInfo;
import com.lorrerel.profinanceapi.commission.CommissionType;
import com.lorrerel.profinanceapi.messages.CommissionRule;
import com.lorrerel.profinanceapi.messages.CustodialInfo;
import com.lorrerel.profinanceapi.messages.FeeSchedule;
import com.lorrerel.profinanceapi.messages.InstrumentGroup2;
import com.lorrerel.profinanceapi.types.AsmLongTermStage;
import com.lorrerel.profinanceapi.types.AsmShortTermStage;
import com.lorrerel.profinanceapi.types.MarginModel;
import com.lorrerel.profinanceapi.types.SurveillanceStatus;
import kotlin.Pair;
import kotlin.text.StringsKt;
import com.lorrerel.profinanceapi.model2.Instrument;
import kotlin.NoWhenBranchMatchedException;
import com.lorrerel.core.model.DataColumn;
import java.util.Objects;

public class SymbolDetails {
    /**
     * Symbol whose rows are built; only loadSymbol assigns it. Most builders dereference it
     * without a check, and the few that do check call
     * Intrinsics.throwUninitializedPropertyAccessException, so a builder run before loading fails
     * either way.
     */
    private SymbolInfo symbolInfo;
    /**
     * Account that was current at the last load. resolve compares it with the live current account
     * to decide on a reload, and the lot rows and formatPriceValue take its symbol id or details.
     * allowedOperationsRow, getAllowedOrderTypes, lotStepItem and the fee and rebate builders read
     * the live account instead.
     */
    private Position account;
    /**
     * Margin settings per trade type for the loaded symbol, fetched with the account's symbol id.
     * It is null when there was no account, which leaves all three position fields null.
     */
    private Map<TradeType, MarginSettings> infoCache;
    private MarginSettings marginSettings;
    /**
     * Settings used when the intraday flag is false: the entry of whichever key the map's key set
     * yields first. With several non-intraday keys, the choice follows the map's iteration order.
     */
    private MarginSettings generalPosition;
    /**
     * Delivery half of the intraday pair. It is set together with intradayPosition only when both
     * entries exist, and is null otherwise.
     */
    private MarginSettings deliveryPosition;
    private MarginSettings intradayPosition;
    /**
     * Selects between the intraday and delivery settings (true) and generalPosition (false) in
     * every row builder.
     */
    // true when margin settings exist for both intraday and delivery trading
    private boolean intraday;
    /**
     * Exchange calendar captured at load. getNextHoliday and the derivative date rows read it, and
     * when it is null those dates pass through unadjusted. getSessionRows asks symbolInfo for the
     * calendar afresh instead.
     */
    private TradingCalendar exchangeInfo;
    /**
     * Decides whether a high price limit item is built.
     * Selects which price limit row is built: the percent type yields only the low limit row and
     * the ticks type only the high limit row.
     */
    private PriceLimitType priceLimitType;

    /**
     * Four-space indent for sub-rows beneath a title row. currencyLabel and periodPrefix are the
     * same string, so the limit warning, tick table and fee range rows share this indent, while
     * amountRangeLabel writes its own literal four spaces.
     */
    private final String indent;
    /**
     * Upper bound shown for the last, open-ended range of a table. unlimitedLabel carries the same
     * sign for fee ranges whose end is -1.
     */
    private final String infinitySign;
    private final String currencyLabel;
    private final String periodPrefix;
    private final String unlimitedLabel;

    /**
     * A commission period row: its label, its formatted value and the raw amount.
     * Immutable row of a period label, its display text and the raw amount. It is an inner class,
     * so each instance needs an enclosing SymbolDetails.
     * Holds a period label, its display text and the numeric amount behind it. Because it is an
     * inner, non-static class, each instance keeps a reference to its enclosing SymbolDetails.
     */
    public final class PeriodValue {
        /**
         * Lot range text of one fee run: the indent, the fee-lots label and "(from-to)".
         */
        private final String period;
        /**
         * Display text of the run's amount with its unit, plus the per-lot part when the run's
         * last interval has a fixed amount.
         */
        private final String value;
        /**
         * Raw value of the run, used to decide whether the title of a single-run block is shown.
         * Stored apart from value, and nothing here checks that the two agree.
         */
        private final double amount;

        public PeriodValue(String period, String value, double amount) {
            this.period = period;
            this.value = value;
            this.amount = amount;
        }

        public final String getPeriod() {
            return this.period;
        }

        public final String getValue() {
            return this.value;
        }

        public final double getAmount() {
            return this.amount;
        }
    }

    /**
     * The constructor only sets the fixed labels; no builder is usable until loadSymbol runs.
     * Because currencyLabel and periodPrefix alias indent and unlimitedLabel aliases infinitySign,
     * changing either literal here changes every table that uses them.
     */
    public SymbolDetails() {
        indent = "    ";
        infinitySign = "∞";
        currencyLabel = indent;
        periodPrefix = indent;
        unlimitedLabel = infinitySign;
    }

    /**
     * Face value row, for bonds only. The double goes through doubleToBigDecimal, trailing zeros
     * are stripped, and the remaining scale, passed through getNonNegativeScale, sets the decimal
     * count. For example 1000.50 becomes 1000.5 with scale 1, so one decimal is shown. A null
     * conversion result hides the row.
     */
    private final SingleKeyItem faceValueRow() {
        BigDecimal valueTmp;
        if (symbolInfo.getInstrument().isBond()) {
            BigDecimal value;
            BigDecimal bigDecimal = StringUnescaper.BigDecimals.doubleToBigDecimal(symbolInfo.getInstrument().getFaceValue());
            if (bigDecimal != null) {
                valueTmp = bigDecimal.stripTrailingZeros();
            } else {
                valueTmp = null;
            }
            if (valueTmp != null) {
                value = valueTmp;
            } else {
                return null;
            }
            int decimalCount = NumberUtils.getNonNegativeScale(value);
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_face_value), NumberFormatter.formatNumber(value, decimalCount, null, null, 6, null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem couponRateRow() {
        if (symbolInfo.getInstrument().isBond()) {
            // The wire sends the coupon rate as a Float; its decimal text keeps 0.05 as 0.05.
            Float couponRate = symbolInfo.getInstrument().getCouponRate();
            // Null, NaN and infinite rates leave the row out. BigDecimal cannot hold NaN or
            // infinity, and its string constructor throws NumberFormatException on their text.
            BigDecimal couponRateValue = couponRate == null || couponRate.isNaN() || couponRate.isInfinite() ? null : new BigDecimal(couponRate.toString());
            if (couponRateValue == null) {
                return null;
            }
            // The decimal count comes from the scale before stripping, while the stripped value is
            // the one formatted. A text of "5.0" gives a count of 1 for the stripped value 5, and
            // "5.25" gives 2. The percent sign is appended without any scaling, so the rate is
            // taken as already in percent.
            int decimalCount = NumberUtils.getNonNegativeScale(couponRateValue);
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.coupon_rate_percent), NumberFormatter.formatNumber(couponRateValue.stripTrailingZeros(), decimalCount, null, null, 6, null) + " %", 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    /**
     * Coupon cycle row, for bonds only. Every bond gets it, with the cycle's name from
     * LocalizedLabels even when the cycle is ZERO; only the payment date rows treat ZERO as no
     * cycle.
     */
    private final SingleKeyItem couponCycleRow() {
        if (symbolInfo.getInstrument().isBond()) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.coupon_cycle), LocalizedLabels.couponCycleName(symbolInfo.getInstrument().getCouponCycle()), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem yieldToMaturityRow() {
        if (symbolInfo.getInstrument().isBond()) {
            // The yield map is keyed by the trade route id. A missing entry hides the row rather
            // than showing zero. yieldRow reads the same map for T-bills instead of bonds.
            Double value = symbolInfo.getInstrument().getYields().get(symbolInfo.getSymbolId().getTradeRouteId());
            if (value == null) {
                return null;
            }
            // The stored yield is formatted and followed by " %" with no scaling by 100, so the
            // map must already hold percent values.
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_ytm), NumberUtils.formatWithDigits(value.doubleValue(), 4, 2) + " %", 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    /**
     * T-bill counterpart of yieldToMaturityRow. It reads the same route-keyed yield map but uses
     * the yield label.
     */
    private final SingleKeyItem yieldRow() {
        if (symbolInfo.getInstrument().isTBill()) {
            Double value = symbolInfo.getInstrument().getYields().get(symbolInfo.getSymbolId().getTradeRouteId());
            if (value == null) {
                return null;
            }
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_yield), NumberUtils.formatWithDigits(value.doubleValue(), 4, 2) + " %", 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    /**
     * Accrued interest row, for bonds only. Unlike faceValueRow, it takes its decimals from the
     * instrument's decimal places rather than from the value's own scale.
     */
    private final SingleKeyItem accruedInterestRow() {
        if (symbolInfo.getInstrument().isBond()) {
            // The accrued interest is shown with the instrument's decimals, followed by a space and
            // its currency.
            int decimalCount = symbolInfo.getInstrument().getDecimalPlaces();
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.accrued_interest), NumberFormatter.formatNumber(symbolInfo.getInstrument().getAccruedInterest(), decimalCount, null, 2, null) + ' ' + symbolInfo.getInstrument().getCurrency(), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem previousPaymentDateRow() {
        // The coupon cycle is the value shown by couponCycleRow. ZERO hides both payment date rows,
        // and a null date hides each one on its own.
        if (symbolInfo.getInstrument().getCouponCycle() == ChartPeriod.ZERO) {
            return null;
        }
        // The date uses DateStyle.SHORT with the default locale and time zone. Unlike the
        // derivative date rows, it is not adjusted by the exchange calendar.
        Date date = symbolInfo.getInstrument().getPreviousPaymentDate();
        if (date != null) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_previous_payment_date), DateExtensionsKt.formatDate$default(date, DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    /**
     * Same rules as previousPaymentDateRow, applied to the next payment date: a ZERO coupon cycle
     * hides the row before the date is read.
     */
    private final SingleKeyItem nextPaymentDateRow() {
        if (symbolInfo.getInstrument().getCouponCycle() == ChartPeriod.ZERO) {
            return null;
        }
        Date date = symbolInfo.getInstrument().getNextPaymentDate();
        if (date != null) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_next_payment_date), DateExtensionsKt.formatDate$default(date, DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem maturityDateRow() {
        Date date = symbolInfo.getInstrument().getMaturityDate();
        // This row needs both a date and a T-bill. maturityRow below can also emit a maturity date
        // row for T-bills.
        if (date == null || !symbolInfo.getInstrument().isTBill()) {
            date = null;
        }
        if (date != null) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_maturity_date), DateExtensionsKt.formatDate$default(date, DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    /**
     * Face value row for T-bills, formatted with no decimals. faceValueRow covers bonds and keeps
     * the value's own scale.
     */
    private final SingleKeyItem bondFaceValueRow() {
        if (symbolInfo.getInstrument().isTBill()) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_face_value), NumberFormatter.formatNumber(symbolInfo.getInstrument().getFaceValue(), 0, null, 2, null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem maturityRow() {
        // Applies when any of the four flags holds. With no date, only a forward still gets a row,
        // using the no-value placeholder.
        if (!symbolInfo.isSpot() && !symbolInfo.isForward() && !symbolInfo.getInstrument().isBond() && !symbolInfo.getInstrument().isTBill()) {
            return null;
        }
        // A bond with a date gets a maturity row here as well as from bondMaturityDateItem. Which
        // rows appear depends only on the fields resolve is asked for.
        Date date = symbolInfo.getInstrument().getMaturityDate();
        if (date != null) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_maturity_date), DateExtensionsKt.formatDate$default(date, DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        if (symbolInfo.isForward()) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_maturity_date), StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    /**
     * Row of underlying names for ETFs and portfolio instruments; an empty names string hides it.
     */
    private final SingleKeyItem underlyingNamesRow() {
        if (!symbolInfo.isEtf() && !(symbolInfo.getInstrumentType() == InstrumentType.PORTFOLIO)) {
            return null;
        }
        String names = symbolInfo.getInstrument().getUnderlyingNames();
        if (names.length() > 0) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.symbol_info_asset_shares_names), names, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    /**
     * Exercise style row, for options only. Styles other than American and European give no row.
     */
    private final SingleKeyItem exerciseStyleRow() {
        if (!symbolInfo.isOptions()) {
            return null;
        }
        ExerciseStyle style = symbolInfo.getInstrument().getExerciseStyle();
        String value = null;
        if (style == ExerciseStyle.AMERICAN) {
            value = StringResources.INSTANCE.getString(R.string.instrument_exercise_style_american);
        } else if (style == ExerciseStyle.EUROPEAN) {
            value = StringResources.INSTANCE.getString(R.string.instrument_exercise_style_european);
        }
        if (value != null) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_exercise_style), value, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    /**
     * Settlement system row built from the instrument's value date code. Codes -2, -1 and 0 map to
     * fixed texts; 1, 2 and 3 fill a format string with "T + n"; any other code shows "T + n" as
     * it is. For example 1 fills the tom format with "T + 1", and 5 shows "T + 5".
     * Trading-restricted symbols get no row.
     */
    private final SingleKeyItem valueDateRow() {
        if (symbolInfo.isTradingRestricted()) {
            return null;
        }
        // A byte joined to a string prints its decimal value, so a code of 2 gives "T + 2" before
        // any format replaces it.
        byte value = symbolInfo.getInstrument().getValueDate();
        String valueDateText = "T + " + value;
        if (value != -2) {
            if (value != -1) {
                if (value != 0) {
                    if (value != 1) {
                        if (value != 2) {
                            if (value == 3) {
                                String string = StringResources.INSTANCE.getString(R.string.si_settlement_system_spot_1);
                                String format = String.format(string, Arrays.copyOf(new Object[]{valueDateText}, 1));
                                valueDateText = format;
                            }
                        } else {
                            String string2 = StringResources.INSTANCE.getString(R.string.si_settlement_system_spot);
                            String format2 = String.format(string2, Arrays.copyOf(new Object[]{valueDateText}, 1));
                            valueDateText = format2;
                        }
                    } else {
                        String string3 = StringResources.INSTANCE.getString(R.string.si_settlement_system_tom);
                        String format3 = String.format(string3, Arrays.copyOf(new Object[]{valueDateText}, 1));
                        valueDateText = format3;
                    }
                } else {
                    valueDateText = StringResources.INSTANCE.getString(R.string.si_settlement_system_t_0);
                }
            } else {
                valueDateText = StringResources.INSTANCE.getString(R.string.si_settlement_system_t_0_today);
            }
        } else {
            valueDateText = StringResources.INSTANCE.getString(R.string.si_immediate);
        }

        SingleKeyItem singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_value_date), valueDateText, 0, 0, 0, null, null, 0, null, 508, null);

        return singleKeyItem;
    }

    private final SingleKeyItem tradeModeRow() {
        String label;
        // The route permission bit with value 2 must be set for the trading mode to matter;
        // without it the close-or-indicative label wins. For example permissions 5 give 5 & 2 = 0
        // and that label, while permissions 6 give 2 and the mode is checked. A mode ordinal
        // outside the four listed shows the none label.
        if ((symbolInfo.getRoute().getPermissions() & 2) != 2) {
            label = StringResources.INSTANCE.getString(R.string.si_trademode_close_indicative);
        } else if (symbolInfo.getTradingModeOrdinal() == TradingMode.MODE_TRADING_ALLOWED.ordinal()) {
            label = StringResources.INSTANCE.getString(R.string.si_trademode_active);
        } else if (symbolInfo.getTradingModeOrdinal() == TradingMode.MODE_TRADING_NOT_ALLOWED.ordinal()) {
            label = StringResources.INSTANCE.getString(R.string.si_trademode_passive);
        } else if (symbolInfo.getTradingModeOrdinal() == TradingMode.MODE_TRADING_HALT.ordinal()) {
            label = StringResources.INSTANCE.getString(R.string.si_trademode_halt);
        } else if (symbolInfo.getTradingModeOrdinal() == TradingMode.MODE_LIQUIDATION_ONLY.ordinal()) {
            label = StringResources.INSTANCE.getString(R.string.si_liquidation_only);
        } else {
            label = StringResources.INSTANCE.getString(R.string.si_none);
        }
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_trade_mode), label, 0, 0, 0, null, null, 0, null, 508, null);
    }

    /**
     * Lists, as a comma-joined row, what the live current account may do with orders on this
     * symbol. Restricted symbols, or routes with trading disabled, give no row. The codes passed
     * to isPermittedFor are paired with labels: 0 with new, 1 with modification and 2 with cancel.
     * The trading mode decides which codes are checked.
     */
    private final SingleKeyItem allowedOperationsRow() {
        // This local shadows the account field, so the permission checks below use the current
        // account from the account settings.
        Position account = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();

        boolean updateAllowed;

        // When the symbol's schedule id has no schedule, updateAllowed stays false and "only close
        // orders" is never listed.
        SessionSchedule selectedSessionSchedule = symbolInfo.getInstrumentDetails();
        if (selectedSessionSchedule != null) {
            updateAllowed = selectedSessionSchedule.isCloseOnly();
        } else {
            updateAllowed = false;
        }
        // Both conditions are evaluated (non-short-circuit).
        if (!symbolInfo.isTradingRestricted() & symbolInfo.getRoute().isTradingEnabled()) {
            // Labels are appended in a fixed order: new, modification, cancel, then the notes. The
            // row is joined in that same order.
            ArrayList tradeModes = new ArrayList();
            if (symbolInfo.getTradingModeOrdinal() == TradingMode.MODE_TRADING_ALLOWED.ordinal()) {
                if (symbolInfo.isPermittedFor(0, account)) {
                    tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_new));
                }
                if (symbolInfo.isPermittedFor(1, account)) {
                    tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_modification));
                }
            }
            // Cancel is also offered during a halt, while new and modification need the allowed
            // mode. For example, a halted symbol with cancel permitted shows only the cancel
            // label.
            if (symbolInfo.getTradingModeOrdinal() == TradingMode.MODE_TRADING_ALLOWED.ordinal() || symbolInfo.getTradingModeOrdinal() == TradingMode.MODE_TRADING_HALT.ordinal()) {
                if (symbolInfo.isPermittedFor(2, account)) {
                    tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_cancel));
                }
            }
            // The close-only note needs both the allowed mode and a schedule flagged close-only.
            if (symbolInfo.getTradingModeOrdinal() == TradingMode.MODE_TRADING_ALLOWED.ordinal() && updateAllowed) {
                tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_only_close_orders));
            }
            if (symbolInfo.getTradingModeOrdinal() == TradingMode.MODE_TRADING_NOT_ALLOWED.ordinal()) {
                tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_not_allow));
            }
            // In liquidation-only mode, the three permission checks run here, since the blocks
            // above apply only to the allowed and halt modes.
            if (symbolInfo.getTradingModeOrdinal() == TradingMode.MODE_LIQUIDATION_ONLY.ordinal()) {
                if (symbolInfo.isPermittedFor(0, account)) {
                    tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_new));
                }
                if (symbolInfo.isPermittedFor(1, account)) {
                    tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_modification));
                }
                if (symbolInfo.isPermittedFor(2, account)) {
                    tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_cancel));
                }
            }
            // An empty list, for example the allowed mode with no permission granted, becomes the
            // not-allowed label, so the row is never blank.
            if (tradeModes.isEmpty()) {
                tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_not_allow));
            }
            // A limit of -1 tells joinToString not to truncate, so every collected label appears.
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_allowed_operations), CollectionsKt.joinToString(tradeModes, ", ", "", "", -1, "...", null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    /**
     * Row of order types the live current account may place. Restricted symbols and routes with
     * trading disabled give no row. Every other case gives a row, falling back to the not-allowed
     * label.
     */
    private final SingleKeyItem getAllowedOrderTypes() {
        Position account;
        account = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        // The non-short-circuit | evaluates both conditions but gives the same result as || would.
        if (symbolInfo.isTradingRestricted() | !symbolInfo.getRoute().isTradingEnabled()) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        SessionPeriod marketSnapshot = null;
        SessionSchedule tradingCalendar =  symbolInfo.getInstrumentDetails();
        // A current session period is required. With no schedule or no current period, no order
        // type is checked and the row shows the not-allowed label.
        if (tradingCalendar != null) {
            marketSnapshot = tradingCalendar.getCurrentPeriod();
        }

        if (symbolInfo.getTradingModeOrdinal() != TradingMode.MODE_TRADING_NOT_ALLOWED.ordinal() && marketSnapshot != null) {

            // The codes passed to isAllowedForOrderType are paired with labels: 1 market, 3 limit,
            // 2 stop, 4 stop-limit and 5 trailing stop. The checks run in that display order.
            if (symbolInfo.isAllowedForOrderType(1, account)) {
                arrayList.add(StringResources.INSTANCE.getString(R.string.or_type_market));
            }
            if ( symbolInfo.isAllowedForOrderType(3, account)) {
                arrayList.add(StringResources.INSTANCE.getString(R.string.or_type_limit));
            }
            if (symbolInfo.isAllowedForOrderType(2, account)) {
                arrayList.add(StringResources.INSTANCE.getString(R.string.or_type_stop));
            }
            if (symbolInfo.isAllowedForOrderType(4, account)) {
                arrayList.add(StringResources.INSTANCE.getString(R.string.or_type_stoplimit));
            }
            if (symbolInfo.isAllowedForOrderType(5, account)) {
                arrayList.add(StringResources.INSTANCE.getString(R.string.or_type_trailingstop));
            }
        }
        if (arrayList.isEmpty()) {
            arrayList.add(StringResources.INSTANCE.getString(R.string.si_operation_not_allow));
        }
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_allowed_order_types), CollectionsKt.joinToString(arrayList, ", ", "", "", -1,
                "...", null), 0,0, 0, null, null, 0, null, 508, null);
    }

    /**
     * Delivery row for deliverable, expiring or settling symbols. It appears only once the
     * delivery date lies before the current time; a missing or future date hides it.
     */
    private final SingleKeyItem getDeliveryStatus() {
        String status;

        if (symbolInfo.isDeliverable() || symbolInfo.hasExpiration() || symbolInfo.hasSettlement()) {
            if (symbolInfo.getDeliveryDate() == null) {
                return null;
            }
            Date deliveryDate = symbolInfo.getDeliveryDate();
            // Date.before(new Date()) compares against the device clock at call time, so the same
            // symbol can gain this row between two resolve calls without a reload.
            if (!(deliveryDate != null && deliveryDate.before(new Date()))) {
                return null;
            }
            // The delivered / waiting-for-price / ready statuses (si_status_*) need a delivery
            // status that no message carries to SymbolInfo, so every deliverable, expiring or
            // settling instrument, futures included, shows the no-value text here.
            status = StringResources.INSTANCE.getString(R.string.no_value_one);

            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_delivery), status, 0,0, 0, null, null, 0, null, 508, null);
        }
        return null;

    }

    /**
     * Current session name row; null and empty names both hide it.
     */
    private final SingleKeyItem getCurrentSession() {
        String session = symbolInfo.getCurrentSessionName();
        if (session == null || session.length() == 0) {
            return null;
        }
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_cur_session), session, 0,0, 0, null, null, 0, null, 508, null);
    }

    /**
     * Yes/no row telling whether trading is blocked in the symbol's schedule. No schedule, or an
     * INDICIES instrument type, gives no row.
     */
    private final SingleKeyItem getBlockedSessionInfo() {
        SessionSchedule tradingCalendar = symbolInfo.getInstrumentDetails();
        if (tradingCalendar == null) {
            return null;
        }
        if (symbolInfo.getInstrumentType() == InstrumentType.INDICIES) {
            return null;
        }
        else {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.trading_blocked_on_session), yesNo(tradingCalendar.isTradingBlocked()), 0,0, 0, null, null, 0, null, 508, null);
        }
    }

    /**
     * Next holiday row from the loaded calendar's next session entry, shown as a short date
     * followed by its name in parentheses. No calendar, or no next entry, hides it.
     */
    private final SingleKeyItem getNextHoliday() {
        String formatted;
        TradingCalendar tradingCalendar = exchangeInfo;
        if (tradingCalendar == null) {
            return null;
        }
        Schedule holidayDate = tradingCalendar.getNextSession();
        if (holidayDate == null) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar months count from zero, hence the minus one: month 1 becomes January. set with
        // three fields leaves the time of day from Calendar.getInstance() in place, and the short
        // date style does not show it.
        calendar.set(holidayDate.getYear(), holidayDate.getMonth() - 1, holidayDate.getDay());
        Date time = calendar.getTime();
        // locale and time zone are left to their defaults
        formatted = DateExtensionsKt.formatDate$default(time, DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null)
                + " (" + holidayDate.getName() + ")";


        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_next_holiday), formatted, 0,0, 0, null, null, 0, null, 508, null);
    }

    /**
     * Quoting currency row; it is always returned, whatever the currency text.
     */
    private final SingleKeyItem getQuoteCurrency() {
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_quot_currency), symbolInfo.getInstrumentCurrency(), 0,0, 0, null, null, 0, null, 508, null);
    }

    /**
     * Intraday minimum lot row, shown only in intraday mode for a tradable symbol. Operator
     * precedence reads the condition as (restricted | disabled) || not intraday. The lot comes
     * from getFallbackPriceFor with the loaded account's symbol id (null without an account) and
     * the INTRADAY trade type. A null result hides the row.
     */
    private final SingleKeyItem getIntradayMinLot() {
        if (symbolInfo.isTradingRestricted() | !symbolInfo.getRoute().isTradingEnabled() || !intraday) {
            return null;
        }
        Double minLot = symbolInfo.getFallbackPriceFor(account != null ? Integer.valueOf(account.getSymbolId()) : null, TradeType.INTRADAY);
        if (minLot == null) {
            return null;
        }
        return new SingleKeyItem((StringResources.INSTANCE.getString(R.string.product_type_intraday) + " " + StringResources.INSTANCE.getString(R.string.si_minlot)), NumberUtils
                .formatFixed(minLot.doubleValue(), 8),
                0,0,
                0, null, null, 0, null,
                508, null);
    }

    /**
     * Delivery counterpart of getIntradayMinLot, with the same guards and the DELIVERY trade type.
     */
    private final SingleKeyItem getDeliveryMinLot() {
        if (symbolInfo.isTradingRestricted() | !symbolInfo.getRoute().isTradingEnabled() || !intraday) {
            return null;
        }
        Double deliveryMinLot = symbolInfo.getFallbackPriceFor(account != null ? Integer.valueOf(account.getSymbolId()) : null, TradeType.DELIVERY);
        if (deliveryMinLot == null) {
            return null;
        }
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.product_type_delivery) + " " + StringResources.INSTANCE.getString(R.string.si_minlot),
                NumberUtils
                        .formatFixed(deliveryMinLot.doubleValue(), 8),
                0,0,
                0, null, null, 0, null,
                508, null);
    }

    /**
     * Minimum lot row for the general case. It returns null in intraday mode, where the two
     * per-type rows take over, and passes no trade type to the lookup.
     */
    private final SingleKeyItem getMinLot() {
        String minLot;

        if (symbolInfo.isTradingRestricted() | !symbolInfo.getRoute().isTradingEnabled() || intraday) {
            return null;
        }
        Double minLotValue = symbolInfo.getFallbackPriceFor(account != null ? Integer.valueOf(account.getSymbolId()) : null, null);
        if (minLotValue == null) {
            minLot = null;

        }
        else {
            minLot = NumberUtils
                    .formatFixed(minLotValue.doubleValue(), 8);
        }
        if (minLot == null) {
            return null;
        }

        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_minlot), minLot, 0,0, 0, null, null, 0, null, 508, null);
    }

    /**
     * Intraday maximum lot row, formatted with no decimals. Unlike the minimum lot rows, it checks
     * only the intraday flag, not trading restriction or the route.
     */
    private final SingleKeyItem getIntradayMaxLot() {
        Integer intradayMaxLot;
        if (!intraday) {
            return null;
        }
        else {
            intradayMaxLot = symbolInfo.getFallbackLotsFor(account != null ? Integer.valueOf(account.getSymbolId()) : null, TradeType.INTRADAY);
        }
        if (intradayMaxLot == null) {
            return null;
        }
        return new SingleKeyItem((StringResources.INSTANCE.getString(R.string.product_type_intraday) + " " + StringResources.INSTANCE.getString(R.string.si_maximum_lot)),
                NumberFormatter.formatNumber(intradayMaxLot.intValue(), 0),
                0,0, 0, null, null, 0, null,
                508, null);
    }

    // Applies the custom coefficient to the value according to the coefficient type.
    private final double applyLotCoefficient(CalcParams params, double lotValue) {
        double v;

        VarCoefficientType cfMultMargin = params.getCoefficientType();
        double vfPos = params.getCustomCoefficient();
        // Worked cases: the multiply type with a lot value of 0.2 and a coefficient of 1.5 gives
        // 0.3; the versus-custom type gives max(0.2, 0.25) = 0.25; any other type returns the
        // value unchanged. The type must not be null, because a switch on a null enum throws
        // NullPointerException.
        switch (cfMultMargin) {
            case VAR_MULTYPLY_FOR_CUSTOM_COEFF:
                v = lotValue * vfPos;
                break;
            case VAR_VS_CUSTOM:
                v = Math.max(lotValue, vfPos);
                break;
            default:
                v = lotValue;
        }
        return v;
    }


    /**
     * Margin requirement rows for one settings entry, each label prefixed with the product type
     * label of its category. Null settings, or the MARGIN_PRICE_BASED_MULTIPLE_COEF model, give an
     * empty item. The fully paid, stock and fixed income pre-paid models give a single 100% row,
     * and MARGIN_PT_RISK_MODULE gives a single text row. Every other model yields rows per tier
     * through formatMarginValues, chosen by the short-sell and hedged flags.
     */
    private final MultiKeyItem buildPositionRows(MarginSettings settings) {
        MultiKeyItem marginData = new MultiKeyItem(null, null, 0, 0, 0, null, null, null, 0, 511, null);
        if (settings == null) {
            return marginData;
        }
        // The product label is looked up with InstrumentType.GENERAL rather than the symbol's own
        // type. A space follows it so it joins the row name.
        String marginLabel = TradeLabels.Companion.getProductTypeLabel(settings.getCategory(), InstrumentType.GENERAL) + " ";
        boolean isShortSell = settings.isShortSellAllowed();
        boolean isHedged = settings.isHedged();

        MarginModel commissionUnit = settings.getMarginType();
        if (commissionUnit == MarginModel.MARGIN_PRICE_BASED_MULTIPLE_COEF) {
            return marginData;
        }
        if (commissionUnit == MarginModel.MARGIN_FULLY_PAID || commissionUnit == MarginModel.MARGIN_STOCK || commissionUnit == MarginModel.MARGIN_FIXED_INCOME_PRE_PAID) {
            marginData.addEntry(marginLabel + StringResources.INSTANCE.getString(R.string.si_margin_req), "100%");
        } else if (commissionUnit == MarginModel.MARGIN_PT_RISK_MODULE) {
            marginData.addEntry(marginLabel + StringResources.INSTANCE.getString(R.string.si_margin_req), StringResources.INSTANCE.getString(R.string.si_margin_lorrerel_risk_module));
        } else {
            int i = 0;
            // Only these two tiered models list every tier with a tier prefix. All other models
            // show just the first tier with no prefix, so three tiers under a plain model still
            // produce one set of rows.
            boolean showEnabledRows = commissionUnit == MarginModel.MARGIN_PFS_TIERED || commissionUnit == MarginModel.MARGIN_TIERED_PRICE_BASED_CUSTOM_COEF_WITH_RANGE_IN_QTY;
            List<CalcParams> tiers = settings.getTags();
            // Without tiers only the first entry is shown
            Iterable iterable = !showEnabledRows ? CollectionsKt.take(tiers, 1) : tiers;
            for (Object item : iterable) {
                CalcParams settingsItem = (CalcParams) item;
                int index = i;
                i++;
                // Index overflow guard, as in Kotlin's indexed iteration: if the counter wraps
                // past Integer.MAX_VALUE to a negative value, throwIndexOverflow throws instead of
                // producing a row with a negative index.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                boolean fEnabled = settingsItem.isEnabled();
                // tierLabel gives an empty string for a single tier and otherwise the formatted
                // tier text plus a space. With two tiers, the second row set starts with the tier
                // text for 2.
                String itemName = tierLabel(index, settings.getTags().size());
                if (!showEnabledRows) {
                    itemName = null;
                }
                if (itemName == null) {
                    itemName = "";
                }
                // The flags pick the row set. Neither flag gives one margin row from minimum
                // price, maximum price and step. Hedged only gives a day row from those three and
                // an overnight row from rate, spread and discount. Short-sell only gives a buy row
                // from the first three and a sell row from fee, tax and margin. Both flags give
                // day buy, day sell, overnight buy, and overnight sell from premium, weight and
                // factor.
                if (!isShortSell && !isHedged) {
                    double minPrice;
                    double vAverage;
                    double sRate;
                    // MARGIN_PFS_ACC reads the live current account: its cost becomes the first
                    // figure and the other two are zero. With no account, all three are zero.
                    if (commissionUnit == MarginModel.MARGIN_PFS_ACC) {
                        Position account = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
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
                    // For MARGIN_NSE_VAR, every day figure goes through applyLotCoefficient.
                    // Overnight figures do so only when the tier is not enabled; an enabled tier
                    // shows its overnight rate, spread and discount unchanged.
                    if (commissionUnit == MarginModel.MARGIN_NSE_VAR) {
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_day), formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getMinPrice()), applyLotCoefficient(settingsItem, settingsItem.getMaxPrice()), applyLotCoefficient(settingsItem, settingsItem.getStep()), symbolInfo));
                        String overnightLabel = itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_overnigth);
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
                    if (commissionUnit == MarginModel.MARGIN_NSE_VAR) {
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_buy), formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getMinPrice()), applyLotCoefficient(settingsItem, settingsItem.getMaxPrice()), applyLotCoefficient(settingsItem, settingsItem.getStep()), symbolInfo));
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_sell), formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getFee()), applyLotCoefficient(settingsItem, settingsItem.getTax()), applyLotCoefficient(settingsItem, settingsItem.getMargin()), symbolInfo));
                    } else {
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_buy), formatMarginValues(settings, settingsItem.getMinPrice(), settingsItem.getMaxPrice(), settingsItem.getStep(), symbolInfo));
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_sell), formatMarginValues(settings, settingsItem.getFee(), settingsItem.getTax(), settingsItem.getMargin(), symbolInfo));
                    }
                } else {
                    if (commissionUnit == MarginModel.MARGIN_NSE_VAR) {
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_day_buy), formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getMinPrice()), applyLotCoefficient(settingsItem, settingsItem.getMaxPrice()), applyLotCoefficient(settingsItem, settingsItem.getStep()), symbolInfo));
                        marginData.addEntry(itemName + marginLabel + StringResources.INSTANCE.getString(R.string.si_day_sell), formatMarginValues(settings, applyLotCoefficient(settingsItem, settingsItem.getFee()), applyLotCoefficient(settingsItem, settingsItem.getTax()), applyLotCoefficient(settingsItem, settingsItem.getMargin()), symbolInfo));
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
     * Price limit warning table, high or low according to the flag. Each warning's threshold
     * starts a range that ends at the next warning's threshold, and the last range is open to the
     * infinity sign. Each row's value is "+" or "-" followed by the lower warning's last change in
     * the percent format. A null or empty list returns null rather than an empty table.
     */
    private final MultiKeyItem buildLimitWarnings(boolean isHigh) {
        SymbolInfo symbolInfo = this.symbolInfo;
        // Kotlin's lateinit check: the call throws, so the null assignment after it never runs,
        // and a builder used before loadSymbol fails here.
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
            // Trace with thresholds 10 and 50 whose last changes are 5 and 3, high side. The
            // result is a title row with an empty value, then the range 10 to 50 with "+" and 5 in
            // the percent format, then 50 to infinity with "+" and 3.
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
                // A null last change makes this check throw NullPointerException, so one
                // incomplete warning fails the whole table instead of skipping a row.
                Intrinsics.checkNotNullExpressionValue(lastChange, "previousWarning.lastChange");
                formatArgs[0] = NumberFormatter.formatNumber(lastChange.doubleValue(), 2, null, null, 6, null);
                String percentFormat = stringResources.getString(R.string.percent_placeholder);
                String sValue = String.format(percentFormat, Arrays.copyOf(formatArgs, 1));
                Intrinsics.checkNotNullExpressionValue(sValue, "format(format, *args)");
                tierData.addEntry(key, sPrefix + sValue);
                i++;
                limit = item;
            }
            // After the loop, limit holds the last warning, whose range has no upper threshold.
            String key2 = this.currencyLabel + limit.getThreshold() + " <=" + StringResources.INSTANCE.getString(R.string.si_last) + "< " + this.infinitySign;
            StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
            StringResources stringResources2 = StringResources.INSTANCE;
            Object[] formatArgs2 = new Object[1];
            Double lastChange2 = limit.getLastChange();
            Intrinsics.checkNotNullExpressionValue(lastChange2, "previousWarning.lastChange");
            formatArgs2[0] = NumberFormatter.formatNumber(lastChange2.doubleValue(), 2, null, null, 6, null);
            String percentFormat2 = stringResources2.getString(R.string.percent_placeholder);
            String sValue2 = String.format(percentFormat2, Arrays.copyOf(formatArgs2, 1));
            Intrinsics.checkNotNullExpressionValue(sValue2, "format(format, *args)");
            tierData.addEntry(key2, sPrefix + sValue2);
            return tierData;
        }
        return null;
    }

    /**
     * ESM flag row labeled by toEsmStageLabel; a null flag hides it.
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

    /**
     * High limit for the percent-from-previous-close mode. The base is the calculator's average
     * price, or the session close when that is NaN. The high limit is base × (1 + getLowerLimit()
     * / 100), so a base of 200 and a limit of 10 give 220. A NaN result gives no row.
     */
    private final SingleKeyItem buildHighLimitItem(PriceCalculator priceCalculator) {
        if (this.priceLimitType == PriceLimitType.PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE) {
            SymbolInfo symbolInfo = this.symbolInfo;
            if (symbolInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("symbolInfo");
                symbolInfo = null;
            }
            // The default-argument lookup passes false as its flag, while lowLimitRow passes true
            // for the same kind of lookup.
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
            double highLimitPrice = basePrice2 * (one + symbolInfo3.getLowerLimit() / 100);
            if (StringUnescaper.NumberChecks.isNotNaN(highLimitPrice)) {
                String string = StringResources.INSTANCE.getString(R.string.si_high_limit);
                SymbolInfo symbolInfo4 = this.symbolInfo;
                if (symbolInfo4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("symbolInfo");
                    symbolInfo4 = null;
                }
                String highLimitText = symbolInfo4.formatPrice(highLimitPrice, true, true, CoverageLevel.NONE);
                return new SingleKeyItem(string, highLimitText, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    /**
     * Formats a swap amount according to the instrument's value unit. Currency units use the
     * current asset's precision, then a space and the loaded account's base currency, or nothing
     * if details or currency are absent. Percent units get a "%" suffix. Tick units use
     * getLastDigit of the value and the ticks label. Any other unit gives an empty string, and the
     * caller still adds the row.
     */
    private final String formatPriceValue(double price, SymbolInfo symbolInfo) {
        String ccy;
        String result;
        int digits = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset().getPrecision();
        String detailText = "";
        if (symbolInfo.getInstrument().getValueUnit() == CommissionUnit.CCY.ordinal()) {
            StringBuilder sb = new StringBuilder().append(NumberFormatter.formatNumber(price, digits, null, 2, null)).append(' ');
            Position settings = this.account;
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
            int lastDigit = NumberUtils.getLastDigit(price);
            StringBuilder sb = new StringBuilder().append(NumberFormatter.formatNumber(price, lastDigit, null, 2, null)).append(' ');
            String string = StringResources.INSTANCE.getString(R.string.wl_spread_ticks);
            result = sb.append((Object) string).toString();
        } else {
            result = detailText;
        }
        return result;
    }

    /**
     * Label for a delivery method code: the cash and physical settlement ordinals have labels. Any
     * other code gives an empty string, which deliveryMethodItem still shows as a row.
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
     * Sub-row label for a rebate rule's amount range: four spaces, min, "<=", the amount label,
     * "<" and max, both numbers at zero decimals. A max of -1 means no upper bound and shows the
     * infinity sign, so min 1000 with max -1 ends in that sign.
     */
    private final String amountRangeLabel(int min, int max) {
        String lockedString = StringResources.INSTANCE.getString(R.string.si_amount);
        String formatNumber = max == -1 ? this.infinitySign : NumberFormatter.formatNumber(max, 0);
        return "    " + NumberFormatter.formatNumber(min, 0) + " <= " + lockedString + " < " + formatNumber;
    }

    /**
     * Formats three margin figures as one value. Percent models are all except futures, settlement
     * and fixed custom currency. Their figures are multiplied by 100, except under MARGIN_PFS_ACC.
     * The long-options fully-paid model replaces them with 100 for options (0 otherwise) followed
     * by two zeros. Equal texts collapse to one figure and unit, so 0.1, 0.1 and 0.1 give one
     * figure of 10 with a percent sign. Otherwise the three are joined with "/", each with its
     * unit, so 0.1, 0.2 and 0.1 give 10, 20 and 10.
     */
    private final String formatMarginValues(MarginSettings buyItem, double buyValue, double buyAvr, double sellItem, SymbolInfo symbolInfo) {
        String valueSuffix;
        MarginModel commissionUnit = buyItem.getMarginType();
        // A non-percent model puts a space and the currency after each figure instead of a percent
        // sign.
        boolean isPercentValue = commissionUnit != MarginModel.MARGIN_FUTURES && commissionUnit != MarginModel.MARGIN_SETLEMENT && commissionUnit != MarginModel.MARGIN_FIXED_CUSTOM_CCY_VALUE;
        double fullValue = 100.0d;
        if (commissionUnit == MarginModel.MARGIN_LONG_OPTIONS_FULLY_PAID) {
            buyValue = !symbolInfo.isOptions() ? 0.0d : fullValue;
            buyAvr = 0.0d;
            sellItem = 0.0d;
        } else if (isPercentValue && commissionUnit != MarginModel.MARGIN_PFS_ACC) {
            buyAvr *= 100.0d;
            buyValue *= 100.0d;
            sellItem *= 100.0d;
        } else if (commissionUnit == MarginModel.MARGIN_SETLEMENT && StringUnescaper.NumberChecks.isNotNaN(symbolInfo.getInstrument().getSettlementCoefficient())) {
            // For the settlement model with a valid coefficient, the first figure becomes (offset
            // + coefficient) × tick cost × contract size, the third is multiplied by it, and the
            // second stays as passed. For example, offset 1, coefficient 2, tick cost 0.5 and
            // contract size 10 give 3 × 5 = 15.
            buyValue = (symbolInfo.getInstrument().getSettlementOffset() + symbolInfo.getInstrument().getSettlementCoefficient()) * (symbolInfo.getDefaultTickGroup().getTickCostBD().doubleValue() * symbolInfo.getContractSize().doubleValue());
            sellItem *= buyValue;
        }
        // The currency suffix defaults to the instrument currency; only the fixed custom currency
        // model with a commission tier can change it.
        String buyInstrument = symbolInfo.getInstrumentCurrency();
        if (commissionUnit == MarginModel.MARGIN_FIXED_CUSTOM_CCY_VALUE) {
            Integer commissionTier = buyItem.getCommissionTier();
            if (commissionTier != null) {
                // A tier of -2 picks the settlement currency and -1 the product currency. Any
                // other value is looked up as an asset id in the session's assets, and a missing
                // asset or currency gives an empty suffix.
                switch (commissionTier.intValue()) {
                    case -2:
                        buyInstrument = symbolInfo.getInstrument().getSettlementCurrency();
                        break;
                    case -1:
                        buyInstrument = symbolInfo.getInstrument().getProductCurrency();
                        break;
                    default:
                        QuoteSnapshot quoteSnapshot = (QuoteSnapshot) ApiManager.INSTANCE.getSessionManager().getSession().getAssets().get(commissionTier.intValue());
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
        // Both comparisons use the formatted text, so figures that differ only beyond the shown
        // digits still collapse into one.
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



    /**
     * Adds a leverage row per leverage level of the given settings. Outside of the
     * multiple position mode only the first level is shown.
     */
    private static final void addLeverageEntries(SymbolDetails details, MultiKeyItem multiKeyItem, String prefix,
            MarginSettings marginSettings) {
        List leverages;
        // Leverage levels are listed only when the settings exist, carry a non-null list and
        // report isMarginPriceBasedMultipleCoef. Otherwise the list is empty and nothing is added.
        if (marginSettings == null || (leverages = marginSettings.getPendingOrders()) == null
                || !marginSettings.isMarginPriceBasedMultipleCoef()) {
            leverages = null;
        }
        if (leverages == null) {
            leverages = CollectionsKt.emptyList();
        }
        // take(1) is computed up front and then discarded in multiple-position mode, the only mode
        // in which every level is listed.
        List firstLeverage = CollectionsKt.take((Iterable) leverages, 1);
        if (details.symbolInfo.getInstrument().getPositionMode() == (byte) PositionMode.MULTIPLE_POSITION.ordinal()) {
            firstLeverage = null;
        }
        if (firstLeverage != null) {
            leverages = firstLeverage;
        }
        int index = 0;
        for (Object next : leverages) {
            int number = index + 1;
            // A number follows the label only when there is more than one level. Two levels with
            // prefix P give "P", the label and 1, then the same with 2. A single level gives "P",
            // the label and a trailing space. Both branches lower-case the label at the end.
            String numberText = leverages.size() > 1 ? String.valueOf(number) : null;
            String lowerCase = StringResources.INSTANCE.getString(R.string.si_leverage).toLowerCase();
            String label = leverages.size() > 1 ? lowerCase : null;
            if (label == null) {
                label = StringResources.INSTANCE.getString(R.string.si_leverage);
            }
            StringBuilder sb = new StringBuilder();
            if (prefix != null) {
                sb.append(prefix + ' ');
            }
            String lowerCaseLabel = label.toLowerCase();
            sb.append(lowerCaseLabel + ' ');
            if (numberText != null) {
                sb.append(numberText);
            }
            String key = sb.toString();
            // The leverage is scaled to zero decimals and followed by " x", so 20.0 shows as 20 x.
            multiKeyItem.addEntry(key, NumberFormatter.toScaledBigDecimal(((LeverageMessage) next).getLeverage(), 0) + " x");
            index = number;
        }
    }

    /**
     * Adds commission rows. Consecutive intervals with the same value are merged into one lot range.
     */
    private final void addFeeRows(String title, MultiKeyItem multiKeyItem, CommissionGroup commissionGroup,
            int side, int direction, String currency) {
        // Walks the group's intervals in order, merging neighbours with equal amounts into runs.
        // The runs are collected in periods and written out only after the loop.
        String feeLots = StringResources.INSTANCE.getString(R.string.si_fee_lots);
        ArrayList<PeriodValue> periods = new ArrayList<>();
        Iterator<CommissionInterval> iterator = commissionGroup.getIntervals().iterator();
        // Running state of the open run. value is its amount, NaN before the first interval. from
        // is its lower bound, starting at 0 whatever the first interval's own from. to and
        // perLotValue come from the latest interval read.
        Double perLotValue = null;
        double value = Double.NaN;
        double from = 0.0;
        double to = 0.0;
        // shortTotal sums the short parts of all intervals; after the loop it decides whether the
        // short opening rows are dropped.
        double shortTotal = 0.0;
        while (iterator.hasNext()) {
            CommissionInterval interval = iterator.next();
            // The amount is the all-sides part plus the chosen side's part plus the chosen
            // direction's part; a side of ALL or a direction of -1 adds nothing more. For example,
            // all 1.0, buy 0.5 and open 0.2 give 1.7 for side BUY and direction OPEN.
            double current = interval.getAll();
            if (side == OrderSide.SHORT.ordinal()) {
                shortTotal += interval.getShort();
                current += interval.getShort();
            } else if (side == OrderSide.BUY.ordinal()) {
                current += interval.getBuy();
            } else if (side == OrderSide.SELL.ordinal()) {
                current += interval.getSell();
            }
            if (direction == OrderSide.OPEN.ordinal()) {
                current += interval.getOpen();
            } else if (direction == OrderSide.CLOSE.ordinal()) {
                current += interval.getClose();
            }
            // A change of amount closes the open run, spanning from to the previous interval's to,
            // and the new run starts at this interval's from. Trace: intervals 0-10 at 2, 10-50 at
            // 2 and 50 to -1 at 1 give a run (0.0-50) at 2 here, then (50.0-∞) at 1 after the
            // loop.
            if (NumberChecks.isValid(value) && value != current) {
                String toText = to == -1.0 ? unlimitedLabel
                        : "" + NumberFormatter.formatNumber(to, NumberUtils.getLastDigit(to), null, 2, null);
                // from is a double joined with Java's default text, so 0 appears as 0.0, while to
                // goes through formatNumber.
                String period = periodPrefix + feeLots + "(" + from + "-" + toText + ")";
                String valueText = new StringBuilder()
                        .append(NumberFormatter.formatNumber(value, NumberUtils.getLastDigit(value), null, 2, null))
                        .append(commissionGroup.getMode() != CommissionMode.VOLUME_PERCENT.ordinal() ? " " + currency : " %")
                        .toString();
                // The per-lot part belongs to the last interval of the run, because perLotValue is
                // overwritten on every pass.
                if (perLotValue != null) {
                    double perLot = perLotValue.doubleValue();
                    String perLotText = NumberFormatter.formatNumber(perLot, NumberUtils.getLastDigit(perLot),
                            null, 2, null);
                    String perLotLabel = String.format(StringResources.INSTANCE.getString(R.string.commission_per_lot),
                            perLotText + " " + currency);
                    valueText = valueText + " + " + perLotLabel;
                }
                periods.add(new PeriodValue(period, valueText, value));
                from = interval.getFrom();
            }
            // These three advance after the check, so the open run always ends at the interval
            // just read.
            to = interval.getTo();
            perLotValue = interval.getFixed();
            value = current;
        }
        // The last open run is emitted after the loop. With no intervals at all, it still adds one
        // period whose amount is NaN and whose bounds are both zero; the isValid check before any
        // row is added then decides.
        String toText = to == -1.0 ? unlimitedLabel
                : "" + NumberFormatter.formatNumber(to, NumberUtils.getLastDigit(to), null, 2, null);
        String period = periodPrefix + feeLots + "(" + from + "-" + toText + ")";
        String valueText = new StringBuilder()
                .append(NumberFormatter.formatNumber(value, NumberUtils.getLastDigit(value), null, 2, null))
                .append(commissionGroup.getMode() != CommissionMode.VOLUME_PERCENT.ordinal() ? " " + currency : " %")
                .toString();
        if (perLotValue != null) {
            double perLot = perLotValue.doubleValue();
            String perLotText = NumberFormatter.formatNumber(perLot, NumberUtils.getLastDigit(perLot), null, 2,
                    null);
            String perLotLabel = String.format(StringResources.INSTANCE.getString(R.string.commission_per_lot),
                    perLotText + " " + currency);
            valueText = valueText + " + " + perLotLabel;
        }
        periods.add(new PeriodValue(period, valueText, value));
        // Only the short side with the open direction is dropped when no interval had a short
        // part. The same side with direction -1 still emits its rows.
        if (side == OrderSide.SHORT.ordinal() && direction == OrderSide.OPEN.ordinal() && shortTotal == 0.0) {
            return;
        }
        // A single run is shown on the title row itself. The title row is added only when the
        // amount passes NumberChecks.isValid. Several runs
        // give a title row with an empty value, then one row per lot range.
        if (periods.size() == 1) {
            if (NumberChecks.isValid(periods.get(0).getAmount())) {
                multiKeyItem.getKeys().add(title);
                multiKeyItem.getValues().add(periods.get(0).getValue());
            }
        } else if (periods.size() > 1) {
            multiKeyItem.getKeys().add(title);
            multiKeyItem.getValues().add("");
            for (PeriodValue periodValue : periods) {
                multiKeyItem.getKeys().add(periodValue.getPeriod());
                multiKeyItem.getValues().add(periodValue.getValue());
            }
        }
    }

    /**
     * Margin table for the MARGIN_INFO field. In intraday mode, the intraday rows come first and
     * the delivery rows follow. Otherwise a GENERAL category uses buildGeneralPositionRows and any
     * other category uses buildPositionRows. With no settings at all, the result is an empty
     * table.
     */
    private final MultiKeyItem getPositionRows() {
        MultiKeyItem multiKeyItem = new MultiKeyItem(null, null, 0, 0, 0, null, null, null, 0, 511, null);
        ArrayList<String> values;
        MultiKeyItem source;
        if (this.intraday) {
            // Each builder runs twice, once for keys and once for values. The two parallel lists
            // stay in step only while a builder returns the same rows on both calls.
            multiKeyItem.getKeys().addAll(buildPositionRows(this.intradayPosition).getKeys());
            multiKeyItem.getValues().addAll(buildPositionRows(this.intradayPosition).getValues());
            multiKeyItem.getKeys().addAll(buildPositionRows(this.deliveryPosition).getKeys());
            values = multiKeyItem.getValues();
            source = buildPositionRows(this.deliveryPosition);
        } else {
            MarginSettings marginSettings = this.generalPosition;
            if ((marginSettings != null ? marginSettings.getCategory() : null) == TradeType.GENERAL) {
                multiKeyItem.getKeys().addAll(buildGeneralPositionRows(this.generalPosition).getKeys());
                values = multiKeyItem.getValues();
                source = buildGeneralPositionRows(this.generalPosition);
            } else {
                multiKeyItem.getKeys().addAll(buildPositionRows(this.generalPosition).getKeys());
                values = multiKeyItem.getValues();
                source = buildPositionRows(this.generalPosition);
            }
        }
        // The last source's values are added here, after the branch has already added its keys.
        values.addAll(source.getValues());
        return multiKeyItem;
    }

    /**
     * Leverage table for the LEVERAGE field. In intraday mode, intraday levels come under the
     * intraday prefix, then delivery levels under the delivery prefix. Otherwise general levels
     * are listed with no prefix.
     */
    private final MultiKeyItem getProductTypeRows() {
        MultiKeyItem multiKeyItem = new MultiKeyItem(null, null, 0, 0, 0, null, null, null, 0, 511, null);
        String prefix;
        MarginSettings marginSettings;
        if (this.intraday) {
            addLeverageEntries(this, multiKeyItem, StringResources.INSTANCE.getString(R.string.product_type_intraday), this.intradayPosition);
            prefix = StringResources.INSTANCE.getString(R.string.product_type_delivery);
            marginSettings = this.deliveryPosition;
        } else {
            prefix = null;
            marginSettings = this.generalPosition;
        }
        addLeverageEntries(this, multiKeyItem, prefix, marginSettings);
        return multiKeyItem;
    }

    /**
     * Today's trading session rows of the symbol, or a single note when it does not trade.
     */
    private final MultiKeyItem getSessionRows() {
        MultiKeyItem multiKeyItem = new MultiKeyItem(null, null, 0, 0, 0, null, null, null, 0, 511, null);
        // This reads the calendar from symbolInfo on each call, not from the exchangeInfo field
        // cached by loadSymbol. A null calendar returns an empty table.
        TradingCalendar calendar = this.symbolInfo.getExchangeInfo();
        // Without a current session or its kind, the day counts as working.
        Holiday.HolidayStatus currentSessionState = Holiday.HolidayStatus.WORKING;
        if (calendar != null) {
            Schedule currentSession = calendar.getCurrentSession();
            if (currentSession != null) {
                Holiday.HolidayStatus state = currentSession.getKind();
                if (state != null) {
                    currentSessionState = state;
                }
            }
        }
        // When the current session is shortened, every session row gets the shortened note
        // appended.
        String shortenedSuffix = calendar != null && currentSessionState == Holiday.HolidayStatus.SHORTED ? " (" + StringResources.INSTANCE.getString(R.string.si_shortened) + ')' : "";
        if (calendar != null) {
            // A first day of week of -1 marks a calendar without sessions, shown as a single note
            // row with an empty value. A non-working day gets its own single note.
            if (calendar.getFirstDayOfWeek() == -1) {
                multiKeyItem.addEntry(StringResources.INSTANCE.getString(R.string.si_sesssion_not_available), "");
            } else if (currentSessionState == Holiday.HolidayStatus.NOT_WORKING) {
                String nonTradingDay = StringResources.INSTANCE.getString(R.string.si_non_trading_day);
                multiKeyItem.addEntry(nonTradingDay, "");
            } else {
                // The calendar's end time is the base for all session offsets. setTimeZone changes
                // only the field view, so the milliseconds passed to getDayIndex are the end time
                // itself. A null zone id falls back to UTC.
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(calendar.getEndTime());
                String zoneId = calendar.getZoneId();
                if (zoneId == null) {
                    zoneId = "UTC";
                }
                instance.setTimeZone(TimeZone.getTimeZone(zoneId));
                int dayIndex = calendar.getDayIndex(instance.getTimeInMillis(), calendar.getCurrentSession());
                // Each session of the current schedule is read at the day index; a null window for
                // that day skips the session.
                for (MarketSnapshot marketSnapshot : calendar.getSessionsOf(calendar.getCurrentSession())) {
                    SessionWindow sessionWindow = (SessionWindow) marketSnapshot.getChildren().get(dayIndex);
                    if (sessionWindow == null) {
                        continue;
                    }
                    Calendar beginDate = Calendar.getInstance();
                    // Begin and end are millisecond offsets added to the base time, so an offset
                    // of 32,400,000 lands nine hours after it. Both ends use the short time style,
                    // joined by "-".
                    beginDate.setTimeInMillis(sessionWindow.getSessionBegin() + calendar.getEndTime());
                    Calendar endDate = Calendar.getInstance();
                    endDate.setTimeInMillis(sessionWindow.getSessionEnd() + calendar.getEndTime());
                    Date beginTime = beginDate.getTime();
                    String formatTime = DateExtensionsKt.formatTime$default(beginTime, DateStyle.SHORT, null, null, 6, null);
                    Date endTime = endDate.getTime();
                    multiKeyItem.addEntry(marketSnapshot.getName(), formatTime + '-' + DateExtensionsKt.formatTime$default(endTime, DateStyle.SHORT, null, null, 6, null) + shortenedSuffix);
                }
            }
        }
        return multiKeyItem;
    }

    /**
     * Creates a sector item if available
     * @return SingleKeyItem with sector information or null if not available
     */
    private final SingleKeyItem getSector() {
        String sector;
        String value = this.symbolInfo.getInstrument().getSector();
        if (value == null) {
            return null;
        }
        if (value.length() > 0) {
            sector = value;
        } else {
            sector = null;
        }
        SingleKeyItem singleKeyItem = null;
        if (!(sector == null)) {
            singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_sector), sector, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return singleKeyItem;
    }

    /**
     * @return Industry item if available
     */
    private final SingleKeyItem getIndustry() {
        String industry;
        String value = this.symbolInfo.getInstrument().getIndustry();
        if (value == null) {
            return null;
        }
        if (value.length() > 0) {
            industry = value;
        } else {
            industry = null;
        }
        return industry == null ? null : new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_industry), industry, 0, 0, 0, null, null, 0, null, 508, null);
    }

    /**
     * Gets the ISIN number if available for the current symbol
     * @return SingleKeyItem with ISIN information or null if not available
     */
    private final SingleKeyItem getIsin() {
        String sourceCode;
        // The ISIN row shows whatever getSourceCode returns; null and empty both hide it.
        String value = this.symbolInfo.getSourceCode();
        if (value == null) {
            return null;
        }
        if (value.length() > 0) {
            sourceCode = value;
        } else {
            sourceCode = null;
        }
        return sourceCode == null ? null : new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_ISIN), sourceCode, 0, 0, 0, null, null, 0, null, 508, null);
    }

    /**
     * Gets the current session status if configured
     * @return SingleKeyItem with session status or null if not available
     */
    private final SingleKeyItem getSessionStatus() {
        SingleKeyItem singleKeyItem = null;
        // Gated by a feature flag. Even with the flag on, a schedule whose description is null or
        // empty gives no row.
        if (AppSettings.FeatureFlags.isShowSessionStatus()) {
            SessionSchedule instrumentDetails = this.symbolInfo.getInstrumentDetails();
            if (instrumentDetails != null) {
                String description = instrumentDetails.getDescription();
                if (description != null && description.length() > 0) {
                    singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_session_status), description, 0, 0, 0, null, null, 0, null, 508, null);
                }
            }
        }
        return singleKeyItem;
    }

    /**
     * Determines if overnight trading is allowed and returns related information
     * @return SingleKeyItem with overnight trading allowance status or null if not applicable
     */
    private final SingleKeyItem getOvernightTrading() {
        MarginSettings marginSettings = this.generalPosition;
        if (marginSettings != null) {
            // Only the general settings are read, so in intraday mode, where generalPosition is
            // null, there is no row; a null override also hides it. The override's value picks the
            // enabled or disabled text.
            Boolean allowed = marginSettings.getShortSellOverride();
            if (allowed != null) {
                String status;
                if (allowed) {
                    status = StringResources.INSTANCE.getString(R.string.si_allow_overnight_trading_enabled);
                } else {
                    status = StringResources.INSTANCE.getString(R.string.si_allow_overnight_trading_disabled);
                }
                return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_allow_overnight_trading), status, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    /**
     * Gets the asset information for the security
     * @return SingleKeyItem containing asset information or null if it is not shown for this symbol
     */
    private final SingleKeyItem getAsset() {
        // Asset name row, for ETFs only; an empty name hides it.
        String asset = this.symbolInfo.getInstrument().getAssetName();
        return this.symbolInfo.isEtf() && asset.length() > 0 ? new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_asset), asset, 0, 0, 0, null, null, 0, null, 508, null) : null;
    }

    /**
     * Returns the Maximum Lot value for Delivery leverage.
     * @return SingleKeyItem with Delivery leverage or null if we need general product type.
     */
    private final SingleKeyItem getDeliveryMaxLot() {
        SingleKeyItem singleKeyItem = null;
        if (this.intraday) {
            Position position = this.account;
            // The loaded account's symbol id, or null without an account, selects the lot limits.
            // A null result hides the row.
            Integer fallbackLots = this.symbolInfo.getFallbackLotsFor(position != null ? Integer.valueOf(position.getSymbolId()) : null, TradeType.DELIVERY);
            if (fallbackLots != null) {
                singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.product_type_delivery) + ' ' + StringResources.INSTANCE.getString(R.string.si_maximum_lot), NumberFormatter.formatNumber(fallbackLots.intValue(), 0), 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return singleKeyItem;
    }

    /**
     * @return Maximum Lot value if Intraday is disabled
     */
    private final SingleKeyItem getMaxLot() {
        SingleKeyItem singleKeyItem = null;
        if (!this.intraday) {
            Position position = this.account;
            Integer fallbackLots = this.symbolInfo.getFallbackLotsFor(position != null ? Integer.valueOf(position.getSymbolId()) : null, null);
            if (fallbackLots != null) {
                singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_maximum_lot), NumberFormatter.formatNumber(fallbackLots.intValue(), 0), 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return singleKeyItem;
    }

    /**
     * @return Maximum Lot In Cash value in currency
     */
    private final SingleKeyItem getMaxLotInCash() {
        // Needs both a maximum order price and the loaded account's primary group. The amount is
        // formatted with the price scale of the instrument's currency asset, or 2 decimals without
        // one, then decorated by formatForAsset with the instrument currency.
        Double maxLotInCash = this.symbolInfo.getMaxOrderPriceAlt();
        Position position = this.account;
        AccountMetrics accountMetrics = position != null ? position.getPrimaryGroup() : null;
        if (maxLotInCash != null && accountMetrics != null) {
            String title = StringResources.INSTANCE.getString(R.string.si_maximum_lot_in_cash);
            double amount = maxLotInCash;
            QuoteSnapshot currencyInfo = this.symbolInfo.getInstrument().getCurrencyAsset();
            String amountText = NumberFormatter.formatNumber(amount, currencyInfo != null ? currencyInfo.getPriceScale() : 2, null, 2, null);
            String value = CurrencyFormatKt.formatForAsset(amountText, this.symbolInfo.getInstrumentCurrency(), CoverageLevel.SIMPLE);
            return new SingleKeyItem(title, value, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    /**
     * Intraday variant of get Maximum Position quantity.
     * @return SingleKeyItem or null if Intraday is not allowed or there is no limit.
     */
    private final SingleKeyItem getIntradayMaxQty() {
        SingleKeyItem singleKeyItem = null;
        if (this.intraday) {
            MarginSettings marginSettings = this.intradayPosition;
            Integer holdLimit;
            if (marginSettings != null) {
                holdLimit = marginSettings.getHoldLimit();
            } else {
                holdLimit = null;
            }
            // A hold limit of zero or below counts as no limit and hides the row, as in the
            // delivery and general variants.
            if (holdLimit != null && holdLimit.intValue() > 0) {
                singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.product_type_intraday) + ' ' + StringResources.INSTANCE.getString(R.string.si_max_position_qty), NumberFormatter.formatNumber(holdLimit.intValue(), 0), 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return singleKeyItem;
    }

    /**
     * @return SingleKeyItem or null if Intraday is not allowed or there is no limit
     */
    private final SingleKeyItem getDeliveryMaxQty() {
        SingleKeyItem singleKeyItem = null;
        if (this.intraday) {
            MarginSettings marginSettings = this.deliveryPosition;
            Integer holdLimit;
            if (marginSettings != null) {
                holdLimit = marginSettings.getHoldLimit();
            } else {
                holdLimit = null;
            }
            if (holdLimit != null && holdLimit.intValue() > 0) {
                singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.product_type_delivery) + ' ' + StringResources.INSTANCE.getString(R.string.si_max_position_qty), NumberFormatter.formatNumber(holdLimit.intValue(), 0), 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return singleKeyItem;
    }

    /**
     * @return SingleKeyItem with max position quantity or null if Intraday is allowed
     */
    private final SingleKeyItem getMaxPositionQty() {
        SingleKeyItem singleKeyItem = null;
        if (!this.intraday) {
            MarginSettings marginSettings = this.generalPosition;
            Integer holdLimit;
            if (marginSettings != null) {
                holdLimit = marginSettings.getHoldLimit();
            } else {
                holdLimit = null;
            }
            if (holdLimit != null && holdLimit.intValue() > 0) {
                singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_max_position_qty), NumberFormatter.formatNumber(holdLimit.intValue(), 0), 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return singleKeyItem;
    }

    @Nullable
    private final SingleKeyItem lotStepItem() {
        SingleKeyItem item = null;
        // Lot step row for equity routes outside indices, shown only with a current account. Its
        // value is getMaxQtyDefault for the account's symbol id.
        if (!symbolInfo.isIndices() &
                (symbolInfo.getRoute().isEquity())) {
            Position currentAccount = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
            if (currentAccount == null) {
                return null;
            }
            String lotStepStr = NumberUtils.formatDecimalFixed(symbolInfo
                    .getMaxQtyDefault(currentAccount.getSymbolId()), 8,false);
            item = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_lotstep),
                    lotStepStr
            , 0, 0, 0, null, null, 0, null, 508, null);
        }
        return item;
    }


    @Nullable
    private final SingleKeyItem intradayShortItem() {
        SingleKeyItem item = null;
        if (!symbolInfo.isIndices() &
                (symbolInfo.getRoute().isEquity())) {
            if (intraday) {
                double price = symbolInfo.getInstrument().getShortPrice();
                item = new SingleKeyItem();
                item.setKey(StringResources.INSTANCE.getString(R.string.product_type_intraday) + " " +
                        StringResources.INSTANCE.getString(R.string.si_allow_short_position));
                String value;
                // The answer is yes only when short selling is allowed and the short price is not
                // a real value of zero or below. Allowed with a short price of 0 shows no; allowed
                // with 12.5 or NaN shows yes; not allowed always shows no.
                if (((price <= 0.0 & DoubleUtils.Checks.isNotNaN(price)) &
                        ((intradayPosition != null) ?
                                intradayPosition.isShortSellAllowed() : false))) {
                    value = yesNo(false);
                } else {
                    value = yesNo(intradayPosition != null ? intradayPosition.isShortSellAllowed() : false);
                }
                item.setValue(value);
            }
        }
        return item;
    }

    @Nullable
    private final SingleKeyItem deliveryShortItem() {
        SingleKeyItem item = null;
        if (!symbolInfo.isIndices() &
                (symbolInfo.getRoute().isEquity())) {
            if (intraday) {
                double price = symbolInfo.getInstrument().getShortPrice();
                item = new SingleKeyItem();
                item.setKey(StringResources.INSTANCE.getString(R.string.product_type_delivery) + " " +
                        StringResources.INSTANCE.getString(R.string.si_allow_short_position));
                String value;
                // Same rule as intradayShortItem, applied to the delivery settings.
                if (((price <= 0.0 & DoubleUtils.Checks.isNotNaN(price)) &
                        ((deliveryPosition != null) ?
                                deliveryPosition.isShortSellAllowed():false))) {
                    value = yesNo(false);
                } else {
                    value = yesNo(deliveryPosition != null ? deliveryPosition.isShortSellAllowed() :false);
                }
                item.setValue(value);

            }
        }
        return item;
    }

    @Nullable
    private final SingleKeyItem generalShortItem() {
        SingleKeyItem item = null;
        if (!symbolInfo.isIndices() &
                (symbolInfo.getRoute().isEquity())) {
            if (!intraday) {
                double price = symbolInfo.getInstrument().getShortPrice();
                item = new SingleKeyItem();
                item.setKey(StringResources.INSTANCE.getString(R.string.si_allow_short_position));
                String value;
                // Same rule applied to the general settings, shown only outside intraday mode and
                // without a type prefix.
                if (((price <= 0.0 & DoubleUtils.Checks.isNotNaN(price)) &
                        ((generalPosition != null) ? generalPosition.isShortSellAllowed():false))) {
                    value = yesNo(false);
                }
                else {
                    value = yesNo(generalPosition != null ? generalPosition.isShortSellAllowed() :false);
                }
                item.setValue(value);
            }
        }
        return item;
    }

    @Nullable
    private final SingleKeyItem easyToBorrowItem() {
        // Shown whenever the indicator is non-null, including an empty string.
        String etb = symbolInfo.getEtbIndicator();
        SingleKeyItem item = null;
        if (etb != null) {
            item = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_etb_indicator), etb, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return item;
    }

    @Nullable
    private final SingleKeyItem productTypeItem() {
        // Product type row. In intraday mode the type is INTRADAY_DELIVERY. Otherwise it is the
        // general settings' category, and missing settings or a GENERAL category give no row.
        TradeType tradeType = null;
        if( generalPosition != null) {
            tradeType = generalPosition.getCategory();
        }
        if (intraday) {
            tradeType = TradeType.INTRADAY_DELIVERY;
        } else {
            if (tradeType == null) return null;
        }
        String label = TradeLabels.Companion.getProductTypeLabel(tradeType,
                symbolInfo.getInstrumentType());

        if(!intraday && (generalPosition != null ? generalPosition.getCategory() : null) == TradeType.GENERAL) {
            return null;
        }

        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.product_type), label, 0, 0, 0, null, null, 0, null, 508, null);
    }




    @Nullable
    private final SingleKeyItem highLimitPercentItem() {
        if (priceLimitType == PriceLimitType.PERCENTEGE) {
            // Percentage mode: high = base + base × getLowerLimit() / 100, so a base of 50 and a
            // limit of 10 give 55. A NaN base or limit gives NaN and no row.
            double hightLimit = (symbolInfo.getPrimaryCalc().getBasePrice() +
                    symbolInfo.getPrimaryCalc().getBasePrice() * symbolInfo.getLowerLimit() / 100);
            if (DoubleUtils.Checks.isNotNaN(hightLimit)) {
                String value = symbolInfo.formatPrice(hightLimit, true, true, CoverageLevel.NONE);
                return new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_high_limit),
                        value, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    @Nullable
    private final SingleKeyItem lowLimitPercentItem() {
        if (priceLimitType== PriceLimitType.PERCENTEGE) {
            // low = base − base × getUpperLimit() / 100, so a base of 50 and a limit of 4 give 48.
            double lowLimit = (symbolInfo.getPrimaryCalc().getBasePrice() -
                    symbolInfo.getPrimaryCalc().getBasePrice() * symbolInfo.getUpperLimit() / 100);
            if (DoubleUtils.Checks.isNotNaN(lowLimit)) {
                String value = symbolInfo.formatPrice(lowLimit, true, true, CoverageLevel.NONE);
                return new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_low_limit), value, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    @Nullable
    private final SingleKeyItem highLimitOffsetItem() {
        if (priceLimitType== PriceLimitType.OFFSET) {
            // Offset mode passes getLowerLimit() to applyTickOffset as a positive offset for the
            // high limit; lowLimitOffsetItem negates getUpperLimit() for the low one.
            double hightLimit = symbolInfo.applyTickOffset(
                    symbolInfo.getPrimaryCalc().getBasePrice(),symbolInfo.getLowerLimit());
            if (DoubleUtils.Checks.isNotNaN(hightLimit)) {
                String value = symbolInfo.formatPrice(hightLimit, true, true, CoverageLevel.NONE);
                return new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_high_limit), value, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    @Nullable
    private final SingleKeyItem lowLimitOffsetItem() {
        if (priceLimitType== PriceLimitType.OFFSET) {
            double lowLimit = symbolInfo.applyTickOffset(
                    symbolInfo.getPrimaryCalc().getBasePrice(),-symbolInfo.getUpperLimit());
            if (DoubleUtils.Checks.isNotNaN(lowLimit)) {
                String value = symbolInfo.formatPrice(lowLimit, true, true, CoverageLevel.NONE);
                return new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_low_limit), value, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    @Nullable
    private final SingleKeyItem highLimitExchangeItem() {
        // The exchange and front-end validation modes show the limits directly as prices:
        // getLowerLimit() as the high limit here, and getUpperLimit() as the low one.
        if ((priceLimitType == PriceLimitType.EXCHANGE_LIMITS) ||(priceLimitType == PriceLimitType.VALIDATION_ON_FRONT_ENDS)) {
            if (DoubleUtils.Checks.isNotNaN(symbolInfo.getLowerLimit())) {
                String value = symbolInfo.formatPrice(symbolInfo.getLowerLimit(), true, true, CoverageLevel.NONE);
                return new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_high_limit), value, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    @Nullable
    private final SingleKeyItem lowLimitExchangeItem() {
        if ((priceLimitType== PriceLimitType.EXCHANGE_LIMITS) ||(priceLimitType == PriceLimitType.VALIDATION_ON_FRONT_ENDS)) {
            if (DoubleUtils.Checks.isNotNaN(symbolInfo.getUpperLimit())) {
                String value = symbolInfo.formatPrice(symbolInfo.getUpperLimit(), true, true, CoverageLevel.NONE);
                return new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_low_limit), value, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    @Nullable
    private final SingleKeyItem highLimitReferenceItem() {
        if (priceLimitType == PriceLimitType.PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE) {

            // Reference mode: reference × (1 + getLowerLimit() / 100), so 100 and 5 give 105. The
            // result is then rounded to the point size of the matching tick group with
            // RoundingMode.DOWN.
            double lowLimitValue = symbolInfo.getPrimaryCalc().getReferencePrice() *
                    ( 1 + symbolInfo.getLowerLimit()/100 );

            if (DoubleUtils.Checks.isNotNaN(lowLimitValue)) {
                byte decimals = symbolInfo.getPrecisionFor(lowLimitValue);
                String value = NumberUtils.roundToStepAndFormat(
                        lowLimitValue, symbolInfo.getPriceValueFor(lowLimitValue).getPointSize(), decimals, RoundingMode.DOWN);

                return new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_high_limit), value, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    @Nullable
    private final SingleKeyItem lowLimitReferenceItem() {
        if (priceLimitType == PriceLimitType.PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE) {
            double lowLimitValue = symbolInfo.getPrimaryCalc().getReferencePrice() *
                    ( 1 - symbolInfo.getUpperLimit()/100 );

            if (DoubleUtils.Checks.isNotNaN(lowLimitValue)) {
                byte decimals = symbolInfo.getPrecisionFor(lowLimitValue);
                // The low limit, reference × (1 − getUpperLimit() / 100), rounds with UP. For
                // positive prices, DOWN on the high side and UP on the low side both move a limit
                // toward the reference.
                String value = NumberUtils.roundToStepAndFormat(
                        lowLimitValue, symbolInfo.getPriceValueFor(lowLimitValue).getPointSize(), decimals, RoundingMode.UP);

                return new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_low_limit), value, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    @Nullable
    private final SingleKeyItem normalMarketSizeItem() {
        // Normal market size row from the instrument tags, shown verbatim when present.
        String size = symbolInfo.getTagValues().get(InstrumentField.NORMAL_MARKET_SIZE);
        if (size != null) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_normal_market_size), size, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    @Nullable
    private final MultiKeyItem tickCostTable() {
        List<PriceValue> tickGroups = symbolInfo.getTickGroups();
        // Tick cost table for derivatives, crypto, spot and spread bets, unless the instrument
        // hides tick cost; other symbols get null. More than one tick group gives a title row and
        // price ranges; otherwise there is one row with the default group's cost.
        if ( !symbolInfo.getInstrument().isTickCostHidden() &&
                ( symbolInfo.isDerivative() ||
                        symbolInfo.isCrypto() ||
                        symbolInfo.isSpot() ||
                        symbolInfo.getInstrumentType() == InstrumentType.SPREADBET ) ) {
            MultiKeyItem table = new MultiKeyItem();

            if (tickGroups != null && tickGroups.size() > 1) {
                table.addEntry(
                        StringResources.INSTANCE.getString(R.string.si_tickcost), "");

                // One row per price range: [previous price, next price)
                PriceValue previousBean = tickGroups.get(0);
                for (int i = 1, size = tickGroups.size(); i < size; i++) {
                    PriceValue currentBean = tickGroups.get(i);

                    // Each row spans from this group's low limit to the next group's, and its cost
                    // is the lower group's. Low limits 0, 10 and 100 with costs 0.01, 0.05 and 0.1
                    // give [0,10) 0.01, [10,100) 0.05 and [100,∞) 0.1.
                    String key = currencyLabel + NumberUtils.formatFixed(
                            NumberFormatter.nudgeAwayFromZero(previousBean.getLowLimit()), 8) +
                            " <=" + StringResources.INSTANCE.getString(R.string.si_price) + "< " +
                            NumberUtils.formatFixed(
                                    NumberFormatter.nudgeAwayFromZero(currentBean.getLowLimit()), 8)
                            ;

                    // stripTrailingZeros followed by toPlainString drops padding zeros without
                    // exponent notation: 0.0100 shows as 0.01, and 10 as 10 rather than 1E+1.
                    String value = previousBean.getTickCostBD().stripTrailingZeros().toPlainString();

                    table.addEntry(key, value);
                    previousBean = currentBean;
                }

                String key = currencyLabel + NumberUtils.formatFixed(
                        NumberFormatter.nudgeAwayFromZero(previousBean.getLowLimit()), 8) +
                        " <=" + StringResources.INSTANCE.getString(R.string.si_price) + "< " +
                        infinitySign;
                String value = previousBean.getTickCostBD().stripTrailingZeros().toPlainString();
                table.addEntry(key, value);
            } else {
                table.addEntry(
                        StringResources.INSTANCE.getString(R.string.si_tickcost),
                        symbolInfo.getDefaultTickGroup().getTickCostBD().stripTrailingZeros().toPlainString()
                );
            }
            return table;
        }
        return null;
    }

    @Nullable
    private final MultiKeyItem tickSizeTable() {
        // Tick size table, built like tickCostTable but from point sizes and for every symbol. It
        // never returns null and falls back to the default group's point size.
        List<PriceValue> tickSizeTable = symbolInfo.getTickGroups();
        MultiKeyItem table = new MultiKeyItem();

        if (tickSizeTable != null && tickSizeTable.size() > 1) {
            table.addEntry(
                    StringResources.INSTANCE.getString(R.string.si_ticksize), "");

            // One row per price range: [previous price, next price)
            PriceValue previousBean = tickSizeTable.get(0);
            for (int i = 1, size = tickSizeTable.size(); i < size; i++) {
                PriceValue currentBean = tickSizeTable.get(i);

                String key = currencyLabel + NumberUtils.formatFixed(
                        NumberFormatter.nudgeAwayFromZero(previousBean.getLowLimit()), 8) +
                        " <=" + StringResources.INSTANCE.getString(R.string.si_price) + "< " +
                        NumberUtils.formatFixed(
                                NumberFormatter.nudgeAwayFromZero(currentBean.getLowLimit()), 8)
                        ;
                String value = previousBean.getPointSizeBD().stripTrailingZeros().toPlainString();

                table.addEntry(key, value);

                previousBean = currentBean;
            }
            String key = currencyLabel + NumberUtils.formatFixed(
                    NumberFormatter.nudgeAwayFromZero(previousBean.getLowLimit()), 8) +
                    " <=" + StringResources.INSTANCE.getString(R.string.si_price) + "< " +
                    infinitySign;
            String value = previousBean.getPointSizeBD().stripTrailingZeros().toPlainString();
            table.addEntry(key, value);

        } else {
            table.addEntry(
                    StringResources.INSTANCE.getString(R.string.si_ticksize),
                    symbolInfo.getDefaultTickGroup().getPointSizeBD().stripTrailingZeros().toPlainString());
        }
        return table;
    }


    private SingleKeyItem buildLotSizeInfo() {

        // for these instrument kinds the lot size line is shown only when the instrument allows it
        if ((symbolInfo.isDerivative() || symbolInfo.isCrypto() || symbolInfo.isSpot()
                || symbolInfo.isOptions() || symbolInfo.isFutures())
                && !symbolInfo.getInstrument().isLotSizeVisible())
            return null;

        // The decimal count follows the contract size's own scale, passed through
        // getNonNegativeScale.
        int digits = NumberUtils.getNonNegativeScale(symbolInfo.getContractSize());

        // When the symbol has a contract currency, it follows the size after a space.
        if (symbolInfo.hasContractCurrency()) {
            String label = StringResources.INSTANCE.getString(R.string.si_lotsize);
            String valueText;

            valueText = NumberFormatter.formatNumber(symbolInfo.getContractSize(), digits, null, null, 6, null) + " " + symbolInfo.getInstrument().getContractCurrency();

            return new SingleKeyItem(label, valueText, 0, 0, 0, null, null, 0, null, 508, null);
        }
        else {
            String label = StringResources.INSTANCE.getString(R.string.si_lotsize);
            String valueText = NumberFormatter.formatNumber(symbolInfo.getContractSize(), digits, null, null, 6, null);

            return new SingleKeyItem(label, valueText, 0, 0, 0, null, null, 0, null, 508, null);
        }
    }

    private MultiKeyItem buildRebateInfo() {

        MultiKeyItem rebateInfo = new MultiKeyItem();

        // Rebate table for REBATES_INFO. It is null without a current account, for symbols on
        // route, or when the route has rebates disabled. The plan entries are fetched before the
        // route check, so that lookup runs even when its result is then dropped.
        Position position = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        if (position == null) return null;

        ArrayList<InstrumentGroup2> rebateInfoList = ApiManager.INSTANCE.getSessionManager().getPlansBox().getFilteredCommissionEntries(
                position.getRowId(),
                this.symbolInfo.getInstrument().getInstrumentId(),
                this.symbolInfo.getInstrument().getRouteId());

        if ((symbolInfo.isOnRoute() || !symbolInfo.getRoute().isRebateEnabled()))
            return null;

        for (InstrumentGroup2 instrumentGroup : rebateInfoList)
        {
            // The currency is resolved per plan group, so groups in different currencies show
            // different suffixes. A group without a known asset shows the instrument's currency.
            QuoteSnapshot groupAsset = (QuoteSnapshot) ApiManager.INSTANCE.getSessionManager().getSession().getAssets().get(instrumentGroup.getAssetId());
            String priceSymbol = groupAsset != null ? groupAsset.getCurrency() : this.symbolInfo.getInstrumentCurrency();


            // Group 35 of a plan entry holds its fee schedules.
            List<FeeSchedule> feeSchedules = new ArrayList<>();
            List<?> groupChildren = instrumentGroup.getChildren(35);
            if (groupChildren != null) {
                for (Object child : groupChildren) {
                    if (child instanceof FeeSchedule) {
                        feeSchedules.add((FeeSchedule) child);
                    }
                }
            }
            for (FeeSchedule fee : feeSchedules) {

                String feeLabel;

                // Only per-lot and percent fee types in groups of type 32 or 31 produce rows,
                // labeled for removing or adding liquidity. feeLabel pairs 31 and 32 with the same
                // add and remove labels. Any other combination is skipped.
                if (fee.getCommissionType() == (byte) CommissionType.PERLOT.getId() && instrumentGroup.getInstrumentType() == 32) {
                    feeLabel = StringResources.INSTANCE.getString(R.string.si_rebate_remove_liquidity_per_lot);
                } else if (fee.getCommissionType() == (byte) CommissionType.PERLOT.getId() && instrumentGroup.getInstrumentType() == 31) {
                    feeLabel = StringResources.INSTANCE.getString(R.string.si_rebate_add_liquidity_per_lot);
                } else if (fee.getCommissionType() == (byte) CommissionType.PERCENT.getId() && instrumentGroup.getInstrumentType() == 32) {
                    feeLabel = StringResources.INSTANCE.getString(R.string.si_rebate_remove_liquidity_per_volume);
                } else if (fee.getCommissionType() == (byte) CommissionType.PERCENT.getId() && instrumentGroup.getInstrumentType() == 31) {
                    feeLabel = StringResources.INSTANCE.getString(R.string.si_rebate_add_liquidity_per_volume);
                } else {
                    continue;
                }

                // A single rule worth zero counts as no rebate and is skipped. Several rules are
                // always listed, even when some are zero.
                List<CommissionRule> commissionRuleList = fee.getCommissionRules();
                    /* display rebate value only if rebate is present for the plan*/
                if (commissionRuleList.size() == 1
                        && CollectionsKt.first(commissionRuleList).getCommissionValue() == 0)
                    continue;
                else {
                    rebateInfo.getKeys().add(feeLabel);
                    if (commissionRuleList.size() == 1) {
                        // Rebates are shown with their sign flipped, so a positive rule value
                        // appears negative. It is followed by " %" for the VOLUME_PERCENT payment
                        // type, or otherwise by a space and the group's currency.
                        rebateInfo.getValues().add((-1 * CollectionsKt.first(commissionRuleList).getCommissionValue())
                                + (fee.getCommissionPaymentType() == (byte) CommissionMode.VOLUME_PERCENT.ordinal() ?
                                " %" : (" " + priceSymbol)));
                    } else {
                        // Several rules give a title row with an empty value and one row per
                        // amount range beneath it.
                        rebateInfo.getValues().add("");

                        for (CommissionRule commissionRule : fee.getCommissionRules()) {
                            rebateInfo.getKeys().add(amountRangeLabel(commissionRule.getFromAmount(),
                                    commissionRule.getToAmount()));
                            rebateInfo.getValues().add((-1 * (commissionRule.getCommissionValue()))
                                    + (fee.getCommissionPaymentType() == (byte) CommissionMode.VOLUME_PERCENT.ordinal() ?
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

        MultiKeyItem result = new MultiKeyItem();

        Position position = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        // Unlike buildRebateInfo, having no current account gives an empty table, not null.
        if (position == null) return result;

        CommissionInfo feeInfo = ApiManager.INSTANCE.getSessionManager().getPlansBox().buildCommissionSummary(
                position.getRowId(),
                symbolInfo.getInstrument().getInstrumentId(),
                symbolInfo.getInstrument().getRouteId());

        // The plan's short description comes first, when it is non-empty.
        String description = feeInfo.getShortInfo();
        if (description != null && description.length() > 0) {
            result.getKeys().add(StringResources.INSTANCE.getString(R.string.si_commission_info));
            result.getValues().add(description);
        }

        for (CommissionGroup feeGroup : feeInfo.getModules()) {
            // EOD commission groups are never listed.
            if (feeGroup.getCalcType() == CommissionType.EOD.getId()) {
                continue;
            }

            Pair<String, Boolean> feeTuple = feeLabel(feeGroup.getCalcType());
            String baseLabel = feeTuple.component1();
            boolean percentage = feeTuple.component2().booleanValue();
            // Percent types get ", %" after every label of the group.
            String feeSuffix = percentage ? ", %" : "";

            QuoteSnapshot groupAsset = (QuoteSnapshot) ApiManager.INSTANCE.getSessionManager().getSession().getAssets().get(feeGroup.getAssetId());
            String currency = groupAsset != null ? groupAsset.getCurrency() : symbolInfo.getInstrumentCurrency();

            // The group's rows depend on its trade and position parts. Neither part gives one row
            // set for all sides; trade only splits by side; both split by open or close and by
            // side; position only splits by open and close.
            if (!feeGroup.hasTrade() && !feeGroup.hasPosition()) {
                String entryLabel = baseLabel + feeSuffix;
                addFeeRows(entryLabel, result, feeGroup, OrderSide.ALL.ordinal(), -1, currency);
                continue;
            }

            if (feeGroup.hasTrade() && !feeGroup.hasPosition()) {
                // split by side only
                String buyLabel   = baseLabel + " (" + StringResources.INSTANCE.getString(R.string.si_fee_buy)   + ")" + feeSuffix;
                String sellLabel  = baseLabel + " (" + StringResources.INSTANCE.getString(R.string.si_fee_sell)  + ")" + feeSuffix;
                String shortLabel = baseLabel + " (" + StringResources.INSTANCE.getString(R.string.si_fee_short) + ")" + feeSuffix;
                String longLabel  = baseLabel + " (" + StringResources.INSTANCE.getString(R.string.si_fee_long)  + ")" + feeSuffix;

                // OPTION_EXERCISE groups label the buy side long and the sell side short.
                if (feeGroup.getCalcType() == CommissionType.OPTION_EXERCISE.getId()) {
                    addFeeRows(longLabel,  result, feeGroup, OrderSide.BUY.ordinal(),  -1, currency);
                    addFeeRows(shortLabel, result, feeGroup, OrderSide.SELL.ordinal(), -1, currency);
                } else {
                    addFeeRows(buyLabel,   result, feeGroup, OrderSide.BUY.ordinal(),  -1, currency);
                    addFeeRows(sellLabel,  result, feeGroup, OrderSide.SELL.ordinal(), -1, currency);
                }

                // Trade-only groups get the short row, except PERFILL, ORDER_VOLUME_PERCENT,
                // PERCENT_WITH_MIN_PD and OPTION_EXERCISE types.
                if (feeGroup.getCalcType() != CommissionType.PERFILL.getId()
                        && feeGroup.getCalcType() != CommissionType.ORDER_VOLUME_PERCENT.getId()
                        && feeGroup.getCalcType() != CommissionType.PERCENT_WITH_MIN_PD.getId()
                        && feeGroup.getCalcType() != CommissionType.OPTION_EXERCISE.getId()) {
                    addFeeRows(shortLabel, result, feeGroup, OrderSide.SHORT.ordinal(), -1, currency);
                }
            } else if (feeGroup.hasTrade() && feeGroup.hasPosition()) {
                String openBuy      =           baseLabel    + " (" + StringResources.INSTANCE.getString(R.string.si_fee_open)  + " " + StringResources.INSTANCE.getString(R.string.si_fee_buy) + ")" + feeSuffix;
                String openSell     =           baseLabel    + " (" + StringResources.INSTANCE.getString(R.string.si_fee_open)  + " " + StringResources.INSTANCE.getString(R.string.si_fee_sell) + ")" + feeSuffix;
                String openShort    =           baseLabel    + " (" + StringResources.INSTANCE.getString(R.string.si_fee_open)  + " " + StringResources.INSTANCE.getString(R.string.si_fee_short) + ")" + feeSuffix;
                String closeBuy     =           baseLabel    + " (" + StringResources.INSTANCE.getString(R.string.si_fee_close) + " " + StringResources.INSTANCE.getString(R.string.si_fee_buy) + ")" + feeSuffix;
                String closeSell    =           baseLabel    + " (" + StringResources.INSTANCE.getString(R.string.si_fee_close) + " " + StringResources.INSTANCE.getString(R.string.si_fee_sell) + ")" + feeSuffix;

                addFeeRows(openBuy,      result, feeGroup, OrderSide.BUY.ordinal(),      OrderSide.OPEN.ordinal(),  currency);
                addFeeRows(openSell,     result, feeGroup, OrderSide.SELL.ordinal(),     OrderSide.OPEN.ordinal(),  currency);

                addFeeRows(closeBuy,     result, feeGroup, OrderSide.BUY.ordinal(),      OrderSide.CLOSE.ordinal(), currency);
                addFeeRows(closeSell,    result, feeGroup, OrderSide.SELL.ordinal(),     OrderSide.CLOSE.ordinal(), currency);

                // For groups with both parts, the open short row is skipped for PERFILL,
                // ORDER_VOLUME_PERCENT and OPTION_EXERCISE types; PERCENT_WITH_MIN_PD still gets
                // it here.
                if (feeGroup.getCalcType() != CommissionType.PERFILL.getId()
                        && feeGroup.getCalcType() != CommissionType.ORDER_VOLUME_PERCENT.getId()
                        && feeGroup.getCalcType() != CommissionType.OPTION_EXERCISE.getId()) {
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

        if (!AppSettings.FeatureFlags.isNeedHideSwaps()) {

            // The free-text swap details are trimmed, and blank text counts as absent.
            String swapDetails = symbolInfo.getInstrument().getSwapDetails();
            swapDetails = (swapDetails!=null) ? StringsKt.trim((CharSequence) swapDetails).toString() : null;
            if (swapDetails != null && swapDetails.length() == 0) {
                swapDetails = null;
            }

            // Double.compare treats -0.0 as different from 0.0, so a swap of -0.0 still counts as
            // present and gets a row.
            boolean hasBuySwap = Double.compare(symbolInfo.getInstrument().getSwapBuy(), 0.0D) != 0;
            boolean hasSellSwap = Double.compare(symbolInfo.getInstrument().getSwapSell(), 0.0D) != 0;
            // The details row needs at least one non-zero swap, so the text is never shown on its
            // own.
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

        // Custody is looked up only for a positive position sequence. An exact zero value hides
        // the row, a missing plan or value shows "-", and a measure of 0 appends the basis-point
        // label: 15 with measure 0 shows 15 and that label.
        if (position.getSequence() > 0) {
            CustodialInfo custodial = ApiManager.INSTANCE.getSessionManager().getPlansBox().findSpreadPlanEntry(
                    position.getSequence(),
                    this.symbolInfo.getInstrument().getInstrumentId(),
                    this.symbolInfo.getInstrument().getRouteId());

            boolean hidden = custodial != null && custodial.getCustodialValue() != null
                    && Double.compare(custodial.getCustodialValue(), 0.0D) == 0;

            if (!hidden) {
                String amount = (custodial != null && custodial.getCustodialValue() != null)
                        ? NumberFormatter.formatNumber(custodial.getCustodialValue().doubleValue(), 0, null, 2, null) : "-";

                String value = (custodial != null && custodial.getCustodialMeasure() == 0)
                        ? amount + " " + StringResources.INSTANCE.getString(R.string.si_custody_measure_bp) : amount;

                result.getKeys().add(StringResources.INSTANCE.getString(R.string.si_custody));
                result.getValues().add(value);
            }
        }

        //Short Position Interest
        Double shortPositionInterest = Double.valueOf(symbolInfo.getInstrument().getShortPositionInterest());
        // An interest that fails DoubleUtils isValid is dropped; a valid one fills the percent
        // placeholder.
        if (!DoubleUtils.Companion.isValid(shortPositionInterest.doubleValue())) {
            shortPositionInterest = null;
        }

        if (shortPositionInterest != null) {
            double value = shortPositionInterest.doubleValue();
            result.getKeys().add(StringResources.INSTANCE.getString(R.string.si_short_position_interest));
            String formattedString = String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder), NumberUtils.formatWithDigits(value, 8, 2));
            result.getValues().add(formattedString);
        }

        // The three historical swap tags are shown only when present. The two swap values fill the
        // points placeholder, and the update text is shown verbatim.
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


    /**
     * Builds the symbol information screen entries.
     */
    private final Pair<String, Boolean> feeLabel(int id) {
        // Maps a commission calculation type id to its label and a percent flag. Only PERCENT,
        // ORDER_VOLUME_PERCENT and PERCENT_WITH_MIN_PD set the flag. Ids 31 and 32 get the add-
        // and remove-liquidity rebate labels, and an unknown id gives an empty label.
        String label;
        boolean isPercent = false;
        if (id == CommissionType.PERLOT.getId()) label = StringResources.INSTANCE.getString(R.string.si_fee_per_lot);
        else if (id == CommissionType.ORDER_PERLOT.getId()) label = StringResources.INSTANCE.getString(R.string.si_fee_order_per_lot);
        else if (id == CommissionType.PERFILL.getId()) label = StringResources.INSTANCE.getString(R.string.si_fee_per_fill);
        else if (id == CommissionType.PERTRANSACTION.getId()) label = StringResources.INSTANCE.getString(R.string.si_fee_per_transaction);
        else if (id == CommissionType.PERPHONETRANSACTION.getId()) label = StringResources.INSTANCE.getString(R.string.si_fee_per_phone_transaction);
        else if (id == CommissionType.VAT.getId()) label = StringResources.INSTANCE.getString(R.string.si_fee_VAT);
        else if (id == (CommissionType.PERCENT.getId())) {
            label = StringResources.INSTANCE.getString(R.string.si_fee_volume);
            isPercent = true;
        } else if (id == CommissionType.ORDER_VOLUME_PERCENT.getId()) {
            label = StringResources.INSTANCE.getString(R.string.si_fee_order_volume_percent);
            isPercent = true;
        } else if (id == CommissionType.PERCENT_WITH_MIN_PD.getId()) {
            label = StringResources.INSTANCE.getString(R.string.si_fee_fill_volume_with_min_PD);
            isPercent = true;
        } else if (id == CommissionType.OPTION_EXERCISE.getId())
            label = StringResources.INSTANCE.getString(R.string.commission_optionExercise);
        else if (id == CommissionType.ORDER_PER_LOT_WITH_FIXED_PART.getId())
            label = StringResources.INSTANCE.getString(R.string.commission_order_per_lot_with_fixed_part);
        else if (id == 31) label = StringResources.INSTANCE.getString(R.string.si_fee_add_liquidity_rebate);
        else if (id == 32) label = StringResources.INSTANCE.getString(R.string.si_fee_remove_liquidity_rebate);
        else label = "";
        return new Pair<>(label, isPercent);
    }

    /**
     * General-product margin rows, without the product label prefix that buildPositionRows adds.
     * Null settings give an empty table, and the multiple-coefficient model gives no rows. The
     * fully paid, stock and fixed income pre-paid models give a 100% row, MARGIN_PT_RISK_MODULE a
     * text row, and MARGIN_NONE a "-" row. Every other model lists every tier.
     */
    private final MultiKeyItem buildGeneralPositionRows(MarginSettings marginSettings) {
        MultiKeyItem margin = new MultiKeyItem();
        if (marginSettings == null) return margin;

        boolean isMarginEnabled = marginSettings.isShortSellAllowed();
        boolean isHedged = marginSettings.isHedged();

        String label;
        String value;

        MarginModel marginType = marginSettings.getMarginType();
        // a missing margin type is handled like the tiered models below
        if (marginType != null) {
            switch (marginType) {
                case MARGIN_PRICE_BASED_MULTIPLE_COEF:
                    return margin;

                case MARGIN_FULLY_PAID:
                case MARGIN_STOCK:
                case MARGIN_FIXED_INCOME_PRE_PAID:
                    label = StringResources.INSTANCE.getString(R.string.si_margin_req);
                    value = "100%";
                    margin.addEntry(label, value);
                    return margin;

                case MARGIN_PT_RISK_MODULE:
                    label = StringResources.INSTANCE.getString(R.string.si_margin_req);
                    value = StringResources.INSTANCE.getString(R.string.si_margin_lorrerel_risk_module);
                    margin.addEntry(label, value);
                    return margin;

                case MARGIN_NONE:
                    label = StringResources.INSTANCE.getString(R.string.si_margin_req);
                    value = "-";
                    margin.addEntry(label, value);
                    return margin;
                default:
                    break;
            }
        }

        // Unlike buildPositionRows, every tier is listed here whatever the model, each with a tier
        // prefix once there are two or more.
        int tierIndexer = 0;
        for (CalcParams item : marginSettings.getTags()) {
            boolean hasOvernight = item.isEnabled();
            // The post-increment passes 0 for the first tier, so tierLabel numbers tiers from 1.
            String entryPrefix = tierLabel(tierIndexer++, marginSettings.getTags().size());
            double minPrice;
            double step;
            double maxPrice;
            if (!isMarginEnabled && !isHedged) {
                // MARGIN_PFS_ACC takes cost, weight and yield from the live current account as the
                // three figures; if any of them is null, all three become zero.
                if (marginType == MarginModel.MARGIN_PFS_ACC)
                {
                    Position account = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
                    Double costPosition = account != null ? account.getYield() : null;
                    Double LongPosition = account != null ? account.getCost() : null;
                    Double requiredMargin = account != null ? account.getWeight() : null;
                    if (costPosition != null && LongPosition != null && requiredMargin != null) {
                        minPrice = LongPosition;
                        maxPrice = requiredMargin;
                        step = costPosition;
                    } else {
                        minPrice = 0.0;
                        maxPrice = 0.0;
                        step = 0.0;
                    }
                } else {
                    minPrice = item.getMinPrice();
                    maxPrice = item.getMaxPrice();
                    step = item.getStep();
                }

                label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_margin_req);
                value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                margin.addEntry(label, value);
            } else if (!isMarginEnabled && isHedged)
            {
                // Same day and overnight split as in buildPositionRows. MARGIN_NSE_VAR applies the
                // coefficient to the day figures, and also to the overnight figures when the tier
                // is not enabled.
                if (marginType == MarginModel.MARGIN_NSE_VAR)
                {
                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_day);
                    minPrice = applyLotCoefficient(item, item.getMinPrice());
                    maxPrice = applyLotCoefficient(item, item.getMaxPrice());
                    step = applyLotCoefficient(item, item.getStep());
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    if (hasOvernight) {
                        label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnigth);
                        minPrice = item.getRate();
                        maxPrice = item.getSpread();
                        step = item.getDiscount();
                        value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                        margin.addEntry(label, value);
                    } else {
                        label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnigth);
                        minPrice = applyLotCoefficient(item, item.getRate());
                        maxPrice = applyLotCoefficient(item, item.getSpread());
                        step = applyLotCoefficient(item, item.getDiscount());
                        value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                        margin.addEntry(label, value);
                    }
                } else {
                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_day);
                    minPrice = item.getMinPrice();
                    maxPrice = item.getMaxPrice();
                    step = item.getStep();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnigth);
                    minPrice = item.getRate();
                    maxPrice = item.getSpread();
                    step = item.getDiscount();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);
                }
            } else if (isMarginEnabled && !isHedged)
            {
                if (marginType == MarginModel.MARGIN_NSE_VAR) {
                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_buy);
                    minPrice = applyLotCoefficient(item, item.getMinPrice());
                    maxPrice = applyLotCoefficient(item, item.getMaxPrice());
                    step = applyLotCoefficient(item, item.getStep());
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_sell);
                    minPrice = applyLotCoefficient(item, item.getFee());
                    maxPrice = applyLotCoefficient(item, item.getTax());
                    step = applyLotCoefficient(item, item.getMargin());
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);
                } else {
                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_buy);
                    minPrice = item.getMinPrice();
                    maxPrice = item.getMaxPrice();
                    step = item.getStep();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_sell);
                    minPrice = item.getFee();
                    maxPrice = item.getTax();
                    step = item.getMargin();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);
                }
            } else
            {
                // With both flags set, the overnight sell figures here come from premium, factor
                // and offset.
                if (marginType == MarginModel.MARGIN_NSE_VAR) {
                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_day_buy);
                    minPrice = applyLotCoefficient(item, item.getMinPrice());
                    maxPrice = applyLotCoefficient(item, item.getMaxPrice());
                    step = applyLotCoefficient(item, item.getStep());
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_day_sell);
                    minPrice = applyLotCoefficient(item, item.getFee());
                    maxPrice = applyLotCoefficient(item, item.getTax());
                    step = applyLotCoefficient(item, item.getMargin());
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    if (hasOvernight) {
                        label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnight_buy);
                        minPrice = item.getRate();
                        maxPrice = item.getSpread();
                        step = item.getDiscount();
                        value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                        margin.addEntry(label, value);

                        label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnight_sell);
                        minPrice = item.getPremium();
                        maxPrice = item.getFactor();
                        step = item.getOffset();
                        value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                        margin.addEntry(label, value);

                    } else {
                        label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnight_buy);
                        minPrice = applyLotCoefficient(item, item.getRate());
                        maxPrice = applyLotCoefficient(item, item.getSpread());
                        step = applyLotCoefficient(item, item.getDiscount());
                        value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                        margin.addEntry(label, value);

                        label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnight_sell);
                        minPrice = applyLotCoefficient(item, item.getPremium());
                        maxPrice = applyLotCoefficient(item, item.getFactor());
                        step = applyLotCoefficient(item, item.getOffset());
                        value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                        margin.addEntry(label, value);
                    }

                } else {
                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_day_buy);
                    minPrice = item.getMinPrice();
                    maxPrice = item.getMaxPrice();
                    step = item.getStep();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_day_sell);
                    minPrice = item.getFee();
                    maxPrice = item.getTax();
                    step = item.getMargin();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnight_buy);
                    minPrice = item.getRate();
                    maxPrice = item.getSpread();
                    step = item.getDiscount();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnight_sell);
                    minPrice = item.getPremium();
                    maxPrice = item.getFactor();
                    step = item.getOffset();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);
                }
            }
        }
        return margin;

    }

    /**
     * GSM flag row labeled by toGsmStageLabel; a null status hides it.
     */
    private final SingleKeyItem gsmFlagRow() {
        SurveillanceStatus status = symbolInfo.getGsmFlag();
        if (status == null) return null;
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_gsm_flag), EnumLabelsKt.toGsmStageLabel(status), 0, 0, 0, null, null, 0, null, 508, null);
    }

    /**
     * Low limit for the percent-from-previous-close mode: base × (1 − getUpperLimit() / 100). The
     * base is the average price or, when that is NaN, the session close, both looked up with true.
     * A base of 200 and a limit of 5 give 190; a NaN result gives no row.
     */
    private final SingleKeyItem lowLimitRow(PriceCalculator priceCalculator) {
        if (priceLimitType == PriceLimitType.PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE) {

            Double averageBasedRef = symbolInfo.getPrimaryCalc().getAveragePriceAt(priceCalculator, true);
            averageBasedRef = NumberUtils.isNotNaN(averageBasedRef) ? averageBasedRef : null;

            double lastSessionClose;
            if (averageBasedRef != null) lastSessionClose = averageBasedRef;
            else lastSessionClose = symbolInfo.getPrimaryCalc().getSessionCloseAt(priceCalculator, true);

            double lowLimit = lastSessionClose * (1 - symbolInfo.getUpperLimit() / 100);
            if (NumberUtils.isNotNaN(lowLimit)) {
                String label = StringResources.INSTANCE.getString(R.string.si_low_limit);
                String value = symbolInfo.formatPrice(lowLimit, true, true, CoverageLevel.NONE);
                return new SingleKeyItem(label, value, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    /**
     * Tier prefix: empty for fewer than two tiers, otherwise the tier format filled with index + 1
     * and followed by a space. Index 1 of 3 gives the text for tier 2.
     */
    private final String tierLabel(int index, int totalTiers) {
        String label = "";
        if (totalTiers > 1) {
            String tierText = String.format(StringResources.INSTANCE.getString(R.string.si_tier), Arrays.copyOf(new Object[]{(index + 1)}, 1));
            label = tierText + " ";
        }
        return label;
    }

    private final String yesNo(boolean value) {
        return value ? StringResources.INSTANCE.getString(R.string.si_bool_yes) : StringResources.INSTANCE.getString(R.string.si_bool_no);
    }

    /**
     * Long-term ASM flag row; a null stage hides it.
     */
    private final SingleKeyItem longTermAsmFlagRow() {
        AsmLongTermStage stage = symbolInfo.getLongTermAsmFlag();
        if (stage == null) return null;
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_long_term_asm_flag), EnumLabelsKt.toLongAsmStageLabel(stage), 0, 0, 0, null, null, 0, null, 508, null);
    }

    /**
     * High limit for the ticks-from-previous-close mode. It uses the same base as lowLimitRow,
     * moved by getLowerLimit() through applyTickOffset; a NaN result gives no row.
     */
    private final SingleKeyItem highLimitRow(PriceCalculator priceCalculator) {
        if (priceLimitType == PriceLimitType.TICKS_OFFSET_FROM_PREV_CLOSE_PRICE) {
            Double averageBasedRef = symbolInfo.getPrimaryCalc().getAveragePriceAt(priceCalculator, true);
            averageBasedRef = NumberUtils.isNotNaN(averageBasedRef) ? averageBasedRef : null;

            double lastSessionClose;
            if (averageBasedRef != null) lastSessionClose = averageBasedRef;
            else lastSessionClose = symbolInfo.getPrimaryCalc().getSessionCloseAt(priceCalculator, true);

            double highLimit = symbolInfo.applyTickOffset(lastSessionClose, symbolInfo.getLowerLimit());
            if (NumberUtils.isNotNaN(highLimit)) {
                String label = StringResources.INSTANCE.getString(R.string.si_high_limit);
                String value = symbolInfo.formatPrice(highLimit, true, true, CoverageLevel.NONE);
                return new SingleKeyItem(label, value, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    /**
     * Short-term ASM flag row; a null stage hides it.
     */
    private final SingleKeyItem shortTermAsmFlagRow() {
        AsmShortTermStage stage = symbolInfo.getShortTermAsmFlag();
        if (stage == null) return null;
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_short_term_asm_flag), EnumLabelsKt.toShortAsmStageLabel(stage), 0, 0, 0, null, null, 0, null, 508, null);

    }


    private final SingleKeyItem lowLimitItem(PriceCalculator primaryCalc) {
        Object basePrice;
        double lowLimitPrice;
        SingleKeyItem tagItem = null;
        // Only TICKS_OFFSET_FROM_PREV_CLOSE_PRICE limits produce a low-limit row. Any other
        // priceLimitType value yields null.
        if (priceLimitType == PriceLimitType.TICKS_OFFSET_FROM_PREV_CLOSE_PRICE) {
            // These lookups use the default-argument variants with false, while highLimitRow
            // passes true for the same mode.
            double averagePrice = QuoteData.getAveragePriceAt$default(
                    symbolInfo.getPrimaryCalc(), primaryCalc, false, 2, null);
            if (NumberUtils.isNotNaN(averagePrice)) {
                basePrice = averagePrice;
            } else {
                basePrice = QuoteData.getSessionCloseAt$default(
                        symbolInfo.getPrimaryCalc(), primaryCalc, false, 2, null);
            }
            // The low limit lies the configured number of ticks below the base price
            lowLimitPrice = symbolInfo.applyTickOffset(
                    ((Number)basePrice).doubleValue(), -symbolInfo.getUpperLimit());
            if (NumberUtils.isNotNaN(lowLimitPrice)) {
                tagItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_low_limit),
                        symbolInfo.formatPrice(lowLimitPrice, true, true, CoverageLevel.NONE), 0, 0,
                        0, null, null, 0, null, 508, null);
            }
        }
        return tagItem;
    }

    /**
     * Extended tag rows such as this one show the tag text verbatim. A missing tag hides the row,
     * but an empty string still makes one.
     */
    private final SingleKeyItem tradingUnitItem() {
        SingleKeyItem tagItem = null;
        String tagValue = (String)symbolInfo.getTagValues().get(InstrumentField.TRADING_UNIT);
        if (tagValue != null) {
            tagItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_extended_trading_unit),
                    tagValue, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return tagItem;
    }

    private final SingleKeyItem priceQuoteUnitItem() {
        SingleKeyItem tagItem = null;
        String tagValue = (String)symbolInfo.getTagValues().get(InstrumentField.PRICE_QUOTE_UNIT);
        if (tagValue != null) {
            tagItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_extended_price_quote_unit),
                    tagValue, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return tagItem;
    }

    private final SingleKeyItem deliveryUnitItem() {
        SingleKeyItem tagItem = null;
        String tagValue = (String)symbolInfo.getTagValues().get(InstrumentField.DELIVERY_UNIT);
        if (tagValue != null) {
            tagItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_extended_delivery_unit),
                    tagValue, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return tagItem;
    }

    private final SingleKeyItem lotSizeItem() {
        SingleKeyItem tagItem = null;
        String tagValue = (String)symbolInfo.getTagValues().get(InstrumentField.LOT_SIZE);
        if (tagValue != null) {
            tagItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_extended_lot_size),
                    tagValue, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return tagItem;
    }

    private final SingleKeyItem tenderPeriodStartItem() {
        SingleKeyItem tagItem = null;
        String tagValue = (String)symbolInfo
                .getTagValues().get(InstrumentField.TENDER_PERIOD_START_DATE);
        if (tagValue != null) {
            tagItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_extended_tender_period_start_date),
                    tagValue, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return tagItem;
    }

    private final SingleKeyItem tenderPeriodEndItem() {
        SingleKeyItem tagItem = null;
        String tagValue = (String)symbolInfo
                .getTagValues().get(InstrumentField.TENDER_PERIOD_END_DATE);
        if (tagValue != null) {
            tagItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_extended_tender_period_end_date),
                    tagValue, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return tagItem;
    }

    /**
     * Name row; its value comes from getDisplayPrice, and a row is always returned.
     */
    private final SingleKeyItem nameItem() {
        return new SingleKeyItem(
                StringResources.INSTANCE.getString(R.string.si_name),
                symbolInfo.getDisplayPrice(),
                0, 0, 0, null, null, 0, null, 508, null);
    }

    private final SingleKeyItem descriptionItem() {
        SingleKeyItem descItem = null;
        // Only the exact empty string hides the description; the getter is called again for the
        // value.
        if (!Intrinsics.areEqual("", symbolInfo.getDisplayNameOrDescription())) {
            descItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_description),
                    symbolInfo.getDisplayNameOrDescription(),
                    0, 0, 0, null, null,
            0, null, 508, null);
        }
        return descItem;
    }

    private final SingleKeyItem tradingExchangeItem() {
        SingleKeyItem exchangeItem = null;
        // Non-forex symbols show the instrument's name as the trading exchange; a null name hides
        // the row.
        if (!symbolInfo.isForex()) {
            String name = symbolInfo.getInstrument().getName();
            if (name != null) {
                exchangeItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_trading_exchange),
                        name, 0, 0, 0, null, null,
                        0, null, 508, null);
            }
        }
        return exchangeItem;
    }

    private final SingleKeyItem marketDataExchangeItem() {
        SingleKeyItem exchangeItem = null;
        // Market data exchange counterpart, using the instrument's code.
        if (!symbolInfo.isForex()) {
            String code = symbolInfo.getInstrument().getCode();
            if (code != null) {
                exchangeItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_market_data_exchange),
                        code, 0, 0, 0, null, null,
                        0, null, 508, null);
            }
        }
        return exchangeItem;
    }

    private final SingleKeyItem strikePriceItem() {
        SingleKeyItem strikeItem = null;
        // Strike row, for options only; the price is getSettlementPrice formatted by the symbol.
        if (symbolInfo.isOptions()) {
            String price = symbolInfo.formatPrice(symbolInfo.getSettlementPrice(), true, true, CoverageLevel.NONE);
            strikeItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_strike_price),
                    price, 0, 0, 0, null,
                    null, 0, null, 508, null);
        }
        return strikeItem;
    }

    private final SingleKeyItem underlierItem() {
        SingleKeyItem underlierItem = null;
        // Underlier row, for derivatives only. Options with a parent symbol show its name;
        // otherwise an instrument parent shows its unit. A null name or unit leaves an empty value
        // rather than hiding the row.
        if (symbolInfo.isDerivative()) {
            if (symbolInfo.getParentSymbol() != null && symbolInfo.isOptions()) {
                String valueString = "";
                SymbolInfo parentSymbol = symbolInfo.getParentSymbol();
                if ((parentSymbol != null ? parentSymbol.getSymbolName() : null) != null) {
                    valueString = symbolInfo.getParentSymbol().getSymbolName();
                }
                underlierItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_underlier),
                        valueString, 0, 0,
                        0, null, null, 0, null, 508, null);
            } else if (symbolInfo.getInstrument().getParent() != null) {
                String valueString = "";
                Instrument parent = symbolInfo.getInstrument().getParent();
                if ((parent != null ? parent.getUnit() : null) != null) {
                    valueString = symbolInfo.getInstrument().getParent().getUnit();
                }
                underlierItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_underlier),
                        valueString, 0, 0,
                        0, null, null, 0, null, 508, null);
            }
        }
        return underlierItem;
    }

    private final SingleKeyItem contractMonthItem() {
        SingleKeyItem monthItem = null;
        Date it;
        String valueString;
        // Derivative row built from the last quote time. When a calendar is loaded, the time is
        // adjusted with flags true and false, and it is shown as a short date.
        if (symbolInfo.isDerivative() && (it = symbolInfo.getLastQuoteTime()) != null) {
            long time = it.getTime();
            if (exchangeInfo != null) {
                time = exchangeInfo.getAdjustedTime(time, true, false);
            }
            valueString = DateExtensionsKt.formatDate$default(new Date(time), DateStyle.SHORT,
                    (Locale) null, (TimeZone) null, 6, (Object) null);
            monthItem = new SingleKeyItem(
                    StringResources.INSTANCE.getString(R.string.si_contract_month),
                    valueString, 0, 0, 0, null, null,
                    0, null, 508, null);
        }
        return monthItem;
    }

    private final SingleKeyItem firstTradeDateItem() {
        SingleKeyItem firstTradeItem = null;
        if (symbolInfo.isDerivative()) {
            Date openingDate = symbolInfo.getOpeningDate();
            if (openingDate != null) {
                long time = openingDate.getTime();
                if (exchangeInfo != null) {
                    // The first trade date is adjusted with false as the first flag, while the
                    // other derivative dates pass true.
                    time = exchangeInfo.getAdjustedTime(time, false, false);
                }
                firstTradeItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_first_trade_date),
                        DateExtensionsKt.formatDate$default(new Date(time), DateStyle.SHORT,
                                (Locale) null, (TimeZone) null, 6, (Object) null),
                        0, 0, 0, null, null, 0,
                        null, 508, null);
            }
        }
        return firstTradeItem;
    }

    private final SingleKeyItem lastTradeDateItem() {
        SingleKeyItem lastTradeItem = null;
        if (symbolInfo.isDerivative()) {
            // A derivative with a closing date shows it, adjusted. Without one, a forward shows
            // the no-value text and any other derivative gets no row.
            if (symbolInfo.getClosingDate() != null) {
                Date closingDate = symbolInfo.getClosingDate();
                if (closingDate != null) {
                    long time = closingDate.getTime();
                    if (exchangeInfo != null) {
                        time = exchangeInfo.getAdjustedTime(time, true, false);
                    }
                    lastTradeItem = new SingleKeyItem(
                            StringResources.INSTANCE.getString(R.string.si_last_trade_date),
                            DateExtensionsKt.formatDate$default(new Date(time), DateStyle.SHORT,
                                    (Locale) null, (TimeZone) null, 6, (Object) null),
                            0, 0, 0, null, null, 0,
                            null, 508, null);
                }
            } else if (symbolInfo.isForward()) {
                lastTradeItem = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_last_trade_date),
                        StringResources.INSTANCE.getString(R.string.no_value_one),
                        0, 0, 0, null, null,
                        0, null, 508, null);
            }
        }
        return lastTradeItem;
    }

    private final SingleKeyItem noticeDateItem() {
        SingleKeyItem itemAsDateset = null;
        // Derivatives other than options show the last deal date as the notice date.
        if (symbolInfo.isDerivative() && !symbolInfo.isOptions()) {
            Date lastDealDate = symbolInfo.getLastDealDate();
            if (lastDealDate != null) {
                long time = lastDealDate.getTime();
                if (exchangeInfo != null) {
                    time = exchangeInfo.getAdjustedTime(time, true, false);
                }
                itemAsDateset = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_notice_date),
                        DateExtensionsKt.formatDate$default(new Date(time), DateStyle.SHORT,
                                (Locale) null, (TimeZone) null, 6, (Object) null),
                        0, 0, 0, null, null, 0,
                        null, 508, null);
            }
        }
        return itemAsDateset;
    }

    private final SingleKeyItem deliveryMethodItem() {
        // Every instrument outside the seven listed kinds gets a delivery method row, even when
        // the method has no label and the value is empty.
        return !symbolInfo.getInstrument().isFuturesCfd()
                && !symbolInfo.getInstrument().isFutures()
                && !symbolInfo.getInstrument().isBond()
                && !symbolInfo.getInstrument().isOptions()
                && !symbolInfo.getInstrument().isSpreadBet()
                && !symbolInfo.getInstrument().isCorporate()
                && !symbolInfo.getInstrument().isIndices()
                ? new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_delivery_method),
                        deliveryTypeLabel(symbolInfo.getInstrument().getDeliveryMethod()),
                        0, 0, 0, null, null, 0,
                        null, 508, null)
                : null;
    }

    /**
     * Instrument type row; always returned.
     */
    private final SingleKeyItem instrumentTypeItem() {
        return new SingleKeyItem(
                StringResources.INSTANCE.getString(R.string.si_instrument_type),
                TradeLabels.Companion.getInstrumentTypeLabel$default(
                        TradeLabels.Companion, symbolInfo.getInstrumentType(),
                        false, 2, null),
                0, 0, 0, null, null, 0,
                null, 508, null);
    }

    private final SingleKeyItem daysPerMonthItem() {
        // Day-count rows depend on the instrument type being exactly BOND. Any other type returns
        // null.
        // A bond without a day-count basis has no row either.
        return symbolInfo.getInstrumentType() == InstrumentType.BOND && symbolInfo.getInstrument().getDaysPerMonth() != null
                ? new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_days_per_month),
                        LocalizedLabels.dayCountName(symbolInfo.getInstrument().getDaysPerMonth()),
                        0, 0, 0, null, null, 0,
                        null, 508, null)
                : null;
    }

    /**
     * Same rule as daysPerMonthItem, applied to the year basis.
     */
    private final SingleKeyItem daysPerYearItem() {
        return symbolInfo.getInstrumentType() == InstrumentType.BOND && symbolInfo.getInstrument().getDaysPerYear() != null
                ? new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_days_per_year),
                        LocalizedLabels.dayCountBasisName(symbolInfo.getInstrument().getDaysPerYear()),
                        0, 0, 0, null, null, 0,
                        null, 508, null)
                : null;
    }

    private final SingleKeyItem settlementDateItem() {
        SingleKeyItem itemAsDateset = null;
        // All three conditions are evaluated with the non-short-circuit &. The date is adjusted by
        // the calendar like the other derivative dates.
        if (!symbolInfo.isIndices() & symbolInfo.getRoute().isSettlementDateEnabled()
                & symbolInfo.isDerivative()) {
            Date settlementDate = symbolInfo.getSettlementDate();
            if (settlementDate != null) {
                long time = settlementDate.getTime();
                if (exchangeInfo != null) {
                    time = exchangeInfo.getAdjustedTime(time, true, false);
                }
                itemAsDateset = new SingleKeyItem(
                        StringResources.INSTANCE.getString(R.string.si_settlement_date),
                        DateExtensionsKt.formatDate$default(new Date(time), DateStyle.SHORT,
                                (Locale) null, (TimeZone) null, 6, (Object) null),
                        0, 0, 0, null, null, 0,
                        null, 508, null);
            }
        }
        return itemAsDateset;
    }

    /**
     * Bond maturity row; a bond without a date gets none.
     */
    private final SingleKeyItem bondMaturityDateItem() {
        Date maturityDate = symbolInfo.getInstrument().getMaturityDate();
        if (maturityDate == null || !symbolInfo.getInstrument()
                .isBond()) {
            maturityDate = null;
        }
        return maturityDate != null
                ? new SingleKeyItem(StringResources.INSTANCE
                        .getString(R.string.si_maturity_date),
                        DateExtensionsKt.formatDate$default(maturityDate, DateStyle.SHORT,
                                (Locale) null, (TimeZone) null, 6, (Object) null),
                        0, 0, 0, null, null, 0, null,
                508, null)
                : null;
    }

    /**
     * Corporate maturity row, under the same maturity label as bonds.
     */
    private final SingleKeyItem expiryDateItem() {
        Date maturityDate = symbolInfo.getInstrument().getMaturityDate();
        if (maturityDate == null || !symbolInfo.getInstrument()
                .isCorporate()) {
            maturityDate = null;
        }
        return maturityDate != null
                ? new SingleKeyItem(StringResources.INSTANCE
                        .getString(R.string.si_maturity_date),
                        DateExtensionsKt.formatDate$default(maturityDate, DateStyle.SHORT,
                                (Locale) null, (TimeZone) null, 6, (Object) null),
                        0, 0, 0, null, null, 0, null,
                508, null)
                : null;
    }


    // Resolves a symbol-info field to its display row and loads the symbol's account,
    // margin settings and trading calendar data.
    public final DataColumn resolve(SymbolInfoField2 symbolInfoData, SymbolInfo symbolInfo2, PriceCalculator priceCalculator) {
        // A reload happens when no symbol is loaded yet, when Objects.equals reports a different
        // symbol, or when the live current account differs from the captured one. Otherwise the
        // cached settings are reused, so changes inside an equal symbol are not picked up.
        if (this.symbolInfo != null) {
            SymbolInfo current = this.symbolInfo;
            if (!Objects.equals(current, symbolInfo2) || !Objects.equals(this.account, AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount())) {
				this.loadSymbol(symbolInfo2);
            }
        } else {
            this.loadSymbol(symbolInfo2);
        }

        DataColumn dataColumn;
        // Every field constant needs a case here: an unlisted constant reaches the default and
        // throws NoWhenBranchMatchedException.
        switch (symbolInfoData) {
            case ESM_FLAG:
			dataColumn = buildEsmItem();
			break;
            case GSM_FLAG:
			dataColumn = gsmFlagRow();
			break;
            case LONG_TERM_ASM_FLAG:
			dataColumn = longTermAsmFlagRow();
			break;
            case SHORT_TERM_ASM_FLAG:
			dataColumn = shortTermAsmFlagRow();
			break;
			case FULL_SYMBOL_NAME:
			dataColumn = nameItem();
			break;
			case DESCRIPTION:
			dataColumn = descriptionItem();
			break;
			case TRADING_EXCHANGE:
			dataColumn = tradingExchangeItem();
			break;
			case MARKET_DATA_EXCHANGE:
			dataColumn = marketDataExchangeItem();
			break;
			case STRIKE_PRICE:
			dataColumn = strikePriceItem();
			break;
			case UNDERLIER:
			dataColumn = underlierItem();
			break;
			case CONTRACT_MONTH:
			dataColumn = contractMonthItem();
			break;
			case FIRST_TRADE_DATE:
			dataColumn = firstTradeDateItem();
			break;
			case LAST_TRADE_DATE:
			dataColumn = lastTradeDateItem();
			break;
			case NOTICE_DATE:
			dataColumn = noticeDateItem();
			break;
			case DELIVERY_METHOD:
			dataColumn = deliveryMethodItem();
			break;
			case INSTRUMENT_TYPE:
			dataColumn = instrumentTypeItem();
			break;
			case DAYS_PER_MONTH:
			dataColumn = daysPerMonthItem();
			break;
			case DAYS_PER_YEAR:
			dataColumn = daysPerYearItem();
			break;
			case SETTLEMENT_DATE:
			dataColumn = settlementDateItem();
			break;
			case MATURITY_DATE_FOR_BOND:
			dataColumn = bondMaturityDateItem();
			break;
			case MATURITY_DATE_FOR_CORPORATE:
			dataColumn = expiryDateItem();
			break;
			case FACE_VALUE_FOR_BOND:
			dataColumn = faceValueRow();
			break;
			case COUPON_RATE_PERCENT:
			dataColumn = couponRateRow();
			break;
			case COUPON_CYCLE:
			dataColumn = couponCycleRow();
			break;
			case YTM:
			dataColumn = yieldToMaturityRow();
			break;
			case YIELD:
			dataColumn = yieldRow();
			break;
			case ACCRUED_INTEREST:
			dataColumn = accruedInterestRow();
			break;
			case PREVIOUS_PAYMENT_DATE:
			dataColumn = previousPaymentDateRow();
			break;
			case NEXT_PAYMENT_DATE:
			dataColumn = nextPaymentDateRow();
			break;
			case MATURITY_DATE_FOR_T_BILL:
			dataColumn = maturityDateRow();
			break;
			case FACE_VALUE_FOR_T_BILL:
			dataColumn = bondFaceValueRow();
			break;
			case MATURITY_DATE_FOR_SPOT_AND_FORWARD:
			dataColumn = maturityRow();
			break;
			case ASSET_SHARES_NAMES:
			dataColumn = underlyingNamesRow();
			break;
			case SETTLEMENT_SYSTEM:
			dataColumn = valueDateRow();
			break;
			case EXERCISE_STYLE:
			dataColumn = exerciseStyleRow();
			break;
			case SYMBOL_STATUS:
			dataColumn = tradeModeRow();
			break;
			case ALLOWED_OPERATIONS:
			dataColumn = allowedOperationsRow();
			break;
			case ALLOWED_ORDER_TYPE:
			dataColumn = getAllowedOrderTypes();
			break;
			case DELIVERY_STATUS:
			dataColumn = getDeliveryStatus();
			break;
			case EXCHANGE_SESSION_NAME:
			dataColumn = getCurrentSession();
			break;
			case SESSION_STATUS:
			dataColumn = getSessionStatus();
			break;
			case TRADING_BLOCKED:
			dataColumn = getBlockedSessionInfo();
			break;
			case NEXT_HOLIDAY:
			dataColumn = getNextHoliday();
			break;
			case QUOTING_CURRENCY:
			dataColumn = getQuoteCurrency();
			break;
			case INTRADAY_MIN_LOT:
			dataColumn = getIntradayMinLot();
			break;
			case DELIVERY_MIN_LOT:
			dataColumn = getDeliveryMinLot();
			break;
			case MIN_LOT:
			dataColumn = getMinLot();
			break;
			case INTRADAY_MAX_LOT:
			dataColumn = getIntradayMaxLot();
			break;
			case DELIVERY_MAX_LOT:
			dataColumn = getDeliveryMaxLot();
			break;
			case MAX_LOT:
			dataColumn = getMaxLot();
			break;
			case MAX_LOT_IN_CASH:
			dataColumn = getMaxLotInCash();
			break;
			case INTRADAY_MAX_POS_QTY:
			dataColumn = getIntradayMaxQty();
			break;
			case DELIVERY_MAX_POS_QTY:
			dataColumn = getDeliveryMaxQty();
			break;
			case MAX_POS_QTY:
			dataColumn = getMaxPositionQty();
			break;
			case LOT_STEP:
			dataColumn = lotStepItem();
			break;
			case INTRADAY_TRADING_ALLOW:
			dataColumn = intradayShortItem();
			break;
			case DELIVERY_TRADING_ALLOW:
			dataColumn = deliveryShortItem();
			break;
			case SHORT_POSITION_ALLOW:
			dataColumn = generalShortItem();
			break;
			case ETB_INDICATOR:
			dataColumn = easyToBorrowItem();
			break;
			case PRODUCT_TYPE:
			dataColumn = productTypeItem();
			break;
			case LIMIT_MEASURE_PERCENTEGE_HIGH:
			dataColumn = highLimitPercentItem();
			break;
			case LIMIT_MEASURE_PERCENTEGE_LOW:
			dataColumn = lowLimitPercentItem();
			break;
			case LIMIT_MEASURE_OFFSET_HIGH:
			dataColumn = highLimitOffsetItem();
			break;
			case LIMIT_MEASURE_OFFSET_LOW:
			dataColumn = lowLimitOffsetItem();
			break;
			case LIMIT_MEASURE_EXCHANGE_HIGH:
			dataColumn = highLimitExchangeItem();
			break;
			case LIMIT_MEASURE_EXCHANGE_LOW:
			dataColumn = lowLimitExchangeItem();
			break;
			case LIMIT_MEASURE_PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE_HIGH:
			dataColumn = buildHighLimitItem(priceCalculator);
			break;
			case LIMIT_MEASURE_PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE_LOW:
			dataColumn = lowLimitRow(priceCalculator);
			break;
			case LIMIT_MEASURE_TICKS_OFFSET_FROM_PREV_CLOSE_PRICE_HIGH:
			dataColumn = highLimitRow(priceCalculator);
			break;
			case LIMIT_MEASURE_TICKS_OFFSET_FROM_PREV_CLOSE_PRICE_LOW:
			dataColumn = lowLimitItem(priceCalculator);
			break;
			case LIMIT_MEASURE_PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE_HIGH:
			dataColumn = highLimitReferenceItem();
			break;
			case LIMIT_MEASURE_PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE_LOW:
			dataColumn = lowLimitReferenceItem();
			break;
			case NORMAL_MARKET_SIZE:
			dataColumn = normalMarketSizeItem();
			break;
			case HIGH_LIMIT_WARNING:
			dataColumn = buildLimitWarnings(true);
			break;
			case LOW_LIMIT_WARNING:
			dataColumn = buildLimitWarnings(false);
			break;
			case TICK_COST:
			dataColumn = tickCostTable();
			break;
			case TICK_SIZE:
			dataColumn = tickSizeTable();
			break;
			case LOT_SIZE:
			dataColumn = buildLotSizeInfo();
			break;
			case REBATES_INFO:
			dataColumn = buildRebateInfo();
			break;
			case FEE_INFO:
			dataColumn = buildFeeInfo();
			break;
			case MARGIN_INFO:
			dataColumn = getPositionRows();
			break;
			case LEVERAGE:
			dataColumn = getProductTypeRows();
			break;
			case SESSION_INFO:
			dataColumn = getSessionRows();
			break;
			case SECTOR:
			dataColumn = getSector();
			break;
			case INDUSTRY:
			dataColumn = getIndustry();
			break;
			case ISIN:
			dataColumn = getIsin();
			break;
			case ALLOW_OVERNIGHT_TRADING:
			dataColumn = getOvernightTrading();
			break;
			case ASSET:
			dataColumn = getAsset();
			break;
			case EXTENDED_TENDER_PERIOD_END_DATE:
			dataColumn = tenderPeriodEndItem();
			break;
			case EXTENDED_TRADING_UNIT:
			dataColumn = tradingUnitItem();
			break;
			case EXTENDED_PRICE_QUOTE_UNIT:
			dataColumn = priceQuoteUnitItem();
			break;
			case EXTENDED_DELIVERY_UNIT:
			dataColumn = deliveryUnitItem();
			break;
			case EXTENDED_LOT_SIZE:
			dataColumn = lotSizeItem();
			break;
			case EXTENDED_TENDER_PERIOD_START_DATE:
			dataColumn = tenderPeriodStartItem();
			break;
			default:
			throw new NoWhenBranchMatchedException();
		}

        DataColumn dataColumn2 = dataColumn;
        // A null result means the field has no row. Only real rows get the field's key and value
        // resource ids.
        if (dataColumn2 != null) {
            dataColumn2.setIds(symbolInfoData.getKeyResId(), symbolInfoData.getValueResId());
        }

        return dataColumn;
    }

    /**
     * Refreshes all cached state for a symbol and the live current account, and must run before
     * any builder. It resets the three position fields every time, so settings from an earlier
     * symbol never carry over to a later one.
     */
    public final void loadSymbol(SymbolInfo symbolInfo2) {
        boolean hasBothTradeTypes;
        check: {
            this.symbolInfo = symbolInfo2;
            this.account = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
            Position currentAccount = this.account;
            // Quotes are keyed by the account's symbol id. With no account, infoCache is
            // cleared.
            if (currentAccount != null) {
                this.infoCache = symbolInfo2.getQuoteMap(currentAccount.getSymbolId());
            } else {
                this.infoCache = null;
            }

            Map<TradeType, MarginSettings> cache = this.infoCache;
            if (cache != null) {
                MarginSettings intradaySettings = cache.get(TradeType.INTRADAY);
                // The intraday flag needs non-null entries for both INTRADAY and DELIVERY; either
                // one alone leaves the general path in use.
                if (intradaySettings != null && cache.get(TradeType.DELIVERY) != null) {
                    hasBothTradeTypes = true;
                    break check;
                }
            }

            hasBothTradeTypes = false;
        }

        this.intraday = hasBothTradeTypes;
        this.intradayPosition = null;
        this.deliveryPosition = null;
        this.generalPosition = null;
        Map<TradeType, MarginSettings> settings = this.infoCache;
        if (settings != null) {
            if (this.intraday) {
                this.intradayPosition = settings.get(TradeType.INTRADAY);
                this.deliveryPosition = settings.get(TradeType.DELIVERY);
            } else {
                // Without the pair, the first key of the map's key set chooses the general
                // settings. An INTRADAY-only map therefore uses its intraday entry as the general
                // settings, and an empty map gives a null key.
                this.generalPosition = settings.get(CollectionsKt.firstOrNull((Iterable<TradeType>) settings.keySet()));
            }
        }

        SymbolInfo symbol = this.symbolInfo;
        // The calendar comes from the session cache, keyed by the symbol's exchange id.
        this.exchangeInfo = symbol.getExchangeInfo();
        // The market mode type becomes the price limit type, which decides which limit builders
        // produce rows.
        this.priceLimitType = symbolInfo2.getMarketModeType();
    }
}
