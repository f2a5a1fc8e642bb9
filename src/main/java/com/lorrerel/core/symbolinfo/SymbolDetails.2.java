package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.data.enums.ProductType;
import com.lorrerel.profinanceapi.types.TradingMode;
import com.lorrerel.profinanceapi.types.VarCoefficientType;
import com.lorrerel.profinanceapi.data.model.Account;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.messages.CalcParams;
import com.lorrerel.profinanceapi.protocol.messages.Holiday;
import com.lorrerel.profinanceapi.protocol.messages.SessionPeriod;
import com.lorrerel.profinanceapi.protocol.session.SessionSchedule;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateFormatStyle;
import com.lorrerel.utils.extension.NumberFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.collections.CollectionsKt;

public class SymbolDetails {
    private SymbolInfo symbolInfo;
    private Account account;
    private boolean isIntraday;
    private SessionSchedule exchangeInfo;
    private PriceLimitType symbolData;

    private final SingleKeyItem getAllowedOrderTypes() {
        Account account;
        account = AppSettings.FeatureFlags.getInstance().getCurrentAccount();
        // With restricted or disabled trading the whole row is hidden (null) rather than shown as
        // "not allowed". The single | evaluates both sides, so getTradeSettings() is always
        // called.
        if (symbolInfo.isTradingRestricted() | !symbolInfo.getTradeSettings().isTradingEnabled()) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        SessionPeriod marketSnapshot = null;
        SessionSchedule tradingCalendar =  symbolInfo.getSessionSchedule();
        if (tradingCalendar != null) {
            marketSnapshot = tradingCalendar.getCurrentPeriod();
        }

        // Order types are checked only when the trading mode permits trading and the schedule has
        // a current period.
        if (symbolInfo.getTradingMode() != TradingMode.MODE_TRADING_NOT_ALLOWED.ordinal() && marketSnapshot != null) {

            // Entries keep a fixed order: market, limit, stop, stop-limit, trailing stop.
            if (symbolInfo.isOrderTypeAllowed(1, account)) {
                arrayList.add(StringResources.INSTANCE.getString(R.string.or_type_market));
            }
            if ( symbolInfo.isOrderTypeAllowed(3, account)) {
                arrayList.add(StringResources.INSTANCE.getString(R.string.or_type_limit));
            }
            if (symbolInfo.isOrderTypeAllowed(2, account)) {
                arrayList.add(StringResources.INSTANCE.getString(R.string.or_type_stop));
            }
            if (symbolInfo.isOrderTypeAllowed(4, account)) {
                arrayList.add(StringResources.INSTANCE.getString(R.string.or_type_stoplimit));
            }
            if (symbolInfo.isOrderTypeAllowed(5, account)) {
                arrayList.add(StringResources.INSTANCE.getString(R.string.or_type_trailingstop));
            }
        }
        // The list is empty when the mode forbids trading, no current period exists, or no type is
        // allowed. The row then shows the not-allowed text instead of a blank value.
        if (arrayList.isEmpty()) {
            arrayList.add(StringResources.INSTANCE.getString(R.string.si_operation_not_allow));
        }
        // A limit of -1 means no truncation, so every allowed type is joined with ", " and "..."
        // is never appended.
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_allowed_order_types), CollectionsKt.joinToString(arrayList, ", ", "", "", -1,
                "...", null), 0,0, 0, null, null, 0, null, 508, null);
    }

    private final SingleKeyItem getDeliveryStatus() {
        String status;

        if (symbolInfo.isDeliverable() || symbolInfo.hasExpiration() || symbolInfo.hasSettlement()) {
            if (symbolInfo.getDeliveryDate() == null) {
                return null;
            }
            Date deliveryDate = symbolInfo.getDeliveryDate();
            // A row appears only once the delivery date has already passed. A date still in the
            // future yields null.
            if (!(deliveryDate != null && deliveryDate.before(new Date()))) {
                return null;
            }
            // A real status is shown only for futures. Other deliverable, expiring or settling
            // instruments get the no-value text.
            if (symbolInfo.getInstrument().getInstrumentType() == InstrumentType.FUTURES) {
                int deliveryStatus = symbolInfo.getDeliveryStatus();

                StringResources stringResources;
                int stringResId;
                if (deliveryStatus == SymbolInfo.companion.getStatusDelivered()) {
                    stringResources = StringResources.INSTANCE;
                    stringResId = R.string.si_status_delivered;
                } else if (deliveryStatus == SymbolInfo.companion.getStatusWaitingForPrice()) {
                    stringResources = StringResources.INSTANCE;
                    stringResId = R.string.si_status_w4priced;
                } else {
                    stringResources = StringResources.INSTANCE;
                    stringResId = R.string.si_status_ready;
                }
                status = stringResources.getString(stringResId);

            }
            else {
                status = StringResources.INSTANCE.getString(R.string.no_value_one);
            }

            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_delivery), status, 0,0, 0, null, null, 0, null, 508, null);
        }
        return null;

    }

    private final SingleKeyItem getCurrentSession() {
        String session = symbolInfo.getCurrentSessionName();
        // A null or empty session name hides the row.
        if (session == null || session.length() == 0) {
            return null;
        }
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_cur_session), session, 0,0, 0, null, null, 0, null, 508, null);
    }

    private final SingleKeyItem getBlockedSessionInfo() {
        SessionSchedule tradingCalendar = symbolInfo.getSessionSchedule();
        if (tradingCalendar == null) {
            return null;
        }
        // Indices never show the blocked-session flag.
        if (symbolInfo.getInstrumentType() == InstrumentType.INDICIES) {
            return null;
        }
        else {
            return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.trading_blocked_on_session), yesNo(tradingCalendar.isTradingBlocked()), 0,0, 0, null, null, 0, null, 508, null);
        }
    }

    private final SingleKeyItem getNextHoliday() {
        String formatted;
        // The holiday comes from the exchangeInfo field, not from the symbol's own session
        // schedule used by getBlockedSessionInfo.
        SessionSchedule tradingCalendar = exchangeInfo;
        if (tradingCalendar == null) {
            return null;
        }
        Holiday holidayDate = tradingCalendar.getNextHoliday();
        if (holidayDate == null) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based while the holiday month is treated as one-based, so
        // holiday month 12 becomes 11 (December). Only the date fields are set, so the time of day
        // keeps the current clock time from getInstance.
        calendar.set(holidayDate.getYear(), holidayDate.getMonth() - 1, holidayDate.getDay());
        Date time = calendar.getTime();
        // locale and time zone are left to their defaults
        formatted = DateExtensionsKt.formatDate(time, DateFormatStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null)
                + " (" + holidayDate.getName() + ")";


        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_next_holiday), formatted, 0,0, 0, null, null, 0, null, 508, null);
    }

    private final SingleKeyItem getQuoteCurrency() {
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_quot_currency), symbolInfo.getQuotingCurrency(), 0,0, 0, null, null, 0, null, 508, null);
    }

    private final SingleKeyItem getIntradayMinLot() {
        // The intraday minimum lot is shown only in intraday mode.
        if (symbolInfo.isTradingRestricted() | !symbolInfo.getTradeSettings().isTradingEnabled() || !isIntraday) {
            return null;
        }
        Double minLot = symbolInfo.getMinLot(account != null ? Integer.valueOf(account.getId()) : null, ProductType.INTRADAY);
        if (minLot == null) {
            return null;
        }
        return new SingleKeyItem((StringResources.INSTANCE.getString(R.string.product_type_intraday) + " " + StringResources.INSTANCE.getString(R.string.si_minlot)), NumberUtils
                .formatNumber(minLot.doubleValue(), 8),
                0,0,
                0, null, null, 0, null,
                508, null);
    }

    private final SingleKeyItem getDeliveryMinLot() {
        // The delivery minimum lot is also shown only in intraday mode, next to the intraday one.
        if (symbolInfo.isTradingRestricted() | !symbolInfo.getTradeSettings().isTradingEnabled() || !isIntraday) {
            return null;
        }
        Double deliveryMinLot = symbolInfo.getMinLot(account != null ? Integer.valueOf(account.getId()) : null, ProductType.DELIVERY);
        if (deliveryMinLot == null) {
            return null;
        }
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.product_type_delivery) + " " + StringResources.INSTANCE.getString(R.string.si_minlot),
                NumberUtils
                        .formatNumber(deliveryMinLot.doubleValue(), 8),
                0,0,
                0, null, null, 0, null,
                508, null);
    }

    private final SingleKeyItem getMinLot() {
        String minLot;

        // The plain minimum lot is shown only outside intraday mode, so only one set of
        // minimum-lot rows appears.
        if (symbolInfo.isTradingRestricted() | !symbolInfo.getTradeSettings().isTradingEnabled() || isIntraday) {
            return null;
        }
        // No product type is passed here, and the account id is null when there is no account.
        Double minLotValue = symbolInfo.getMinLot(account != null ? Integer.valueOf(account.getId()) : null, null);
        if (minLotValue == null) {
            minLot = null;

        }
        else {
            minLot = NumberUtils
                    .formatNumber(minLotValue.doubleValue(), 8);
        }
        if (minLot == null) {
            return null;
        }

        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_minlot), minLot, 0,0, 0, null, null, 0, null, 508, null);
    }

    private final SingleKeyItem getIntradayMaxLot() {
        Integer intradayMaxLot;
        // Only an intraday maximum lot exists here, and outside intraday mode no maximum-lot row
        // appears.
        if (!isIntraday) {
            return null;
        }
        else {
            intradayMaxLot = symbolInfo.getMaxLot(account != null ? Integer.valueOf(account.getId()) : null, ProductType.INTRADAY);
        }
        if (intradayMaxLot == null) {
            return null;
        }
        return new SingleKeyItem((StringResources.INSTANCE.getString(R.string.product_type_intraday) + " " + StringResources.INSTANCE.getString(R.string.si_maximum_lot)),
                NumberFormatter.toFormattedString(intradayMaxLot.intValue(), 0),
                0,0, 0, null, null, 0, null,
                508, null);
    }

    // Applies the custom coefficient to the value according to the coefficient type.
    private final double passCfMultMargin(CalcParams params, double lotValue) {
        double v;

        VarCoefficientType cfMultMargin = params.getCoefficientType();
        double vfPos = params.getCustomCoefficient();
        // Worked example with lotValue 2.0 and custom coefficient 1.5: the multiply type gives
        // 3.0, and the "vs custom" type gives max(2.0, 1.5) = 2.0, so the coefficient then acts as
        // a floor.
        switch (cfMultMargin) {
            case VAR_MULTYPLY_FOR_CUSTOM_COEFF:
                v = lotValue * vfPos;
                break;
            case VAR_VS_CUSTOM:
                v = Math.max(lotValue, vfPos);
                break;
            // Any other coefficient type returns the value unchanged.
            default:
                v = lotValue;
        }
        return v;
    }

}
