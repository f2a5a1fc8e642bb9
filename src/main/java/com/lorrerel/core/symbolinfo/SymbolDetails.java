package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.app.AppResources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.data.model2.Account;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.ExerciseStyle;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.types.TradingMode;
import com.lorrerel.profinanceapi.messages2.SessionSchedule;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.ssl.ChartPeriod;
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

/**
 * Builds the label/value rows of a symbol's info screen. Every row method returns null when its
 * row does not apply, so callers must skip null rows.
 */
public class SymbolDetails {
    private SymbolInfo symbolInfo;
    private Account account;
    private Map<TradeType, MarginSettings> marginSettingsByType;
    private MarginSettings generalPosition;
    private MarginSettings deliveryPosition;
    private MarginSettings intradayPosition;
    private boolean intraday;
    private TradingCalendar tradingCalendar;
    private PriceLimitType priceLimitType;

    private final String indent;
    private final String infinitySign;

    public SymbolDetails() {
        indent = "    ";
        infinitySign = "∞";
    }

    private final SingleKeyItem faceValueRow() {
        BigDecimal valueTmp;
        if (symbolInfo.b().aX()) {
            BigDecimal value;
            // Stripping trailing zeros before taking the scale gives the smallest decimal count,
            // e.g. 100.50 becomes 100.5 and shows one decimal.
            BigDecimal bigDecimal = StringUnescaper.BigDecimals.doubleToBigDecimal(symbolInfo.b().ab());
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
        if (symbolInfo.b().aX()) {
            BigDecimal couponRateValue = StringUnescaper.BigDecimals.toBigDecimal(symbolInfo.b().ac());
            if (couponRateValue == null) {
                return null;
            }
            // The decimal count is taken before stripping, so trailing zeros in the source value
            // still count toward the digits shown, e.g. 5.250 keeps three.
            int decimalCount = NumberUtils.getNonNegativeScale(couponRateValue);
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.coupon_rate_percent), NumberFormatter.formatNumber(couponRateValue.stripTrailingZeros(), decimalCount, null, null, 6, null) + " %", 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem couponCycleRow() {
        if (symbolInfo.b().aX()) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.coupon_cycle), LocalizedLabels.couponCycleName(symbolInfo.b().X()), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem yieldToMaturityRow() {
        if (symbolInfo.b().aX()) {
            // The yield map is keyed by c().c(). A missing entry hides the row rather than showing
            // zero. yieldRow reads the same map under the aY() flag instead of aX().
            Double value = symbolInfo.b().ae().get(symbolInfo.c().c());
            if (value == null) {
                return null;
            }
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_ytm), NumberUtils.formatWithDigits(value.doubleValue(), 4, 2) + " %", 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem yieldRow() {
        if (symbolInfo.b().aY()) {
            Double value = symbolInfo.b().ae().get(symbolInfo.c().c());
            if (value == null) {
                return null;
            }
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_yield), NumberUtils.formatWithDigits(value.doubleValue(), 4, 2) + " %", 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem accruedInterestRow() {
        if (symbolInfo.b().aX()) {
            // The accrued interest is shown with W() decimals, followed by a space and r().
            int decimalCount = symbolInfo.b().W();
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.accrued_interest), NumberFormatter.formatNumber(symbolInfo.b().ap(), decimalCount, null, 2, null) + ' ' + symbolInfo.b().r(), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem previousPaymentDateRow() {
        // X() is the same value shown as the coupon cycle. ZERO hides both payment date rows, and
        // a null date hides each one on its own.
        if (symbolInfo.b().X() == ChartPeriod.ZERO) {
            return null;
        }
        Date date = symbolInfo.b().aL();
        if (date != null) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_previous_payment_date), DateExtensionsKt.formatDate(date, DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem nextPaymentDateRow() {
        if (symbolInfo.b().X() == ChartPeriod.ZERO) {
            return null;
        }
        Date date = symbolInfo.b().aM();
        if (date != null) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_next_payment_date), DateExtensionsKt.formatDate(date, DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem maturityDateRow() {
        Date date = symbolInfo.b().D();
        // This row needs both a date and aY(). maturityRow below can also emit a maturity date row
        // for aY() symbols.
        if (date == null || !symbolInfo.b().aY()) {
            date = null;
        }
        if (date != null) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_maturity_date), DateExtensionsKt.formatDate(date, DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem bondFaceValueRow() {
        if (symbolInfo.b().aY()) {
            // The bond face value is formatted with zero decimals, unlike faceValueRow, which
            // derives the count from the value.
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_face_value), NumberFormatter.formatNumber(symbolInfo.b().ab(), 0, null, 2, null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem maturityRow() {
        // Applies when any of the four flags holds. With no date, only bc() still gets a row,
        // using the no-value placeholder.
        if (!symbolInfo.b().bd() && !symbolInfo.b().bc() && !symbolInfo.b().aX() && !symbolInfo.b().aY()) {
            return null;
        }
        Date date = symbolInfo.b().D();
        if (date != null) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_maturity_date), DateExtensionsKt.formatDate(date, DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        if (symbolInfo.b().bc()) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_maturity_date), StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem underlyingNamesRow() {
        if (!symbolInfo.b().aW() && !symbolInfo.b().aV()) {
            return null;
        }
        String names = symbolInfo.b().q();
        // An empty names string hides the row.
        if (names.length() > 0) {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.symbol_info_asset_shares_names), names, 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }

    private final SingleKeyItem exerciseStyleRow() {
        if (!symbolInfo.b().aT()) {
            return null;
        }
        ExerciseStyle style = symbolInfo.b().aC();
        // Any style other than American or European leaves value null and hides the row.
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

    private final SingleKeyItem valueDateRow() {
        if (symbolInfo.aj()) {
            return null;
        }
        // Offsets with their own label are -2 (immediate), -1 (T+0 today), 0 (T+0), 1 (tom), 2
        // (spot) and 3 (spot 1). Any other offset keeps the plain "T + n" text, e.g. 5 shows "T +
        // 5".
        byte value = symbolInfo.b().I();
        // The tom and spot templates take this "T + n" text as their only argument, e.g. 2 passes
        // "T + 2" into the spot template.
        String str = "T + " + value;
        if (value != -2) {
            if (value != -1) {
                if (value != 0) {
                    if (value != 1) {
                        if (value != 2) {
                            if (value == 3) {
                                String string = StringResources.INSTANCE.getString(R.string.si_settlement_system_spot_1);
                                String format = String.format(string, Arrays.copyOf(new Object[]{str}, 1));
                                str = format;
                            }
                        } else {
                            String string2 = StringResources.INSTANCE.getString(R.string.si_settlement_system_spot);
                            String format2 = String.format(string2, Arrays.copyOf(new Object[]{str}, 1));
                            str = format2;
                        }
                    } else {
                        String string3 = StringResources.INSTANCE.getString(R.string.si_settlement_system_tom);
                        String format3 = String.format(string3, Arrays.copyOf(new Object[]{str}, 1));
                        str = format3;
                    }
                } else {
                    str = StringResources.INSTANCE.getString(R.string.si_settlement_system_t_0);
                }
            } else {
                str = StringResources.INSTANCE.getString(R.string.si_settlement_system_t_0_today);
            }
        } else {
            str = StringResources.INSTANCE.getString(R.string.si_immediate);
        }

        SingleKeyItem singleKeyItem = new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_value_date), str, 0, 0, 0, null, null, 0, null, 508, null);

        return singleKeyItem;
    }

    private final SingleKeyItem tradeModeRow() {
        String label;
        // When bit 2 of l() is clear, the close/indicative label wins no matter what the trading
        // mode is.
        if ((symbolInfo.a().l() & 2) != 2) {
            label = StringResources.INSTANCE.getString(R.string.si_trademode_close_indicative);
        } else if (symbolInfo.T() == TradingMode.MODE_TRADING_ALLOWED.ordinal()) {
            label = StringResources.INSTANCE.getString(R.string.si_trademode_active);
        } else if (symbolInfo.T() == TradingMode.MODE_TRADING_NOT_ALLOWED.ordinal()) {
            label = StringResources.INSTANCE.getString(R.string.si_trademode_passive);
        } else if (symbolInfo.T() == TradingMode.MODE_TRADING_HALT.ordinal()) {
            label = StringResources.INSTANCE.getString(R.string.si_trademode_halt);
        } else if (symbolInfo.T() == TradingMode.MODE_LIQUIDATION_ONLY.ordinal()) {
            label = StringResources.INSTANCE.getString(R.string.si_liquidation_only);
        } else {
            label = StringResources.INSTANCE.getString(R.string.si_none);
        }
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_trade_mode), label, 0, 0, 0, null, null, 0, null, 508, null);
    }

    private final SingleKeyItem allowedOperationsRow() {
        // This local shadows the account field, so the permission checks below use the account
        // from the feature-flag settings.
        Account account = AppSettings.FeatureFlags.Companion.get().getAccount();

        boolean updateAllowed;

        // When the symbol's B() key has no schedule, updateAllowed stays false and "only close
        // orders" is never listed.
        SessionSchedule selectedSessionSchedule = ApiManager.INSTANCE.getSessionManager().getSessionStore().getSchedules().get(symbolInfo.B());
        if (selectedSessionSchedule != null) {
            updateAllowed = selectedSessionSchedule.f();
        } else {
            updateAllowed = false;
        }
        // Both conditions are evaluated (non-short-circuit).
        if (!symbolInfo.aj() & symbolInfo.a().t()) {
            ArrayList tradeModes = new ArrayList();
            // Codes 0, 1 and 2 passed to a(..., account) correspond to the new, modification and
            // cancel labels added with them.
            if (symbolInfo.T() == TradingMode.MODE_TRADING_ALLOWED.ordinal()) {
                if (symbolInfo.a(0, account)) {
                    tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_new));
                }
                if (symbolInfo.a(1, account)) {
                    tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_modification));
                }
            }
            // Cancel is offered while halted as well as while active, but new and modification
            // only while active.
            if (symbolInfo.T() == TradingMode.MODE_TRADING_ALLOWED.ordinal() || symbolInfo.T() == TradingMode.MODE_TRADING_HALT.ordinal()) {
                if (symbolInfo.a(2, account)) {
                    tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_cancel));
                }
            }
            if (symbolInfo.T() == TradingMode.MODE_TRADING_ALLOWED.ordinal() && updateAllowed) {
                tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_only_close_orders));
            }
            if (symbolInfo.T() == TradingMode.MODE_TRADING_NOT_ALLOWED.ordinal()) {
                tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_not_allow));
            }
            if (symbolInfo.T() == TradingMode.MODE_LIQUIDATION_ONLY.ordinal()) {
                if (symbolInfo.a(0, account)) {
                    tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_new));
                }
                if (symbolInfo.a(1, account)) {
                    tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_modification));
                }
                if (symbolInfo.a(2, account)) {
                    tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_cancel));
                }
            }
            // Halt without cancel permission, or an unmatched mode, leaves the list empty. The
            // "not allowed" fallback keeps the row from ever being blank.
            if (tradeModes.isEmpty()) {
                tradeModes.add(StringResources.INSTANCE.getString(R.string.si_operation_not_allow));
            }
            // Labels are joined with Kotlin's default ", " separator.
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_allowed_operations), CollectionsKt.joinToString$default(tradeModes, null, null, null, 0, null, null, 63, null), 0, 0, 0, null, null, 0, null, 508, null);
        }
        return null;
    }
}
